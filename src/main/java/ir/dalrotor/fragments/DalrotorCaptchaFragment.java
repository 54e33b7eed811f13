/*
 * Shows a captcha image in a dialog and hands the typed answer back to a listener supplied by the
 * caller. A shared UserAuthViewModel publishes Resource states through LiveData: Loading toggles a
 * progress bar, Success stores the Captcha and loads its image, and Error reports the message to
 * the listener and closes the dialog. The listener must be set through assignCaptchaResult or
 * setCaptchaResult before the view is built, because the dialog dismisses itself when none is
 * present. The submit button copies a five-character answer into the stored Captcha before passing
 * it on.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bumptech.glide.Glide;

import ir.dalrotor.binding.FragmentCaptchaBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.UserAuthViewModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DalrotorCaptchaFragment extends Hilt_DalrotorCaptchaFragment {
    public FragmentCaptchaBinding binding;
    public CaptchaResultListener captchaResult;
    /**
     * Resolved on the first getValue call through the store and factory suppliers built in the
     * constructor.
     */
    private final Lazy viewModel;
    /**
     * Holds the last captcha from a Success state; it stays null until the first one arrives, and
     * the progress bar is driven only while it is null.
     */
    private Captcha captcha;
    /**
     * Cleared in onDestroyView; nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache;

    /**
     * onError receives the Error state's message; onSubmit receives the stored captcha with the
     * user's answer filled in.
     */
    public interface CaptchaResultListener {
        void onError(String error);
        void onSubmit(Captcha captcha);
    }

    public DalrotorCaptchaFragment() {
        viewCache = new LinkedHashMap();
        OwnerSupplier ownerSupplier = new OwnerSupplier(this);
        // Nothing is created here; the view model is built on the first getViewModel call, using
        // the store and factory taken from the owner supplier.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserAuthViewModel.class),
            new ViewModelStoreSupplier(ownerSupplier),
            new ViewModelFactorySupplier(ownerSupplier, this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CaptchaDialog(requireActivity(), getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Appends AllCaps to the field's existing filters rather than replacing them, so any
        // filters set by the layout stay in effect.
        getBinding().etCaptchaCode.setFilters(ArraysKt.plus(getBinding().etCaptchaCode.getFilters(), new InputFilter.AllCaps()));

        getViewModel().getCaptchaData().observe(this.getViewLifecycleOwner(), state -> {
            // After the first captcha has been shown, the bar was hidden by that Success state,
            // and later Loading states, such as after a reset, leave it hidden.
            if (captcha == null) {
                ProgressBar progressBar = getBinding().pbCaptcha;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbCaptcha");
                ViewUtilsKt.setVisibilityFlag(progressBar, state instanceof Resource.Loading);
            }
            if (state instanceof Resource.Success success) {
                ConstraintLayout clCaptcha = getBinding().clCaptcha;
                Intrinsics.checkNotNullExpressionValue(clCaptcha, "binding.clCaptcha");
                ViewUtilsKt.setVisible(clCaptcha);
                // Replaces any earlier captcha, so after a reset the submit button uses the newest
                // one.
                captcha = (Captcha) success.getData();
                // The image address is the API base URL with the captcha's relative image_url
                // appended.
                Glide.with(this)
                    .load(Intrinsics.stringPlus(ir.dalrotor.api.ApiClient.getBaseUrl(), captcha.getImage_url()))
                    .into(getBinding().ivCaptcha);

            } else if (state instanceof Resource.Error) {
                // getCaptchaResult throws if no listener was set, so the Error path needs one as
                // much as submit does.
                getCaptchaResult().onError(((Resource.Error) state).getMessage());
                dismiss();
            }
        });

        // Asks for a fresh captcha; the result arrives through the observer above.
        getBinding().ivResetCode.setOnClickListener(v -> getViewModel().requestCaptcha());

        getBinding().btnSubmit.setOnClickListener(v -> {
            // Exactly five characters are required; shorter or longer input shows a toast and
            // keeps the dialog open.
            if (String.valueOf(getBinding().etCaptchaCode.getText()).length() != 5) {
                Toast.makeText(requireContext(), getString(app.dalrotor.R.string.semi_complete_captcha), Toast.LENGTH_SHORT).show();
                return;
            }
            // The answer is stored upper-cased on the same Captcha object that came from the last
            // Success state, then handed to the listener.
            captcha.setCaptcha(String.valueOf(getBinding().etCaptchaCode.getText()).toUpperCase());
            getCaptchaResult().onSubmit(captcha);
            ViewUtilsKt.hideKeyboardFromFragment(this);
            dismiss();
        });

        getBinding().btnCancel.setOnClickListener(v -> dismiss());
        // With no listener the dialog closes at once, since both the error and the submit paths
        // call it.
        if (captchaResult == null) dismiss();
    }

    /**
     * Throws the uninitialized-property exception when called before onCreateView has assigned the
     * binding.
     */
    public final FragmentCaptchaBinding getBinding() {
        FragmentCaptchaBinding captchaBinding = binding;
        if (captchaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return captchaBinding;
    }

    public final CaptchaResultListener getCaptchaResult() {
        CaptchaResultListener listener = captchaResult;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dalrotorCaptchaResult");
            throw null;
        }
        return listener;
    }

    public final UserAuthViewModel getViewModel() {
        return (UserAuthViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default dialog theme.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCaptchaBinding inflatedBinding = FragmentCaptchaBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater,container,false)");
        setBinding(inflatedBinding);

        // When there is no dialog or window, the layout is returned without changing any window
        // background.
        if (getDialog() == null || getDialog().getWindow() == null) return getBinding().getRoot();

        // A transparent window background leaves only the inflated layout's own background drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return getBinding().getRoot();
    }

    public final void setBinding(FragmentCaptchaBinding b) {
        Intrinsics.checkNotNullParameter(b, "<set-?>");
        binding = b;
    }

    /**
     * Entry point for callers; it forwards to setCaptchaResult after its own null check.
     */
    public final void assignCaptchaResult(CaptchaResultListener captchaResult) {
        Intrinsics.checkNotNullParameter(captchaResult, "dalrotorCaptchaResult");
        setCaptchaResult(captchaResult);
    }

    public final void setCaptchaResult(CaptchaResultListener captchaResultListener) {
        Intrinsics.checkNotNullParameter(captchaResultListener, "<set-?>");
        captchaResult = captchaResultListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 90% of the screen, for example 1080 px gives 972; -2 is WRAP_CONTENT for
        // the height. The dialog window exists by onStart.
        int i = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        Objects.requireNonNull(getDialog());
        getDialog().getWindow().setLayout(i, -2);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
