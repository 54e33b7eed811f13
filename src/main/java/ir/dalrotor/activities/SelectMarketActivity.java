/*
 * Shows a market picker as two swipeable tabs, each a SelectMarketListFragment that receives a
 * "currency" argument naming its quote currency. onCreate binds the views and turns the toolbar
 * into the action bar with only an up arrow. It then fills the pager through setupTabs, links the
 * tab strip to that pager, and for the "fa" language moves to the last tab. The up arrow is routed
 * to the back action.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.dalrotor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.App;
import ir.dalrotor.adapters.TabPagerAdapter;
import ir.dalrotor.fragments.SelectMarketListFragment;

import java.util.Objects;

public class SelectMarketActivity extends NavigableActivity {
    @BindView(R.id.select_market_toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.dst_currency_tabs)
    TabLayout tabLayout;


    /**
     * Tab order is fixed: "rls" labelled IRT at index 0, then "usdt" labelled USDT at index 1.
     * Each fragment gets its own Bundle, so each tab reads its own currency argument.
     */
    private void setupTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        Fragment irtTab = new SelectMarketListFragment();
        Bundle irtArgs = new Bundle();
        irtArgs.putString("currency", "rls");
        irtTab.setArguments(irtArgs);
        adapter.addFragment(irtTab, "IRT");

        Fragment usdtTab = new SelectMarketListFragment();
        Bundle usdtArgs = new Bundle();
        usdtArgs.putString("currency", "usdt");
        usdtTab.setArguments(usdtArgs);
        adapter.addFragment(usdtTab, "USDT");

        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back, and returning true reports the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_market);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar. After setSupportActionBar the toolbar
        // supplies one, so the two calls below reuse it without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupTabs(viewPager);
        // Must come after setupTabs, because setupWithViewPager reads its tabs and titles from the
        // adapter already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
        // right-to-left layout starts on the last tab
        if(Objects.equals(App.getInstance().getUserPreferences().getLanguage(), "fa")) {
            // With two tabs the count is 2, so the pager opens on index 1, the USDT tab. Passing
            // false skips the scroll animation.
            int i = viewPager.getAdapter().getCount();
            viewPager.setCurrentItem(i-1,false);
        }
    }
}
