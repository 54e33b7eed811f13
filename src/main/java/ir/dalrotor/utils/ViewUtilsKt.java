package ir.dalrotor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import k.e0.d.l_2;

public final class ViewUtilsKt {

    public static final float dpToPx(Context context, float dp) {
        l_2.h(context, "<this>");
        // Unit 1 is dip, so 50 dp at density 2.0 gives 100 px.
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static final View getContentView(Activity activity) {
        l_2.h(activity, "<this>");
        View findViewById = activity.findViewById(16908290);
        l_2.g(findViewById, "findViewById<View>(android.R.id.content)");
        return findViewById;
    }

    public static final boolean isKeyboardVisible(Activity activity) {
        l_2.h(activity, "<this>");
        Rect r = new Rect();
        getContentView(activity).getWindowVisibleDisplayFrame(r);
        // The keyboard counts as visible when the visible frame is more than 50 dp shorter than
        // the content view; smaller gaps are ignored.
        return getContentView(activity).getHeight() - r.height() > Math.round(dpToPx(activity, 50.0f));
    }
}
