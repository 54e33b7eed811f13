/*
 * Wraps the auth_success layout, whose LinearLayout root holds one close button. inflate creates
 * the view tree and hands it to bind, which resolves close_button and either returns a binding
 * with both views set or throws. Callers then reach the button through closeButton and the root
 * through getRoot.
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
 * Holds the views of auth_success. Instances come only from inflate or bind.
 */
public final class AuthSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  private AuthSuccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root so bind can cast it; parent only
    // lends layout params here and is added to by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSuccessBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Only reached when close_button was found; the cast requires the layout root to be a
      // LinearLayout.
      return new AuthSuccessBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
