/*
 * Holds direct references to the child views of the inflated trades layout, whose top element is a
 * SwipeRefreshLayout, so callers use public final fields instead of their own findViewById calls.
 * inflate creates the view tree from R.layout.fragment_trades and hands its root to bind. bind
 * looks the ids up one by one under that root, stops at the first lookup that returns null and
 * throws with that id's resource name, and otherwise calls the private constructor. The second
 * group of views, found under snake_case ids, reaches the constructor inside a ScreenViews holder
 * that bind fills field by field. An instance therefore exists only after every lookup has passed,
 * and its fields never change afterwards.
 */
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

public final class TradesFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind supplies it by casting its own argument to
   * SwipeRefreshLayout. If the layout's top element is some other class, binding fails with
   * ClassCastException, and this happens only once all the id lookups that come before the cast
   * have passed.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Set from R.id.addAmountIV, the very first id bind tries. A layout that lacks it therefore
   * always produces the missing-view exception naming this id, whatever else is also absent.
   */
  @NonNull
  public final ImageView addAmountIV;

  /**
   * A separate view under its own id, R.id.addAmountIV2. Many fields here come as an unsuffixed
   * field and a 2-suffixed field. bind requires each half on its own, so dropping either one from
   * the layout stops binding.
   */
  @NonNull
  public final ImageView addAmountIV2;

  /**
   * Typed as AppCompatImageView. In bind, the generic findViewById result is cast to the declared
   * type when it is assigned, so a view of an unrelated class under R.id.add_available fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final AppCompatImageView add_available;

  /**
   * Twin of add_available under R.id.add_available2, checked immediately after it. In a layout
   * missing both ids, the exception names add_available alone, because the first null ends the
   * search.
   */
  @NonNull
  public final AppCompatImageView add_available2;

  /**
   * bind checks R.id.add_available_sell right after R.id.add_available2 and before
   * R.id.add_available_sell2. The field order in this class follows the same sequence, which helps
   * when matching a field to its lookup.
   */
  @NonNull
  public final AppCompatImageView add_available_sell;

  @NonNull
  public final AppCompatImageView add_available_sell2;

  /**
   * bind requires R.id.addPriceIV and R.id.addPriceIV2. Right after them it also requires four
   * more ids with the addPrice prefix: the Oco and Trigger ones and their twins. All six must
   * exist in the layout for an instance to be built.
   */
  @NonNull
  public final ImageView addPriceIV;

  @NonNull
  public final ImageView addPriceIV2;

  /**
   * Held as a plain TextView, so any TextView subclass placed under R.id.all_tenth_tv passes the
   * cast in bind. Only a view outside the TextView hierarchy would fail.
   */
  @NonNull
  public final TextView all_tenth_tv;

  @NonNull
  public final TextView all_tenth_tv2;

  /**
   * Typed with the app's own MoneyEditText. The layout must hold that class or a subclass under
   * R.id.amountMET, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MoneyEditText amountMET;

  @NonNull
  public final MoneyEditText amountMET2;

  /**
   * Checked in bind right after R.id.amountMET2. A missing R.id.amountMETType is therefore only
   * reported once both amount inputs have been found.
   */
  @NonNull
  public final AppCompatTextView amountMETType;

  @NonNull
  public final AppCompatTextView amountMETType2;

  /**
   * One of three TextViews with this stem. R.id.amountTitleTV, R.id.amountTitleTV2 and
   * R.id.amountTitleTV3 are separate ids, and each is looked up and required on its own.
   */
  @NonNull
  public final TextView amountTitleTV;

  @NonNull
  public final TextView amountTitleTV2;

  /**
   * The third member of its stem rather than a twin; priceTitleTV3 follows the same pattern. Like
   * the others, it must be present under R.id.amountTitleTV3.
   */
  @NonNull
  public final TextView amountTitleTV3;

  /**
   * Resolved from R.id.appBar_open_orders and cast to ConstraintLayout. Changing the element's
   * class in the layout means changing this declaration and the matching local in bind together.
   */
  @NonNull
  public final ConstraintLayout appBar_open_orders;

  /**
   * One of three AppBarLayout lookups in bind, beside R.id.appbar1 and R.id.app_bar_layout. A view
   * carries a single id, so these are three distinct views, and all three must be present for
   * binding to succeed.
   */
  @NonNull
  public final AppBarLayout appbar_trade;

  /**
   * Plain ImageView from R.id.bck_tab_buy. Like each field here it is public and final, so callers
   * can change the view's state but can never replace the reference after construction.
   */
  @NonNull
  public final ImageView bck_tab_buy;

  @NonNull
  public final ImageView bck_tab_buy2;

  @NonNull
  public final ImageView bck_tab_sell;

  @NonNull
  public final ImageView bck_tab_sell2;

  /**
   * bind checks R.id.blink, R.id.blink2 and R.id.blink_open_orders back to back. The screen-named
   * fields add R.id.blink_icon_order_book, R.id.blink_icon_horizontal and R.id.blink_icon, which
   * are separate ids again, making six distinct ImageViews with this stem.
   */
  @NonNull
  public final ImageView blink;

  @NonNull
  public final ImageView blink2;

  @NonNull
  public final ImageView blink_open_orders;

  /**
   * Declared as CardView, while the screen's buyButton is a FrameLayout. The element under
   * R.id.btn_buy must be a CardView or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final CardView btn_buy;

  @NonNull
  public final CardView btn_buy2;

  /**
   * The AppCompatButton under R.id.btn_deposite. bind requires it alongside the MaterialButton
   * under R.id.deposit_button; both ids must be present, and they are different views.
   */
  @NonNull
  public final AppCompatButton btn_deposite;

  @NonNull
  public final CardView btn_sell;

  @NonNull
  public final CardView btn_sell2;

  /**
   * Grouped with buyBalanceTVType and their 2-suffixed twins. bind requires all four ids and
   * checks them in the order buyBalanceTV, buyBalanceTV2, buyBalanceTVType, buyBalanceTVType2.
   */
  @NonNull
  public final TextView buyBalanceTV;

  @NonNull
  public final TextView buyBalanceTV2;

  @NonNull
  public final TextView buyBalanceTVType;

  @NonNull
  public final TextView buyBalanceTVType2;

  /**
   * A RelativeLayout from R.id.buy_view. Each field keeps the exact spelling of its id, so
   * snake_case names such as this one and camelCase names such as sellView sit side by side.
   */
  @NonNull
  public final RelativeLayout buy_view;

  @NonNull
  public final RelativeLayout buy_view2;

  /**
   * A RecyclerView from R.id.buysRV. The binding only holds the reference, and a RecyclerView lays
   * out no items until it has a layout manager and an adapter, so the caller must attach both.
   */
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

  /**
   * An AppCompatCheckBox. The screen-named favoriteCheckBox has the same type but comes from
   * R.id.favorite_check_box, so the two are distinct views with independent checked states.
   */
  @NonNull
  public final AppCompatCheckBox checkbox_star;

  /**
   * ConstraintLayout under R.id.const_change. dayChangeLayout from R.id.day_change_layout is a
   * LinearLayout with a different id, so the two are separate elements.
   */
  @NonNull
  public final ConstraintLayout const_change;

  /**
   * Part of a set with one_tenth_tv, two_tenth_tv and all_tenth_tv, each with a 2-suffixed twin.
   * bind looks these eight ids up at scattered points rather than together, so a missing one is
   * reported wherever its turn falls.
   */
  @NonNull
  public final TextView five_tenth_tv;

  @NonNull
  public final TextView five_tenth_tv2;

  /**
   * A ConstraintLayout under R.id.highLowPriceLayout. Its twin highLowPriceLayout2 is looked up
   * immediately after it and is a different view.
   */
  @NonNull
  public final ConstraintLayout highLowPriceLayout;

  @NonNull
  public final ConstraintLayout highLowPriceLayout2;

  /**
   * One of three AppCompatImageView fields, from R.id.ic_show_type_buy, R.id.ic_show_type_buy_sale
   * and R.id.ic_show_type_sale. bind checks them one after another, directly after
   * R.id.ic_info_result and R.id.ic_info_result2.
   */
  @NonNull
  public final AppCompatImageView ic_show_type_buy;

  @NonNull
  public final AppCompatImageView ic_show_type_buy_sale;

  @NonNull
  public final AppCompatImageView ic_show_type_sale;

  @NonNull
  public final AppCompatImageView img_destnation;

  /**
   * Typed as CircleImageView from the circleimageview library; it is the only field of that type.
   * The element under R.id.img_src must be that class for the cast in bind to pass.
   */
  @NonNull
  public final CircleImageView img_src;

  /**
   * Not a raw view but a nested IncludeButtonBinding. bind finds R.id.includeButtonBuy as a plain
   * View, null-checks it, and then builds this binding from it with IncludeButtonBinding.bind.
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

  /**
   * A LinearLayout from R.id.layout_empty_open_order. The screen-named emptyOpenOrdersLayout comes
   * from R.id.empty_open_orders_layout and is a separate LinearLayout, so changing the visibility
   * of one leaves the other as it is.
   */
  @NonNull
  public final LinearLayout layout_empty_open_order;

  @NonNull
  public final LinearLayout layout_empty_user_wallet;

  /**
   * ConstraintLayout from R.id.layout_open_order, whereas openOrdersLayout, from
   * R.id.open_orders_layout, is a LinearLayout. The two are distinct views of different classes.
   */
  @NonNull
  public final ConstraintLayout layout_open_order;

  /**
   * ConstraintLayout from R.id.layout_wallet. secondTabContent, from R.id.second_tab_content, is a
   * LinearLayout under another id and a different element.
   */
  @NonNull
  public final ConstraintLayout layout_wallet;

  /**
   * The two label ids here mark their twins with _2 rather than 2: R.id.lbl_limit_oco_2 and
   * R.id.lbl_stop_limit_oco_2. That suffix must be copied exactly wherever these ids are
   * referenced.
   */
  @NonNull
  public final TextView lbl_limit_oco;

  @NonNull
  public final TextView lbl_limit_oco_2;

  @NonNull
  public final TextView lbl_stop_limit_oco;

  @NonNull
  public final TextView lbl_stop_limit_oco_2;

  /**
   * An AppCompatTextView from R.id.limit_order. With market_order, stop_limit, stop_market and oco
   * it forms a set of five, and each is paired with a plain View field named view_ plus its name
   * (view_OCO for oco).
   */
  @NonNull
  public final AppCompatTextView limit_order;

  /**
   * AppCompatButton from R.id.login. Together with login2 and the MaterialButton fields
   * loginButton and loginButtonHorizontal, bind requires four distinct buttons with this stem.
   */
  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final AppCompatButton login2;

  /**
   * LinearLayout from R.id.main_market_toolbar_horizontal. horizontalLayout comes from
   * R.id.horizontal_layout and is not the same view.
   */
  @NonNull
  public final LinearLayout main_market_toolbar_horizontal;

  /**
   * LinearLayout from R.id.main_market_toolbar_vertical. R.id.vertical_layout is a different id
   * that bind looks up twice: once into a constructor argument and once into the screen field
   * verticalLayout. Both of those lookups return the same view.
   */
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

  /**
   * Four minimum_ ids with 2-suffixed twins make eight consecutive checks in bind. The
   * screen-named minOrderValue, minOrderUnit, minSellOrderValue and minSellOrderUnit, plus their
   * Horizontal versions, are eight more distinct views.
   */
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

  /**
   * MoneyEditText from R.id.ocoMET. The screen fields ocoPriceInput and ocoPriceInputHorizontal
   * are two further MoneyEditText views under other ids, distinct from this one and from ocoMET2.
   */
  @NonNull
  public final MoneyEditText ocoMET;

  @NonNull
  public final MoneyEditText ocoMET2;

  @NonNull
  public final AppCompatTextView ocoMETType;

  @NonNull
  public final AppCompatTextView ocoMETType2;

  /**
   * Held as a plain View, so only View methods such as click listeners are available without a
   * cast. The cast to View cannot fail, so for R.id.onClickMarketStat only the null check can stop
   * binding.
   */
  @NonNull
  public final View onClickMarketStat;

  @NonNull
  public final TextView one_tenth_tv;

  @NonNull
  public final TextView one_tenth_tv2;

  /**
   * bind requires all three of R.id.open_orders_counter1, R.id.open_orders_counter2 and
   * R.id.open_orders_counter3 to be present, and checks them in that order. This field holds the
   * second one.
   */
  @NonNull
  public final TextView open_orders_counter2;

  /**
   * An AppCompatImageView from R.id.orderHistoryTV. orderHistoryButton, from
   * R.id.order_history_button, is a separate ImageView.
   */
  @NonNull
  public final AppCompatImageView orderHistoryTV;

  /**
   * MaterialTextView fields need the Material Components class, or a subclass of it, under
   * R.id.persianDstTV and R.id.persianSrcTV. A plain TextView there would fail the cast in bind.
   */
  @NonNull
  public final MaterialTextView persianDstTV;

  @NonNull
  public final MaterialTextView persianSrcTV;

  /**
   * TextView from R.id.priceDifferenceNoticeTV. priceDifferenceText and
   * priceDifferenceTextHorizontal come from snake_case ids and are distinct TextViews.
   */
  @NonNull
  public final TextView priceDifferenceNoticeTV;

  @NonNull
  public final TextView priceDifferenceNoticeTV2;

  /**
   * MoneyEditText under R.id.priceMET. With amountMET, ocoMET, totalMET, triggerMET and their
   * twins, ten MoneyEditText fields are bound from camelCase ids. The screen fields add ten more
   * from snake_case ids.
   */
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

  /**
   * ProgressBar from R.id.progress_cancel_all. cancelAllProgress, from R.id.cancel_all_progress,
   * is a second, separate ProgressBar.
   */
  @NonNull
  public final ProgressBar progress_cancel_all;

  /**
   * A RecyclerView whose id is R.id.recyclerView. The binding holds twelve RecyclerView fields in
   * all: six under the camelCase and older ids and six among the screen fields. Each needs its own
   * adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * RelativeLayout under R.id.rl_oco. With rl_oco_2, rl_trigger and rl_trigger_2, these four ids
   * use the _2 suffix style, and all four are required.
   */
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

  /**
   * AppCompatImageView from R.id.setting. customizeButton, from R.id.customize_button, is a
   * distinct ImageView.
   */
  @NonNull
  public final AppCompatImageView setting;

  /**
   * ShimmerFrameLayout from the shimmer library (com.facebook.shimmer), under R.id.shimmerFL.
   * loadingView is a second, distinct ShimmerFrameLayout from R.id.loading_view.
   */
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
   * Not looked up by id: bind casts the top element itself and stores it here. A
   * SwipeRefreshLayout nested deeper inside the layout is never picked up for this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * ConstraintLayout under R.id.tab_buy, the first id bind checks after casting the root. Its
   * twin, R.id.tab_buy2, follows directly.
   */
  @NonNull
  public final ConstraintLayout tab_buy;

  @NonNull
  public final ConstraintLayout tab_buy2;

  /**
   * Plain View from R.id.tab_line_open_orders, paired with tab_line_wallets. The Views
   * firstTabIndicator and secondTabIndicator come from other ids and are separate from both.
   */
  @NonNull
  public final View tab_line_open_orders;

  @NonNull
  public final View tab_line_wallets;

  /**
   * AppCompatTextView from R.id.tab_open_orders, paired with tab_wallets. firstTab and secondTab
   * are plain TextViews from other ids.
   */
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

  /**
   * A Spinner under R.id.tradeTypeSpinner. orderTypeSpinner, from R.id.order_type_spinner, is a
   * second Spinner, and each shows no entries until an adapter is set on it.
   */
  @NonNull
  public final Spinner tradeTypeSpinner;

  /**
   * MoneyEditText under R.id.triggerMET. stopPriceInput and stopPriceInputHorizontal are separate
   * MoneyEditText views from snake_case ids.
   */
  @NonNull
  public final MoneyEditText triggerMET;

  @NonNull
  public final MoneyEditText triggerMET2;

  @NonNull
  public final AppCompatTextView triggerMETType;

  @NonNull
  public final AppCompatTextView triggerMETType2;

  /**
   * TextView from R.id.tv_cancel_orders. cancelAllButton is also a TextView, from
   * R.id.cancel_all_button, and is a different view.
   */
  @NonNull
  public final TextView tv_cancel_orders;

  /**
   * TextView under R.id.tv_last_price. lastPriceText, from R.id.last_price_text, is another
   * TextView distinct from this one.
   */
  @NonNull
  public final TextView tv_last_price;

  @NonNull
  public final TextView two_tenth_tv;

  @NonNull
  public final TextView two_tenth_tv2;

  /**
   * TextView under R.id.txt_change, looked up near the end of bind's first run of ids.
   * dayChangeText, from R.id.day_change_text, is a separate TextView.
   */
  @NonNull
  public final TextView txt_change;

  /**
   * Plain View from R.id.viewAddPrice. bind also requires R.id.view_add, R.id.view_add2 and the
   * four viewAddPriceOco and viewAddPriceTrigger ids, all fetched as plain Views.
   */
  @NonNull
  public final View viewAddPrice;

  @NonNull
  public final View viewAddPrice2;

  /**
   * Plain View under R.id.view_limit_order. The five view_ ids for limit_order, market_order, OCO,
   * stop_limit and stop_market are checked one after another in bind.
   */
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

  /**
   * Plain View from R.id.viewSubPrice. bind checks R.id.view_sub and R.id.view_sub2 just before
   * it, and the Oco and Trigger variants just after it and its twin.
   */
  @NonNull
  public final View viewSubPrice;

  @NonNull
  public final View viewSubPrice2;

  /**
   * RecyclerView from R.id.wallet_recycler. walletsList, from R.id.wallets_list, is another
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView wallet_recycler;

  /**
   * The views the trades screen reads under its own names (both order-form layouts, the order
   * books, open orders, wallets and the header). swipeRefresh is the root, like swipeRefreshLayout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * From R.id.market_selector, checked second in the holder's run after R.id.app_bar_layout. Like
   * the fields that follow up to buyOrderBookList, it is copied out of ScreenViews by the
   * constructor rather than taken as its own parameter.
   */
  @NonNull
  public final LinearLayout marketSelector;

  /**
   * ImageView under R.id.base_icon. quoteIcon, from R.id.quote_icon, is looked up right after it,
   * and neither is the CircleImageView img_src.
   */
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

  /**
   * analysisButton, helpButton, customizeButton and orderHistoryButton are ImageViews from
   * consecutive snake_case ids. bind checks them in that order.
   */
  @NonNull
  public final ImageView analysisButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView customizeButton;

  @NonNull
  public final ImageView orderHistoryButton;

  /**
   * Declared as plain View, so R.id.top_bar_action may hold an element of any class. Only the null
   * check in bind can fail for it.
   */
  @NonNull
  public final View topBarAction;

  /**
   * ImageView fields from R.id.all_book_tab, R.id.buy_book_tab and R.id.sell_book_tab, looked up
   * in that order. They are distinct from the three ic_show_type AppCompatImageViews.
   */
  @NonNull
  public final ImageView allBookTab;

  @NonNull
  public final ImageView buyBookTab;

  @NonNull
  public final ImageView sellBookTab;

  @NonNull
  public final ImageView blinkIconOrderBook;

  /**
   * LinearLayout from R.id.horizontal_layout. Fields whose names end in Horizontal are looked up
   * by ids ending in _horizontal, while verticalLayout reuses R.id.vertical_layout.
   */
  @NonNull
  public final LinearLayout horizontalLayout;

  /**
   * AppCompatTextView from R.id.limit_tab. Each of the five tabs is paired with a View whose id
   * ends in _tab_indicator. bind checks the pairs in the order limit, market, stop limit, stop
   * market, oco.
   */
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

  /**
   * First of the _horizontal ids. The run from here to R.id.buy_order_book_list_horizontal
   * matches, field for field, the unsuffixed run that starts at R.id.order_type_info_button. The
   * unsuffixed run also holds priceTitleAlt and amountTitleAlt, and is preceded by
   * orderTypeSpinner.
   */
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

  /**
   * A TextInputLayout from R.id.stop_price_input_layout_horizontal. It is bound separately from
   * the MoneyEditText under R.id.stop_price_input_horizontal, and bind checks the layout before
   * the input.
   */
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

  /**
   * A TextView, not a Button. In each run the four percent fields are TextViews from ids that
   * begin percent10_, percent20_, percent50_ and percent100_, and click listeners work on them as
   * on any View.
   */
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

  /**
   * A FrameLayout from R.id.buy_button_horizontal. Its content binding,
   * buyButtonContentHorizontal, is built from the separate id R.id.buy_button_content_horizontal,
   * which bind looks up right after this one.
   */
  @NonNull
  public final FrameLayout buyButtonHorizontal;

  /**
   * Same nested binding type as includeButtonBuy. bind builds it from the View under
   * R.id.buy_button_content_horizontal after that View has passed its null check.
   */
  @NonNull
  public final IncludeButtonBinding buyButtonContentHorizontal;

  @NonNull
  public final FrameLayout sellButtonHorizontal;

  @NonNull
  public final IncludeButtonBinding sellButtonContentHorizontal;

  /**
   * MaterialButton from R.id.login_button_horizontal. bind checks it just before
   * R.id.sell_order_book_list_horizontal and R.id.buy_order_book_list_horizontal.
   */
  @NonNull
  public final MaterialButton loginButtonHorizontal;

  /**
   * In both the _horizontal and the unsuffixed runs, the sell list id is checked before the buy
   * list id. The buttons just above use the opposite order, buy before sell.
   */
  @NonNull
  public final RecyclerView sellOrderBookListHorizontal;

  @NonNull
  public final RecyclerView buyOrderBookListHorizontal;

  /**
   * TextView from R.id.first_tab. first_tab, first_tab_indicator, second_tab and
   * second_tab_indicator are checked before the LinearLayouts R.id.first_tab_content and
   * R.id.second_tab_content.
   */
  @NonNull
  public final TextView firstTab;

  @NonNull
  public final View firstTabIndicator;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final View secondTabIndicator;

  /**
   * LinearLayout from R.id.first_tab_content. The eight ids checked after it, from
   * R.id.empty_open_orders_layout to R.id.loading_view, all come before R.id.second_tab_content in
   * bind's order.
   */
  @NonNull
  public final LinearLayout firstTabContent;

  @NonNull
  public final LinearLayout emptyOpenOrdersLayout;

  @NonNull
  public final TextView emptyOpenOrdersText;

  @NonNull
  public final LinearLayout openOrdersLayout;

  /**
   * TextView from R.id.open_orders_count. It is distinct from the three open_orders_counter views
   * and from the openOrdersTV views that bind also requires.
   */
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

  /**
   * The same object bind looks up under R.id.vertical_layout in its first run. A change made to
   * that element shows through either reference.
   */
  @NonNull
  public final LinearLayout verticalLayout;

  /**
   * The only Spinner among the screen fields. The unsuffixed run has it, while the _horizontal run
   * has no Spinner at all.
   */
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

  /**
   * Present only in the unsuffixed run. R.id.price_title_alt has no _horizontal counterpart, and
   * neither does R.id.amount_title_alt.
   */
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

  /**
   * FrameLayout from R.id.buy_button. bind turns the view under R.id.buy_button_content into
   * buyButtonContent right after this lookup.
   */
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
   * The lookups of the screen's views, handed to the constructor in one object: a constructor
   * takes at most 255 parameters.
   */
  private static final class ScreenViews {
    /**
     * The fields stay package-private and mutable because bind assigns them one at a time. Each
     * stays null until its lookup runs, and a null lookup leaves bind before the holder reaches
     * the constructor.
     */
    AppBarLayout appBarLayout;
    LinearLayout marketSelector;
    ImageView baseIcon;
    ImageView quoteIcon;
    TextView marketTitle;
    TextView baseCurrencyName;
    TextView quoteCurrencyName;
    LinearLayout dayChangeLayout;
    TextView dayChangeText;
    AppCompatCheckBox favoriteCheckBox;
    TextView lastPriceText;
    ImageView analysisButton;
    ImageView helpButton;
    ImageView customizeButton;
    ImageView orderHistoryButton;
    View topBarAction;
    ImageView allBookTab;
    ImageView buyBookTab;
    ImageView sellBookTab;
    ImageView blinkIconOrderBook;
    /**
     * Declaration order matches the order in which bind fills the fields, from app_bar_layout down
     * to buy_order_book_list. A new field should be added at the matching point in both places.
     */
    LinearLayout horizontalLayout;
    AppCompatTextView limitTab;
    View limitTabIndicator;
    AppCompatTextView marketTab;
    View marketTabIndicator;
    AppCompatTextView stopLimitTab;
    View stopLimitTabIndicator;
    AppCompatTextView stopMarketTab;
    View stopMarketTabIndicator;
    AppCompatTextView ocoTab;
    View ocoTabIndicator;
    ImageView orderTypeInfoButtonHorizontal;
    TextView buySideTabHorizontal;
    ImageView buyArrowHorizontal;
    View buyIndicatorHorizontal;
    TextView sellSideTabHorizontal;
    ImageView sellArrowHorizontal;
    View sellIndicatorHorizontal;
    ImageView blinkIconHorizontal;
    LinearLayout stopPriceLayoutHorizontal;
    TextInputLayout stopPriceInputLayoutHorizontal;
    MoneyEditText stopPriceInputHorizontal;
    TextView priceTitleHorizontal;
    TextView priceLabelHorizontal;
    ImageView priceMinusButtonHorizontal;
    TextInputLayout priceInputLayoutHorizontal;
    MoneyEditText priceInputHorizontal;
    TextView priceCurrencyLabelHorizontal;
    ImageView pricePlusButtonHorizontal;
    LinearLayout marketPriceLayoutHorizontal;
    LinearLayout ocoLayoutHorizontal;
    TextView ocoLabelHorizontal;
    LinearLayout ocoInputLayoutHorizontal;
    TextInputLayout ocoPriceInputLayoutHorizontal;
    MoneyEditText ocoPriceInputHorizontal;
    TextView amountTitleHorizontal;
    ImageView amountMinusButtonHorizontal;
    TextInputLayout amountInputLayoutHorizontal;
    MoneyEditText amountInputHorizontal;
    ImageView amountPlusButtonHorizontal;
    TextInputLayout totalInputLayoutHorizontal;
    MoneyEditText totalInputHorizontal;
    LinearLayout marketTotalLayoutHorizontal;
    TextView priceDifferenceTextHorizontal;
    ImageView priceDifferenceWarningHorizontal;
    TextView percent10ButtonHorizontal;
    TextView percent20ButtonHorizontal;
    TextView percent50ButtonHorizontal;
    TextView percent100ButtonHorizontal;
    TextView quoteBalanceLabelHorizontal;
    TextView quoteBalanceValueHorizontal;
    TextView quoteBalanceCurrencyHorizontal;
    ImageView addQuoteBalanceButtonHorizontal;
    TextView baseBalanceLabelHorizontal;
    TextView baseBalanceValueHorizontal;
    TextView baseBalanceCurrencyHorizontal;
    ImageView addBaseBalanceButtonHorizontal;
    TextView minOrderValueHorizontal;
    TextView minOrderUnitHorizontal;
    TextView minSellOrderValueHorizontal;
    TextView minSellOrderUnitHorizontal;
    FrameLayout buyButtonHorizontal;
    /**
     * Holds a nested binding rather than a view. bind assigns it from IncludeButtonBinding.bind
     * only after the raw View has passed its null check.
     */
    IncludeButtonBinding buyButtonContentHorizontal;
    FrameLayout sellButtonHorizontal;
    IncludeButtonBinding sellButtonContentHorizontal;
    MaterialButton loginButtonHorizontal;
    RecyclerView sellOrderBookListHorizontal;
    RecyclerView buyOrderBookListHorizontal;
    TextView firstTab;
    View firstTabIndicator;
    TextView secondTab;
    View secondTabIndicator;
    LinearLayout firstTabContent;
    LinearLayout emptyOpenOrdersLayout;
    TextView emptyOpenOrdersText;
    LinearLayout openOrdersLayout;
    TextView openOrdersCount;
    TextView cancelAllButton;
    ProgressBar cancelAllProgress;
    RecyclerView openOrdersList;
    ShimmerFrameLayout loadingView;
    LinearLayout secondTabContent;
    LinearLayout emptyWalletsLayout;
    TextView emptyWalletsText;
    MaterialButton depositButton;
    RecyclerView walletsList;
    /**
     * Start of the unsuffixed group. It repeats the _horizontal fields above and adds
     * orderTypeSpinner, priceTitleAlt and amountTitleAlt.
     */
    LinearLayout verticalLayout;
    Spinner orderTypeSpinner;
    ImageView orderTypeInfoButton;
    TextView buySideTab;
    ImageView buyArrow;
    View buyIndicator;
    TextView sellSideTab;
    ImageView sellArrow;
    View sellIndicator;
    ImageView blinkIcon;
    LinearLayout stopPriceLayout;
    TextInputLayout stopPriceInputLayout;
    MoneyEditText stopPriceInput;
    TextView priceTitle;
    TextView priceTitleAlt;
    TextView priceLabel;
    ImageView priceMinusButton;
    TextInputLayout priceInputLayout;
    MoneyEditText priceInput;
    TextView priceCurrencyLabel;
    ImageView pricePlusButton;
    LinearLayout marketPriceLayout;
    LinearLayout ocoLayout;
    TextView ocoLabel;
    LinearLayout ocoInputLayout;
    TextInputLayout ocoPriceInputLayout;
    MoneyEditText ocoPriceInput;
    TextView amountTitle;
    TextView amountTitleAlt;
    ImageView amountMinusButton;
    TextInputLayout amountInputLayout;
    MoneyEditText amountInput;
    ImageView amountPlusButton;
    TextInputLayout totalInputLayout;
    MoneyEditText totalInput;
    LinearLayout marketTotalLayout;
    TextView priceDifferenceText;
    ImageView priceDifferenceWarning;
    TextView percent10Button;
    TextView percent20Button;
    TextView percent50Button;
    TextView percent100Button;
    TextView quoteBalanceLabel;
    TextView quoteBalanceValue;
    TextView quoteBalanceCurrency;
    ImageView addQuoteBalanceButton;
    TextView baseBalanceLabel;
    TextView baseBalanceValue;
    TextView baseBalanceCurrency;
    ImageView addBaseBalanceButton;
    TextView minOrderValue;
    TextView minOrderUnit;
    TextView minSellOrderValue;
    TextView minSellOrderUnit;
    FrameLayout buyButton;
    IncludeButtonBinding buyButtonContent;
    FrameLayout sellButton;
    IncludeButtonBinding sellButtonContent;
    MaterialButton loginButton;
    RecyclerView sellOrderBookList;
    /**
     * The last field bind fills. Right after it is set and checked, bind calls the constructor
     * with the holder.
     */
    RecyclerView buyOrderBookList;
  }

  /**
   * Reachable only from bind, because it is private and the class is final, so every instance
   * carries views that bind has already looked up and checked. The parameter list, bind's call and
   * the assignments below run in the same order. Many neighbouring parameters share a type, such
   * as long runs of TextView or View, so two swapped arguments still compile and quietly wire a
   * field to the wrong view. A new view goes in at the same position in all three places, or into
   * ScreenViews for the snake_case group.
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
      @NonNull RecyclerView wallet_recycler, @NonNull ScreenViews screen) {
    // rootView and swipeRefreshLayout are the same object when called from bind. bind passes the
    // cast root for the first and the local swipeRefreshLayout, which is itself the cast root, for
    // the second.
    this.rootView = rootView;
    // The @NonNull markers are not checked at runtime. Non-null values in these fields rest on
    // bind's lookup checks alone.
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
    // The four include bindings were built in bind before the constructor ran. These fields hold
    // finished IncludeButtonBinding objects, not raw views.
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
    // Assigned from its own parameter. bind sets that parameter to the cast root, not to a
    // findViewById result.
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
    // From here on the values come from the holder. bind sets every holder field before this call,
    // so these copies take finished lookups rather than unset holder fields.
    this.appBarLayout = screen.appBarLayout;
    this.marketSelector = screen.marketSelector;
    this.baseIcon = screen.baseIcon;
    this.quoteIcon = screen.quoteIcon;
    this.marketTitle = screen.marketTitle;
    this.baseCurrencyName = screen.baseCurrencyName;
    this.quoteCurrencyName = screen.quoteCurrencyName;
    this.dayChangeLayout = screen.dayChangeLayout;
    this.dayChangeText = screen.dayChangeText;
    this.favoriteCheckBox = screen.favoriteCheckBox;
    this.lastPriceText = screen.lastPriceText;
    this.analysisButton = screen.analysisButton;
    this.helpButton = screen.helpButton;
    this.customizeButton = screen.customizeButton;
    this.orderHistoryButton = screen.orderHistoryButton;
    this.topBarAction = screen.topBarAction;
    this.allBookTab = screen.allBookTab;
    this.buyBookTab = screen.buyBookTab;
    this.sellBookTab = screen.sellBookTab;
    this.blinkIconOrderBook = screen.blinkIconOrderBook;
    this.horizontalLayout = screen.horizontalLayout;
    this.limitTab = screen.limitTab;
    this.limitTabIndicator = screen.limitTabIndicator;
    this.marketTab = screen.marketTab;
    this.marketTabIndicator = screen.marketTabIndicator;
    this.stopLimitTab = screen.stopLimitTab;
    this.stopLimitTabIndicator = screen.stopLimitTabIndicator;
    this.stopMarketTab = screen.stopMarketTab;
    this.stopMarketTabIndicator = screen.stopMarketTabIndicator;
    this.ocoTab = screen.ocoTab;
    this.ocoTabIndicator = screen.ocoTabIndicator;
    this.orderTypeInfoButtonHorizontal = screen.orderTypeInfoButtonHorizontal;
    this.buySideTabHorizontal = screen.buySideTabHorizontal;
    this.buyArrowHorizontal = screen.buyArrowHorizontal;
    this.buyIndicatorHorizontal = screen.buyIndicatorHorizontal;
    this.sellSideTabHorizontal = screen.sellSideTabHorizontal;
    this.sellArrowHorizontal = screen.sellArrowHorizontal;
    this.sellIndicatorHorizontal = screen.sellIndicatorHorizontal;
    this.blinkIconHorizontal = screen.blinkIconHorizontal;
    this.stopPriceLayoutHorizontal = screen.stopPriceLayoutHorizontal;
    this.stopPriceInputLayoutHorizontal = screen.stopPriceInputLayoutHorizontal;
    this.stopPriceInputHorizontal = screen.stopPriceInputHorizontal;
    this.priceTitleHorizontal = screen.priceTitleHorizontal;
    this.priceLabelHorizontal = screen.priceLabelHorizontal;
    this.priceMinusButtonHorizontal = screen.priceMinusButtonHorizontal;
    this.priceInputLayoutHorizontal = screen.priceInputLayoutHorizontal;
    this.priceInputHorizontal = screen.priceInputHorizontal;
    this.priceCurrencyLabelHorizontal = screen.priceCurrencyLabelHorizontal;
    this.pricePlusButtonHorizontal = screen.pricePlusButtonHorizontal;
    this.marketPriceLayoutHorizontal = screen.marketPriceLayoutHorizontal;
    this.ocoLayoutHorizontal = screen.ocoLayoutHorizontal;
    this.ocoLabelHorizontal = screen.ocoLabelHorizontal;
    this.ocoInputLayoutHorizontal = screen.ocoInputLayoutHorizontal;
    this.ocoPriceInputLayoutHorizontal = screen.ocoPriceInputLayoutHorizontal;
    this.ocoPriceInputHorizontal = screen.ocoPriceInputHorizontal;
    this.amountTitleHorizontal = screen.amountTitleHorizontal;
    this.amountMinusButtonHorizontal = screen.amountMinusButtonHorizontal;
    this.amountInputLayoutHorizontal = screen.amountInputLayoutHorizontal;
    this.amountInputHorizontal = screen.amountInputHorizontal;
    this.amountPlusButtonHorizontal = screen.amountPlusButtonHorizontal;
    this.totalInputLayoutHorizontal = screen.totalInputLayoutHorizontal;
    this.totalInputHorizontal = screen.totalInputHorizontal;
    this.marketTotalLayoutHorizontal = screen.marketTotalLayoutHorizontal;
    this.priceDifferenceTextHorizontal = screen.priceDifferenceTextHorizontal;
    this.priceDifferenceWarningHorizontal = screen.priceDifferenceWarningHorizontal;
    this.percent10ButtonHorizontal = screen.percent10ButtonHorizontal;
    this.percent20ButtonHorizontal = screen.percent20ButtonHorizontal;
    this.percent50ButtonHorizontal = screen.percent50ButtonHorizontal;
    this.percent100ButtonHorizontal = screen.percent100ButtonHorizontal;
    this.quoteBalanceLabelHorizontal = screen.quoteBalanceLabelHorizontal;
    this.quoteBalanceValueHorizontal = screen.quoteBalanceValueHorizontal;
    this.quoteBalanceCurrencyHorizontal = screen.quoteBalanceCurrencyHorizontal;
    this.addQuoteBalanceButtonHorizontal = screen.addQuoteBalanceButtonHorizontal;
    this.baseBalanceLabelHorizontal = screen.baseBalanceLabelHorizontal;
    this.baseBalanceValueHorizontal = screen.baseBalanceValueHorizontal;
    this.baseBalanceCurrencyHorizontal = screen.baseBalanceCurrencyHorizontal;
    this.addBaseBalanceButtonHorizontal = screen.addBaseBalanceButtonHorizontal;
    this.minOrderValueHorizontal = screen.minOrderValueHorizontal;
    this.minOrderUnitHorizontal = screen.minOrderUnitHorizontal;
    this.minSellOrderValueHorizontal = screen.minSellOrderValueHorizontal;
    this.minSellOrderUnitHorizontal = screen.minSellOrderUnitHorizontal;
    this.buyButtonHorizontal = screen.buyButtonHorizontal;
    // A nested binding copied from the holder. bind built it from the View under
    // R.id.buy_button_content_horizontal.
    this.buyButtonContentHorizontal = screen.buyButtonContentHorizontal;
    this.sellButtonHorizontal = screen.sellButtonHorizontal;
    this.sellButtonContentHorizontal = screen.sellButtonContentHorizontal;
    this.loginButtonHorizontal = screen.loginButtonHorizontal;
    this.sellOrderBookListHorizontal = screen.sellOrderBookListHorizontal;
    this.buyOrderBookListHorizontal = screen.buyOrderBookListHorizontal;
    this.firstTab = screen.firstTab;
    this.firstTabIndicator = screen.firstTabIndicator;
    this.secondTab = screen.secondTab;
    this.secondTabIndicator = screen.secondTabIndicator;
    this.firstTabContent = screen.firstTabContent;
    this.emptyOpenOrdersLayout = screen.emptyOpenOrdersLayout;
    this.emptyOpenOrdersText = screen.emptyOpenOrdersText;
    this.openOrdersLayout = screen.openOrdersLayout;
    this.openOrdersCount = screen.openOrdersCount;
    this.cancelAllButton = screen.cancelAllButton;
    this.cancelAllProgress = screen.cancelAllProgress;
    this.openOrdersList = screen.openOrdersList;
    this.loadingView = screen.loadingView;
    this.secondTabContent = screen.secondTabContent;
    this.emptyWalletsLayout = screen.emptyWalletsLayout;
    this.emptyWalletsText = screen.emptyWalletsText;
    this.depositButton = screen.depositButton;
    this.walletsList = screen.walletsList;
    this.verticalLayout = screen.verticalLayout;
    this.orderTypeSpinner = screen.orderTypeSpinner;
    this.orderTypeInfoButton = screen.orderTypeInfoButton;
    this.buySideTab = screen.buySideTab;
    this.buyArrow = screen.buyArrow;
    this.buyIndicator = screen.buyIndicator;
    this.sellSideTab = screen.sellSideTab;
    this.sellArrow = screen.sellArrow;
    this.sellIndicator = screen.sellIndicator;
    this.blinkIcon = screen.blinkIcon;
    this.stopPriceLayout = screen.stopPriceLayout;
    this.stopPriceInputLayout = screen.stopPriceInputLayout;
    this.stopPriceInput = screen.stopPriceInput;
    this.priceTitle = screen.priceTitle;
    this.priceTitleAlt = screen.priceTitleAlt;
    this.priceLabel = screen.priceLabel;
    this.priceMinusButton = screen.priceMinusButton;
    this.priceInputLayout = screen.priceInputLayout;
    this.priceInput = screen.priceInput;
    this.priceCurrencyLabel = screen.priceCurrencyLabel;
    this.pricePlusButton = screen.pricePlusButton;
    this.marketPriceLayout = screen.marketPriceLayout;
    this.ocoLayout = screen.ocoLayout;
    this.ocoLabel = screen.ocoLabel;
    this.ocoInputLayout = screen.ocoInputLayout;
    this.ocoPriceInputLayout = screen.ocoPriceInputLayout;
    this.ocoPriceInput = screen.ocoPriceInput;
    this.amountTitle = screen.amountTitle;
    this.amountTitleAlt = screen.amountTitleAlt;
    this.amountMinusButton = screen.amountMinusButton;
    this.amountInputLayout = screen.amountInputLayout;
    this.amountInput = screen.amountInput;
    this.amountPlusButton = screen.amountPlusButton;
    this.totalInputLayout = screen.totalInputLayout;
    this.totalInput = screen.totalInput;
    this.marketTotalLayout = screen.marketTotalLayout;
    this.priceDifferenceText = screen.priceDifferenceText;
    this.priceDifferenceWarning = screen.priceDifferenceWarning;
    this.percent10Button = screen.percent10Button;
    this.percent20Button = screen.percent20Button;
    this.percent50Button = screen.percent50Button;
    this.percent100Button = screen.percent100Button;
    this.quoteBalanceLabel = screen.quoteBalanceLabel;
    this.quoteBalanceValue = screen.quoteBalanceValue;
    this.quoteBalanceCurrency = screen.quoteBalanceCurrency;
    this.addQuoteBalanceButton = screen.addQuoteBalanceButton;
    this.baseBalanceLabel = screen.baseBalanceLabel;
    this.baseBalanceValue = screen.baseBalanceValue;
    this.baseBalanceCurrency = screen.baseBalanceCurrency;
    this.addBaseBalanceButton = screen.addBaseBalanceButton;
    this.minOrderValue = screen.minOrderValue;
    this.minOrderUnit = screen.minOrderUnit;
    this.minSellOrderValue = screen.minSellOrderValue;
    this.minSellOrderUnit = screen.minSellOrderUnit;
    this.buyButton = screen.buyButton;
    this.buyButtonContent = screen.buyButtonContent;
    this.sellButton = screen.sellButton;
    this.sellButtonContent = screen.sellButtonContent;
    this.loginButton = screen.loginButton;
    this.sellOrderBookList = screen.sellOrderBookList;
    this.buyOrderBookList = screen.buyOrderBookList;
    // Taken from the rootView parameter because ScreenViews has no field for it. It is assigned
    // last, after the holder copies.
    this.swipeRefresh = rootView;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers get its methods
   * without a cast. It returns the field set once in the constructor.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh view tree from R.layout.fragment_trades and returns a new binding
   * over it, so two calls give two independent sets of views. A layout lacking any required id
   * makes the call throw from bind after inflation has already happened.
   */
  @NonNull
  public static TradesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With true, LayoutInflater would return parent instead of the
    // layout's own root, and bind needs that root. Passing parent still lets the inflater build
    // layout params for the root from it; a null parent leaves the root without them.
    View root = inflater.inflate(R.layout.fragment_trades, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      // addView without an index adds the root as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose top element is a SwipeRefreshLayout holding the required ids, not only
   * on one produced by inflate. findViewById searches the whole subtree under rootView, so a
   * matching id at any depth counts; if an id occurs more than once, the first match in the
   * traversal is bound. Each call builds a new binding, so two calls on the same tree give two
   * objects whose fields point at the same views. It never returns null: every failure leaves by
   * an exception.
   */
  @NonNull
  public static TradesFragmentBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block cannot complete normally, because its last statement is a return. The code
    // after the block runs only when a break leaves it, which makes that code the single failure
    // path shared by every lookup.
    missingId: {
      // Worked case: if the layout has R.id.addAmountIV but lacks R.id.addAmountIV2, this first
      // check passes. id is then set to R.id.addAmountIV2, that lookup returns null, and the
      // exception names addAmountIV2.
      id = R.id.addAmountIV;
      // findViewById is generic and returns a View at runtime; the assignment to an ImageView
      // local casts it. A view of an unrelated class under this id therefore throws
      // ClassCastException, which does not go through the missing-view path.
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

      // R.id.addPriceOco, R.id.addPriceOco2, R.id.addPriceTrigger and R.id.addPriceTrigger2 are
      // required like the ids above. A layout without any one of them cannot be bound.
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

      // Worked case: with both R.id.btn_buy and R.id.btn_sell absent, this check breaks first and
      // the message names btn_buy. The btn_sell lookup never runs, so its absence only shows once
      // btn_buy is restored.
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

      // Typed as CollapsingToolbarLayout from the Material library. The element under
      // R.id.collapsingToolbarLayout must be that class or a subclass.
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
      // The only CircleImageView lookup. A layout that puts a plain ImageView under R.id.img_src
      // passes the null check but fails this cast.
      CircleImageView img_src = rootView.findViewById(id);
      if (img_src == null) {
        break missingId;
      }

      // The view under R.id.includeButtonBuy is fetched as a plain View, so no class cast can fail
      // here. Only the null check guards it before it is wrapped.
      id = R.id.includeButtonBuy;
      View includeButtonBuy = rootView.findViewById(id);
      if (includeButtonBuy == null) {
        break missingId;
      }
      // Builds the nested binding from the found view. Whatever IncludeButtonBinding.bind does
      // with that view's children happens now, before the remaining lookups in this method.
      IncludeButtonBinding binding_includeButtonBuy = IncludeButtonBinding.bind(includeButtonBuy);

      // The twin goes through the same fetch, check and wrap steps. Each of the four include
      // bindings is built over a distinct view found by its own id.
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

      // Typed as NestedScrollView from androidx.core. The element under
      // R.id.nested_open_orders_bar must be that class or a subclass.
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

      // R.id.rootLayout names a CoordinatorLayout found somewhere under rootView. It is not the
      // binding's root, which is the SwipeRefreshLayout passed in.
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
      // The first of two ShimmerFrameLayout lookups; the second, R.id.loading_view, comes in the
      // holder's run.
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

      // There is no lookup here: the argument itself is cast. A top element that is not a
      // SwipeRefreshLayout throws ClassCastException at this point, after every lookup above has
      // passed. id is left unchanged, since this step cannot take the missing-view path.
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

      // Typed as androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. The element under
      // R.id.toolbar must be the androidx class or a subclass.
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
      // A Spinner cast. The second Spinner, under R.id.order_type_spinner, is checked much later,
      // in the holder's run.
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

      // First of two lookups of R.id.vertical_layout. The second, near the end, stores the same
      // view into screen.verticalLayout.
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

      // Last id of the first run. After it, the holder is created and the snake_case ids follow.
      id = R.id.wallet_recycler;
      RecyclerView wallet_recycler = rootView.findViewById(id);
      if (wallet_recycler == null) {
        break missingId;
      }

      // The holder is created only after the first run has passed every check, and its fields are
      // set directly below. A break from this point on leaves a partly filled holder that is
      // simply dropped.
      ScreenViews screen = new ScreenViews();

      // From here on, each lookup result goes straight into a holder field and that field is
      // null-checked. The failure path reports the id the same way as before.
      id = R.id.app_bar_layout;
      screen.appBarLayout = rootView.findViewById(id);
      if (screen.appBarLayout == null) {
        break missingId;
      }

      id = R.id.market_selector;
      screen.marketSelector = rootView.findViewById(id);
      if (screen.marketSelector == null) {
        break missingId;
      }

      id = R.id.base_icon;
      screen.baseIcon = rootView.findViewById(id);
      if (screen.baseIcon == null) {
        break missingId;
      }

      id = R.id.quote_icon;
      screen.quoteIcon = rootView.findViewById(id);
      if (screen.quoteIcon == null) {
        break missingId;
      }

      id = R.id.market_title;
      screen.marketTitle = rootView.findViewById(id);
      if (screen.marketTitle == null) {
        break missingId;
      }

      id = R.id.base_currency_name;
      screen.baseCurrencyName = rootView.findViewById(id);
      if (screen.baseCurrencyName == null) {
        break missingId;
      }

      id = R.id.quote_currency_name;
      screen.quoteCurrencyName = rootView.findViewById(id);
      if (screen.quoteCurrencyName == null) {
        break missingId;
      }

      id = R.id.day_change_layout;
      screen.dayChangeLayout = rootView.findViewById(id);
      if (screen.dayChangeLayout == null) {
        break missingId;
      }

      id = R.id.day_change_text;
      screen.dayChangeText = rootView.findViewById(id);
      if (screen.dayChangeText == null) {
        break missingId;
      }

      id = R.id.favorite_check_box;
      screen.favoriteCheckBox = rootView.findViewById(id);
      if (screen.favoriteCheckBox == null) {
        break missingId;
      }

      id = R.id.last_price_text;
      screen.lastPriceText = rootView.findViewById(id);
      if (screen.lastPriceText == null) {
        break missingId;
      }

      id = R.id.analysis_button;
      screen.analysisButton = rootView.findViewById(id);
      if (screen.analysisButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      screen.helpButton = rootView.findViewById(id);
      if (screen.helpButton == null) {
        break missingId;
      }

      id = R.id.customize_button;
      screen.customizeButton = rootView.findViewById(id);
      if (screen.customizeButton == null) {
        break missingId;
      }

      id = R.id.order_history_button;
      screen.orderHistoryButton = rootView.findViewById(id);
      if (screen.orderHistoryButton == null) {
        break missingId;
      }

      id = R.id.top_bar_action;
      screen.topBarAction = rootView.findViewById(id);
      if (screen.topBarAction == null) {
        break missingId;
      }

      id = R.id.all_book_tab;
      screen.allBookTab = rootView.findViewById(id);
      if (screen.allBookTab == null) {
        break missingId;
      }

      id = R.id.buy_book_tab;
      screen.buyBookTab = rootView.findViewById(id);
      if (screen.buyBookTab == null) {
        break missingId;
      }

      id = R.id.sell_book_tab;
      screen.sellBookTab = rootView.findViewById(id);
      if (screen.sellBookTab == null) {
        break missingId;
      }

      id = R.id.blink_icon_order_book;
      screen.blinkIconOrderBook = rootView.findViewById(id);
      if (screen.blinkIconOrderBook == null) {
        break missingId;
      }

      id = R.id.horizontal_layout;
      screen.horizontalLayout = rootView.findViewById(id);
      if (screen.horizontalLayout == null) {
        break missingId;
      }

      id = R.id.limit_tab;
      screen.limitTab = rootView.findViewById(id);
      if (screen.limitTab == null) {
        break missingId;
      }

      id = R.id.limit_tab_indicator;
      screen.limitTabIndicator = rootView.findViewById(id);
      if (screen.limitTabIndicator == null) {
        break missingId;
      }

      id = R.id.market_tab;
      screen.marketTab = rootView.findViewById(id);
      if (screen.marketTab == null) {
        break missingId;
      }

      id = R.id.market_tab_indicator;
      screen.marketTabIndicator = rootView.findViewById(id);
      if (screen.marketTabIndicator == null) {
        break missingId;
      }

      id = R.id.stop_limit_tab;
      screen.stopLimitTab = rootView.findViewById(id);
      if (screen.stopLimitTab == null) {
        break missingId;
      }

      id = R.id.stop_limit_tab_indicator;
      screen.stopLimitTabIndicator = rootView.findViewById(id);
      if (screen.stopLimitTabIndicator == null) {
        break missingId;
      }

      id = R.id.stop_market_tab;
      screen.stopMarketTab = rootView.findViewById(id);
      if (screen.stopMarketTab == null) {
        break missingId;
      }

      id = R.id.stop_market_tab_indicator;
      screen.stopMarketTabIndicator = rootView.findViewById(id);
      if (screen.stopMarketTabIndicator == null) {
        break missingId;
      }

      id = R.id.oco_tab;
      screen.ocoTab = rootView.findViewById(id);
      if (screen.ocoTab == null) {
        break missingId;
      }

      id = R.id.oco_tab_indicator;
      screen.ocoTabIndicator = rootView.findViewById(id);
      if (screen.ocoTabIndicator == null) {
        break missingId;
      }

      id = R.id.order_type_info_button_horizontal;
      screen.orderTypeInfoButtonHorizontal = rootView.findViewById(id);
      if (screen.orderTypeInfoButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_side_tab_horizontal;
      screen.buySideTabHorizontal = rootView.findViewById(id);
      if (screen.buySideTabHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_arrow_horizontal;
      screen.buyArrowHorizontal = rootView.findViewById(id);
      if (screen.buyArrowHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_indicator_horizontal;
      screen.buyIndicatorHorizontal = rootView.findViewById(id);
      if (screen.buyIndicatorHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_side_tab_horizontal;
      screen.sellSideTabHorizontal = rootView.findViewById(id);
      if (screen.sellSideTabHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_arrow_horizontal;
      screen.sellArrowHorizontal = rootView.findViewById(id);
      if (screen.sellArrowHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_indicator_horizontal;
      screen.sellIndicatorHorizontal = rootView.findViewById(id);
      if (screen.sellIndicatorHorizontal == null) {
        break missingId;
      }

      id = R.id.blink_icon_horizontal;
      screen.blinkIconHorizontal = rootView.findViewById(id);
      if (screen.blinkIconHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_layout_horizontal;
      screen.stopPriceLayoutHorizontal = rootView.findViewById(id);
      if (screen.stopPriceLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_input_layout_horizontal;
      screen.stopPriceInputLayoutHorizontal = rootView.findViewById(id);
      if (screen.stopPriceInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_input_horizontal;
      screen.stopPriceInputHorizontal = rootView.findViewById(id);
      if (screen.stopPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.price_title_horizontal;
      screen.priceTitleHorizontal = rootView.findViewById(id);
      if (screen.priceTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.price_label_horizontal;
      screen.priceLabelHorizontal = rootView.findViewById(id);
      if (screen.priceLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.price_minus_button_horizontal;
      screen.priceMinusButtonHorizontal = rootView.findViewById(id);
      if (screen.priceMinusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.price_input_layout_horizontal;
      screen.priceInputLayoutHorizontal = rootView.findViewById(id);
      if (screen.priceInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.price_input_horizontal;
      screen.priceInputHorizontal = rootView.findViewById(id);
      if (screen.priceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.price_currency_label_horizontal;
      screen.priceCurrencyLabelHorizontal = rootView.findViewById(id);
      if (screen.priceCurrencyLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.price_plus_button_horizontal;
      screen.pricePlusButtonHorizontal = rootView.findViewById(id);
      if (screen.pricePlusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.market_price_layout_horizontal;
      screen.marketPriceLayoutHorizontal = rootView.findViewById(id);
      if (screen.marketPriceLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_layout_horizontal;
      screen.ocoLayoutHorizontal = rootView.findViewById(id);
      if (screen.ocoLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_label_horizontal;
      screen.ocoLabelHorizontal = rootView.findViewById(id);
      if (screen.ocoLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_input_layout_horizontal;
      screen.ocoInputLayoutHorizontal = rootView.findViewById(id);
      if (screen.ocoInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_price_input_layout_horizontal;
      screen.ocoPriceInputLayoutHorizontal = rootView.findViewById(id);
      if (screen.ocoPriceInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.oco_price_input_horizontal;
      screen.ocoPriceInputHorizontal = rootView.findViewById(id);
      if (screen.ocoPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_title_horizontal;
      screen.amountTitleHorizontal = rootView.findViewById(id);
      if (screen.amountTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_minus_button_horizontal;
      screen.amountMinusButtonHorizontal = rootView.findViewById(id);
      if (screen.amountMinusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_input_layout_horizontal;
      screen.amountInputLayoutHorizontal = rootView.findViewById(id);
      if (screen.amountInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_input_horizontal;
      screen.amountInputHorizontal = rootView.findViewById(id);
      if (screen.amountInputHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_plus_button_horizontal;
      screen.amountPlusButtonHorizontal = rootView.findViewById(id);
      if (screen.amountPlusButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.total_input_layout_horizontal;
      screen.totalInputLayoutHorizontal = rootView.findViewById(id);
      if (screen.totalInputLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.total_input_horizontal;
      screen.totalInputHorizontal = rootView.findViewById(id);
      if (screen.totalInputHorizontal == null) {
        break missingId;
      }

      id = R.id.market_total_layout_horizontal;
      screen.marketTotalLayoutHorizontal = rootView.findViewById(id);
      if (screen.marketTotalLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.price_difference_text_horizontal;
      screen.priceDifferenceTextHorizontal = rootView.findViewById(id);
      if (screen.priceDifferenceTextHorizontal == null) {
        break missingId;
      }

      id = R.id.price_difference_warning_horizontal;
      screen.priceDifferenceWarningHorizontal = rootView.findViewById(id);
      if (screen.priceDifferenceWarningHorizontal == null) {
        break missingId;
      }

      id = R.id.percent10_button_horizontal;
      screen.percent10ButtonHorizontal = rootView.findViewById(id);
      if (screen.percent10ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.percent20_button_horizontal;
      screen.percent20ButtonHorizontal = rootView.findViewById(id);
      if (screen.percent20ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.percent50_button_horizontal;
      screen.percent50ButtonHorizontal = rootView.findViewById(id);
      if (screen.percent50ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.percent100_button_horizontal;
      screen.percent100ButtonHorizontal = rootView.findViewById(id);
      if (screen.percent100ButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.quote_balance_label_horizontal;
      screen.quoteBalanceLabelHorizontal = rootView.findViewById(id);
      if (screen.quoteBalanceLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.quote_balance_value_horizontal;
      screen.quoteBalanceValueHorizontal = rootView.findViewById(id);
      if (screen.quoteBalanceValueHorizontal == null) {
        break missingId;
      }

      id = R.id.quote_balance_currency_horizontal;
      screen.quoteBalanceCurrencyHorizontal = rootView.findViewById(id);
      if (screen.quoteBalanceCurrencyHorizontal == null) {
        break missingId;
      }

      id = R.id.add_quote_balance_button_horizontal;
      screen.addQuoteBalanceButtonHorizontal = rootView.findViewById(id);
      if (screen.addQuoteBalanceButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.base_balance_label_horizontal;
      screen.baseBalanceLabelHorizontal = rootView.findViewById(id);
      if (screen.baseBalanceLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.base_balance_value_horizontal;
      screen.baseBalanceValueHorizontal = rootView.findViewById(id);
      if (screen.baseBalanceValueHorizontal == null) {
        break missingId;
      }

      id = R.id.base_balance_currency_horizontal;
      screen.baseBalanceCurrencyHorizontal = rootView.findViewById(id);
      if (screen.baseBalanceCurrencyHorizontal == null) {
        break missingId;
      }

      id = R.id.add_base_balance_button_horizontal;
      screen.addBaseBalanceButtonHorizontal = rootView.findViewById(id);
      if (screen.addBaseBalanceButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.min_order_value_horizontal;
      screen.minOrderValueHorizontal = rootView.findViewById(id);
      if (screen.minOrderValueHorizontal == null) {
        break missingId;
      }

      id = R.id.min_order_unit_horizontal;
      screen.minOrderUnitHorizontal = rootView.findViewById(id);
      if (screen.minOrderUnitHorizontal == null) {
        break missingId;
      }

      id = R.id.min_sell_order_value_horizontal;
      screen.minSellOrderValueHorizontal = rootView.findViewById(id);
      if (screen.minSellOrderValueHorizontal == null) {
        break missingId;
      }

      id = R.id.min_sell_order_unit_horizontal;
      screen.minSellOrderUnitHorizontal = rootView.findViewById(id);
      if (screen.minSellOrderUnitHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_button_horizontal;
      screen.buyButtonHorizontal = rootView.findViewById(id);
      if (screen.buyButtonHorizontal == null) {
        break missingId;
      }

      // Fetched as a plain View into a local rather than into the holder, because the holder field
      // has the nested binding type. The holder gets the binding built one step later.
      id = R.id.buy_button_content_horizontal;
      View buyButtonContentHorizontal = rootView.findViewById(id);
      if (buyButtonContentHorizontal == null) {
        break missingId;
      }
      // Assigned only after the null check above, so IncludeButtonBinding.bind never receives null
      // from this step.
      screen.buyButtonContentHorizontal = IncludeButtonBinding.bind(buyButtonContentHorizontal);

      id = R.id.sell_button_horizontal;
      screen.sellButtonHorizontal = rootView.findViewById(id);
      if (screen.sellButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_button_content_horizontal;
      View sellButtonContentHorizontal = rootView.findViewById(id);
      if (sellButtonContentHorizontal == null) {
        break missingId;
      }
      screen.sellButtonContentHorizontal = IncludeButtonBinding.bind(sellButtonContentHorizontal);

      id = R.id.login_button_horizontal;
      screen.loginButtonHorizontal = rootView.findViewById(id);
      if (screen.loginButtonHorizontal == null) {
        break missingId;
      }

      id = R.id.sell_order_book_list_horizontal;
      screen.sellOrderBookListHorizontal = rootView.findViewById(id);
      if (screen.sellOrderBookListHorizontal == null) {
        break missingId;
      }

      id = R.id.buy_order_book_list_horizontal;
      screen.buyOrderBookListHorizontal = rootView.findViewById(id);
      if (screen.buyOrderBookListHorizontal == null) {
        break missingId;
      }

      id = R.id.first_tab;
      screen.firstTab = rootView.findViewById(id);
      if (screen.firstTab == null) {
        break missingId;
      }

      id = R.id.first_tab_indicator;
      screen.firstTabIndicator = rootView.findViewById(id);
      if (screen.firstTabIndicator == null) {
        break missingId;
      }

      id = R.id.second_tab;
      screen.secondTab = rootView.findViewById(id);
      if (screen.secondTab == null) {
        break missingId;
      }

      id = R.id.second_tab_indicator;
      screen.secondTabIndicator = rootView.findViewById(id);
      if (screen.secondTabIndicator == null) {
        break missingId;
      }

      id = R.id.first_tab_content;
      screen.firstTabContent = rootView.findViewById(id);
      if (screen.firstTabContent == null) {
        break missingId;
      }

      id = R.id.empty_open_orders_layout;
      screen.emptyOpenOrdersLayout = rootView.findViewById(id);
      if (screen.emptyOpenOrdersLayout == null) {
        break missingId;
      }

      id = R.id.empty_open_orders_text;
      screen.emptyOpenOrdersText = rootView.findViewById(id);
      if (screen.emptyOpenOrdersText == null) {
        break missingId;
      }

      id = R.id.open_orders_layout;
      screen.openOrdersLayout = rootView.findViewById(id);
      if (screen.openOrdersLayout == null) {
        break missingId;
      }

      id = R.id.open_orders_count;
      screen.openOrdersCount = rootView.findViewById(id);
      if (screen.openOrdersCount == null) {
        break missingId;
      }

      id = R.id.cancel_all_button;
      screen.cancelAllButton = rootView.findViewById(id);
      if (screen.cancelAllButton == null) {
        break missingId;
      }

      id = R.id.cancel_all_progress;
      screen.cancelAllProgress = rootView.findViewById(id);
      if (screen.cancelAllProgress == null) {
        break missingId;
      }

      id = R.id.open_orders_list;
      screen.openOrdersList = rootView.findViewById(id);
      if (screen.openOrdersList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      screen.loadingView = rootView.findViewById(id);
      if (screen.loadingView == null) {
        break missingId;
      }

      id = R.id.second_tab_content;
      screen.secondTabContent = rootView.findViewById(id);
      if (screen.secondTabContent == null) {
        break missingId;
      }

      id = R.id.empty_wallets_layout;
      screen.emptyWalletsLayout = rootView.findViewById(id);
      if (screen.emptyWalletsLayout == null) {
        break missingId;
      }

      id = R.id.empty_wallets_text;
      screen.emptyWalletsText = rootView.findViewById(id);
      if (screen.emptyWalletsText == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      screen.depositButton = rootView.findViewById(id);
      if (screen.depositButton == null) {
        break missingId;
      }

      id = R.id.wallets_list;
      screen.walletsList = rootView.findViewById(id);
      if (screen.walletsList == null) {
        break missingId;
      }

      // Second lookup of R.id.vertical_layout. The tree has not changed since the first lookup, so
      // findViewById returns the same view again. This check cannot fail here, because a failure
      // of the first lookup would already have ended bind.
      id = R.id.vertical_layout;
      screen.verticalLayout = rootView.findViewById(id);
      if (screen.verticalLayout == null) {
        break missingId;
      }

      // orderTypeSpinner is checked right after verticalLayout. The unsuffixed counterpart of the
      // _horizontal run then begins with R.id.order_type_info_button.
      id = R.id.order_type_spinner;
      screen.orderTypeSpinner = rootView.findViewById(id);
      if (screen.orderTypeSpinner == null) {
        break missingId;
      }

      id = R.id.order_type_info_button;
      screen.orderTypeInfoButton = rootView.findViewById(id);
      if (screen.orderTypeInfoButton == null) {
        break missingId;
      }

      id = R.id.buy_side_tab;
      screen.buySideTab = rootView.findViewById(id);
      if (screen.buySideTab == null) {
        break missingId;
      }

      id = R.id.buy_arrow;
      screen.buyArrow = rootView.findViewById(id);
      if (screen.buyArrow == null) {
        break missingId;
      }

      id = R.id.buy_indicator;
      screen.buyIndicator = rootView.findViewById(id);
      if (screen.buyIndicator == null) {
        break missingId;
      }

      id = R.id.sell_side_tab;
      screen.sellSideTab = rootView.findViewById(id);
      if (screen.sellSideTab == null) {
        break missingId;
      }

      id = R.id.sell_arrow;
      screen.sellArrow = rootView.findViewById(id);
      if (screen.sellArrow == null) {
        break missingId;
      }

      id = R.id.sell_indicator;
      screen.sellIndicator = rootView.findViewById(id);
      if (screen.sellIndicator == null) {
        break missingId;
      }

      id = R.id.blink_icon;
      screen.blinkIcon = rootView.findViewById(id);
      if (screen.blinkIcon == null) {
        break missingId;
      }

      id = R.id.stop_price_layout;
      screen.stopPriceLayout = rootView.findViewById(id);
      if (screen.stopPriceLayout == null) {
        break missingId;
      }

      id = R.id.stop_price_input_layout;
      screen.stopPriceInputLayout = rootView.findViewById(id);
      if (screen.stopPriceInputLayout == null) {
        break missingId;
      }

      id = R.id.stop_price_input;
      screen.stopPriceInput = rootView.findViewById(id);
      if (screen.stopPriceInput == null) {
        break missingId;
      }

      id = R.id.price_title;
      screen.priceTitle = rootView.findViewById(id);
      if (screen.priceTitle == null) {
        break missingId;
      }

      // R.id.price_title_alt has no _horizontal twin. It is one of the two ids only this run
      // needs; the other is R.id.amount_title_alt.
      id = R.id.price_title_alt;
      screen.priceTitleAlt = rootView.findViewById(id);
      if (screen.priceTitleAlt == null) {
        break missingId;
      }

      id = R.id.price_label;
      screen.priceLabel = rootView.findViewById(id);
      if (screen.priceLabel == null) {
        break missingId;
      }

      id = R.id.price_minus_button;
      screen.priceMinusButton = rootView.findViewById(id);
      if (screen.priceMinusButton == null) {
        break missingId;
      }

      id = R.id.price_input_layout;
      screen.priceInputLayout = rootView.findViewById(id);
      if (screen.priceInputLayout == null) {
        break missingId;
      }

      id = R.id.price_input;
      screen.priceInput = rootView.findViewById(id);
      if (screen.priceInput == null) {
        break missingId;
      }

      id = R.id.price_currency_label;
      screen.priceCurrencyLabel = rootView.findViewById(id);
      if (screen.priceCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.price_plus_button;
      screen.pricePlusButton = rootView.findViewById(id);
      if (screen.pricePlusButton == null) {
        break missingId;
      }

      id = R.id.market_price_layout;
      screen.marketPriceLayout = rootView.findViewById(id);
      if (screen.marketPriceLayout == null) {
        break missingId;
      }

      id = R.id.oco_layout;
      screen.ocoLayout = rootView.findViewById(id);
      if (screen.ocoLayout == null) {
        break missingId;
      }

      id = R.id.oco_label;
      screen.ocoLabel = rootView.findViewById(id);
      if (screen.ocoLabel == null) {
        break missingId;
      }

      id = R.id.oco_input_layout;
      screen.ocoInputLayout = rootView.findViewById(id);
      if (screen.ocoInputLayout == null) {
        break missingId;
      }

      id = R.id.oco_price_input_layout;
      screen.ocoPriceInputLayout = rootView.findViewById(id);
      if (screen.ocoPriceInputLayout == null) {
        break missingId;
      }

      id = R.id.oco_price_input;
      screen.ocoPriceInput = rootView.findViewById(id);
      if (screen.ocoPriceInput == null) {
        break missingId;
      }

      id = R.id.amount_title;
      screen.amountTitle = rootView.findViewById(id);
      if (screen.amountTitle == null) {
        break missingId;
      }

      id = R.id.amount_title_alt;
      screen.amountTitleAlt = rootView.findViewById(id);
      if (screen.amountTitleAlt == null) {
        break missingId;
      }

      id = R.id.amount_minus_button;
      screen.amountMinusButton = rootView.findViewById(id);
      if (screen.amountMinusButton == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      screen.amountInputLayout = rootView.findViewById(id);
      if (screen.amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amount_input;
      screen.amountInput = rootView.findViewById(id);
      if (screen.amountInput == null) {
        break missingId;
      }

      id = R.id.amount_plus_button;
      screen.amountPlusButton = rootView.findViewById(id);
      if (screen.amountPlusButton == null) {
        break missingId;
      }

      id = R.id.total_input_layout;
      screen.totalInputLayout = rootView.findViewById(id);
      if (screen.totalInputLayout == null) {
        break missingId;
      }

      id = R.id.total_input;
      screen.totalInput = rootView.findViewById(id);
      if (screen.totalInput == null) {
        break missingId;
      }

      id = R.id.market_total_layout;
      screen.marketTotalLayout = rootView.findViewById(id);
      if (screen.marketTotalLayout == null) {
        break missingId;
      }

      id = R.id.price_difference_text;
      screen.priceDifferenceText = rootView.findViewById(id);
      if (screen.priceDifferenceText == null) {
        break missingId;
      }

      id = R.id.price_difference_warning;
      screen.priceDifferenceWarning = rootView.findViewById(id);
      if (screen.priceDifferenceWarning == null) {
        break missingId;
      }

      id = R.id.percent10_button;
      screen.percent10Button = rootView.findViewById(id);
      if (screen.percent10Button == null) {
        break missingId;
      }

      id = R.id.percent20_button;
      screen.percent20Button = rootView.findViewById(id);
      if (screen.percent20Button == null) {
        break missingId;
      }

      id = R.id.percent50_button;
      screen.percent50Button = rootView.findViewById(id);
      if (screen.percent50Button == null) {
        break missingId;
      }

      id = R.id.percent100_button;
      screen.percent100Button = rootView.findViewById(id);
      if (screen.percent100Button == null) {
        break missingId;
      }

      id = R.id.quote_balance_label;
      screen.quoteBalanceLabel = rootView.findViewById(id);
      if (screen.quoteBalanceLabel == null) {
        break missingId;
      }

      id = R.id.quote_balance_value;
      screen.quoteBalanceValue = rootView.findViewById(id);
      if (screen.quoteBalanceValue == null) {
        break missingId;
      }

      id = R.id.quote_balance_currency;
      screen.quoteBalanceCurrency = rootView.findViewById(id);
      if (screen.quoteBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.add_quote_balance_button;
      screen.addQuoteBalanceButton = rootView.findViewById(id);
      if (screen.addQuoteBalanceButton == null) {
        break missingId;
      }

      id = R.id.base_balance_label;
      screen.baseBalanceLabel = rootView.findViewById(id);
      if (screen.baseBalanceLabel == null) {
        break missingId;
      }

      id = R.id.base_balance_value;
      screen.baseBalanceValue = rootView.findViewById(id);
      if (screen.baseBalanceValue == null) {
        break missingId;
      }

      id = R.id.base_balance_currency;
      screen.baseBalanceCurrency = rootView.findViewById(id);
      if (screen.baseBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.add_base_balance_button;
      screen.addBaseBalanceButton = rootView.findViewById(id);
      if (screen.addBaseBalanceButton == null) {
        break missingId;
      }

      id = R.id.min_order_value;
      screen.minOrderValue = rootView.findViewById(id);
      if (screen.minOrderValue == null) {
        break missingId;
      }

      id = R.id.min_order_unit;
      screen.minOrderUnit = rootView.findViewById(id);
      if (screen.minOrderUnit == null) {
        break missingId;
      }

      id = R.id.min_sell_order_value;
      screen.minSellOrderValue = rootView.findViewById(id);
      if (screen.minSellOrderValue == null) {
        break missingId;
      }

      id = R.id.min_sell_order_unit;
      screen.minSellOrderUnit = rootView.findViewById(id);
      if (screen.minSellOrderUnit == null) {
        break missingId;
      }

      id = R.id.buy_button;
      screen.buyButton = rootView.findViewById(id);
      if (screen.buyButton == null) {
        break missingId;
      }

      // The same local-then-wrap pattern as the _horizontal content views, here for
      // R.id.buy_button_content.
      id = R.id.buy_button_content;
      View buyButtonContent = rootView.findViewById(id);
      if (buyButtonContent == null) {
        break missingId;
      }
      screen.buyButtonContent = IncludeButtonBinding.bind(buyButtonContent);

      id = R.id.sell_button;
      screen.sellButton = rootView.findViewById(id);
      if (screen.sellButton == null) {
        break missingId;
      }

      id = R.id.sell_button_content;
      View sellButtonContent = rootView.findViewById(id);
      if (sellButtonContent == null) {
        break missingId;
      }
      screen.sellButtonContent = IncludeButtonBinding.bind(sellButtonContent);

      id = R.id.login_button;
      screen.loginButton = rootView.findViewById(id);
      if (screen.loginButton == null) {
        break missingId;
      }

      id = R.id.sell_order_book_list;
      screen.sellOrderBookList = rootView.findViewById(id);
      if (screen.sellOrderBookList == null) {
        break missingId;
      }

      // The final check. If it passes, every lookup has succeeded and control falls through to the
      // return below.
      id = R.id.buy_order_book_list;
      screen.buyOrderBookList = rootView.findViewById(id);
      if (screen.buyOrderBookList == null) {
        break missingId;
      }

      // Passes the root, cast again to SwipeRefreshLayout, for rootView, and the local
      // swipeRefreshLayout separately. The argument list must follow the constructor's parameter
      // order one for one and ends with the filled holder.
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
          viewSubPriceOco2, viewSubPriceTrigger, viewSubPriceTrigger2, wallet_recycler, screen);
    }
    // The id still holds the lookup that failed, because every break leaves the label right after
    // setting it. getResourceName gives the full "package:type/entry" form, for example
    // "app.dalrotor:id/addAmountIV".
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the resource name into the message. Callers see
    // NullPointerException for any missing view, while a wrong class under an id surfaces instead
    // as ClassCastException from the lookups above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
