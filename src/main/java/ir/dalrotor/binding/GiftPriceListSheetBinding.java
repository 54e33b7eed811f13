/*
 * Exposes a RadioGroup and five RadioButtons of a ConstraintLayout-rooted sheet. inflate builds
 * the tree and defers to bind. bind looks up radio_group and then rb100k, rb200k, rb500k, rb1m and
 * rb2m, and constructs the binding only when all six exist. The buttons are found from rootView,
 * not from radioGroup, so nothing here guarantees they are the group's children. Nothing maps a
 * checked button to a value either; callers must do that.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.gift_price_list_sheet, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class GiftPriceListSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * One of five RadioButton fields bound by their own ids. Callers can check them directly or read
   * radioGroup's checked id.
   */
  @NonNull
  public final RadioButton rb100k;

  @NonNull
  public final RadioButton rb200k;

  @NonNull
  public final RadioButton rb500k;

  @NonNull
  public final RadioButton rb1m;

  @NonNull
  public final RadioButton rb2m;

  private GiftPriceListSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb100k, @NonNull RadioButton rb200k,
      @NonNull RadioButton rb500k, @NonNull RadioButton rb1m, @NonNull RadioButton rb2m) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rb100k = rb100k;
    this.rb200k = rb200k;
    this.rb500k = rb500k;
    this.rb1m = rb1m;
    this.rb2m = rb2m;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPriceListSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the sheet's root with no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPriceListSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.gift_price_list_sheet, parent, false);
    if (attachToParent) {
      // Manual attach; this throws NullPointerException if parent is null while attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static GiftPriceListSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first missing lookup. If rb500k is absent, the message ends in
    // id/rb500k, and rb1m and rb2m are never searched.
    missingId: {
      id = R.id.radio_group;
      // Only descendants of rootView are searched. A non-RadioGroup match throws
      // ClassCastException at assignment.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb100k;
      RadioButton rb100k = ViewBindings.findChildViewById(rootView, id);
      if (rb100k == null) {
        break missingId;
      }

      id = R.id.rb200k;
      RadioButton rb200k = ViewBindings.findChildViewById(rootView, id);
      if (rb200k == null) {
        break missingId;
      }

      id = R.id.rb500k;
      RadioButton rb500k = ViewBindings.findChildViewById(rootView, id);
      if (rb500k == null) {
        break missingId;
      }

      id = R.id.rb1m;
      RadioButton rb1m = ViewBindings.findChildViewById(rootView, id);
      if (rb1m == null) {
        break missingId;
      }

      id = R.id.rb2m;
      RadioButton rb2m = ViewBindings.findChildViewById(rootView, id);
      if (rb2m == null) {
        break missingId;
      }

      // The five RadioButton parameters share one type, so their order here must follow the
      // constructor's or the fields would point at the wrong buttons with no compile error.
      return new GiftPriceListSheetBinding((ConstraintLayout) rootView, radioGroup, rb100k, rb200k,
          rb500k, rb1m, rb2m);
    }
    // getResourceName turns the missing int id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
