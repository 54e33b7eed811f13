/*
 * Binds the rules text, the agreement CheckBox, the help TextView and the continue MaterialButton
 * of a ConstraintLayout-rooted layout. inflate builds the tree and calls bind. bind finds
 * rules_text, rules_check_box, help_link and continue_button in turn and builds the binding only
 * when all four exist. No link between the CheckBox and the button's enabled state is made here;
 * any such rule must be wired by the caller after binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.gift_card_rules, looked up by id. Instances come only from inflate or bind.
 */
public final class GiftCardRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final CheckBox rulesCheckBox;

  /**
   * Typed as a TextView; any click handling or link behaviour is set up outside this class.
   */
  @NonNull
  public final TextView helpLink;

  @NonNull
  public final MaterialButton continueButton;

  private GiftCardRulesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rulesText,
      @NonNull CheckBox rulesCheckBox, @NonNull TextView helpLink,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.rulesText = rulesText;
    this.rulesCheckBox = rulesCheckBox;
    this.helpLink = helpLink;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value the inflated root that bind casts.
    View root = inflater.inflate(R.layout.gift_card_rules, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static GiftCardRulesBinding bind(@NonNull View rootView) {
    int id;
    // The order of the four lookups fixes which id is reported. With both help_link and
    // continue_button absent, the message names only help_link.
    missingId: {
      id = R.id.rules_text;
      // The search is limited to descendants of rootView. A match that is not a TextView throws
      // ClassCastException at assignment.
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.rules_check_box;
      CheckBox rulesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rulesCheckBox == null) {
        break missingId;
      }

      id = R.id.help_link;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      // Shares its id name with the continue button of the physical-amount layout. Lookups stay
      // within this rootView, so the two layouts do not clash here.
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // rulesText and helpLink are both TextViews, so swapping them in this call would compile and
      // bind each field to the other's view.
      return new GiftCardRulesBinding((ConstraintLayout) rootView, rulesText, rulesCheckBox,
          helpLink, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
