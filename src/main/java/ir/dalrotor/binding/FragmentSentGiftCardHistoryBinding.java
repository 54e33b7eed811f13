/*
 * Holds direct references to a progress bar, an empty-state TextView and a RecyclerView inside a
 * LinearLayout root. Either inflate overload builds the tree and hands it to bind. bind looks the
 * three ids up in a fixed order and constructs the binding only when all are present, so the
 * fields are final and never null. Nothing here sets which of the three is visible or feeds the
 * list.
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
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.fragment_sent_gift_card_history, looked up by id. Instances come only from
 * inflate or bind.
 */
public final class FragmentSentGiftCardHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSentGiftCardHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentGiftCardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, nothing attached, and the caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentGiftCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sent_gift_card_history, parent, false);
    // The inflater was told not to attach, so attaching happens here by hand; this needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentSentGiftCardHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order progress_bar, empty_view, recycler_view decides which id is reported. If
    // both empty_view and recycler_view are missing, only empty_view is named, because the block
    // exits at the first null.
    missingId: {
      id = R.id.progress_bar;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to ProgressBar at this assignment, so a view with this id but another class throws
      // ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a view of another type passed to bind throws
      // ClassCastException here, even after all three ids were found.
      return new FragmentSentGiftCardHistoryBinding((LinearLayout) rootView, progressBar, emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
