/*
 * Gives typed access to the thirteen child views of the item_market layout, whose root is a
 * ConstraintLayout. They are image views, a constraint Group, several text views, a nested
 * ConstraintLayout and a diagram image. inflate builds the tree from R.layout.item_market and
 * passes it to bind. bind resolves every id in declaration order with
 * ViewBindings.findChildViewById before calling the private constructor. Once built, each field is
 * final and non-null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.item_market, looked up by id. Instances come only from inflate or bind.
 */
public final class ItemMarketBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout. It comes from the cast at the end of bind, not
   * from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutImages;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final ImageView imgSrcFav;

  @NonNull
  public final ImageView imgDstFav;

  /**
   * A ConstraintLayout Group is a helper view that applies visibility and elevation to the views
   * it references and draws nothing itself. bind finds it by id like any other child.
   */
  @NonNull
  public final Group groupImgFav;

  @NonNull
  public final TextView srcName;

  @NonNull
  public final TextView dstName;

  @NonNull
  public final TextView fiatText;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView price;

  /**
   * This nested ConstraintLayout is separate from the root one and is looked up below the root
   * like the other children.
   */
  @NonNull
  public final ConstraintLayout constChange;

  @NonNull
  public final TextView dayChangeText;

  @NonNull
  public final ImageView ivDiagram;

  /**
   * Private, and bind is the only caller. Many neighbouring parameters are ImageView or TextView,
   * so the argument order in bind must match this list exactly or fields silently receive the
   * wrong views.
   */
  private ItemMarketBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutImages,
      @NonNull ImageView imgSrc, @NonNull ImageView imgSrcFav, @NonNull ImageView imgDstFav,
      @NonNull Group groupImgFav, @NonNull TextView srcName, @NonNull TextView dstName,
      @NonNull TextView fiatText, @NonNull TextView volume, @NonNull TextView price,
      @NonNull ConstraintLayout constChange, @NonNull TextView dayChangeText,
      @NonNull ImageView ivDiagram) {
    this.rootView = rootView;
    this.layoutImages = layoutImages;
    this.imgSrc = imgSrc;
    this.imgSrcFav = imgSrcFav;
    this.imgDstFav = imgDstFav;
    this.groupImgFav = groupImgFav;
    this.srcName = srcName;
    this.dstName = dstName;
    this.fiatText = fiatText;
    this.volume = volume;
    this.price = price;
    this.constChange = constChange;
    this.dayChangeText = dayChangeText;
    this.ivDiagram = ivDiagram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The addView below does, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemMarketBinding bind(@NonNull View rootView) {
    int id;
    // The lookups skip the root's own id, since findChildViewById searches descendants only. id is
    // reassigned before each lookup. For example, if layout_images, img_src and img_src_fav
    // resolve but img_dst_fav does not, id still holds R.id.img_dst_fav at the break and the
    // remaining nine ids are never searched.
    missingId: {
      id = R.id.layout_images;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.img_src;
      ImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.img_src_fav;
      ImageView imgSrcFav = ViewBindings.findChildViewById(rootView, id);
      if (imgSrcFav == null) {
        break missingId;
      }

      id = R.id.img_dst_fav;
      ImageView imgDstFav = ViewBindings.findChildViewById(rootView, id);
      if (imgDstFav == null) {
        break missingId;
      }

      id = R.id.group_img_fav;
      Group groupImgFav = ViewBindings.findChildViewById(rootView, id);
      if (groupImgFav == null) {
        break missingId;
      }

      id = R.id.src_name;
      TextView srcName = ViewBindings.findChildViewById(rootView, id);
      if (srcName == null) {
        break missingId;
      }

      id = R.id.dst_name;
      TextView dstName = ViewBindings.findChildViewById(rootView, id);
      if (dstName == null) {
        break missingId;
      }

      id = R.id.fiat_text;
      TextView fiatText = ViewBindings.findChildViewById(rootView, id);
      if (fiatText == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.const_change;
      ConstraintLayout constChange = ViewBindings.findChildViewById(rootView, id);
      if (constChange == null) {
        break missingId;
      }

      id = R.id.day_change_text;
      TextView dayChangeText = ViewBindings.findChildViewById(rootView, id);
      if (dayChangeText == null) {
        break missingId;
      }

      id = R.id.iv_diagram;
      ImageView ivDiagram = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagram == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemMarketBinding((ConstraintLayout) rootView, layoutImages, imgSrc, imgSrcFav,
          imgDstFav, groupImgFav, srcName, dstName, fiatText, volume, price, constChange,
          dayChangeText, ivDiagram);
    }
    // The id left by the break is converted to its resource name so the message identifies the
    // absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
