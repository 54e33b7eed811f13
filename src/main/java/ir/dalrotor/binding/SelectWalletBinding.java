/*
 * Binds activity_select_wallet, whose top view is a CoordinatorLayout, to a RecyclerView, a search
 * input, a Toolbar and a text view. A one-argument inflate covers the case with no parent. Every
 * path ends in bind, which requires all four children and keeps each one.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class SelectWalletBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final TextInputEditText searchInput;

  /**
   * The text view from R.id.select_wallet_toolbar_title. It is looked up separately from the
   * Toolbar, not read through it.
   */
  public final TextView title;

  public final Toolbar toolbar;

  private SelectWalletBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchInput,
      @NonNull TextView title,
      @NonNull Toolbar toolbar
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view gets no parent layout params and is never
   * attached. The null parent is only safe because attachToParent is false.
   */
  @NonNull
  public static SelectWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.activity_select_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.select_wallet_toolbar_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a CoordinatorLayout.
      return new SelectWalletBinding((CoordinatorLayout) rootView, recyclerView, searchInput, title,
          toolbar);
    }
    // Example: if recycler_view and search are found but select_wallet_toolbar_title is not, that
    // name is reported. toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
