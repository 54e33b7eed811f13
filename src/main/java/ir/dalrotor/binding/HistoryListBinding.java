/*
 * Holds the progress bar, empty-state text and RecyclerView of the history_list layout. bind looks
 * them up with View.findViewById, which also matches the root view itself, in the order progress
 * bar, empty text, list. It throws naming the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

/**
 * Views of R.layout.history_list: one history list (orders or trades) of the order history screen.
 */
public final class HistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so instances come from bind only and all three views are known to exist.
   */
  private HistoryListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView emptyText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below, not the inflater, attaches the root, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    int id;
    // Because id changes before each lookup, it always names the lookup that broke out. For
    // example, if progress_bar and empty_text resolve but list does not, id is R.id.list at the
    // break and the message names it.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a LinearLayout.
      return new HistoryListBinding((LinearLayout) rootView, progressBar, emptyText, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
