/*
 * Shows markets as an AnyChart tree map, for either the IRT side or the USDT side. Tiles are sized
 * by destination-currency volume and colored by day change. onCreate reads the "dest" intent
 * extra, sets the toggle icon and title, builds the chart in setupChart, then observes the view
 * model's market list filtered by that destination. Each emission goes through updateMarketStats,
 * which rebuilds treeItems as one root row plus one TreeMapItem per market and hands them to the
 * chart. The destination field is shared state: the toggle button flips it, and every update reads
 * it to pick the price field and the formatting.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.ValueType;
import ir.dalrotor.binding.TreeChartBinding;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ChartDataItem;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import com.anychart.APIlib;
import com.anychart.AnyChart;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.TreeMap;
import com.anychart.core.ui.Tooltip;
import com.anychart.enums.SelectionMode;
import com.anychart.enums.TreeFillingMethod;
import ir.dalrotor.viewmodel.MarketViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class TreeChartActivity extends Hilt_TreeChartActivity<TreeChartBinding> {
    /**
     * These static getters give code outside the class the intent key and the two destination
     * values without touching the private constants.
     */
    public static final String getIrtKey() {
        return irtKey;
    }

    public static final String getUsdtKey() {
        return usdtKey;
    }

    public static final String getDestKey() {
        return destKey;
    }

    /**
     * "irt" and "usdt" are the two destination values, but only irtKey is tested; any other
     * destination string is handled as the USDT side everywhere in this class.
     */
    private static final String irtKey = "irt";
    private static final String usdtKey = "usdt";
    /**
     * Names the intent extra that onCreate requires; if the extra is absent,
     * Intrinsics.checkNotNull throws before the chart is built.
     */
    private static final String destKey = "dest";

    /**
     * Gives instance-style access to the same three keys; CurrencyKeys has a private constructor,
     * so this field is its only instance.
     */
    public static final CurrencyKeys companion = new CurrencyKeys();

    public static final class CurrencyKeys {
        private CurrencyKeys() {

        }

        public final String getDestKey() {
            return TreeChartActivity.getDestKey();
        }

        public final String getIrtKey() {
            return TreeChartActivity.getIrtKey();
        }

        public final String getUsdtKey() {
            return TreeChartActivity.getUsdtKey();
        }
    }

    /**
     * Created and assigned only in setupChart; getTreeMap throws
     * UninitializedPropertyAccessException if it is read before setupChart has run.
     */
    public TreeMap treeMap;
    /**
     * Not assigned in this class; getSessionManager throws while it is still null, and here it is
     * used only to show the introduction sheet once.
     */
    public UserPreferences sessionManager;
    /**
     * Resolved on the first getViewModel call from this activity's ViewModelStore and default
     * factory, which the two getter lambdas supply.
     */
    private final Lazy<MarketViewModel> viewModel;
    /**
     * Holds a copy of the latest list from the view model; each update clears it and refills it
     * whole.
     */
    private ArrayList<MarketStat> marketStats;
    /**
     * Starts empty, is set from the intent in onCreate, and after that is changed only by
     * toggleDestination.
     */
    private String destination;

    @Override
    public TreeChartBinding createBinding() {
        TreeChartBinding d = TreeChartBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(d, "inflate(layoutInflater)");
        return d;
    }

    /**
     * One row of chart data. The long constructor builds a market tile and stores product, fill,
     * extra and volume, which the header, label and tooltip format functions read with getData.
     * The short constructor builds the root row, which has only a product name.
     */
    private static final class TreeMapItem extends ChartDataItem {
        public TreeMapItem(String x, String parent, String product, Number size, Number amount, String fill, String extra, String volume) {
            super(x, parent, size, amount);
            Intrinsics.checkNotNullParameter(size, "size");
            Intrinsics.checkNotNullParameter(fill, "fill");
            Intrinsics.checkNotNullParameter(extra, "extra");
            Intrinsics.checkNotNullParameter(volume, "volume");
            setValue("product", product);
            setValue("fill", fill);
            setValue("extra", extra);
            setValue("volume", volume);
        }

        public TreeMapItem(String x, String parent, String product) {
            super(x, parent);
            setValue("product", product);
        }
    }

    /**
     * A single list that is reused: each update clears it and adds the root row first, then the
     * market rows.
     */
    private final List<DataEntry> treeItems;

    public TreeChartActivity() {

        new LinkedHashMap<>();

        // ViewModelLazy creates nothing until getValue is first called, so the view model is not
        // looked up while the activity is being constructed.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MarketViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));
        marketStats = new ArrayList<>();
        destination = "";
        treeItems = new ArrayList<>();
    }

    public final void setTreeMap(TreeMap aVar) {
        Intrinsics.checkNotNullParameter(aVar, "<set-?>");
        treeMap = aVar;
    }

    private final MarketViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupToolbar();
        // The seen flag is set before the sheet is shown, so the introduction sheet appears only
        // while the preference still reports it as unseen.
        if (!getSessionManager().isTreeMapSeen()) {
            getSessionManager().setTreeMapSeen();
            InfoSheetDynamicFragment
                    .Companion
                    .newInstance(R.drawable.ic_tree_chart, R.string.tree_map_title, R.string.tree_map_body, R.string.info_sheet_ok, 0).show(getSupportFragmentManager(), null);
        }
        String stringExtra = getIntent().getStringExtra(destKey);
        Intrinsics.checkNotNull(stringExtra);
        destination = stringExtra;
        // The toggle icon shows the currency that a click switches to
        if (Intrinsics.areEqual(destination, irtKey)) {

            getBinding().currencyToggle.setImageResource(R.drawable.usdt);

            getBinding().titleText.setText(getString(R.string.market_map) + " (" + getString(R.string.irt_) + ")");
        } else {
            getBinding().currencyToggle.setImageResource(R.drawable.irt);
            getBinding().titleText.setText(getString(R.string.market_map) + " (" + getString(R.string.usdt_) + ")");
        }
        // The chart must exist before the observer is registered, because updateMarketStats draws
        // through getTreeMap.
        setupChart();
        final TreeChartActivity treeChartActivity = this;

        // Each list the filtered LiveData emits is passed to updateMarketStats; the observation is
        // tied to this activity's lifecycle.
        getViewModel().filterMarketsByCurrency(destination).observe(this, list -> updateMarketStats(treeChartActivity,list));

        getBinding().currencyToggle.setOnClickListener(view -> toggleDestination(treeChartActivity,view));
    }


    /**
     * Creates the tree map, sets its look and its label, header and tooltip formats, and attaches
     * it to the chart view. No data is set here; data arrives later through updateMarketStats.
     */
    private final void setupChart() {
        TreeMap b = AnyChart.treeMap();
        Intrinsics.checkNotNullExpressionValue(b, "treeMap()");
        setTreeMap(b);

        getTreeMap().autoRedraw();
        // Leaves 50 units of padding at the bottom. A depth of 2 limits the drawing to the root
        // level and the market tiles.
        getTreeMap().padding(0, 0, 50.0, 0);
        getTreeMap().maxDepth(2.0d);
        getTreeMap().hovered().fill("#515151", Double.valueOf(0.9d));
        // Tiles cannot be selected; only the hover fill reacts to the pointer.
        getTreeMap().selectionMode(SelectionMode.NONE);
        getTreeMap().labels().useHtml(Boolean.TRUE);
        getTreeMap().labels().fontColor("#121212");
        getTreeMap().labels().fontSize(14.0d);
        // Tile label body. "extra" holds the formatted price and "value" is shown with a percent sign
        // after it.
        getTreeMap().labels().format("function() {\n" +
                "var name = this.getData('id')\n" +
                "var price = this.getData('extra')\n" +
                "var value = this.getData('value')\n" +
                "var all = '<strong>'+ name+'</strong>  <br>'+ price + '</br> <br>' +  value+'% </br>'\n" +
                "      return all;\n" +
                "    }");

        // Header label shows the "product" text, which is the SRC/DST market name built in
        // updateMarketStats.
        getTreeMap().headers().format("function() {\n" +
                "    return this.getData('product');\n" +
                "  }");
        getTreeMap().headers().format("function() {\n" +
                "    return this.getData('product');\n" +
                "  }");


        // When the language code starts with "fa", a localized title pattern is used. Both
        // patterns fill the {%id}, {%extra} and {%value} tokens, and the escaped \\n reaches the
        // chart as the text \n.
        if (StringsKt.startsWith(App.getInstance().getUserPreferences().getLanguage(),"fa",false)) {
            getTreeMap().tooltip().titleFormat( "  {%id} : \u0646\u0627\u0645 \u0627\u0631\u0632    \\n  \u0642\u06cc\u0645\u062a  :  {%extra}    \\n{%value} : \u062f\u0631\u0635\u062f \u062a\u063a\u06cc\u06cc\u0631  ");

        }else {
            getTreeMap().tooltip().titleFormat( "Currency : {%id}  \\n  Price  :  {%extra}    \\n Change :  {%value} ");

        }

        // The tooltip body is the volume text that updateMarketStats stores under "volume"; the
        // tooltip is shifted 80 units to the left.
        Tooltip n = getTreeMap().tooltip();
        final String formatter4 = "function() {\n" +
                "       return this.getData('volume');\n" +
                "    }";
        n.format(formatter4);
        n.offsetX(-80);
        n.fontSize(14.0d);
        getBinding().chartView.setChart(getTreeMap());
    }

    /**
     * Rebuilds the whole chart from one emitted market list. For each market it picks a price,
     * formats the price and the volume with that market's precision, and builds the tile name,
     * header text, size, value and fill color. It then replaces the chart data in one call.
     */
    private static final void updateMarketStats(TreeChartActivity this$0,List<MarketStat> marketStats) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.marketStats.clear();
        this$0.marketStats.addAll(marketStats);

        this$0.treeItems.clear();
        // The root row is "Markets", with parent "Markets By Value". Every market row names
        // "Markets" as its parent, and the AS_TABLE filling method links the rows into the tree by
        // that name.
        this$0.treeItems.add(new TreeMapItem("Markets", "Markets By Value", "Markets"));
        for (MarketStat it : this$0.marketStats)
        {
            Double double_price;
            // For IRT the tile shows the latest price; for any other destination it shows the best
            // sell price.
            if (Intrinsics.areEqual(this$0.getDestination(), irtKey)) {
                double_price = (it.getLatest());
            } else {
                double_price = (it.getBestSell());
            }

            Number volumeDst = it.getVolumeDst();
            Intrinsics.checkNotNullExpressionValue(volumeDst, "it.volumeDst");
            double volume = volumeDst.doubleValue();
            CurrencyUtils currencyUtils = CurrencyUtils.INSTANCE;
            String srcCurrency = it.srcCurrency;
            String dstCurrency = it.dstCurrency;
            Intrinsics.checkNotNullExpressionValue(dstCurrency, "it.dstCurrency");
            // The precision key joins the raw source currency with mapRlsToIrt applied to the
            // destination currency. The last argument is true only when the destination is IRT.
            String volumeStr = NumberFormatter.format(volume, currencyUtils.getMarketPrecision(Intrinsics.stringPlus(srcCurrency, ViewUtilsKt.mapRlsToIrt(dstCurrency))), ValueType.PRICE, Intrinsics.areEqual(this$0.getDestination(), irtKey));

            String dst = it.getDst();
            Intrinsics.checkNotNullExpressionValue(dst, "it.dst");

            String substring3 = ViewUtilsKt.mapRlsToIrt(dst);
            String upperCase = substring3.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");


            // Builds the tooltip body in the form "<formatted volume> <DST upper case> : <volume
            // label>".
            String volumeText = volumeStr + " " + upperCase + " : " + this$0.getString(R.string.volume);

            Intrinsics.checkNotNullExpressionValue(double_price, "double_price");
            double price = double_price.doubleValue();
            CurrencyUtils currencyUtils2 = CurrencyUtils.INSTANCE;
            String srcCurrency2 = it.srcCurrency;
            String dstCurrency2 = it.dstCurrency;
            Intrinsics.checkNotNullExpressionValue(dstCurrency2, "it.dstCurrency");
            String priceFormatted = NumberFormatter.format(price, currencyUtils2.getMarketPrecision(Intrinsics.stringPlus(srcCurrency2, ViewUtilsKt.mapRlsToIrt(dstCurrency2))), ValueType.PRICE, Intrinsics.areEqual(this$0.getDestination(), irtKey));
            List<DataEntry> list = this$0.getTreeItems();

            String srcCurrency3 = it.srcCurrency;
            Intrinsics.checkNotNullExpressionValue(srcCurrency3, "it.srcCurrency");
            String upperCase2 = srcCurrency3.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            String srcCurrency3upper = it.srcCurrency;
            Intrinsics.checkNotNullExpressionValue(srcCurrency3upper, "it.srcCurrency");

            String dstCurrency3upper = it.dstCurrency;
            Intrinsics.checkNotNullExpressionValue(dstCurrency3upper, "it.dstCurrency");

            String upperCase3 = srcCurrency3upper.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");


            String substring5 = ViewUtilsKt.mapRlsToIrt(dstCurrency3upper);

            String upperCase4 = substring5.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase4, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Builds the header text: the upper-cased source currency, a slash, then the
            // upper-cased result of mapRlsToIrt on the destination currency.
            String marketText = upperCase3 + "/" + upperCase4;


            String name = upperCase2;
            String parent = "Markets";

            // Destination volume sets the tile area. The day change becomes the tile value, which
            // the label prints with a percent sign, and it also picks the fill color through
            // colorForChange.
            Number size = it.getVolumeDst();
            Float change = it.getDayChange();
            Number dayChange = it.getDayChange();
            Intrinsics.checkNotNullExpressionValue(dayChange, "it.dayChange");
            String color = this$0.colorForChange(dayChange.floatValue());
            list.add(new TreeMapItem(name, parent, marketText, size, change, color, priceFormatted, volumeText));
        }
        // Replaces the chart's data with the rebuilt list, so markets missing from the new list
        // disappear from the map.
        this$0.getTreeMap().data(this$0.treeItems, TreeFillingMethod.AS_TABLE);

    }



    /**
     * Flips the destination between IRT and USDT, changes the toggle icon to the other currency,
     * sets the title suffix, and asks the view model to filter by the new value. Any destination
     * that is not "irt" switches to "irt".
     */
    private static final void toggleDestination(TreeChartActivity this$0,View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Sets a short tooltip hide delay when the currency is switched.
        this$0.getTreeMap().tooltip().hideDelay(100);
        if (Intrinsics.areEqual(this$0.destination, irtKey)) {
            this$0.destination = usdtKey;
            this$0.getBinding().currencyToggle.setImageResource(R.drawable.irt);
            this$0.getBinding().titleText.setText(this$0.getString(R.string.market_map) + " (" + this$0.getString(R.string.usdt_) + ")");
        } else {
            this$0.destination = irtKey;
            this$0.getBinding().currencyToggle.setImageResource(R.drawable.usdt);
            this$0.getBinding().titleText
                    .setText(this$0.getString(R.string.market_map) + " (" + this$0.getString(R.string.irt_) + ")");
        }
        this$0.getViewModel().filterMarketsByCurrency(this$0.destination);
    }

    public final List<DataEntry> getTreeItems() {
        return treeItems;
    }

    public final String getDestination() {
        return destination;
    }

    /**
     * Returns the injected preferences; it throws UninitializedPropertyAccessException instead of
     * returning null.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Returns the chart built by setupChart; it throws UninitializedPropertyAccessException if
     * setupChart has not run yet.
     */
    public final TreeMap getTreeMap() {
        TreeMap aVar = treeMap;
        if (aVar != null) {
            return aVar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("treeMap");
        throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears AnyChart's library-wide active chart view, which otherwise still points at this
        // activity's chart view after it is destroyed.
        APIlib.getInstance().setActiveAnyChartView(null);
    }

    // Maps a day change percentage to a red or green shade of the heat map
    private final String colorForChange(float change) {
        // Each bucket is one percent wide. On the negative side the lower bound is inclusive; on
        // the positive side the upper bound is inclusive. For example, -4.5 fails the first test
        // and passes the second, giving #EE5862; -1.0 gives #FBDDDF; exactly 0 gives #dcdcdc; 5.0
        // gives #20C5BA. NaN fails every comparison and falls through to #b3b3be.
        if (change < -5.0f) {
            return "#BE464E";
        }
        if (change < -4.0f && change >= -5.0f) {
            return "#EE5862";
        }
        if (change < -3.0f && change >= -4.0f) {
            return "#F17981";
        }
        if (change < -2.0f && change >= -3.0f) {
            return "#F49AA0";
        }
        if (change < -1.0f && change >= -2.0f) {
            return "#F8BCC0";
        }
        if (change < 0.0f && change >= -1.0f) {
            return "#FBDDDF";
        }
        if (change == 0.0f) {
            return "#dcdcdc";
        }
        if (change > 0.0f && change <= 1.0f) {
            return "#D2F3F1";
        }
        if (change > 1.0f && change <= 2.0f) {
            return "#A5E7E3";
        }
        if (change > 2.0f && change <= 3.0f) {
            return "#79DCD5";
        }
        if (change > 3.0f && change <= 4.0f) {
            return "#4CD0C7";
        }
        if (change > 4.0f && change <= 5.0f) {
            return "#20C5BA";
        }
        if (change > 5.0f) {
            return "#199D94";
        }
        return "#b3b3be";
    }
}
