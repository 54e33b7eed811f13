/*
 * Runs the mobile-number step of authentication: it checks a ten-digit number typed without its
 * leading zero, asks AuthenticationViewModel to send a code, then shows the code field and starts
 * a ResendTimer countdown. Clicks call into the view model, and four LiveData observers send
 * results to handlers that reset the progress indicators and either move on or show a failure
 * snackbar. The binding, the stored mobileNumber and timerActive are shared by the timer and the
 * resend handlers. A successful verification triggers a profile fetch, whose result navigates to
 * the identity step or, in standalone mode, finishes the activity.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.Analytics;
import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.AuthOneMobileBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class AuthOneMobileFragment extends Hilt_AuthOneMobileFragment {

    /**
     * Injected by Hilt; onCreateView reads the stored profile's verification flags from it to
     * decide whether this step can be skipped.
     */
    @Inject
    public UserPreferences sessionManager;

    private AuthOneMobileBinding binding;

    /**
     * Holds the full number with its leading zero restored, and is set only when a send-code
     * request passes validation; resend and retry reuse it, and getMobileNumber throws until it is
     * set.
     */
    public String mobileNumber;

    /**
     * Created again by initTimer on each onCreateView; startCountdown needs it to be non-null.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from startCountdown until the timer finishes or stopCountdown runs; while it is true,
     * resend and retry clicks are ignored.
     */
    private boolean timerActive;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final Lazy viewModel;

    /**
     * The owner producer returns the fragment itself, so the view model is scoped to this fragment
     * and its store and fallback factory both come from it; nothing is created until getViewModel
     * first reads the lazy value.
     */
    public AuthOneMobileFragment() {
        Function0<Fragment> ownerProducer = () -> this;
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreSupplier(ownerProducer), new ViewModelFactorySupplier(ownerProducer, this));
    }

    /**
     * Static bridges that let ResendTimer reach the private countdown UI methods from its
     * callbacks.
     */
    public static final void onCountdownFinished(AuthOneMobileFragment fragment) {
        fragment.showResendState();
    }

    public static final void onCountdownTick(AuthOneMobileFragment fragment, long millisUntilFinished) {
        fragment.setTimerText(millisUntilFinished);
    }

    public static final void applyActiveStyleFor(AuthOneMobileFragment fragment) {
        fragment.applyActiveStyle();
    }

    /**
     * Throws if called before onCreateView has inflated the binding.
     */
    private final AuthOneMobileBinding getBinding() {
        AuthOneMobileBinding authOneMobileBinding = this.binding;
        Intrinsics.checkNotNull(authOneMobileBinding);
        return authOneMobileBinding;
    }

    private final void initTimer() {
        // 300000 ms with one-second ticks gives a five-minute resend window.
        this.countDownTimer = new ResendTimer(300000L, this);
    }

    private static final AuthOneArgs getArgs(NavArgsLazy<AuthOneArgs> argsLazy) {
        return (AuthOneArgs) argsLazy.getValue();
    }

    private static final void onSendCodeClicked(AuthOneMobileFragment authOneMobileFragment, View view) {
        // Ignores taps while a send request is pending (progress visible, 0 being VISIBLE) or the
        // field is empty; the empty check also keeps substring(0, 1) below from failing.
        if (authOneMobileFragment.getBinding().sendCodeProgress.getVisibility() == 0 || String.valueOf(authOneMobileFragment.getBinding().mobileInput.getText()).length() == 0) {
            return;
        }
        String substring = String.valueOf(authOneMobileFragment.getBinding().mobileInput.getText()).substring(0, 1);
        // The field expects the number without its leading zero, so a leading '0' is rejected with
        // a hint rather than stripped.
        if (Intrinsics.areEqual(substring, "0")) {
            authOneMobileFragment.getBinding().mobileInputLayout.setError(authOneMobileFragment.getString(R.string.without_zero_phone));
            return;
        }
        Editable text = authOneMobileFragment.getBinding().mobileInput.getText();
        Intrinsics.checkNotNull(text);
        // Only the length and the first character are checked: 1234567890 passes and is stored as
        // 01234567890, while nine or eleven characters get the invalid-mobile error.
        if (text.length() == 10) {
            authOneMobileFragment.setMobileNumber("0" + ((Object) authOneMobileFragment.getBinding().mobileInput.getText()));
            authOneMobileFragment.getViewModel().sendMobileCode(authOneMobileFragment.getMobileNumber());
            // The visible progress and the blank label mark the request as pending, so more taps
            // do nothing until a result handler hides the progress.
            authOneMobileFragment.getBinding().sendCodeProgress.setVisibility(0);
            authOneMobileFragment.getBinding().sendCodeButton.setText("");
            Analytics.INSTANCE.trackMobileCodeRequest();
            return;
        }
        authOneMobileFragment.getBinding().mobileInputLayout.setError(authOneMobileFragment.getString(R.string.invalid_mobile));
    }

    private static final void onSendCodeState(AuthOneMobileFragment authOneMobileFragment, Resource resource) {
        if (resource instanceof Resource.Success) {
            // Success shows the code field after a 200 ms delay; a value that is neither Success
            // nor Error is treated as a generic failure through showError(null).
            new Handler().postDelayed(() -> showCodeInput(authOneMobileFragment), 200L);
        } else if (resource instanceof Resource.Error) {
            authOneMobileFragment.showError((Resource.Error) resource);
        } else {
            authOneMobileFragment.showError(null);
        }
    }

    /**
     * Switches from number entry to code entry: it resets both progress indicators and labels,
     * hides the send button and locks the number field; the countdown starts one second later
     * through onCodeInputShown.
     */
    private static final void showCodeInput(AuthOneMobileFragment authOneMobileFragment) {
        authOneMobileFragment.getBinding().confirmProgress.setVisibility(8);
        authOneMobileFragment.getBinding().sendCodeProgress.setVisibility(8);
        authOneMobileFragment.getBinding().sendCodeButton.setText(authOneMobileFragment.getString(R.string.send_code));
        authOneMobileFragment.getBinding().confirmButton.setText(authOneMobileFragment.getString(R.string.ok));
        authOneMobileFragment.getBinding().codeLayout.setVisibility(0);
        authOneMobileFragment.getBinding().sendCodeButton.setVisibility(8);
        authOneMobileFragment.getBinding().mobileInput.setEnabled(false);
        new Handler().postDelayed(() -> onCodeInputShown(authOneMobileFragment), 1000L);
    }

    private static final void onCodeInputShown(AuthOneMobileFragment authOneMobileFragment) {
        authOneMobileFragment.startCountdown();
    }

    private static final void onVerifyState(AuthOneMobileFragment authOneMobileFragment, Resource resource) {
        if (resource instanceof Resource.Success) {
            // On success, listeners are told the profile changed and a fresh profile is requested;
            // the profile result then drives navigation in onNavigationState.
            App.getInstance().getProfileNotifier().notifyProfileUpdated();
            authOneMobileFragment.getViewModel().fetchProfile();
        } else if (resource instanceof Resource.Error) {
            authOneMobileFragment.showError((Resource.Error) resource);
        } else {
            authOneMobileFragment.showError(null);
        }
    }

    private static final void onNavigationState(AuthOneMobileFragment authOneMobileFragment, NavArgsLazy argsLazy, Resource resource) {
        // Progress is reset before branching, so the confirm button is usable again whatever the
        // outcome.
        authOneMobileFragment.getBinding().confirmProgress.setVisibility(8);
        authOneMobileFragment.getBinding().confirmButton.setText(authOneMobileFragment.getString(R.string.ok));
        if (resource instanceof Resource.Success) {
            // In the normal flow the fragment moves to the identity step after one second; in
            // standalone mode it closes the activity instead.
            if (!getArgs(argsLazy).isStandalone()) {
                new Handler().postDelayed(() -> navigateToIdentity(authOneMobileFragment), 1000L);
                return;
            }
            NavDestination destination = FragmentKt.findNavController(authOneMobileFragment).getCurrentDestination();
            Intrinsics.checkNotNull(destination);
            // Acting only while this fragment is still the current destination keeps a late or
            // repeated profile result from finishing the activity once it has moved on.
            if (destination.getId() == R.id.authOneMobileFragment) {
                authOneMobileFragment.requireActivity().finish();
                return;
            }
            return;
        }
        if (resource instanceof Resource.Error) {
            authOneMobileFragment.showError((Resource.Error) resource);
        } else {
            authOneMobileFragment.showError(null);
        }
    }

    private static final void navigateToIdentity(AuthOneMobileFragment authOneMobileFragment) {
        NavDestination destination = FragmentKt.findNavController(authOneMobileFragment).getCurrentDestination();
        Intrinsics.checkNotNull(destination);
        // The destination check is repeated when the delayed callback runs, because the user may
        // have left this screen during the one-second wait.
        if (destination.getId() == R.id.authOneMobileFragment) {
            FragmentKt.findNavController(authOneMobileFragment).navigate(R.id.authOneIdentityFragment);
        }
    }

    /**
     * Returns to number entry: it clears and re-enables the field, hides the code area and stops
     * the countdown, which also puts the resend area back in its idle look.
     */
    private static final void onEditNumberClicked(AuthOneMobileFragment authOneMobileFragment, View view) {
        authOneMobileFragment.getBinding().mobileInput.setText("");
        authOneMobileFragment.getBinding().mobileInput.setEnabled(true);
        authOneMobileFragment.getBinding().codeLayout.setVisibility(8);
        authOneMobileFragment.getBinding().sendCodeButton.setVisibility(0);
        authOneMobileFragment.stopCountdown();
    }

    private static final void onResendClicked(AuthOneMobileFragment authOneMobileFragment, View view) {
        // Resend is allowed only after the countdown has ended; the request goes to the stored
        // number one second after stopCountdown.
        if (authOneMobileFragment.timerActive) {
            return;
        }
        authOneMobileFragment.stopCountdown();
        new Handler().postDelayed(() -> sendCodeAgain(authOneMobileFragment), 1000L);
    }

    private static final void sendCodeAgain(AuthOneMobileFragment authOneMobileFragment) {
        // Unlike the send-button path, this shows the confirm progress, so submit taps are ignored
        // until the result arrives; getMobileNumber throws if no number was ever accepted.
        authOneMobileFragment.getBinding().confirmProgress.setVisibility(0);
        authOneMobileFragment.getBinding().sendCodeButton.setText("");
        authOneMobileFragment.getViewModel().sendMobileCode(authOneMobileFragment.getMobileNumber());
    }

    private static final void onRetryClicked(AuthOneMobileFragment authOneMobileFragment, View view) {
        // Same guard and delay as onResendClicked, but it is fired from the countdown area itself,
        // and retrySendCode blanks the confirm button label instead of the send button label.
        if (authOneMobileFragment.timerActive) {
            return;
        }
        authOneMobileFragment.stopCountdown();
        new Handler().postDelayed(() -> retrySendCode(authOneMobileFragment), 1000L);
    }

    private static final void retrySendCode(AuthOneMobileFragment authOneMobileFragment) {
        authOneMobileFragment.getBinding().confirmProgress.setVisibility(0);
        authOneMobileFragment.getBinding().confirmButton.setText("");
        authOneMobileFragment.getViewModel().sendMobileCode(authOneMobileFragment.getMobileNumber());
    }

    private static final void onSubmitCodeClicked(AuthOneMobileFragment authOneMobileFragment, View view) {
        // Ignores taps while a verification or resend request is pending or no code has been
        // entered; the code text is sent as it is, with no length check.
        if (authOneMobileFragment.getBinding().confirmProgress.getVisibility() == 0 || String.valueOf(authOneMobileFragment.getBinding().codeInput.getText()).length() == 0) {
            return;
        }
        authOneMobileFragment.getBinding().confirmProgress.setVisibility(0);
        authOneMobileFragment.getBinding().confirmButton.setText("");
        authOneMobileFragment.getViewModel().verifyMobileCode(String.valueOf(authOneMobileFragment.getBinding().codeInput.getText()));
    }

    private static final void onVerifyResult(AuthOneMobileFragment authOneMobileFragment, Resource resource) {
        // Only the success branch changes the UI here; failures go to showError, which also resets
        // the send button.
        if (resource instanceof Resource.Success) {
            authOneMobileFragment.getBinding().confirmProgress.setVisibility(8);
            authOneMobileFragment.getBinding().confirmButton.setText(authOneMobileFragment.getString(R.string.ok));
        } else if (resource instanceof Resource.Error) {
            authOneMobileFragment.showError((Resource.Error) resource);
        } else {
            authOneMobileFragment.showError(null);
        }
    }

    /**
     * Shared failure path: it clears both progress indicators and restores both button labels so
     * the user can try again, then shows a snackbar with the error message passed through
     * JsonUtils.convertToLocale, or the generic failed string when error is null; no snackbar
     * appears if the view is already gone.
     */
    private final void showError(Resource.Error error) {
        getBinding().sendCodeProgress.setVisibility(8);
        getBinding().confirmProgress.setVisibility(8);
        getBinding().sendCodeButton.setText(getString(R.string.send_code));
        getBinding().confirmButton.setText(getString(R.string.ok));
        if (error != null) {
            View rootView = getView();
            if (rootView != null) {
                CustomSnackbar.Builder builder = new CustomSnackbar.Builder(rootView, SnackbarType.FAILED);
                String message = JsonUtils.convertToLocale(getActivity(), error.getMessage());
                builder.setMessage(message);
                builder.build().show();
                return;
            }
            return;
        }
        View rootView2 = getView();
        if (rootView2 != null) {
            CustomSnackbar.Builder builder2 = new CustomSnackbar.Builder(rootView2, SnackbarType.FAILED);
            String message = getString(R.string.failed);
            builder2.setMessage(message);
            builder2.build().show();
        }
    }

    // Finishes a running countdown before starting it again from the beginning.
    private final void startCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        // onFinish is called directly because cancel alone does not call it; it clears timerActive
        // and shows the resend look, which the next tick replaces.
        if (countDownTimer != null && this.timerActive) {
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.onFinish();
            CountDownTimer countDownTimer2 = this.countDownTimer;
            Intrinsics.checkNotNull(countDownTimer2);
            countDownTimer2.cancel();
        }
        getBinding().textView11.setVisibility(0);
        CountDownTimer countDownTimer3 = this.countDownTimer;
        Intrinsics.checkNotNull(countDownTimer3);
        countDownTimer3.start();
        // Set after start so the direct onFinish call above cannot leave it false.
        this.timerActive = true;
        getBinding().constraintLayout5.setVisibility(0);
    }

    /**
     * Runs on every tick, so the countdown area stays in its grey waiting style even after a
     * forced finish has shown the resend state.
     */
    private final void applyActiveStyle() {
        getBinding().constraintLayout5.setBackgroundTintList(ContextCompat.getColorStateList(getBinding().constraintLayout5.getContext(), R.color.deadText));
        ImageView imageView = getBinding().imageView5;
        ViewUtilsKt.show(imageView);
        TextView textView = getBinding().textView10;
        ViewUtilsKt.show(textView);
        TextView textView2 = getBinding().textView11;
        ViewUtilsKt.show(textView2);
        getBinding().resendText.setText(getString(R.string.time_second));
        TextView textView3 = getBinding().resendText;
        Context context = getBinding().constraintLayout5.getContext();
        textView3.setTextColor(ViewUtilsKt.getColorFromAttr(context, R.attr.colorWhite, null, false, 6, null));
    }

    private final void stopCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        // Stopping also runs onFinish, so the UI switches to the resend state; timerActive is
        // cleared even when no timer was running.
        if (countDownTimer != null && this.timerActive) {
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.onFinish();
            CountDownTimer countDownTimer2 = this.countDownTimer;
            Intrinsics.checkNotNull(countDownTimer2);
            countDownTimer2.cancel();
        }
        this.timerActive = false;
    }

    /**
     * Idle look shown when the countdown ends: purple tint, hidden icon and countdown text, and
     * the resend label, a sign that the area's click handler will now act.
     */
    private final void showResendState() {
        getBinding().constraintLayout5.setBackgroundTintList(ContextCompat.getColorStateList(getBinding().constraintLayout5.getContext(), R.color.purple_app));
        ImageView imageView = getBinding().imageView5;
        ViewUtilsKt.hide(imageView);
        TextView textView = getBinding().textView10;
        ViewUtilsKt.hide(textView);
        TextView textView2 = getBinding().textView11;
        ViewUtilsKt.hide(textView2);
        getBinding().resendText.setText(getString(R.string.resend));
        getBinding().resendText.setTextColor(ContextCompat.getColor(getBinding().constraintLayout5.getContext(), R.color.purple_app));
    }

    private final void setTimerText(long millisUntilFinished) {
        // Formats the remaining time as mm:ss and drops partial seconds: 125400 ms gives 125 s,
        // which is 2 minutes and 5 seconds, shown as 02:05.
        int seconds = (int) (millisUntilFinished / 1000);
        int minutesPart = seconds / 60;
        int secondsPart = seconds % 60;
        String format = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutesPart), Integer.valueOf(secondsPart)}, 2));
        getBinding().textView11.setText(format);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException until a number has been accepted.
     */
    public final String getMobileNumber() {
        String str = this.mobileNumber;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mobileNumber");
        throw null;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = AuthOneMobileBinding.inflate(layoutInflater, viewGroup, false);
        // Arguments are resolved lazily from the fragment's Bundle through ArgumentsSupplier,
        // which throws if the fragment was created without arguments.
        NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(AuthOneArgs.class), new ArgumentsSupplier(this));
        // Skip to the next step when the mobile number is already verified.
        if (!getArgs(argsLazy).isStandalone()) {
            // If both mobile and email are verified, the fragment goes to identity behind a
            // destination check; if only mobile is verified, it goes to the email step; if mobile
            // is unverified, it stays and sets itself up below.
            if (getSessionManager().getProfile().getVerifications().getMobile() && getSessionManager().getProfile().getVerifications().getEmail()) {
                NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
                Intrinsics.checkNotNull(destination);
                if (destination.getId() == R.id.authOneMobileFragment) {
                    FragmentKt.findNavController(this).navigate(R.id.authOneIdentityFragment);
                }
            } else if (getSessionManager().getProfile().getVerifications().getMobile() && !getSessionManager().getProfile().getVerifications().getEmail()) {
                FragmentKt.findNavController(this).navigate(R.id.authOneEmailFragment);
            }
        }
        getBinding().sendCodeButton.setOnClickListener(view -> onSendCodeClicked(this, view));
        getBinding().editNumber.setOnClickListener(view -> onEditNumberClicked(this, view));
        getBinding().resendButton.setOnClickListener(view -> onResendClicked(this, view));
        getBinding().constraintLayout5.setOnClickListener(view -> onRetryClicked(this, view));
        getBinding().confirmButton.setOnClickListener(view -> onSubmitCodeClicked(this, view));
        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again on each onCreateView.
        getViewModel().getVerifyCodeResult().observe(getViewLifecycleOwner(), resource -> onVerifyResult(this, resource));
        getViewModel().getSendCodeResult().observe(getViewLifecycleOwner(), resource -> onSendCodeState(this, resource));
        getViewModel().getMobileVerificationResult().observe(getViewLifecycleOwner(), resource -> onVerifyState(this, resource));
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), resource -> onNavigationState(this, argsLazy, resource));
        getBinding().mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the validation error set by onSendCodeClicked.
                AuthOneMobileFragment.this.getBinding().mobileInputLayout.setErrorEnabled(false);
            }
        });
        // Must run before any countdown starts, since startCountdown dereferences the timer.
        initTimer();
        // Back press finishes the whole activity instead of popping the navigation stack; the
        // callback is removed along with the view lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity activity = AuthOneMobileFragment.this.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
        });
        NestedScrollView nestedScrollView = getBinding().getRoot();
        return nestedScrollView;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public final void setTimerActive(boolean z) {
        this.timerActive = z;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
