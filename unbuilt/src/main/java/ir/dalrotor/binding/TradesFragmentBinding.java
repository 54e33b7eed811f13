package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dalrotor.R;
import ir.dalrotor.MoneyEditText;

/**
 * Binding for R.layout.fragment_trades, whose root must be a SwipeRefreshLayout. Every field is
 * final and set once. The object holds strong references to all these views, so keeping it alive
 * keeps the whole view tree alive.
 */
public final class TradesFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the view given to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView addAmountIV;

  @NonNull
  public final ImageView addAmountIV2;

  @NonNull
  public final AppCompatImageView add_available;

  @NonNull
  public final AppCompatImageView add_available2;

  @NonNull
  public final AppCompatImageView add_available_sell;

  @NonNull
  public final AppCompatImageView add_available_sell2;

  @NonNull
  public final ImageView addPriceIV;

  @NonNull
  public final ImageView addPriceIV2;

  @NonNull
  public final TextView all_tenth_tv;

  @NonNull
  public final TextView all_tenth_tv2;

  @NonNull
  public final MoneyEditText amountMET;

  @NonNull
  public final MoneyEditText amountMET2;

  @NonNull
  public final AppCompatTextView amountMETType;

  @NonNull
  public final AppCompatTextView amountMETType2;

  @NonNull
  public final TextView amountTitleTV;

  @NonNull
  public final TextView amountTitleTV2;

  @NonNull
  public final TextView amountTitleTV3;

  @NonNull
  public final ConstraintLayout appBar_open_orders;

  @NonNull
  public final AppBarLayout appbar_trade;

  @NonNull
  public final ImageView bck_tab_buy;

  @NonNull
  public final ImageView bck_tab_buy2;

  @NonNull
  public final ImageView bck_tab_sell;

  @NonNull
  public final ImageView bck_tab_sell2;

  @NonNull
  public final ImageView blink;

  @NonNull
  public final ImageView blink2;

  @NonNull
  public final ImageView blink_open_orders;

  @NonNull
  public final CardView btn_buy;

  @NonNull
  public final CardView btn_buy2;

  @NonNull
  public final AppCompatButton btn_deposite;

  @NonNull
  public final CardView btn_sell;

  @NonNull
  public final CardView btn_sell2;

  @NonNull
  public final TextView buyBalanceTV;

  @NonNull
  public final TextView buyBalanceTV2;

  @NonNull
  public final TextView buyBalanceTVType;

  @NonNull
  public final TextView buyBalanceTVType2;

  @NonNull
  public final RelativeLayout buy_view;

  @NonNull
  public final RelativeLayout buy_view2;

  @NonNull
  public final RecyclerView buysRV;

  @NonNull
  public final RecyclerView buysRV2;

  @NonNull
  public final TextView changeValuesTV;

  @NonNull
  public final TextView changeValuesTV2;

  @NonNull
  public final AppCompatImageView chart_icon;

  @NonNull
  public final AppCompatCheckBox checkbox_star;

  @NonNull
  public final ConstraintLayout const_change;

  @NonNull
  public final TextView five_tenth_tv;

  @NonNull
  public final TextView five_tenth_tv2;

  @NonNull
  public final ConstraintLayout highLowPriceLayout;

  @NonNull
  public final ConstraintLayout highLowPriceLayout2;

  @NonNull
  public final AppCompatImageView ic_show_type_buy;

  @NonNull
  public final AppCompatImageView ic_show_type_buy_sale;

  @NonNull
  public final AppCompatImageView ic_show_type_sale;

  @NonNull
  public final AppCompatImageView img_destnation;

  @NonNull
  public final CircleImageView img_src;

  /**
   * Fields of this type hold nested bindings for included layouts. Reach the views inside through
   * the binding's own fields.
   */
  @NonNull
  public final IncludeButtonBinding includeButtonBuy;

  @NonNull
  public final IncludeButtonBinding includeButtonBuy2;

  @NonNull
  public final IncludeButtonBinding includeButtonSell;

  @NonNull
  public final IncludeButtonBinding includeButtonSell2;

  @NonNull
  public final AppCompatImageView info_show_type;

  @NonNull
  public final AppCompatImageView info_show_type2;

  @NonNull
  public final LinearLayout layout_empty_open_order;

  @NonNull
  public final LinearLayout layout_empty_user_wallet;

  @NonNull
  public final ConstraintLayout layout_open_order;

  @NonNull
  public final ConstraintLayout layout_wallet;

  @NonNull
  public final TextView lbl_limit_oco;

  @NonNull
  public final TextView lbl_limit_oco_2;

  @NonNull
  public final TextView lbl_stop_limit_oco;

  @NonNull
  public final TextView lbl_stop_limit_oco_2;

  @NonNull
  public final AppCompatTextView limit_order;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final AppCompatButton login2;

  @NonNull
  public final LinearLayout main_market_toolbar_horizontal;

  @NonNull
  public final LinearLayout main_market_toolbar_vertical;

  @NonNull
  public final AppCompatTextView market_order;

  @NonNull
  public final TextView marketPairTV;

  @NonNull
  public final TextView marketPriceTV;

  @NonNull
  public final TextView marketPriceTV2;

  @NonNull
  public final TextView minimum_purchase_type;

  @NonNull
  public final TextView minimum_purchase_type2;

  @NonNull
  public final TextView minimum_purchase_value;

  @NonNull
  public final TextView minimum_purchase_value2;

  @NonNull
  public final TextView minimum_sell_type;

  @NonNull
  public final TextView minimum_sell_type2;

  @NonNull
  public final TextView minimum_sell_value;

  @NonNull
  public final TextView minimum_sell_value2;

  @NonNull
  public final AppCompatTextView oco;

  @NonNull
  public final MoneyEditText ocoMET;

  @NonNull
  public final MoneyEditText ocoMET2;

  @NonNull
  public final AppCompatTextView ocoMETType;

  @NonNull
  public final AppCompatTextView ocoMETType2;

  /**
   * Declared as a plain View, so the layout may use any widget class under this id without
   * breaking the lookup's cast.
   */
  @NonNull
  public final View onClickMarketStat;

  @NonNull
  public final TextView one_tenth_tv;

  @NonNull
  public final TextView one_tenth_tv2;

  @NonNull
  public final TextView open_orders_counter2;

  @NonNull
  public final AppCompatImageView orderHistoryTV;

  @NonNull
  public final MaterialTextView persianDstTV;

  @NonNull
  public final MaterialTextView persianSrcTV;

  @NonNull
  public final TextView priceDifferenceNoticeTV;

  @NonNull
  public final TextView priceDifferenceNoticeTV2;

  @NonNull
  public final MoneyEditText priceMET;

  @NonNull
  public final MoneyEditText priceMET2;

  @NonNull
  public final AppCompatTextView priceMETType;

  @NonNull
  public final AppCompatTextView priceMETType2;

  @NonNull
  public final TextView priceTitleTV;

  @NonNull
  public final TextView priceTitleTV2;

  @NonNull
  public final TextView priceTitleTV3;

  @NonNull
  public final ProgressBar progress_cancel_all;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl_oco;

  @NonNull
  public final RelativeLayout rl_oco_2;

  @NonNull
  public final RelativeLayout rl_trigger;

  @NonNull
  public final RelativeLayout rl_trigger_2;

  @NonNull
  public final TextView sellBalanceTV;

  @NonNull
  public final TextView sellBalanceTV2;

  @NonNull
  public final TextView sellBalanceTVType;

  @NonNull
  public final TextView sellBalanceTVType2;

  @NonNull
  public final RelativeLayout sellView;

  @NonNull
  public final RelativeLayout sellView2;

  @NonNull
  public final RecyclerView sellsRV;

  @NonNull
  public final RecyclerView sellsRV2;

  @NonNull
  public final AppCompatImageView setting;

  @NonNull
  public final ShimmerFrameLayout shimmerFL;

  @NonNull
  public final AppCompatTextView stop_limit;

  @NonNull
  public final AppCompatTextView stop_market;

  @NonNull
  public final ImageView subAmountIV;

  @NonNull
  public final ImageView subAmountIV2;

  @NonNull
  public final ImageView subPriceIV;

  @NonNull
  public final ImageView subPriceIV2;

  /**
   * This field is the same instance as the private rootView, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout tab_buy;

  @NonNull
  public final ConstraintLayout tab_buy2;

  @NonNull
  public final View tab_line_open_orders;

  @NonNull
  public final View tab_line_wallets;

  @NonNull
  public final AppCompatTextView tab_open_orders;

  @NonNull
  public final ConstraintLayout tab_sell;

  @NonNull
  public final ConstraintLayout tab_sell2;

  @NonNull
  public final AppCompatTextView tab_wallets;

  @NonNull
  public final TextView testnetNoticeTV;

  @NonNull
  public final TextView text_help;

  @NonNull
  public final TextView text_null;

  @NonNull
  public final TextView text_null_body;

  @NonNull
  public final TextView text_total_sell_title;

  @NonNull
  public final TextView text_total_sell_title2;

  @NonNull
  public final TextView text_total_title;

  @NonNull
  public final TextView text_total_title2;

  @NonNull
  public final MoneyEditText totalMET;

  @NonNull
  public final MoneyEditText totalMET2;

  @NonNull
  public final AppCompatTextView totalMETType;

  @NonNull
  public final AppCompatTextView totalMETType2;

  @NonNull
  public final Spinner tradeTypeSpinner;

  @NonNull
  public final MoneyEditText triggerMET;

  @NonNull
  public final MoneyEditText triggerMET2;

  @NonNull
  public final AppCompatTextView triggerMETType;

  @NonNull
  public final AppCompatTextView triggerMETType2;

  @NonNull
  public final TextView tv_cancel_orders;

  @NonNull
  public final TextView tv_last_price;

  @NonNull
  public final TextView two_tenth_tv;

  @NonNull
  public final TextView two_tenth_tv2;

  @NonNull
  public final TextView txt_change;

  @NonNull
  public final View viewAddPrice;

  @NonNull
  public final View viewAddPrice2;

  @NonNull
  public final View view_limit_order;

  @NonNull
  public final View view_market_order;

  @NonNull
  public final View view_OCO;

  @NonNull
  public final View view_stop_limit;

  @NonNull
  public final View view_stop_market;

  @NonNull
  public final View viewSubPrice;

  @NonNull
  public final View viewSubPrice2;

  @NonNull
  public final RecyclerView wallet_recycler;

  /**
   * The views the trades screen reads under its own names (both order-form layouts, the order
   * books, open orders, wallets and the header). swipeRefresh is the root, like swipeRefreshLayout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout marketSelector;

  @NonNull
  public final ImageView baseIcon;

  @NonNull
  public final ImageView quoteIcon;

  @NonNull
  public final TextView marketTitle;

  @NonNull
  public final TextView baseCurrencyName;

  @NonNull
  public final TextView quoteCurrencyName;

  @NonNull
  public final LinearLayout dayChangeLayout;

  @NonNull
  public final TextView dayChangeText;

  @NonNull
  public final AppCompatCheckBox favoriteCheckBox;

  @NonNull
  public final TextView lastPriceText;

  @NonNull
  public final ImageView analysisButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView customizeButton;

  @NonNull
  public final ImageView orderHistoryButton;

  @NonNull
  public final View topBarAction;

  @NonNull
  public final ImageView allBookTab;

  @NonNull
  public final ImageView buyBookTab;

  @NonNull
  public final ImageView sellBookTab;

  @NonNull
  public final ImageView blinkIconOrderBook;

  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final AppCompatTextView limitTab;

  @NonNull
  public final View limitTabIndicator;

  @NonNull
  public final AppCompatTextView marketTab;

  @NonNull
  public final View marketTabIndicator;

  @NonNull
  public final AppCompatTextView stopLimitTab;

  @NonNull
  public final View stopLimitTabIndicator;

  @NonNull
  public final AppCompatTextView stopMarketTab;

  @NonNull
  public final View stopMarketTabIndicator;

  @NonNull
  public final AppCompatTextView ocoTab;

  @NonNull
  public final View ocoTabIndicator;

  @NonNull
  public final ImageView orderTypeInfoButtonHorizontal;

  @NonNull
  public final TextView buySideTabHorizontal;

  @NonNull
  public final ImageView buyArrowHorizontal;

  @NonNull
  public final View buyIndicatorHorizontal;

  @NonNull
  public final TextView sellSideTabHorizontal;

  @NonNull
  public final ImageView sellArrowHorizontal;

  @NonNull
  public final View sellIndicatorHorizontal;

  @NonNull
  public final ImageView blinkIconHorizontal;

  @NonNull
  public final LinearLayout stopPriceLayoutHorizontal;

  @NonNull
  public final TextInputLayout stopPriceInputLayoutHorizontal;

  @NonNull
  public final MoneyEditText stopPriceInputHorizontal;

  @NonNull
  public final TextView priceTitleHorizontal;

  @NonNull
  public final TextView priceLabelHorizontal;

  @NonNull
  public final ImageView priceMinusButtonHorizontal;

  @NonNull
  public final TextInputLayout priceInputLayoutHorizontal;

  @NonNull
  public final MoneyEditText priceInputHorizontal;

  @NonNull
  public final TextView priceCurrencyLabelHorizontal;

  @NonNull
  public final ImageView pricePlusButtonHorizontal;

  @NonNull
  public final LinearLayout marketPriceLayoutHorizontal;

  @NonNull
  public final LinearLayout ocoLayoutHorizontal;

  @NonNull
  public final TextView ocoLabelHorizontal;

  @NonNull
  public final LinearLayout ocoInputLayoutHorizontal;

  @NonNull
  public final TextInputLayout ocoPriceInputLayoutHorizontal;

  @NonNull
  public final MoneyEditText ocoPriceInputHorizontal;

  @NonNull
  public final TextView amountTitleHorizontal;

  @NonNull
  public final ImageView amountMinusButtonHorizontal;

  @NonNull
  public final TextInputLayout amountInputLayoutHorizontal;

  @NonNull
  public final MoneyEditText amountInputHorizontal;

  @NonNull
  public final ImageView amountPlusButtonHorizontal;

  @NonNull
  public final TextInputLayout totalInputLayoutHorizontal;

  @NonNull
  public final MoneyEditText totalInputHorizontal;

  @NonNull
  public final LinearLayout marketTotalLayoutHorizontal;

  @NonNull
  public final TextView priceDifferenceTextHorizontal;

  @NonNull
  public final ImageView priceDifferenceWarningHorizontal;

  @NonNull
  public final TextView percent10ButtonHorizontal;

  @NonNull
  public final TextView percent20ButtonHorizontal;

  @NonNull
  public final TextView percent50ButtonHorizontal;

  @NonNull
  public final TextView percent100ButtonHorizontal;

  @NonNull
  public final TextView quoteBalanceLabelHorizontal;

  @NonNull
  public final TextView quoteBalanceValueHorizontal;

  @NonNull
  public final TextView quoteBalanceCurrencyHorizontal;

  @NonNull
  public final ImageView addQuoteBalanceButtonHorizontal;

  @NonNull
  public final TextView baseBalanceLabelHorizontal;

  @NonNull
  public final TextView baseBalanceValueHorizontal;

  @NonNull
  public final TextView baseBalanceCurrencyHorizontal;

  @NonNull
  public final ImageView addBaseBalanceButtonHorizontal;

  @NonNull
  public final TextView minOrderValueHorizontal;

  @NonNull
  public final TextView minOrderUnitHorizontal;

  @NonNull
  public final TextView minSellOrderValueHorizontal;

  @NonNull
  public final TextView minSellOrderUnitHorizontal;

  @NonNull
  public final FrameLayout buyButtonHorizontal;

  @NonNull
  public final IncludeButtonBinding buyButtonContentHorizontal;

  @NonNull
  public final FrameLayout sellButtonHorizontal;

  @NonNull
  public final IncludeButtonBinding sellButtonContentHorizontal;

  @NonNull
  public final MaterialButton loginButtonHorizontal;

  @NonNull
  public final RecyclerView sellOrderBookListHorizontal;

  @NonNull
  public final RecyclerView buyOrderBookListHorizontal;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final View firstTabIndicator;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final View secondTabIndicator;

  @NonNull
  public final LinearLayout firstTabContent;

  @NonNull
  public final LinearLayout emptyOpenOrdersLayout;

  @NonNull
  public final TextView emptyOpenOrdersText;

  @NonNull
  public final LinearLayout openOrdersLayout;

  @NonNull
  public final TextView openOrdersCount;

  @NonNull
  public final TextView cancelAllButton;

  @NonNull
  public final ProgressBar cancelAllProgress;

  @NonNull
  public final RecyclerView openOrdersList;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final LinearLayout secondTabContent;

  @NonNull
  public final LinearLayout emptyWalletsLayout;

  @NonNull
  public final TextView emptyWalletsText;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final RecyclerView walletsList;

  @NonNull
  public final LinearLayout verticalLayout;

  @NonNull
  public final Spinner orderTypeSpinner;

  @NonNull
  public final ImageView orderTypeInfoButton;

  @NonNull
  public final TextView buySideTab;

  @NonNull
  public final ImageView buyArrow;

  @NonNull
  public final View buyIndicator;

  @NonNull
  public final TextView sellSideTab;

  @NonNull
  public final ImageView sellArrow;

  @NonNull
  public final View sellIndicator;

  @NonNull
  public final ImageView blinkIcon;

  @NonNull
  public final LinearLayout stopPriceLayout;

  @NonNull
  public final TextInputLayout stopPriceInputLayout;

  @NonNull
  public final MoneyEditText stopPriceInput;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceTitleAlt;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final ImageView priceMinusButton;

  @NonNull
  public final TextInputLayout priceInputLayout;

  @NonNull
  public final MoneyEditText priceInput;

  @NonNull
  public final TextView priceCurrencyLabel;

  @NonNull
  public final ImageView pricePlusButton;

  @NonNull
  public final LinearLayout marketPriceLayout;

  @NonNull
  public final LinearLayout ocoLayout;

  @NonNull
  public final TextView ocoLabel;

  @NonNull
  public final LinearLayout ocoInputLayout;

  @NonNull
  public final TextInputLayout ocoPriceInputLayout;

  @NonNull
  public final MoneyEditText ocoPriceInput;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView amountTitleAlt;

  @NonNull
  public final ImageView amountMinusButton;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final MoneyEditText amountInput;

  @NonNull
  public final ImageView amountPlusButton;

  @NonNull
  public final TextInputLayout totalInputLayout;

  @NonNull
  public final MoneyEditText totalInput;

  @NonNull
  public final LinearLayout marketTotalLayout;

  @NonNull
  public final TextView priceDifferenceText;

  @NonNull
  public final ImageView priceDifferenceWarning;

  @NonNull
  public final TextView percent10Button;

  @NonNull
  public final TextView percent20Button;

  @NonNull
  public final TextView percent50Button;

  @NonNull
  public final TextView percent100Button;

  @NonNull
  public final TextView quoteBalanceLabel;

  @NonNull
  public final TextView quoteBalanceValue;

  @NonNull
  public final TextView quoteBalanceCurrency;

  @NonNull
  public final ImageView addQuoteBalanceButton;

  @NonNull
  public final TextView baseBalanceLabel;

  @NonNull
  public final TextView baseBalanceValue;

  @NonNull
  public final TextView baseBalanceCurrency;

  @NonNull
  public final ImageView addBaseBalanceButton;

  @NonNull
  public final TextView minOrderValue;

  @NonNull
  public final TextView minOrderUnit;

  @NonNull
  public final TextView minSellOrderValue;

  @NonNull
  public final TextView minSellOrderUnit;

  @NonNull
  public final FrameLayout buyButton;

  @NonNull
  public final IncludeButtonBinding buyButtonContent;

  @NonNull
  public final FrameLayout sellButton;

  @NonNull
  public final IncludeButtonBinding sellButtonContent;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final RecyclerView sellOrderBookList;

  @NonNull
  public final RecyclerView buyOrderBookList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;


  /**
   * Several parameters here are never stored in a field, yet bind still looks each one up and
   * requires it. A layout without any of them fails to bind, even though no field exposes that
   * view.
   */
  private TradesFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView addAmountIV,
      @NonNull ImageView addAmountIV2, @NonNull AppCompatImageView add_available,
      @NonNull AppCompatImageView add_available2, @NonNull AppCompatImageView add_available_sell,
      @NonNull AppCompatImageView add_available_sell2, @NonNull ImageView addPriceIV,
      @NonNull ImageView addPriceIV2, @NonNull ImageView addPriceOco,
      @NonNull ImageView addPriceOco2, @NonNull ImageView addPriceTrigger,
      @NonNull ImageView addPriceTrigger2, @NonNull TextView all_tenth_tv,
      @NonNull TextView all_tenth_tv2, @NonNull MoneyEditText amountMET,
      @NonNull MoneyEditText amountMET2, @NonNull AppCompatTextView amountMETType,
      @NonNull AppCompatTextView amountMETType2, @NonNull TextView amountTitleTV,
      @NonNull TextView amountTitleTV2, @NonNull TextView amountTitleTV3,
      @NonNull ConstraintLayout appBar_open_orders, @NonNull AppBarLayout appbar1,
      @NonNull AppBarLayout appbar_trade, @NonNull ImageView bck_tab_buy,
      @NonNull ImageView bck_tab_buy2, @NonNull ImageView bck_tab_sell,
      @NonNull ImageView bck_tab_sell2, @NonNull ImageView blink, @NonNull ImageView blink2,
      @NonNull ImageView blink_open_orders, @NonNull CardView btn_buy, @NonNull CardView btn_buy2,
      @NonNull AppCompatButton btn_deposite, @NonNull CardView btn_sell,
      @NonNull CardView btn_sell2, @NonNull TextView buyBalanceTV,
      @NonNull TextView buyBalanceTV2, @NonNull TextView buyBalanceTVType,
      @NonNull TextView buyBalanceTVType2, @NonNull RelativeLayout buy_view,
      @NonNull RelativeLayout buy_view2, @NonNull RecyclerView buysRV,
      @NonNull RecyclerView buysRV2, @NonNull TextView changeValuesTV,
      @NonNull TextView changeValuesTV2, @NonNull AppCompatImageView chart_icon,
      @NonNull AppCompatCheckBox checkbox_star,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout const_change, @NonNull ConstraintLayout content,
      @NonNull TextView five_tenth_tv, @NonNull TextView five_tenth_tv2,
      @NonNull ConstraintLayout highLowPriceLayout, @NonNull ConstraintLayout highLowPriceLayout2,
      @NonNull AppCompatImageView ic_info_result, @NonNull AppCompatImageView ic_info_result2,
      @NonNull AppCompatImageView ic_show_type_buy,
      @NonNull AppCompatImageView ic_show_type_buy_sale,
      @NonNull AppCompatImageView ic_show_type_sale,
      @NonNull AppCompatImageView img_arrow, @NonNull AppCompatImageView img_destnation,
      @NonNull CircleImageView img_src, @NonNull IncludeButtonBinding includeButtonBuy,
      @NonNull IncludeButtonBinding includeButtonBuy2,
      @NonNull IncludeButtonBinding includeButtonSell,
      @NonNull IncludeButtonBinding includeButtonSell2,
      @NonNull AppCompatImageView info_show_type, @NonNull AppCompatImageView info_show_type2,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layout_empty_open_order,
      @NonNull LinearLayout layout_empty_user_wallet,
      @NonNull ConstraintLayout layout_open_order, @NonNull RelativeLayout layout_select,
      @NonNull ConstraintLayout layout_wallet, @NonNull TextView lbl_limit_oco,
      @NonNull TextView lbl_limit_oco_2, @NonNull TextView lbl_stop_limit_oco,
      @NonNull TextView lbl_stop_limit_oco_2, @NonNull AppCompatTextView limit_order,
      @NonNull AppCompatButton login, @NonNull AppCompatButton login2,
      @NonNull LinearLayout main_market_toolbar_horizontal,
      @NonNull LinearLayout main_market_toolbar_vertical, @NonNull ConstraintLayout marketDetail,
      @NonNull AppCompatTextView market_order, @NonNull TextView marketPairTV,
      @NonNull TextView marketPriceTV, @NonNull TextView marketPriceTV2,
      @NonNull TextView minimum_purchase_type, @NonNull TextView minimum_purchase_type2,
      @NonNull TextView minimum_purchase_value, @NonNull TextView minimum_purchase_value2,
      @NonNull TextView minimum_sell_type, @NonNull TextView minimum_sell_type2,
      @NonNull TextView minimum_sell_value, @NonNull TextView minimum_sell_value2,
      @NonNull NestedScrollView nested_open_orders_bar, @NonNull AppCompatTextView oco,
      @NonNull MoneyEditText ocoMET, @NonNull MoneyEditText ocoMET2,
      @NonNull AppCompatTextView ocoMETType, @NonNull AppCompatTextView ocoMETType2,
      @NonNull View onClickMarketStat, @NonNull TextView one_tenth_tv,
      @NonNull TextView one_tenth_tv2, @NonNull TextView open_orders_counter1,
      @NonNull TextView open_orders_counter2, @NonNull TextView open_orders_counter3,
      @NonNull TextView openOrdersTV, @NonNull TextView openOrdersTV2,
      @NonNull AppCompatImageView orderHistoryTV, @NonNull MaterialTextView persianDstTV,
      @NonNull MaterialTextView persianSrcTV, @NonNull TextView priceDifferenceNoticeTV,
      @NonNull TextView priceDifferenceNoticeTV2, @NonNull MoneyEditText priceMET,
      @NonNull MoneyEditText priceMET2, @NonNull AppCompatTextView priceMETType,
      @NonNull AppCompatTextView priceMETType2, @NonNull TextView priceTitleTV,
      @NonNull TextView priceTitleTV2, @NonNull TextView priceTitleTV3,
      @NonNull ProgressBar progress_cancel_all, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rl_oco, @NonNull RelativeLayout rl_oco_2,
      @NonNull RelativeLayout rl_trigger, @NonNull RelativeLayout rl_trigger_2,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView sellBalanceTV,
      @NonNull TextView sellBalanceTV2, @NonNull TextView sellBalanceTVType,
      @NonNull TextView sellBalanceTVType2, @NonNull RelativeLayout sellView,
      @NonNull RelativeLayout sellView2, @NonNull RecyclerView sellsRV,
      @NonNull RecyclerView sellsRV2, @NonNull AppCompatImageView setting,
      @NonNull ShimmerFrameLayout shimmerFL, @NonNull ConstraintLayout show_type_layout,
      @NonNull AppCompatTextView stop_limit, @NonNull AppCompatTextView stop_market,
      @NonNull ImageView subAmountIV, @NonNull ImageView subAmountIV2,
      @NonNull ImageView subPriceIV, @NonNull ImageView subPriceIV2,
      @NonNull ImageView subPriceOcoIV, @NonNull ImageView subPriceOcoIV2,
      @NonNull ImageView subPriceTriggerIV, @NonNull ImageView subPriceTriggerIVIV2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout tab_buy,
      @NonNull ConstraintLayout tab_buy2, @NonNull View tab_line_open_orders,
      @NonNull View tab_line_wallets, @NonNull AppCompatTextView tab_open_orders,
      @NonNull ConstraintLayout tab_sell, @NonNull ConstraintLayout tab_sell2,
      @NonNull AppCompatTextView tab_wallets, @NonNull TextView testnetNoticeTV,
      @NonNull TextView text_help, @NonNull TextView text_minimum_sell_title,
      @NonNull TextView text_minimum_sell_title2, @NonNull TextView text_minimum_title,
      @NonNull TextView text_minimum_title2, @NonNull TextView text_null,
      @NonNull TextView text_null_body, @NonNull TextView text_null_title,
      @NonNull TextView text_total_sell_title, @NonNull TextView text_total_sell_title2,
      @NonNull TextView text_total_title, @NonNull TextView text_total_title2,
      @NonNull Toolbar toolbar, @NonNull MoneyEditText totalMET,
      @NonNull MoneyEditText totalMET2, @NonNull AppCompatTextView totalMETType,
      @NonNull AppCompatTextView totalMETType2, @NonNull Spinner tradeTypeSpinner,
      @NonNull MoneyEditText triggerMET, @NonNull MoneyEditText triggerMET2,
      @NonNull AppCompatTextView triggerMETType, @NonNull AppCompatTextView triggerMETType2,
      @NonNull TextView tv_cancel_orders, @NonNull TextView tv_last_price,
      @NonNull TextView two_tenth_tv, @NonNull TextView two_tenth_tv2,
      @NonNull TextView txt_change, @NonNull LinearLayout vertical_layout,
      @NonNull View view11, @NonNull View view12, @NonNull View view_add,
      @NonNull View view_add2, @NonNull View viewAddPrice, @NonNull View viewAddPrice2,
      @NonNull View viewAddPriceOco, @NonNull View viewAddPriceOco2,
      @NonNull View viewAddPriceTrigger, @NonNull View viewAddPriceTrigger2,
      @NonNull View view_limit_order, @NonNull View view_market_order, @NonNull View view_OCO,
      @NonNull View view_stop_limit, @NonNull View view_stop_market, @NonNull View view_sub,
      @NonNull View view_sub2, @NonNull View viewSubPrice, @NonNull View viewSubPrice2,
      @NonNull View viewSubPriceOco, @NonNull View viewSubPriceOco2,
      @NonNull View viewSubPriceTrigger, @NonNull View viewSubPriceTrigger2,
      @NonNull RecyclerView wallet_recycler,
      @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout marketSelector,
      @NonNull ImageView baseIcon,
      @NonNull ImageView quoteIcon,
      @NonNull TextView marketTitle,
      @NonNull TextView baseCurrencyName,
      @NonNull TextView quoteCurrencyName,
      @NonNull LinearLayout dayChangeLayout,
      @NonNull TextView dayChangeText,
      @NonNull AppCompatCheckBox favoriteCheckBox,
      @NonNull TextView lastPriceText,
      @NonNull ImageView analysisButton,
      @NonNull ImageView helpButton,
      @NonNull ImageView customizeButton,
      @NonNull ImageView orderHistoryButton,
      @NonNull View topBarAction,
      @NonNull ImageView allBookTab,
      @NonNull ImageView buyBookTab,
      @NonNull ImageView sellBookTab,
      @NonNull ImageView blinkIconOrderBook,
      @NonNull LinearLayout horizontalLayout,
      @NonNull AppCompatTextView limitTab,
      @NonNull View limitTabIndicator,
      @NonNull AppCompatTextView marketTab,
      @NonNull View marketTabIndicator,
      @NonNull AppCompatTextView stopLimitTab,
      @NonNull View stopLimitTabIndicator,
      @NonNull AppCompatTextView stopMarketTab,
      @NonNull View stopMarketTabIndicator,
      @NonNull AppCompatTextView ocoTab,
      @NonNull View ocoTabIndicator,
      @NonNull ImageView orderTypeInfoButtonHorizontal,
      @NonNull TextView buySideTabHorizontal,
      @NonNull ImageView buyArrowHorizontal,
      @NonNull View buyIndicatorHorizontal,
      @NonNull TextView sellSideTabHorizontal,
      @NonNull ImageView sellArrowHorizontal,
      @NonNull View sellIndicatorHorizontal,
      @NonNull ImageView blinkIconHorizontal,
      @NonNull LinearLayout stopPriceLayoutHorizontal,
      @NonNull TextInputLayout stopPriceInputLayoutHorizontal,
      @NonNull MoneyEditText stopPriceInputHorizontal,
      @NonNull TextView priceTitleHorizontal,
      @NonNull TextView priceLabelHorizontal,
      @NonNull ImageView priceMinusButtonHorizontal,
      @NonNull TextInputLayout priceInputLayoutHorizontal,
      @NonNull MoneyEditText priceInputHorizontal,
      @NonNull TextView priceCurrencyLabelHorizontal,
      @NonNull ImageView pricePlusButtonHorizontal,
      @NonNull LinearLayout marketPriceLayoutHorizontal,
      @NonNull LinearLayout ocoLayoutHorizontal,
      @NonNull TextView ocoLabelHorizontal,
      @NonNull LinearLayout ocoInputLayoutHorizontal,
      @NonNull TextInputLayout ocoPriceInputLayoutHorizontal,
      @NonNull MoneyEditText ocoPriceInputHorizontal,
      @NonNull TextView amountTitleHorizontal,
      @NonNull ImageView amountMinusButtonHorizontal,
      @NonNull TextInputLayout amountInputLayoutHorizontal,
      @NonNull MoneyEditText amountInputHorizontal,
      @NonNull ImageView amountPlusButtonHorizontal,
      @NonNull TextInputLayout totalInputLayoutHorizontal,
      @NonNull MoneyEditText totalInputHorizontal,
      @NonNull LinearLayout marketTotalLayoutHorizontal,
      @NonNull TextView priceDifferenceTextHorizontal,
      @NonNull ImageView priceDifferenceWarningHorizontal,
      @NonNull TextView percent10ButtonHorizontal,
      @NonNull TextView percent20ButtonHorizontal,
      @NonNull TextView percent50ButtonHorizontal,
      @NonNull TextView percent100ButtonHorizontal,
      @NonNull TextView quoteBalanceLabelHorizontal,
      @NonNull TextView quoteBalanceValueHorizontal,
      @NonNull TextView quoteBalanceCurrencyHorizontal,
      @NonNull ImageView addQuoteBalanceButtonHorizontal,
      @NonNull TextView baseBalanceLabelHorizontal,
      @NonNull TextView baseBalanceValueHorizontal,
      @NonNull TextView baseBalanceCurrencyHorizontal,
      @NonNull ImageView addBaseBalanceButtonHorizontal,
      @NonNull TextView minOrderValueHorizontal,
      @NonNull TextView minOrderUnitHorizontal,
      @NonNull TextView minSellOrderValueHorizontal,
      @NonNull TextView minSellOrderUnitHorizontal,
      @NonNull FrameLayout buyButtonHorizontal,
      @NonNull IncludeButtonBinding buyButtonContentHorizontal,
      @NonNull FrameLayout sellButtonHorizontal,
      @NonNull IncludeButtonBinding sellButtonContentHorizontal,
      @NonNull MaterialButton loginButtonHorizontal,
      @NonNull RecyclerView sellOrderBookListHorizontal,
      @NonNull RecyclerView buyOrderBookListHorizontal,
      @NonNull TextView firstTab,
      @NonNull View firstTabIndicator,
      @NonNull TextView secondTab,
      @NonNull View secondTabIndicator,
      @NonNull LinearLayout firstTabContent,
      @NonNull LinearLayout emptyOpenOrdersLayout,
      @NonNull TextView emptyOpenOrdersText,
      @NonNull LinearLayout openOrdersLayout,
      @NonNull TextView openOrdersCount,
      @NonNull TextView cancelAllButton,
      @NonNull ProgressBar cancelAllProgress,
      @NonNull RecyclerView openOrdersList,
      @NonNull ShimmerFrameLayout loadingView,
      @NonNull LinearLayout secondTabContent,
      @NonNull LinearLayout emptyWalletsLayout,
      @NonNull TextView emptyWalletsText,
      @NonNull MaterialButton depositButton,
      @NonNull RecyclerView walletsList,
      @NonNull LinearLayout verticalLayout,
      @NonNull Spinner orderTypeSpinner,
      @NonNull ImageView orderTypeInfoButton,
      @NonNull TextView buySideTab,
      @NonNull ImageView buyArrow,
      @NonNull View buyIndicator,
      @NonNull TextView sellSideTab,
      @NonNull ImageView sellArrow,
      @NonNull View sellIndicator,
      @NonNull ImageView blinkIcon,
      @NonNull LinearLayout stopPriceLayout,
      @NonNull TextInputLayout stopPriceInputLayout,
      @NonNull MoneyEditText stopPriceInput,
      @NonNull TextView priceTitle,
      @NonNull TextView priceTitleAlt,
      @NonNull TextView priceLabel,
      @NonNull ImageView priceMinusButton,
      @NonNull TextInputLayout priceInputLayout,
      @NonNull MoneyEditText priceInput,
      @NonNull TextView priceCurrencyLabel,
      @NonNull ImageView pricePlusButton,
      @NonNull LinearLayout marketPriceLayout,
      @NonNull LinearLayout ocoLayout,
      @NonNull TextView ocoLabel,
      @NonNull LinearLayout ocoInputLayout,
      @NonNull TextInputLayout ocoPriceInputLayout,
      @NonNull MoneyEditText ocoPriceInput,
      @NonNull TextView amountTitle,
      @NonNull TextView amountTitleAlt,
      @NonNull ImageView amountMinusButton,
      @NonNull TextInputLayout amountInputLayout,
      @NonNull MoneyEditText amountInput,
      @NonNull ImageView amountPlusButton,
      @NonNull TextInputLayout totalInputLayout,
      @NonNull MoneyEditText totalInput,
      @NonNull LinearLayout marketTotalLayout,
      @NonNull TextView priceDifferenceText,
      @NonNull ImageView priceDifferenceWarning,
      @NonNull TextView percent10Button,
      @NonNull TextView percent20Button,
      @NonNull TextView percent50Button,
      @NonNull TextView percent100Button,
      @NonNull TextView quoteBalanceLabel,
      @NonNull TextView quoteBalanceValue,
      @NonNull TextView quoteBalanceCurrency,
      @NonNull ImageView addQuoteBalanceButton,
      @NonNull TextView baseBalanceLabel,
      @NonNull TextView baseBalanceValue,
      @NonNull TextView baseBalanceCurrency,
      @NonNull ImageView addBaseBalanceButton,
      @NonNull TextView minOrderValue,
      @NonNull TextView minOrderUnit,
      @NonNull TextView minSellOrderValue,
      @NonNull TextView minSellOrderUnit,
      @NonNull FrameLayout buyButton,
      @NonNull IncludeButtonBinding buyButtonContent,
      @NonNull FrameLayout sellButton,
      @NonNull IncludeButtonBinding sellButtonContent,
      @NonNull MaterialButton loginButton,
      @NonNull RecyclerView sellOrderBookList,
      @NonNull RecyclerView buyOrderBookList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    // The constructor checks nothing. Non-null fields are guaranteed only because bind refuses to
    // call it while any lookup returned null.
    this.rootView = rootView;
    this.addAmountIV = addAmountIV;
    this.addAmountIV2 = addAmountIV2;
    this.add_available = add_available;
    this.add_available2 = add_available2;
    this.add_available_sell = add_available_sell;
    this.add_available_sell2 = add_available_sell2;
    this.addPriceIV = addPriceIV;
    this.addPriceIV2 = addPriceIV2;
    this.all_tenth_tv = all_tenth_tv;
    this.all_tenth_tv2 = all_tenth_tv2;
    this.amountMET = amountMET;
    this.amountMET2 = amountMET2;
    this.amountMETType = amountMETType;
    this.amountMETType2 = amountMETType2;
    this.amountTitleTV = amountTitleTV;
    this.amountTitleTV2 = amountTitleTV2;
    this.amountTitleTV3 = amountTitleTV3;
    this.appBar_open_orders = appBar_open_orders;
    this.appbar_trade = appbar_trade;
    this.bck_tab_buy = bck_tab_buy;
    this.bck_tab_buy2 = bck_tab_buy2;
    this.bck_tab_sell = bck_tab_sell;
    this.bck_tab_sell2 = bck_tab_sell2;
    this.blink = blink;
    this.blink2 = blink2;
    this.blink_open_orders = blink_open_orders;
    this.btn_buy = btn_buy;
    this.btn_buy2 = btn_buy2;
    this.btn_deposite = btn_deposite;
    this.btn_sell = btn_sell;
    this.btn_sell2 = btn_sell2;
    this.buyBalanceTV = buyBalanceTV;
    this.buyBalanceTV2 = buyBalanceTV2;
    this.buyBalanceTVType = buyBalanceTVType;
    this.buyBalanceTVType2 = buyBalanceTVType2;
    this.buy_view = buy_view;
    this.buy_view2 = buy_view2;
    this.buysRV = buysRV;
    this.buysRV2 = buysRV2;
    this.changeValuesTV = changeValuesTV;
    this.changeValuesTV2 = changeValuesTV2;
    this.chart_icon = chart_icon;
    this.checkbox_star = checkbox_star;
    this.const_change = const_change;
    this.five_tenth_tv = five_tenth_tv;
    this.five_tenth_tv2 = five_tenth_tv2;
    this.highLowPriceLayout = highLowPriceLayout;
    this.highLowPriceLayout2 = highLowPriceLayout2;
    this.ic_show_type_buy = ic_show_type_buy;
    this.ic_show_type_buy_sale = ic_show_type_buy_sale;
    this.ic_show_type_sale = ic_show_type_sale;
    this.img_destnation = img_destnation;
    this.img_src = img_src;
    this.includeButtonBuy = includeButtonBuy;
    this.includeButtonBuy2 = includeButtonBuy2;
    this.includeButtonSell = includeButtonSell;
    this.includeButtonSell2 = includeButtonSell2;
    this.info_show_type = info_show_type;
    this.info_show_type2 = info_show_type2;
    this.layout_empty_open_order = layout_empty_open_order;
    this.layout_empty_user_wallet = layout_empty_user_wallet;
    this.layout_open_order = layout_open_order;
    this.layout_wallet = layout_wallet;
    this.lbl_limit_oco = lbl_limit_oco;
    this.lbl_limit_oco_2 = lbl_limit_oco_2;
    this.lbl_stop_limit_oco = lbl_stop_limit_oco;
    this.lbl_stop_limit_oco_2 = lbl_stop_limit_oco_2;
    this.limit_order = limit_order;
    this.login = login;
    this.login2 = login2;
    this.main_market_toolbar_horizontal = main_market_toolbar_horizontal;
    this.main_market_toolbar_vertical = main_market_toolbar_vertical;
    this.market_order = market_order;
    this.marketPairTV = marketPairTV;
    this.marketPriceTV = marketPriceTV;
    this.marketPriceTV2 = marketPriceTV2;
    this.minimum_purchase_type = minimum_purchase_type;
    this.minimum_purchase_type2 = minimum_purchase_type2;
    this.minimum_purchase_value = minimum_purchase_value;
    this.minimum_purchase_value2 = minimum_purchase_value2;
    this.minimum_sell_type = minimum_sell_type;
    this.minimum_sell_type2 = minimum_sell_type2;
    this.minimum_sell_value = minimum_sell_value;
    this.minimum_sell_value2 = minimum_sell_value2;
    this.oco = oco;
    this.ocoMET = ocoMET;
    this.ocoMET2 = ocoMET2;
    this.ocoMETType = ocoMETType;
    this.ocoMETType2 = ocoMETType2;
    this.onClickMarketStat = onClickMarketStat;
    this.one_tenth_tv = one_tenth_tv;
    this.one_tenth_tv2 = one_tenth_tv2;
    this.open_orders_counter2 = open_orders_counter2;
    this.orderHistoryTV = orderHistoryTV;
    this.persianDstTV = persianDstTV;
    this.persianSrcTV = persianSrcTV;
    this.priceDifferenceNoticeTV = priceDifferenceNoticeTV;
    this.priceDifferenceNoticeTV2 = priceDifferenceNoticeTV2;
    this.priceMET = priceMET;
    this.priceMET2 = priceMET2;
    this.priceMETType = priceMETType;
    this.priceMETType2 = priceMETType2;
    this.priceTitleTV = priceTitleTV;
    this.priceTitleTV2 = priceTitleTV2;
    this.priceTitleTV3 = priceTitleTV3;
    this.progress_cancel_all = progress_cancel_all;
    this.recyclerView = recyclerView;
    this.rl_oco = rl_oco;
    this.rl_oco_2 = rl_oco_2;
    this.rl_trigger = rl_trigger;
    this.rl_trigger_2 = rl_trigger_2;
    this.sellBalanceTV = sellBalanceTV;
    this.sellBalanceTV2 = sellBalanceTV2;
    this.sellBalanceTVType = sellBalanceTVType;
    this.sellBalanceTVType2 = sellBalanceTVType2;
    this.sellView = sellView;
    this.sellView2 = sellView2;
    this.sellsRV = sellsRV;
    this.sellsRV2 = sellsRV2;
    this.setting = setting;
    this.shimmerFL = shimmerFL;
    this.stop_limit = stop_limit;
    this.stop_market = stop_market;
    this.subAmountIV = subAmountIV;
    this.subAmountIV2 = subAmountIV2;
    this.subPriceIV = subPriceIV;
    this.subPriceIV2 = subPriceIV2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tab_buy = tab_buy;
    this.tab_buy2 = tab_buy2;
    this.tab_line_open_orders = tab_line_open_orders;
    this.tab_line_wallets = tab_line_wallets;
    this.tab_open_orders = tab_open_orders;
    this.tab_sell = tab_sell;
    this.tab_sell2 = tab_sell2;
    this.tab_wallets = tab_wallets;
    this.testnetNoticeTV = testnetNoticeTV;
    this.text_help = text_help;
    this.text_null = text_null;
    this.text_null_body = text_null_body;
    this.text_total_sell_title = text_total_sell_title;
    this.text_total_sell_title2 = text_total_sell_title2;
    this.text_total_title = text_total_title;
    this.text_total_title2 = text_total_title2;
    this.totalMET = totalMET;
    this.totalMET2 = totalMET2;
    this.totalMETType = totalMETType;
    this.totalMETType2 = totalMETType2;
    this.tradeTypeSpinner = tradeTypeSpinner;
    this.triggerMET = triggerMET;
    this.triggerMET2 = triggerMET2;
    this.triggerMETType = triggerMETType;
    this.triggerMETType2 = triggerMETType2;
    this.tv_cancel_orders = tv_cancel_orders;
    this.tv_last_price = tv_last_price;
    this.two_tenth_tv = two_tenth_tv;
    this.two_tenth_tv2 = two_tenth_tv2;
    this.txt_change = txt_change;
    this.viewAddPrice = viewAddPrice;
    this.viewAddPrice2 = viewAddPrice2;
    this.view_limit_order = view_limit_order;
    this.view_market_order = view_market_order;
    this.view_OCO = view_OCO;
    this.view_stop_limit = view_stop_limit;
    this.view_stop_market = view_stop_market;
    this.viewSubPrice = viewSubPrice;
    this.viewSubPrice2 = viewSubPrice2;
    this.wallet_recycler = wallet_recycler;
    this.appBarLayout = appBarLayout;
    this.marketSelector = marketSelector;
    this.baseIcon = baseIcon;
    this.quoteIcon = quoteIcon;
    this.marketTitle = marketTitle;
    this.baseCurrencyName = baseCurrencyName;
    this.quoteCurrencyName = quoteCurrencyName;
    this.dayChangeLayout = dayChangeLayout;
    this.dayChangeText = dayChangeText;
    this.favoriteCheckBox = favoriteCheckBox;
    this.lastPriceText = lastPriceText;
    this.analysisButton = analysisButton;
    this.helpButton = helpButton;
    this.customizeButton = customizeButton;
    this.orderHistoryButton = orderHistoryButton;
    this.topBarAction = topBarAction;
    this.allBookTab = allBookTab;
    this.buyBookTab = buyBookTab;
    this.sellBookTab = sellBookTab;
    this.blinkIconOrderBook = blinkIconOrderBook;
    this.horizontalLayout = horizontalLayout;
    this.limitTab = limitTab;
    this.limitTabIndicator = limitTabIndicator;
    this.marketTab = marketTab;
    this.marketTabIndicator = marketTabIndicator;
    this.stopLimitTab = stopLimitTab;
    this.stopLimitTabIndicator = stopLimitTabIndicator;
    this.stopMarketTab = stopMarketTab;
    this.stopMarketTabIndicator = stopMarketTabIndicator;
    this.ocoTab = ocoTab;
    this.ocoTabIndicator = ocoTabIndicator;
    this.orderTypeInfoButtonHorizontal = orderTypeInfoButtonHorizontal;
    this.buySideTabHorizontal = buySideTabHorizontal;
    this.buyArrowHorizontal = buyArrowHorizontal;
    this.buyIndicatorHorizontal = buyIndicatorHorizontal;
    this.sellSideTabHorizontal = sellSideTabHorizontal;
    this.sellArrowHorizontal = sellArrowHorizontal;
    this.sellIndicatorHorizontal = sellIndicatorHorizontal;
    this.blinkIconHorizontal = blinkIconHorizontal;
    this.stopPriceLayoutHorizontal = stopPriceLayoutHorizontal;
    this.stopPriceInputLayoutHorizontal = stopPriceInputLayoutHorizontal;
    this.stopPriceInputHorizontal = stopPriceInputHorizontal;
    this.priceTitleHorizontal = priceTitleHorizontal;
    this.priceLabelHorizontal = priceLabelHorizontal;
    this.priceMinusButtonHorizontal = priceMinusButtonHorizontal;
    this.priceInputLayoutHorizontal = priceInputLayoutHorizontal;
    this.priceInputHorizontal = priceInputHorizontal;
    this.priceCurrencyLabelHorizontal = priceCurrencyLabelHorizontal;
    this.pricePlusButtonHorizontal = pricePlusButtonHorizontal;
    this.marketPriceLayoutHorizontal = marketPriceLayoutHorizontal;
    this.ocoLayoutHorizontal = ocoLayoutHorizontal;
    this.ocoLabelHorizontal = ocoLabelHorizontal;
    this.ocoInputLayoutHorizontal = ocoInputLayoutHorizontal;
    this.ocoPriceInputLayoutHorizontal = ocoPriceInputLayoutHorizontal;
    this.ocoPriceInputHorizontal = ocoPriceInputHorizontal;
    this.amountTitleHorizontal = amountTitleHorizontal;
    this.amountMinusButtonHorizontal = amountMinusButtonHorizontal;
    this.amountInputLayoutHorizontal = amountInputLayoutHorizontal;
    this.amountInputHorizontal = amountInputHorizontal;
    this.amountPlusButtonHorizontal = amountPlusButtonHorizontal;
    this.totalInputLayoutHorizontal = totalInputLayoutHorizontal;
    this.totalInputHorizontal = totalInputHorizontal;
    this.marketTotalLayoutHorizontal = marketTotalLayoutHorizontal;
    this.priceDifferenceTextHorizontal = priceDifferenceTextHorizontal;
    this.priceDifferenceWarningHorizontal = priceDifferenceWarningHorizontal;
    this.percent10ButtonHorizontal = percent10ButtonHorizontal;
    this.percent20ButtonHorizontal = percent20ButtonHorizontal;
    this.percent50ButtonHorizontal = percent50ButtonHorizontal;
    this.percent100ButtonHorizontal = percent100ButtonHorizontal;
    this.quoteBalanceLabelHorizontal = quoteBalanceLabelHorizontal;
    this.quoteBalanceValueHorizontal = quoteBalanceValueHorizontal;
    this.quoteBalanceCurrencyHorizontal = quoteBalanceCurrencyHorizontal;
    this.addQuoteBalanceButtonHorizontal = addQuoteBalanceButtonHorizontal;
    this.baseBalanceLabelHorizontal = baseBalanceLabelHorizontal;
    this.baseBalanceValueHorizontal = baseBalanceValueHorizontal;
    this.baseBalanceCurrencyHorizontal = baseBalanceCurrencyHorizontal;
    this.addBaseBalanceButtonHorizontal = addBaseBalanceButtonHorizontal;
    this.minOrderValueHorizontal = minOrderValueHorizontal;
    this.minOrderUnitHorizontal = minOrderUnitHorizontal;
    this.minSellOrderValueHorizontal = minSellOrderValueHorizontal;
    this.minSellOrderUnitHorizontal = minSellOrderUnitHorizontal;
    this.buyButtonHorizontal = buyButtonHorizontal;
    this.buyButtonContentHorizontal = buyButtonContentHorizontal;
    this.sellButtonHorizontal = sellButtonHorizontal;
    this.sellButtonContentHorizontal = sellButtonContentHorizontal;
    this.loginButtonHorizontal = loginButtonHorizontal;
    this.sellOrderBookListHorizontal = sellOrderBookListHorizontal;
    this.buyOrderBookListHorizontal = buyOrderBookListHorizontal;
    this.firstTab = firstTab;
    this.firstTabIndicator = firstTabIndicator;
    this.secondTab = secondTab;
    this.secondTabIndicator = secondTabIndicator;
    this.firstTabContent = firstTabContent;
    this.emptyOpenOrdersLayout = emptyOpenOrdersLayout;
    this.emptyOpenOrdersText = emptyOpenOrdersText;
    this.openOrdersLayout = openOrdersLayout;
    this.openOrdersCount = openOrdersCount;
    this.cancelAllButton = cancelAllButton;
    this.cancelAllProgress = cancelAllProgress;
    this.openOrdersList = openOrdersList;
    this.loadingView = loadingView;
    this.secondTabContent = secondTabContent;
    this.emptyWalletsLayout = emptyWalletsLayout;
    this.emptyWalletsText = emptyWalletsText;
    this.depositButton = depositButton;
    this.walletsList = walletsList;
    this.verticalLayout = verticalLayout;
    this.orderTypeSpinner = orderTypeSpinner;
    this.orderTypeInfoButton = orderTypeInfoButton;
    this.buySideTab = buySideTab;
    this.buyArrow = buyArrow;
    this.buyIndicator = buyIndicator;
    this.sellSideTab = sellSideTab;
    this.sellArrow = sellArrow;
    this.sellIndicator = sellIndicator;
    this.blinkIcon = blinkIcon;
    this.stopPriceLayout = stopPriceLayout;
    this.stopPriceInputLayout = stopPriceInputLayout;
    this.stopPriceInput = stopPriceInput;
    this.priceTitle = priceTitle;
    this.priceTitleAlt = priceTitleAlt;
    this.priceLabel = priceLabel;
    this.priceMinusButton = priceMinusButton;
    this.priceInputLayout = priceInputLayout;
    this.priceInput = priceInput;
    this.priceCurrencyLabel = priceCurrencyLabel;
    this.pricePlusButton = pricePlusButton;
    this.marketPriceLayout = marketPriceLayout;
    this.ocoLayout = ocoLayout;
    this.ocoLabel = ocoLabel;
    this.ocoInputLayout = ocoInputLayout;
    this.ocoPriceInputLayout = ocoPriceInputLayout;
    this.ocoPriceInput = ocoPriceInput;
    this.amountTitle = amountTitle;
    this.amountTitleAlt = amountTitleAlt;
    this.amountMinusButton = amountMinusButton;
    this.amountInputLayout = amountInputLayout;
    this.amountInput = amountInput;
    this.amountPlusButton = amountPlusButton;
    this.totalInputLayout = totalInputLayout;
    this.totalInput = totalInput;
    this.marketTotalLayout = marketTotalLayout;
    this.priceDifferenceText = priceDifferenceText;
    this.priceDifferenceWarning = priceDifferenceWarning;
    this.percent10Button = percent10Button;
    this.percent20Button = percent20Button;
    this.percent50Button = percent50Button;
    this.percent100Button = percent100Button;
    this.quoteBalanceLabel = quoteBalanceLabel;
    this.quoteBalanceValue = quoteBalanceValue;
    this.quoteBalanceCurrency = quoteBalanceCurrency;
    this.addQuoteBalanceButton = addQuoteBalanceButton;
    this.baseBalanceLabel = baseBalanceLabel;
    this.baseBalanceValue = baseBalanceValue;
    this.baseBalanceCurrency = baseBalanceCurrency;
    this.addBaseBalanceButton = addBaseBalanceButton;
    this.minOrderValue = minOrderValue;
    this.minOrderUnit = minOrderUnit;
    this.minSellOrderValue = minSellOrderValue;
    this.minSellOrderUnit = minSellOrderUnit;
    this.buyButton = buyButton;
    this.buyButtonContent = buyButtonContent;
    this.sellButton = sellButton;
    this.sellButtonContent = sellButtonContent;
    this.loginButton = loginButton;
    this.sellOrderBookList = sellOrderBookList;
    this.buyOrderBookList = buyOrderBookList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // This is the exact view that bind received or that inflate created, never a copy or a child.
    return rootView;
  }

  @NonNull
  public static TradesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters.
    // Attaching is then done explicitly below, only when asked.
    View root = inflater.inflate(R.layout.fragment_trades, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here. Callers that
      // pass null must pass false.
      parent.addView(root);
    }
    // Inflation is followed by the same strict binding, so a layout missing any required id fails
    // here too. In that case the view may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static TradesFragmentBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each failed check breaks out of this labelled block, which skips the return and falls
    // through to the throw. No field is assigned unless every lookup in the block succeeds.
    missingId: {
      id = R.id.addAmountIV;
      // Each lookup is assigned to a typed local, which casts the result. If the layout changes a
      // view's class, that lookup throws ClassCastException instead of reporting a missing id.
      ImageView addAmountIV = rootView.findViewById(id);
      if (addAmountIV == null) {
        break missingId;
      }

      id = R.id.addAmountIV2;
      ImageView addAmountIV2 = rootView.findViewById(id);
      if (addAmountIV2 == null) {
        break missingId;
      }

      id = R.id.add_available;
      AppCompatImageView add_available = rootView.findViewById(id);
      if (add_available == null) {
        break missingId;
      }

      id = R.id.add_available2;
      AppCompatImageView add_available2 = rootView.findViewById(id);
      if (add_available2 == null) {
        break missingId;
      }

      id = R.id.add_available_sell;
      AppCompatImageView add_available_sell = rootView.findViewById(id);
      if (add_available_sell == null) {
        break missingId;
      }

      id = R.id.add_available_sell2;
      AppCompatImageView add_available_sell2 = rootView.findViewById(id);
      if (add_available_sell2 == null) {
        break missingId;
      }

      id = R.id.addPriceIV;
      ImageView addPriceIV = rootView.findViewById(id);
      if (addPriceIV == null) {
        break missingId;
      }

      id = R.id.addPriceIV2;
      ImageView addPriceIV2 = rootView.findViewById(id);
      if (addPriceIV2 == null) {
        break missingId;
      }

      id = R.id.addPriceOco;
      ImageView addPriceOco = rootView.findViewById(id);
      if (addPriceOco == null) {
        break missingId;
      }

      id = R.id.addPriceOco2;
      ImageView addPriceOco2 = rootView.findViewById(id);
      if (addPriceOco2 == null) {
        break missingId;
      }

      id = R.id.addPriceTrigger;
      ImageView addPriceTrigger = rootView.findViewById(id);
      if (addPriceTrigger == null) {
        break missingId;
      }

      id = R.id.addPriceTrigger2;
      ImageView addPriceTrigger2 = rootView.findViewById(id);
      if (addPriceTrigger2 == null) {
        break missingId;
      }

      id = R.id.all_tenth_tv;
      TextView all_tenth_tv = rootView.findViewById(id);
      if (all_tenth_tv == null) {
        break missingId;
      }

      id = R.id.all_tenth_tv2;
      TextView all_tenth_tv2 = rootView.findViewById(id);
      if (all_tenth_tv2 == null) {
        break missingId;
      }

      id = R.id.amountMET;
      MoneyEditText amountMET = rootView.findViewById(id);
      if (amountMET == null) {
        break missingId;
      }

      id = R.id.amountMET2;
      MoneyEditText amountMET2 = rootView.findViewById(id);
      if (amountMET2 == null) {
        break missingId;
      }

      id = R.id.amountMETType;
      AppCompatTextView amountMETType = rootView.findViewById(id);
      if (amountMETType == null) {
        break missingId;
      }

      id = R.id.amountMETType2;
      AppCompatTextView amountMETType2 = rootView.findViewById(id);
      if (amountMETType2 == null) {
        break missingId;
      }

      id = R.id.amountTitleTV;
      TextView amountTitleTV = rootView.findViewById(id);
      if (amountTitleTV == null) {
        break missingId;
      }

      id = R.id.amountTitleTV2;
      TextView amountTitleTV2 = rootView.findViewById(id);
      if (amountTitleTV2 == null) {
        break missingId;
      }

      id = R.id.amountTitleTV3;
      TextView amountTitleTV3 = rootView.findViewById(id);
      if (amountTitleTV3 == null) {
        break missingId;
      }

      id = R.id.appBar_open_orders;
      ConstraintLayout appBar_open_orders = rootView.findViewById(id);
      if (appBar_open_orders == null) {
        break missingId;
      }

      id = R.id.appbar1;
      AppBarLayout appbar1 = rootView.findViewById(id);
      if (appbar1 == null) {
        break missingId;
      }

      id = R.id.appbar_trade;
      AppBarLayout appbar_trade = rootView.findViewById(id);
      if (appbar_trade == null) {
        break missingId;
      }

      id = R.id.bck_tab_buy;
      ImageView bck_tab_buy = rootView.findViewById(id);
      if (bck_tab_buy == null) {
        break missingId;
      }

      id = R.id.bck_tab_buy2;
      ImageView bck_tab_buy2 = rootView.findViewById(id);
      if (bck_tab_buy2 == null) {
        break missingId;
      }

      id = R.id.bck_tab_sell;
      ImageView bck_tab_sell = rootView.findViewById(id);
      if (bck_tab_sell == null) {
        break missingId;
      }

      id = R.id.bck_tab_sell2;
      ImageView bck_tab_sell2 = rootView.findViewById(id);
      if (bck_tab_sell2 == null) {
        break missingId;
      }

      id = R.id.blink;
      ImageView blink = rootView.findViewById(id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.blink2;
      ImageView blink2 = rootView.findViewById(id);
      if (blink2 == null) {
        break missingId;
      }

      id = R.id.blink_open_orders;
      ImageView blink_open_orders = rootView.findViewById(id);
      if (blink_open_orders == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      CardView btn_buy = rootView.findViewById(id);
      if (btn_buy == null) {
        break missingId;
      }

      id = R.id.btn_buy2;
      CardView btn_buy2 = rootView.findViewById(id);
      if (btn_buy2 == null) {
        break missingId;
      }

      id = R.id.btn_deposite;
      AppCompatButton btn_deposite = rootView.findViewById(id);
      if (btn_deposite == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      CardView btn_sell = rootView.findViewById(id);
      if (btn_sell == null) {
        break missingId;
      }

      id = R.id.btn_sell2;
      CardView btn_sell2 = rootView.findViewById(id);
      if (btn_sell2 == null) {
        break missingId;
      }

      id = R.id.buyBalanceTV;
      TextView buyBalanceTV = rootView.findViewById(id);
      if (buyBalanceTV == null) {
        break missingId;
      }

      id = R.id.buyBalanceTV2;
      TextView buyBalanceTV2 = rootView.findViewById(id);
      if (buyBalanceTV2 == null) {
        break missingId;
      }

      id = R.id.buyBalanceTVType;
      TextView buyBalanceTVType = rootView.findViewById(id);
      if (buyBalanceTVType == null) {
        break missingId;
      }

      id = R.id.buyBalanceTVType2;
      TextView buyBalanceTVType2 = rootView.findViewById(id);
      if (buyBalanceTVType2 == null) {
        break missingId;
      }

      id = R.id.buy_view;
      RelativeLayout buy_view = rootView.findViewById(id);
      if (buy_view == null) {
        break missingId;
      }

      id = R.id.buy_view2;
      RelativeLayout buy_view2 = rootView.findViewById(id);
      if (buy_view2 == null) {
        break missingId;
      }

      id = R.id.buysRV;
      RecyclerView buysRV = rootView.findViewById(id);
      if (buysRV == null) {
        break missingId;
      }

      id = R.id.buysRV2;
      RecyclerView buysRV2 = rootView.findViewById(id);
      if (buysRV2 == null) {
        break missingId;
      }

      id = R.id.changeValuesTV;
      TextView changeValuesTV = rootView.findViewById(id);
      if (changeValuesTV == null) {
        break missingId;
      }

      id = R.id.changeValuesTV2;
      TextView changeValuesTV2 = rootView.findViewById(id);
      if (changeValuesTV2 == null) {
        break missingId;
      }

      id = R.id.chart_icon;
      AppCompatImageView chart_icon = rootView.findViewById(id);
      if (chart_icon == null) {
        break missingId;
      }

      id = R.id.checkbox_star;
      AppCompatCheckBox checkbox_star = rootView.findViewById(id);
      if (checkbox_star == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.const_change;
      ConstraintLayout const_change = rootView.findViewById(id);
      if (const_change == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.five_tenth_tv;
      TextView five_tenth_tv = rootView.findViewById(id);
      if (five_tenth_tv == null) {
        break missingId;
      }

      id = R.id.five_tenth_tv2;
      TextView five_tenth_tv2 = rootView.findViewById(id);
      if (five_tenth_tv2 == null) {
        break missingId;
      }

      id = R.id.highLowPriceLayout;
      ConstraintLayout highLowPriceLayout = rootView.findViewById(id);
      if (highLowPriceLayout == null) {
        break missingId;
      }

      id = R.id.highLowPriceLayout2;
      ConstraintLayout highLowPriceLayout2 = rootView.findViewById(id);
      if (highLowPriceLayout2 == null) {
        break missingId;
      }

      id = R.id.ic_info_result;
      AppCompatImageView ic_info_result = rootView.findViewById(id);
      if (ic_info_result == null) {
        break missingId;
      }

      id = R.id.ic_info_result2;
      AppCompatImageView ic_info_result2 = rootView.findViewById(id);
      if (ic_info_result2 == null) {
        break missingId;
      }

      id = R.id.ic_show_type_buy;
      AppCompatImageView ic_show_type_buy = rootView.findViewById(id);
      if (ic_show_type_buy == null) {
        break missingId;
      }

      id = R.id.ic_show_type_buy_sale;
      AppCompatImageView ic_show_type_buy_sale = rootView.findViewById(id);
      if (ic_show_type_buy_sale == null) {
        break missingId;
      }

      id = R.id.ic_show_type_sale;
      AppCompatImageView ic_show_type_sale = rootView.findViewById(id);
      if (ic_show_type_sale == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView img_arrow = rootView.findViewById(id);
      if (img_arrow == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView img_destnation = rootView.findViewById(id);
      if (img_destnation == null) {
        break missingId;
      }

      id = R.id.img_src;
      CircleImageView img_src = rootView.findViewById(id);
      if (img_src == null) {
        break missingId;
      }

      id = R.id.includeButtonBuy;
      // Looked up as a plain View, so any root type of the included layout is accepted at this
      // step.
      View includeButtonBuy = rootView.findViewById(id);
      if (includeButtonBuy == null) {
        break missingId;
      }
      // The included layout is found by its own id and wrapped in its own binding. The field keeps
      // that binding, not the bare View.
      IncludeButtonBinding binding_includeButtonBuy = IncludeButtonBinding.bind(includeButtonBuy);

      id = R.id.includeButtonBuy2;
      View includeButtonBuy2 = rootView.findViewById(id);
      if (includeButtonBuy2 == null) {
        break missingId;
      }
      IncludeButtonBinding binding_includeButtonBuy2 = IncludeButtonBinding.bind(includeButtonBuy2);

      id = R.id.includeButtonSell;
      View includeButtonSell = rootView.findViewById(id);
      if (includeButtonSell == null) {
        break missingId;
      }
      IncludeButtonBinding binding_includeButtonSell = IncludeButtonBinding.bind(includeButtonSell);

      id = R.id.includeButtonSell2;
      View includeButtonSell2 = rootView.findViewById(id);
      if (includeButtonSell2 == null) {
        break missingId;
      }
      IncludeButtonBinding binding_includeButtonSell2 = IncludeButtonBinding.bind(includeButtonSell2);

      id = R.id.info_show_type;
      AppCompatImageView info_show_type = rootView.findViewById(id);
      if (info_show_type == null) {
        break missingId;
      }

      id = R.id.info_show_type2;
      AppCompatImageView info_show_type2 = rootView.findViewById(id);
      if (info_show_type2 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_empty_open_order;
      LinearLayout layout_empty_open_order = rootView.findViewById(id);
      if (layout_empty_open_order == null) {
        break missingId;
      }

      id = R.id.layout_empty_user_wallet;
      LinearLayout layout_empty_user_wallet = rootView.findViewById(id);
      if (layout_empty_user_wallet == null) {
        break missingId;
      }

      id = R.id.layout_open_order;
      ConstraintLayout layout_open_order = rootView.findViewById(id);
      if (layout_open_order == null) {
        break missingId;
      }

      id = R.id.layout_select;
      RelativeLayout layout_select = rootView.findViewById(id);
      if (layout_select == null) {
        break missingId;
      }

      id = R.id.layout_wallet;
      ConstraintLayout layout_wallet = rootView.findViewById(id);
      if (layout_wallet == null) {
        break missingId;
      }

      id = R.id.lbl_limit_oco;
      TextView lbl_limit_oco = rootView.findViewById(id);
      if (lbl_limit_oco == null) {
        break missingId;
      }

      id = R.id.lbl_limit_oco_2;
      TextView lbl_limit_oco_2 = rootView.findViewById(id);
      if (lbl_limit_oco_2 == null) {
        break missingId;
      }

      id = R.id.lbl_stop_limit_oco;
      TextView lbl_stop_limit_oco = rootView.findViewById(id);
      if (lbl_stop_limit_oco == null) {
        break missingId;
      }

      id = R.id.lbl_stop_limit_oco_2;
      TextView lbl_stop_limit_oco_2 = rootView.findViewById(id);
      if (lbl_stop_limit_oco_2 == null) {
        break missingId;
      }

      id = R.id.limit_order;
      AppCompatTextView limit_order = rootView.findViewById(id);
      if (limit_order == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login2;
      AppCompatButton login2 = rootView.findViewById(id);
      if (login2 == null) {
        break missingId;
      }

      id = R.id.main_market_toolbar_horizontal;
      LinearLayout main_market_toolbar_horizontal = rootView.findViewById(id);
      if (main_market_toolbar_horizontal == null) {
        break missingId;
      }

      id = R.id.main_market_toolbar_vertical;
      LinearLayout main_market_toolbar_vertical = rootView.findViewById(id);
      if (main_market_toolbar_vertical == null) {
        break missingId;
      }

      id = R.id.marketDetail;
      ConstraintLayout marketDetail = rootView.findViewById(id);
      if (marketDetail == null) {
        break missingId;
      }

      id = R.id.market_order;
      AppCompatTextView market_order = rootView.findViewById(id);
      if (market_order == null) {
        break missingId;
      }

      id = R.id.marketPairTV;
      TextView marketPairTV = rootView.findViewById(id);
      if (marketPairTV == null) {
        break missingId;
      }

      id = R.id.marketPriceTV;
      TextView marketPriceTV = rootView.findViewById(id);
      if (marketPriceTV == null) {
        break missingId;
      }

      id = R.id.marketPriceTV2;
      TextView marketPriceTV2 = rootView.findViewById(id);
      if (marketPriceTV2 == null) {
        break missingId;
      }

      id = R.id.minimum_purchase_type;
      TextView minimum_purchase_type = rootView.findViewById(id);
      if (minimum_purchase_type == null) {
        break missingId;
      }

      id = R.id.minimum_purchase_type2;
      TextView minimum_purchase_type2 = rootView.findViewById(id);
      if (minimum_purchase_type2 == null) {
        break missingId;
      }

      id = R.id.minimum_purchase_value;
      TextView minimum_purchase_value = rootView.findViewById(id);
      if (minimum_purchase_value == null) {
        break missingId;
      }

      id = R.id.minimum_purchase_value2;
      TextView minimum_purchase_value2 = rootView.findViewById(id);
      if (minimum_purchase_value2 == null) {
        break missingId;
      }

      id = R.id.minimum_sell_type;
      TextView minimum_sell_type = rootView.findViewById(id);
      if (minimum_sell_type == null) {
        break missingId;
      }

      id = R.id.minimum_sell_type2;
      TextView minimum_sell_type2 = rootView.findViewById(id);
      if (minimum_sell_type2 == null) {
        break missingId;
      }

      id = R.id.minimum_sell_value;
      TextView minimum_sell_value = rootView.findViewById(id);
      if (minimum_sell_value == null) {
        break missingId;
      }

      id = R.id.minimum_sell_value2;
      TextView minimum_sell_value2 = rootView.findViewById(id);
      if (minimum_sell_value2 == null) {
        break missingId;
      }

      id = R.id.nested_open_orders_bar;
      NestedScrollView nested_open_orders_bar = rootView.findViewById(id);
      if (nested_open_orders_bar == null) {
        break missingId;
      }

      id = R.id.oco;
      AppCompatTextView oco = rootView.findViewById(id);
      if (oco == null) {
        break missingId;
      }

      id = R.id.ocoMET;
      MoneyEditText ocoMET = rootView.findViewById(id);
      if (ocoMET == null) {
        break missingId;
      }

      id = R.id.ocoMET2;
      MoneyEditText ocoMET2 = rootView.findViewById(id);
      if (ocoMET2 == null) {
        break missingId;
      }

      id = R.id.ocoMETType;
      AppCompatTextView ocoMETType = rootView.findViewById(id);
      if (ocoMETType == null) {
        break missingId;
      }

      id = R.id.ocoMETType2;
      AppCompatTextView ocoMETType2 = rootView.findViewById(id);
      if (ocoMETType2 == null) {
        break missingId;
      }

      id = R.id.onClickMarketStat;
      View onClickMarketStat = rootView.findViewById(id);
      if (onClickMarketStat == null) {
        break missingId;
      }

      id = R.id.one_tenth_tv;
      TextView one_tenth_tv = rootView.findViewById(id);
      if (one_tenth_tv == null) {
        break missingId;
      }

      id = R.id.one_tenth_tv2;
      TextView one_tenth_tv2 = rootView.findViewById(id);
      if (one_tenth_tv2 == null) {
        break missingId;
      }

      id = R.id.open_orders_counter1;
      TextView open_orders_counter1 = rootView.findViewById(id);
      if (open_orders_counter1 == null) {
        break missingId;
      }

      id = R.id.open_orders_counter2;
      TextView open_orders_counter2 = rootView.findViewById(id);
      if (open_orders_counter2 == null) {
        break missingId;
      }

      id = R.id.open_orders_counter3;
      TextView open_orders_counter3 = rootView.findViewById(id);
      if (open_orders_counter3 == null) {
        break missingId;
      }

      id = R.id.openOrdersTV;
      TextView openOrdersTV = rootView.findViewById(id);
      if (openOrdersTV == null) {
        break missingId;
      }

      id = R.id.openOrdersTV2;
      TextView openOrdersTV2 = rootView.findViewById(id);
      if (openOrdersTV2 == null) {
        break missingId;
      }

      id = R.id.orderHistoryTV;
      AppCompatImageView orderHistoryTV = rootView.findViewById(id);
      if (orderHistoryTV == null) {
        break missingId;
      }

      id = R.id.persianDstTV;
      MaterialTextView persianDstTV = rootView.findViewById(id);
      if (persianDstTV == null) {
        break missingId;
      }

      id = R.id.persianSrcTV;
      MaterialTextView persianSrcTV = rootView.findViewById(id);
      if (persianSrcTV == null) {
        break missingId;
      }

      id = R.id.priceDifferenceNoticeTV;
      TextView priceDifferenceNoticeTV = rootView.findViewById(id);
      if (priceDifferenceNoticeTV == null) {
        break missingId;
      }

      id = R.id.priceDifferenceNoticeTV2;
      TextView priceDifferenceNoticeTV2 = rootView.findViewById(id);
      if (priceDifferenceNoticeTV2 == null) {
        break missingId;
      }

      id = R.id.priceMET;
      MoneyEditText priceMET = rootView.findViewById(id);
      if (priceMET == null) {
        break missingId;
      }

      id = R.id.priceMET2;
      MoneyEditText priceMET2 = rootView.findViewById(id);
      if (priceMET2 == null) {
        break missingId;
      }

      id = R.id.priceMETType;
      AppCompatTextView priceMETType = rootView.findViewById(id);
      if (priceMETType == null) {
        break missingId;
      }

      id = R.id.priceMETType2;
      AppCompatTextView priceMETType2 = rootView.findViewById(id);
      if (priceMETType2 == null) {
        break missingId;
      }

      id = R.id.priceTitleTV;
      TextView priceTitleTV = rootView.findViewById(id);
      if (priceTitleTV == null) {
        break missingId;
      }

      id = R.id.priceTitleTV2;
      TextView priceTitleTV2 = rootView.findViewById(id);
      if (priceTitleTV2 == null) {
        break missingId;
      }

      id = R.id.priceTitleTV3;
      TextView priceTitleTV3 = rootView.findViewById(id);
      if (priceTitleTV3 == null) {
        break missingId;
      }

      id = R.id.progress_cancel_all;
      ProgressBar progress_cancel_all = rootView.findViewById(id);
      if (progress_cancel_all == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_oco;
      RelativeLayout rl_oco = rootView.findViewById(id);
      if (rl_oco == null) {
        break missingId;
      }

      id = R.id.rl_oco_2;
      RelativeLayout rl_oco_2 = rootView.findViewById(id);
      if (rl_oco_2 == null) {
        break missingId;
      }

      id = R.id.rl_trigger;
      RelativeLayout rl_trigger = rootView.findViewById(id);
      if (rl_trigger == null) {
        break missingId;
      }

      id = R.id.rl_trigger_2;
      RelativeLayout rl_trigger_2 = rootView.findViewById(id);
      if (rl_trigger_2 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sellBalanceTV;
      TextView sellBalanceTV = rootView.findViewById(id);
      if (sellBalanceTV == null) {
        break missingId;
      }

      id = R.id.sellBalanceTV2;
      TextView sellBalanceTV2 = rootView.findViewById(id);
      if (sellBalanceTV2 == null) {
        break missingId;
      }

      id = R.id.sellBalanceTVType;
      TextView sellBalanceTVType = rootView.findViewById(id);
      if (sellBalanceTVType == null) {
        break missingId;
      }

      id = R.id.sellBalanceTVType2;
      TextView sellBalanceTVType2 = rootView.findViewById(id);
      if (sellBalanceTVType2 == null) {
        break missingId;
      }

      id = R.id.sellView;
      RelativeLayout sellView = rootView.findViewById(id);
      if (sellView == null) {
        break missingId;
      }

      id = R.id.sellView2;
      RelativeLayout sellView2 = rootView.findViewById(id);
      if (sellView2 == null) {
        break missingId;
      }

      id = R.id.sellsRV;
      RecyclerView sellsRV = rootView.findViewById(id);
      if (sellsRV == null) {
        break missingId;
      }

      id = R.id.sellsRV2;
      RecyclerView sellsRV2 = rootView.findViewById(id);
      if (sellsRV2 == null) {
        break missingId;
      }

      id = R.id.setting;
      AppCompatImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.shimmerFL;
      ShimmerFrameLayout shimmerFL = rootView.findViewById(id);
      if (shimmerFL == null) {
        break missingId;
      }

      id = R.id.show_type_layout;
      ConstraintLayout show_type_layout = rootView.findViewById(id);
      if (show_type_layout == null) {
        break missingId;
      }

      id = R.id.stop_limit;
      AppCompatTextView stop_limit = rootView.findViewById(id);
      if (stop_limit == null) {
        break missingId;
      }

      id = R.id.stop_market;
      AppCompatTextView stop_market = rootView.findViewById(id);
      if (stop_market == null) {
        break missingId;
      }

      id = R.id.subAmountIV;
      ImageView subAmountIV = rootView.findViewById(id);
      if (subAmountIV == null) {
        break missingId;
      }

      id = R.id.subAmountIV2;
      ImageView subAmountIV2 = rootView.findViewById(id);
      if (subAmountIV2 == null) {
        break missingId;
      }

      id = R.id.subPriceIV;
      ImageView subPriceIV = rootView.findViewById(id);
      if (subPriceIV == null) {
        break missingId;
      }

      id = R.id.subPriceIV2;
      ImageView subPriceIV2 = rootView.findViewById(id);
      if (subPriceIV2 == null) {
        break missingId;
      }

      id = R.id.subPriceOcoIV;
      ImageView subPriceOcoIV = rootView.findViewById(id);
      // Lookups run in a fixed order. The order only decides which id gets reported when several
      // views are missing at once.
      if (subPriceOcoIV == null) {
        break missingId;
      }

      id = R.id.subPriceOcoIV2;
      ImageView subPriceOcoIV2 = rootView.findViewById(id);
      if (subPriceOcoIV2 == null) {
        break missingId;
      }

      id = R.id.subPriceTriggerIV;
      ImageView subPriceTriggerIV = rootView.findViewById(id);
      if (subPriceTriggerIV == null) {
        break missingId;
      }

      id = R.id.subPriceTriggerIVIV2;
      ImageView subPriceTriggerIVIV2 = rootView.findViewById(id);
      if (subPriceTriggerIVIV2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this becomes the same object that getRoot returns. A
      // root that is not a SwipeRefreshLayout throws ClassCastException here, but only if every
      // earlier lookup succeeded. A missing earlier view is reported first.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tab_buy;
      ConstraintLayout tab_buy = rootView.findViewById(id);
      if (tab_buy == null) {
        break missingId;
      }

      id = R.id.tab_buy2;
      ConstraintLayout tab_buy2 = rootView.findViewById(id);
      if (tab_buy2 == null) {
        break missingId;
      }

      id = R.id.tab_line_open_orders;
      View tab_line_open_orders = rootView.findViewById(id);
      if (tab_line_open_orders == null) {
        break missingId;
      }

      id = R.id.tab_line_wallets;
      View tab_line_wallets = rootView.findViewById(id);
      if (tab_line_wallets == null) {
        break missingId;
      }

      id = R.id.tab_open_orders;
      AppCompatTextView tab_open_orders = rootView.findViewById(id);
      if (tab_open_orders == null) {
        break missingId;
      }

      id = R.id.tab_sell;
      ConstraintLayout tab_sell = rootView.findViewById(id);
      if (tab_sell == null) {
        break missingId;
      }

      id = R.id.tab_sell2;
      ConstraintLayout tab_sell2 = rootView.findViewById(id);
      if (tab_sell2 == null) {
        break missingId;
      }

      id = R.id.tab_wallets;
      AppCompatTextView tab_wallets = rootView.findViewById(id);
      if (tab_wallets == null) {
        break missingId;
      }

      id = R.id.testnetNoticeTV;
      TextView testnetNoticeTV = rootView.findViewById(id);
      if (testnetNoticeTV == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView text_help = rootView.findViewById(id);
      if (text_help == null) {
        break missingId;
      }

      id = R.id.text_minimum_sell_title;
      TextView text_minimum_sell_title = rootView.findViewById(id);
      if (text_minimum_sell_title == null) {
        break missingId;
      }

      id = R.id.text_minimum_sell_title2;
      TextView text_minimum_sell_title2 = rootView.findViewById(id);
      if (text_minimum_sell_title2 == null) {
        break missingId;
      }

      id = R.id.text_minimum_title;
      TextView text_minimum_title = rootView.findViewById(id);
      if (text_minimum_title == null) {
        break missingId;
      }

      id = R.id.text_minimum_title2;
      TextView text_minimum_title2 = rootView.findViewById(id);
      if (text_minimum_title2 == null) {
        break missingId;
      }

      id = R.id.text_null;
      TextView text_null = rootView.findViewById(id);
      if (text_null == null) {
        break missingId;
      }

      id = R.id.text_null_body;
      TextView text_null_body = rootView.findViewById(id);
      if (text_null_body == null) {
        break missingId;
      }

      id = R.id.text_null_title;
      TextView text_null_title = rootView.findViewById(id);
      if (text_null_title == null) {
        break missingId;
      }

      id = R.id.text_total_sell_title;
      TextView text_total_sell_title = rootView.findViewById(id);
      if (text_total_sell_title == null) {
        break missingId;
      }

      id = R.id.text_total_sell_title2;
      TextView text_total_sell_title2 = rootView.findViewById(id);
      if (text_total_sell_title2 == null) {
        break missingId;
      }

      id = R.id.text_total_title;
      TextView text_total_title = rootView.findViewById(id);
      if (text_total_title == null) {
        break missingId;
      }

      id = R.id.text_total_title2;
      TextView text_total_title2 = rootView.findViewById(id);
      if (text_total_title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalMET;
      MoneyEditText totalMET = rootView.findViewById(id);
      if (totalMET == null) {
        break missingId;
      }

      id = R.id.totalMET2;
      MoneyEditText totalMET2 = rootView.findViewById(id);
      if (totalMET2 == null) {
        break missingId;
      }

      id = R.id.totalMETType;
      AppCompatTextView totalMETType = rootView.findViewById(id);
      if (totalMETType == null) {
        break missingId;
      }

      id = R.id.totalMETType2;
      AppCompatTextView totalMETType2 = rootView.findViewById(id);
      if (totalMETType2 == null) {
        break missingId;
      }

      id = R.id.tradeTypeSpinner;
      Spinner tradeTypeSpinner = rootView.findViewById(id);
      if (tradeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.triggerMET;
      MoneyEditText triggerMET = rootView.findViewById(id);
      if (triggerMET == null) {
        break missingId;
      }

      id = R.id.triggerMET2;
      MoneyEditText triggerMET2 = rootView.findViewById(id);
      if (triggerMET2 == null) {
        break missingId;
      }

      id = R.id.triggerMETType;
      AppCompatTextView triggerMETType = rootView.findViewById(id);
      if (triggerMETType == null) {
        break missingId;
      }

      id = R.id.triggerMETType2;
      AppCompatTextView triggerMETType2 = rootView.findViewById(id);
      if (triggerMETType2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_orders;
      TextView tv_cancel_orders = rootView.findViewById(id);
      if (tv_cancel_orders == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tv_last_price = rootView.findViewById(id);
      if (tv_last_price == null) {
        break missingId;
      }

      id = R.id.two_tenth_tv;
      TextView two_tenth_tv = rootView.findViewById(id);
      if (two_tenth_tv == null) {
        break missingId;
      }

      id = R.id.two_tenth_tv2;
      TextView two_tenth_tv2 = rootView.findViewById(id);
      if (two_tenth_tv2 == null) {
        break missingId;
      }

      id = R.id.txt_change;
      TextView txt_change = rootView.findViewById(id);
      if (txt_change == null) {
        break missingId;
      }

      id = R.id.vertical_layout;
      LinearLayout vertical_layout = rootView.findViewById(id);
      if (vertical_layout == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view_add;
      View view_add = rootView.findViewById(id);
      if (view_add == null) {
        break missingId;
      }

      id = R.id.view_add2;
      View view_add2 = rootView.findViewById(id);
      if (view_add2 == null) {
        break missingId;
      }

      id = R.id.viewAddPrice;
      View viewAddPrice = rootView.findViewById(id);
      if (viewAddPrice == null) {
        break missingId;
      }

      id = R.id.viewAddPrice2;
      View viewAddPrice2 = rootView.findViewById(id);
      if (viewAddPrice2 == null) {
        break missingId;
      }

      id = R.id.viewAddPriceOco;
      View viewAddPriceOco = rootView.findViewById(id);
      if (viewAddPriceOco == null) {
        break missingId;
      }

      id = R.id.viewAddPriceOco2;
      View viewAddPriceOco2 = rootView.findViewById(id);
      if (viewAddPriceOco2 == null) {
        break missingId;
      }

      id = R.id.viewAddPriceTrigger;
      View viewAddPriceTrigger = rootView.findViewById(id);
      if (viewAddPriceTrigger == null) {
        break missingId;
      }

      id = R.id.viewAddPriceTrigger2;
      View viewAddPriceTrigger2 = rootView.findViewById(id);
      if (viewAddPriceTrigger2 == null) {
        break missingId;
      }

      id = R.id.view_limit_order;
      View view_limit_order = rootView.findViewById(id);
      if (view_limit_order == null) {
        break missingId;
      }

      id = R.id.view_market_order;
      View view_market_order = rootView.findViewById(id);
      if (view_market_order == null) {
        break missingId;
      }

      id = R.id.view_OCO;
      View view_OCO = rootView.findViewById(id);
      if (view_OCO == null) {
        break missingId;
      }

      id = R.id.view_stop_limit;
      View view_stop_limit = rootView.findViewById(id);
      if (view_stop_limit == null) {
        break missingId;
      }

      id = R.id.view_stop_market;
      View view_stop_market = rootView.findViewById(id);
      if (view_stop_market == null) {
        break missingId;
      }

      id = R.id.view_sub;
      View view_sub = rootView.findViewById(id);
      if (view_sub == null) {
        break missingId;
      }

      id = R.id.view_sub2;
      View view_sub2 = rootView.findViewById(id);
      if (view_sub2 == null) {
        break missingId;
      }

      id = R.id.viewSubPrice;
      View viewSubPrice = rootView.findViewById(id);
      if (viewSubPrice == null) {
        break missingId;
      }

      id = R.id.viewSubPrice2;
      View viewSubPrice2 = rootView.findViewById(id);
      if (viewSubPrice2 == null) {
        break missingId;
      }

      id = R.id.viewSubPriceOco;
      View viewSubPriceOco = rootView.findViewById(id);
      if (viewSubPriceOco == null) {
        break missingId;
      }

      id = R.id.viewSubPriceOco2;
      View viewSubPriceOco2 = rootView.findViewById(id);
      if (viewSubPriceOco2 == null) {
        break missingId;
      }

      id = R.id.viewSubPriceTrigger;
      View viewSubPriceTrigger = rootView.findViewById(id);
      if (viewSubPriceTrigger == null) {
        break missingId;
      }

      id = R.id.viewSubPriceTrigger2;
      View viewSubPriceTrigger2 = rootView.findViewById(id);
      if (viewSubPriceTrigger2 == null) {
        break missingId;
      }

      id = R.id.wallet_recycler;
      RecyclerView wallet_recycler = rootView.findViewById(id);
      if (wallet_recycler == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.market_selector;
      LinearLayout marketSelector = rootView.findViewById(id);
      if (marketSelector == null) {
        break missingId;
      }

      id = R.id.base_icon;
      ImageView baseIcon = rootView.findViewById(id);
      if (baseIcon == null) {
        break missingId;
      }

      id = R.id.quote_icon;
      ImageView quoteIcon = rootView.findViewById(id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.market_title;
      TextView marketTitle = rootView.findViewById(id);
      if (marketTitle == null) {
        break missingId;
      }

      id = R.id.base_currency_name;
      TextView baseCurrencyName = rootView.findViewById(id);
      if (baseCurrencyName == null) {
        break missingId;
      }

      id = R.id.quote_currency_name;
      TextView quoteCurrencyName = rootView.findViewById(id);
      if (quoteCurrencyName == null) {
        break missingId;
      }

      id = R.id.day_change_layout;
      LinearLayout dayChangeLayout = rootView.findViewById(id);
      if (dayChangeLayout == null) {
        break missingId;
      }

      id = R.id.day_change_text;
      TextView dayChangeText = rootView.findViewById(id);
      if (dayChangeText == null) {
        break missingId;
      }

      id = R.id.favorite_check_box;
      AppCompatCheckBox favoriteCheckBox = rootView.findViewById(id);
      if (favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.last_price_text;
      TextView lastPriceText = rootView.findViewById(id);
      if (lastPriceText == null) {
        break missingId;
      }

      id = R.id.analysis_button;
      ImageView analysisButton = rootView.findViewById(id);
      if (analysisButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.customize_button;
      ImageView customizeButton = rootView.findViewById(id);
      if (customizeButton == null) {
        break missingId;
      }

      id = R.id.order_history_button;
      ImageView orderHistoryButton = rootView.findViewById(id);
      if (orderHistoryButton == null) {
        break missingId;
      }

      id = R.id.top_bar_action;
      View topBarAction = rootView.findViewById(id);
      if (topBarAction == null) {
        break missingId;
      }

      id = R.id.all_book_tab;
      ImageView allBookTab = rootView.findViewById(id);
      if (allBookTab == null) {
        break missingId;
      }

      id = R.id.buy_book_tab;
      ImageView buyBookTab = rootView.findViewById(id);
      if (buyBookTab == null) {
        break missingId;
      }

      id = R.id.sell_book_tab;
      ImageView sellBookTab = rootView.findViewById(id);
      if (sellBookTab == null) {
        break missingId;
      }

      id = R.id.blink_icon_order_book;
      ImageView blinkIconOrderBook = rootView.findViewById(id);
      if (blinkIconOrderBook == null) {
        break missingId;
      }

      id = R.id.horizontal_layout;
      LinearLayout horizontalLayout = rootView.findViewById(id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.limit_tab;
      AppCompatTextView limitTab = rootView.findViewById(id);
      if (limitTab == null) {
        break missingId;
      }

      id = R.id.limit_tab_indicator;
      View limitTabIndicator = rootView.findViewById(id);
      if (limitTabIndicator == null) {
        break missingId;
      }

      id = R.id.market_tab;
      AppCompatTextView marketTab = rootView.findViewById(id);
      if (marketTab == null) {
        break missingId;
      }

      id = R.id.market_tab_indicator;
      View marketTabIndicator = rootView.findViewById(id);
      if (marketTabIndicator == null) {
        break missingId;
      }

      id = R.id.stop_limit_tab;
      AppCompatTextView stopLimitTab = rootView.findViewById(id);
      if (stopLimitTab == null) {
        break missingId;
      }

      id = R.id.stop_limit_tab_indicator;
      View stopLimitTabIndicator = rootView.findViewById(id);
      if (stopLimitTabIndicator == null) {
        break missingId;
      }

      id = R.id.stop_market_tab;
      AppCompatTextView stopMarketTab = rootView.findViewById(id);
      if (stopMarketTab == null) {
        break missingId;
      }

      id = R.id.stop_market_tab_indicator;
      View stopMarketTabIndicator = rootView.findViewById(id);
      if (stopMarketTabIndicator == null) {
        break missingId;
      }

      id = R.id.oco_tab;
      AppCompatTextView ocoTab = rootView.findViewById(id);
      if (ocoTab == null) {
        break missingId;
      }

      id = R.id.oco_tab_indicator;
      View ocoTabIndicator = rootView.findViewById(id);
      if (ocoTabIndicator == null) {
        break missingId;
      }

      id = R.id.order_type_info_button_horizontal;
      ImageView orderTypeInfoButtonHorizontal = rootView.findViewById(id);
      if (orderTypeInfoButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_side_tab_horizontal;
      TextView buySideTabHorizontal = rootView.findViewById(id);
      if (buySideTabHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_arrow_horizontal;
      ImageView buyArrowHorizontal = rootView.findViewById(id);
      if (buyArrowHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_indicator_horizontal;
      View buyIndicatorHorizontal = rootView.findViewById(id);
      if (buyIndicatorHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_side_tab_horizontal;
      TextView sellSideTabHorizontal = rootView.findViewById(id);
      if (sellSideTabHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_arrow_horizontal;
      ImageView sellArrowHorizontal = rootView.findViewById(id);
      if (sellArrowHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_indicator_horizontal;
      View sellIndicatorHorizontal = rootView.findViewById(id);
      if (sellIndicatorHorizontal == null) {
        break missingId;
      }

      id = R.id.blink_icon_horizontal;
      ImageView blinkIconHorizontal = rootView.findViewById(id);
      if (blinkIconHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_layout_horizontal;
      LinearLayout stopPriceLayoutHorizontal = rootView.findViewById(id);
      if (stopPriceLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_input_layout_horizontal;
      TextInputLayout stopPriceInputLayoutHorizontal = rootView.findViewById(id);
      if (stopPriceInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_input_horizontal;
      MoneyEditText stopPriceInputHorizontal = rootView.findViewById(id);
      if (stopPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.price_title_horizontal;
      TextView priceTitleHorizontal = rootView.findViewById(id);
      if (priceTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.price_label_horizontal;
      TextView priceLabelHorizontal = rootView.findViewById(id);
      if (priceLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.price_minus_button_horizontal;
      ImageView priceMinusButtonHorizontal = rootView.findViewById(id);
      if (priceMinusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.price_input_layout_horizontal;
      TextInputLayout priceInputLayoutHorizontal = rootView.findViewById(id);
      if (priceInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.price_input_horizontal;
      MoneyEditText priceInputHorizontal = rootView.findViewById(id);
      if (priceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.price_currency_label_horizontal;
      TextView priceCurrencyLabelHorizontal = rootView.findViewById(id);
      if (priceCurrencyLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.price_plus_button_horizontal;
      ImageView pricePlusButtonHorizontal = rootView.findViewById(id);
      if (pricePlusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.market_price_layout_horizontal;
      LinearLayout marketPriceLayoutHorizontal = rootView.findViewById(id);
      if (marketPriceLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_layout_horizontal;
      LinearLayout ocoLayoutHorizontal = rootView.findViewById(id);
      if (ocoLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_label_horizontal;
      TextView ocoLabelHorizontal = rootView.findViewById(id);
      if (ocoLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_input_layout_horizontal;
      LinearLayout ocoInputLayoutHorizontal = rootView.findViewById(id);
      if (ocoInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_price_input_layout_horizontal;
      TextInputLayout ocoPriceInputLayoutHorizontal = rootView.findViewById(id);
      if (ocoPriceInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_price_input_horizontal;
      MoneyEditText ocoPriceInputHorizontal = rootView.findViewById(id);
      if (ocoPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_title_horizontal;
      TextView amountTitleHorizontal = rootView.findViewById(id);
      if (amountTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_minus_button_horizontal;
      ImageView amountMinusButtonHorizontal = rootView.findViewById(id);
      if (amountMinusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_input_layout_horizontal;
      TextInputLayout amountInputLayoutHorizontal = rootView.findViewById(id);
      if (amountInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_input_horizontal;
      MoneyEditText amountInputHorizontal = rootView.findViewById(id);
      if (amountInputHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_plus_button_horizontal;
      ImageView amountPlusButtonHorizontal = rootView.findViewById(id);
      if (amountPlusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.total_input_layout_horizontal;
      TextInputLayout totalInputLayoutHorizontal = rootView.findViewById(id);
      if (totalInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.total_input_horizontal;
      MoneyEditText totalInputHorizontal = rootView.findViewById(id);
      if (totalInputHorizontal == null) {
        break missingId;
      }

      id = R.id.market_total_layout_horizontal;
      LinearLayout marketTotalLayoutHorizontal = rootView.findViewById(id);
      if (marketTotalLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.price_difference_text_horizontal;
      TextView priceDifferenceTextHorizontal = rootView.findViewById(id);
      if (priceDifferenceTextHorizontal == null) {
        break missingId;
      }

      id = R.id.price_difference_warning_horizontal;
      ImageView priceDifferenceWarningHorizontal = rootView.findViewById(id);
      if (priceDifferenceWarningHorizontal == null) {
        break missingId;
      }

      id = R.id.percent10_button_horizontal;
      TextView percent10ButtonHorizontal = rootView.findViewById(id);
      if (percent10ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.percent20_button_horizontal;
      TextView percent20ButtonHorizontal = rootView.findViewById(id);
      if (percent20ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.percent50_button_horizontal;
      TextView percent50ButtonHorizontal = rootView.findViewById(id);
      if (percent50ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.percent100_button_horizontal;
      TextView percent100ButtonHorizontal = rootView.findViewById(id);
      if (percent100ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.quote_balance_label_horizontal;
      TextView quoteBalanceLabelHorizontal = rootView.findViewById(id);
      if (quoteBalanceLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.quote_balance_value_horizontal;
      TextView quoteBalanceValueHorizontal = rootView.findViewById(id);
      if (quoteBalanceValueHorizontal == null) {
        break missingId;
      }

      id = R.id.quote_balance_currency_horizontal;
      TextView quoteBalanceCurrencyHorizontal = rootView.findViewById(id);
      if (quoteBalanceCurrencyHorizontal == null) {
        break missingId;
      }

      id = R.id.add_quote_balance_button_horizontal;
      ImageView addQuoteBalanceButtonHorizontal = rootView.findViewById(id);
      if (addQuoteBalanceButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.base_balance_label_horizontal;
      TextView baseBalanceLabelHorizontal = rootView.findViewById(id);
      if (baseBalanceLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.base_balance_value_horizontal;
      TextView baseBalanceValueHorizontal = rootView.findViewById(id);
      if (baseBalanceValueHorizontal == null) {
        break missingId;
      }

      id = R.id.base_balance_currency_horizontal;
      TextView baseBalanceCurrencyHorizontal = rootView.findViewById(id);
      if (baseBalanceCurrencyHorizontal == null) {
        break missingId;
      }

      id = R.id.add_base_balance_button_horizontal;
      ImageView addBaseBalanceButtonHorizontal = rootView.findViewById(id);
      if (addBaseBalanceButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.min_order_value_horizontal;
      TextView minOrderValueHorizontal = rootView.findViewById(id);
      if (minOrderValueHorizontal == null) {
        break missingId;
      }

      id = R.id.min_order_unit_horizontal;
      TextView minOrderUnitHorizontal = rootView.findViewById(id);
      if (minOrderUnitHorizontal == null) {
        break missingId;
      }

      id = R.id.min_sell_order_value_horizontal;
      TextView minSellOrderValueHorizontal = rootView.findViewById(id);
      if (minSellOrderValueHorizontal == null) {
        break missingId;
      }

      id = R.id.min_sell_order_unit_horizontal;
      TextView minSellOrderUnitHorizontal = rootView.findViewById(id);
      if (minSellOrderUnitHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_button_horizontal;
      FrameLayout buyButtonHorizontal = rootView.findViewById(id);
      if (buyButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_button_content_horizontal;
      View buyButtonContentHorizontal = rootView.findViewById(id);
      if (buyButtonContentHorizontal == null) {
        break missingId;
      }
      IncludeButtonBinding binding_buyButtonContentHorizontal = IncludeButtonBinding.bind(buyButtonContentHorizontal);

      id = R.id.sell_button_horizontal;
      FrameLayout sellButtonHorizontal = rootView.findViewById(id);
      if (sellButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_button_content_horizontal;
      View sellButtonContentHorizontal = rootView.findViewById(id);
      if (sellButtonContentHorizontal == null) {
        break missingId;
      }
      IncludeButtonBinding binding_sellButtonContentHorizontal = IncludeButtonBinding.bind(sellButtonContentHorizontal);

      id = R.id.login_button_horizontal;
      MaterialButton loginButtonHorizontal = rootView.findViewById(id);
      if (loginButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_order_book_list_horizontal;
      RecyclerView sellOrderBookListHorizontal = rootView.findViewById(id);
      if (sellOrderBookListHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_order_book_list_horizontal;
      RecyclerView buyOrderBookListHorizontal = rootView.findViewById(id);
      if (buyOrderBookListHorizontal == null) {
        break missingId;
      }

      id = R.id.first_tab;
      TextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.first_tab_indicator;
      View firstTabIndicator = rootView.findViewById(id);
      if (firstTabIndicator == null) {
        break missingId;
      }

      id = R.id.second_tab;
      TextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.second_tab_indicator;
      View secondTabIndicator = rootView.findViewById(id);
      if (secondTabIndicator == null) {
        break missingId;
      }

      id = R.id.first_tab_content;
      LinearLayout firstTabContent = rootView.findViewById(id);
      if (firstTabContent == null) {
        break missingId;
      }

      id = R.id.empty_open_orders_layout;
      LinearLayout emptyOpenOrdersLayout = rootView.findViewById(id);
      if (emptyOpenOrdersLayout == null) {
        break missingId;
      }

      id = R.id.empty_open_orders_text;
      TextView emptyOpenOrdersText = rootView.findViewById(id);
      if (emptyOpenOrdersText == null) {
        break missingId;
      }

      id = R.id.open_orders_layout;
      LinearLayout openOrdersLayout = rootView.findViewById(id);
      if (openOrdersLayout == null) {
        break missingId;
      }

      id = R.id.open_orders_count;
      TextView openOrdersCount = rootView.findViewById(id);
      if (openOrdersCount == null) {
        break missingId;
      }

      id = R.id.cancel_all_button;
      TextView cancelAllButton = rootView.findViewById(id);
      if (cancelAllButton == null) {
        break missingId;
      }

      id = R.id.cancel_all_progress;
      ProgressBar cancelAllProgress = rootView.findViewById(id);
      if (cancelAllProgress == null) {
        break missingId;
      }

      id = R.id.open_orders_list;
      RecyclerView openOrdersList = rootView.findViewById(id);
      if (openOrdersList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ShimmerFrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.second_tab_content;
      LinearLayout secondTabContent = rootView.findViewById(id);
      if (secondTabContent == null) {
        break missingId;
      }

      id = R.id.empty_wallets_layout;
      LinearLayout emptyWalletsLayout = rootView.findViewById(id);
      if (emptyWalletsLayout == null) {
        break missingId;
      }

      id = R.id.empty_wallets_text;
      TextView emptyWalletsText = rootView.findViewById(id);
      if (emptyWalletsText == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      MaterialButton depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.wallets_list;
      RecyclerView walletsList = rootView.findViewById(id);
      if (walletsList == null) {
        break missingId;
      }

      id = R.id.vertical_layout;
      LinearLayout verticalLayout = rootView.findViewById(id);
      if (verticalLayout == null) {
        break missingId;
      }

      id = R.id.order_type_spinner;
      Spinner orderTypeSpinner = rootView.findViewById(id);
      if (orderTypeSpinner == null) {
        break missingId;
      }

      id = R.id.order_type_info_button;
      ImageView orderTypeInfoButton = rootView.findViewById(id);
      if (orderTypeInfoButton == null) {
        break missingId;
      }

      id = R.id.buy_side_tab;
      TextView buySideTab = rootView.findViewById(id);
      if (buySideTab == null) {
        break missingId;
      }

      id = R.id.buy_arrow;
      ImageView buyArrow = rootView.findViewById(id);
      if (buyArrow == null) {
        break missingId;
      }

      id = R.id.buy_indicator;
      View buyIndicator = rootView.findViewById(id);
      if (buyIndicator == null) {
        break missingId;
      }

      id = R.id.sell_side_tab;
      TextView sellSideTab = rootView.findViewById(id);
      if (sellSideTab == null) {
        break missingId;
      }

      id = R.id.sell_arrow;
      ImageView sellArrow = rootView.findViewById(id);
      if (sellArrow == null) {
        break missingId;
      }

      id = R.id.sell_indicator;
      View sellIndicator = rootView.findViewById(id);
      if (sellIndicator == null) {
        break missingId;
      }

      id = R.id.blink_icon;
      ImageView blinkIcon = rootView.findViewById(id);
      if (blinkIcon == null) {
        break missingId;
      }

      id = R.id.stop_price_layout;
      LinearLayout stopPriceLayout = rootView.findViewById(id);
      if (stopPriceLayout == null) {
        break missingId;
      }

      id = R.id.stop_price_input_layout;
      TextInputLayout stopPriceInputLayout = rootView.findViewById(id);
      if (stopPriceInputLayout == null) {
        break missingId;
      }

      id = R.id.stop_price_input;
      MoneyEditText stopPriceInput = rootView.findViewById(id);
      if (stopPriceInput == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = rootView.findViewById(id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_title_alt;
      TextView priceTitleAlt = rootView.findViewById(id);
      if (priceTitleAlt == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_minus_button;
      ImageView priceMinusButton = rootView.findViewById(id);
      if (priceMinusButton == null) {
        break missingId;
      }

      id = R.id.price_input_layout;
      TextInputLayout priceInputLayout = rootView.findViewById(id);
      if (priceInputLayout == null) {
        break missingId;
      }

      id = R.id.price_input;
      MoneyEditText priceInput = rootView.findViewById(id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.price_currency_label;
      TextView priceCurrencyLabel = rootView.findViewById(id);
      if (priceCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.price_plus_button;
      ImageView pricePlusButton = rootView.findViewById(id);
      if (pricePlusButton == null) {
        break missingId;
      }

      id = R.id.market_price_layout;
      LinearLayout marketPriceLayout = rootView.findViewById(id);
      if (marketPriceLayout == null) {
        break missingId;
      }

      id = R.id.oco_layout;
      LinearLayout ocoLayout = rootView.findViewById(id);
      if (ocoLayout == null) {
        break missingId;
      }

      id = R.id.oco_label;
      TextView ocoLabel = rootView.findViewById(id);
      if (ocoLabel == null) {
        break missingId;
      }

      id = R.id.oco_input_layout;
      LinearLayout ocoInputLayout = rootView.findViewById(id);
      if (ocoInputLayout == null) {
        break missingId;
      }

      id = R.id.oco_price_input_layout;
      TextInputLayout ocoPriceInputLayout = rootView.findViewById(id);
      if (ocoPriceInputLayout == null) {
        break missingId;
      }

      id = R.id.oco_price_input;
      MoneyEditText ocoPriceInput = rootView.findViewById(id);
      if (ocoPriceInput == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = rootView.findViewById(id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amount_title_alt;
      TextView amountTitleAlt = rootView.findViewById(id);
      if (amountTitleAlt == null) {
        break missingId;
      }

      id = R.id.amount_minus_button;
      ImageView amountMinusButton = rootView.findViewById(id);
      if (amountMinusButton == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      TextInputLayout amountInputLayout = rootView.findViewById(id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amount_input;
      MoneyEditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_plus_button;
      ImageView amountPlusButton = rootView.findViewById(id);
      if (amountPlusButton == null) {
        break missingId;
      }

      id = R.id.total_input_layout;
      TextInputLayout totalInputLayout = rootView.findViewById(id);
      if (totalInputLayout == null) {
        break missingId;
      }

      id = R.id.total_input;
      MoneyEditText totalInput = rootView.findViewById(id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.market_total_layout;
      LinearLayout marketTotalLayout = rootView.findViewById(id);
      if (marketTotalLayout == null) {
        break missingId;
      }

      id = R.id.price_difference_text;
      TextView priceDifferenceText = rootView.findViewById(id);
      if (priceDifferenceText == null) {
        break missingId;
      }

      id = R.id.price_difference_warning;
      ImageView priceDifferenceWarning = rootView.findViewById(id);
      if (priceDifferenceWarning == null) {
        break missingId;
      }

      id = R.id.percent10_button;
      TextView percent10Button = rootView.findViewById(id);
      if (percent10Button == null) {
        break missingId;
      }

      id = R.id.percent20_button;
      TextView percent20Button = rootView.findViewById(id);
      if (percent20Button == null) {
        break missingId;
      }

      id = R.id.percent50_button;
      TextView percent50Button = rootView.findViewById(id);
      if (percent50Button == null) {
        break missingId;
      }

      id = R.id.percent100_button;
      TextView percent100Button = rootView.findViewById(id);
      if (percent100Button == null) {
        break missingId;
      }

      id = R.id.quote_balance_label;
      TextView quoteBalanceLabel = rootView.findViewById(id);
      if (quoteBalanceLabel == null) {
        break missingId;
      }

      id = R.id.quote_balance_value;
      TextView quoteBalanceValue = rootView.findViewById(id);
      if (quoteBalanceValue == null) {
        break missingId;
      }

      id = R.id.quote_balance_currency;
      TextView quoteBalanceCurrency = rootView.findViewById(id);
      if (quoteBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.add_quote_balance_button;
      ImageView addQuoteBalanceButton = rootView.findViewById(id);
      if (addQuoteBalanceButton == null) {
        break missingId;
      }

      id = R.id.base_balance_label;
      TextView baseBalanceLabel = rootView.findViewById(id);
      if (baseBalanceLabel == null) {
        break missingId;
      }

      id = R.id.base_balance_value;
      TextView baseBalanceValue = rootView.findViewById(id);
      if (baseBalanceValue == null) {
        break missingId;
      }

      id = R.id.base_balance_currency;
      TextView baseBalanceCurrency = rootView.findViewById(id);
      if (baseBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.add_base_balance_button;
      ImageView addBaseBalanceButton = rootView.findViewById(id);
      if (addBaseBalanceButton == null) {
        break missingId;
      }

      id = R.id.min_order_value;
      TextView minOrderValue = rootView.findViewById(id);
      if (minOrderValue == null) {
        break missingId;
      }

      id = R.id.min_order_unit;
      TextView minOrderUnit = rootView.findViewById(id);
      if (minOrderUnit == null) {
        break missingId;
      }

      id = R.id.min_sell_order_value;
      TextView minSellOrderValue = rootView.findViewById(id);
      if (minSellOrderValue == null) {
        break missingId;
      }

      id = R.id.min_sell_order_unit;
      TextView minSellOrderUnit = rootView.findViewById(id);
      if (minSellOrderUnit == null) {
        break missingId;
      }

      id = R.id.buy_button;
      FrameLayout buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_button_content;
      View buyButtonContent = rootView.findViewById(id);
      if (buyButtonContent == null) {
        break missingId;
      }
      IncludeButtonBinding binding_buyButtonContent = IncludeButtonBinding.bind(buyButtonContent);

      id = R.id.sell_button;
      FrameLayout sellButton = rootView.findViewById(id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.sell_button_content;
      View sellButtonContent = rootView.findViewById(id);
      if (sellButtonContent == null) {
        break missingId;
      }
      IncludeButtonBinding binding_sellButtonContent = IncludeButtonBinding.bind(sellButtonContent);

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sell_order_book_list;
      RecyclerView sellOrderBookList = rootView.findViewById(id);
      if (sellOrderBookList == null) {
        break missingId;
      }

      id = R.id.buy_order_book_list;
      RecyclerView buyOrderBookList = rootView.findViewById(id);
      if (buyOrderBookList == null) {
        break missingId;
      }

      // Arguments are positional, and many neighbours share a type (runs of TextView, View and
      // MoneyEditText). Swapping two of them still compiles but hands each field the other's view,
      // so this list must match the constructor's parameter order exactly.
      return new TradesFragmentBinding((SwipeRefreshLayout) rootView, addAmountIV, addAmountIV2,
          add_available, add_available2, add_available_sell, add_available_sell2, addPriceIV,
          addPriceIV2, addPriceOco, addPriceOco2, addPriceTrigger, addPriceTrigger2, all_tenth_tv,
          all_tenth_tv2, amountMET, amountMET2, amountMETType, amountMETType2, amountTitleTV,
          amountTitleTV2, amountTitleTV3, appBar_open_orders, appbar1, appbar_trade, bck_tab_buy,
          bck_tab_buy2, bck_tab_sell, bck_tab_sell2, blink, blink2, blink_open_orders, btn_buy,
          btn_buy2, btn_deposite, btn_sell, btn_sell2, buyBalanceTV, buyBalanceTV2,
          buyBalanceTVType, buyBalanceTVType2, buy_view, buy_view2, buysRV, buysRV2,
          changeValuesTV, changeValuesTV2, chart_icon, checkbox_star, collapsingToolbarLayout,
          const_change, content, five_tenth_tv, five_tenth_tv2, highLowPriceLayout,
          highLowPriceLayout2, ic_info_result, ic_info_result2, ic_show_type_buy,
          ic_show_type_buy_sale, ic_show_type_sale, img_arrow, img_destnation, img_src,
          binding_includeButtonBuy, binding_includeButtonBuy2, binding_includeButtonSell,
          binding_includeButtonSell2, info_show_type, info_show_type2, layout,
          layout_empty_open_order, layout_empty_user_wallet, layout_open_order, layout_select,
          layout_wallet, lbl_limit_oco, lbl_limit_oco_2, lbl_stop_limit_oco, lbl_stop_limit_oco_2,
          limit_order, login, login2, main_market_toolbar_horizontal, main_market_toolbar_vertical,
          marketDetail, market_order, marketPairTV, marketPriceTV, marketPriceTV2,
          minimum_purchase_type, minimum_purchase_type2, minimum_purchase_value,
          minimum_purchase_value2, minimum_sell_type, minimum_sell_type2, minimum_sell_value,
          minimum_sell_value2, nested_open_orders_bar, oco, ocoMET, ocoMET2, ocoMETType,
          ocoMETType2, onClickMarketStat, one_tenth_tv, one_tenth_tv2, open_orders_counter1,
          open_orders_counter2, open_orders_counter3, openOrdersTV, openOrdersTV2, orderHistoryTV,
          persianDstTV, persianSrcTV, priceDifferenceNoticeTV, priceDifferenceNoticeTV2, priceMET,
          priceMET2, priceMETType, priceMETType2, priceTitleTV, priceTitleTV2, priceTitleTV3,
          progress_cancel_all, recyclerView, rl_oco, rl_oco_2, rl_trigger, rl_trigger_2, rootLayout,
          sellBalanceTV, sellBalanceTV2, sellBalanceTVType, sellBalanceTVType2, sellView,
          sellView2, sellsRV, sellsRV2, setting, shimmerFL, show_type_layout, stop_limit,
          stop_market, subAmountIV, subAmountIV2, subPriceIV, subPriceIV2, subPriceOcoIV,
          subPriceOcoIV2, subPriceTriggerIV, subPriceTriggerIVIV2, swipeRefreshLayout, tab_buy,
          tab_buy2, tab_line_open_orders, tab_line_wallets, tab_open_orders, tab_sell, tab_sell2,
          tab_wallets, testnetNoticeTV, text_help, text_minimum_sell_title, text_minimum_sell_title2,
          text_minimum_title, text_minimum_title2, text_null, text_null_body, text_null_title,
          text_total_sell_title, text_total_sell_title2, text_total_title, text_total_title2,
          toolbar, totalMET, totalMET2, totalMETType, totalMETType2, tradeTypeSpinner, triggerMET,
          triggerMET2, triggerMETType, triggerMETType2, tv_cancel_orders, tv_last_price, two_tenth_tv,
          two_tenth_tv2, txt_change, vertical_layout, view11, view12, view_add, view_add2,
          viewAddPrice, viewAddPrice2, viewAddPriceOco, viewAddPriceOco2, viewAddPriceTrigger,
          viewAddPriceTrigger2, view_limit_order, view_market_order, view_OCO, view_stop_limit,
          view_stop_market, view_sub, view_sub2, viewSubPrice, viewSubPrice2, viewSubPriceOco,
          viewSubPriceOco2, viewSubPriceTrigger, viewSubPriceTrigger2, wallet_recycler, appBarLayout, marketSelector, baseIcon, quoteIcon, marketTitle, baseCurrencyName, quoteCurrencyName, dayChangeLayout, dayChangeText, favoriteCheckBox, lastPriceText, analysisButton, helpButton, customizeButton, orderHistoryButton, topBarAction, allBookTab, buyBookTab, sellBookTab, blinkIconOrderBook, horizontalLayout, limitTab, limitTabIndicator, marketTab, marketTabIndicator, stopLimitTab, stopLimitTabIndicator, stopMarketTab, stopMarketTabIndicator, ocoTab, ocoTabIndicator, orderTypeInfoButtonHorizontal, buySideTabHorizontal, buyArrowHorizontal, buyIndicatorHorizontal, sellSideTabHorizontal, sellArrowHorizontal, sellIndicatorHorizontal, blinkIconHorizontal, stopPriceLayoutHorizontal, stopPriceInputLayoutHorizontal, stopPriceInputHorizontal, priceTitleHorizontal, priceLabelHorizontal, priceMinusButtonHorizontal, priceInputLayoutHorizontal, priceInputHorizontal, priceCurrencyLabelHorizontal, pricePlusButtonHorizontal, marketPriceLayoutHorizontal, ocoLayoutHorizontal, ocoLabelHorizontal, ocoInputLayoutHorizontal, ocoPriceInputLayoutHorizontal, ocoPriceInputHorizontal, amountTitleHorizontal, amountMinusButtonHorizontal, amountInputLayoutHorizontal, amountInputHorizontal, amountPlusButtonHorizontal, totalInputLayoutHorizontal, totalInputHorizontal, marketTotalLayoutHorizontal, priceDifferenceTextHorizontal, priceDifferenceWarningHorizontal, percent10ButtonHorizontal, percent20ButtonHorizontal, percent50ButtonHorizontal, percent100ButtonHorizontal, quoteBalanceLabelHorizontal, quoteBalanceValueHorizontal, quoteBalanceCurrencyHorizontal, addQuoteBalanceButtonHorizontal, baseBalanceLabelHorizontal, baseBalanceValueHorizontal, baseBalanceCurrencyHorizontal, addBaseBalanceButtonHorizontal, minOrderValueHorizontal, minOrderUnitHorizontal, minSellOrderValueHorizontal, minSellOrderUnitHorizontal, buyButtonHorizontal, binding_buyButtonContentHorizontal, sellButtonHorizontal, binding_sellButtonContentHorizontal, loginButtonHorizontal, sellOrderBookListHorizontal, buyOrderBookListHorizontal, firstTab, firstTabIndicator, secondTab, secondTabIndicator, firstTabContent, emptyOpenOrdersLayout, emptyOpenOrdersText, openOrdersLayout, openOrdersCount, cancelAllButton, cancelAllProgress, openOrdersList, loadingView, secondTabContent, emptyWalletsLayout, emptyWalletsText, depositButton, walletsList, verticalLayout, orderTypeSpinner, orderTypeInfoButton, buySideTab, buyArrow, buyIndicator, sellSideTab, sellArrow, sellIndicator, blinkIcon, stopPriceLayout, stopPriceInputLayout, stopPriceInput, priceTitle, priceTitleAlt, priceLabel, priceMinusButton, priceInputLayout, priceInput, priceCurrencyLabel, pricePlusButton, marketPriceLayout, ocoLayout, ocoLabel, ocoInputLayout, ocoPriceInputLayout, ocoPriceInput, amountTitle, amountTitleAlt, amountMinusButton, amountInputLayout, amountInput, amountPlusButton, totalInputLayout, totalInput, marketTotalLayout, priceDifferenceText, priceDifferenceWarning, percent10Button, percent20Button, percent50Button, percent100Button, quoteBalanceLabel, quoteBalanceValue, quoteBalanceCurrency, addQuoteBalanceButton, baseBalanceLabel, baseBalanceValue, baseBalanceCurrency, addBaseBalanceButton, minOrderValue, minOrderUnit, minSellOrderValue, minSellOrderUnit, buyButton, binding_buyButtonContent, sellButton, binding_sellButtonContent, loginButton, sellOrderBookList, buyOrderBookList, (SwipeRefreshLayout) rootView);
    }
    // The id still holds the lookup that failed, because every break leaves the label right after
    // setting it. getResourceName gives the full "package:type/entry" form, for example
    // "app.dalrotor:id/addAmountIV".
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns a partial object. Any missing view aborts with this exception, which
    // is why every field can be declared @NonNull and callers need no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
