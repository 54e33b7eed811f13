/*
 * Exposes the coin image, title, address text and the copy and delete image views of the
 * item_address layout as final fields. inflate builds the tree and forwards it to bind. bind
 * resolves five ids below the root with ViewBindings.findChildViewById, stopping at the first that
 * fails. The private constructor then stores the results.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.item_address, looked up by id. Instances come only from inflate or bind.
 */
public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view carrying this id must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivCoinAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAddress;

  /**
   * btnCopy and btnDelete are plain ImageViews, and nothing here attaches click listeners to them.
   */
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnDelete;

  private ItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCoinAddress, @NonNull TextView tvTitle,
      @NonNull TextView tvAddress, @NonNull ImageView btnCopy, @NonNull ImageView btnDelete) {
    this.rootView = rootView;
    this.ivCoinAddress = ivCoinAddress;
    this.tvTitle = tvTitle;
    this.tvAddress = tvAddress;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing one in id. For example,
    // if iv_coin_address, tv_title and tv_address resolve but btn_copy does not, the message names
    // btn_copy and btn_delete is never checked.
    missingId: {
      id = R.id.iv_coin_address;
      AppCompatImageView ivCoinAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemAddressBinding((LinearLayout) rootView, ivCoinAddress, tvTitle, tvAddress,
          btnCopy, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
