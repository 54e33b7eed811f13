// Stand-in for the TabLayout/RecyclerView sync helper (com.ahmadhamwi.tabsync), which no registry serves: only the members the app calls, working plainly.
package com.ahmadhamwi.tabsync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Keeps a TabLayout and a RecyclerView in step: selecting tab i scrolls the list to the adapter
 * position indices[i], and scrolling the list selects the last tab whose position has come into
 * view.
 */
public class TabbedListMediator {
    private final RecyclerView recyclerView;
    private final TabLayout tabLayout;
    private final List<Integer> indices;
    private final boolean smoothScroll;
    private boolean fromScroll;

    public TabbedListMediator(RecyclerView recyclerView, TabLayout tabLayout, List<Integer> indices, boolean smoothScroll) {
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.indices = indices;
        this.smoothScroll = smoothScroll;
    }

    public void attach() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (fromScroll) return;
                int position = tab.getPosition();
                if (position < 0 || position >= indices.size()) return;
                if (smoothScroll) recyclerView.smoothScrollToPosition(indices.get(position));
                else recyclerView.scrollToPosition(indices.get(position));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!(view.getLayoutManager() instanceof LinearLayoutManager)) return;
                int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                int tabIndex = -1;
                for (int i = 0; i < indices.size(); i++) {
                    if (indices.get(i) <= first) tabIndex = i;
                }
                if (tabIndex < 0 || tabIndex >= tabLayout.getTabCount() || tabIndex == tabLayout.getSelectedTabPosition()) return;
                fromScroll = true;
                TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
                if (tab != null) tab.select();
                fromScroll = false;
            }
        });
    }
}
