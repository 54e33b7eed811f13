/*
 * Sets up a BaseKChart view (an MPAndroidChart combined chart with candles, bars and lines) and
 * holds the chart data that is drawn on it. The constructor only wraps things in Kotlin lazies:
 * the resource colors, the chart view, the empty CombinedData, CandleData, BarData and LineData
 * containers, and the dataset manager. So each color is resolved, and each container built, on the
 * first getter call and then reused. configureChart applies touch, zoom, drag, legend, renderer
 * and axis settings to the view. Its axis formatters read the chart's base init items and
 * precision each time a label is formatted. Callers then add or remove datasets through the update
 * methods and read per-index InitItem data through getInitItem and its wrappers.
 */
package ir.dalrotor.utils.mpchartwrapper.view.style;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.utils.mpchartwrapper.ext.DimensionExt;
import ir.dalrotor.utils.mpchartwrapper.ext.ResourceExt;
import ir.dalrotor.utils.mpchartwrapper.format.NumberUtils;
import ir.dalrotor.utils.mpchartwrapper.format.TimeUtils;
import ir.dalrotor.utils.mpchartwrapper.model.CandleEntry2;
import ir.dalrotor.utils.mpchartwrapper.model.ConfigInfo;
import ir.dalrotor.utils.mpchartwrapper.model.DetailInfo;
import ir.dalrotor.utils.mpchartwrapper.model.InitItem;
import ir.dalrotor.utils.mpchartwrapper.model.MetaInfo;
import ir.dalrotor.utils.mpchartwrapper.view.base.BaseKChart;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.DataSetManager;
import ir.dalrotor.utils.mpchartwrapper.view.datasets.LineDataSetWrapper;
import ir.dalrotor.utils.mpchartwrapper.view.renderer.MixedChartRenderer;
import ir.dalrotor.utils.mpchartwrapper.view.touch.ChartTouchListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChartStyle {
    /**
     * Each color lazy resolves its resource through getColor, and so through the chart view's
     * resources, the first time its getter runs; later calls return the cached int.
     */
    private final Lazy<Integer> downColor;
    private final Lazy<Integer> upColor;
    private final Lazy<Integer> upColorAlt;
    private final Lazy<Integer> downColorAlt;
    private final Lazy<Integer> borderColor;
    private final Lazy<Integer> legendColor;
    private final Lazy<Integer> deadTextColor;
    private final Lazy<Integer> xAxisLineColor;
    private final Lazy<Integer> textColor;
    private final Lazy<Integer> yAxisLineColor;
    private final Lazy<Integer> highlightColor;
    private final Lazy<Integer> gridBackgroundColor;
    private final Lazy<Integer> whiteColor;

    /**
     * Holds the constructor argument so that getChartView, getColor and the formatters can reach
     * the view after construction.
     */
    private final Lazy<BaseKChart> chartView;

    /**
     * kline datasets
     */
    private final Lazy<CombinedData> combinedDataLazy;
    /**
     * The candle, bar and line containers are each created empty on first access and shared by
     * every caller of their getters. Datasets added through the update methods land in these same
     * instances.
     */
    private final Lazy<CandleData> candleDataLazy;
    private final Lazy<BarData> barDataLazy;
    private final Lazy<LineData> lineDataLazy;

    /**
     * this is a container for all datasets that belong to the chart
     */
    private final Lazy<DataSetManager> chartHolder;
    /**
     * Built on first access by fetching or creating a line set in the dataset manager under
     * highlightLabelKey, so it draws the manager into existence too.
     */
    private final Lazy<LineDataSetWrapper> highlightChartLazy;
    // label of the highlight dataset
    private final String highlightLabelKey = "LABEL_DEF_SHOWHIGHLIGHT";

    /**
     * Throws right away if baseKView is null, before any lazy is set up, because the chartView
     * lazy only captures the reference and would otherwise fail later.
     */
    public ChartStyle(@NotNull final BaseKChart baseKView) {
        Intrinsics.checkNotNullParameter(baseKView, "baseKView");

        // created but never read
        LazyKt.lazy((Function0) (new Function0<Object>() {
            public final Object invoke() {
                return new Object();
            }
        }));
        this.downColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.red_down);
            }
        }));
        this.upColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.green_up);
            }
        }));
        this.upColorAlt = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                // The alternate up and down colors simply return the primary up and down colors,
                // so they always match those values.
                return ChartStyle.this.getUpColor();
            }
        }));
        this.downColorAlt = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getDownColor();
            }
        }));
        LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_equal);
            }
        }));
        this.borderColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_border);
            }
        }));
        LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_gridBg);
            }
        }));
        LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_bg);
            }
        }));
        this.deadTextColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.deadText);
            }
        }));
        this.xAxisLineColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_xAxisLineColor);
            }
        }));
        this.textColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                // Uses the same color resource as deadTextColor, so the right axis text and the x
                // axis text share one color.
                return ChartStyle.this.getColor(R.color.deadText);
            }
        }));
        this.yAxisLineColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_yAxisLineColor);
            }
        }));
        this.highlightColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_highLightColor);
            }
        }));
        this.gridBackgroundColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.bin_item);
            }
        }));
        this.whiteColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.colorWhite);
            }
        }));
        LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_limit);
            }
        }));
        this.legendColor = LazyKt.lazy((Function0) (new Function0<Integer>() {
            public final Integer invoke() {
                return ChartStyle.this.getColor(R.color.mp_basekview_noPressLegend);
            }
        }));
        this.chartView = LazyKt.lazy((Function0) (new Function0<BaseKChart>() {
            public final BaseKChart invoke() {
                return baseKView;
            }
        }));
        this.combinedDataLazy = LazyKt.lazy((Function0) (new Function0() {
            public final CombinedData invoke() {
                return new CombinedData();
            }
        }));
        this.candleDataLazy = LazyKt.lazy((Function0) (new Function0() {
            public final CandleData invoke() {
                return new CandleData();
            }
        }));
        this.barDataLazy = LazyKt.lazy((Function0) (new Function0() {
            public final BarData invoke() {
                return new BarData();
            }
        }));
        this.lineDataLazy = LazyKt.lazy((Function0) (new Function0() {
            public final LineData invoke() {
                return new LineData();
            }
        }));
        this.chartHolder = LazyKt.lazy((Function0) (new Function0<DataSetManager>() {
            public final DataSetManager invoke() {
                return new DataSetManager();
            }
        }));
        /**
         * a highlight data overlay chart
         */
        this.highlightChartLazy = LazyKt.lazy((Function0) (new Function0() {
            public final LineDataSetWrapper invoke() {
                LineDataSetWrapper d =
                        DataSetManager.getOrCreateLineSet$default(ChartStyle.this.getChartHolder(), ChartStyle.this.getLabelKey(),
                                null, 2, null);
                d.setHighlightEnabled(true);
                d.setHighLightColor(ChartStyle.this.getHighlightColor());
                // A color of 0 is fully transparent in Android ARGB, so the line itself is
                // invisible. Only the highlight indicator, in the highlight color, shows.
                d.setColor(0);
                return d;
            }
        }));
    }

    /**
     * Fills in defaults for numFormat: when the bit with value 2 is set in mask, the given scale
     * is replaced by the chart's precision. For example, mask 2 with precision 4 formats the value
     * using scale 4. A non-null marker throws instead of formatting.
     */
    public static String numFormatDefault(ChartStyle style, Float value, int scale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: numFormat");
        } else {
            if ((mask & 2) != 0) {
                scale = style.getChartView().getMBaseInit().getPrecision();
            }

            return style.numFormat(value, scale);
        }
    }

    /**
     * Should run once the view exists, because every setting below is written straight onto the
     * view, its axes, legend and viewport handler.
     */
    public void configureChart() {
        final BaseKChart chart = this.getChartView();
        // Starts a 1250 ms x-axis reveal animation with an ease-out-sine curve whenever this is
        // called.
        chart.animateX(1250, Easing.EaseOutSine);


        // 关闭绘制边框
        chart.setDrawBorders(false);
        // 设置边框颜色
        chart.setBorderColor(this.getBorderColor());
        // 设置边框线宽
        chart.setBorderWidth(0.0F);
        // 禁用绘制图表背景颜色
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(this.getGridBackgroundColor());
        // A light theme gets a white background and a dark theme uses the grid background color,
        // so the chart matches the app theme chosen in user preferences.
        if (App.getInstance().getUserPreferences().isLightTheme()) {
            chart.setBackgroundColor(this.getWhiteColor());
        } else {
            chart.setBackgroundColor(this.getGridBackgroundColor());
        }

        BaseKChart view = chart;
        // Sets fixed left, top, right and bottom offsets of 10, 5, 52 and 13 dp. The wide right
        // offset leaves room for the right axis labels, which are drawn outside the chart.
        view.setViewPortOffsets(
                DimensionExt.dp2px(view, 10.0F),
                DimensionExt.dp2px(view, 5.0F),
                DimensionExt.dp2px(view, 52.0F),
                DimensionExt.dp2px(view, 13.0F));
        view.setExtraOffsets(
                DimensionExt.dp2px(view, 0.0F),
                DimensionExt.dp2px(view, 0.0F),
                DimensionExt.dp2px(view, 0.0F),
                DimensionExt.dp2px(view, 0.0F));


        ViewPortHandler viewPortHandler = view.getViewPortHandler();
        // Capping the Y scale at 1 keeps the Y axis from zooming even if a gesture asks for it.
        viewPortHandler.setMaximumScaleY(1.0F);
        // setScaleEnabled sets both X and Y scaling, so it has to come before
        // setScaleXEnabled(true). In the reverse order, X zoom would be switched back off.
        view.setScaleEnabled(false);
        view.setScaleXEnabled(true);
        view.setScaleYEnabled(false);

        view.setPinchZoom(true);
        view.setDoubleTapToZoomEnabled(false);
        view.setAutoScaleMinMaxEnabled(true);

        view.setDrawBarShadow(false);

        // 禁止拖拽
        view.setDragEnabled(false);
        view.setDragYEnabled(false);
        view.setDragXEnabled(true);

        view.setDragDecelerationEnabled(true);
        // A coefficient of 0.5 makes a fling slow down fairly quickly after a horizontal drag.
        view.setDragDecelerationFrictionCoef(0.5F);

        view.setKeepPositionOnRotation(true);
        // Tap and drag highlighting from the base chart are both off, so highlights do not come
        // from the library's default gesture handling.
        view.setHighlightPerDragEnabled(false);
        view.setHighlightPerTapEnabled(false);


        view.setDrawMarkers(true);


        // 设置触摸事件监听器
        Matrix matrixTouch = view.getViewPortHandler().getMatrixTouch();
        Intrinsics.checkNotNullExpressionValue(matrixTouch, "getViewPortHandler().matrixTouch");
        // Replaces the chart's default touch listener with one that works on the viewport's touch
        // matrix; 3.0F is passed through as given.
        view.setOnTouchListener(new ChartTouchListener(view, matrixTouch, 3.0F));
        Legend legend = view.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);

        // 设置字体大小
        legend.setTextSize(8.0F);
        // 设置字体偏移
        legend.setXOffset(8.0F);
        legend.setYOffset(8.0F);


        // 禁用描述文本
        Description description;
        (description = new Description()).setText("");
        description.setEnabled(false);
        view.setDescription(description);


        // 设置渲染器
        ChartAnimator animator = view.getAnimator();
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        Intrinsics.checkNotNullExpressionValue(viewPortHandler, "viewPortHandler");
        // Replaces the default combined renderer, so candle, bar and line drawing goes through
        // MixedChartRenderer using the same animator and viewport handler as the view.
        view.setRenderer(new MixedChartRenderer(view, animator, viewPortHandler));
        XAxis xAxis = view.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);

        // 设置 x 轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 禁用坐标轴线
        xAxis.setDrawAxisLine(false);
        // 禁用网格线
        xAxis.setDrawGridLines(false);

        // 设置标签数量
        xAxis.setLabelCount(4, true);
        XAxis bottomAxis = xAxis;

        bottomAxis.setGridColor(this.getXAxisLineColor());
        bottomAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        bottomAxis.setGridLineWidth(.5F);

        bottomAxis.setTextColor(this.getDeadTextColor());
        bottomAxis.setTextSize(7.0F);
        // Pads the x range by half an entry before the first candle and five entries after the
        // last, leaving empty space on the right edge.
        bottomAxis.setSpaceMin(.5F);
        bottomAxis.setSpaceMax(5.0F);
        bottomAxis.setLabelRotationAngle(0F);
        // X labels are switched off here, while the count, spacing, colors and formatter above and
        // below are still applied to the axis.
        bottomAxis.setDrawLabels(false);
        bottomAxis.setValueFormatter((ValueFormatter) (new ValueFormatter() {
            public String getAxisLabel(float value, AxisBase axis) {
                Intrinsics.checkNotNullParameter(axis, "axis");
                List<InitItem> items = chart.getMBaseInit().getInitItems();
                // The x value is truncated to an item index and clamped to the last item, so
                // values past the end show the last item's time. An empty item list gives index
                // -1, and the lookup then fails.
                int index = (int) value;
                int size = items.size();
                if (index >= size) {
                    index = size - 1;
                }

                CandleEntry2 entry = (items.get(index)).getCandleEntry();
                if (entry == null) {
                    throw new IllegalArgumentException("price null");
                }
                // The entry time is in seconds, so appending three zeros turns it into
                // milliseconds before formatting. For example, 12 becomes 12000 ms.
                String time = TimeUtils.millis2String(Long.parseLong(entry.getTime() + "000"),
                        TimeUtils.getDateFormat("yyyy-MM-dd HH:mm:ss"));
                Intrinsics.checkNotNullExpressionValue(time, "millis2String(\n         …s\")\n                    )");
                // Converts any Arabic-script digits in the formatted time to plain digits before
                // the label is drawn.
                return ViewUtilsKt.normalizeArabicDigits(time);
            }
        }));


        // The left axis stays enabled but draws no line, grid or labels, so the right axis carries
        // all the value labels.
        YAxis axisLeft = view.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 禁用坐标轴线
        axisLeft.setDrawAxisLine(false);
        // 禁用网格线
        axisLeft.setDrawGridLines(false);

        // 设置标签数量
        axisLeft.setLabelCount(0, true);
        // 禁用绘制标签
        axisLeft.setDrawLabels(false);

        YAxis axisRight = view.getAxisRight();
        axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 禁用坐标轴线
        axisRight.setDrawAxisLine(false);
        // 禁用网格线
        axisRight.setDrawGridLines(false);

        // 设置标签数量
        axisRight.setLabelCount(5, true);
        axisRight.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        axisRight.setGridLineWidth(.5F);
        axisRight.setAxisLineWidth(.5F);
        axisRight.setGridColor(this.getYAxisLineColor());
        axisRight.setTextColor(this.getTextColor());
        axisRight.setTextSize(8.0F);
        // The axis range is widened by 10 percent of the data range at each end. For example, data
        // from 100 to 200 shows an axis from 90 to 210.
        axisRight.setSpaceTop(10.0F);
        axisRight.setSpaceBottom(10.0F);
        axisRight.setValueFormatter((ValueFormatter) (new ValueFormatter() {
            public String getAxisLabel(float value, AxisBase axis) {
                Intrinsics.checkNotNullParameter(axis, "axis");
                // Formats with the chart's current precision, read each time a label is formatted,
                // so a precision change shows on the next redraw.
                return NumberUtils.formatNumber((double) value, chart.getMBaseInit().getPrecision());
            }
        }));
        axisRight.setDrawZeroLine(false);
        axisRight.setZeroLineWidth( 3F);
    }

    /**
     * Returns one entry whose form is NONE, so the legend shows only the label text. The legend
     * color is stored on the entry but no shape is drawn.
     */
    public final LegendEntry[] createLegendEntries(@NotNull String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        LegendEntry entry;
        (entry = new LegendEntry()).label = label;
        entry.formColor = this.getLegendColor();
        entry.form = Legend.LegendForm.NONE;
        return new LegendEntry[]{entry};
    }

    /**
     * Builds a small circle of size 4 in the given color, placed before the label text.
     */
    public final LegendEntry createLegendEntry(int color, @NotNull String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        LegendEntry entry;
        (entry = new LegendEntry()).form = Legend.LegendForm.CIRCLE;
        entry.formSize = 4.0F;
        entry.formColor = color;
        entry.label = label;
        return entry;
    }

    public final String numFormat(Float value, int scale) {
        // A null value shows as "--" instead of a number; otherwise the value is formatted with
        // scale as the precision.
        return value == null ? "--" : NumberUtils.formatNumber((double) value, scale);
    }

    /**
     * applies the text color to the legend
     */
    public final Legend styleLegend(@NotNull Legend legend) {
        Intrinsics.checkNotNullParameter(legend, "legend");
        // Only the text color is changed; the same legend instance is returned so calls can be
        // chained.
        legend.setTextColor(this.getTextColor());
        return legend;
    }

    /**
     * adds the given line datasets to the line data, or removes them from it
     */
    public final void updateLineDataSets(@NotNull LineDataSet[] arr, boolean add) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        ChartData data = getLineData();
        int length = arr.length;

        for (int i = 0; i < length; ++i) {
            LineDataSet set = arr[i];
            if (add) {
                // The contains checks stop duplicate adds and skip removing sets that are not
                // present, so calling this twice with the same array leaves the data as it was.
                if (!data.contains(set)) {
                    data.addDataSet(set);
                }
            } else {
                if (data.contains(set)) {
                    data.removeDataSet(set);
                }
            }
        }

    }

    /**
     * adds the given bar datasets to the bar data, or removes them from it
     */
    public final void updateBarDataSets(@NotNull BarDataSet[] arr, boolean add) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        ChartData data = getBarData();
        int length = arr.length;

        for (int i = 0; i < length; ++i) {
            BarDataSet set = arr[i];
            if (add) {
                // Works like updateLineDataSets but on the shared BarData. Sets already present
                // are not added again, and missing ones are not removed.
                if (!data.contains(set)) {
                    data.addDataSet(set);
                }
            } else {
                if (data.contains(set)) {
                    data.removeDataSet(set);
                }
            }
        }

    }

    /**
     * get the config information object
     */
    @Nullable
    public final ConfigInfo getConfigInfo(int index) {
        // Returns null when the index is at or past the end of the items, and also when the item
        // has no config info.
        InitItem item = this.getInitItem(index);
        return item == null ? null : item.getConfigInfo();
    }

    /**
     * get a detail information object
     */
    @Nullable
    public final DetailInfo getDetailInfo(int index) {
        InitItem item = this.getInitItem(index);
        return item == null ? null : item.getDetailInfo();
    }

    /**
     * get the metainformation object
     */
    @Nullable
    public final MetaInfo getMetaInfo(int index) {
        InitItem item = this.getInitItem(index);
        return item == null ? null : item.getMetaInfo();
    }

    /**
     * the base init object
     */
    @Nullable
    public final InitItem getInitItem(int index) {
        List list = this.getChartView().getMBaseInit().getInitItems();
        // An index at or past the end gives null instead of throwing. Items are read from the
        // chart's base init each call, so the result follows later changes to that list.
        return index >= list.size() ? null : (InitItem) list.get(index);
    }

    @NotNull
    public final LineData getLineData() {
        return (LineData) this.lineDataLazy.getValue();
    }

    @NotNull
    public final CandleData getCandleData() {
        return (CandleData) this.candleDataLazy.getValue();
    }

    @NotNull
    public final CombinedData getCombinedData() {
        return (CombinedData) this.combinedDataLazy.getValue();
    }

    @NotNull
    public final BarData getBarData() {
        return (BarData) this.barDataLazy.getValue();
    }

    @NotNull
    public final DataSetManager getChartHolder() {
        return (DataSetManager) this.chartHolder.getValue();
    }

    @NotNull
    public final String getLabelKey() {
        // The highlight line set is stored in the dataset manager under this fixed key.
        return this.highlightLabelKey;
    }

    @NotNull
    public final LineDataSetWrapper getHighlightChart() {
        return (LineDataSetWrapper) this.highlightChartLazy.getValue();
    }

    public final int getColor(int id) {
        // Resolves colors through the chart view's context, so the result follows the view's
        // current resources.
        return ResourceExt.getColor(this.getChartView(), id);
    }

    public final Drawable getDrawable(int id) {
        return ResourceExt.getDrawable(this.getChartView(), id);
    }

    @NotNull
    public final BaseKChart getChartView() {
        return (BaseKChart) this.chartView.getValue();
    }

    public final int getUpColor() {
        return ((Number) this.upColor.getValue()).intValue();
    }

    public final int getDownColor() {
        return ((Number) this.downColor.getValue()).intValue();
    }

    public final int getUpColorAlt() {
        return ((Number) this.upColorAlt.getValue()).intValue();
    }

    public final int getDownColorAlt() {
        return ((Number) this.downColorAlt.getValue()).intValue();
    }

    public final int getLegendColor() {
        return ((Number) this.legendColor.getValue()).intValue();
    }

    public final int getBorderColor() {
        return ((Number) this.borderColor.getValue()).intValue();
    }

    public final int getDeadTextColor() {
        return ((Number) this.deadTextColor.getValue()).intValue();
    }

    public final int getXAxisLineColor() {
        return ((Number) this.xAxisLineColor.getValue()).intValue();
    }

    public final int getTextColor() {
        return ((Number) this.textColor.getValue()).intValue();
    }

    public final int getYAxisLineColor() {
        return ((Number) this.yAxisLineColor.getValue()).intValue();
    }

    public final int getHighlightColor() {
        return ((Number) this.highlightColor.getValue()).intValue();
    }

    public final int getGridBackgroundColor() {
        return ((Number) this.gridBackgroundColor.getValue()).intValue();
    }

    public final int getWhiteColor() {
        return ((Number) this.whiteColor.getValue()).intValue();
    }
}
