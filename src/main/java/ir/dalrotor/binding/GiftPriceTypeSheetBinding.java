/*
 * Gives direct access to the two TextViews of a ConstraintLayout-rooted sheet. inflate builds the
 * tree and calls bind. bind finds internal_gift and then not_issuable, and constructs the binding
 * only when both exist, so the fields need no null checks. Any click or selection handling on
 * these views is set up outside this class.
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

/**
 * Views of R.layout.gift_price_type_sheet, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class GiftPriceTypeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView internalGift;

  @NonNull
  public final TextView notIssuable;

  private GiftPriceTypeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView internalGift, @NonNull TextView notIssuable) {
    this.rootView = rootView;
    this.internalGift = internalGift;
    this.notIssuable = notIssuable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPriceTypeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPriceTypeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root that bind expects.
    View root = inflater.inflate(R.layout.gift_price_type_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static GiftPriceTypeSheetBinding bind(@NonNull View rootView) {
    int id;
    // When internal_gift is absent, the block exits before not_issuable is searched, and the
    // message names internal_gift.
    missingId: {
      id = R.id.internal_gift;
      // findChildViewById searches under rootView only. A non-TextView with this id throws
      // ClassCastException on assignment.
      TextView internalGift = ViewBindings.findChildViewById(rootView, id);
      if (internalGift == null) {
        break missingId;
      }

      id = R.id.not_issuable;
      TextView notIssuable = ViewBindings.findChildViewById(rootView, id);
      if (notIssuable == null) {
        break missingId;
      }

      // Both views are TextViews, so swapping these two arguments would compile unnoticed. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new GiftPriceTypeSheetBinding((ConstraintLayout) rootView, internalGift, notIssuable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
