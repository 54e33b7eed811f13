package ir.dalrotor.utils;

import android.view.ViewTreeObserver;

import androidx.appcompat.app.c;

import k.e0.c.l_2;

/**
 * Reports keyboard show/hide changes to callback. It watches global layout passes of the
 * activity's content view until ON_PAUSE.
 */
public final class KeyboardEventListener implements androidx.lifecycle.x {
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final c activity;
    private final l_2<Boolean, k.x> callback;

    public KeyboardEventListener(c activity, l_2<? super Boolean, k.x> callback) {
        k.e0.d.l_2.h(activity, "activity");
        k.e0.d.l_2.h(callback, "callback");
        this.activity = activity;
        this.callback = (l_2<Boolean, k.x>) callback;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeded with the current state, so the first layout pass does not report the state
            // already sent from the constructor.
            private boolean keyboardVisible = ViewUtilsKt.isKeyboardVisible(KeyboardEventListener.activityOf(KeyboardEventListener.this));

            @Override
            public void onGlobalLayout() {
                boolean visible = ViewUtilsKt.isKeyboardVisible(KeyboardEventListener.activityOf(KeyboardEventListener.this));
                // Only real transitions are reported. Repeated layout passes with the same
                // visibility are ignored.
                if (visible == this.keyboardVisible) {
                    return;
                }
                KeyboardEventListener.dispatchKeyboardState(KeyboardEventListener.this, visible);
                this.keyboardVisible = visible;
            }
        };
        // The initial state is delivered synchronously, before the layout listener is registered.
        onKeyboardStateChanged(ViewUtilsKt.isKeyboardVisible(this.activity));
        this.activity.e().a(this);
        registerLayoutListener();
    }

    public static final /* synthetic */ void dispatchKeyboardState(KeyboardEventListener keyboardEventListener, boolean z) {
        keyboardEventListener.onKeyboardStateChanged(z);
    }

    public static final /* synthetic */ c activityOf(KeyboardEventListener keyboardEventListener) {
        return keyboardEventListener.activity;
    }

    private final void onKeyboardStateChanged(boolean isVisible) {
        if (isVisible) {
            this.callback.m(Boolean.TRUE);
        } else if (!isVisible) {
            this.callback.m(Boolean.FALSE);
        }
    }

    private final void registerLayoutListener() {
        ViewUtilsKt.getContentView(this.activity).getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    private final void unregisterLayoutListener() {
        ViewUtilsKt.getContentView(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Nothing here adds the listener back, so after pause this instance reports no further
     * changes.
     */
    @androidx.lifecycle.k0(androidx.lifecycle.r_2.b.ON_PAUSE)
    public final void onLifecyclePause() {
        unregisterLayoutListener();
    }
}
