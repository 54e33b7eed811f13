/*
 * Supplies a fragment's arguments Bundle on demand, as the source that NavArgsLazy parses; the
 * bundle is read at each call, not at construction.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A missing bundle is an error rather than an empty default, so lazily parsed arguments
        // fail at once when the fragment has none.
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
