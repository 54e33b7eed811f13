/*
 * Shows a bottom sheet with a title, a body text and one confirm button, and runs a
 * ConfirmCallback when the button is tapped. Factory.create puts title and body into the arguments
 * Bundle, and onCreate copies them into fields. onActivityCreated then writes them into the
 * inflated views and attaches the click handler. The caller sets the callback with
 * setConfirmCallback between creating and showing the sheet, as the stop-risk prompt in the order
 * sheet does.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ConfirmSheetBinding;
import ir.dalrotor.callbacks.ConfirmCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSheetFragment extends BottomSheetDialogFragment {
    /**
     * Used by newInstance and by other sheets to build an instance whose texts travel in its
     * arguments.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker)null);
    private String title = "";

    private String body = "";
    public ConfirmSheetBinding binding;
    public ConfirmCallback confirmResult;

    /**
     * Nothing in this class adds entries, and the map is only cleared in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The callback runs before dismiss. setConfirmCallback must be called before the button is clicked,
     * since confirmResult has no default.
     */
    private static final void onConfirmClick(ConfirmSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getConfirmResult().onConfirm();
        fragment.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ConfirmSheetFragment fragment = this;
        // title and body stay empty strings until onCreate copies them from the arguments, so onCreate must
        // have run for the texts to show.
        this.getBinding().txtTitle.setText((CharSequence)this.title);
        this.getBinding().txtBody.setText((CharSequence)this.body);


        this.getBinding().btnConfirm.setOnClickListener((v) -> {
            onConfirmClick(fragment, v);
        });
    }

    /**
     * Throws rather than returning null if read before onCreateView has stored the inflated
     * binding.
     */
    public final ConfirmSheetBinding getBinding() {
        ConfirmSheetBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final ConfirmCallback getConfirmResult() {
        ConfirmCallback current = this.confirmResult;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmResult");
        }

        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, title and body keep their empty defaults. A missing key makes
        // getString return null, and that null is stored as it is.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.setTitle(bundle.getString("title"));
            this.setBody(bundle.getString("body"));
        }

    }

    public final void setBinding(ConfirmSheetBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    public final void setBody(String value) {
        this.body = value;
    }

    public final void setConfirmResult(ConfirmCallback value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.confirmResult = value;
    }

    /**
     * Rejects a null callback, then stores it through setConfirmResult.
     */
    public final void setConfirmCallback(ConfirmCallback confirmResult) {
        Intrinsics.checkNotNullParameter(confirmResult, "confirmResult");
        this.setConfirmResult(confirmResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConfirmSheetBinding inflated = ConfirmSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,container,false)");
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public static final ConfirmSheetFragment newInstance(String title, String body) {
        return FACTORY.create(title, body);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Both texts must be non-null. The returned sheet is not shown yet and still needs a
         * callback before its button is tapped.
         */
        public final ConfirmSheetFragment create(String title, String body) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(body, "body");
            ConfirmSheetFragment f = new ConfirmSheetFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones onCreate reads back.
            bundle.putString("title", title);
            bundle.putString("body", body);
            f.setArguments(bundle);
            return f;
        }

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
