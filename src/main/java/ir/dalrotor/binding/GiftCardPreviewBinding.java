/*
 * Gives typed access to the front and back ImageViews of a LinearLayout-rooted layout. Both
 * inflate overloads finish in bind. bind finds front_image and then back_image, and creates the
 * binding only if both are present; otherwise it throws with the missing id's name. Loading images
 * into the two views happens outside this class.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.gift_card_preview, looked up by id. Instances come only from inflate or bind.
 */
public final class GiftCardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ImageView backImage;

  private GiftCardPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView frontImage,
      @NonNull ImageView backImage) {
    this.rootView = rootView;
    this.frontImage = frontImage;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.gift_card_preview, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static GiftCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when back_image is missing the thrown message ends in
    // id/back_image.
    missingId: {
      id = R.id.front_image;
      // findChildViewById looks below rootView, not at rootView itself. A non-ImageView match
      // throws ClassCastException on assignment.
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new GiftCardPreviewBinding((LinearLayout) rootView, frontImage, backImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
