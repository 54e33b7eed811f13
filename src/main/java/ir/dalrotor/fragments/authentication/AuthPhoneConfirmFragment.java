/*
 * Runs the phone confirmation screen. onCreateView shows the phone number, wires the buttons and
 * observes three AuthenticationViewModel results: the OTP request, the code check and the profile
 * fetch. It also fetches the profile after 500 ms. A call request starts a countdown, and its
 * success swaps the call-request layout for code entry. A verified code triggers a profile
 * refetch, whose result decides whether to stay, finish the activity or navigate on. The
 * submitting flag blocks repeat verify and call taps while a request is pending, and timerRunning
 * blocks resend and send-code taps while the countdown runs.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.AuthPhoneConfirmBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthPhoneConfirmFragment extends Hilt_AuthPhoneConfirmFragment {
    /**
     * Cleared in onDestroyView; nothing in this class puts entries into it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built in the constructor but resolved only when getViewModel first calls getValue.
     */
    private final Lazy viewModel;
    /**
     * Assigned in onCreateView and not reset here; getBinding throws while it is still null.
     */
    private AuthPhoneConfirmBinding binding;
    /**
     * True from showProgress until resetUi; onVerifyClick and onCallRequestClick return early
     * while it is set, so a second tap cannot send a second request.
     */
    private boolean submitting;
    /**
     * Read through getSessionManager, which throws when this field was never assigned.
     */
    public UserPreferences sessionManager;
    /**
     * At most one timer is referenced at a time, because createCountDownTimer cancels the old one
     * before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by startTimer and cleared by stopTimer or by OtpCountdown.onFinish through
     * setTimerRunning; it gates onSendCodeClick and onResendClick.
     */
    private boolean timerRunning;

    public AuthPhoneConfirmFragment() {
        // One producer feeds both the store provider and the factory provider, so the store and
        // the factory come from the same owner.
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);

        // createViewModelLazy defers the lookup; the view model is created or fetched from the
        // store only on the first getViewModel call.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                new ViewModelFactoryProvider(ownerProducer, this));
    }

    /**
     * Returns a non-null binding; Intrinsics.checkNotNull throws if onCreateView has not run yet.
     */
    private AuthPhoneConfirmBinding getBinding() {
        AuthPhoneConfirmBinding authPhoneConfirmBinding = this.binding;
        Intrinsics.checkNotNull(authPhoneConfirmBinding);
        return authPhoneConfirmBinding;
    }

    /**
     * Undoes showProgress by hiding both spinners, restoring both button labels and clearing
     * submitting. Every result observer calls it first, whatever the outcome.
     */
    private void resetUi() {
        submitting = false;
        binding.verifyProgress.setVisibility(View.GONE);
        binding.callRequestProgress.setVisibility(View.GONE);
        binding.verifyButton.setText(getString(R.string.send));
        binding.callRequestButton.setText(getString(R.string.call_request));
    }

    private void createCountDownTimer() {
        // 600000 ms is 10 minutes, ticking every 1000 ms. Each call cancels the referenced timer
        // and replaces it with a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new OtpCountdown(600000L, this); // 10 minutes timer
    }

    /**
     * Blanks both button labels so the spinners show in their place, and sets submitting so the
     * click handlers ignore taps until a result arrives.
     */
    private void showProgress() {
        submitting = true;
        binding.verifyProgress.setVisibility(View.VISIBLE);
        binding.callRequestProgress.setVisibility(View.VISIBLE);
        binding.verifyButton.setText("");
        binding.callRequestButton.setText("");
    }

    /**
     * Creates the timer first when none exists yet, as in a recreated fragment; otherwise
     * onCallRequestClick has created it.
     */
    private void startTimer() {
        // Calling onFinish directly clears timerRunning through OtpCountdown before cancel stops
        // further ticks; the flag is set back to true below.
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        binding.timerText.setVisibility(View.VISIBLE);
        if (countDownTimer == null) {
            createCountDownTimer();
        }
        // CountDownTimer.start counts from the full initial duration each time, so a restart shows
        // ten minutes again.
        countDownTimer.start();
        timerRunning = true;
        binding.resendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same finish-and-cancel step as startTimer, then hides resend. The timer object is
     * kept, so a later startTimer reuses it.
     */
    private void stopTimer() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        timerRunning = false;
        binding.resendButton.setVisibility(View.GONE);
    }

    /**
     * Example: 125999 ms gives 125 seconds, which is 2 minutes and 5 seconds, shown as 02:05.
     * Integer division drops the leftover 999 ms, so the display rounds down.
     */
    private void updateTimerText(long remainingMillis) {
        int totalSeconds = (int) (remainingMillis / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        // The format uses the device locale, so the digits follow that locale's digit set.
        String timerText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        binding.timerText.setText(timerText);
    }

    /**
     * Throws UninitializedPropertyAccessException when sessionManager is null; the trailing throw
     * null is never reached.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessioManager");
        throw null;
    }

    /**
     * The first call creates or fetches the shared view model; later calls return that same
     * instance.
     */
    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the container only supplies layout params; the returned
        // root is attached by the fragment manager.
        this.binding = AuthPhoneConfirmBinding.inflate(inflater, container, false);

        Bundle bundle = getArguments();
        // String.valueOf turns a missing PHONE argument or bundle into the text "null", never a
        // null reference.
        String phoneArgument = String.valueOf(bundle != null ? bundle.get("PHONE") : null);
        CharSequence phone = phoneArgument;

        // A non-empty profile phone wins over the argument. Example: with no PHONE argument and an
        // empty profile phone, the label ends in ": null".
        CharSequence profilePhone = getSessionManager().getProfile().getPhone();
        if (profilePhone == null || profilePhone.length() == 0) {
            phone = phoneArgument;
        } else {
            phone = profilePhone;
        }

        binding.phoneText.setText(getString(R.string.phone) + ": " + phone);
        final AuthPhoneConfirmFragment authPhoneConfirmFragment = this;
        // Each listener below calls a static helper with the captured fragment instead of using
        // this.
        this.binding.verifyButton.setOnClickListener(view -> {
            onVerifyClick(authPhoneConfirmFragment, view);
        });
        // Observers are tied to the view lifecycle, so they stop on view destruction and are
        // registered again on the next onCreateView.
        getViewModel().getVerifyPhoneResult().observe(getViewLifecycleOwner(), resource -> {
            onVerificationResult(authPhoneConfirmFragment, resource);
        });
        // Either branch shows the call-request layout and hides code entry; only the else branch
        // also clears submitting.
        if (!App.getInstance().getUserPreferences().getProfile().getVerifications().getPhone() || App.getInstance().getUserPreferences().getProfile().getVerifications().getPhoneCode()) {
            binding.callRequestLayout.setVisibility(View.VISIBLE);
            binding.enterCodeLayout.setVisibility(View.GONE);
        } else {
            binding.callRequestLayout.setVisibility(View.VISIBLE);
            binding.enterCodeLayout.setVisibility(View.GONE);
            submitting = false;
        }
        // A pending phone verification gives the same layout and clears submitting.
        if (App.getInstance().getUserPreferences().getProfile().getPendingVerifications().getPhone()) {
            binding.callRequestLayout.setVisibility(View.VISIBLE);
            binding.enterCodeLayout.setVisibility(View.GONE);
            submitting = false;
        }
        this.binding.callRequestButton.setOnClickListener(view -> {
            onCallRequestClick(authPhoneConfirmFragment, view);
        });
        // A successful OTP request is what reveals the code-entry layout, in onCallStateChanged.
        getViewModel().getRequestOtpResult().observe(getViewLifecycleOwner(), resource -> {
            onCallStateChanged(authPhoneConfirmFragment, resource);
        });
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), resource -> {
            onPhoneStateChanged(authPhoneConfirmFragment, resource);
        });


        TextView code = binding.code;
        Intrinsics.checkNotNullExpressionValue(code, "binding.code");

        // Any keystroke clears the input layout's error, so an earlier message goes away as soon
        // as the user types.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().codeInputLayout.setError(null);
                getBinding().codeInputLayout.setErrorEnabled(false);
            }
        });
        binding.sendCodeButton.setOnClickListener(view -> {
            onSendCodeClick(authPhoneConfirmFragment, view);
        });
        binding.resendButton.setOnClickListener(view -> {
            onResendClick(authPhoneConfirmFragment, view);
        });
        binding.backButton.setOnClickListener(view -> {
            onBackClick(authPhoneConfirmFragment, view);
        });
        // new Handler() binds to the calling thread's looper, here the main thread. The profile
        // fetch runs 500 ms after view creation and reports to onPhoneStateChanged.
        new Handler().postDelayed(() -> {
            fetchData(authPhoneConfirmFragment);
        }, 500);
        return getBinding().getRoot();
    }


    /**
     * The result arrives through getProfileResult, which onCreateView observes.
     */
    private static final void fetchData(AuthPhoneConfirmFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().fetchProfile();
    }

    /**
     * Ignored while the countdown runs. Otherwise it stops the timer, requests an OTP at once and
     * restarts the countdown 1000 ms later on the main thread.
     */
    private static final void onSendCodeClick(AuthPhoneConfirmFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (this$0.timerRunning) {
            return;
        }
        this$0.stopTimer();
        new Handler().postDelayed(() -> {
            this$0.startTimer();
        }, 1_000);
        this$0.getViewModel().requestOtp();
    }

    /**
     * Takes the same steps as onSendCodeClick and is wired to the resend button, which startTimer
     * shows and stopTimer hides.
     */
    private static final void onResendClick(AuthPhoneConfirmFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.timerRunning) {
            return;
        }
        this$0.stopTimer();
        new Handler().postDelayed(() -> {
            this$0.startTimer();
        }, 1_000);
        this$0.getViewModel().requestOtp();
    }

    /**
     * Navigates only while this screen is the current destination, because NavController throws
     * for an action the current destination does not define. actionEditPhone is given true.
     */
    private static final void onBackClick(AuthPhoneConfirmFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavDestination destination = FragmentKt.findNavController(this$0).getCurrentDestination();
        boolean isCurrent = false;
        // 0 stands for no destination; the null check beside it keeps that value from matching.
        int destinationId = destination != null ? destination.getId() : 0;
        if (destination != null && destinationId == R.id.phoneConfirmFragment) {
            isCurrent = true;
        }
        if (isCurrent) {
            NavDirections directions =
                    AuthPhoneConfirmFragmentDirections.Companion.actionEditPhone(true);
            FragmentKt.findNavController(this$0).navigate(directions);
        }
    }

    /**
     * Ignored while submitting. A non-empty code is sent as the single map entry "otp" and
     * progress is shown; an empty code puts the empty-field error on the text field.
     */
    private static final void onVerifyClick(AuthPhoneConfirmFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.submitting) {
            return;
        }
        if (!(String.valueOf(this$0.getBinding().code.getText()).length() == 0)) {
            HashMap hashMap = new HashMap();
            hashMap.put("otp", String.valueOf(this$0.getBinding().code.getText()));
            this$0.getViewModel().verifyPhone(hashMap);
            this$0.showProgress();
            return;
        }
        this$0.getBinding().code.setError(this$0.getResources().getString(R.string.empty_field));
        this$0.getBinding().codeInputLayout.setErrorEnabled(false);
    }

    /**
     * On success, profile listeners are notified and the profile is refetched, which hands the
     * next decision to onPhoneStateChanged. An error shows its message through convertToLocale,
     * and any other Resource subtype shows the generic failed text.
     */
    private static final void onVerificationResult(AuthPhoneConfirmFragment this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.resetUi();
        if (it instanceof Resource.Success) {
            App.getInstance().getProfileNotifier().notifyProfileUpdated();
            this$0.getViewModel().fetchProfile();
        } else if (it instanceof Resource.Error) {
            View view = this$0.getView();
            if (view != null) {
                new CustomSnackbar.Builder(view, SnackbarType.FAILED).setMessage(JsonUtils.convertToLocale(this$0.getActivity(), ((Resource.Error) it).getMessage())).build().show();
            }
        } else {
            View view2 = this$0.getView();
            if (view2 != null) {
                new CustomSnackbar.Builder(view2, SnackbarType.FAILED).setMessage(JsonUtils.convertToLocale(this$0.getActivity(), this$0.getString(R.string.failed))).build().show();
            }
        }
    }

    private static final void onPhoneStateChanged(AuthPhoneConfirmFragment this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.resetUi();
        // A profile whose landline is neither verified nor pending leaves the code form in place.
        if (it instanceof Resource.Success && !this$0.getSessionManager().getProfile().getVerifications().getPhoneCode() && !this$0.getSessionManager().getProfile().getPendingVerifications().getPhone()) return;
        // Past the early return, a success has the landline verified or pending, so the verified
        // layout replaces the confirm form.
        if (it instanceof Resource.Success) {
            this$0.binding.verifiedLayout.setVisibility(View.VISIBLE);
            this$0.binding.phoneConfirmLayout.setVisibility(View.GONE);
            // If still pending, the screen stays and shows the profile phone. Otherwise a verified
            // selfie or auto_kyc finishes the activity, and failing both it navigates to auth type
            // selection while this screen is current.
            if (this$0.getSessionManager().getProfile().getPendingVerifications().getPhone()) {
                this$0.binding.phoneText.setText(this$0.getString(R.string.phone) + ": " + this$0.getSessionManager().getProfile().getPhone());
                return;
            } else {
                if (this$0.getSessionManager().getProfile().getVerifications().getSelfie() || this$0.getSessionManager().getProfile().getVerifications().getAuto_kyc()) {
                    if (this$0.getActivity() != null) {
                        Activity activity = this$0.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } else {
                    NavDestination destination = FragmentKt.findNavController(this$0).getCurrentDestination();
                    boolean isCurrent = false;
                    int destinationId = destination != null ? destination.getId() : 0;
                    if (destination != null && destinationId == R.id.phoneConfirmFragment) {
                        isCurrent = true;
                    }
                    if (isCurrent) {
                        FragmentKt.findNavController(this$0).navigate(R.id.action_phoneConfirmFragment_to_authSelectAuthTypeFragment);
                        return;
                    }
                    return;
                }
            }
        } else if (it instanceof Resource.Error) {
            View view = this$0.getView();
            if (view != null) {
                new CustomSnackbar.Builder(view, SnackbarType.FAILED).setMessage(JsonUtils.convertToLocale(this$0.getActivity(), ((Resource.Error) it).getMessage())).build().show();
            }
        } else {
            View view2 = this$0.getView();
            if (view2 != null) {
                new CustomSnackbar.Builder(view2, SnackbarType.FAILED).setMessage(this$0.getString(R.string.failed)).build().show();
            }
        }
    }

    /**
     * Ignored while submitting. Replaces the timer now but starts it 700 ms later, then requests
     * an OTP and shows progress; onCallStateChanged does not stop the timer on failure.
     */
    private static final void onCallRequestClick(AuthPhoneConfirmFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.submitting) {
            return;
        }
        this$0.createCountDownTimer();
        new Handler().postDelayed(() -> {
            this$0.startTimer();
        }, 700);
        this$0.getViewModel().requestOtp();
        this$0.showProgress();
    }

    /**
     * Success swaps the call-request layout for code entry; an error or any other resource keeps
     * the layout and only shows a snackbar.
     */
    private static final void onCallStateChanged(AuthPhoneConfirmFragment this$0, Resource it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.resetUi();
        if (it instanceof Resource.Success) {
            this$0.binding.enterCodeLayout.setVisibility(View.VISIBLE);
            this$0.binding.callRequestLayout.setVisibility(View.GONE);
        } else if (it instanceof Resource.Error) {
            View view = this$0.getView();
            if (view != null) {
                new CustomSnackbar.Builder(view, SnackbarType.FAILED)
                        .setMessage(JsonUtils.convertToLocale(this$0.getActivity(), ((Resource.Error) it).getMessage()))
                        .build().show();
            }
        } else {
            View view2 = this$0.getView();
            if (view2 != null) {
                new CustomSnackbar.Builder(view2, SnackbarType.FAILED)
                        .setMessage(this$0.getString(R.string.failed))
                        .build()
                        .show();
            }
        }
    }

    /**
     * OtpCountdown calls this once per second with the remaining milliseconds.
     */
    public static final void onTimerTick(AuthPhoneConfirmFragment this$0, long millisUntilFinished) {
        this$0.updateTimerText(millisUntilFinished);
    }

    /**
     * OtpCountdown.onFinish uses this to clear the flag, which lets the send-code and resend
     * handlers run again.
     */
    public final void setTimerRunning(boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    public void clearViewCache() {
        Map<Integer, View> viewCache = this.viewCache;
        viewCache.clear();
    }

    /**
     * binding is not cleared here, so it keeps the old views until the next onCreateView replaces
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
