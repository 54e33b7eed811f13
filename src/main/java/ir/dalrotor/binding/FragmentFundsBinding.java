/*
 * Gives typed access to 36 child views of one inflated fragment_funds tree, whose root is a
 * CoordinatorLayout. Callers get an instance from inflate, which builds the tree and forwards it
 * to bind, or from bind on a tree inflated elsewhere. bind resolves every id in a fixed order
 * inside a labeled block and calls the private constructor only when all lookups succeed. The
 * first missing id ends the block and becomes a NullPointerException. Each field is final and set
 * once, so an instance always reflects the tree it was built from.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of fragment_funds. Instances come only from inflate or bind.
 */
public final class FragmentFundsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its declared type matches the cast in bind, so
   * changing the layout's root element means changing both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field's declared type is also the type inferred for the generic findChildViewById
   * call in bind. A view of a different class under the same id therefore fails with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout clAuthentication;

  @NonNull
  public final LinearLayout clDeposit;

  @NonNull
  public final LinearLayout clFastConvert;

  @NonNull
  public final LinearLayout clHistory;

  @NonNull
  public final LinearLayout clListType;

  @NonNull
  public final LinearLayout clPieChart;

  @NonNull
  public final LinearLayout clProfits;

  @NonNull
  public final LinearLayout clProfitsValue;

  /**
   * Unlike the other cl_ fields, which are LinearLayout, this one is a ConstraintLayout. The
   * field, the constructor parameter and the local in bind must all agree on that type.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final LinearLayout clSecurityWallet;

  @NonNull
  public final LinearLayout clTopFunds;

  @NonNull
  public final LinearLayout clTotalError;

  @NonNull
  public final LinearLayout clWithdrawal;

  @NonNull
  public final MaterialCardView cvProfitPercent;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * A ConstraintLayout Group is a helper view that lists other view ids. Changing its visibility
   * changes the visibility of every view it lists, so code that uses it affects more than one
   * view.
   */
  @NonNull
  public final Group gpHideZero;

  @NonNull
  public final ImageView ivBalanceVisibility;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivHideZero;

  @NonNull
  public final ImageView ivProfitArrow;

  @NonNull
  public final ImageView ivProfitInfo;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * PieChart comes from the MPAndroidChart library in com.github.mikephil.charting.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView profitsPercent;

  @NonNull
  public final TextView profitsValue;

  @NonNull
  public final RecyclerView rvPieChart;

  @NonNull
  public final AppCompatSpinner spCurrency;

  @NonNull
  public final SwipeRefreshLayout swFunds;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvListType;

  @NonNull
  public final TextView tvPortfolioFunds;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final RecyclerView walletRecycler;

  /**
   * Arguments are positional and many share a type: there are thirteen LinearLayout parameters.
   * Swapping two of them in the call from bind still compiles but wires the wrong views to the
   * fields, so keep that call's order in step with this list.
   */
  private FragmentFundsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout clAuthentication, @NonNull LinearLayout clDeposit,
      @NonNull LinearLayout clFastConvert, @NonNull LinearLayout clHistory,
      @NonNull LinearLayout clListType, @NonNull LinearLayout clPieChart,
      @NonNull LinearLayout clProfits, @NonNull LinearLayout clProfitsValue,
      @NonNull ConstraintLayout clSearch, @NonNull LinearLayout clSecurityWallet,
      @NonNull LinearLayout clTopFunds, @NonNull LinearLayout clTotalError,
      @NonNull LinearLayout clWithdrawal, @NonNull MaterialCardView cvProfitPercent,
      @NonNull AppCompatEditText etSearch, @NonNull Group gpHideZero,
      @NonNull ImageView ivBalanceVisibility, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivCloseSearch, @NonNull ImageView ivHideZero,
      @NonNull ImageView ivProfitArrow, @NonNull ImageView ivProfitInfo,
      @NonNull LinearLayout layoutEmpty, @NonNull PieChart pieChart,
      @NonNull TextView profitsPercent, @NonNull TextView profitsValue,
      @NonNull RecyclerView rvPieChart, @NonNull AppCompatSpinner spCurrency,
      @NonNull SwipeRefreshLayout swFunds, @NonNull TextView tvAuthentication,
      @NonNull TextView tvCurrency, @NonNull TextView tvListType,
      @NonNull TextView tvPortfolioFunds, @NonNull TextView tvTotalBalance,
      @NonNull RecyclerView walletRecycler) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, which
    // never calls the constructor with a null view.
    this.rootView = rootView;
    this.appBar = appBar;
    this.clAuthentication = clAuthentication;
    this.clDeposit = clDeposit;
    this.clFastConvert = clFastConvert;
    this.clHistory = clHistory;
    this.clListType = clListType;
    this.clPieChart = clPieChart;
    this.clProfits = clProfits;
    this.clProfitsValue = clProfitsValue;
    this.clSearch = clSearch;
    this.clSecurityWallet = clSecurityWallet;
    this.clTopFunds = clTopFunds;
    this.clTotalError = clTotalError;
    this.clWithdrawal = clWithdrawal;
    this.cvProfitPercent = cvProfitPercent;
    this.etSearch = etSearch;
    this.gpHideZero = gpHideZero;
    this.ivBalanceVisibility = ivBalanceVisibility;
    this.ivClearSearch = ivClearSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.ivHideZero = ivHideZero;
    this.ivProfitArrow = ivProfitArrow;
    this.ivProfitInfo = ivProfitInfo;
    this.layoutEmpty = layoutEmpty;
    this.pieChart = pieChart;
    this.profitsPercent = profitsPercent;
    this.profitsValue = profitsValue;
    this.rvPieChart = rvPieChart;
    this.spCurrency = spCurrency;
    this.swFunds = swFunds;
    this.tvAuthentication = tvAuthentication;
    this.tvCurrency = tvCurrency;
    this.tvListType = tvListType;
    this.tvPortfolioFunds = tvPortfolioFunds;
    this.tvTotalBalance = tvTotalBalance;
    this.walletRecycler = walletRecycler;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout type without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself.
    // Passing true would return parent, and bind would then search the parent's tree.
    View root = inflater.inflate(R.layout.fragment_funds, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout missing any id throws here right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentFundsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Every failed check breaks out of this block to the throw below. Only the return at the end
    // of the block leaves the method normally.
    missingId: {
      // Lookups run in the order shown and the first miss stops the rest. When several ids are
      // absent, only the earliest one in this sequence is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_authentication;
      LinearLayout clAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (clAuthentication == null) {
        break missingId;
      }

      id = R.id.cl_deposit;
      LinearLayout clDeposit = ViewBindings.findChildViewById(rootView, id);
      if (clDeposit == null) {
        break missingId;
      }

      id = R.id.cl_fast_convert;
      LinearLayout clFastConvert = ViewBindings.findChildViewById(rootView, id);
      if (clFastConvert == null) {
        break missingId;
      }

      id = R.id.cl_history;
      LinearLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.cl_list_type;
      LinearLayout clListType = ViewBindings.findChildViewById(rootView, id);
      if (clListType == null) {
        break missingId;
      }

      id = R.id.cl_pie_chart;
      LinearLayout clPieChart = ViewBindings.findChildViewById(rootView, id);
      if (clPieChart == null) {
        break missingId;
      }

      id = R.id.cl_profits;
      LinearLayout clProfits = ViewBindings.findChildViewById(rootView, id);
      if (clProfits == null) {
        break missingId;
      }

      id = R.id.cl_profits_value;
      LinearLayout clProfitsValue = ViewBindings.findChildViewById(rootView, id);
      if (clProfitsValue == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_security_wallet;
      LinearLayout clSecurityWallet = ViewBindings.findChildViewById(rootView, id);
      if (clSecurityWallet == null) {
        break missingId;
      }

      id = R.id.cl_top_funds;
      LinearLayout clTopFunds = ViewBindings.findChildViewById(rootView, id);
      if (clTopFunds == null) {
        break missingId;
      }

      id = R.id.cl_total_error;
      LinearLayout clTotalError = ViewBindings.findChildViewById(rootView, id);
      if (clTotalError == null) {
        break missingId;
      }

      id = R.id.cl_withdrawal;
      LinearLayout clWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (clWithdrawal == null) {
        break missingId;
      }

      id = R.id.cv_profit_percent;
      MaterialCardView cvProfitPercent = ViewBindings.findChildViewById(rootView, id);
      if (cvProfitPercent == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // A Group is found by id like any other view in the tree, since it is itself a View
      // subclass.
      id = R.id.gp_hide_zero;
      Group gpHideZero = ViewBindings.findChildViewById(rootView, id);
      if (gpHideZero == null) {
        break missingId;
      }

      id = R.id.iv_balance_visibility;
      ImageView ivBalanceVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceVisibility == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      ImageView ivCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_hide_zero;
      ImageView ivHideZero = ViewBindings.findChildViewById(rootView, id);
      if (ivHideZero == null) {
        break missingId;
      }

      id = R.id.iv_profit_arrow;
      ImageView ivProfitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitArrow == null) {
        break missingId;
      }

      id = R.id.iv_profit_info;
      ImageView ivProfitInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitInfo == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The chart is looked up like any other child; no chart setup happens in this class.
      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.profits_percent;
      TextView profitsPercent = ViewBindings.findChildViewById(rootView, id);
      if (profitsPercent == null) {
        break missingId;
      }

      id = R.id.profits_value;
      TextView profitsValue = ViewBindings.findChildViewById(rootView, id);
      if (profitsValue == null) {
        break missingId;
      }

      id = R.id.rv_pie_chart;
      RecyclerView rvPieChart = ViewBindings.findChildViewById(rootView, id);
      if (rvPieChart == null) {
        break missingId;
      }

      id = R.id.sp_currency;
      AppCompatSpinner spCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.sw_funds;
      SwipeRefreshLayout swFunds = ViewBindings.findChildViewById(rootView, id);
      if (swFunds == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_list_type;
      TextView tvListType = ViewBindings.findChildViewById(rootView, id);
      if (tvListType == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_funds;
      TextView tvPortfolioFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioFunds == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      // This is the 36th and last lookup; getting past it means every field has a non-null view.
      id = R.id.wallet_recycler;
      RecyclerView walletRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletRecycler == null) {
        break missingId;
      }

      // The cast runs only after all ids are found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new FragmentFundsBinding((CoordinatorLayout) rootView, appBar, clAuthentication,
          clDeposit, clFastConvert, clHistory, clListType, clPieChart, clProfits, clProfitsValue,
          clSearch, clSecurityWallet, clTopFunds, clTotalError, clWithdrawal, cvProfitPercent,
          etSearch, gpHideZero, ivBalanceVisibility, ivClearSearch, ivCloseSearch, ivHideZero,
          ivProfitArrow, ivProfitInfo, layoutEmpty, pieChart, profitsPercent, profitsValue,
          rvPieChart, spCurrency, swFunds, tvAuthentication, tvCurrency, tvListType,
          tvPortfolioFunds, tvTotalBalance, walletRecycler);
    }
    // Turns the numeric id into its full name in the form package:id/entry. For example, the name
    // ends in id/app_bar when the app bar is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced; callers that catch it
    // find the missing name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
