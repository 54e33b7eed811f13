/*
 * Wraps one Fragment as a Kotlin Function0, so code taking an owner-producing lambda gets that
 * same fragment on every invocation.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The owner of DalrotorCaptchaFragment's view model: the fragment itself.
 */
final class OwnerSupplier implements Function0<Fragment> {
    private final Fragment fragment;

    OwnerSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
