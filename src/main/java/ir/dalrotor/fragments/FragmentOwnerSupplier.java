/*
 * Function0 that returns the fragment given to its constructor on every call, so that fragment can
 * be passed as an owner producer.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerSupplier extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
};
