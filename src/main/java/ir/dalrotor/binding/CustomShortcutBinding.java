/*
 * Wraps an inflated custom_shortcut layout so callers reach its views through typed fields instead
 * of repeated lookups. inflate builds the view tree and hands it to bind. bind finds each required
 * child by id, stops at the first one absent, and passes all of them to the private constructor.
 * getRoot then returns the ConstraintLayout at the top of the tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CustomShortcutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView badgeNew;

  public final ImageView actionIcon;

  /**
   * Holds the root view itself, not a child found by id, so container and getRoot() return the
   * same instance.
   */
  public final ConstraintLayout container;

  public final ImageView shortcutIcon;

  public final TextView shortcutName;

  private CustomShortcutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeNew,
      @NonNull ImageView actionIcon,
      @NonNull ImageView shortcutIcon,
      @NonNull ConstraintLayout container,
      @NonNull TextView shortcutName
  ) {
    this.rootView = rootView;
    this.badgeNew = badgeNew;
    this.actionIcon = actionIcon;
    this.shortcutIcon = shortcutIcon;
    this.container = container;
    this.shortcutName = shortcutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the inflated view rather than parent,
    // which bind needs as its root. Passing parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.custom_shortcut, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge_new;
      MaterialCardView badgeNew = rootView.findViewById(id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.iv_shortcut_icon;
      ImageView shortcutIcon = rootView.findViewById(id);
      if (shortcutIcon == null) {
        break missingId;
      }

      // The root doubles as the container. This cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_shortcut_name;
      TextView shortcutName = rootView.findViewById(id);
      if (shortcutName == null) {
        break missingId;
      }

      return new CustomShortcutBinding((ConstraintLayout) rootView, badgeNew, actionIcon,
          shortcutIcon, container, shortcutName);
    }
    // Example: if badge_new and iv_action exist but iv_shortcut_icon does not, id still holds
    // iv_shortcut_icon here. Its full resource name goes into the message, and tv_shortcut_name is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
