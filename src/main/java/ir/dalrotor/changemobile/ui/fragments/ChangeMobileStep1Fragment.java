/*
 * First step of changing the mobile number: the user types a number, a length check runs locally,
 * and a valid number is sent through ChangeMobileViewModel.submitMobile. The fragment then
 * observes the view model's change-mobile status. Loading shows a progress bar in the continue
 * button, an error or a non-"ok" reply becomes an input error through showError, and an "ok" reply
 * navigates to step two with the typed number. The binding exists only between onCreateView and
 * onDestroyView, and every view access goes through getBinding.
 */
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.ChangeMobileStep1Binding;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.data.Resource;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ChangeMobileStep1Fragment extends Hilt_ChangeMobileStep1Fragment {

    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    /**
     * Must be assigned before onViewCreated, since it is read there through getSessionManager,
     * which throws when it is unset.
     */
    public UserPreferences sessionManager;

    private ChangeMobileStep1Binding binding;
    private final Lazy viewModel$delegate;

    public ChangeMobileStep1Fragment() {
        ViewModelOwnerProvider ownerProducer = new ViewModelOwnerProvider(this);
        // The view model is built on the first getViewModel call, not here; its store and factory
        // producers share one owner producer, so both come from the same owner.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChangeMobileViewModel.class), new ChangeMobileStep3Fragment$ViewModelStoreProducer(ownerProducer), new ChangeMobileStep3Fragment$ViewModelFactoryProducer(ownerProducer, this));
    }

    public final ChangeMobileViewModel getViewModel() {
        return (ChangeMobileViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = ChangeMobileStep1Binding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released along with the view so the fragment holds no views after they are gone;
        // getBinding then throws until the next onCreateView.
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ChangeMobileStep1Binding binding = getBinding();
        // In the light theme the root view's background is tinted with colorWhite; in other themes
        // the layout's own background is left as it is.
        if (getSessionManager().isLightTheme()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(requireActivity(), app.dalrotor.R.color.colorWhite));
        }
        applyNoticeText(binding);
        setupSendButton(binding);
    }

    public void clearViewCache() {
        this.viewsById.clear();
    }

    public final ChangeMobileStep1Binding getBinding() {
        ChangeMobileStep1Binding value = this.binding;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final UserPreferences getSessionManager() {
        UserPreferences value = this.sessionManager;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }

        return value;
    }

    // Builds the notice text with alternating secondary-gray and white parts.
    private final void applyNoticeText(ChangeMobileStep1Binding $this$applyNoticeText) {
        // Three strings alternate gray, white, gray; each span starts at the builder length before
        // its append, so parts of 10, 4 and 6 characters get spans over 0 to 10, 10 to 14 and 14
        // to 20.
        SpannableStringBuilder body = new SpannableStringBuilder();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        int start = body.length();
        body.append(this.getString(app.dalrotor.R.string.change_mobile_step1_notice1));
        body.setSpan(span, start, body.length(), 17);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = body.length();
        body.append(this.getString(app.dalrotor.R.string.change_mobile_step1_notice2));
        body.setSpan(span, start, body.length(), 17);

        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = body.length();
        body.append(this.getString(app.dalrotor.R.string.change_mobile_step1_notice3));
        body.setSpan(span, start, body.length(), 17);
        $this$applyNoticeText.noticeText.setText((CharSequence) body);
    }

    private final void setupSendButton(ChangeMobileStep1Binding $this$setupSendButton) {
        $this$setupSendButton.continueButton.setOnClickListener(view -> {
            // Any earlier error text is replaced before the new check, so a corrected input does
            // not keep showing an old message.
            $this$setupSendButton.mobileInputLayout.setError("");
            // A mobile number needs at least 11 characters
            if (String.valueOf($this$setupSendButton.mobileInput.getText()).length() < 11) {
                // A 10-character input takes this branch; showError maps this fixed message to the
                // invalid_mobile string.
                showError($this$setupSendButton, "Mobile validation failed");
            } else {
                requestOtp($this$setupSendButton);
            }
        });
    }

    private final void requestOtp(ChangeMobileStep1Binding $this$sendMobile) {
        getViewModel().submitMobile(String.valueOf($this$sendMobile.mobileInput.getText()));
        // Observers tied to this view's lifecycle are removed before a new one is added, so
        // repeated taps leave one observer rather than several that each react to the same status.
        getViewModel().getChangeMobileStatus().removeObservers(getViewLifecycleOwner());
        getViewModel().getChangeMobileStatus().observe(getViewLifecycleOwner(), it -> {
            // The error and success branches call hideProgress before acting, so the button label
            // comes back whatever the outcome; other status values are ignored.
            if ((it instanceof Resource.Error)) {
                hideProgress();
                showError($this$sendMobile, ((Resource.Error) it).getMessage());
            } else if ((Intrinsics.areEqual(it, Resource.Loading.INSTANCE))) {
                showProgress();
            } else if (it instanceof Resource.Success) {
                hideProgress();
                Resource.Success success = (Resource.Success) it;
                // The reply's status decides the outcome: exactly "ok" moves on, and anything
                // else, including null, is handled as an error.
                if (Intrinsics.areEqual(((BaseModelChangeMobile) success.getData()).getStatus(), "ok")) {
                    // The number passed to step two is read from the input again when the reply
                    // arrives; it is not the string that was submitted.
                    NavDirections action = ChangeMobileStep1Directions.companion.actionStep1ToStep2(String.valueOf($this$sendMobile.mobileInput.getText()));
                    NavHostFragment.findNavController(this).navigate(action);
                } else {
                    String message = ((BaseModelChangeMobile) success.getData()).getMessage();
                    // showError rejects a null message, so a missing server message is replaced
                    // with an empty string before the call.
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
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setVisible(progressBar);
        // The button label is cleared while loading so the progress bar shows on its own;
        // hideProgress restores the ok_continue string.
        this.getBinding().continueButton.setText((CharSequence) "");
    }

    private final void hideProgress() {
        ProgressBar progressBar = this.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.hideView(progressBar);
        this.getBinding().continueButton.setText(this.getString(app.dalrotor.R.string.ok_continue));
    }

    public final void showError(ChangeMobileStep1Binding $this$showError, String message) {
        Intrinsics.checkNotNullParameter($this$showError, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        // Error display is switched on before any text is set, so every branch below shows its
        // message.
        $this$showError.mobileInputLayout.setErrorEnabled(true);

        // Known server codes are mapped to string resources; "Not owned by this user" and
        // "NotOwnedByUser" share one string, and the local validation message maps to
        // invalid_mobile.
        switch (message) {
            case "TooManyRequests":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.too_many_requests));
                break;
            case "UserLevelRestriction":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.user_level_restriction));
               break;
            case "Not owned by this user":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.not_owned_by_this_user));
                break;
            case "ShahkarError":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.error_in_shahkar));
                break;
            case "NotOwnedByUser":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.not_owned_by_this_user));
                break;
            case "Mobile validation failed":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.invalid_mobile));
                break;
            case "MobileUneditable":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.mobile_uneditable));
                break;
            case "MobileAlreadyRegistered":
                $this$showError.mobileInputLayout.setError(this.getString(app.dalrotor.R.string.mobile_registered_another_user));
                break;
            // Any unrecognized message, such as the text of a Resource.Error, is shown exactly as
            // received.
            default:
                $this$showError.mobileInputLayout.setError((CharSequence) message);
        }

    }
}
