/*
 * Gives typed access to the container, message text, progress bar and retry button of the
 * load_status layout. Each inflate overload creates the view tree and hands its root to bind,
 * which resolves the four ids in a fixed order and builds the holder only when all are found. As a
 * result, every public field of an instance is non-null. Callers drive loading and retry states
 * through these fields and use getRoot to place the block.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of load_status, the loading and retry block that fast_convert includes twice
 * (errorLayout and updateStatusLayout). Instances come only from inflate or bind.
 */
public final class LoadStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  private LoadStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView messageText, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.container = container;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params,
    // so they take effect only after the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; adding the root to it is
    // done separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.load_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStatusBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // Lookups follow the order container, message_text, progress_bar, retry_button, so when
      // several are missing only the first of them is named in the exception.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; getRoot returns it typed as such.
      return new LoadStatusBinding((LinearLayout) rootView, container, messageText, progressBar,
          retryButton);
    }
    // getResourceName yields the full package:type/entry name; for example, a missing retry_button
    // leaves id set to R.id.retry_button, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
