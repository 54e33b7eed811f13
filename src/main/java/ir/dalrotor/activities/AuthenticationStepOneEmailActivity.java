/*
 * Drives the email verification step for a signed-in user: it shows the stored email and lets the
 * user request a one-time code, submit it, or log out. Button taps call the view model
 * (requestOTP, verifyEmail, userProfile), and three LiveData observers react to the results by
 * updating the layout. A verified email restarts the app. A five-minute resend lock is kept across
 * visits by storing the send time in UserPreferences and running an EmailCountdown that ticks each
 * second. The session manager must be set before onCreate reads it.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.authorize.model.BaseProfile;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.binding.AuthEmailBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

public final class AuthenticationStepOneEmailActivity extends Hilt_AuthenticationStepOneEmailActivity {
    /**
     * Read through getSessManager, which throws if this field was never assigned. It supplies the
     * login state, the saved profile and the time of the last email sent.
     */
    public UserPreferences sessManager;
    /**
     * Holds the current timer, which createCountdownTimer replaces each time startCountdown runs.
     * It is null until the first countdown.
     */
    private CountDownTimer countdownTimer;
    /**
     * True between startCountdown and stopCountdown. stopCountdown only finishes and cancels the
     * timer while this is set.
     */
    private boolean timerRunning;
    /**
     * Resolved on the first getViewModel call through ViewModelLazy, using this activity's view
     * model store and default factory, so the same AuthorizeViewModel is kept across configuration
     * changes.
     */
    private final Lazy viewModel;

    public AuthenticationStepOneEmailActivity() {
        new LinkedHashMap<>();
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthorizeViewModel.class),
                new ViewModelStoreProvider(this),
                new DefaultViewModelFactory(this));
    }

    public final AuthorizeViewModel getViewModel() {
        AuthorizeViewModel authorizeViewModel = (AuthorizeViewModel) viewModel.getValue();
        return authorizeViewModel;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile is requested before the login check. The answer reaches onProfileResult
        // through the observer registered below, since LiveData hands its latest value to a new
        // observer.
        getViewModel().userProfile();

        boolean loggedIn = getSessManager().isLoggedIn();
        // This screen cannot work without a session. It opens MainActivity, finishes this task's
        // activities with finishAffinity, and returns before the binding is touched.
        if (!loggedIn) {
            startActivity(new Intent(this, (Class<?>) MainActivity.class));
            finishAffinity();
            return;
        }

        // The listeners below capture this binding and this activity directly instead of reading
        // them again later.
        final AuthEmailBinding bind = (AuthEmailBinding) getBinding();

        bind.emailText.setText(getSessManager().getProfile().getEmail());

        AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity = this;
        bind.logoutButton.setOnClickListener(view -> showLogoutConfirmation(authenticationStepOneEmailActivity,view));

        observeVerifyResult(bind);
        observeResendResult(bind);
        observeProfile(bind);

        bind.submitButton.setOnClickListener(view -> submitOtp(bind,authenticationStepOneEmailActivity,view));

        bind.resendButton.setOnClickListener(view -> requestEmailVerification(bind,authenticationStepOneEmailActivity,view));

        // An email sent less than five minutes ago, for example before the screen was reopened,
        // keeps the resend controls hidden and resumes the countdown with only the time that is
        // left.
        if (isCountdownActive()) {
            bind.resendTitle.setVisibility(View.GONE);
            bind.resendHint.setVisibility(View.GONE);
            bind.resendButton.setVisibility(View.GONE);
            startCountdown();
        }
        App.getInstance().getAnalytics().logEmailVerificationView();
        bind.backButton.setOnClickListener(view -> goBack(authenticationStepOneEmailActivity,view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running timer so that no more ticks arrive after destruction. Note that
        // stopCountdown first runs the timer's onFinish directly.
        stopCountdown();
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming sessManager when it
     * was never set.
     */
    public final UserPreferences getSessManager() {
        UserPreferences prefers = sessManager;
        if (prefers != null) {
            return prefers;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessManager");
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile each time the screen comes back to the front, so a changed
        // verification state is picked up by onProfileResult.
        getViewModel().userProfile();
    }

    @Override
    public AuthEmailBinding createBinding() {
        // Inflates the layout binding. onCreate and the helpers read it back through getBinding
        // and cast it to AuthEmailBinding.
        AuthEmailBinding binding = AuthEmailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    /**
     * Shows a confirmation sheet. Only a Boolean true result logs out: it logs the event, clears
     * the session, restarts the app and shows a toast. A false or non-Boolean result changes
     * nothing.
     */
    private static final void showLogoutConfirmation(AuthenticationStepOneEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeleteSheetFragment ds = DeleteSheetFragment.Companion.newInstance("authEmail", R.drawable.ic_logout,
                R.string.logout, R.string.logout_confirm, R.string.logout, R.string.back);
        ds.setSheetResult(new SheetResult() {
            @Override
            public <T> void onResult(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t instanceof Boolean) {
                    boolean value = ((Boolean) t).booleanValue();
                    if (value) {
                        App.getInstance().getAnalytics().logLogout();
                        activity.getSessManager().clearSession();
                        App.getInstance().restartApp(false);
                        App.getInstance().showToast(activity.getString(R.string.successfully_logged_out));
                    }
                }
            }
        });
        ds.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Sends the typed code to verifyEmail as the map {otp: code}. The visible progress indicator
     * doubles as an in-flight flag, so repeated taps are ignored until onVerifyResult hides it
     * again. Empty input sends nothing.
     */
    private static final void submitOtp(AuthEmailBinding binding, AuthenticationStepOneEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (binding.submitProgress.getVisibility() == View.VISIBLE)
            return;
        if (binding.otpInput.getText().toString().length() == 0) {
            return;
        }
        binding.submitProgress.setVisibility(View.VISIBLE);
        // The text is cleared so that only the progress indicator shows on the button.
        // onVerifyResult restores the send_code label on failure.
        binding.submitButton.setText("");
        HashMap<String, String> params = new HashMap<>();
        params.put("otp",binding.otpInput.getText().toString());
        activity.getViewModel().verifyEmail(params);
    }

    /**
     * Switches the layout into code-entry mode, clears any earlier code, stops a running
     * countdown, and asks for a code with usage email-verification. The countdown only restarts
     * once onResendResult sees a success.
     */
    private static final void requestEmailVerification(AuthEmailBinding binding, AuthenticationStepOneEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        binding.subtitleText.setText(R.string.confirm_email_sub_title);
        binding.verifyLayout.setVisibility(View.VISIBLE);
        binding.resendTitle.setVisibility(View.GONE);
        binding.resendHint.setVisibility(View.GONE);
        binding.codeSentView.setVisibility(View.VISIBLE);
        binding.otpInput.setText("");
        // If a timer is running, stopCountdown calls its onFinish directly. That shows the resend
        // title and hint again and hides codeSentView, after which the timer is cancelled.
        activity.stopCountdown();

        HashMap<String, String> params = new HashMap<>();
        params.put("usage","email-verification");

        activity.getViewModel().requestOTP(params);
    }

    private static final void goBack(AuthenticationStepOneEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Puts the submit button into its idle state before observing, then routes every profile
     * result to onProfileResult.
     */
    private final void observeProfile(AuthEmailBinding binding) {
        binding.submitProgress.setVisibility(View.GONE);
        binding.submitButton.setText(this.getString(R.string.send_code));

        AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity = this;
        getViewModel().getProfileData().observe(this, result -> onProfileResult(authenticationStepOneEmailActivity, binding, result));

    }

    /**
     * Errors only show a snackbar. On success the profile is saved first, so the getProfile calls
     * that follow read fresh data. A pending email verification shows the code-entry area;
     * otherwise the subtitle becomes auth_text_13. Once the email counts as verified, the layout
     * is hidden (8 is View.GONE) and the app restarts with true.
     */
    private static final void onProfileResult(AuthenticationStepOneEmailActivity activity, AuthEmailBinding binding, Resource result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_responseProfile");
        if (result instanceof Resource.Error) {
            activity.showErrorSnackbar((Resource.Error) result);
            return;
        }
        if (result instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) result;
            activity.getSessManager().saveProfile(((BaseProfile)success.getData()).getProfile());
            if (activity.getSessManager().getProfile().getPendingVerifications().getEmail()) {
                binding.subtitleText.setText(R.string.confirm_email_sub_title);
                binding.verifyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.subtitleText.setText(R.string.auth_text_13);
            }
            if (activity.getSessManager().getProfile().getVerifications().getEmail()) {
                binding.verifyLayout.setVisibility(8);
                App.getInstance().getAnalytics().logEmailVerified();
                App.getInstance().restartApp(true);
            }
        }
    }

    private final void observeResendResult(AuthEmailBinding binding) {
        AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity = this;
        getViewModel().getRequestOtpResult().observe(this, result -> onResendResult(authenticationStepOneEmailActivity, binding, result));

    }

    /**
     * On success the send time is stored, so isCountdownActive can restore the lock later. The
     * resend button is then hidden, and half a second later the timer layout is shown and the
     * countdown started. Errors show a snackbar, and any other result does nothing.
     */
    private static final void onResendResult(AuthenticationStepOneEmailActivity activity, AuthEmailBinding binding, Resource it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_responseResendEmail");
        if (it instanceof Resource.Success) {
            activity.showSuccessSnackbar();
            activity.getSessManager().setLastEmailSent(System.currentTimeMillis());
            binding.resendButton.setVisibility(View.GONE);
            // The no-argument Handler posts to the calling thread's looper, and the task runs
            // after 500 ms.
            new Handler().postDelayed(() -> {
                binding.timerLayout.setVisibility(View.VISIBLE);
                activity.startCountdown();
            }, 500);
        } else if (it instanceof Resource.Error)
            activity.showErrorSnackbar((Resource.Error)it);

    }

    private final void observeVerifyResult(AuthEmailBinding binding) {
        AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity = this;
        getViewModel().getVerifyEmailResult().observe(this, result -> onVerifyResult(authenticationStepOneEmailActivity, binding, result));

    }

    /**
     * Success leaves the button alone and asks for a fresh profile; onProfileResult then restarts
     * the app if the email is verified. Errors restore the send_code label and show a snackbar.
     * Any other result resets the button and also refreshes the profile.
     */
    private static final void onVerifyResult(AuthenticationStepOneEmailActivity activity, AuthEmailBinding binding, Resource it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_responseVerifyEmail");
        if (it instanceof Resource.Success) {
            activity.getViewModel().userProfile();
        } else if (it instanceof Resource.Error) {
            binding.submitProgress.setVisibility(8);
            binding.submitButton.setText(activity.getString(R.string.send_code));
            activity.showErrorSnackbar((Resource.Error)it);
        } else {
            binding.submitProgress.setVisibility(8);
            binding.submitButton.setText(activity.getString(R.string.send_code));
            activity.getViewModel().userProfile();
        }

    }

    private final void showErrorSnackbar(Resource.Error it) {
        if (it == null) {
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder((ConstraintLayout)((AuthEmailBinding) getBinding()).getRoot(),SnackbarType.FAILED);
            builder.setMessage(((Object)null) + " - " + ((Object) null));
            builder.build().show();
            return;
        }
        // For a non-null error the snackbar shows only the generic failed string. Nothing from the
        // error object is displayed.
        CustomSnackbar.Builder builder =
                new CustomSnackbar.Builder((ConstraintLayout)((AuthEmailBinding) getBinding()).getRoot(),SnackbarType.FAILED);
        String s = getString(R.string.failed);
        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.failed)");
        builder.setMessage(s);
        builder.build().show();
    }

    /**
     * Shown after a code was sent. The builder is anchored on the binding root, which the cast
     * requires to be a ConstraintLayout.
     */
    private final void showSuccessSnackbar() {
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder((ConstraintLayout)((AuthEmailBinding) getBinding()).getRoot(),SnackbarType.SUCCESS);
        String s = getString(R.string.successful);
        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.successful)");
        builder.setMessage(s);
        builder.build().show();
    }

    /**
     * Static entry point that EmailCountdown uses to forward each tick, because
     * updateCountdownText is private.
     */
    public static final void onCountdownTick(AuthenticationStepOneEmailActivity activity, long millisUntilFinished) {
        activity.updateCountdownText(millisUntilFinished);
    }

    /**
     * Builds a new timer for the time left in the five-minute lock, shows the timer views, and
     * starts the timer. It is marked as running so that stopCountdown will cancel it.
     */
    private final void startCountdown() {
        createCountdownTimer();

        if (countdownTimer != null && timerRunning) {
            countdownTimer.onFinish();
            countdownTimer.cancel();
        }

        ((AuthEmailBinding) getBinding()).timerText.setVisibility(View.VISIBLE);
        countdownTimer.start();
        timerRunning = true;

        ((AuthEmailBinding) getBinding()).timerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Finishing and cancelling happen only for a running timer; otherwise this just clears the
     * flag and hides the timer layout. Calling onFinish by hand restores the resend controls and
     * requests a profile refresh, which a plain cancel would not do.
     */
    private final void stopCountdown() {
        if (countdownTimer != null && timerRunning) {
            countdownTimer.onFinish();
            countdownTimer.cancel();
        }
        timerRunning = false;

        ((AuthEmailBinding) getBinding()).timerLayout.setVisibility(View.GONE);
    }

    /**
     * Formats the time as two-digit minutes and seconds. For example, 185000 ms gives 185 s, which
     * is 3 minutes and 5 seconds, shown as 03:05. Integer division drops any partial second.
     */
    private final void updateCountdownText(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        Intrinsics.checkNotNullExpressionValue(string, "format(locale, format, *args)");

        ((AuthEmailBinding) getBinding()).timerText.setText((CharSequence)string);
    }

    /**
     * Works out how long the timer should run. An email sent 120000 ms ago leaves 300000 - 120000
     * = 180000 ms, while no recent send uses the full 300000 ms. The value reaches EmailCountdown
     * inside a LongRef.
     */
    private final void createCountdownTimer() {
        Ref.LongRef remainigMills = new Ref.LongRef();

        // the resend lock lasts five minutes from the last sent email
        if (isCountdownActive())
            remainigMills.element = 300000L - (System.currentTimeMillis() - getSessManager().getLastEmailSent());
        else
            remainigMills.element = 300000L;

        this.countdownTimer = new EmailCountdown(remainigMills,this);
    }

    /**
     * The lock is active only when a send time is stored and is less than 300000 ms old; a stored
     * 0 counts as no email sent. Each call reads the clock and the preference again.
     */
    private final boolean isCountdownActive() {
        return getSessManager().getLastEmailSent() != 0L && System.currentTimeMillis() - getSessManager().getLastEmailSent() < 300000L;
    }

}
