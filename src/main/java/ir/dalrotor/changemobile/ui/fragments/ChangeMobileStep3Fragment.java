/*
 * Third step of the mobile-change flow: the user types a verification code, which is submitted
 * through ChangeMobileViewModel, or asks for a new code once a two-minute countdown has run out.
 * onViewCreated starts the countdown and wires the confirm and resend buttons. Each click calls
 * the view model and re-attaches an observer to its status LiveData, whose Resource states drive
 * the progress bar, the field error, a success snackbar or navigation. The binding and the timer
 * exist only between onCreateView and onDestroyView, where the timer is cancelled before the
 * binding is cleared.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;

import ir.dalrotor.binding.ChangeMobileStep3Binding;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ChangeMobileStep3Fragment extends Hilt_ChangeMobileStep3Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView; read it through getBinding, which
     * throws outside that window.
     */
    private ChangeMobileStep3Binding binding;
    /**
     * Assigned by startCountdown when the view is created and after each successful resend;
     * onDestroyView expects it to be set and cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Resolved on the first getValue; the store and factory producers share one owner producer, so
     * both come from the same owner.
     */
    private final Lazy<ChangeMobileViewModel> viewModel;

    public ChangeMobileStep3Fragment() {
        ViewModelOwnerProvider ownerProducer = new ViewModelOwnerProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ChangeMobileViewModel.class),
                new ChangeMobileStep3Fragment$ViewModelStoreProducer(ownerProducer),
                new ChangeMobileStep3Fragment$ViewModelFactoryProducer(ownerProducer, this)
        );
    }

    /**
     * Called from the timer's onFinish when the countdown reaches zero, turning the disabled
     * counter back into an enabled resend button.
     */
    public static final void onCountdownFinished(ChangeMobileStep3Fragment fragment, ChangeMobileStep3Binding viewBinding) {
        fragment.showResendButton(viewBinding);
    }

    private final void startCountdown(ChangeMobileStep3Binding $this$startCountdown) {
        // 120000 ms in total with a tick every 1000 ms gives a two-minute wait before resend is
        // offered; start() returns the timer, so the field holds the running instance.
        this.countDownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            public void onFinish() {
                ChangeMobileStep3Fragment.onCountdownFinished(ChangeMobileStep3Fragment.this, $this$startCountdown);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated and zero-padded to at least two digits: 65400 ms left
                // becomes 65 and then "65", and 5400 ms becomes "05".
                String seconds = String.format("%02d",
                        Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))}, 1));
                Intrinsics.checkNotNullExpressionValue(seconds, "format(format, *args)");
                ChangeMobileStep3Fragment.updateCounter(ChangeMobileStep3Fragment.this, $this$startCountdown, seconds);
            }
        }.start();
    }

    public static final void updateCounter(ChangeMobileStep3Fragment fragment, ChangeMobileStep3Binding viewBinding, String seconds) {
        fragment.showResendCounter(viewBinding, seconds);
    }

    /**
     * Both listeners keep the binding passed in here, so they act on the views that were current
     * in onViewCreated.
     */
    private final void setClickListeners(ChangeMobileStep3Binding $this$setClickListeners) {
        $this$setClickListeners.confirmButton.setOnClickListener(view -> onConfirmClick($this$setClickListeners, this, view));
        $this$setClickListeners.resendButton.setOnClickListener(view -> onResendClick($this$setClickListeners, this, view));
    }

    private static final void onConfirmClick(ChangeMobileStep3Binding $this_with, ChangeMobileStep3Fragment this$0, View it) {
        Intrinsics.checkNotNullParameter($this_with, "$this_handleClick");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $this_with.codeLayout.setError("");
        // Only the number of characters is checked: "12345" has 5 and is rejected with an error
        // and no request, while six or more characters of any kind are submitted.
        if (String.valueOf($this_with.codeInput.getText()).length() < 6) {
            $this_with.codeLayout.setError(this$0.getString(R.string.invalid_confirm_code));
        } else {
            this$0.sendOtp($this_with);
        }
    }

    private static final void onResendClick(ChangeMobileStep3Binding $this_with, ChangeMobileStep3Fragment this$0, View it) {
        Intrinsics.checkNotNullParameter($this_with, "$this_handleClick");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $this_with.codeLayout.setError("");
        this$0.resendOtp($this_with);
    }

    /**
     * Undoes showLoading: it hides the progress bar and restores the confirm button label that
     * showLoading blanked.
     */
    private final void resetLoadingState() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.hide(progressBar);
        getBinding().confirmButton.setText(getString(R.string.ok_continue));
    }

    /**
     * The state is reset and a new code is requested before observing. removeObservers runs before
     * observe, so repeated clicks never leave several observers that each handle the same
     * emission.
     */
    private final void resendOtp(ChangeMobileStep3Binding $this$resendOTP) {
        getViewModel().resetState();
        getViewModel().requestOtp();
        getViewModel().getResendOtpStatus().removeObservers(getViewLifecycleOwner());
        getViewModel().getResendOtpStatus().observe(getViewLifecycleOwner(), res -> onResendOtpResult(this, $this$resendOTP, res));
    }

    /**
     * An Error, or a Success whose status is not "ok", ends in showOtpError. Only an "ok" Success
     * shows the snackbar and restarts the countdown, which disables the resend button again.
     * Resource values other than these three cases are ignored.
     */
    private static final void onResendOtpResult(ChangeMobileStep3Fragment this$0, ChangeMobileStep3Binding $this_resendOTP, Resource res) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_resendOTP, "$this_resendOTP");
        if (res instanceof Resource.Error) {
            this$0.resetLoadingState();
            this$0.showOtpError($this_resendOTP, ((Resource.Error) res).getMessage());
        } else if (Intrinsics.areEqual(res, (Object) Resource.Loading.INSTANCE)) {
            this$0.showLoading();
        } else if (res instanceof Resource.Success) {
            this$0.resetLoadingState();
            if (Intrinsics.areEqual((Object) ((BaseModelChangeMobile) ((Resource.Success) res).getData()).getStatus(), (Object) "ok")) {
                String string = this$0.getString(R.string.verification_code_for_new_mobile_number_sent);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.verif…r_new_mobile_number_sent)");
                this$0.showSuccessMessage(string);
                this$0.startCountdown($this_resendOTP);
                return;
            }
            String code = ((BaseModelChangeMobile) ((Resource.Success) res).getData()).getCode();
            this$0.showOtpError($this_resendOTP, code == null ? "" : code);
        }
    }

    /**
     * The text is sent as entered, since onConfirmClick has already required at least six
     * characters; the verify observer is replaced the same way as in resendOtp.
     */
    private final void sendOtp(ChangeMobileStep3Binding $this$sendOtp) {
        getViewModel().submitOtp(String.valueOf($this$sendOtp.codeInput.getText()));
        getViewModel().getVerifyOtpStatus().removeObservers(getViewLifecycleOwner());
        getViewModel().getVerifyOtpStatus().observe(getViewLifecycleOwner(), res -> onSendOtpResult(this, $this$sendOtp, res));
    }

    /**
     * Mirrors onResendOtpResult, except that an "ok" status navigates to the success destination
     * instead of restarting the countdown.
     */
    private static final void onSendOtpResult(ChangeMobileStep3Fragment this$0, ChangeMobileStep3Binding $this_sendOtp, Resource res) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_sendOtp, "$this_sendOtp");
        if (res instanceof Resource.Error) {
            this$0.resetLoadingState();
            this$0.showOtpError($this_sendOtp, ((Resource.Error) res).getMessage());
        } else if (Intrinsics.areEqual(res, (Object) Resource.Loading.INSTANCE)) {
            this$0.showLoading();
        } else if (res instanceof Resource.Success) {
            this$0.resetLoadingState();
            if (Intrinsics.areEqual((Object) ((BaseModelChangeMobile) ((Resource.Success) res).getData()).getStatus(), (Object) "ok")) {
                NavController findNavController = FragmentKt.findNavController(this$0);
                ChangeMobileStep3Directions.Companion companion = ChangeMobileStep3Directions.companion;
                findNavController.navigate(companion.actionStep3ToSuccessful());
                return;
            }
            String code = ((BaseModelChangeMobile) ((Resource.Success) res).getData()).getCode();
            this$0.showOtpError($this_sendOtp, code == null ? "" : code);
        }
    }

    private final void showResendButton(ChangeMobileStep3Binding $this$showResendButton) {
        ViewGroup.LayoutParams layoutParams = $this$showResendButton.resendButton.getLayoutParams();
        // LayoutParams.width is a pixel size; the counter state sets it wider, to 560, for its
        // longer text.
        layoutParams.width = 320;
        $this$showResendButton.resendButton.setLayoutParams(layoutParams);
        $this$showResendButton.resendButton.setText(getString(R.string.resend));
        $this$showResendButton.resendButton.setEnabled(true);
        $this$showResendButton.resendButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.purple_app)));
        $this$showResendButton.resendButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.purple_app)));
        // setCompoundDrawableTintList exists only from API 23, so on older devices the drawable
        // keeps its own tint.
        if (Build.VERSION.SDK_INT >= 23) {
            $this$showResendButton.resendButton.setCompoundDrawableTintList(ColorStateList.valueOf(requireActivity().getColor(R.color.purple_app)));
        }
    }

    private final void showLoading() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.show(progressBar);
        // The button label is cleared while loading, and resetLoadingState puts it back.
        getBinding().confirmButton.setText("");
    }

    private final void showSuccessMessage(String message) {
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, SnackbarType.SUCCESS);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Called on every tick. It places the remaining seconds between two string resources, for
     * example "05" at 5 seconds, and greys out and disables the button so no resend can start
     * before the countdown ends.
     */
    private final void showResendCounter(ChangeMobileStep3Binding $this$showResendCounter, String seconds) {
        ViewGroup.LayoutParams layoutParams = $this$showResendCounter.resendButton.getLayoutParams();
        layoutParams.width = 560;
        $this$showResendCounter.resendButton.setLayoutParams(layoutParams);
        $this$showResendCounter.resendButton.setText(getString(R.string.resend_in_counter) + seconds + getString(R.string.seconds_counter));
        $this$showResendCounter.resendButton.setEnabled(false);
        $this$showResendCounter.resendButton.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        $this$showResendCounter.resendButton.setTextColor(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        if (Build.VERSION.SDK_INT >= 23) {
            $this$showResendCounter.resendButton.setCompoundDrawableTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        }
    }

    /**
     * Throws through checkNotNull when called before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    public final ChangeMobileStep3Binding getBinding() {
        ChangeMobileStep3Binding changeMobileStep3Binding = this.binding;
        Intrinsics.checkNotNull(changeMobileStep3Binding);
        return changeMobileStep3Binding;
    }

    public final ChangeMobileViewModel getViewModel() {
        return (ChangeMobileViewModel) this.viewModel.getValue();
    }

    /**
     * Maps server error codes to localized messages, with three codes sharing the invalid-code
     * message. Any unrecognized code, including the empty string passed for a null code, is shown
     * as the error text itself.
     */
    public final void showOtpError(ChangeMobileStep3Binding $this$showOtpError, String code) {
        Intrinsics.checkNotNullParameter($this$showOtpError, "<this>");
        Intrinsics.checkNotNullParameter(code, "code");
        switch (code) {
            case "TooManyRequests":
                $this$showOtpError.codeLayout.setError(getString(R.string.too_many_requests));
                return;
            case "VerificationError":
                $this$showOtpError.codeLayout.setError(getString(R.string.invalid_otp2));
                return;
            case "ValidationError":
                $this$showOtpError.codeLayout.setError(getString(R.string.invalid_otp2));
                return;
            case "SendOTPFail":
                $this$showOtpError.codeLayout.setError(getString(R.string.send_otp_fail));
                return;
            case "TooManySMS":
                $this$showOtpError.codeLayout.setError(getString(R.string.too_many_sms));
                return;
            case "VerifyMobileError":
                $this$showOtpError.codeLayout.setError(getString(R.string.invalid_otp2));
                return;
            default:
                break;
        }
        $this$showOtpError.codeLayout.setError(code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        this.binding = ChangeMobileStep3Binding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before the binding is cleared because its callbacks hold the
        // binding they started with and would otherwise keep updating views after destruction; a
        // timer that was never set throws here.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
            throw null;
        }
        countDownTimer2.cancel();
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed. Back navigates to step 1
        // rather than popping the stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FragmentKt.findNavController(ChangeMobileStep3Fragment.this).navigate(ChangeMobileStep3Directions.companion.actionStep3ToStep1());
            }
        });
        ChangeMobileStep3Binding viewBinding = getBinding();
        // The countdown starts at once, so the first tick puts the resend button into its disabled
        // counter state.
        startCountdown(viewBinding);
        setClickListeners(viewBinding);
    }

    /**
     * Emptied by clearViewCache from onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
