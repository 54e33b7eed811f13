/*
 * Exposes the amount TextView and the continue MaterialButton of a ConstraintLayout-rooted layout.
 * inflate builds the tree and calls bind. bind resolves amount_field before continue_button and
 * constructs the binding only when both exist, so later code can use the fields without null
 * checks. amountField is typed as a plain TextView; reading or setting its text is up to the
 * caller.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.gift_card_physical_amount, looked up by id. Instances come only from inflate
 * or bind.
 */
public final class GiftCardPhysicalAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountField;

  @NonNull
  public final MaterialButton continueButton;

  private GiftCardPhysicalAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountField, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.amountField = amountField;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPhysicalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, root not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardPhysicalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root, not parent.
    View root = inflater.inflate(R.layout.gift_card_physical_amount, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static GiftCardPhysicalAmountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If amount_field is absent, continue_button is never searched
    // and the message names amount_field.
    missingId: {
      id = R.id.amount_field;
      // The search covers rootView's descendants only. A view with this id that is not a TextView
      // throws ClassCastException here.
      TextView amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the view handed to bind is not a ConstraintLayout.
      return new GiftCardPhysicalAmountBinding((ConstraintLayout) rootView, amountField,
          continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
