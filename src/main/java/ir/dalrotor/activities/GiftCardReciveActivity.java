/*
 * Shows one received gift card and lets the user redeem it, taking the gift data from the
 * launching intent's "redeem" extra. onCreate stores that data, binds the card views, wires the
 * confirm button and the resend link, and registers observers for three results from one
 * GiftViewModel: redeem, invoice and one-time code. Confirm checks the inputs and opens a captcha
 * dialog, whose submit calls the logged-in or guest redeem. Each observer toggles a spinner and
 * shows a snackbar or an invoice fragment. The redeem field must be set before any other member
 * reads it. Once an invoice is shown, leaving takes two back presses.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;

import app.dalrotor.R;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.binding.ActivityGiftCardReciveBinding;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.gift.GiftInvoiceFragment;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.models.RedeemRecive;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class GiftCardReciveActivity extends Hilt_GiftCardReciveActivity<ActivityGiftCardReciveBinding> {
    /**
     * Created on the first getViewModel call, scoped to this activity's ViewModelStore and built
     * by its default factory. The observers, the confirm flow and the resend link all share this
     * one instance.
     */
    private final Lazy<GiftViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(GiftViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultFactoryProvider(this)
    );
    /**
     * Set from the intent in onCreate. Every later read goes through getRedeem, which throws while
     * it is still null.
     */
    public Redeem redeem;
    /**
     * Starts false and is cleared again at each startTimer call. Only the timer's onFinish sets it
     * true, so the resend link does nothing until a two-minute countdown has run out.
     */
    private boolean resendEnabled;
    /**
     * Replaced by each startTimer call and cancelled in onDestroy. It stays null if no timer was
     * ever started.
     */
    public CountDownTimer countDownTimer;
    /**
     * Nothing in this class assigns it. onConfirmClicked reads it through getSessionManager to
     * choose between the logged-in and guest redeem.
     */
    public UserPreferences sessionManager;
    /**
     * Set by showInvoice and never cleared here. Once set, onBackPressed needs a second press to
     * leave.
     */
    private boolean invoiceShown;
    /**
     * True for two seconds after the first back press while an invoice is shown.
     */
    private boolean backPressPending;

    /**
     * Fills the card image, sentence, gift type, amount and currency icon, and shows the
     * two-step group only when a mobile number was provided for the gift.
     */
    public final void bindViews() {
        ImageView ivCard = this.getBinding().ivCard;
        Intrinsics.checkNotNullExpressionValue(ivCard, "binding.ivCard");
        // The card image name is the redeem's card design followed by a "-front.png" suffix.
        ViewUtilsKt.loadImageUrl(ivCard, "https://cdn.exchange.example/product/gift/" + this.getRedeem().getCard_design() + "-front.png", this);
        this.getBinding().tvSentence.setText(this.getRedeem().getSentence());
        // The same isInternal flag later makes handleRedeemResult choose between a success
        // snackbar and an invoice.
        if (this.getRedeem().isInternal()) {
            this.getBinding().tvGiftType.setText(this.getString(R.string.coin_gift));
        } else {
            this.getBinding().tvGiftType.setText(this.getString(R.string.lightening_gift));
        }

        TextView tvAmount = this.getBinding().tvAmount;
        // The amount string goes through Double.parseDouble, so a non-numeric amount throws
        // NumberFormatException here during onCreate. The rial flag goes to the formatter as well.
        String amount = NumberFormatter.format(
                Double.parseDouble(this.getRedeem().getAmount()),
                CurrencyUtils.Companion.convert(this.getRedeem().getCurrency()),
                ValueType.AMOUNT,
                ViewUtilsKt.isRialCode(this.getRedeem().getCurrency())
        );
        String currency;
        // Rial codes are labelled "IRT". Other codes are upper-cased with Locale.ROOT, so a device
        // locale cannot change the letters; for example "btc" becomes "BTC".
        if (ViewUtilsKt.isRialCode(this.getRedeem().getCurrency())) {
            currency = "IRT";
        } else {
            currency = this.getRedeem().getCurrency().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(currency, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        }

        // Joins the formatted amount and the label with one space, giving for example "<amount>
        // BTC".
        String amountText = String.format("%s %s", Arrays.copyOf(new Object[]{amount, currency}, 2));
        Intrinsics.checkNotNullExpressionValue(amountText, "format(format, *args)");
        tvAmount.setText(amountText);
        ImageView ivCurrency = this.getBinding().ivCurrency;
        Intrinsics.checkNotNullExpressionValue(ivCurrency, "binding.ivCurrency");
        ViewUtilsKt.loadImageUrl(ivCurrency, "https://cdn.exchange.example/crypto/" + ViewUtilsKt.mapRlsToIrt(this.getRedeem().getCurrency()) + ".png", this);
        Group gpTwoStep = this.getBinding().gpTwoStep;
        Intrinsics.checkNotNullExpressionValue(gpTwoStep, "binding.gpTwoStep");
        // Matches the other mobile_provided checks: onConfirmClicked requires the gift id only in
        // this case, and onCreate starts the resend cooldown only in this case.
        if (this.getRedeem().getMobile_provided()) {
            ViewUtilsKt.setVisible(gpTwoStep);
        } else {
            ViewUtilsKt.hideView(gpTwoStep);
        }
    }

    /**
     * Shows the loading spinner and clears the confirm button's label while loading.
     */
    public final void setLoading(boolean showLoading) {
        ProgressBar pbLoading = this.getBinding().pbLoading;
        Intrinsics.checkNotNullExpressionValue(pbLoading, "binding.pbLoading");
        // Called with false for Success and Error, so every finished request puts the confirm
        // label back.
        ViewUtilsKt.updateVisibility(pbLoading, showLoading);
        this.getBinding().btnConfirm.setText((CharSequence) (showLoading ? "" : this.getString(R.string.confirm)));
    }

    /**
     * Hides the confirm button and adds the invoice fragment for a lightning gift.
     */
    public final void showInvoice(String invoice) {
        Intrinsics.checkNotNullParameter(invoice, "invoice");
        // The flag is set before the fragment is added, so double-press back handling applies at
        // once.
        invoiceShown = true;
        MaterialButton btnConfirm = this.getBinding().btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        // Nothing in this class shows the button again, so this screen cannot start a second
        // redeem after an invoice appears.
        ViewUtilsKt.hideView(btnConfirm);
        GiftInvoiceFragment invoiceFragment = GiftInvoiceFragment.Companion.newInstance(invoice);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Each call replaces any fragment already in the root container with the new one.
        transaction.replace(R.id.root_gift_card_redeem, invoiceFragment);
        // commit schedules the transaction; the fragment appears on a later main-thread pass, not
        // inside this call.
        transaction.commit();
    }

    /**
     * Shows the OTP spinner in place of the "send again" link while a code is being sent.
     */
    public final void setOtpLoading(boolean showLoading) {
        if (showLoading) {
            TextView tvTimerTwoStep = this.getBinding().tvTimerTwoStep;
            Intrinsics.checkNotNullExpressionValue(tvTimerTwoStep, "binding.tvTimerTwoStep");
            // makeInvisible keeps the link's space in the layout. Disabling it stops further
            // clicks from queuing more requests while one is in flight.
            ViewUtilsKt.makeInvisible(tvTimerTwoStep);
            this.getBinding().tvTimerTwoStep.setEnabled(false);
            ProgressBar pbLoadingOtp = this.getBinding().pbLoadingOtp;
            Intrinsics.checkNotNullExpressionValue(pbLoadingOtp, "binding.pbLoadingOtp");
            ViewUtilsKt.setVisible(pbLoadingOtp);
        } else {
            // handleOtpResult calls this with false for both Success and Error, which re-enables
            // and shows the link and hides the spinner.
            this.getBinding().tvTimerTwoStep.setEnabled(true);
            TextView tvTimerTwoStep = this.getBinding().tvTimerTwoStep;
            Intrinsics.checkNotNullExpressionValue(tvTimerTwoStep, "binding.tvTimerTwoStep");
            ViewUtilsKt.setVisible(tvTimerTwoStep);
            ProgressBar pbLoadingOtp = this.getBinding().pbLoadingOtp;
            Intrinsics.checkNotNullExpressionValue(pbLoadingOtp, "binding.pbLoadingOtp");
            ViewUtilsKt.hideView(pbLoadingOtp);
        }
    }

    /**
     * Starts the two-minute cooldown before a new code can be requested.
     */
    public final void startTimer() {
        // Resend is disabled before the countdown starts, so clicks during the two minutes are
        // ignored by onTwoStepClicked.
        this.resendEnabled = false;
        this.getBinding().tvTimerTwoStep.setTextColor(
                ContextCompat.getColor(this, R.color.gray_exchange)
        );
        // Runs for 120000 ms in total and ticks every 1000 ms.
        setCountDownTimer(new CountDownTimer(120000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates. For example, 95400 ms gives 95 seconds, so minutes
                // is 1, seconds is 35, and the text reads "01:35".
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                String timeString = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
                Intrinsics.checkNotNullExpressionValue(timeString, "format(locale, format, *args)");
                TextView tvTimerTwoStep = ((ActivityGiftCardReciveBinding) GiftCardReciveActivity.this.getBinding()).tvTimerTwoStep;
                GiftCardReciveActivity activity = GiftCardReciveActivity.this;
                // The string resource receives the plain "send again" label and the mm:ss text as
                // its two arguments.
                tvTimerTwoStep.setText(activity.getString(R.string.send_two_step_again_timer, activity.getString(R.string.send_two_step_again), timeString));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, resend is enabled and the link returns to the plain
                // label in the primary colour.
                GiftCardReciveActivity.this.setResendEnabled(true);
                ((ActivityGiftCardReciveBinding) GiftCardReciveActivity.this.getBinding()).tvTimerTwoStep.setText(GiftCardReciveActivity.this.getString(R.string.send_two_step_again));
                ((ActivityGiftCardReciveBinding) GiftCardReciveActivity.this.getBinding()).tvTimerTwoStep.setTextColor(
                        ContextCompat.getColor(GiftCardReciveActivity.this, R.color.colorPrimary)
                );
            }
        }.start());
    }

    /**
     * Called once from onCreate. Each click runs onConfirmClicked with this activity.
     */
    public final void setupConfirmButton() {
        this.getBinding().btnConfirm.setOnClickListener((v) -> {
            onConfirmClicked(this, v);
        });
    }

    /**
     * Validates the password and, when a mobile number was provided, the gift id, then asks
     * for a captcha before redeeming.
     */
    private static void onConfirmClicked(GiftCardReciveActivity activity, View view) {
        // The ObjectRef holders keep the values read now for the captcha callback that runs later.
        // Text edited while the dialog is open is not what gets sent.
        Ref.ObjectRef password = new Ref.ObjectRef();
        password.element = String.valueOf(activity.getBinding().etPassword.getText());
        Ref.ObjectRef giftId = new Ref.ObjectRef();
        giftId.element = "";
        // Trimming only serves the emptiness check, so a whitespace-only password is rejected. The
        // untrimmed text is what is sent.
        if (StringsKt.trim((CharSequence) password.element).toString().length() == 0) {
            String message = activity.getString(R.string.empty_password);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.empty_password)");
            activity.showMessage(message, SnackbarType.FAILED);
            return;
        }
        // Without a mobile number the gift id is never read and stays the empty string, which is
        // still passed to the redeem call.
        if (activity.getRedeem().getMobile_provided()) {
            giftId.element = String.valueOf(activity.getBinding().etGiftId.getText());
            if (StringsKt.trim((CharSequence) giftId.element).toString().length() == 0) {
                String message = activity.getString(R.string.gift_id_empty);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.gift_id_empty)");
                activity.showMessage(message, SnackbarType.FAILED);
                return;
            }
        }

        DalrotorCaptchaFragment fragment = new DalrotorCaptchaFragment();
        fragment.assignCaptchaResult(new DalrotorCaptchaFragment.CaptchaResultListener() {
            @Override
            public void onError(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, message, 1).show();
            }

            @Override
            public void onSubmit(Captcha result) {
                Intrinsics.checkNotNullParameter(result, "result");
                GiftViewModel viewModel = activity.getViewModel();
                String code = activity.getRedeem().getRedeem_code();
                // Both calls take the same redeem code, password, gift id, captcha answer and
                // captcha key. Only the login state picks which one runs.
                if (activity.getSessionManager().isLoggedIn()) {
                    viewModel.redeemLoggedIn(code, (String) password.element, (String) giftId.element, result.getCaptcha(), result.getKey());
                } else {
                    viewModel.redeemGuest(code, (String) password.element, (String) giftId.element, result.getCaptcha(), result.getKey());
                }
            }
        });
        if (activity.getSupportFragmentManager() != null) {
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
            // Runs the show transaction immediately instead of on a later main-thread pass.
            activity.getSupportFragmentManager().executePendingTransactions();
        }

        // Back presses and outside touches cannot dismiss the captcha dialog.
        fragment.setCancelable(false);
    }

    /**
     * Click handler for the resend link, registered in onCreate. Its sendOtp result arrives
     * through handleOtpResult.
     */
    private static void onTwoStepClicked(GiftCardReciveActivity activity, View view) {
        // A new code is requested only once the cooldown has finished.
        if (activity.resendEnabled) {
            activity.getViewModel().sendOtp(activity.getRedeem().getRedeem_code());
        }
    }

    private static void handleOtpResult(GiftCardReciveActivity activity, Resource it) {
        // The spinner is on only for Loading, so Success and Error both bring the link back.
        activity.setOtpLoading(it instanceof Resource.Loading);
        if (it instanceof Resource.Success) {
            String message = activity.getString(R.string.two_factor_sent);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.two_factor_sent)");
            activity.showMessage(message, SnackbarType.SUCCESS);
            // A successful send starts a fresh two-minute cooldown, and startTimer replaces the
            // stored timer.
            activity.startTimer();
        } else if (it instanceof Resource.Error) {
            String message = JsonUtils.convertToLocale(activity, ((Resource.Error) it).getMessage());
            Intrinsics.checkNotNullExpressionValue(message, "convertToLocale(this,it.message)");
            activity.showMessage(message, SnackbarType.FAILED);
        }
    }

    /**
     * Success shows the returned lnUrl as an invoice whatever the gift type, unlike
     * handleRedeemResult.
     */
    private static void handleInvoiceResult(GiftCardReciveActivity activity, Resource it) {
        activity.setLoading(it instanceof Resource.Loading);
        if (it instanceof Resource.Success) {
            activity.showInvoice(((RedeemRecive) ((Resource.Success) it).getData()).getLnUrl());
        } else if (it instanceof Resource.Error) {
            // Server error messages pass through convertToLocale before the failure snackbar shows
            // them.
            String message = JsonUtils.convertToLocale(activity, ((Resource.Error) it).getMessage());
            Intrinsics.checkNotNullExpressionValue(message, "convertToLocale(this,it.message)");
            activity.showMessage(message, SnackbarType.FAILED);
        }
    }

    /**
     * Internal (coin) gifts show a success snackbar that links to the history screen;
     * lightning gifts show the returned invoice.
     */
    private static void handleRedeemResult(GiftCardReciveActivity activity, Resource it) {
        activity.setLoading(it instanceof Resource.Loading);
        if (it instanceof Resource.Success) {
            // The branch depends on the gift's own isInternal flag, not on anything in the
            // response.
            if (activity.getRedeem().isInternal()) {
                activity.showGoToHistorySnackbar(activity.buildSuccessMessage());
            } else {
                activity.showInvoice(((RedeemRecive) ((Resource.Success) it).getData()).getLnUrl());
            }

        } else if (it instanceof Resource.Error) {
            String message = JsonUtils.convertToLocale(activity, ((Resource.Error) it).getMessage());
            Intrinsics.checkNotNullExpressionValue(message, "convertToLocale(this,it.message)");
            activity.showMessage(message, SnackbarType.FAILED);
        }
    }

    /**
     * Run by the delayed Handler post two seconds after the first back press.
     */
    private static void resetBackPressPending(GiftCardReciveActivity activity) {
        activity.backPressPending = false;
    }

    /**
     * Called from the timer's onFinish.
     */
    public final void setResendEnabled(boolean resendEnabled) {
        this.resendEnabled = resendEnabled;
    }

    /**
     * Throws until startTimer has run, which is why onDestroy tests the field directly instead of
     * calling this.
     */
    public final CountDownTimer getCountDownTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
        }

        return timer;
    }

    public final void setCountDownTimer(CountDownTimer timer) {
        Intrinsics.checkNotNullParameter(timer, "<set-?>");
        this.countDownTimer = timer;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has stored the intent
     * extra.
     */
    public final Redeem getRedeem() {
        Redeem redeem = this.redeem;
        if (redeem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("redeem");
        }

        return redeem;
    }

    public final void setRedeem(Redeem redeem) {
        Intrinsics.checkNotNullParameter(redeem, "<set-?>");
        this.redeem = redeem;
    }

    /**
     * Throws the same exception while the field is still null.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences preferences = this.sessionManager;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        }

        return preferences;
    }

    /**
     * Builds the success message for an internal gift from the localized currency name
     * and the formatted amount.
     */
    public final String buildSuccessMessage() {
        // Lower-casing with Locale.ROOT gives convertToLocale a stable key. The amount is
        // formatted the same way as in bindViews.
        String currency = this.getRedeem().getCurrency().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(currency, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Object[] args = {
                JsonUtils.convertToLocale(this, currency),
                NumberFormatter.format(
                        Double.parseDouble(this.getRedeem().getAmount()),
                        CurrencyUtils.Companion.convert(this.getRedeem().getCurrency()),
                        ValueType.AMOUNT,
                        ViewUtilsKt.isRialCode(this.getRedeem().getCurrency())
                )
        };
        // The resource receives the localized currency name first and the formatted amount second.
        String message = this.getString(R.string.internal_success_message, args);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.inter\u2026\n             )\n        )");
        return message;
    }

    /**
     * Supplies the inflated layout binding to the base class.
     */
    @Override
    public ActivityGiftCardReciveBinding createBinding() {
        ActivityGiftCardReciveBinding binding = ActivityGiftCardReciveBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    /**
     * Hands the layout's toolbar to the base class.
     */
    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable redeemExtra = this.getIntent().getParcelableExtra("redeem");
        // A missing "redeem" extra throws NullPointerException here, before any view is bound.
        Intrinsics.checkNotNull(redeemExtra);
        Intrinsics.checkNotNullExpressionValue(redeemExtra, "intent.getParcelableExtra(\"redeem\")!!");
        this.setRedeem((Redeem) redeemExtra);

        // bindViews must come after setRedeem, because it reads the gift through getRedeem.
        this.bindViews();
        this.setupConfirmButton();
        GiftCardReciveActivity activity = this;
        // The activity is the lifecycle owner for all three observers.
        this.getViewModel().getRedeemReceiveResult().observe(activity, (it) -> {
            handleRedeemResult(activity, it);
        });
        this.getViewModel().getInvoiceResult().observe(activity, (it) -> {
            handleInvoiceResult(activity, it);
        });
        this.getViewModel().getOtpResult().observe(activity, (it) -> {
            handleOtpResult(activity, it);
        });
        this.getBinding().tvTimerTwoStep.setOnClickListener((view) -> {
            onTwoStepClicked(activity, view);
        });
        // With a mobile number, the resend cooldown starts right away, so a new code can be
        // requested only after two minutes.
        if (this.getRedeem().getMobile_provided()) {
            activity.startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer only exists once a code has been requested.
        if (this.countDownTimer != null) {
            // Cancelling stops any further ticks from writing to the binding after the activity is
            // destroyed.
            this.getCountDownTimer().cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // With an invoice shown, the first press only shows a hint and arms backPressPending for
        // two seconds; a second press inside that window leaves. For example, presses at 0 s and
        // 1.5 s leave, while presses at 0 s and 2.5 s show the hint again.
        if (invoiceShown) {
            if (backPressPending) {
                super.onBackPressed();
            } else {
                backPressPending = true;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, getString(R.string.click_back_again), 0).show();

                (new Handler()).postDelayed(() -> {
                    resetBackPressPending(this);
                }, 2000L);
            }
        } else {
            super.onBackPressed();
        }
    }

    public final GiftViewModel getViewModel() {
        // The first call creates the view model; later calls return the same instance.
        return (GiftViewModel) this.viewModel.getValue();
    }

    /**
     * Shows a snackbar of the given type on the layout root.
     */
    private void showMessage(String message, SnackbarType type) {
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, type);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * The action opens the history screen and finishes this activity, so pressing back from
     * history does not return to this gift.
     */
    private void showGoToHistorySnackbar(String message) {
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(root, SnackbarType.SNACK_WITH_ACTION);
        String actionText = this.getString(R.string.go_to_history);

        Intrinsics.checkNotNullExpressionValue(actionText, "getString(\n             \u2026  R.string.go_to_history)");
        builder.setActionText(actionText);
        builder.setActionColor(R.color.purple_app);
        builder.setClickListener(new ActionCallback() {
            @Override
            public void onAction() {
                GiftCardReciveActivity activity = GiftCardReciveActivity.this;
                Intent intent = new Intent(activity, GiftCardHistoryActivity.class);
                activity.startActivity(intent);
                GiftCardReciveActivity.this.finish();
            }
        });
        builder.setMessage(message);
        builder.build().show();
    }
}
