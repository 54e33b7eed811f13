package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import k.e0.c.Function0;
import k.e0.d.Lambda;

/**
 * Supplies the store that WalletActivity's lazily created MainViewModel is kept in. It is used
 * together with ViewModelFactoryProvider.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore c() {
        ViewModelStore store = this.activity.w();
        k.e0.d.Intrinsics.g(store, "viewModelStore");
        return store;
    }
}
