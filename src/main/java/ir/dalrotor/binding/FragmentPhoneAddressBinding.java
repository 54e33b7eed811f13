/*
 * Gives typed access to the fragment_phone_address layout: two text views for province and city,
 * and three TextInputLayout wrappers, each paired with its TextInputEditText for address, postal
 * code and phone. It also holds a send button and a progress bar. inflate builds the hierarchy and
 * passes its LinearLayout root to bind. bind looks up the ten ids in the order the fields are
 * declared, throws at the first one absent, and otherwise builds the binding. Every field is a
 * final reference into that one hierarchy.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of R.layout.fragment_phone_address, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class FragmentPhoneAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txSelectProvince;

  @NonNull
  public final TextView txSelectCity;

  /**
   * The wrapper around address; the text field and its layout are separate fields, each bound by
   * its own id.
   */
  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout postalCodeLayout;

  @NonNull
  public final TextInputEditText postalCode;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Called only from bind, once all ten views are non-null.
   */
  private FragmentPhoneAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txSelectProvince, @NonNull TextView txSelectCity,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputEditText address,
      @NonNull TextInputLayout postalCodeLayout, @NonNull TextInputEditText postalCode,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phone,
      @NonNull MaterialButton sendButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.txSelectProvince = txSelectProvince;
    this.txSelectCity = txSelectCity;
    this.addressLayout = addressLayout;
    this.address = address;
    this.postalCodeLayout = postalCodeLayout;
    this.postalCode = postalCode;
    this.phoneLayout = phoneLayout;
    this.phone = phone;
    this.sendButton = sendButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, the view bind expects.
    // Attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentPhoneAddressBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labelled block, so the throw below names the
    // view that failed.
    int id;
    missingId: {
      id = R.id.tx_select_province;
      TextView txSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (txSelectProvince == null) {
        break missingId;
      }

      id = R.id.tx_select_city;
      TextView txSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (txSelectCity == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if both address_layout and phone are absent, only
      // address_layout is reported.
      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.postal_code_layout;
      TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      id = R.id.postal_code;
      TextInputEditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here; this happens only after
      // all ten lookups have passed.
      return new FragmentPhoneAddressBinding((LinearLayout) rootView, txSelectProvince,
          txSelectCity, addressLayout, address, postalCodeLayout, postalCode, phoneLayout, phone,
          sendButton, progressBar);
    }
    // Example: if only send_button is absent, the eight earlier lookups succeed, id stays
    // R.id.send_button, progress_bar is never looked up, and the message ends with send_button's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
