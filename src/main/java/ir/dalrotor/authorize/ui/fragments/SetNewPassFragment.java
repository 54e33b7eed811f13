/*
 * Runs the set-new-password screen: it takes the mobile number and token from navigation
 * arguments, checks the new password as it is typed, and on the button tap validates the inputs,
 * gets a captcha answer and sends a reset request through the activity-scoped AuthorizeViewModel.
 * The tap handler copies the typed values into fields before any captcha runs, and
 * submitNewPassword reads those fields later, so the request carries what was on screen at the
 * tap. Observers set up in onViewCreated show errors, the loading state or a success sheet, and
 * open AuthorizeActivity when the view model signals.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import app.dalrotor.R;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.hcaptcha.sdk.HCaptcha;

import ir.dalrotor.App;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.binding.FragmentSetNewPassBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragment;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SetNewPassFragment extends Hilt_SetNewPassFragment {
    /**
     * This class only clears it, from onDestroyView through clearViewCache.
     */
    public Map<Integer, View> viewCache;
    /**
     * The form values start empty so submitNewPassword never puts null for them; mobile and token
     * are set from the arguments in onViewCreated, and mobile, password and confirmPassword are
     * overwritten on each button tap.
     */
    private String mobile;
    private String password;
    private String confirmPassword;
    private String token;
    /**
     * Parsed on the first getArgs call; FragmentArgumentsProvider throws if the fragment has no
     * arguments bundle.
     */
    private final NavArgsLazy args$delegate;
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private FragmentSetNewPassBinding binding;
    private final Lazy viewModel$delegate;

    public SetNewPassFragment() {
        viewCache = new LinkedHashMap<>();
        mobile = "";
        password = "";
        confirmPassword = "";
        token = "";
        // Store and factory both come from the host activity, so the AuthorizeViewModel is scoped
        // to the activity and shared with other fragments that request it the same way.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthorizeViewModel.class), new OwnerViewModelStoreProvider(this), new OwnerViewModelFactoryProvider(this));
        args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SetNewPassFragmentArgs.class), new FragmentArgumentsProvider(this));
    }

    public final SetNewPassFragmentArgs getArgs() {
        return (SetNewPassFragmentArgs) args$delegate.getValue();
    }

    /**
     * Throws if the view is not yet created or already destroyed, since binding is null then.
     */
    public final FragmentSetNewPassBinding getBinding() {
        FragmentSetNewPassBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    public final AuthorizeViewModel getViewModel() {
        return (AuthorizeViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSetNewPassBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy, which the fragment instance can
        // outlive while on the back stack.
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().setTitle(getString(R.string.set_new_password));
        // Both observers use getViewLifecycleOwner, so they stop with this view and are registered
        // again if the view is recreated.
        observeState();
        observeNavigation();
        FragmentSetNewPassBinding views = getBinding();
        // Read on each view creation; mobile only prefills the input and can be edited before
        // sending, while token is sent as given.
        mobile = getArgs().getMobile();
        token = getArgs().getToken();
        views.mobileNumberLayout.setHint(getString(R.string.mobile));
        views.mobileNumberInput.setText(mobile);
        // Re-runs all three helper checks on every text change so their colours and icons follow
        // the current text.
        views.newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                validatePassword(views);
            }
        });
        // The helper lines are visible only while the new-password field has focus; focusing any
        // of the other three inputs hides them.
        views.mobileNumberInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                ViewUtilsKt.hideView(views.groupHelperTextPassword);
            }
        });
        // Highlights the visibility toggle of mobileNumberLayout in colorPrimary3 and greys that
        // of confirmCodeLayout; the next two listeners set these same two tints for the other
        // fields.
        views.newPasswordInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                ViewUtilsKt.setVisible(views.groupHelperTextPassword);
                views.mobileNumberLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3));
                views.confirmCodeLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
            }
        });
        views.confirmNewPasswordInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                ViewUtilsKt.hideView(views.groupHelperTextPassword);
                views.confirmCodeLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3));
                views.mobileNumberLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
            }
        });
        views.confirmCodeInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                ViewUtilsKt.hideView(views.groupHelperTextPassword);
                views.confirmCodeLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
                views.mobileNumberLayout.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
            }
        });
        // Resets the helper colours to white, reads the inputs and stops at the first failed
        // check; only when every check passes does it pick a captcha flow.
        views.changePasswordButton.setOnClickListener(view1 -> {
            views.tvHelperPassword1.setTextColor(ViewUtilsKt.getColorFromAttr(requireActivity(), R.attr.colorWhite, null, false, 6, null));
            views.tvHelperPassword2.setTextColor(ViewUtilsKt.getColorFromAttr(requireActivity(), R.attr.colorWhite, null, false, 6, null));
            views.tvHelperPassword3.setTextColor(ViewUtilsKt.getColorFromAttr(requireActivity(), R.attr.colorWhite, null, false, 6, null));
            mobile = String.valueOf(views.mobileNumberInput.getText());
            password = String.valueOf(views.newPasswordInput.getText());
            confirmPassword = String.valueOf(views.confirmNewPasswordInput.getText());
            // Only length is checked: a 10-character entry is rejected, while any entry of 11 or
            // more characters passes.
            if (mobile.length() < 11) {
                String invalidMobile = getString(R.string.invalid_mobile);
                showError(invalidMobile);
                return;
            }
            // validatePassword recolours each helper line red or white with an icon, replacing the
            // white reset above for rules that fail, and returns false if any rule fails.
            if (!validatePassword(views)) {
                return;
            }
            // Kotlin Regex.matches needs the whole string to match, hence the surrounding .*; for
            // example abc12345 passes this letter check.
            if (!new Regex(".*[a-zA-Z]+.*").matches(password)) {
                views.tvHelperPassword1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
                ViewUtilsKt.setVisible(views.tvHelperPassword1);
                return;
            }
            if (!new Regex(".*\\d.*").matches(password)) {
                views.tvHelperPassword2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
                ViewUtilsKt.setVisible(views.tvHelperPassword2);
                return;
            }
            // Length is counted after trimming: a 10-character entry with two spaces at each end
            // trims to 6 and is rejected.
            if (StringsKt.trim(password).toString().length() < 8) {
                views.tvHelperPassword3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
                ViewUtilsKt.setVisible(views.tvHelperPassword3);
                return;
            }
            // Compared exactly, without trimming, so a trailing space in only one of the two
            // fields makes them differ.
            if (!Intrinsics.areEqual(password, confirmPassword)) {
                String invalidPasswordConfirm = getString(R.string.invalid_password_confirm);
                showError(invalidPasswordConfirm);
                return;
            }
            // Any value other than hcaptcha or recaptcha, null included, falls through to the
            // in-app captcha dialog.
            String captchaType = App.getInstance().getUserPreferences().getDefaultCaptcha();
            if (Intrinsics.areEqual(captchaType, "hcaptcha")) {
                HCaptcha hCaptcha = HCaptcha.getClient(requireActivity());
                hCaptcha.verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey());
                hCaptcha.addOnSuccessListener(hCaptchaTokenResponse -> {
                    String token = hCaptchaTokenResponse.getTokenResult();
                    // Loading is shown only once a token arrives, so a failure below leaves the
                    // button as it was.
                    showLoading();
                    // hCaptcha gives no separate key, so null is passed and submitNewPassword
                    // leaves the key entry out.
                    submitNewPassword(token, null);
                });
                hCaptcha.addOnFailureListener(hCaptchaException -> {
                    String cannotConnect = getString(R.string.hcaptcha_cannot_connect);
                    showError(cannotConnect);
                });
            } else if (Intrinsics.areEqual(captchaType, "recaptcha")) {
                Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey());
                task.addOnSuccessListener(recaptchaTokenResponse -> {
                    String userResponseToken = recaptchaTokenResponse.getTokenResult();
                    // A missing token is ignored; only an empty one is reported as a failure
                    if (userResponseToken != null) {
                        if (userResponseToken.length() > 0) {
                            showLoading();
                            submitNewPassword(userResponseToken, null);
                        } else {
                            String failed = getString(R.string.failed);
                            showError(failed);
                        }
                    }
                });
                // Registered with the activity, so the task drops this listener when the activity
                // stops.
                task.addOnFailureListener(requireActivity(), exception -> {
                    String failed = getString(R.string.failed);
                    showError(failed);
                });
            } else {
                DalrotorCaptchaFragment dalrotorCaptchaFragment = new DalrotorCaptchaFragment();
                // onSubmit supplies both the typed answer and its key; this is the only flow that
                // passes a key to submitNewPassword.
                dalrotorCaptchaFragment.assignCaptchaResult(new DalrotorCaptchaFragment.CaptchaResultListener() {
                    @Override
                    public void onError(String message) {
                        showError(message);
                    }

                    @Override
                    public void onSubmit(Captcha captcha) {
                        showLoading();
                        submitNewPassword(captcha.getCaptcha(), captcha.getKey());
                    }
                });
                // executePendingTransactions runs the show transaction now instead of later;
                // setCancelable(false) then stops back presses and outside taps from dismissing
                // the dialog.
                dalrotorCaptchaFragment.show(getParentFragmentManager(), dalrotorCaptchaFragment.getTag());
                getParentFragmentManager().executePendingTransactions();
                dalrotorCaptchaFragment.setCancelable(false);
            }
        });
    }

    private final void observeNavigation() {
        // Returns to the login screen once the view model signals it
        getViewModel().getProgressVisible().observe(getViewLifecycleOwner(), navigateIt -> {
            // Starts a new AuthorizeActivity with the login label as its type extra and finishes
            // the current activity, so back does not return here.
            if (navigateIt) {
                Intent intent = new Intent(requireActivity(), AuthorizeActivity.class);
                intent.putExtra("type", getString(R.string.login));
                startActivity(intent);
                requireActivity().finish();
            }
        });
    }

    private final void submitNewPassword(String captcha, String key) {
        // Built from the fields captured at the tap plus the captcha answer.
        Map<String, String> map = new HashMap<>();
        String captchaType = App.getInstance().getUserPreferences().getDefaultCaptcha();
        // The API expects the client name that matches the captcha provider
        String client = "django-captcha";
        // Example: hcaptcha sends client hcaptcha, recaptcha sends android, and any other setting,
        // null included, keeps django-captcha.
        if (Intrinsics.areEqual(captchaType, "hcaptcha")) {
            client = "hcaptcha";
        } else if (Intrinsics.areEqual(captchaType, "recaptcha")) {
            client = "android";
        }
        map.put("captcha", captcha);
        map.put("mobile", this.mobile);
        map.put("password1", this.password);
        map.put("password2", this.confirmPassword);
        map.put("token", this.token);
        map.put("client", client);
        // The hCaptcha and reCAPTCHA flows pass null, so the entry is left out rather than sent
        // empty.
        if (key != null) {
            map.put("key", key);
        }
        getViewModel().setNewPassword(map);
    }

    /**
     * Checks the new-password text against three rules, a letter, a digit and a trimmed length of
     * at least 8, and for each shows its helper line in red with a fail icon or in white with a
     * success icon, so every line ends up visible. Returns false if any rule fails; for example
     * abcdefgh passes the letter and length rules but fails the digit rule, so the result is
     * false.
     */
    private final boolean validatePassword(FragmentSetNewPassBinding views) {
        boolean isValid = true;
        if (!new Regex(".*[a-zA-Z]+.*").matches(String.valueOf(views.newPasswordInput.getText()))) {
            views.tvHelperPassword1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
            views.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_failed_15, 0, 0, 0);
            ViewUtilsKt.setVisible(views.tvHelperPassword1);
            isValid = false;
        }
        // The complementary test reads the text again and paints the success state; exactly one
        // branch of each pair runs.
        if (new Regex(".*[a-zA-Z]+.*").matches(String.valueOf(views.newPasswordInput.getText()))) {
            FragmentActivity requireActivity = requireActivity();
            views.tvHelperPassword1.setTextColor(ViewUtilsKt.getColorFromAttr(requireActivity, R.attr.colorWhite, null, false, 6, null));
            views.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_success_15, 0, 0, 0);
            ViewUtilsKt.setVisible(views.tvHelperPassword1);
        }
        if (!new Regex(".*\\d.*").matches(String.valueOf(views.newPasswordInput.getText()))) {
            views.tvHelperPassword2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
            views.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_failed_15, 0, 0, 0);
            ViewUtilsKt.setVisible(views.tvHelperPassword2);
            isValid = false;
        }
        if (new Regex(".*\\d.*").matches(String.valueOf(views.newPasswordInput.getText()))) {
            FragmentActivity requireActivity2 = requireActivity();
            views.tvHelperPassword2.setTextColor(ViewUtilsKt.getColorFromAttr(requireActivity2, R.attr.colorWhite, null, false, 6, null));
            views.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_success_15, 0, 0, 0);
            ViewUtilsKt.setVisible(views.tvHelperPassword2);
        }
        if (StringsKt.trim(String.valueOf(views.newPasswordInput.getText())).toString().length() < 8) {
            views.tvHelperPassword3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
            views.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_failed_15, 0, 0, 0);
            ViewUtilsKt.setVisible(views.tvHelperPassword3);
            isValid = false;
        }
        if (StringsKt.trim(String.valueOf(views.newPasswordInput.getText())).toString().length() >= 8) {
            FragmentActivity requireActivity3 = requireActivity();
            views.tvHelperPassword3.setTextColor(ViewUtilsKt.getColorFromAttr(requireActivity3, R.attr.colorWhite, null, false, 6, null));
            views.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_success_15, 0, 0, 0);
            ViewUtilsKt.setVisible(views.tvHelperPassword3);
        }
        return isValid;
    }

    /**
     * Handles the reset result: Loading shows the spinner, Error hides it and shows one message,
     * and Success hides it, calls onPasswordReset on the user preferences and opens the success
     * sheet.
     */
    private final void observeState() {
        getViewModel().getSetNewPasswordResult().observe(getViewLifecycleOwner(), it -> {
            if (it instanceof Resource.Error) {
                hideLoading();
                Resource.Error resource = (Resource.Error) it;
                // Message precedence: a non-empty error, then a non-empty detail, then one
                // specific server message swapped for the localized invalid-captcha text, else the
                // raw message.
                if (resource.getError() != null && !Intrinsics.areEqual(resource.getError(), "")) {
                    showError(resource.getError());
                } else if (resource.getDetail() != null && !Intrinsics.areEqual(resource.getDetail(), "")) {
                    showError(resource.getDetail());
                } else if (Intrinsics.areEqual(resource.getMessage(), "کپچا به درستی تایید نشده")) {
                    String invalidCaptcha = getString(R.string.invalid_captcha);
                    showError(invalidCaptcha);
                } else {
                    showError(resource.getMessage());
                }
            } else if (Intrinsics.areEqual(it, Resource.Loading.INSTANCE)) {
                showLoading();
            } else if (it instanceof Resource.Success) {
                hideLoading();
                App.getInstance().getUserPreferences().onPasswordReset();
                new ResetPassSuccessBottomSheetFragment().show(getParentFragmentManager(), "");
            }
        });
    }

    /**
     * The spinner takes the label's place by blanking the button text; hideLoading sets the text
     * back to register_label.
     */
    private final void showLoading() {
        ProgressBar progressBar = getBinding().progressButton;
        ViewUtilsKt.setVisible(progressBar);
        getBinding().changePasswordButton.setText("");
    }

    private final void hideLoading() {
        ProgressBar progressBar = getBinding().progressButton;
        ViewUtilsKt.hideView(progressBar);
        getBinding().changePasswordButton.setText(getString(R.string.register_label));
    }

    private final void showError(String message) {
        // The isAdded guard keeps requireActivity from throwing when a captcha or result callback
        // arrives after the fragment is detached.
        if (isAdded()) {
            ConstraintLayout constraintLayout = getBinding().getRoot();
            CustomSnackbar.Builder builder = new CustomSnackbar.Builder(constraintLayout, SnackbarType.WITH_ICON);
            builder.setMessage(message);
            builder.setIconRes(R.drawable.ic_error_outline);
            FragmentActivity requireActivity = requireActivity();
            builder.setBackgroundColor(ViewUtilsKt.getColorFromAttr(requireActivity, R.attr.backgroundSnackbar, null, false, 6, null));
            builder.build().show();
        }
    }

    /**
     * Called from onDestroyView after the binding is dropped.
     */
    public void clearViewCache() {
        viewCache.clear();
    }
}
