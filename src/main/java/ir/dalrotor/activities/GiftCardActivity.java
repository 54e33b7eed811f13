/*
 * Sets up a two-page ViewPager2 of fragments with tabs labelled by TabLayoutMediator. The adapter
 * creates the pages on demand, and its item count fixes the number of tabs.
 */
package ir.dalrotor.activities;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.dalrotor.R;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.ActivityGiftCardBinding;
import ir.dalrotor.fragments.gift.GiftCardRulesFragment;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragment;

/**
 * The gift card home: sending (the rules, then RegisterGiftCardActivity) and receiving (redeem by
 * code, link or QR), one tab each.
 */
public final class GiftCardActivity extends Hilt_GiftCardActivity<ActivityGiftCardBinding> {
    public UserPreferences sessionManager;

    @Override
    protected ActivityGiftCardBinding createBinding() {
        return ActivityGiftCardBinding.inflate(getLayoutInflater());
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
                // Position 0 gets the rules fragment; every other position gets the receive
                // fragment.
                return position == 0 ? new GiftCardRulesFragment() : new ReceiveGiftCardFragment();
            }

            @Override
            public int getItemCount() {
                // Must stay in step with the two cases in createFragment and the two tab labels.
                return 2;
            }
        });
        // attach must follow setAdapter, because the mediator reads the adapter when attached;
        // after that it keeps the selected tab and page together.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.gift_send_tab : R.string.gift_receive_tab)).attach();
    }
}
