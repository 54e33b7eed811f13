/*
 * Shows order history and trade history as two swipeable tabs. onCreate calls setupTabs, which
 * builds a list of TabModel titles and fragments and hands it to a TabPagerAdapter on the
 * ViewPager2. It then attaches a TabLayoutMediator that titles each tab through configureTab,
 * reading the same list.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.ActivityTradesOrderHistoryBinding;
import ir.dalrotor.fragments.OrderHistoryFragment;
import ir.dalrotor.fragments.TradeHistoryFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TradesOrderHistoryActivity extends BaseTradesOrderHistoryActivity {
    public TradesOrderHistoryActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Called by the mediator for each position; the title comes from the TabModel at that index,
     * so list order sets tab order.
     */
    private static final void configureTab(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        TabModel fragment = (TabModel) fragments.get(position);
        tab.setText(fragment.getTitle());
    }

    @Override
    public Toolbar getToolbar() {
        // Returns the toolbar from this activity's inflated layout.
        return ((ActivityTradesOrderHistoryBinding) getBinding()).toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupTabs();
    }

    @Override
    public ActivityTradesOrderHistoryBinding createBinding() {
        ActivityTradesOrderHistoryBinding inflate = ActivityTradesOrderHistoryBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * The order of the adds decides the pages: orders history first, trades history second, and
     * both the adapter and the mediator read this list.
     */
    public final void setupTabs() {
        ArrayList fragments = new ArrayList();

        String string = this.getString(R.string.orders_history);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.orders_history)");
        OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
        fragments.add(new TabModel(string, orderHistoryFragment));

        String string2 = this.getString(R.string.trades_history);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.trades_history)");
        TradeHistoryFragment tradeHistoryFragment = new TradeHistoryFragment();
        fragments.add(new TabModel(string2, tradeHistoryFragment));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, fragments);
        ((ActivityTradesOrderHistoryBinding) this.getBinding()).viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = ((ActivityTradesOrderHistoryBinding) this.getBinding()).tabLayout;
        ViewPager2 viewPager = ((ActivityTradesOrderHistoryBinding) this.getBinding()).viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> TradesOrderHistoryActivity.configureTab(fragments, tab, position));
        // attach throws if the pager has no adapter yet, so setAdapter must come first; the tabs
        // are created from the adapter's item count.
        mediator.attach();

        ((ActivityTradesOrderHistoryBinding) this.getBinding()).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        });


    }
}
