/*
 * Binds the eight required views of R.layout.dashboard_coins under a LinearLayout root: two nested
 * LinearLayouts, a MaterialButton, a TextView, two ProgressBars and two RecyclerViews. inflate
 * builds the tree and passes it to bind. bind checks each id in a fixed order and constructs the
 * object only when all eight are found. The fields are plain references, so callers set
 * visibility, adapters and loading state through them.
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

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of dashboard_coins. Instances come only from inflate or bind.
 */
public final class DashboardCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so it can serve both as a view to show or hide and as a container.
   * emptyList has the same type.
   */
  @NonNull
  public final LinearLayout addDefaultFavorites;

  @NonNull
  public final MaterialButton btnAddFavorite;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final TextView emptyListText;

  /**
   * pbAddMore and progressBar are two separate ProgressBars, each bound to its own id, so they can
   * be shown and hidden independently.
   */
  @NonNull
  public final ProgressBar pbAddMore;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind only finds the two RecyclerViews. It attaches no adapter, so they show no items until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rvCoins;

  @NonNull
  public final RecyclerView rvDefaultMarkets;

  private DashboardCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDefaultFavorites, @NonNull MaterialButton btnAddFavorite,
      @NonNull LinearLayout emptyList, @NonNull TextView emptyListText,
      @NonNull ProgressBar pbAddMore, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCoins, @NonNull RecyclerView rvDefaultMarkets) {
    this.rootView = rootView;
    this.addDefaultFavorites = addDefaultFavorites;
    this.btnAddFavorite = btnAddFavorite;
    this.emptyList = emptyList;
    this.emptyListText = emptyListText;
    this.pbAddMore = pbAddMore;
    this.progressBar = progressBar;
    this.rvCoins = rvCoins;
    this.rvDefaultMarkets = rvDefaultMarkets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives this layout's root
    // LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search all descendants of rootView, so views nested inside addDefaultFavorites or
   * emptyList are found the same way as direct children. rootView's own id never matches.
   */
  @NonNull
  public static DashboardCoinsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.add_default_favorites;
      LinearLayout addDefaultFavorites = ViewBindings.findChildViewById(rootView, id);
      if (addDefaultFavorites == null) {
        break missingId;
      }

      id = R.id.btn_add_favorite;
      MaterialButton btnAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavorite == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.pb_add_more;
      ProgressBar pbAddMore = ViewBindings.findChildViewById(rootView, id);
      if (pbAddMore == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_coins;
      RecyclerView rvCoins = ViewBindings.findChildViewById(rootView, id);
      if (rvCoins == null) {
        break missingId;
      }

      id = R.id.rv_default_markets;
      RecyclerView rvDefaultMarkets = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultMarkets == null) {
        break missingId;
      }

      // Example: if empty_list_text is absent, add_default_favorites, btn_add_favorite and
      // empty_list have been found; id equals R.id.empty_list_text and the exception names it. The
      // cast of rootView to LinearLayout happens only here, after all eight lookups succeeded.
      return new DashboardCoinsBinding((LinearLayout) rootView, addDefaultFavorites, btnAddFavorite,
          emptyList, emptyListText, pbAddMore, progressBar, rvCoins, rvDefaultMarkets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
