/*
 * Gives typed access to the auth_upload_retry layout: a LinearLayout root and a retry button.
 * Whichever inflate overload is used, the view tree reaches bind, which finds retry_button under
 * the root and builds a binding with final fields. If the layout lacks that id, bind throws
 * NullPointerException naming it instead.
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
 * Holds the views of auth_upload_retry. Instances come only from inflate or bind.
 */
public final class AuthUploadRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  private AuthUploadRetryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthUploadRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent, so no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthUploadRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_upload_retry, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root; attachToParent
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthUploadRetryBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new AuthUploadRetryBinding((LinearLayout) rootView, retryButton);
    }
    // id still holds retry_button at this point, the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
