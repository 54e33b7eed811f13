/*
 * Builds a popup list of text options, one per KType in declaration order and titled by getTitle,
 * with the type passed in shown in bold. A tap records that type as current, moves the bold to the
 * tapped row, tells the listener and dismisses the popup.
 */
package ir.dalrotor.utils.mpchartwrapper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.dalrotor.utils.mpchartwrapper.model.KType;

/** Lists the candle periods, the current one in bold; a tap reports the choice and closes it. */
public final class KViewTypePop extends BasePopWindow {
    public interface OnKTypeSelectedListener {
        void onKTypeSelected(KType binKType);
    }

    /**
     * Updated on every tap, even when the same type is chosen again, so getCurrent returns the
     * last choice made in this popup.
     */
    private KType current;

    public KViewTypePop(Context context, KType current, OnKTypeSelectedListener listener) {
        super(context);
        this.current = current;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (KType type : KType.values()) {
            TextView option = new TextView(context);
            option.setText(type.getTitle());
            option.setPadding(padding, padding / 2, padding, padding / 2);
            option.setTypeface(type == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            option.setOnClickListener(v -> {
                this.current = type;
                // Every child is a TextView added in this constructor, so the cast holds. Only the
                // tapped view ends up bold.
                for (int i = 0; i < list.getChildCount(); i++) {
                    ((TextView) list.getChildAt(i)).setTypeface(list.getChildAt(i) == v ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                listener.onKTypeSelected(type);
                dismiss();
            });
            list.addView(option);
        }
        setContentView(list);
    }

    public KType getCurrent() {
        return current;
    }
}
