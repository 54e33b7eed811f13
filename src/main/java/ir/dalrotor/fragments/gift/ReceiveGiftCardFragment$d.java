/*
 * Kotlin no-argument function that holds one fragment and returns that same instance on every
 * invoke() call. The super(0) argument is its arity of zero.
 */
package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The owner of the view models ReceiveGiftCardFragment creates with it: the fragment itself.
 */
public final class ReceiveGiftCardFragment$d extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public ReceiveGiftCardFragment$d(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
