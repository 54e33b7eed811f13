/*
 * Starts the user's verification flow from a single button. A tap outside authentication hours
 * shows a notice fragment instead. Otherwise startAuthentication fetches the profile, stores the
 * decoded User in the session and opens the activity for the next unfinished step. showLoading
 * swaps the button text for a progress bar, and every failure path goes through showFailure, which
 * restores the button and shows a toast.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.dalrotor.R;

import butterknife.BindView;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.fragments.AuthenticationTimeNoticeFragment;
import ir.dalrotor.network.ApiResponse;
import ir.dalrotor.models.PendingVerifications;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Verifications;
import ir.dalrotor.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreAuthenticationActivity extends ToolbarActivity {
    @BindView(R.id.authentication)
    Button authenticationBTN;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Network failure, an unsuccessful ApiResponse, and any exception while decoding or navigating
     * all end in showFailure. Success ends in resetButton. Either way, the button leaves the
     * loading state once the call completes.
     */
    final void startAuthentication() {
        showLoading();
        App.getInstance().getApiService().getProfile().enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {showFailure();}

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    ApiResponse apiResponse = new ApiResponse(response);
                    if (!apiResponse.isSuccess()) {showFailure();}
                    else {
                        try {
                            // The user is read from the "profile" object inside the response data
                            // and saved to the session before the next step is chosen.
                            User user = App.getInstance().getGson().fromJson(apiResponse.getData().getAsJsonObject("profile"), User.class);
                            App.getInstance().getSessionManager().setUser(user);
                            navigateToNextStep(user);
                        }catch(Exception e){showFailure();}
                    }
                }
            });
    }
    // opens the first verification step that is neither done nor pending
    private void navigateToNextStep(User user) {
        // showFailure covers a null user and missing verification data. The else branches matter
        // because the checks below call methods on v and pv.
        if (user == null) showFailure();
        else {
            Verifications v = user.getVerifications();
            PendingVerifications pv = user.getPendingVerifications();
            if (v == null || pv == null) showFailure();
            else {
                // This is the default when every step is verified or pending. Example: mobile
                // verified, identity pending and bank card neither gives
                // AuthenticationBankCardActivity, because a pending step counts as taken.
                Class nextstep = AuthenticationInProgressActivity.class;
                if      (!v.getMobile() && !pv.getMobile()) {nextstep = AuthenticationLevel0Activity.class;}
                else if (!v.getIdentity() && !pv.getIdentity()) {nextstep = AuthenticationIdentityCardActivity.class;}
                else if (!v.getBankCard() && !pv.getBankCard()) {nextstep = AuthenticationBankCardActivity.class;}
                else if (!v.getBankAccount() && !pv.getBankAccount()) {nextstep = AuthenticationBankAccountActivity.class;}
                // The button is restored before leaving, so it is usable if the user comes back to
                // this screen.
                resetButton();
                App.getInstance().openActivity(this, nextstep, true);
            }
        }
    }

    private void resetButton() {
        progressBar.setVisibility(View.GONE);
        authenticationBTN.setText(getString(R.string.begin_authentication));
        // showLoading blocks taps with setClickable(false) while the request runs, and this call
        // re-enables them.
        authenticationBTN.setClickable(true);
    }

    private void showFailure() {
        resetButton();
        App.getInstance().showToast(getString(R.string.failed));
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        authenticationBTN.setText("");
        authenticationBTN.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layoutResId = R.layout.activity_pre_authentication;
        super.onCreate(savedInstanceState);
        authenticationBTN.setOnClickListener((v) -> {
            // Outside authentication hours the profile is not fetched at all, and the notice
            // fragment gets an AuthNoticeListener built on this activity.
            if (!SessionUtils.INSTANCE.isAuthenticationHours()) {
                final AuthenticationTimeNoticeFragment fragment =new AuthenticationTimeNoticeFragment(new AuthNoticeListener(this));
                if (getSupportFragmentManager() != null) fragment.show(getSupportFragmentManager(), fragment.getTag());
            }else startAuthentication();});
    }
}
