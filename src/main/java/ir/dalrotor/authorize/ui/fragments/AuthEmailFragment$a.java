/*
 * Click handler for the email suggestion list: the chosen suggestion replaces the text in the
 * email field, and the list is hidden afterwards.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.callbacks.ItemClickListener;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.binding.FragmentAuthEmailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AuthEmailFragment$a implements ItemClickListener<String> {
    final FragmentAuthEmailBinding binding;

    AuthEmailFragment$a(FragmentAuthEmailBinding fragmentAuthEmailBinding) {
        this.binding = fragmentAuthEmailBinding;
    }

    /**
     * Hides rvEmailSuggest; it runs from the runnable that onItemClick() posts with a delay.
     */
    private static final void hideSuggestions(FragmentAuthEmailBinding fragmentAuthEmailBinding) {
        Intrinsics.checkNotNullParameter(fragmentAuthEmailBinding, "$this_handleEmailSuggestion");
        RecyclerView recyclerView = fragmentAuthEmailBinding.rvEmailSuggest;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvEmailSuggest");
        ViewUtilsKt.hide(recyclerView);
    }

    @Override
    public void onItemClick(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "t");
        // -1 is RecyclerView.NO_POSITION, which the adapter passes when the clicked row is no
        // longer bound, so such clicks change nothing. The hide step is posted to the main looper
        // because view changes must run on the UI thread.
        if (i != -1) {
            this.binding.etEmail.setText(str);
            // The list is hidden shortly after the chosen suggestion is filled in.
            new Handler(Looper.getMainLooper()).postDelayed(() -> hideSuggestions(this.binding), 125L);
        }
    }
}
