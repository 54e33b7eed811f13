package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.x0;

import k.e0.c.a;
import k.e0.d.m_2;

/**
 * Keeps only the activity. c asks the activity again on every call and caches nothing.
 */
public final class ViewModelFactoryProvider extends m_2<x0.b> implements a<x0.b> {
    final ComponentActivity activity;

    @Override
    public final x0.b c() {
        x0.b factory = this.activity.t();
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
