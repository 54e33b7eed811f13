/*
 * Wraps the label and progress bar of the include_button layout, whose root is a FrameLayout. bind
 * checks the label first and the progress bar second with findViewById, and builds the holder only
 * when both exist.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

/**
 * Views of R.layout.include_button, the buy or sell button that fragment_trades includes four
 * times: its label and the progress bar that fills while the button is held.
 */
public final class IncludeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar;

  private IncludeButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView label,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below, not the inflater, attaches the root, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeButtonBinding bind(@NonNull View rootView) {
    // Nested ifs replace the labelled block used in the other bindings. id starts as the label id
    // and changes only after the label is found. The exception therefore names label when the
    // label is absent, and progress_bar when only the bar is absent.
    int id = R.id.label;
    TextView label = rootView.findViewById(id);
    if (label != null) {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar != null) {
        // The cast fails with ClassCastException if the root is not a FrameLayout.
        return new IncludeButtonBinding((FrameLayout) rootView, label, progressBar);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
