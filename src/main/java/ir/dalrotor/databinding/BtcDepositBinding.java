/*
 * Holds the five views of the BTC deposit layout: its root LinearLayout, the address row, the
 * address text and three buttons. Both inflate overloads end in bind. bind resolves each child by
 * id in a fixed order and either returns a fully filled binding or throws, naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a returned
 * binding never holds a null view.
 */
package ir.dalrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.btc_deposit, looked up by id. Instances come only from inflate or bind.
 */
public final class BtcDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton qrButton;

  @NonNull
  public final MaterialButton generateButton;

  private BtcDepositBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressLayout,
      @NonNull TextView addressText, @NonNull MaterialButton copyButton,
      @NonNull MaterialButton qrButton, @NonNull MaterialButton generateButton) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.copyButton = copyButton;
    this.qrButton = qrButton;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtcDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtcDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is deferred lets the inflater give the root the parent's
    // layout params without adding it. The add happens below only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.btc_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static BtcDepositBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so any break leaves id naming exactly the missing view. For
    // example, if address_text is absent, the lookups stop with id equal to R.id.address_text, and
    // copy_button is never searched.
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.qr_button;
      MaterialButton qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.generate_button;
      MaterialButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException rather than with the missing-id error.
      return new BtcDepositBinding((LinearLayout) rootView, addressLayout, addressText, copyButton,
          qrButton, generateButton);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
