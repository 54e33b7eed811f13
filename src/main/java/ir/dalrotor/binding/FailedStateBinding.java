/*
 * Turns the failed_state layout into typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and wraps
 * them in an immutable binding. bind also accepts a tree inflated elsewhere, such as a block
 * included in a larger layout, and throws an exception naming the first id it cannot find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of failed_state, the retry block that other layouts include. The root is
 * clFailedRequest. Instances come only from inflate or bind.
 */
public final class FailedStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * Same object as rootView, because bind passes the cast root for both, so a change made through
   * one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout clFailedRequest;

  @NonNull
  public final TextView txtFailedRequest;

  private FailedStateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull ConstraintLayout clFailedRequest, @NonNull TextView txtFailedRequest) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clFailedRequest = clFailedRequest;
    this.txtFailedRequest = txtFailedRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the view it returns is the layout's own root,
   * which bind expects; parent, when given, still supplies layout params. Attaching happens
   * afterwards only on request, so attachToParent true with a null parent throws
   * NullPointerException at parent.addView.
   */
  @NonNull
  public static FailedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.failed_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedStateBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.txt_failed_request;
      TextView txtFailedRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtFailedRequest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after both
      // children were found.
      return new FailedStateBinding((ConstraintLayout) rootView, btnRetry,
          (ConstraintLayout) rootView, txtFailedRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
