/*
 * Gives typed access to twenty views of market_sheet: three tab rows, two sort controls, two
 * progress bars, an error text and the market RecyclerView. Each inflate overload builds the view
 * tree and hands the root to bind, which resolves the ids one by one in field order and stops at
 * the first one absent. Only when all nineteen child lookups succeed does bind call the private
 * constructor, so every public field of an instance is non-null. Callers switch tabs, toggle sort
 * arrows and show loading or error state through these fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.market_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class MarketSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each tab is a triple of LinearLayout, label TextView and background ImageView: layoutRls with
   * lblTabIrt and ivTabIrtBg, layoutUsdt with lblTabUsdt and ivTabUsdtBg, layoutBinance with
   * lblTabGlobal and ivTabGlobalBg.
   */
  @NonNull
  public final LinearLayout layoutRls;

  @NonNull
  public final TextView lblTabIrt;

  @NonNull
  public final ImageView ivTabIrtBg;

  @NonNull
  public final LinearLayout layoutUsdt;

  @NonNull
  public final TextView lblTabUsdt;

  @NonNull
  public final ImageView ivTabUsdtBg;

  @NonNull
  public final LinearLayout layoutBinance;

  @NonNull
  public final TextView lblTabGlobal;

  @NonNull
  public final ImageView ivTabGlobalBg;

  /**
   * The two sort controls each pair a LinearLayout with an ascending and a descending ImageView:
   * layoutSort with imageViewSortAsc and imageViewSortDesc, layoutPrice with imageViewPriceAsc and
   * imageViewPriceDesc.
   */
  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final ImageView imageViewSortAsc;

  @NonNull
  public final ImageView imageViewSortDesc;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ImageView imageViewPriceAsc;

  @NonNull
  public final ImageView imageViewPriceDesc;

  /**
   * The sheet holds two separate ProgressBar views, found under ids loading and progress_bar; bind
   * requires both, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorTv;

  /**
   * The market entries are displayed in this RecyclerView; errorTv and the progress bars are
   * separate views in the same sheet.
   */
  @NonNull
  public final RecyclerView marketList;

  /**
   * Arguments arrive positionally in the same order as the fields; bind passes them in that order,
   * so adding or removing a view means changing the fields, this signature and the call in bind
   * together.
   */
  private MarketSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRls,
      @NonNull TextView lblTabIrt, @NonNull ImageView ivTabIrtBg, @NonNull LinearLayout layoutUsdt,
      @NonNull TextView lblTabUsdt, @NonNull ImageView ivTabUsdtBg,
      @NonNull LinearLayout layoutBinance, @NonNull TextView lblTabGlobal,
      @NonNull ImageView ivTabGlobalBg, @NonNull LinearLayout layoutSort,
      @NonNull ImageView imageViewSortAsc, @NonNull ImageView imageViewSortDesc,
      @NonNull LinearLayout layoutPrice, @NonNull ImageView imageViewPriceAsc,
      @NonNull ImageView imageViewPriceDesc, @NonNull ProgressBar loading,
      @NonNull ProgressBar progressBar, @NonNull TextView errorTv,
      @NonNull RecyclerView marketList) {
    this.rootView = rootView;
    this.layoutRls = layoutRls;
    this.lblTabIrt = lblTabIrt;
    this.ivTabIrtBg = ivTabIrtBg;
    this.layoutUsdt = layoutUsdt;
    this.lblTabUsdt = lblTabUsdt;
    this.ivTabUsdtBg = ivTabUsdtBg;
    this.layoutBinance = layoutBinance;
    this.lblTabGlobal = lblTabGlobal;
    this.ivTabGlobalBg = ivTabGlobalBg;
    this.layoutSort = layoutSort;
    this.imageViewSortAsc = imageViewSortAsc;
    this.imageViewSortDesc = imageViewSortDesc;
    this.layoutPrice = layoutPrice;
    this.imageViewPriceAsc = imageViewPriceAsc;
    this.imageViewPriceDesc = imageViewPriceDesc;
    this.loading = loading;
    this.progressBar = progressBar;
    this.errorTv = errorTv;
    this.marketList = marketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the sheet is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step; the addView below attaches, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.market_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static MarketSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from layout_rls through market_list in field order, so with several ids
      // missing the exception names the earliest one in this sequence.
      id = R.id.layout_rls;
      LinearLayout layoutRls = ViewBindings.findChildViewById(rootView, id);
      if (layoutRls == null) {
        break missingId;
      }

      id = R.id.lbl_tab_irt;
      TextView lblTabIrt = ViewBindings.findChildViewById(rootView, id);
      if (lblTabIrt == null) {
        break missingId;
      }

      id = R.id.iv_tab_irt_bg;
      ImageView ivTabIrtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIrtBg == null) {
        break missingId;
      }

      id = R.id.layout_usdt;
      LinearLayout layoutUsdt = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsdt == null) {
        break missingId;
      }

      id = R.id.lbl_tab_usdt;
      TextView lblTabUsdt = ViewBindings.findChildViewById(rootView, id);
      if (lblTabUsdt == null) {
        break missingId;
      }

      id = R.id.iv_tab_usdt_bg;
      ImageView ivTabUsdtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabUsdtBg == null) {
        break missingId;
      }

      id = R.id.layout_binance;
      LinearLayout layoutBinance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBinance == null) {
        break missingId;
      }

      id = R.id.lbl_tab_global;
      TextView lblTabGlobal = ViewBindings.findChildViewById(rootView, id);
      if (lblTabGlobal == null) {
        break missingId;
      }

      id = R.id.iv_tab_global_bg;
      ImageView ivTabGlobalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabGlobalBg == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.image_view_sort_asc;
      ImageView imageViewSortAsc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSortAsc == null) {
        break missingId;
      }

      id = R.id.image_view_sort_desc;
      ImageView imageViewSortDesc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSortDesc == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.image_view_price_asc;
      ImageView imageViewPriceAsc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPriceAsc == null) {
        break missingId;
      }

      id = R.id.image_view_price_desc;
      ImageView imageViewPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPriceDesc == null) {
        break missingId;
      }

      // loading and progress_bar are distinct ids, each checked on its own; finding one does not
      // satisfy the other.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      // market_list is the last id checked, so a missing list is reported only after the other
      // eighteen lookups succeed.
      id = R.id.market_list;
      RecyclerView marketList = ViewBindings.findChildViewById(rootView, id);
      if (marketList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the remaining arguments follow the
      // constructor's order.
      return new MarketSheetBinding((LinearLayout) rootView, layoutRls, lblTabIrt, ivTabIrtBg,
          layoutUsdt, lblTabUsdt, ivTabUsdtBg, layoutBinance, lblTabGlobal, ivTabGlobalBg,
          layoutSort, imageViewSortAsc, imageViewSortDesc, layoutPrice, imageViewPriceAsc,
          imageViewPriceDesc, loading, progressBar, errorTv, marketList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking image_view_price_asc and error_tv breaks at the price lookup
    // first, so the message names image_view_price_asc and error_tv is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
