/*
 * Shows a full-screen price chart for one market pair in a web view, with the screen fixed to
 * landscape. The pair comes from the src and dst extras at start. It can be replaced later through
 * a market picker bottom sheet, whose choice is read from the view model's search query. Each load
 * discards the previous web view and builds a new one, and the last one is released in onDestroy.
 * A button hands the current pair to the main screen's trades tab.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.dalrotor.R
import ir.dalrotor.App
import ir.dalrotor.binding.ActivityChartViewBinding
import ir.dalrotor.chart.ChartWebView
import ir.dalrotor.fragments.SelectedMarketBottomSheet
import ir.dalrotor.viewmodel.MarketViewModel

class ChartActivity : BaseChartActivity<ActivityChartViewBinding>() {

    override fun getToolbar(): Toolbar? = null

    private var webView: ChartWebView? = null
    val viewModel: MarketViewModel by viewModels()
    /**
     * Held uppercase for charting; openTrades lowercases both symbols again before saving the
     * pair.
     */
    private var sourceSymbol: String? = ""
    private var destinationSymbol: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        sourceSymbol = intent.getStringExtra("src")?.uppercase()
        destinationSymbol = intent.getStringExtra("dst")?.uppercase()

        val identifier = "$sourceSymbol$destinationSymbol"

        loadChart(identifier)

        getBinding().changeChart.setOnClickListener { openMarketSheet(it) }
        getBinding().goingMarket.setOnClickListener { openTrades(it) }
        getBinding().close.setOnClickListener { closeActivity(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseWebView()
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun openTrades(view: View) {
        App.getInstance().getUserPreferences().setMarketPair(arrayOf(sourceSymbol?.lowercase(), destinationSymbol?.lowercase()));
        startActivity(
            Intent(
                this@ChartActivity,
                MainActivity::class.java
            ).putExtra("navigation", R.id.navigation_trades)
        )
        finish()
    }

    /**
     * Does nothing when there is no web view. Otherwise it clears and destroys the view and drops
     * the reference, so a later load starts fresh. It does not detach the view from its parent,
     * which is why loadChart empties the layout first.
     */
    private fun releaseWebView() {
        webView?.apply {
            tag = null
            clearHistory()
            removeAllViews()
            destroy()
            webView = null
        }
    }

    /**
     * Falls back to BTCIRT when pair is null. Any exception while building or loading the view is
     * printed and swallowed, which leaves the chart area empty.
     */
    private fun loadChart(pair: String?) {
        getBinding().marketPageLayout.removeAllViews()
        releaseWebView()

        try {
            webView = ChartWebView(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            getBinding().marketPageLayout.addView(webView)

            webView!!.loadChart(pair?:"BTCIRT", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMarketSheet(view: View) {
        val bottomSheet = SelectedMarketBottomSheet.newInstance("chart")
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        // The pair observer is set up each time the sheet opens; observePair removes the earlier
        // one first, so observers do not pile up.
        observePair()
    }

    /**
     * Empty queries are ignored, so only a non-empty pick reloads the chart.
     */
    private fun observePair() {
        viewModel.getSearchQuery().removeObservers(this)
        viewModel.getSearchQuery().observe(this) { pair ->
            if (pair.isNotEmpty()) {
                // A pick such as "btc / rls" splits into "btc" and "rls", giving source BTC and
                // destination IRT, so the chart loads BTCIRT.
                val tokens = pair.split(Regex(" / ")).toTypedArray()
                sourceSymbol = tokens[0].uppercase()
                // RLS markets are charted under the IRT symbol
                tokens[1].uppercase().let {
                    destinationSymbol = when (it) {
                        "RLS" -> "IRT"
                        else -> tokens[1].uppercase()
                    }
                }

                loadChart(String.format("%s%s", sourceSymbol, destinationSymbol))
            }
        }
    }

    override fun createBinding(): ActivityChartViewBinding {
        return ActivityChartViewBinding.inflate(layoutInflater);
    }
}
