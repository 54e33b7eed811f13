/*
 * Hosts a two-tab pager: a TradesFragment given the buy/sell side from this fragment's arguments,
 * then an ExChangeFragment. onCreate reads the side, onCreateView inflates the binding, and
 * onActivityCreated builds the tabs and, only on restore, shows or hides the top exchange panel
 * from user preferences. Selecting a tab swaps selected and deselected drawables on the tab
 * strip's child views. refresh and setProperNavigation reach the lateinit child fragments, so they
 * need setupTabs to have run first.
 */
package ir.dalrotor.fragments.trade_exhange_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dalrotor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.binding.FragmentTradeExchangeBinding
import ir.dalrotor.interfaces.MainFragment
import ir.dalrotor.enums.NavigationTarget
import ir.dalrotor.fragments.TradesFragment
import ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment.ExChangeFragment
import ir.dalrotor.models.Order
import ir.dalrotor.models.TabModel
import ir.dalrotor.utils.TabPagerAdapter
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TradeExchangeFragment : Hilt_TradeExchangeFragment(), MainFragment {
    lateinit var binding: FragmentTradeExchangeBinding
    lateinit var tradeFragment: TradesFragment
    lateinit var exChangeFragment: ExChangeFragment

    /**
     * Defaults to buy. onCreate overwrites it whenever arguments exist, so it becomes null if
     * those arguments lack a "side" key.
     */
    var side: String? = Order.SIDES.buy

    /**
     * Only EXCHANGE and OPEN_ORDER act. Every other target is ignored.
     */
    fun setProperNavigation(navigation: NavigationTarget) {
        when (navigation) {
            NavigationTarget.EXCHANGE -> {
                binding.tabLayout.getTabAt(1)?.select()
                // Posted to the pager's queue to run 100 ms later, jumping to page 1 with no
                // scroll animation.
                binding.viewPager.postDelayed({
                    binding.viewPager.setCurrentItem(1, false)
                }, 100)
            }

            NavigationTarget.OPEN_ORDER -> {
                lifecycleScope.launch {
                    // 500/4 is 125 ms.
                    delay(500/4)
                    tradeFragment.resetTabs()
                }
            }

            else -> {}
        }
    }

    fun setupTabs() {
        val tabListDalrotor = ArrayList<TabModel>()
        // Each call creates new child fragments. The current side goes to the trades tab as its
        // "side" argument.
        tradeFragment = TradesFragment()
        tradeFragment.arguments = bundleOf(
            "side" to side
        )
        exChangeFragment = ExChangeFragment()

        val nob = getString(R.string.dalrotor_market)
        val exc = getString(R.string.dalrotor_exchange)
        tabListDalrotor.add(TabModel(nob, tradeFragment))
        tabListDalrotor.add(TabModel(exc, exChangeFragment))
        // List order fixes the positions: 0 is trades and 1 is exchange. onTabSelected, refresh
        // and setProperNavigation all rely on these indices.
        binding.viewPager.adapter = TabPagerAdapter(this, tabListDalrotor)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabListDalrotor[position].title
        }.attach()
        // The tab strip is the first child of the TabLayout and holds one view per tab
        val tabStrip: ViewGroup = binding.tabLayout.getChildAt(0) as ViewGroup
        val firstTab = tabStrip.getChildAt(0) as View
        // Set by hand because the listener added below only reacts to later selections.
        firstTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.exchange_selected_tab)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                val tabStrip: ViewGroup = binding.tabLayout.getChildAt(0) as ViewGroup
                val firstTab = tabStrip.getChildAt(0)
                val secondTab = tabStrip.getChildAt(1)
                // Only positions 0 and 1 change backgrounds. Any other position leaves both tabs
                // as they were.
                when (position) {
                    0 -> {
                        firstTab.background = AppCompatResources.getDrawable(requireContext(),R.drawable.exchange_selected_tab)
                        secondTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.exchange_diselected_tab)
                    }

                    1 -> {
                        firstTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.exchange_diselected_tab)
                        secondTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.exchange_selected_tab)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Turns off swiping, so pages change only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when state is being restored. On first creation clTopExchange keeps the
        // visibility set in its layout.
        if (savedInstanceState != null) {
            checkExChangeIsEnable()
        }
        setupTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            side = it.getString("side")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater instead of the inflater parameter.
        binding = FragmentTradeExchangeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun refresh() {
        // Position 0 scrolls the trade lists to the top and position 1 refreshes the exchange
        // page. With no tab selected the position is -1 and nothing happens.
        if (binding.tabLayout.selectedTabPosition == 0) {
            tradeFragment.scrollListsToTop()
        } else if (binding.tabLayout.selectedTabPosition == 1) {
            exChangeFragment.refresh()
        }
    }

    fun checkExChangeIsEnable() {
        lifecycleScope.launchWhenCreated {
            // The panel is hidden only when both flags are false. If either one is true, it is
            // shown.
            if (!App.getInstance().getUserPreferences().isXchange() && !App.getInstance().getUserPreferences().isXchangeAll()) {
                binding.clTopExchange.hideView()
            } else {
                binding.clTopExchange.setVisible()
            }
        }
    }
}
