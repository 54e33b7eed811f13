/*
 * Shows a pending withdrawal's amount and address, lets the user submit a one-time code for it,
 * and polls the server for its status in the background. The withdrawal id, amount, address and
 * wallet JSON arrive as intent extras, and the id is used by both the confirm request and the
 * status poll. The handler and runnable are shared state: the runnable runs one status check,
 * which reposts itself while the status is not yet verified, and the lifecycle callbacks cancel or
 * restart it. An SMS receiver, registered between onResume and onPause, fills the code field from
 * a retrieved message. A confirmed submit or a verified status opens the withdrawal history and
 * finishes this screen.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.dalrotor.R;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.base.BaseBindingActivity;
import ir.dalrotor.binding.ConfirmWithdrawBinding;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.SmsReceiver;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfirmWithdrawActivity
        extends BaseBindingActivity<ConfirmWithdrawBinding> {

    /**
     * Main-thread handler that schedules runnable; every poll is posted through it, so
     * removeCallbacks can cancel any pending check.
     */
    private Handler handler;
    private Runnable runnable;
    private Wallet wallet;
    private String withdrawId;
    /**
     * Filter and receiver are built in setupSmsRetriever during onCreate, so both exist before
     * onResume registers the receiver.
     */
    private IntentFilter smsFilter;
    private SmsReceiver smsReceiver;

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        // The retriever client is started first; the receiver built next is only registered later,
        // in onResume.
        startSmsRetriever();
        setupSmsRetriever();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBinding().tvAmount.setText(extras.getString("amount"));
            getBinding().tvAddress.setText(extras.getString("address"));
            // Without extras the id stays null, and that null is sent in both the status poll and
            // the confirm request.
            withdrawId = extras.getString("id");
        }

        wallet = JsonUtils.fromJson(
                getIntent().getStringExtra("wallet"),
                Wallet.class
        );

        getBinding().btnHistory.setOnClickListener(this::onHistoryClick);

        handler = new Handler();
        runnable = this::runStatusPoll;

        // This first post is removed and reposted by onResume, which runs right after onCreate, so
        // only one check stays queued.
        handler.post(runnable);

        getBinding().btnSubmit.setOnClickListener(this::submitOtp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        smsReceiver = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        // Paired with the registration in onResume, so each pause undoes the registration made by
        // the preceding resume.
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(smsReceiver, smsFilter);
        // Removing before posting keeps at most one pending check queued when the screen resumes.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    public Handler getHandler() {
        return handler;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    private void onHistoryClick(View v) {
        navigateToHistory();
    }

    private void runStatusPoll() {
        checkWithdrawStatus();
    }

    private void submitOtp(View v) {
        String otp = String.valueOf(getBinding().etOtp.getText());

        // An empty field shows an invalid-input toast and sends no request.
        if (otp.isEmpty()) {
            App.getInstance().showToast(getString(R.string.invalid_input));
            return;
        }

        showSubmitProgress();

        Map<String, String> data = new HashMap<>();
        data.put("otp", otp);
        data.put("withdraw", withdrawId);

        App.getInstance().getApi().confirmWithdraw(data)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse result = new ApiResponse(response);
                        // The button label and progress bar are restored before the result is
                        // checked, so both outcomes leave the button ready again.
                        resetSubmitButton();

                        if (result.isSuccess()) {
                            navigateToHistory();
                            App.getInstance().showToast(getString(R.string.withdrawal_confirmed));
                        } else {
                            App.getInstance().showToast(getString(R.string.failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        resetSubmitButton();
                        App.getInstance().showToast(getString(R.string.failed));
                    }
                });
    }

    private void showSubmitProgress() {
        // The label is blanked so only the progress bar signals the pending request until
        // resetSubmitButton puts the text back.
        getBinding().btnSubmit.setText("");
        ViewUtilsKt.setVisible(getBinding().pbSubmit);
    }

    private void resetSubmitButton() {
        getBinding().btnSubmit.setText(getString(R.string.submit));
        ViewUtilsKt.hideView(getBinding().pbSubmit);
    }

    // Polls the withdrawal every 5 seconds until it is verified.
    private void checkWithdrawStatus() {
        App.getInstance().getApi()
                .getWithdraw(withdrawId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse result = new ApiResponse(response);
                        // An unsuccessful response, or one without the withdraw object or its
                        // status, returns without posting again, so polling stops until the next
                        // onResume.
                        if (!result.isSuccess() || result.getBody() == null)
                            return;

                        JsonObject withdraw =
                                result.getBody().getAsJsonObject("withdraw");
                        if (withdraw == null) return;

                        JsonElement status = withdraw.get("status");
                        if (status == null) return;

                        if ("Verified".equals(status.getAsString())) {
                            // The status must equal Verified exactly, case included; any check
                            // still queued is removed before leaving the screen.
                            handler.removeCallbacks(runnable);
                            navigateToHistory();
                            App.getInstance().showToast(
                                    getString(R.string.withdrawal_confirmed)
                            );
                        } else {
                            handler.postDelayed(runnable, 5000L);
                        }
                    }

                    // A network failure schedules nothing, so the poll chain also ends here until
                    // the next onResume.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }

    private void navigateToHistory() {
        Intent i = new Intent(this, HistoryActivity.class);
        // HistoryActivity receives the withdrawal type and the wallet serialized back to JSON;
        // finish removes this screen from the back stack.
        i.putExtra("type", Transaction.TYPE.withdrawal);
        i.putExtra("wallet", JsonUtils.toJson(wallet));
        startActivity(i);
        finish();
    }

    private void setupSmsRetriever() {
        smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        smsReceiver = new SmsReceiver();

        // Each retrieved message is put into the code field as text; the user still has to tap
        // submit.
        smsReceiver.setListener(message ->
                getBinding().etOtp.setText(String.valueOf(message))
        );
    }

    private void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsRetriever();
    }

    @Override
    public ConfirmWithdrawBinding createBinding() {
        return ConfirmWithdrawBinding.inflate(getLayoutInflater());
    }
}
