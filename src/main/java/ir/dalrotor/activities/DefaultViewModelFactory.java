/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, which is
 * the form ViewModelLazy takes. The factory is looked up on each invoke, not when this object is
 * built.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactory
extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final  ComponentActivity activity;

    public DefaultViewModelFactory(ComponentActivity componentActivity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory,"defaultViewModelProviderFactory");
        return factory;
    }
}
