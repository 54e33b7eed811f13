/*
 * Binds four required views of R.layout.connection_status to final fields: two ImageViews, a
 * MaterialButton and a TextView, under a LinearLayout root. inflate produces the tree and hands it
 * to bind. bind can also take this layout's root from a tree inflated as part of another layout,
 * and it throws on the first view it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of connection_status, the connection bar that activity_main includes
 * (connectionLayout). Instances come only from inflate or bind.
 */
public final class ConnectionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  /**
   * Private. The four views are guaranteed non-null because bind throws before it reaches the
   * constructor otherwise.
   */
  private ConnectionStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull MaterialButton retryButton, @NonNull ImageView statusIcon,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching is done separately, so the
    // inflater's return value stays this layout's root.
    View root = inflater.inflate(R.layout.connection_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When binding from an enclosing layout, pass the included LinearLayout and not the enclosing
   * root. bind casts whatever it receives to LinearLayout and searches only that view's
   * descendants.
   */
  @NonNull
  public static ConnectionStatusBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Example: if close_button is found but retry_button is absent, the block is left with id
      // set to R.id.retry_button and the exception names it. status_icon and status_text are never
      // looked up.
      return new ConnectionStatusBinding((LinearLayout) rootView, closeButton, retryButton,
          statusIcon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
