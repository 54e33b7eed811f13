/*
 * Turns the activity_transactions layout into a binding with ten children under a LinearLayout
 * root. One of them, include, is kept not as a view but as a nested FailedStateBinding built from
 * the included subtree. inflate builds the tree and passes the root to bind. bind then walks the
 * ids in a fixed order, and the first missing id ends the walk with an exception naming it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of activity_transactions. Instances come only from inflate or bind.
 */
public final class ActivityTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  /**
   * Holds the binding made by FailedStateBinding.bind on the view with id include, not that view
   * itself.
   */
  @NonNull
  public final FailedStateBinding include;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton prev;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerTransactions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvNoTransaction;

  @NonNull
  public final TextView tvTo;

  private ActivityTransactionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFilter,
      @NonNull FailedStateBinding include, @NonNull MaterialButton next,
      @NonNull MaterialButton prev, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerTransactions, @NonNull Toolbar toolbar,
      @NonNull TextView tvFrom, @NonNull TextView tvNoTransaction, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.include = include;
    this.next = next;
    this.prev = prev;
    this.recyclerView = recyclerView;
    this.shimmerTransactions = shimmerTransactions;
    this.toolbar = toolbar;
    this.tvFrom = tvFrom;
    this.tvNoTransaction = tvNoTransaction;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root. Attaching happens only
    // through the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_filter;
      // The search covers only the descendants of rootView. A view with this id but of another
      // class throws ClassCastException at the typed assignment.
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View, because its class is not checked here; what the included subtree
      // holds is left to FailedStateBinding.bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs before next, prev and the later ids are checked. Anything thrown from it
      // surfaces before a missing next or prev could be reported.
      FailedStateBinding binding_include = FailedStateBinding.bind(include);

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      MaterialButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_transactions;
      ShimmerFrameLayout shimmerTransactions = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTransactions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_no_transaction;
      TextView tvNoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransaction == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only after all ten checks pass. The cast throws ClassCastException when the layout
      // root is not a LinearLayout.
      return new ActivityTransactionsBinding((LinearLayout) rootView, btnFilter, binding_include,
          next, prev, recyclerView, shimmerTransactions, toolbar, tvFrom, tvNoTransaction, tvTo);
    }
    // The failed step's id is turned into its package:id/entry name. For example, with both
    // tv_from and tv_to missing, only tv_from is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
