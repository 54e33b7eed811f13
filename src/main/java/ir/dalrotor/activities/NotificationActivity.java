package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dalrotor.R;
import ir.dalrotor.fragments.NewsFragment;
import ir.dalrotor.fragments.NotificationFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

/**
 * The user's notifications and the site's news in two tabs. The "news" extra opens the news tab;
 * the filter button (notifications tab only) offers all or unread notifications.
 */
public final class NotificationActivity extends Hilt_NotificationActivity<ViewBinding> {
    private final NotificationFragment notificationFragment = new NotificationFragment();

    @Override
    protected ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_notification, null);
        return () -> root;
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<TabModel> tabs = new ArrayList<>();
        tabs.add(new TabModel(getString(R.string.support_notifications), notificationFragment));
        tabs.add(new TabModel(getString(R.string.support_news), new NewsFragment()));
        ViewPager2 pager = findViewById(R.id.view_pager);
        pager.setAdapter(new TabPagerAdapter(this, tabs));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(tabs.get(position).getTitle())).attach();
        View filter = findViewById(R.id.btn_filter);
        filter.setOnClickListener(view -> notificationFragment.showFilterSheet());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                ViewUtilsKt.setVisibilityFlag(filter, position == 0);
            }
        });
        if (getIntent().getBooleanExtra("news", false)) pager.setCurrentItem(1, false);
    }
}
