/*
 * Gives typed access to five child views of one inflated fragment_gift_card_digital_amount tree
 * with a LinearLayout root. inflate builds the tree and passes it to bind, which looks the ids up
 * in a fixed order and builds the object only when all five are found.
 */
package ir.dalrotor.binding;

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
import ir.dalrotor.MoneyEditText;

/**
 * Holds the views of fragment_gift_card_digital_amount. Instances come only from inflate or bind.
 */
public final class FragmentGiftCardDigitalAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Typed as MoneyEditText from ir.dalrotor, so the view under et_amount must be that class or a
   * subclass. Any other class there fails with ClassCastException in bind.
   */
  @NonNull
  public final MoneyEditText etAmount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvMinimum;

  @NonNull
  public final TextView tvNotice;

  private FragmentGiftCardDigitalAmountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull MoneyEditText etAmount,
      @NonNull TextView tvCurrency, @NonNull TextView tvMinimum, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.tvCurrency = tvCurrency;
    this.tvMinimum = tvMinimum;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardDigitalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardDigitalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root is what gets bound. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_gift_card_digital_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardDigitalAmountBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // A view with this id but another class gets past the null check and then fails at this
      // assignment, because the generic result is cast here.
      id = R.id.et_amount;
      MoneyEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_minimum;
      TextView tvMinimum = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimum == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the cast to LinearLayout is the last
      // check.
      return new FragmentGiftCardDigitalAmountBinding((LinearLayout) rootView, btnSubmit, etAmount,
          tvCurrency, tvMinimum, tvNotice);
    }
    // Example: if tv_minimum is missing, three lookups pass and the fourth sets id to
    // R.id.tv_minimum before breaking out, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
