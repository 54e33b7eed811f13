/*
 * Tells a callback whether the soft keyboard is shown over an activity. The constructor reports
 * the current state once, registers for lifecycle events and adds a layout listener to the
 * activity's content view. On each layout pass that listener measures again and calls back only
 * when the state flips. ON_PAUSE removes the layout listener, and only the constructor adds it.
 */
package ir.dalrotor.utils;

import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardEventListener implements LifecycleObserver {
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final AppCompatActivity activity;
    private final Function1<Boolean, Unit> callback;

    public KeyboardEventListener(AppCompatActivity activity, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.callback = (Function1<Boolean, Unit>) callback;
        // The activity field must be set before this point because the listener's field
        // initializer reads it.
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts from the state the constructor reports, so a layout pass with no change
            // reports nothing.
            private boolean keyboardVisible = ViewUtilsKt.isKeyboardVisible(KeyboardEventListener.activityOf(KeyboardEventListener.this));

            @Override
            public void onGlobalLayout() {
                // Visible means the content view is more than 50 dp taller than the visible window
                // frame.
                boolean visible = ViewUtilsKt.isKeyboardVisible(KeyboardEventListener.activityOf(KeyboardEventListener.this));
                if (visible == this.keyboardVisible) {
                    return;
                }
                KeyboardEventListener.dispatchKeyboardState(KeyboardEventListener.this, visible);
                this.keyboardVisible = visible;
            }
        };
        onKeyboardStateChanged(ViewUtilsKt.isKeyboardVisible(this.activity));
        this.activity.getLifecycle().addObserver(this);
        registerLayoutListener();
    }

    public static final /* synthetic */ void dispatchKeyboardState(KeyboardEventListener keyboardEventListener, boolean z) {
        keyboardEventListener.onKeyboardStateChanged(z);
    }

    public static final /* synthetic */ AppCompatActivity activityOf(KeyboardEventListener keyboardEventListener) {
        return keyboardEventListener.activity;
    }

    private final void onKeyboardStateChanged(boolean isVisible) {
        if (isVisible) {
            this.callback.invoke(Boolean.TRUE);
        } else if (!isVisible) {
            this.callback.invoke(Boolean.FALSE);
        }
    }

    private final void registerLayoutListener() {
        ViewUtilsKt.getContentView(this.activity).getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    private final void unregisterLayoutListener() {
        ViewUtilsKt.getContentView(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Removes only the layout listener; the lifecycle observer itself stays registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        unregisterLayoutListener();
    }
}
