/*
 * Backs a ViewPager2 with the given tab list. The page count is the list's size, and page n shows
 * the fragment stored in tab n.
 */
package ir.dalrotor.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ir.dalrotor.models.TabModel;

import java.util.ArrayList;

/** Pages of a ViewPager2, one per tab, in the order of the list given. */
public class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * The caller's list is held as given, not copied, so later changes to it change the pages the
     * adapter reports.
     */
    private final ArrayList<TabModel> tabs;

    public TabPagerAdapter(@NonNull FragmentActivity activity, ArrayList<TabModel> tabs) {
        super(activity);
        this.tabs = tabs;
    }

    public TabPagerAdapter(@NonNull Fragment fragment, ArrayList<TabModel> tabs) {
        super(fragment);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
