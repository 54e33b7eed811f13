/*
 * Shows a market's order book as two lists, one for buy orders and one for sell orders, each fed
 * by its own adapter. onCreateView builds both lists, fills them with ten blank rows and sets the
 * column headers from the activity's market. It then subscribes to the view model's order data and
 * starts a handler loop that requests the book every 8000 ms. Each batch from the view model is
 * split by side and passed to the two adapters through setOrders. The lifecycle callbacks cancel
 * the loop, and onResume restarts it after the first resume.
 */
package ir.dalrotor.fragments.market

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalrotor.R
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.api.OrderBookCallback
import ir.dalrotor.binding.OrderBookBinding
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.viewmodel.OrdersViewModel
import java.util.Locale

class OrderBookFragment : Fragment() {
    private var buyAdapter: OrderBookAdapter? = null
    private var sellAdapter: OrderBookAdapter? = null
    private var marketStat: MarketStat? = null
    /**
     * Created in onCreateView, so every lifecycle callback that dereferences it with !! relies on
     * onCreateView having run first.
     */
    private var handler: Handler? = null
    /**
     * Must be assigned by startPolling before any post or removeCallbacks touches it, since
     * reading an unset lateinit throws.
     */
    lateinit var runnableCode: Runnable
    private var binding: OrderBookBinding? = null
    private var viewModel: OrdersViewModel? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun setupRecyclerViews() {
        // Initialize adapters
        val buyOrdersList: MutableList<Order> = ArrayList()
        // Both adapters start with empty ArrayLists that addPlaceholderRows later casts and
        // appends to.
        buyAdapter = OrderBookAdapter(
            requireActivity(),
            buyOrdersList,
            Order.SIDES.buy,
            true,
            null
        )

        // Setup buy orders RecyclerView
        val buyLayoutManager = LinearLayoutManager(activity)
        binding!!.buyOrders.apply {
            layoutManager = buyLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = buyAdapter
            isNestedScrollingEnabled = false
            isVerticalScrollBarEnabled = false
        }

        // Setup sell orders RecyclerView
        val sellOrdersList: MutableList<Order> = ArrayList()
        sellAdapter = OrderBookAdapter(
            requireActivity(),
            sellOrdersList,
            Order.SIDES.sell,
            true,
            null
        )

        val sellLayoutManager = LinearLayoutManager(activity)
        binding!!.sellOrders.apply {
            layoutManager = sellLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = sellAdapter
            isNestedScrollingEnabled = false
            isVerticalScrollBarEnabled = false

        }
    }

    // Fill both sides with empty rows before the first data arrives
    private fun addPlaceholderRows() {
        // Adds ten rows per side, and each pass adds the same Order instance to both adapters. The
        // cast needs each adapter's orders to be an ArrayList, otherwise it throws
        // ClassCastException.
        repeat(10) {
            val order = Order()
            // Add to both adapters
            (buyAdapter!!.orders as ArrayList<Order>).add(order)
            (sellAdapter!!.orders as ArrayList<Order>).add(order)
        }
    }

    private fun observeViewModel() {
        // Empty batches are ignored, so the current rows, including the placeholders, stay on
        // screen.
        viewModel!!.ordersData.observe(this) { orders ->
            if (orders.isEmpty()) return@observe
            splitOrdersBySide(orders)
        }

        // Needs marketStat, which onCreateView sets before calling this method.
        viewModel!!.setPairsInput(listOf(marketStat!!.src, marketStat!!.dst))
    }

    private fun splitOrdersBySide(orders: List<Order>) {
        if (orders.isEmpty()) return
        val buyOrders: MutableList<Order> = ArrayList()
        val sellOrders: MutableList<Order> = ArrayList()

        for (order in orders) {
            // Side is lowercased before comparing, so "BUY" and "Buy" both count as buy, and any
            // other value lands on the sell side. For the sides buy, SELL and Buy, the split is
            // two buy and one sell.
            if (order.side.lowercase(Locale.getDefault()) == Order.SIDES.buy) buyOrders.add(order)
            else sellOrders.add(order)
        }
        buyAdapter!!.setOrders(buyOrders)
        sellAdapter!!.setOrders(sellOrders)
    }    // Schedule the repeating task
    /**
     * The first run happens at once through post, not after the delay.
     */
    private fun startPolling() {
        runnableCode = object : Runnable {
            override fun run() {

                fetchOrderBook()
                // Reschedules itself, so one post starts a chain that runs until removeCallbacks
                // cancels it.
                handler!!.postDelayed(this, 8000)
            }
        }

        // Start the initial run
        handler!!.post(runnableCode)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = OrderBookBinding.inflate(inflater, container, false)
        val root = binding!!.root

        setupRecyclerViews()
        // Must follow setupRecyclerViews, because it dereferences both adapters.
        addPlaceholderRows()

        // Assumes the host is MarketActivity; any other host throws ClassCastException here.
        val book = requireActivity() as MarketActivity
        marketStat = book.market

        // Each header is a label plus a currency, so a label "Amount" and a currency "X" give
        // "Amount (X)".
        binding!!.buyAmountHeader.text = String
            .format("%s (%s)",
                getString(R.string.amount),
                marketStat!!.displaySrcCurrency)
        binding!!.priceHeader.text = String
            .format("%s (%s)",
                getString(R.string.price),
                marketStat!!.displayDstCurrency)
        binding!!.sellAmountHeader.text = String
            .format("%s (%s)",
                getString(R.string.amount),
                marketStat!!.displaySrcCurrency)

        viewModel = ViewModelProvider(this).get(OrdersViewModel::class.java)
        observeViewModel()
        // Must exist before startPolling posts to it.
        handler = Handler()
        startPolling()
        return root
    }
    override fun onPause() {
        super.onPause()
        // Removing callbacks that are not posted does nothing, so cancelling in several callbacks
        // is harmless.
        handler!!.removeCallbacks(runnableCode)
    }
    override fun onDestroyView() {
        handler!!.removeCallbacks(runnableCode)
        super.onDestroyView()
        clearViewCache()
    }
    override fun onStop() {
        super.onStop()
        handler!!.removeCallbacks(runnableCode)
    }
    private var skipResume = true
    /**
     * onCreateView already posted the first run, so the first resume is skipped to avoid starting
     * a second chain. Later resumes restart the loop after onPause removed it.
     */
    override fun onResume() {
        super.onResume()
        if (!skipResume) handler!!.post(runnableCode)
        else skipResume = false
    }
    override fun onDestroy() {
        super.onDestroy()
        handler!!.removeCallbacks(runnableCode)
    }

    private fun fetchOrderBook() {
        // Requests the book for the pair held in marketStat, which refresh may have just replaced.
        viewModel!!.placeOrder(
            marketStat!!.src,
            marketStat!!.dst,
            object : OrderBookCallback {
                override fun onOrderBook(
                    orderbook: List<Order>,
                    lastTradePrice: Double
                ) {
                }
            }
        )
    }

    fun refresh() {
        // Runs once the lifecycle is at least CREATED, but it still dereferences binding and
        // viewModel, so a call before onCreateView has set them would throw.
        lifecycleScope.launchWhenCreated {
            val book = requireActivity() as MarketActivity
            marketStat = book.market
            // The pair input is updated before fetching, so both the observer and the fetch use
            // the new market.
            viewModel!!.setPairsInput(listOf(marketStat!!.src, marketStat!!.dst))
            fetchOrderBook()

            // Update headers
            binding!!.buyAmountHeader.text = String
                .format("%s (%s)", getString(R.string.amount), marketStat!!.displaySrcCurrency)
            binding!!.priceHeader.text = String
                .format("%s (%s)", getString(R.string.price), marketStat!!.displayDstCurrency)
            binding!!.sellAmountHeader.text = String
                .format("%s (%s)", getString(R.string.amount), marketStat!!.displaySrcCurrency)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
