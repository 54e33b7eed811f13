/*
 * Shows a market's recent trades in a list and keeps them current by polling. onCreateView binds
 * the views, builds the adapter over the shared trades list, labels the headers and starts
 * polling. The posted runnable calls fetchTrades, which replaces the list's contents in place with
 * parsed trades and notifies the adapter, then reposts itself. The lifecycle callbacks cancel the
 * pending runnable, and onResume reposts it after the first resume. refresh relabels the headers
 * and fetches once.
 */
package ir.dalrotor.fragments.market

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import com.google.gson.JsonElement
import com.google.gson.JsonObject

import app.dalrotor.R

import ir.dalrotor.App
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.TradesAdapter
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.models.Trade

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

class MarketTradesFragment : Fragment() {

    @JvmField
    var recyclerView: RecyclerView? = null

    private var adapter: TradesAdapter? = null

    lateinit var marketActivity: MarketActivity

    @JvmField
    var tvPrice: TextView? = null

    @JvmField
    var tvVolume: TextView? = null

    /**
     * The adapter holds this same list instance, so fetchTrades clears and refills it rather than
     * assigning a new list, which would leave the adapter showing stale data.
     */
    private var trades: ArrayList<Trade>? = null

    private var handler: Handler? = null
    /**
     * Assigned in startPolling, which runs from onCreateView; the lifecycle callbacks that remove
     * it rely on that assignment having happened.
     */
    lateinit var runnable: Runnable
    private var firstResume = true

    // Fetches the trades now and again every 20 seconds.
    private fun startPolling() {
        runnable = object : Runnable {
            override fun run() {
                fetchTrades()
                // Reposting from inside run keeps the loop alive; removeCallbacks drops the
                // pending repost, which stops the cycle.
                handler!!.postDelayed(this, 20000)
            }
        }
        handler!!.post(runnable)
    }

    private fun fetchTrades() {
        // Builds the path symbol from src and the display destination currency, so "btc" and
        // "usdt" give "BTCUSDT".
        var market =
            marketActivity.market.src!!.uppercase() + marketActivity.market.displayDstCurrency!!.uppercase()
        App.getInstance().getApi().getTrades("https://api.exchange.example/v2/trades/$market")
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val apiResponse = ApiResponse(response)
                    // On a failed response or a missing body, the current list is left unchanged
                    // and the adapter is not notified.
                    if (!apiResponse.isSuccess) return
                    val body = apiResponse.body ?: return
                    try {
                        trades!!.clear()
                        val array: JsonElement = body.get("trades")
                        val marketTrades =
                            App.getInstance().getGson().fromJson(array, Array<Trade>::class.java)
                        for (trade in marketTrades) {
                            // Each parsed trade is stamped with the market's src and dst, not with
                            // the display currency used in the request.
                            trade.setSrc(marketActivity.market.src)
                            trade.setDst(marketActivity.market.dst)
                        }
                        trades!!.addAll(marketTrades.toList())
                        adapter!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
            })
    }

    fun refresh() {
        // The block waits until the lifecycle is at least CREATED, then relabels the headers for
        // the current market. It fetches once outside the 20-second schedule.
        lifecycleScope.launchWhenCreated {
            // With a price string of "Price" and a display currency of "USDT", the header reads
            // "Price (USDT)".
            tvPrice!!.text =
                String.format("%s (%s)",
                    requireContext().getString(R.string.price),
                    marketActivity.market.displayDstCurrency
                )
            tvVolume!!.text =
                String.format("%s (%s)",
                    requireContext().getString(R.string.volume),
                    marketActivity.market.displaySrcCurrency
                )
            fetchTrades()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_market_trades, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        tvPrice = view.findViewById(R.id.tv_price)
        tvVolume = view.findViewById(R.id.tv_volume)
        // The hosting activity must be a MarketActivity, or this cast throws ClassCastException.
        marketActivity = requireActivity() as MarketActivity
        trades = ArrayList()
        adapter = TradesAdapter(requireContext(), trades!!, marketActivity.market.src, marketActivity.market.dst)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.setNestedScrollingEnabled(false)
        recyclerView!!.setVerticalScrollBarEnabled(false)
        tvPrice!!.text = String.format("%s (%s)",
            requireContext().getString(R.string.price),
            marketActivity.market.displayDstCurrency
        )
        tvVolume!!.text = String.format("%s (%s)",
            requireContext().getString(R.string.volume),
            marketActivity.market.displaySrcCurrency
        )
        // Created with no looper argument, so it uses the creating thread's looper. Posted polling
        // runs run on that thread.
        handler = Handler()
        startPolling()
        return view
    }

    override fun onPause() {
        super.onPause()
        // Removing the runnable in onPause, onStop, onDestroyView and onDestroy overlaps, and a
        // second removal finds nothing to remove.
        handler!!.removeCallbacks(runnable)
    }

    override fun onDestroyView() {
        handler!!.removeCallbacks(runnable)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        handler!!.removeCallbacks(runnable)
    }

    // Polling is already started in onCreateView, so the first resume does not post again.
    override fun onResume() {
        super.onResume()
        // Later resumes post at once, so returning to the screen fetches immediately and then
        // resumes the 20-second cycle.
        if (!firstResume) handler!!.post(runnable)
        else {
            firstResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler!!.removeCallbacks(runnable)
    }
}
