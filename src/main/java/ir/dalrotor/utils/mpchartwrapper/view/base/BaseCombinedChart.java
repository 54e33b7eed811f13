/*
 * Base for combined charts that gives subclasses a refresh routine, which empties the current data
 * and redraws, plus two cached values: a log tag and the view's context. Each value is built by
 * its provider on the first getter call and reused afterwards.
 */
package ir.dalrotor.utils.mpchartwrapper.view.base;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class BaseCombinedChart extends CombinedChart {
    private final Lazy TAG;
    private final Lazy mContext;

    public BaseCombinedChart(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Uses the runtime class's simple name, so each subclass gets its own tag rather than
        // BaseCombinedChart.
        final class ClassNameProvider extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                return BaseCombinedChart.this.getClass().getSimpleName();
            }

            ClassNameProvider() {
                super(0);
            }
        }
        this.TAG = LazyKt.lazy(new ClassNameProvider());
        // Throws IllegalArgumentException on first access if the view has no context. After a
        // successful first access the context is cached.
        final class ContextProvider extends Lambda<Context> implements Function0<Context> {
            @Override
            public final Context invoke() {
                Context context = BaseCombinedChart.this.getContext();
                if (context != null) {
                    return context;
                }
                throw new IllegalArgumentException("getContext() cannot be null");
            }

            ContextProvider() {
                super(0);
            }
        }
        this.mContext = LazyKt.lazy(new ContextProvider());
    }

    // Clears all values of the chart data and redraws the chart.
    public final void refreshData() {
        if (getData() != null) {
            ((CombinedData) getData()).notifyDataChanged();
        }
        if (getData() != null) {
            ((CombinedData) getData()).clearValues();
        }
        // Recomputes the chart from the now emptied data, and invalidate then schedules the
        // redraw.
        notifyDataSetChanged();
        invalidate();
    }

    public final Context getMContext() {
        return (Context) this.mContext.getValue();
    }

    public final String getTAG() {
        return (String) this.TAG.getValue();
    }
}
