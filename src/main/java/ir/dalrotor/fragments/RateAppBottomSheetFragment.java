/*
 * Bottom sheet that asks the user to rate the app. onCreateView inflates the binding, fills the
 * title, message and rate label from string resources, and wires two buttons to static handlers
 * that receive the fragment explicitly. The rate handler dismisses and then fires a VIEW intent
 * for a store details link. The close handler only dismisses. onDestroyView drops the binding and
 * empties viewCache, so the binding is held only between those two callbacks.
 */
package ir.dalrotor.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.RateAppSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppBottomSheetFragment extends Hilt_RateAppBottomSheetFragment {
    public UserPreferences sessionManager;
    private RateAppSheetBinding binding;
    /**
     * Keyed by view id. It is created empty in the constructor and emptied by clearViewCache, and
     * nothing else in this class reads or writes it.
     */
    public Map<Integer, View> viewCache;

    public RateAppBottomSheetFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Calls dismiss before trying to open the store link. If no app can handle the link,
     * ActivityNotFoundException is caught and a long toast is shown instead.
     */
    private static final void onRateClick(RateAppBottomSheetFragment rateAppBottomSheetFragment, View view) {
        // "this$0" is the enclosing fragment that the listener lambdas pass in. A null one throws
        // here, before dismiss runs.
        Intrinsics.checkNotNullParameter(rateAppBottomSheetFragment, "this$0");
        // Dismiss runs before the launch attempt, so the sheet is already closing even when the
        // launch fails and the toast is shown instead.
        rateAppBottomSheetFragment.dismiss();
        try {
            // Opens the store page of the market the build was made for
            if (Intrinsics.areEqual("googleplayMainapp", "myket")) {
                rateAppBottomSheetFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("myket://details?id=market.dalrotor")));
            } else {
                rateAppBottomSheetFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=market.dalrotor")));
            }
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(rateAppBottomSheetFragment.getContext(), rateAppBottomSheetFragment.getString(R.string.app_not_installed), 1).show();
        }
    }

    private static final void onCloseClick(RateAppBottomSheetFragment rateAppBottomSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(rateAppBottomSheetFragment, "this$0");
        rateAppBottomSheetFragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = RateAppSheetBinding.inflate(layoutInflater, viewGroup, false);

        RateAppSheetBinding rateAppSheetBinding = this.binding;
        if (rateAppSheetBinding != null) {
            rateAppSheetBinding.tvTitle.setText(getString(R.string.rate_title));
            rateAppSheetBinding.tvMessage.setText(getString(R.string.rate_message));
            rateAppSheetBinding.btnRate.setText(getString(R.string.rate_yes));
            // Each lambda captures this fragment and passes it to the static handler together with
            // the clicked view.
            rateAppSheetBinding.btnRate.setOnClickListener(view -> onRateClick(this, view));
            rateAppSheetBinding.btnClose.setOnClickListener(view -> onCloseClick(this, view));
        }
        RateAppSheetBinding rateAppSheetBinding2 = this.binding;
        // Throws if the binding is null rather than returning a null root, so the declared
        // non-null View is kept.
        Intrinsics.checkNotNull(rateAppSheetBinding2);
        ConstraintLayout root = rateAppSheetBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
        return root;
    }

    /**
     * The binding is null after this call, so anything that touches it after onDestroyView finds nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Runs after super.onDestroyView, and also empties the per-view cache together with the
        // binding.
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }


}
