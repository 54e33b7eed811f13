package ir.dalrotor.changemobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.e0;
import androidx.navigation.fragment.a;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.ChangeMobileStep1Binding;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.base.Resource;
import ir.dalrotor.utils.ViewUtilsKt2;

import java.util.LinkedHashMap;
import java.util.Map;

import k.e0.d.l_2;
import k.e0.d.y;

/**
 * First step of the mobile change. It checks the length locally, submits the number through the
 * view model, and on status "ok" moves to step 2 with that number.
 */
public final class ChangeMobileStep1Fragment extends Hilt_ChangeMobileStep1Fragment {

    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    public UserPreferences sessionManager;

    private ChangeMobileStep1Binding binding;
    private final k.g_2 viewModel$delegate;

    public ChangeMobileStep1Fragment() {
        // Store and factory share one producer, so both resolve against the same owner.
        ViewModelOwnerProvider ownerProducer = new ViewModelOwnerProvider(this);
        this.viewModel$delegate = e0.a(this, y.b(ChangeMobileViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
    }

    public final ChangeMobileViewModel getViewModel() {
        return (ChangeMobileViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l_2.h(inflater, "inflater");
        binding = ChangeMobileStep1Binding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().a();
        l_2.g(root, "binding.root");
        return root;
    }

    @Override
    public void d1() {
        super.d1();
        // Binding is nulled here. getBinding() must not run after this until a1 inflates again.
        binding = null;
        clearViewCache();
    }

    @Override
    public void v1(View view, Bundle savedInstanceState) {
        l_2.h(view, "view");
        super.v1(view, savedInstanceState);
        ChangeMobileStep1Binding binding = getBinding();
        // Only the light theme retints the root with colorWhite; otherwise the view keeps its own
        // background.
        if (getSessionManager().isLightTheme()) {
            view.setBackgroundTintList(f.j.e.a.e(Z1(), app.dalrotor.R.color.colorWhite));
        }
        applyNoticeText(binding);
        setupSendButton(binding);
    }

    public void clearViewCache() {
        this.viewsById.clear();
    }

    public final ChangeMobileStep1Binding getBinding() {
        ChangeMobileStep1Binding value = this.binding;
        l_2.e(value);
        return value;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences value = this.sessionManager;
        if (value == null) {
            l_2.u("sessionManager");
            throw null;
        }

        return value;
    }

    // Builds the notice text with alternating secondary-gray and white parts.
    private final void applyNoticeText(ChangeMobileStep1Binding $this$applyNoticeText) {
        SpannableStringBuilder body = new SpannableStringBuilder();
        Context context = this.a2();
        l_2.g(context, "requireContext()");
        int color = ViewUtilsKt2.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        int start = body.length();
        body.append(this.x0(app.dalrotor.R.string.change_mobile_step1_notice1));
        body.setSpan(span, start, body.length(), 17);
        context = this.a2();
        l_2.g(context, "requireContext()");
        color = ViewUtilsKt2.resolveThemeColor(context, app.dalrotor.R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = body.length();
        body.append(this.x0(app.dalrotor.R.string.change_mobile_step1_notice2));
        body.setSpan(span, start, body.length(), 17);

        context = this.a2();
        l_2.g(context, "requireContext()");
        color = ViewUtilsKt2.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = body.length();
        body.append(this.x0(app.dalrotor.R.string.change_mobile_step1_notice3));
        body.setSpan(span, start, body.length(), 17);
        $this$applyNoticeText.noticeText.setText((CharSequence) body);
    }

    private final void setupSendButton(ChangeMobileStep1Binding $this$setupSendButton) {
        $this$setupSendButton.continueButton.setOnClickListener(view -> {
            // Clears the error from the last attempt first, so input that now passes shows no
            // stale message.
            $this$setupSendButton.mobileInputLayout.setError("");
            // A mobile number needs at least 11 characters
            if (String.valueOf($this$setupSendButton.mobileInput.getText()).length() < 11) {
                // Reuses the key that showError maps to invalid_mobile. A 10-character entry shows
                // that message and sends no request.
                showError($this$setupSendButton, "Mobile validation failed");
            } else {
                requestOtp($this$setupSendButton);
            }
        });
    }

    /**
     * Submits the current input text. Error and Success hide the progress, and Loading shows it.
     * On success the number for step 2 is read again from the input.
     */
    private final void requestOtp(ChangeMobileStep1Binding $this$sendMobile) {
        getViewModel().submitMobile(String.valueOf($this$sendMobile.mobileInput.getText()));
        getViewModel().getChangeMobileStatus().i(C0(), it -> {
            if ((it instanceof Resource.Error)) {
                hideProgress();
                showError($this$sendMobile, ((Resource.Error) it).getMessage());
            } else if ((l_2.c(it, Resource.Loading.INSTANCE))) {
                showProgress();
            } else if (it instanceof Resource.Success) {
                hideProgress();
                Resource.Success success = (Resource.Success) it;
                // Only status "ok" navigates; any other status shows the server's message as an
                // error.
                if (l_2.c(((BaseModelChangeMobile) success.getData()).getStatus(), "ok")) {
                    androidx.navigation.p_2 action = ChangeMobileStep1Directions.companion.actionStep1ToStep2(String.valueOf($this$sendMobile.mobileInput.getText()));
                    a.a(this).r(action);
                } else {
                    String message = ((BaseModelChangeMobile) success.getData()).getMessage();
                    // A null message becomes empty text. That matches no case below, so an empty
                    // error is set.
                    if (message == null) {
                        message = "";
                    }

                    showError($this$sendMobile, message);
                }
            }
        });
    }

    private final void showProgress() {
        ProgressBar progressBar = this.getBinding().progressBar;
        l_2.g(progressBar, "binding.progressBar");
        ViewUtilsKt2.setVisible(progressBar);
        // The label is emptied while loading; hideProgress restores it to ok_continue.
        this.getBinding().continueButton.setText((CharSequence) "");
    }

    private final void hideProgress() {
        ProgressBar progressBar = this.getBinding().progressBar;
        l_2.g(progressBar, "binding.progressBar");
        ViewUtilsKt2.hideView(progressBar);
        this.getBinding().continueButton.setText(this.x0(app.dalrotor.R.string.ok_continue));
    }

    public final void showError(ChangeMobileStep1Binding $this$showError, String message) {
        l_2.h($this$showError, "<this>");
        l_2.h(message, "message");
        // Enabled on every call, even when the message ends up empty.
        $this$showError.mobileInputLayout.setErrorEnabled(true);

        // Maps server keys and the local validation key to strings. "Not owned by this user" and
        // "NotOwnedByUser" both give not_owned_by_this_user.
        switch (message) {
            case "TooManyRequests":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.too_many_requests));
                break;
            case "UserLevelRestriction":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.user_level_restriction));
               break;
            case "Not owned by this user":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.not_owned_by_this_user));
                break;
            case "ShahkarError":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.error_in_shahkar));
                break;
            case "NotOwnedByUser":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.not_owned_by_this_user));
                break;
            case "Mobile validation failed":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.invalid_mobile));
                break;
            case "MobileUneditable":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.mobile_uneditable));
                break;
            case "MobileAlreadyRegistered":
                $this$showError.mobileInputLayout.setError(this.x0(app.dalrotor.R.string.mobile_registered_another_user));
                break;
            default:
                // Unrecognised messages are shown exactly as received.
                $this$showError.mobileInputLayout.setError((CharSequence) message);
        }

    }
}
