/*
 * Shows a list of ProfitsData as three charts: a line of the running sum of
 * getTotal_profit_percentage_d (chartAccumulative), a bar per item's getTotal_profit_d
 * (chartDaily) and a filled line of getTotal_balance_d (chartTotal). Companion.newInstance packs
 * the list, the seven flag, a caption date and a starting total into arguments. onCreate unpacks
 * them and parseDates builds xLabels; onCreateView inflates the binding, and onActivityCreated
 * then builds the charts, listeners and captions. Every chart puts item i at x = i, so xLabels,
 * the axis formatters and the markers all map an x value to the same list index.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.activities.PortfolioActivity;
import ir.dalrotor.binding.FragmentPortfolioChartBinding;
import ir.dalrotor.enums.ChartType;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment;
import ir.dalrotor.models.MyBarDataSet;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.utils.DateUtils;
import ir.dalrotor.utils.ProfitMarkerView;
import ir.dalrotor.utils.ViewUtilsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PortfolioChartFragment extends Fragment {
    /**
     * Set in onCreateView; every setup method reads it through getBinding, so none of them may run
     * before the view is inflated.
     */
    public FragmentPortfolioChartBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final Companion Companion = new Companion();
    /**
     * Filled once in onCreate from the "data" argument; its order fixes each item's x position in
     * all three charts.
     */
    private ArrayList<ProfitsData> profitsData = new ArrayList<>();
    /**
     * Pattern for ProfitsData report dates; parseDates parses each getReport_date with it, using
     * the default locale and time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds one label per profitsData item in the same order, so xLabels.get(i) names the entry at
     * x = i.
     */
    private final ArrayList<String> xLabels = new ArrayList<>();
    private String date = "";
    /**
     * Starting value of the line chart's running sum; once setupLineChart has run it holds the
     * final sum instead.
     */
    private double total = 0.0d;
    /**
     * Passed unchanged to PortfolioActivity.openLandscapeChart by each expand button.
     */
    private boolean seven;

    public final void setBinding(FragmentPortfolioChartBinding binding) {
        this.binding = binding;
    }

    /**
     * Wires three expand buttons and three info buttons; it reads getBinding, so it must run after
     * onCreateView, as onActivityCreated does.
     */
    public final void setupClickListeners() {
        getBinding().btnAccumulativeExpand.setOnClickListener(view -> onAccumulativeClick(this, view));
        getBinding().btnDailyExpand.setOnClickListener(view -> onDailyClick(this, view));
        getBinding().btnTotalExpand.setOnClickListener(view -> onTotalClick(this, view));
        getBinding().btnAccumulativeInfo.setOnClickListener(view -> showAccumulativeInfo(this, view));
        getBinding().btnDailyInfo.setOnClickListener(view -> showDailyInfo(this, view));
        getBinding().btnTotalInfo.setOnClickListener(view -> showTotalInfo(this, view));
    }

    /**
     * Each expand button logs its own analytics event and then opens the landscape chart, passing
     * the same seven flag and its own ChartType. requireActivity() must return a PortfolioActivity, or the cast
     * throws.
     */
    private static final void onAccumulativeClick(PortfolioChartFragment portfolioChartFragment, View view) {
        App.getInstance().getAnalytics().logAccumulativeChartClick();
        ((PortfolioActivity) portfolioChartFragment.requireActivity()).openLandscapeChart(portfolioChartFragment.seven, ChartType.ACCUMULATIVE);
    }

    private static final void onDailyClick(PortfolioChartFragment portfolioChartFragment, View view) {
        App.getInstance().getAnalytics().logDailyChartClick();
        ((PortfolioActivity) portfolioChartFragment.requireActivity()).openLandscapeChart(portfolioChartFragment.seven, ChartType.DAILY);
    }

    private static final void onTotalClick(PortfolioChartFragment portfolioChartFragment, View view) {
        App.getInstance().getAnalytics().logTotalChartClick();
        ((PortfolioActivity) portfolioChartFragment.requireActivity()).openLandscapeChart(portfolioChartFragment.seven, ChartType.TOTAL);
    }

    /**
     * The three info handlers differ only in the analytics event name and the two string
     * resources; each builds a new InfoSheetFragment and shows it through the child fragment
     * manager with a null tag.
     */
    private static final void showAccumulativeInfo(PortfolioChartFragment portfolioChartFragment, View view) {
        App.getInstance().getAnalytics().logEvent("accumulative_chart_info");
        InfoSheetFragment.Companion companion = InfoSheetFragment.Companion;
        String title = portfolioChartFragment.getString(R.string.accumulative_portfolio);
        String message = portfolioChartFragment.getString(R.string.accumulative_portfolio_info);
        companion.newInstance(title, message).show(portfolioChartFragment.getChildFragmentManager(), null);
    }

    private static final void showDailyInfo(PortfolioChartFragment portfolioChartFragment, View view) {
        App.getInstance().getAnalytics().logEvent("daily_chart_info");
        InfoSheetFragment.Companion companion = InfoSheetFragment.Companion;
        String title = portfolioChartFragment.getString(R.string.daily_profits_and_loss);
        String message = portfolioChartFragment.getString(R.string.daily_profits_and_loss_info);
        companion.newInstance(title, message).show(portfolioChartFragment.getChildFragmentManager(), null);
    }

    private static final void showTotalInfo(PortfolioChartFragment portfolioChartFragment, View view) {
        App.getInstance().getAnalytics().logEvent("total_chart_info");
        InfoSheetFragment.Companion companion = InfoSheetFragment.Companion;
        String title = portfolioChartFragment.getString(R.string.assets_value_irt);
        String message = portfolioChartFragment.getString(R.string.assets_value_irt_info);
        companion.newInstance(title, message).show(portfolioChartFragment.getChildFragmentManager(), null);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The keys written here must match the ones read back in onCreate.
         */
        public static PortfolioChartFragment newInstance(ArrayList<ProfitsData> data, boolean seven, String date, double total) {
            PortfolioChartFragment fragment = new PortfolioChartFragment();
            Bundle bundle = new Bundle();
            // Stored as fragment arguments so the values come back in onCreate when Android
            // re-creates the fragment; the list requires ProfitsData to be Parcelable.
            bundle.putParcelableArrayList("data", data);
            bundle.putBoolean("seven", seven);
            bundle.putString("date", date);
            bundle.putDouble("total", total);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults and parseDates runs over an empty list.
        Bundle savedArgs = getArguments();
        if (savedArgs != null) {
            ArrayList<ProfitsData> profits = getProfitsData();
            ArrayList parcelableArrayList = savedArgs.getParcelableArrayList("data");
            // addAll throws NullPointerException if the arguments hold no "data" list.
            profits.addAll(parcelableArrayList);
            setSeven(savedArgs.getBoolean("seven"));
            // A missing "date" key leaves date null, which String.valueOf in onActivityCreated
            // prints as "null".
            setDate(savedArgs.getString("date"));
            setTotal(savedArgs.getDouble("total"));
        }
        // Must follow the addAll above, because labels are built only from items already in
        // profitsData.
        parseDates();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentPortfolioChartBinding created = FragmentPortfolioChartBinding.inflate(inflater, container, false);
        setBinding(created);
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        setTypeface2(typeface);
        // Order matters for total: setupLineChart first resets it from the arguments and then sums
        // into it, while the bar and balance charts never read it.
        setupLineChart();
        // setupBarChart loads the vazir_regular font itself and applies it to its own axes.
        setupBarChart();
        setupBalanceChart();
        setupClickListeners();
        // The same date string fills all three captions through different format resources.
        getBinding().tvAccumulativeDate.setText(getString(R.string.profits_accumulative_date, String.valueOf(date)));
        getBinding().tvDailyDate.setText(getString(R.string.profits_daily_date, String.valueOf(date)));
        getBinding().tvTotalDate.setText(getString(R.string.profits_total_date, String.valueOf(date)));
    }

    /**
     * Returns null until onCreateView has run.
     */
    public final FragmentPortfolioChartBinding getBinding() {
        return this.binding;
    }

    public final ArrayList<ProfitsData> getProfitsData() {
        return this.profitsData;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    public final void setSeven(boolean seven) {
        this.seven = seven;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final double getTotal() {
        return this.total;
    }

    public final void setTotal(double total) {
        this.total = total;
    }

    public final ArrayList<String> getXLabels() {
        return this.xLabels;
    }

    // The typeface is accepted but not stored.
    public final void setTypeface2(Typeface typeface) {
    }

    /**
     * Each report date is parsed with dateFormat and passed to DateUtils.formatDate as epoch
     * milliseconds; labels are appended, so a second call would add a second set after the first.
     */
    public final void parseDates() {
        try {
            for (ProfitsData data : this.profitsData) {
                Date parsed = this.dateFormat.parse(data.getReport_date());
                // The chart formatters keep substring(length - 5), so every formatted date needs
                // at least five characters or they throw.
                this.xLabels.add(DateUtils.formatDate(parsed.getTime()));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only gives the catch block a complete
            // exit.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, so the original Throwable is
        // thrown; at the call site T is inferred as RuntimeException, which needs no throws
        // clause.
        throw (T) thrown;
    }

    private final void setupBarChart() {
        getBinding().chartDaily.getDescription().setEnabled(false);
        getBinding().chartDaily.getLegend().setEnabled(false);
        getBinding().chartDaily.setScaleEnabled(false);
        // One bar per item at x = 0, 1, 2 and so on, with height getTotal_profit_d narrowed to
        // float; x matches the xLabels index.
        ArrayList<BarEntry> arrayList = new ArrayList<>();
        Iterator<ProfitsData> iterator = this.profitsData.iterator();
        float x = 0.0f;
        while (iterator.hasNext()) {
            arrayList.add(new BarEntry(x, (float) iterator.next().getTotal_profit_d()));
            x += 1.0f;
        }
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        MyBarDataSet myBarDataSet = new MyBarDataSet(arrayList, "dataset1");
        // MyBarDataSet receives these two colors in this order, green then red.
        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(
                Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_green)),
                Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_red))));
        myBarDataSet.setColors(colors);
        Context requireContext = requireContext();
        myBarDataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(requireContext, R.attr.colorWhite, null, false, 6, null));
        myBarDataSet.setDrawValues(false);
        XAxis xAxis = getBinding().chartDaily.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setAxisLineWidth(2.0f);
        xAxis.setDrawGridLines(false);
        // Adds 0.5 x units of room past the last bar's x value.
        xAxis.setSpaceMax(0.5f);
        // Forces exactly three evenly spaced labels across the axis range, so label positions can
        // be fractional, such as 4.5 on a range from 0 to 9.
        xAxis.setLabelCount(3, true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                ArrayList<String> labels = PortfolioChartFragment.this.getXLabels();
                // Unlike the line charts, this index isn't clamped: (int) truncates toward zero,
                // so 4.5 reads label 4, while a value that truncates below 0 or to size or more
                // throws IndexOutOfBoundsException.
                String label = labels.get((int) value);
                String substring = label.substring(label.length() - 5);
                return substring;
            }
        });
        getBinding().chartDaily.getXAxis().setTypeface(typeface);
        getBinding().chartDaily.getAxisRight().setEnabled(false);
        YAxis axisLeft = getBinding().chartDaily.getAxisLeft();
        axisLeft.setValueFormatter(new ScaledAxisFormatter());
        axisLeft.setTextSize(12.0f);
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineWidth(2.0f);
        // Grid lines are dashed, with dashes and gaps of 20 each.
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 20.0f);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
        getBinding().chartDaily.getAxisLeft().setTypeface(typeface);
        getBinding().chartDaily.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
        BarData barData = new BarData(myBarDataSet);
        getBinding().chartDaily.setData(barData);
        Context requireContext2 = requireContext();
        ArrayList<String> labels = this.xLabels;
        // Each chart's ProfitMarkerView gets xLabels and its own int (1 for the running-sum line,
        // 2 here, 3 for balance); the layout is the same for all three.
        ProfitMarkerView markerView = new ProfitMarkerView(requireContext2, R.layout.simple_marker_view, labels, 2);
        getBinding().chartDaily.setMarker(markerView);
        // invalidate redraws the chart with the data and settings above.
        getBinding().chartDaily.invalidate();
    }

    public final void setupLineChart() {
        ArrayList<Entry> arrayList = new ArrayList<>();
        Iterator<ProfitsData> it = this.profitsData.iterator();
        // Both extremes start at 0, so the later symmetric range always includes zero, even when
        // every sum is positive.
        double maxTotal = 0.0;
        double minTotal = 0.0;
        float x = 0.0f;
        // Resets total from the arguments before summing, so running this again after the view is
        // re-created starts from the same base instead of adding onto the last sum.
        if (getArguments() != null) {
            setTotal(getArguments().getDouble("total"));
        }
        while (it.hasNext()) {
            ProfitsData data = it.next();
            // With base 0 and percentages 2, -5, 1, the points are 2, -3, -2, which gives maxTotal
            // 2 and minTotal -3.
            setTotal(getTotal() + data.getTotal_profit_percentage_d());
            if (getTotal() > maxTotal) {
                maxTotal = getTotal();
            }
            if (getTotal() < minTotal) {
                minTotal = getTotal();
            }
            // Only the plotted y value is narrowed to float; total keeps double precision for the
            // next step.
            arrayList.add(new Entry(x, (float) getTotal()));
            x += 1.0f;
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList, "dataset1");
        lineDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset));
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleRadius(10.0f);
        lineDataSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart));
        lineDataSet.setCircleHoleRadius(4.0f);
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord));
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.enableDashedHighlightLine(8.0f, 8.0f, 8.0f);
        Context requireContext = requireContext();
        lineDataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(requireContext, R.attr.colorWhite, null, false, 6, null));
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        LineChart lineChart = getBinding().chartAccumulative;
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setData(lineData);
        XAxis xAxis = getBinding().chartAccumulative.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(xAxis.getTypeface());
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setAxisLineWidth(2.0f);
        xAxis.setDrawGridLines(false);
        // As on the bar chart, the three forced labels may sit at fractional x values or beyond
        // the last entry.
        xAxis.setLabelCount(3, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                ArrayList<String> labels = PortfolioChartFragment.this.getXLabels();
                // Clamps the truncated position into 0 to size - 1, so a label at -0.3 or past the
                // last entry reads the first or last date.
                int index = Math.max(0, Math.min((int) value, labels.size() - 1));
                String label = labels.get(index);
                String substring = label.substring(label.length() - 5);
                return substring;
            }
        });
        getBinding().chartAccumulative.getAxisRight().setEnabled(false);
        YAxis axisLeft = getBinding().chartAccumulative.getAxisLeft();
        axisLeft.setTextSize(12.0f);
        axisLeft.setTypeface(axisLeft.getTypeface());
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineWidth(2.0f);
        // The larger magnitude is used on both sides: a max of 23 and a min of -37 give 37.
        if (maxTotal < Math.abs(minTotal)) {
            maxTotal = Math.abs(minTotal);
        }
        // Symmetric range rounded up to the next multiple of 10, at least 10.
        double step = 10;
        // 37 becomes ceil(3.7) * 10 = 40, so the axis spans -40 to 40; an exact 30 stays 30, and a
        // series that never leaves zero uses 1, giving -10 to 10.
        float ceil = (float) (Math.ceil((maxTotal == 0.0 ? 1.0 : maxTotal) / step) * step);
        axisLeft.setAxisMinimum(-ceil);
        axisLeft.setAxisMaximum(ceil);
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 20.0f);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
        getBinding().chartAccumulative.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
        // Labels the y axis with a percent sign, because its values are summed percentages.
        axisLeft.setValueFormatter(new PercentAxisFormatter());
        Context requireContext2 = requireContext();
        ArrayList<String> labels = this.xLabels;
        ProfitMarkerView markerView = new ProfitMarkerView(requireContext2, R.layout.simple_marker_view, labels, 1);
        getBinding().chartAccumulative.setMarker(markerView);
        getBinding().chartAccumulative.invalidate();
        // Highlights the last entry of data set 0, so its marker shows the latest value when the
        // chart first appears.
        getBinding().chartAccumulative.highlightValue(((float) this.profitsData.size()) - 1.0f, 0);
    }

    public final void setupBalanceChart() {
        getBinding().chartTotal.getAxisRight().setEnabled(false);
        ArrayList<Entry> arrayList = new ArrayList<>();
        Iterator<ProfitsData> it = this.profitsData.iterator();
        float x = 0.0f;
        while (it.hasNext()) {
            // One point per item at x = i with getTotal_balance_d; unlike the running-sum chart,
            // no axis minimum or maximum is set, so the y range follows the data.
            arrayList.add(new Entry(x, (float) it.next().getTotal_balance_d()));
            x += 1.0f;
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList, "dataset1");
        lineDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset));
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleRadius(10.0f);
        lineDataSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart));
        lineDataSet.setCircleHoleRadius(4.0f);
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord));
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.enableDashedHighlightLine(8.0f, 8.0f, 8.0f);
        Context requireContext = requireContext();
        lineDataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(requireContext, R.attr.colorWhite, null, false, 6, null));
        lineDataSet.setDrawValues(false);
        // The area under the line is filled with the fade_chart drawable.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fade_chart));
        lineDataSet.setDrawCircles(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData data = new LineData(dataSets);
        LineChart lineChart = getBinding().chartTotal;
        // Here setData comes before the axis settings; the closing invalidate draws with all of
        // them.
        lineChart.setData(data);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
        XAxis xAxis = getBinding().chartTotal.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(xAxis.getTypeface());
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setAxisLineWidth(2.0f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(3, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                ArrayList<String> labels = PortfolioChartFragment.this.getXLabels();
                // Uses the same clamped lookup as the running-sum chart.
                int index = Math.max(0, Math.min((int) value, labels.size() - 1));
                String label = labels.get(index);
                String substring = label.substring(label.length() - 5);
                return substring;
            }
        });
        YAxis axisLeft = getBinding().chartTotal.getAxisLeft();
        axisLeft.setTextSize(12.0f);
        axisLeft.setTypeface(axisLeft.getTypeface());
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineWidth(2.0f);
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 20.0f);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
        // UnitAxisFormatter truncates to a whole number before dividing by 10, unlike the bar
        // chart's ScaledAxisFormatter.
        axisLeft.setValueFormatter(new UnitAxisFormatter());
        Context requireContext2 = requireContext();
        ArrayList<String> labels = this.xLabels;
        ProfitMarkerView markerView = new ProfitMarkerView(requireContext2, R.layout.simple_marker_view, labels, 3);
        getBinding().chartTotal.setMarker(markerView);
        getBinding().chartTotal.invalidate();
        // As on the running-sum chart, the last point starts highlighted.
        getBinding().chartTotal.highlightValue(((float) this.profitsData.size()) - 1.0f, 0);
    }
}
