package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import k.e0.c.Function0;
import k.e0.d.Lambda;

/**
 * Supplies the factory that WalletActivity's lazily created MainViewModel is built with.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory c() {
        ViewModelProvider.Factory factory = this.activity.t();
        k.e0.d.Intrinsics.g(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
