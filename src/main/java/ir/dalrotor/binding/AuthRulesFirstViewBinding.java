/*
 * Wraps the auth_rules_first_view layout, rooted in a LinearLayout, and exposes back_button as a
 * typed field. Every inflate path goes through bind, which looks the button up once and throws if
 * it is absent. A returned instance therefore always holds a non-null button and the root it was
 * found under.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_rules_first_view. Instances come only from inflate or bind.
 */
public final class AuthRulesFirstViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  private AuthRulesFirstViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRulesFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthRulesFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; passing false makes inflate return the new root
    // itself, so bind searches the right tree. addView runs afterwards and fails on a null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.auth_rules_first_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRulesFirstViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type gives
      // ClassCastException.
      return new AuthRulesFirstViewBinding((LinearLayout) rootView, backButton);
    }
    // Reached only through the break, and getResourceName turns the failing id into a name of the
    // form package:id/back_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
