/*
 * Shows the new number carried in the navigation arguments, then on each tap of continue asks
 * ChangeMobileViewModel for a code and watches its resend status. While the request is loading,
 * the progress bar shows and the button is disabled, which blocks a second request. An answer
 * whose status is ok clears the view model's state and moves on to step 3. Any other answer, or a
 * failed request, puts its text in the error view, which the next tap hides again.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.data.Resource;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Second step of the mobile change: shows the new number from step 1 and, on continue, has a
 * code sent to it; once sent, step 3 takes the code.
 */
public final class ChangeMobileStep2Fragment extends Hilt_ChangeMobileStep2Fragment {

    /**
     * Filled by ChangeMobileStep2FieldInjector.injectUser; this class never assigns it.
     */
    public UserPreferences sessionManager;

    /**
     * Created in the constructor but resolved only on the first getViewModel call, with this
     * fragment as its owner through ViewModelOwnerProvider.
     */
    private final Lazy<ChangeMobileViewModel> viewModel;
    private TextView noticeText;
    private TextView errorText;
    private Button continueButton;
    private ProgressBar progressBar;

    public ChangeMobileStep2Fragment() {
        ViewModelOwnerProvider ownerProducer = new ViewModelOwnerProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ChangeMobileViewModel.class),
                new ChangeMobileStep3Fragment$ViewModelStoreProducer(ownerProducer),
                new ChangeMobileStep3Fragment$ViewModelFactoryProducer(ownerProducer, this));
    }

    public final ChangeMobileViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_mobile_step2, container, false);
        noticeText = view.findViewById(R.id.notice_text);
        errorText = view.findViewById(R.id.error_text);
        continueButton = view.findViewById(R.id.continue_button);
        progressBar = view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was opened without arguments, so opening step 2
        // without them fails here.
        String newMobile = ChangeMobileStep2FragmentArgs.fromBundle(requireArguments()).getNewMobile();
        noticeText.setText(getString(R.string.change_mobile_step2_notice, newMobile));
        continueButton.setOnClickListener(v -> {
            errorText.setVisibility(View.GONE);
            getViewModel().requestOtp();
        });
        // Observed with the view's lifecycle owner, so the observer is dropped when the view is
        // destroyed and added again when it is recreated.
        getViewModel().getResendOtpStatus().observe(getViewLifecycleOwner(), this::onCodeRequested);
    }

    private void onCodeRequested(Resource<BaseModelChangeMobile> result) {
        // Loading shows the bar and disables the button; Success or Error hides the bar and
        // enables the button before its own handling.
        progressBar.setVisibility(result instanceof Resource.Loading ? View.VISIBLE : View.GONE);
        continueButton.setEnabled(!(result instanceof Resource.Loading));
        if (result instanceof Resource.Success) {
            BaseModelChangeMobile answer = ((Resource.Success<BaseModelChangeMobile>) result).getData();
            // Comparing from the literal keeps a null status from throwing; null or any text other
            // than ok takes the error path.
            if ("ok".equals(answer.getStatus())) {
                getViewModel().resetState();
                FragmentKt.findNavController(this).navigate(ChangeMobileStep2Directions.companion.actionStep2ToStep3());
                return;
            }
            // The message wins; when it is null, the server's code is shown instead, so a null
            // message with code x shows x.
            showError(answer.getMessage() != null ? answer.getMessage() : answer.getCode());
        } else if (result instanceof Resource.Error) {
            showError(((Resource.Error<BaseModelChangeMobile>) result).getMessage());
        }
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }
}
