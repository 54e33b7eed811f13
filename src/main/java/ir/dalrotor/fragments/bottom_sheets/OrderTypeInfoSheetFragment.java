/*
 * Shows a tabbed pager that explains order types, one page per TextModel title and description.
 * onViewCreated builds the list, creates the adapter over it and attaches the adapter to the
 * pager. It then links tabs to pages with a TabLayoutMediator, whose callback takes each tab's
 * text from items, and jumps to the page given by the "orderType" argument. Which pages exist
 * depends on the beta and OCO flags read from sessionManager, which must be set before
 * onViewCreated.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.adapters.OrderTypeAdapter;
import ir.dalrotor.binding.OrderTypeInfoSheetBinding;
import ir.dalrotor.models.TextModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderTypeInfoSheetFragment extends Hilt_OrderTypeInfoSheetFragment {
    public OrderTypeAdapter adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private OrderTypeInfoSheetBinding binding;
    private final ArrayList<TextModel> items = new ArrayList<>();
    public UserPreferences sessionManager;


    private final OrderTypeInfoSheetBinding getBinding() {
        return binding;
    }

    public final OrderTypeAdapter getAdapter() {
        return adapter;
    }

    public final UserPreferences getSessionManager() {
        return sessionManager;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = OrderTypeInfoSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    public final void setAdapter(OrderTypeAdapter orderTypeAdapter) {
        adapter = orderTypeAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        setAdapter(new OrderTypeAdapter(context, this.items, null));
        // The first three pages are always added in this order: index 0 by_setting_the_price, 1
        // market_order, 2 order_limit_stop.
        ArrayList<TextModel> arrayList = this.items;
        String limitTitle = getString(R.string.by_setting_the_price);
        String limitInfo = getString(R.string.info_order_type_by_setting_the_price);
        arrayList.add(new TextModel(limitTitle, limitInfo));
        ArrayList<TextModel> arrayList2 = this.items;
        String marketTitle = getString(R.string.market_order);
        String marketInfo = getString(R.string.info_order_type_market);
        arrayList2.add(new TextModel(marketTitle, marketInfo));
        ArrayList<TextModel> arrayList3 = this.items;
        String stopLimitTitle = getString(R.string.order_limit_stop);
        String stopLimitInfo = getString(R.string.info_order_type_stoploss);
        arrayList3.add(new TextModel(stopLimitTitle, stopLimitInfo));
        // The order_market_stop page appears only with beta on, and it reuses the same description
        // string as the page before it.
        if (getSessionManager().isBetaEnabled()) {
            ArrayList<TextModel> arrayList4 = this.items;
            String stopMarketTitle = getString(R.string.order_market_stop);
            String stopMarketInfo = getString(R.string.info_order_type_stoploss);
            arrayList4.add(new TextModel(stopMarketTitle, stopMarketInfo));
        }
        // OCO is added last, so its index depends on the beta flag: 3 with beta off and 4 with
        // beta on.
        if (getSessionManager().isOco() || getSessionManager().isOcoAll()) {
            ArrayList<TextModel> arrayList5 = this.items;
            String ocoTitle = getString(R.string.oco);
            String ocoInfo = getString(R.string.oco_info);
            arrayList5.add(new TextModel(ocoTitle, ocoInfo));
        }
        // The mode is chosen from the page count after all optional pages have been added.
        if (this.items.size() > 2) {
            getBinding().tabLayout.setTabMode(0);
        } else {
            getBinding().tabLayout.setTabMode(1);
        }
        getBinding().viewPager.setAdapter(getAdapter());
        // attach calls configureTab once for each page, so items must be fully built before this
        // line, and its order fixes each tab's label.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> configureTab(OrderTypeInfoSheetFragment.this, tab, position)).attach();
        getBinding().btnClose.setOnClickListener(view1 -> onCloseClick(OrderTypeInfoSheetFragment.this, view1));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when "orderType" is absent, so the first page shows. The value is a
            // page index, so 3 opens OCO when beta is off and OCO is on, and opens the stop-market
            // page when beta is on.
            getBinding().viewPager.setCurrentItem(arguments.getInt("orderType"));
        }
    }

    private static final void configureTab(OrderTypeInfoSheetFragment orderTypeInfoSheetFragment, TabLayout.Tab tab, int i) {
        // i is the tab's position, which matches the page's index in items.
        tab.setText(orderTypeInfoSheetFragment.items.get(i).getTitle());
    }

    private static final void onCloseClick(OrderTypeInfoSheetFragment orderTypeInfoSheetFragment, View view) {
        orderTypeInfoSheetFragment.dismiss();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
