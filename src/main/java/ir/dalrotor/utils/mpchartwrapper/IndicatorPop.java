/*
 * Builds a vertical list of text options inside a popup: one per price indicator, then one per
 * minor indicator, each in its enum's declaration order. Choosing an option calls the matching
 * listener with that enum value and then dismisses the popup.
 */
package ir.dalrotor.utils.mpchartwrapper;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalrotor.R;

import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType;
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType;

/** Lists the price indicators, then the minor indicators; a tap reports the choice and closes it. */
public final class IndicatorPop extends BasePopWindow {
    public interface OnMasterIndicatorListener {
        void onMasterIndicatorSelected(MasterIndicatorType masterIndicatorType);
    }

    public interface OnMinorIndicatorListener {
        void onMinorIndicatorSelected(MinorIndicatorType minorIndicatorType);
    }

    public IndicatorPop(Context context, OnMasterIndicatorListener masterListener, OnMinorIndicatorListener minorListener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (MasterIndicatorType type : MasterIndicatorType.values()) {
            // NONE shows the localized indicator_none string. Every other value shows its enum
            // constant name exactly as written, untranslated.
            list.addView(option(context, type == MasterIndicatorType.NONE ? context.getString(R.string.indicator_none) : type.name(), () -> masterListener.onMasterIndicatorSelected(type)));
        }
        for (MinorIndicatorType type : MinorIndicatorType.values()) {
            list.addView(option(context, type == MinorIndicatorType.NONE ? context.getString(R.string.indicator_none) : type.name(), () -> minorListener.onMinorIndicatorSelected(type)));
        }
        setContentView(list);
    }

    private TextView option(Context context, String title, Runnable choose) {
        TextView option = new TextView(context);
        option.setText(title);
        // This is 12 dp converted to pixels. At density 2.0 it gives 24 px at the sides and 12 px
        // at the top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding / 2, padding, padding / 2);
        option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        option.setOnClickListener(v -> {
            // The choice is reported before dismissing. Choosing the indicator already in use is
            // reported as well, since this popup tracks no current value.
            choose.run();
            dismiss();
        });
        return option;
    }
}
