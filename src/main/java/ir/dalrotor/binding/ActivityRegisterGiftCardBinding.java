/*
 * Turns the activity_register_gift_card layout into a binding whose fields are typed views. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the toolbar and
 * nav_host_fragment children in that order, then calls the private constructor. If either lookup
 * fails, no instance is built, so every binding holds two non-null views from one tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dalrotor.R;

/**
 * Views of R.layout.activity_register_gift_card, looked up by id. Instances come only from inflate or bind.
 */
public final class ActivityRegisterGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView navHost;

  private ActivityRegisterGiftCardBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root gets no layout params from any container and is not
   * attached; the caller has to place getRoot into a view tree itself.
   */
  @NonNull
  public static ActivityRegisterGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // Attaching is done by hand below, and attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ActivityRegisterGiftCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches only below rootView, so an id set on the root itself does not
      // match. A match of another class fails this typed assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here, after both lookups have passed.
      return new ActivityRegisterGiftCardBinding((LinearLayout) rootView, toolbar, navHost);
    }
    // Reached only through a break. getResourceName turns the last id tried into a name of the
    // form package:id/entry, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
