/*
 * Builds the same two-page tab layout as the gift card home, for sent and received history. It
 * also carries the history field the fragments share.
 */
package ir.dalrotor.activities;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.dalrotor.R;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.ActivityGiftCardHistoryBinding;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;

/**
 * The gift cards the user sent and received, one tab each. The history the first tab loads is
 * kept here, so the other tab shows it without fetching again.
 */
public final class GiftCardHistoryActivity extends Hilt_GiftCardHistoryActivity<ActivityGiftCardHistoryBinding> {
    public UserPreferences sessionManager;
    /**
     * Null until some code assigns it; nothing in this class sets it, so a reader must handle
     * null.
     */
    public GiftCardHistory history;

    @Override
    protected ActivityGiftCardHistoryBinding createBinding() {
        return ActivityGiftCardHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 lists sent cards; any other position lists received ones.
                return position == 0 ? new SentGiftCardHistoryFragment() : new ReceivedGiftCardHistoryFragment();
            }

            @Override
            public int getItemCount() {
                // Two pages, matching the two tab labels below.
                return 2;
            }
        });
        // Attached after the adapter is set, so the mediator builds one tab per page, labelled
        // sent then received.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.gift_sent_tab : R.string.gift_received_tab)).attach();
    }
}
