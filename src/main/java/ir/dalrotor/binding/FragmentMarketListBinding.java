/*
 * Gives typed access to the children of one inflated fragment_market_list tree with a LinearLayout
 * root, including two included sub-layouts that are exposed as their own binding objects. inflate
 * builds the tree and passes it to bind, which checks 29 ids in a fixed order and stops at the
 * first one missing. For each included layout, bind first finds its root as a plain View and then
 * hands it to that layout's own bind. The fields therefore hold FailedStateBinding and
 * UpdatingStatusBinding objects rather than views. Only after all lookups succeed is the private
 * constructor called.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of fragment_market_list. Instances come only from inflate or bind.
 */
public final class FragmentMarketListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast to LinearLayout means the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddFavorites;

  @NonNull
  public final MaterialButton btnAddMoreFavorite;

  @NonNull
  public final LinearLayout clAddDefaultFavorites;

  /**
   * The eight asc/desc image views are separate fields found by separate ids; nothing in this
   * class links an ascending view to its descending partner.
   */
  @NonNull
  public final ImageView ivChangeAsc;

  @NonNull
  public final ImageView ivChangeDesc;

  @NonNull
  public final ImageView ivPairAsc;

  @NonNull
  public final ImageView ivPairDesc;

  @NonNull
  public final ImageView ivPriceAsc;

  @NonNull
  public final ImageView ivPriceDesc;

  @NonNull
  public final ImageView ivVolumeAsc;

  @NonNull
  public final ImageView ivVolumeDesc;

  @NonNull
  public final LinearLayout layoutChangeArrows;

  /**
   * Holds a binding, not a view: it is built by FailedStateBinding.bind from the view found under
   * layout_failed.
   */
  @NonNull
  public final FailedStateBinding layoutFailed;

  @NonNull
  public final LinearLayout layoutPair;

  @NonNull
  public final LinearLayout layoutPriceArrows;

  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final LinearLayout layoutVolumeArrows;

  @NonNull
  public final SwipeRefreshLayout marketsSwipeRefresh;

  @NonNull
  public final ProgressBar pbAddMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDefaultFavorites;

  @NonNull
  public final RecyclerView rvMarkets;

  /**
   * ShimmerFrameLayout comes from the com.facebook.shimmer library.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvVolume;

  /**
   * Like layoutFailed, this is a nested binding, built by UpdatingStatusBinding.bind from the view
   * found under updating_layout.
   */
  @NonNull
  public final UpdatingStatusBinding updatingLayout;

  /**
   * Parameters are positional and types repeat, for example eight ImageViews in a row. The call in
   * bind must list its arguments in exactly this order, or views land in the wrong fields without
   * a compile error.
   */
  private FragmentMarketListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddFavorites, @NonNull MaterialButton btnAddMoreFavorite,
      @NonNull LinearLayout clAddDefaultFavorites, @NonNull ImageView ivChangeAsc,
      @NonNull ImageView ivChangeDesc, @NonNull ImageView ivPairAsc, @NonNull ImageView ivPairDesc,
      @NonNull ImageView ivPriceAsc, @NonNull ImageView ivPriceDesc, @NonNull ImageView ivVolumeAsc,
      @NonNull ImageView ivVolumeDesc, @NonNull LinearLayout layoutChangeArrows,
      @NonNull FailedStateBinding layoutFailed, @NonNull LinearLayout layoutPair,
      @NonNull LinearLayout layoutPriceArrows, @NonNull LinearLayout layoutSort,
      @NonNull LinearLayout layoutVolumeArrows, @NonNull SwipeRefreshLayout marketsSwipeRefresh,
      @NonNull ProgressBar pbAddMore, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDefaultFavorites, @NonNull RecyclerView rvMarkets,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView tvChange,
      @NonNull TextView tvPair, @NonNull TextView tvPrice, @NonNull TextView tvSlash,
      @NonNull TextView tvVolume, @NonNull UpdatingStatusBinding updatingLayout) {
    this.rootView = rootView;
    this.btnAddFavorites = btnAddFavorites;
    this.btnAddMoreFavorite = btnAddMoreFavorite;
    this.clAddDefaultFavorites = clAddDefaultFavorites;
    this.ivChangeAsc = ivChangeAsc;
    this.ivChangeDesc = ivChangeDesc;
    this.ivPairAsc = ivPairAsc;
    this.ivPairDesc = ivPairDesc;
    this.ivPriceAsc = ivPriceAsc;
    this.ivPriceDesc = ivPriceDesc;
    this.ivVolumeAsc = ivVolumeAsc;
    this.ivVolumeDesc = ivVolumeDesc;
    this.layoutChangeArrows = layoutChangeArrows;
    this.layoutFailed = layoutFailed;
    this.layoutPair = layoutPair;
    this.layoutPriceArrows = layoutPriceArrows;
    this.layoutSort = layoutSort;
    this.layoutVolumeArrows = layoutVolumeArrows;
    this.marketsSwipeRefresh = marketsSwipeRefresh;
    this.pbAddMore = pbAddMore;
    this.progressBar = progressBar;
    this.rvDefaultFavorites = rvDefaultFavorites;
    this.rvMarkets = rvMarkets;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvChange = tvChange;
    this.tvPair = tvPair;
    this.tvPrice = tvPrice;
    this.tvSlash = tvSlash;
    this.tvVolume = tvVolume;
    this.updatingLayout = updatingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_market_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Each failed check breaks out of this block. Falling out of the block is the only way to
    // reach the throw, and the final return is the only normal exit.
    missingId: {
      // Order matters for reporting: when several ids are missing, only the first in this sequence
      // is named.
      id = R.id.btn_add_favorites;
      MaterialButton btnAddFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavorites == null) {
        break missingId;
      }

      id = R.id.btn_add_more_favorite;
      MaterialButton btnAddMoreFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreFavorite == null) {
        break missingId;
      }

      id = R.id.cl_add_default_favorites;
      LinearLayout clAddDefaultFavorites = ViewBindings.findChildViewById(rootView, id);
      if (clAddDefaultFavorites == null) {
        break missingId;
      }

      id = R.id.iv_change_asc;
      ImageView ivChangeAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAsc == null) {
        break missingId;
      }

      id = R.id.iv_change_desc;
      ImageView ivChangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDesc == null) {
        break missingId;
      }

      id = R.id.iv_pair_asc;
      ImageView ivPairAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivPairAsc == null) {
        break missingId;
      }

      id = R.id.iv_pair_desc;
      ImageView ivPairDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivPairDesc == null) {
        break missingId;
      }

      id = R.id.iv_price_asc;
      ImageView ivPriceAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceAsc == null) {
        break missingId;
      }

      id = R.id.iv_price_desc;
      ImageView ivPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDesc == null) {
        break missingId;
      }

      id = R.id.iv_volume_asc;
      ImageView ivVolumeAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeAsc == null) {
        break missingId;
      }

      id = R.id.iv_volume_desc;
      ImageView ivVolumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDesc == null) {
        break missingId;
      }

      id = R.id.layout_change_arrows;
      LinearLayout layoutChangeArrows = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeArrows == null) {
        break missingId;
      }

      // Looked up as a plain View; typed access to its contents comes from FailedStateBinding.bind
      // in the next step.
      id = R.id.layout_failed;
      View layoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailed == null) {
        break missingId;
      }
      // Any exception from FailedStateBinding.bind leaves this method unchanged. The missing-view
      // message below covers only the ids checked directly in this block.
      FailedStateBinding binding_layoutFailed = FailedStateBinding.bind(layoutFailed);

      id = R.id.layout_pair;
      LinearLayout layoutPair = ViewBindings.findChildViewById(rootView, id);
      if (layoutPair == null) {
        break missingId;
      }

      id = R.id.layout_price_arrows;
      LinearLayout layoutPriceArrows = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceArrows == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.layout_volume_arrows;
      LinearLayout layoutVolumeArrows = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolumeArrows == null) {
        break missingId;
      }

      id = R.id.markets_swipe_refresh;
      SwipeRefreshLayout marketsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (marketsSwipeRefresh == null) {
        break missingId;
      }

      // pb_add_more and progress_bar are two distinct ProgressBar lookups, and each field refers
      // only to the view with its own id.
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

      id = R.id.rv_default_favorites;
      RecyclerView rvDefaultFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultFavorites == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      RecyclerView rvMarkets = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkets == null) {
        break missingId;
      }

      // A missing shimmer view stops binding like any other id; the shimmer effect itself is not
      // started or configured here.
      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The second included layout, found as a plain View under updating_layout just like
      // layout_failed.
      id = R.id.updating_layout;
      View updatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatingLayout == null) {
        break missingId;
      }
      // As with the first nested binding, an exception from UpdatingStatusBinding.bind escapes
      // directly and skips the missing-view message.
      UpdatingStatusBinding binding_updatingLayout = UpdatingStatusBinding.bind(updatingLayout);

      // Reached only when all 29 lookups and both nested binds have succeeded. The nested
      // bindings, not their root views, go into the fields.
      return new FragmentMarketListBinding((LinearLayout) rootView, btnAddFavorites,
          btnAddMoreFavorite, clAddDefaultFavorites, ivChangeAsc, ivChangeDesc, ivPairAsc,
          ivPairDesc, ivPriceAsc, ivPriceDesc, ivVolumeAsc, ivVolumeDesc, layoutChangeArrows,
          binding_layoutFailed, layoutPair, layoutPriceArrows, layoutSort, layoutVolumeArrows,
          marketsSwipeRefresh, pbAddMore, progressBar, rvDefaultFavorites, rvMarkets,
          shimmerFrameLayout, tvChange, tvPair, tvPrice, tvSlash, tvVolume, binding_updatingLayout);
    }
    // Example: if rv_markets is absent, 21 lookups pass and the 22nd sets id to R.id.rv_markets
    // and breaks out, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message carries the resource name, rather than one
    // from dereferencing a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
