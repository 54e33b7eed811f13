/*
 * Wraps one scrollable child inside a ViewPager2 and decides, touch by touch, whether the child or
 * the pager gets a drag. Each intercepted event looks up the nearest ViewPager2 ancestor and does
 * nothing without one. When the child can scroll along the pager's axis, ACTION_DOWN stops all
 * parents from intercepting. Once a move passes the touch slop, a drag across the pager's axis is
 * handed back to the parents. A drag along the axis stays with the child only while the child can
 * still scroll that way.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * The system's drag threshold in pixels; movement below it leaves the ACTION_DOWN decision in
     * place.
     */
    private int touchSlop;
    private float touchStartX;
    private float touchStartY;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private final boolean canScrollInDirection(int orientation, float deltaX) {
        boolean z = false;
        // Content scrolls against the finger, so the sign is flipped: a deltaX of 12.5 checks
        // direction -1.
        int direction = -((int) Math.signum(deltaX));
        // 0 and 1 are ViewPager2's horizontal and vertical orientations; any other value throws.
        if (orientation != 0) {
            if (orientation != 1) {
                throw new IllegalArgumentException();
            }
            View child = getChild();
            if (child != null) {
                z = child.canScrollVertically(direction);
            }
        } else {
            View child2 = getChild();
            if (child2 != null) {
                z = child2.canScrollHorizontally(direction);
            }
        }
        return z;
    }

    /**
     * Only the first child is considered; with none, canScrollInDirection returns false.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    private final ViewPager2 getParentViewPager() {
        ViewParent obj = getParent();
        ViewPager2 viewPager2 = null;
        View parent = obj instanceof View ? (View) obj : null;
        // Climbs the View parents until it finds a ViewPager2 or a non-View parent ends the walk,
        // which yields null.
        while (parent != null && !(parent instanceof ViewPager2)) {
            ViewParent obj2 = parent.getParent();
            parent = obj2 instanceof View ? (View) obj2 : null;
        }
        if (parent instanceof ViewPager2) {
            viewPager2 = (ViewPager2) parent;
        }
        return viewPager2;
    }

    private final void handleTouchEvent(MotionEvent e) {
        Integer orientation;
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager == null) {
            orientation = null;
        } else {
            orientation = Integer.valueOf(Integer.valueOf(parentViewPager.getOrientation()).intValue());
        }
        if (orientation == null) {
            return;
        }
        int intValue = orientation.intValue();
        // A delta of -1 checks direction 1 and a delta of 1 checks -1, so this asks whether the
        // child can scroll either way. If it cannot, the pager handles the touch untouched.
        if (canScrollInDirection(intValue, -1.0f) || canScrollInDirection(intValue, 1.0f)) {
            if (e.getAction() == 0) {
                this.touchStartX = e.getX();
                this.touchStartY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == 2) {
                float dx = e.getX() - this.touchStartX;
                float dy = e.getY() - this.touchStartY;
                boolean isVpHorizontal = intValue == 0;
                // Movement along the pager's axis counts half. For a horizontal pager with dx 30
                // and dy 20, scaledDx is 15 and scaledDy 20, so the drag counts as vertical and
                // parents may intercept. With dx 50 and dy 20, 25 beats 20, and the child keeps
                // the drag while canScrollInDirection allows a delta of 50.
                float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1.0f);
                float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0f : 0.5f);
                int i = this.touchSlop;
                if (scaledDx > i || scaledDy > i) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        float f = dy;
                        if (isVpHorizontal) {
                            f = dx;
                        }
                        if (canScrollInDirection(intValue, f)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        handleTouchEvent(e);
        // The host never consumes the event itself; it only changes whether its parents may
        // intercept.
        return super.onInterceptTouchEvent(e);
    }
}
