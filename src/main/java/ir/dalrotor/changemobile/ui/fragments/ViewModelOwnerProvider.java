/*
 * Wraps a fragment as a Kotlin Function0 so it can be passed where a producer is expected; invoke
 * returns that same instance every time.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a step's view model: the fragment itself.
 */
public final class ViewModelOwnerProvider implements Function0<Fragment> {
    private final Fragment fragment;

    public ViewModelOwnerProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
