package ir.dalrotor.fragments.confirmAccount;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.dalrotor.R;

import ir.dalrotor.binding.ConfirmAccountBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog shown after the user adds an account or a card, asking to confirm and wait.
 * It is built with the state of the action:
 * ConfirmAccountFragment.Companion.newInstance(confirmState)
 */
public final class ConfirmAccountFragment extends DialogFragment {

    /**
     * The only way shown to build this dialog. It assigns confirmState before the view exists, and
     * updateMessage needs it in onViewCreated.
     */
    public static final Factory Companion = new Factory(null);
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The binding of component;
     * This binding is initialized on onCreateView method.
     */
    public ConfirmAccountBinding binding;
    /**
     * This is actually the state of fragment and it explains what action user is doing
     */
    public ConfirmState confirmState;

    /**
     * Get confirm state of current fragment.
     * @return is a ConfirmState.
     */
    public final ConfirmState getConfirmState() {
        // Never returns null. While confirmState is unset, the method ends at the throw and never
        // reaches a return.
        ConfirmState confirmState2 = this.confirmState;
        if (confirmState2 != null) {
            return confirmState2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmState");
        throw null;
    }

    /**
     * GetBinding: This method is used for reaching binding of fragment.
     * @return binding of fragment.
     */
    public final ConfirmAccountBinding getBinding() {
        ConfirmAccountBinding confirmAccountBinding = this.binding;
        if (confirmAccountBinding != null) {
            return confirmAccountBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Set confirm state value to fragment.
     * @param confirmState2 is a ConfirmState.
     */
    public final void setConfirmState(ConfirmState confirmState2) {
        Intrinsics.checkNotNullParameter(confirmState2, "<set-?>");
        this.confirmState = confirmState2;
    }

    /**
     * Set binding to fragment;
     * @param confirmAccountBinding requires NON null binding
     **/
    public final void setBinding(ConfirmAccountBinding confirmAccountBinding) {
        Intrinsics.checkNotNullParameter(confirmAccountBinding, "<set-?>");
        this.binding = confirmAccountBinding;
    }

    /**
     * Sets the style of the dialog.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (this.confirmState == null && args != null && args.getString("confirmState") != null) {
            setConfirmState(ConfirmState.valueOf(args.getString("confirmState")));
        }
        // Style 1 is DialogFragment.STYLE_NO_TITLE. Theme 0 keeps the default theme for that
        // style.
        setStyle(1, 0);
    }

    /**
     * OnCreateView : Here we inflate binding and return view of binding
     * @return root view of binding
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConfirmAccountBinding d = ConfirmAccountBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(d, "inflate(inflater, container, false)");
        setBinding(d);
        return getBinding().getRoot();
    }

    /**
     * Sets the dialog window to 90% of the screen width.
     */
    @Override
    public void onStart() {
        super.onStart();
        // For example, a 1080 px wide display gives (int) (1080 * 0.9) = 972 px. The cast
        // truncates any fraction.
        int width = (int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.9d);
        Dialog dialog = getDialog();
        // If there is no dialog or no window yet, the layout is left as the theme set it.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only the width is fixed and the
                // height follows the content.
                window.setLayout(width, -2);
            }
        }
    }

    /**
     * onViewCreated : sets the click listener of the confirm button and the message.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().confirmButton.setOnClickListener(view1 -> onConfirmClick(this, view1));
        updateMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Update message of component
     */
    private final void updateMessage() {
        String message;
        ConfirmAccountBinding binding2 = getBinding();
        // Only these two states are handled. Any other ConfirmState value throws
        // NoWhenBranchMatchedException, so a new state needs its own case here.
        switch (getConfirmState()) {
            case AddAccount:
                // Both states use the same template. Only the inserted word (account or card)
                // differs.
                message = getString(R.string.confirm_and_wait_message, getString(R.string.account));
                break;
            case AddCardNumber:
                message = getString(R.string.confirm_and_wait_message, getString(R.string.card));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The message is set once, after the switch, so a throwing default leaves the binding
        // untouched.
        binding2.setMessage(message);
    }

    /**
     * This is the listener after user click on confirm button; it closes the dialog.
     */
    private static final void onConfirmClick(ConfirmAccountFragment confirmAccountFragment, View view) {
        Intrinsics.checkNotNullParameter(confirmAccountFragment, "this$0");
        confirmAccountFragment.dismiss();
    }

    /**
     * Creates an instance of the fragment with its state.
     */
    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The state is kept in a field and in the arguments bundle, so it survives recreation.
         */
        public final ConfirmAccountFragment newInstance(ConfirmState confirmState) {
            Intrinsics.checkNotNullParameter(confirmState, "confirmState");
            ConfirmAccountFragment confirmAccountFragment = new ConfirmAccountFragment();
            confirmAccountFragment.setConfirmState(confirmState);
            Bundle args = new Bundle();
            args.putString("confirmState", confirmState.name());
            confirmAccountFragment.setArguments(args);
            return confirmAccountFragment;
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
