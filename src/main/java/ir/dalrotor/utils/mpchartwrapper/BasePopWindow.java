/*
 * Base class for popup windows. It keeps the creating Context for resource lookups and sets a
 * default 200 ms vertical scale animation: the popup grows from zero height when shown and shrinks
 * back to zero when dismissed. Subclasses get colors and non-null drawables resolved against that
 * Context, plus a tag naming their runtime class.
 */
package ir.dalrotor.utils.mpchartwrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePopWindow extends BasePopupWindow {


    private final Context hostContext;


    public BasePopWindow(Context mContext) {
        super(mContext);
        this.hostContext = mContext;
    }

    // Simple name of the concrete popup class, resolved on first use
    private final Lazy<String> tag = LazyKt.lazy(() -> BasePopWindow.this.getClass().getSimpleName());

    @Override
    protected Animation onCreateShowAnimation() {
        // Only the Y axis scales, from 0 to 1. The pivot is the default origin at the top, so the
        // popup unfolds downward.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setDuration(200L);
        return scaleAnimation;
    }
    public final int getColor(int resId) {
        return ContextCompat.getColor(hostContext, resId);
    }

    public final Drawable requireDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(hostContext, drawableId);
        // Throws instead of returning null when the resource yields no drawable, so callers never
        // receive null.
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(mContext, drawableId)!!");
        return drawable;
    }

    public final Context getHostContext() {
        return hostContext;
    }

    public final String getTag() {
        return tag.getValue();
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        // Mirrors the show animation: Y goes from 1 to 0, collapsing toward the top edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        scaleAnimation.setDuration(200L);
        return scaleAnimation;
    }

}
