/*
 * Runs pendingAction once, at the first ON_CREATE it receives, and then stops observing.
 */
package ir.dalrotor.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle observer whose callbacks forward to DefaultLifecycleObserver's defaults.
 */
public final class MyActivityObserver implements DefaultLifecycleObserver {
    /**
     * Null means nothing runs at ON_CREATE.
     */
    private Function0<Unit> pendingAction;

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        // Removing itself first makes this a one-shot observer, so later events no longer reach
        // it. When it is added to an owner that is already created, the lifecycle still delivers
        // onCreate, so the action runs then.
        owner.getLifecycle().removeObserver(this);
        // pendingAction runs here, after the owner call, when one has been set.
        if (this.pendingAction != null) {
            this.pendingAction.invoke();
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }
}
