/*
 * Hosts two market list tabs, IRT and USDT, in a ViewPager2 paired with a TabLayout, plus a button
 * that opens the tree chart for the tab being shown. onCreate builds the two MarketListFragment
 * instances once. onCreateView then inflates the layout and wires the tabs and the button, which
 * relies on those instances already existing. Tab position 0 is IRT and position 1 is USDT, and
 * both setupTabs and the click handler depend on that order.
 */
package ir.dalrotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.tabs.TabLayoutMediator;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.TreeChartActivity;
import ir.dalrotor.binding.FragmentDalrotorMarketsBinding;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DalrotorMarketsFragment extends Hilt_DalrotorMarketsFragment implements LifecycleObserver {
    private FragmentDalrotorMarketsBinding binding;
    public Map<Integer, View> viewCache ;
    public UserPreferences sessionManager;
    /**
     * Created in onCreate and reused by every view this fragment builds; the getters throw if they
     * are read before then.
     */
    public MarketListFragment usdtFragment, irtFragment;

    public DalrotorMarketsFragment() {
        viewCache = new LinkedHashMap();
    }

    /**
     * The fragments list and the ids and tabIcons arrays are parallel: index 0 holds IRT and index
     * 1 holds USDT, and the mediator callback indexes all three by tab position.
     */
    private final void setupTabs() {
        ArrayList<TabModel> fragments = new ArrayList<>();

        String title_irt = getResources().getString(R.string.irt_);
        Intrinsics.checkNotNullExpressionValue(title_irt, "resources.getString(R.string.irt_)");
        fragments.add(new TabModel(title_irt, getIrtFragment()));

        String title_usdt = getResources().getString(R.string.usdt_);
        Intrinsics.checkNotNullExpressionValue(title_usdt, "resources.getString(R.string.usdt_)");
        fragments.add(new TabModel(title_usdt, getUsdtFragment()));

        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);

        Integer[] ids = new Integer[]{R.id.tab_irt_dalrotor, R.id.tab_usdt_dalrotor};
        Integer[] tabIcons = new Integer[]{R.drawable.irt, R.drawable.usdt};
        getBinding().viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages alive, so neither list is rebuilt
        // when the user switches tabs.
        getBinding().viewPager.setOffscreenPageLimit(2);
        // attach fills the TabLayout from the adapter and calls this lambda once per position to
        // set the tab's id, title and icon.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> {
            Intrinsics.checkNotNullParameter(ids, "$ids");
            Intrinsics.checkNotNullParameter(fragments, "$fragments");
            Intrinsics.checkNotNullParameter(tabIcons, "$tabIcons");
            Intrinsics.checkNotNullParameter(tab, "tab");
            tab.setId(ids[position]);
            tab.setText(fragments.get(position).getTitle());
            tab.setIcon(tabIcons[position]);
        }).attach();
    }

    private final FragmentDalrotorMarketsBinding getBinding() {
        // Throws a NullPointerException when called before onCreateView has assigned the binding.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final MarketListFragment getUsdtFragment() {
        MarketListFragment marketListFragment = usdtFragment;
        if (marketListFragment != null) {
            return marketListFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("usdtFragment");
        throw null;
    }

    public final void setIrtFragment(MarketListFragment marketListFragment) {
        Intrinsics.checkNotNullParameter(marketListFragment, "<set-?>");
        irtFragment = marketListFragment;
    }

    public final void setUsdtFragment(MarketListFragment marketListFragment) {
        Intrinsics.checkNotNullParameter(marketListFragment, "<set-?>");
        usdtFragment = marketListFragment;
    }

    public final void setupClickListeners() {
        getBinding().btnTreeChart.setOnClickListener(v->{
            // Saves the chosen currency in preferences and also passes the matching key as an
            // intent extra; page 0 maps to IRT and any other page to USDT.
            App.getInstance().getUserPreferences().setSelectedCurrency(getBinding().viewPager.getCurrentItem() == 0 ? "IRT" : "USDT");
            startActivity(new Intent(requireActivity(), TreeChartActivity.class).putExtra(TreeChartActivity.getDestKey(), getBinding().viewPager.getCurrentItem() == 0 ? TreeChartActivity.getIrtKey(): TreeChartActivity.getUsdtKey()));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView so the same child instances survive when the view
        // is recreated; setupTabs reads them through getters that throw if this has not run.
        setUsdtFragment(MarketListFragment.Companion.newInstance("usdt"));
        setIrtFragment(MarketListFragment.Companion.newInstance("irt"));

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentDalrotorMarketsBinding.inflate(inflater, container, false);

        // Both setup calls read views through getBinding, so they must come after the binding is
        // assigned.
        setupTabs();
        setupClickListeners();

        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    public final MarketListFragment getIrtFragment() {
        MarketListFragment marketListFragment = irtFragment;
        if (marketListFragment != null) {
            return marketListFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("irtFragment");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache together with the view; nothing in this class adds to it.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
