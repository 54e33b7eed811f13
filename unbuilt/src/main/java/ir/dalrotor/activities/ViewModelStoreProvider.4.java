package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.z0;

import k.e0.c.a;
import k.e0.d.m_2;

/**
 * Keeps only the activity. c asks the activity again on every call and caches nothing.
 */
public final class ViewModelStoreProvider extends m_2<z0> implements a<z0> {
    final ComponentActivity activity;

    @Override
    public final z0 c() {
        z0 store = this.activity.w();
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
