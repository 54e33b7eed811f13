/*
 * Screen that shows, or lets the user create, a payment id for depositing rials from one of the
 * user's confirmed bank accounts. onCreate asks RialDepositViewModel for existing payment ids and
 * observes two results. A successful list result replaces payments, after which loadBankAccounts
 * selects the last confirmed profile account; a successful create result appends the new payment.
 * Both paths end in updateSelectedAccountUi, which shows the payment whose iban equals the
 * selected account's full shaba, or the create-id layout when none matches. The card sheet can
 * replace selectedAccount, and the copy buttons copy whatever text showPayment last wrote.
 */
package ir.dalrotor.activities.rial_deposit.with_id;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.ValueType;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.activities.rial_deposit.RialDepositViewModel;
import ir.dalrotor.data.Resource;
import ir.dalrotor.binding.ActivityRialDepositWithIdBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.network.Payment;
import ir.dalrotor.models.network.PaymentListResponse;
import ir.dalrotor.models.network.PaymentResponse;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.BankLogos;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RialDepositWithIdActivity extends Hilt_RialDepositWithIdActivity<ActivityRialDepositWithIdBinding> {

    /**
     * Public so RialDepositWithIdActivityInjector can assign it; read through getSessionManager,
     * which throws while it is still null.
     */
    public UserPreferences sessionManager;

    /**
     * Resolves RialDepositViewModel from this activity's ViewModelStore on the first getValue
     * call; later calls return the same instance.
     */
    private final Lazy viewModel$delegate;

    /**
     * Confirmed accounts from the profile, cleared and refilled by each loadBankAccounts call.
     */
    private List<BankAccount> bankAccounts = new ArrayList<>();

    /**
     * Payments from the last successful list result plus any created since;
     * updateSelectedAccountUi searches it by iban.
     */
    private ArrayList<Payment> payments = new ArrayList<>();

    /**
     * Null until a confirmed account is loaded or the card sheet returns one; while it is null the
     * UI refresh does nothing and generating an id only shows a snackbar.
     */
    private BankAccount selectedAccount;

    public RialDepositWithIdActivity() {
        new LinkedHashMap<>();
        // The store and factory are passed as lambdas, so they are looked up only when the view
        // model is first requested, not during construction.
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RialDepositViewModel.class),
                () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory());
    }

    /**
     * Drives the screen from the payment-list result: the progress bar shows only while loading,
     * and the error panel is made visible whenever not loading.
     */
    private static final void onPaymentListChanged(RialDepositWithIdActivity activity, Resource resource) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ProgressBar progressBar = activity.getBinding().pbContent;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbContent");
        boolean isLoading = resource instanceof Resource.Loading;
        ViewUtilsKt.updateVisibility(progressBar, isLoading);

        ConstraintLayout includeRoot = activity.getBinding().includedBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(includeRoot, "binding.include.root");
        ViewUtilsKt.updateVisibility(includeRoot, !isLoading);

        // On success the error panel, just made visible above, is hidden again and the content is
        // shown. payments is cleared before the new list is added, so a retry does not duplicate
        // entries. loadBankAccounts runs last because its account matching reads payments.
        if (resource instanceof Resource.Success) {
            ViewUtilsKt.hideView(activity.getBinding().includedBinding.getRoot());
            ViewUtilsKt.setVisible(activity.getBinding().clContent);
            activity.payments.clear();
            activity.payments.addAll(((PaymentListResponse) ((Resource.Success) resource).getData()).getPaymentIds());
            activity.loadBankAccounts();
        } else if (resource instanceof Resource.Error) {
            // On error the panel stays visible with the message passed through
            // JsonUtils.convertToLocale; its retry button fetches the list again.
            ViewUtilsKt.setVisible(activity.getBinding().includedBinding.getRoot());
            activity.getBinding().includedBinding.txtFailedRequest.setText(JsonUtils.convertToLocale(activity, ((Resource.Error) resource).getMessage()));
        }
    }

    /**
     * Handles the create-id result; setLoading swaps the generate button's label for a spinner
     * while the request runs.
     */
    private static final void onPaymentResponse(RialDepositWithIdActivity activity, Resource resource) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.setLoading(resource instanceof Resource.Loading);

        if (resource instanceof Resource.Success) {
            // The new payment is appended, so the refresh that follows finds it and shows it if
            // its iban equals the selected account's full shaba.
            activity.payments.add(((PaymentResponse) ((Resource.Success) resource).getData()).getPaymentId());
            activity.updateSelectedAccountUi();
        } else if (resource instanceof Resource.Error) {
            // A failure only shows a snackbar; payments and the selection stay as they were.
            ConstraintLayout root = activity.getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            SnackbarType failed = SnackbarType.FAILED;
            String convertToLocale = JsonUtils.convertToLocale(activity, ((Resource.Error) resource).getMessage());
            Intrinsics.checkNotNullExpressionValue(convertToLocale, "convertToLocale(this, it.message)");
            ViewUtilsKt.showSnackbar(root, failed, convertToLocale);
        }
    }

    /**
     * Opens AddBankCardSheetFragment with the current selection serialized by Gson; a null
     * selection serializes to the JSON text "null".
     */
    private final void showAddBankCardSheet() {
        AddBankCardSheetFragment.Factory factory = AddBankCardSheetFragment.Companion;
        String json = new Gson().toJson(selectedAccount);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(selected_acount)");
        AddBankCardSheetFragment sheet = factory.newInstance(true, json);
        sheet.setOnResultListener(new SheetResult() {
            @Override
            public <T> void onResult(T result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Results that are not BankAccount instances are ignored; a BankAccount becomes
                // the selection and the UI is refreshed, though it is not added to bankAccounts.
                if (result instanceof BankAccount) {
                    RialDepositWithIdActivity.this.setSelectedAccount((BankAccount) result);
                    RialDepositWithIdActivity.refreshSelectedAccount(RialDepositWithIdActivity.this);
                }
            }
        });
        sheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Shows the selected account and its payment id if one exists; does nothing while
     * selectedAccount is null.
     */
    private final void updateSelectedAccountUi() {
        if (selectedAccount != null) {
            getBinding().tvBankName.setText(selectedAccount.getBank());
            getBinding().tvCardNumber.setText(selectedAccount.getshaba());
            // The logo is looked up by the bank key NumberFormatter derives from the displayed
            // shaba; with no entry, resource id 0 clears the image instead of leaving the previous
            // bank's logo.
            Integer num = BankLogos.INSTANCE.getLogos().get(NumberFormatter.getBankKey(selectedAccount.getshaba()));
            Unit logoApplied;
            if (num == null) {
                logoApplied = null;
            } else {
                getBinding().ivBank.setImageResource(num.intValue());
                logoApplied = Unit.INSTANCE;
            }
            if (logoApplied == null) {
                getBinding().ivBank.setImageResource(0);
            }

            // Show the existing payment id of this account, if there is one
            for (Payment payment : getPayments()) {
                // Matching uses getFullShaba, not the getshaba text shown above; the first match
                // wins, and the early return keeps the create-id layout hidden.
                if (payment.getIban().equals(selectedAccount.getFullShaba())) {
                    showPayment(payment);
                    return;
                }
            }

            // No payment exists for this account, so the id details are hidden and the create-id
            // layout is offered instead.
            LinearLayout layoutId = getBinding().layoutId;
            Intrinsics.checkNotNullExpressionValue(layoutId, "binding.layoutId");
            ViewUtilsKt.hideView(layoutId);
            LinearLayout layoutMakeId = getBinding().layoutMakeId;
            Intrinsics.checkNotNullExpressionValue(layoutMakeId, "binding.layoutMakeId");
            ViewUtilsKt.setVisible(layoutMakeId);
        }
    }

    /**
     * Static entry used by the card sheet's result listener to refresh the selection display.
     */
    public static final void refreshSelectedAccount(RialDepositWithIdActivity activity) {
        activity.updateSelectedAccountUi();
    }

    /**
     * Each copy handler copies the text currently shown in its TextView, as filled by showPayment.
     */
    private static final void onCopyAccountNumberClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewUtilsKt.copyToClipboard(activity, activity.getBinding().tvDestAccount.getText().toString());
    }

    private static final void onCopyIbanClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewUtilsKt.copyToClipboard(activity, activity.getBinding().tvDestSheba.getText().toString());
    }

    private static final void onAccountCardClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showAddBankCardSheet();
    }

    private static final void onAddCardClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showAddBankCardSheet();
    }

    /**
     * Fetches the list again; the result comes back through onPaymentListChanged, which replaces
     * payments and reselects the last confirmed account.
     */
    private static final void onRetryClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().fetchPaymentIds();
    }

    /**
     * Requests a new payment id for the selected account's full shaba; without a selection it
     * shows the first_add_new_acount message in a snackbar.
     */
    private static final void onGenerateIdClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.selectedAccount != null) {
            String fullShaba = activity.selectedAccount.getFullShaba();
            Intrinsics.checkNotNullExpressionValue(fullShaba, "it.fullShaba");
            activity.getViewModel().createPaymentId(fullShaba);
        } else {
            ConstraintLayout root = activity.getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            SnackbarType failed = SnackbarType.FAILED;
            String string = activity.getString(R.string.first_add_new_acount);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.first_add_new_acount)");
            ViewUtilsKt.showSnackbar(root, failed, string);
        }
    }

    private static final void onCopyPaymentIdClick(RialDepositWithIdActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewUtilsKt.copyToClipboard(activity, activity.getBinding().tvPaymentId.getText().toString());
    }

    @Override
    public ActivityRialDepositWithIdBinding createBinding() {
        ActivityRialDepositWithIdBinding inflate = ActivityRialDepositWithIdBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Returns the live list, not a copy, so callers see later appends.
     */
    public final ArrayList<Payment> getPayments() {
        return payments;
    }

    /**
     * Throws an uninitialized-property exception if sessionManager has not been assigned yet.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final RialDepositViewModel getViewModel() {
        return (RialDepositViewModel) viewModel$delegate.getValue();
    }

    /**
     * Rebuilds bankAccounts from the profile held by App.getInstance()'s preferences rather than
     * from the injected sessionManager, and switches which account controls are visible.
     */
    public final void loadBankAccounts() {
        bankAccounts.clear();
        List<BankAccount> accounts = bankAccounts;
        Iterable<BankAccount> bank_accounts = App.getInstance().getUserPreferences().getProfile().getBankAccounts();
        Intrinsics.checkNotNullExpressionValue(bank_accounts, "get().sessionManager.userProfile.bankAccounts");

        // Keep only the confirmed accounts; the last one gets selected
        Collection<BankAccount> destination = new ArrayList<>();
        for (BankAccount account : bank_accounts) {
            boolean isConfirmed;
            // Null entries and unconfirmed accounts are dropped; a null confirmed flag fails the
            // not-null check and throws.
            if (account != null) {
                Boolean confirmed = account.getConfirmed();
                Intrinsics.checkNotNullExpressionValue(confirmed, "it.confirmed");
                if (confirmed) {
                    isConfirmed = true;
                } else {
                    isConfirmed = false;
                }
            } else {
                isConfirmed = false;
            }

            if (isConfirmed) {
                destination.add(account);
            }
        }
        accounts.addAll(destination);

        // With no confirmed account only the add-account button is shown; selectedAccount keeps
        // whatever value it had.
        if (bankAccounts.isEmpty()) {
            MaterialButton btnAddAcount = getBinding().btnAddAccount;
            Intrinsics.checkNotNullExpressionValue(btnAddAcount, "binding.btnAddAcount");
            ViewUtilsKt.setVisible(btnAddAcount);
            MaterialCardView cardSelectAcount = getBinding().cardSelectAccount;
            Intrinsics.checkNotNullExpressionValue(cardSelectAcount, "binding.cardSelectAcount");
            ViewUtilsKt.hideView(cardSelectAcount);
            LinearLayout layoutId = getBinding().layoutId;
            Intrinsics.checkNotNullExpressionValue(layoutId, "binding.layoutId");
            ViewUtilsKt.hideView(layoutId);
        } else {
            MaterialButton btnAddAcount = getBinding().btnAddAccount;
            Intrinsics.checkNotNullExpressionValue(btnAddAcount, "binding.btnAddAcount");
            ViewUtilsKt.hideView(btnAddAcount);
            MaterialCardView cardSelectAcount = getBinding().cardSelectAccount;
            Intrinsics.checkNotNullExpressionValue(cardSelectAcount, "binding.cardSelectAcount");
            ViewUtilsKt.setVisible(cardSelectAcount);
            // The last confirmed account becomes the selection, replacing any pick from the card
            // sheet. Example: a profile of [A confirmed, B unconfirmed, C confirmed] gives
            // bankAccounts [A, C] and selects C.
            selectedAccount = (BankAccount) bankAccounts.get(bankAccounts.size() - 1);

            updateSelectedAccountUi();
        }
    }

    /**
     * Only stores the account; callers refresh the UI themselves, as the sheet listener does with
     * refreshSelectedAccount.
     */
    public final void setSelectedAccount(BankAccount account) {
        selectedAccount = account;
    }

    public final void setLoading(boolean loading) {
        // The button label is cleared while the spinner shows and is restored to make_deposit_id
        // afterwards.
        if (loading) {
            ProgressBar progressGenerateId = getBinding().progressGenerateId;
            Intrinsics.checkNotNullExpressionValue(progressGenerateId, "binding.progressGenerateId");
            ViewUtilsKt.setVisible(progressGenerateId);
            getBinding().btnGenerateId.setText("");
        } else {
            ProgressBar progressGenerateId = getBinding().progressGenerateId;
            Intrinsics.checkNotNullExpressionValue(progressGenerateId, "binding.progressGenerateId");
            ViewUtilsKt.hideView(progressGenerateId);
            getBinding().btnGenerateId.setText(getString(R.string.make_deposit_id));
        }

    }

    /**
     * Fills the payment-id layout from a payment and switches the screen from the create-id layout
     * to it.
     */
    public final void showPayment(Payment payment) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        // The card logo is keyed by the destination iban; a missing entry clears it with resource
        // 0.
        Integer num = BankLogos.INSTANCE.getLogos().get(NumberFormatter.getBankKey(payment.getDestinationIban()));
        Unit logoApplied;
        if (num == null) {
            logoApplied = null;
        } else {
            getBinding().ivCard.setImageResource(num.intValue());
            logoApplied = Unit.INSTANCE;
        }
        if (logoApplied == null) {
            getBinding().ivCard.setImageResource(0);
        }
        LinearLayout layoutMakeId = getBinding().layoutMakeId;
        Intrinsics.checkNotNullExpressionValue(layoutMakeId, "binding.layoutMakeId");
        ViewUtilsKt.hideView(layoutMakeId);
        LinearLayout layoutId = getBinding().layoutId;
        Intrinsics.checkNotNullExpressionValue(layoutId, "binding.layoutId");
        ViewUtilsKt.setVisible(layoutId);
        getBinding().tvPaymentId.setText(payment.getPaymentId());
        getBinding().tvDestSheba.setText(payment.getDestinationIban());
        getBinding().tvDestAccount.setText(payment.getDestinationAccountNumber());
        getBinding().tvBankDest.setText(payment.getDestinationBank());
        getBinding().tvDestName.setText(payment.getDestinationOwnerName());

        // A fee string that parses to 0 shows no_fee; a non-numeric string makes parseDouble
        // throw.
        boolean byPass = Double.parseDouble(getSessionManager().getJibitPipFee()) == 0;
        if (byPass) {
            getBinding().tvFee.setText(getString(R.string.no_fee));
        } else {
            // Otherwise the fee is multiplied by 1,000,000 and formatted as an amount with the
            // "IRT" currency format, e.g. "0.5" gives 500000.0 before formatting.
            double feeInRial = 1000000 * Double.parseDouble(getSessionManager().getJibitPipFee());
            getBinding().tvFee.setText(getString(R.string.fee_pip,
                    NumberFormatter.formatNumber(feeInRial, CurrencyUtils.INSTANCE.getCurrencyFormat("IRT"), ValueType.AMOUNT, false)
            ));
        }
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    /**
     * super.onCreate runs first, then the click listeners are set, then the list is requested; the
     * two observers are tied to this activity's lifecycle and pass results to the static handlers.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupToolbar();

        setupClickListeners();

        getViewModel().fetchPaymentIds();

        RialDepositWithIdActivity activity = this;
        getViewModel().getPaymentIdsResult().observe(this, resource -> onPaymentListChanged(activity, (Resource) resource));

        getViewModel().getCreatePaymentIdResult().observe(this, resource -> onPaymentResponse(activity, (Resource) resource));

    }

    /**
     * The account card and the add-account button both open the same card sheet; the three copy
     * icons copy the payment id, the destination account number and the destination shaba.
     */
    public final void setupClickListeners() {
        getBinding().cardSelectAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onAccountCardClick(RialDepositWithIdActivity.this, view);
            }
        });

        getBinding().btnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onAddCardClick(RialDepositWithIdActivity.this, view);
            }
        });

        getBinding().includedBinding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onRetryClick(RialDepositWithIdActivity.this, view);
            }
        });

        getBinding().btnGenerateId.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onGenerateIdClick(RialDepositWithIdActivity.this, view);
            }
        });

        getBinding().ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onCopyPaymentIdClick(RialDepositWithIdActivity.this, view);
            }
        });

        getBinding().ivCopyDestAcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onCopyAccountNumberClick(RialDepositWithIdActivity.this, view);
            }
        });

        getBinding().ivCopyDestSheba.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RialDepositWithIdActivity.onCopyIbanClick(RialDepositWithIdActivity.this, view);
            }
        });
    }

}
