/*
 * Shows the user's account level, their withdrawal limits and used amounts, and the features their
 * account allows. onCreate creates the progress dialog and shows it, starts loadUserLevel, and
 * wires the policies link. The network callback then fills the screen and closes the dialog. The
 * level shown comes from the locally stored profile, while the limits and the features come from
 * the body of the limitations response.
 */
package ir.dalrotor.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.dalrotor.R;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.base.BaseBindingActivity;
import ir.dalrotor.binding.UserLevelBinding;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.CurrencyUtils;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserLevelActivity extends BaseBindingActivity<UserLevelBinding> {

    /**
     * Created in onCreate. showProgress and cancelProgress both check that it is non-null, so
     * neither may be called before onCreate creates it.
     */
    private ProgressDialog progressDialog;

    public UserLevelActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Cancels the dialog that onCreate created and showProgress displayed.
     */
    private final void cancelProgress() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.cancel();
    }

    /**
     * Opens the user-level policies page through App.openUrl; the clicked view is not used.
     */
    private static final void openPolicies(View v) {
        App.getInstance().openUrl("https://exchange.example/policies/user-levels/");

    }

    /**
     * Gives the anonymous callback a single way to close the dialog. Every branch of onFailure and
     * onResponse that this code writes ends with a call to it.
     */
    public static final void dismissProgress(UserLevelActivity $this) {
        $this.cancelProgress();
    }

    @Override
    public UserLevelBinding createBinding() {
        UserLevelBinding d = UserLevelBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(d, "inflate(layoutInflater)");
        return d;
    }

    @Override
    public Toolbar getToolbar() {
        return this.getBinding().toolbar;
    }

    private final void showProgress() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage(this.getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Starts the limitations request asynchronously; all screen updates happen in the callback
     * once the request completes.
     */
    public final void loadUserLevel() {
        App.getInstance().getApi().getLimitations().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                String message = t.getMessage();
                // On a network failure the user sees a generic failure toast, the dialog closes,
                // and the screen keeps its layout defaults.
                App.getInstance().showToast(getString(R.string.failed));
                dismissProgress(UserLevelActivity.this);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                // A response that ApiResponse does not report as a success closes the dialog
                // without a toast and fills nothing.
                if (!apiResponse.isSuccess()) {
                    dismissProgress(UserLevelActivity.this);
                    return;
                }

                // The level is read from the profile stored in preferences, not from this
                // response.
                User user = App.getInstance().getUserPreferences().getProfile();

                Integer level = user.getLevel();
                // Each raw level code maps to a medal and a label. For example, 44 shows medal 3
                // with "1", 46 shows medal 2 with "2", and 90 shows medal 1 with "3". Codes 0 and
                // 92 make the badge invisible (4 is View.INVISIBLE, so its space is kept). Any
                // other code shows medal 1 with the raw number.
                if (level != null && level == 0) {
                    getBinding().levelBadge.setVisibility(4);
                    getBinding().levelText.setText(getResources().getString(R.string.not_verified));
                } else if (level != null && level == 40) {
                    getBinding().medalImage.setImageResource(R.drawable.ic_medal_3);
                    getBinding().levelText.setText("0");
                } else if (level != null && level == 44) {
                    getBinding().medalImage.setImageResource(R.drawable.ic_medal_3);
                    getBinding().levelText.setText("1");
                } else if (level != null && level == 46) {
                    getBinding().medalImage.setImageResource(R.drawable.ic_medal_2);
                    getBinding().levelText.setText("2");
                } else if (level != null && level == 45) {
                    // Code 45 shows medal 2 only when bank account, bank card, identity and mobile
                    // are all verified, and also either the email is verified or the ignore-TFA
                    // preference is set. For example, all four verified with no email and the
                    // preference off gives medal 3. The label is always the trader string.
                    boolean level_3 = user.getVerifications().getBankAccount() && user.getVerifications().getBankCard() && user.getVerifications().getIdentity() && user.getVerifications().getMobile();
                    if (level_3 && (user.getVerifications().getEmail() || App.getInstance().getUserPreferences().isIgnoreTfa()))
                        getBinding().medalImage.setImageResource(R.drawable.ic_medal_2);
                    else getBinding().medalImage.setImageResource(R.drawable.ic_medal_3);
                    getBinding().levelText.setText(getString(R.string.trader));
                } else if (level != null && level == 90) {
                    getBinding().medalImage.setImageResource(R.drawable.ic_medal_1);
                    getBinding().levelText.setText("3");
                } else if (level != null && level == 92) {
                    getBinding().levelBadge.setVisibility(4);
                    getBinding().medalImage.setImageResource(R.drawable.ic_medal_1);
                    getBinding().levelText.setText(getResources().getString(R.string.special_account));
                } else {
                    getBinding().medalImage.setImageResource(R.drawable.ic_medal_1);
                    getBinding().levelText.setText(String.valueOf(user.getLevel()));
                }

                // Each entry under limitations.limits holds a "used" and a "limit" number, and
                // each pair fills two text views.
                JsonObject limitJson = apiResponse.getBody()
                        .getAsJsonObject("limitations")
                        .getAsJsonObject("limits");

                // All six withdrawal figures, the coin ones included, are formatted with the "rls"
                // currency precision as AMOUNT values, with true as the last argument.
                getBinding().rialDailyUsed
                        .setText(NumberFormatter.format
                                (
                                limitJson
                                        .getAsJsonObject
                                                 (
                                                "withdrawRialDaily"
                                        )
                                        .get("used")
                                        .getAsDouble(),
                                CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                                ValueType.AMOUNT, true));
                getBinding().rialDailyLimit.setText(
                        NumberFormatter.format
                                (limitJson
                                        .getAsJsonObject("withdrawRialDaily").get("limit")
                                        .getAsDouble(),
                                CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                                ValueType.AMOUNT, true)
                );

                getBinding().coinDailyUsed.setText(NumberFormatter.format(
                        limitJson.getAsJsonObject("withdrawCoinDaily").get("used").getAsDouble(),
                        CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                        ValueType.AMOUNT, true));
                getBinding().coinDailyLimit.setText(NumberFormatter.format(
                        limitJson.getAsJsonObject("withdrawCoinDaily").get("limit").getAsDouble(),
                        CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                        ValueType.AMOUNT, true));

                getBinding().totalDailyUsed.setText(NumberFormatter.format(
                        limitJson.getAsJsonObject("withdrawTotalDaily").get("used").getAsDouble(),
                        CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                        ValueType.AMOUNT, true));
                getBinding().totalDailyLimit.setText(
                        NumberFormatter.format(
                                limitJson.getAsJsonObject("withdrawTotalDaily").get("limit").getAsDouble(),
                                CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                                ValueType.AMOUNT, true
                        )
                );
                getBinding().totalMonthlyUsed.setText(
                        NumberFormatter.format(limitJson.getAsJsonObject("withdrawTotalMonthly").get("used").getAsDouble(),
                                CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"),
                                ValueType.AMOUNT, true)
                );
                getBinding().totalMonthlyLimit.setText(NumberFormatter.format(limitJson.getAsJsonObject("withdrawTotalMonthly").get("limit").getAsDouble(), CurrencyUtils.INSTANCE.getCurrencyPrecision("rls"), ValueType.AMOUNT, true));

                // Each true flag under limitations.features shows its own row and the features
                // container. Nothing here hides a row, so false flags leave the layout as it was.
                JsonObject featureJson = apiResponse.getBody().getAsJsonObject("limitations").getAsJsonObject("features");

                if (featureJson.get("crypto_trade").getAsBoolean()) {
                    getBinding().featuresLayout.setVisibility(View.VISIBLE);
                    getBinding().cryptoTradeFeature.setVisibility(View.VISIBLE);
                }
                if (featureJson.get("rial_trade").getAsBoolean()) {
                    getBinding().featuresLayout.setVisibility(View.VISIBLE);
                    getBinding().rialTradeFeature.setVisibility(View.VISIBLE);
                }
                if (featureJson.get("coin_deposit").getAsBoolean()) {
                    getBinding().featuresLayout.setVisibility(View.VISIBLE);
                    getBinding().coinDepositFeature.setVisibility(View.VISIBLE);
                }
                if (featureJson.get("rial_deposit").getAsBoolean()) {
                    getBinding().featuresLayout.setVisibility(View.VISIBLE);
                    getBinding().rialDepositFeature.setVisibility(View.VISIBLE);
                }
                if (featureJson.get("coin_withdrawal").getAsBoolean()) {
                    getBinding().featuresLayout.setVisibility(View.VISIBLE);
                    getBinding().coinWithdrawalFeature.setVisibility(View.VISIBLE);
                }
                if (featureJson.get("rial_withdrawal").getAsBoolean()) {
                    getBinding().featuresLayout.setVisibility(View.VISIBLE);
                    getBinding().rialWithdrawalFeature.setVisibility(View.VISIBLE);
                }
                // The dialog closes only after the level, the limits and the features have all
                // been written.
                dismissProgress(UserLevelActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before showProgress, which displays it as non-cancelable with the
        // please-wait message.
        this.progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
        this.showProgress();
        this.loadUserLevel();
        this.getBinding().policiesLink.setOnClickListener((view)-> openPolicies(view));
    }

}
