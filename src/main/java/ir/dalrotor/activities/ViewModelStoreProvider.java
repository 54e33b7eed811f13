/*
 * Returns the activity's ViewModelStore when invoked. ViewModelLazy uses it as the owner of
 * AuthorizeViewModel, so the view model lives as long as that store does, including across
 * configuration changes.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider
extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final  ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store,"viewModelStore");
        return store;
    }
}
