/*
 * Shows bank accounts and bank cards as two tabs, but only for a logged-in user whose identity is
 * verified. Anyone else gets a snackbar and a pager with no adapter. For the "fa" locale the pager
 * opens on the last tab.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.dalrotor.R;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.App;
import ir.dalrotor.adapters.TabPagerAdapter;
import ir.dalrotor.fragments.BankAccountsFragment;
import ir.dalrotor.fragments.BankCardsFragment;

import java.util.Objects;

public class FinanceActivity extends ToolbarActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.finance_viewpager)
    ViewPager viewPager;

    /**
     * Accounts sits at index 0 and cards at index 1. Titles come from string resources, so the
     * labels follow the app language.
     */
    private void setupTabs(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new BankAccountsFragment(), getString(R.string.accounts));
        adapter.addFragment(new BankCardsFragment(), getString(R.string.cards));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        layoutResId = R.layout.activity_finance;
        super.onCreate(savedInstanceState);

        // The null user check comes first, so getVerifications is never called on a missing user.
        // If either check fails, the tab strip and pager get no adapter.
        if (App.getInstance().getSessionManager().getUser() != null && App.getInstance().getSessionManager().getUser().getVerifications().getIdentity()) {
            setupTabs(viewPager);
            tabLayout.setupWithViewPager(viewPager);
            // right-to-left layout starts on the last tab
            if(Objects.equals(App.getInstance().getLocaleManager().getLanguage(), "fa")) {
                // Two tabs give a count of 2, so the cards tab at index 1 is shown first.
                int i = viewPager.getAdapter().getCount();
                viewPager.setCurrentItem(i-1,false);
            }
        }else {
            // The snackbar is anchored on the activity's root content view.
            App.getInstance().showSnackbar(findViewById(android.R.id.content),getString(R.string.identity_not_confirmed));
        }
    }
}
