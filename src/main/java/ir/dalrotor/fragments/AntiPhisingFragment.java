/*
 * Shows the user's current anti-phishing code or walks them through creating one, using a view
 * model scoped to this fragment. On view creation it fetches the current code: success shows
 * fifthForm with the code, an error whose code is "NotFound" opens firstForm, and any other error
 * shows the failed-request panel with a retry button. Creation moves through the forms in order:
 * firstForm's button requests an OTP, a successful OTP request shows secondForm, entering the OTP
 * shows thirdForm, and submitting a code of at least 8 characters sends code and OTP together,
 * with success showing forthForm. Three observed state streams switch the forms, and the fields
 * otpCode and antiCode carry the user's input from one step to the next.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.binding.AntiPhishingBinding;
import ir.dalrotor.models.AntiPhishingResponse;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.UserSettingViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AntiPhisingFragment extends Hilt_AntiPhisingFragment{
    /**
     * Set in onCreateView. Before that, requireBinding fails on the null check, so no click or
     * observer handler can run earlier.
     */
    private AntiPhishingBinding binding;
    public AntiPhisingFragment() {
        super();
    }
    private final Lazy viewModelLazy;
    /**
     * Set only by onOtpSubmitted and read by onAntiCodeSubmitted. If the user reaches the code
     * step without that handler having run, submitting a code throws
     * UninitializedPropertyAccessException.
     */
    private String otpCode;
    /**
     * Written by onAntiCodeSubmitted and read again by onAntiCodeStateChanged on success, which
     * shows it as the new code without asking the server.
     */
    private String antiCode;


    /**
     * Static route to requireBinding, used by the anonymous TextWatcher in onCreateView.
     */
    public static final AntiPhishingBinding getBindingOf(AntiPhisingFragment this$0) {
        AntiPhishingBinding requireBinding;
        requireBinding = this$0.requireBinding();
        return requireBinding;
    }

    private final AntiPhishingBinding requireBinding() {
        AntiPhishingBinding current = binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    public final UserSettingViewModel getViewModel() {
        // The lazy is built in the instance initializer. The first call creates the view model
        // from this fragment's own store, and later calls return that same instance.
        return ((UserSettingViewModel) viewModelLazy.getValue());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        binding = AntiPhishingBinding.inflate(inflater, container, false);
        getViewModel().fetchAntiPhishingCode();
        getViewModel().getAntiPhishingCode().observe(getViewLifecycleOwner(),
                this::onStatusChanged);
        // Retry on the failed-request panel, which showFailedRequest makes visible.
        requireBinding().failed.btnRetry.setOnClickListener(this::onRetryFailedRequest);
        requireBinding().btn.setOnClickListener(this::onCreateOtpClicked);
        getViewModel().getAntiPhishingOtpResult().observe(getViewLifecycleOwner(), this::onOtpStateChanged);
        requireBinding().btnCode.setOnClickListener(this::onOtpSubmitted);

        TextView antiCode = requireBinding().etAntiCode;
        Intrinsics.checkNotNullExpressionValue(antiCode, "binding.etAntiCode");
        // Each edit clears the length error that onAntiCodeSubmitted may have set on
        // antiCodeInput, so the message only lasts until the user types again.
        antiCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after) {
            }

            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(
                    Editable s) {
                AntiPhishingBinding
                        currentBinding =
                        AntiPhisingFragment.getBindingOf(AntiPhisingFragment.this);
                currentBinding.antiCodeInput.setError(null);
            }
        });
        requireBinding().btnAntiCode.setOnClickListener(this::onAntiCodeSubmitted);
        // Updates from this stream go to onAntiCodeStateChanged, which on success swaps thirdForm
        // for forthForm.
        getViewModel().getOtpRequests().observe(
                getViewLifecycleOwner(),
                this::onAntiCodeStateChanged
        );
        requireBinding().btnAntiCodeSuccess.setOnClickListener(this::onBackClicked);
        requireBinding().btnYourAntiCode.setOnClickListener(this::onCloseClicked);
        requireBinding().btnNewAntiCode.setOnClickListener(this::onRetryClicked);
        return requireBinding().getRoot();
    }

    /**
     * Starts a new OTP request from the existing-code screen and moves straight to secondForm,
     * skipping firstForm. When that request succeeds, onOtpStateChanged hides firstForm again
     * (already hidden) and shows secondForm.
     */
    private final void onRetryClicked(View view) {
        getViewModel().requestAntiPhishingOtp();
        ConstraintLayout fifthForm = requireBinding().fifthForm;
        Intrinsics.checkNotNullExpressionValue(fifthForm, "binding.fifthForm");
        ViewUtilsKt.updateVisibility(fifthForm, false);
        ConstraintLayout secondForm = requireBinding().secondForm;
        Intrinsics.checkNotNullExpressionValue(secondForm, "binding.secondForm");
        ViewUtilsKt.updateVisibility(secondForm, true);

    }

    private final void onCloseClicked(View view) {
        dismiss();
    }

    private final void onBackClicked(View view) {
        dismiss();
    }

    /**
     * While Loading, the button text is emptied so pbCreatingAnti shows in its place. Any other
     * state puts the label back. Success shows the code the user typed in title and swaps
     * thirdForm for forthForm. Error shows a snackbar and leaves thirdForm open for another try.
     */
    private final void onAntiCodeStateChanged(Resource state) {
        boolean isLoading = state instanceof Resource.Loading;
        ProgressBar progressBar = requireBinding().pbCreatingAnti;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbCreatingAnti");
        ViewUtilsKt.updateVisibility(progressBar, isLoading);
        if (isLoading) {
            requireBinding().btnAntiCode.setText("");
        } else {
            requireBinding().btnAntiCode.setText(app.dalrotor.R.string.create_anti_phishing);
        }
        if (state instanceof Resource.Success) {
            TextView textView = requireBinding().title;
            String code = antiCode;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("antiCode");
                throw null;
            }
            textView.setText(code);
            ConstraintLayout thirdForm = requireBinding().thirdForm;
            Intrinsics.checkNotNullExpressionValue(thirdForm, "binding.thirdForm");
            ViewUtilsKt.updateVisibility(thirdForm, false);


            ConstraintLayout forthForm = requireBinding().forthForm;
            Intrinsics.checkNotNullExpressionValue(forthForm, "binding.forthForm");
            ViewUtilsKt.updateVisibility(forthForm, true);
        } else if (state instanceof Resource.Error) {
            showErrorToast((Resource.Error) state);
        }

    }

    /**
     * Checks happen in order and stop at the first that fails. An empty code does nothing. A
     * missing otpCode throws. A code shorter than 8 sets an error and returns. For example, with
     * otpCode "1234", input "abc" (length 3) gets the length error, while "abcdefgh" (length 8)
     * calls createAntiPhishingCode("abcdefgh", "1234").
     */
    private final void onAntiCodeSubmitted(View view) {
        ViewUtilsKt.hideKeyboardFromFragment(this);
        antiCode = String.valueOf(requireBinding().etAntiCode.getText());
        if (antiCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("antiCode");
            throw null;
        }

        if (!(antiCode.length() == 0)) {
            if (otpCode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("otpCode");
                throw null;
            }
            if (!(otpCode.length() == 0)) {
                if (antiCode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("antiCode");
                    throw null;
                }


                // Exactly 8 characters passes. The error is cleared by the TextWatcher on the next
                // edit.
                if (antiCode.length() < 8) {
                    requireBinding().antiCodeInput
                            .setError(getString(app.dalrotor.R.string.anti_phishing_code_length));
                    return;
                }
                UserSettingViewModel viewModel = getViewModel();
                String code = antiCode;
                if (code == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("antiCode");
                    throw null;
                }


                String otp = otpCode;
                if (otp != null) {
                    viewModel.createAntiPhishingCode(code, otp);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("otpCode");
                    throw null;
                }


            }
        }
    }

    /**
     * Any non-empty text moves from secondForm to thirdForm without contacting the view model. The
     * OTP is only sent later, together with the code, in onAntiCodeSubmitted. Empty text leaves
     * secondForm as it is.
     */
    private final void onOtpSubmitted(View view) {
        ViewUtilsKt.hideKeyboardFromFragment(this);
        otpCode = String.valueOf(requireBinding().etCode.getText());

        if (otpCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otpCode");
            throw null;
        }
        if (otpCode.length() == 0) {
            return;
        }


        ConstraintLayout secondForm = requireBinding().secondForm;
        Intrinsics.checkNotNullExpressionValue(secondForm, "binding.secondForm");

        ViewUtilsKt.updateVisibility(secondForm, false);

        ConstraintLayout thirdForm = requireBinding().thirdForm;
        Intrinsics.checkNotNullExpressionValue(thirdForm, "binding.thirdForm");

        ViewUtilsKt.updateVisibility(thirdForm, true);
    }

    /**
     * Same pattern as onAntiCodeStateChanged, but for the OTP request: the progress bar replaces
     * btn's label while Loading, success swaps firstForm for secondForm, and error shows a
     * snackbar while firstForm stays.
     */
    private final void onOtpStateChanged(Resource state) {
        boolean isLoading = state instanceof Resource.Loading;
        ProgressBar progressBar = requireBinding().pbLoadingOtp;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbLoadingOtp");
        ViewUtilsKt.updateVisibility(progressBar, isLoading);
        if (isLoading) {
            requireBinding().btn.setText("");
        } else {
            requireBinding().btn.setText(app.dalrotor.R.string.create_anti_phishing);
        }
        if (state instanceof Resource.Success) {

            ConstraintLayout firstForm = requireBinding().firstForm;
            Intrinsics.checkNotNullExpressionValue(firstForm, "binding.firstForm");
            ViewUtilsKt.updateVisibility(firstForm, false);

            ConstraintLayout secondForm = requireBinding().secondForm;
            Intrinsics.checkNotNullExpressionValue(secondForm, "binding.secondForm");
            ViewUtilsKt.updateVisibility(secondForm, true);
        } else if (state instanceof Resource.Error) {
            showErrorToast((Resource.Error) state);
        }
    }

    private final void onCreateOtpClicked(View view) {
        ViewUtilsKt.hideKeyboardFromFragment(this);
        getViewModel().requestAntiPhishingOtp();
    }

    /**
     * The panel is hidden before refetching. If the fetch fails again with a code other than
     * "NotFound", onStatusChanged shows it again.
     */
    private final void onRetryFailedRequest(View view) {
        ConstraintLayout failedRequest = requireBinding().failed.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(failedRequest, "binding.failed.clFailedRequest");
        ViewUtilsKt.hideView(failedRequest);
        getViewModel().fetchAntiPhishingCode();
    }

    private final void onStatusChanged(Resource state) {
        // The shimmer is visible only while the fetch is Loading and is hidden by every other
        // state.
        boolean isLoading = state instanceof Resource.Loading;
        ConstraintLayout shimmer = requireBinding().shimmer;
        Intrinsics.checkNotNullExpressionValue(shimmer, "binding.shimmer");
        ViewUtilsKt.updateVisibility(shimmer, isLoading);


        if (state instanceof Resource.Success) {

            ConstraintLayout failedRequest = requireBinding().failed.clFailedRequest;
            Intrinsics.checkNotNullExpressionValue(failedRequest, "binding.failed.clFailedRequest");
            ViewUtilsKt.hideView(failedRequest);

            // Success data is taken to be an AntiPhishingResponse. Any other type fails the cast
            // here.
            requireBinding().title1AntiCode.setText(((AntiPhishingResponse) ((Resource.Success) state).getData()).getAntiPhishingCode());

            ConstraintLayout fifthForm = requireBinding().fifthForm;
            Intrinsics.checkNotNullExpressionValue(fifthForm, "binding.fifthForm");
            ViewUtilsKt.updateVisibility(fifthForm, true);
        } else if (state instanceof Resource.Error) {
            Resource.Error it = (Resource.Error) state;

            String code = it.getCode();
            // Stays null only when the error has no code. That case is handled by the check
            // further down.
            Unit handled;

            if (code == null) {
                handled = null;
            } else {
                // "NotFound" means no code is set yet, so the creation flow starts
                if(kotlin.text.StringsKt.equals(code, "NotFound", true)){
                    ConstraintLayout failedRequest = requireBinding().failed.clFailedRequest;
                    Intrinsics.checkNotNullExpressionValue(failedRequest, "binding.failed.clFailedRequest");
                    ViewUtilsKt.hideView(failedRequest);

                    ConstraintLayout firstForm = requireBinding().firstForm;
                    Intrinsics.checkNotNullExpressionValue(firstForm, "binding.firstForm");
                    ViewUtilsKt.updateVisibility(firstForm, true);
                } else {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    showFailedRequest(it);
                }
                handled = Unit.INSTANCE;
            }
            // An error without a code is shown as a failed request
            if (handled == null) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                showFailedRequest(it);
            }


        }
    }

    /**
     * Shows a failure snackbar built from the error code, or from the message when the code is
     * null, after JsonUtils.convertToLocale. Does nothing when getView() returns null.
     */
    private final void showErrorToast(Resource.Error error) {
        View view = getView();
        if (view != null) {
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(view, SnackbarType.FAILED);
            FragmentActivity activity = getActivity();
            String code = error.getCode();
            String convertToLocale = JsonUtils.convertToLocale(activity, code == null ? error.getMessage() : code);
            Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(activity, it.code ?: it.message)");
            builder.setMessage(convertToLocale);
            builder.build().show();
        }
    }

    /**
     * Uses the same code-or-message text as showErrorToast, but puts it in the panel that stays
     * visible until onRetryFailedRequest or a successful fetch hides it.
     */
    private final void showFailedRequest(Resource.Error it) {
        ConstraintLayout failedRequest = requireBinding().failed.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(failedRequest, "binding.failed.clFailedRequest");
        ViewUtilsKt.setVisible(failedRequest);
        TextView textView = requireBinding().failed.txtFailedRequest;
        FragmentActivity activity = getActivity();
        String code = it.getCode();
        textView.setText(JsonUtils.convertToLocale(activity, code == null ? it.getMessage() : code));
    }

    /**
     * Empties viewCache, and onDestroyView calls it once the superclass has torn down the view.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    {
        // The view model lives in this fragment's own ViewModelStore rather than the activity's.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserSettingViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
    }
}
