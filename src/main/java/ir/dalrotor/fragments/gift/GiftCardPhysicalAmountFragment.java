/*
 * Takes the gift card amount stored in the activity-scoped GiftViewModel, shows it in amountField
 * and checks it against the rls wallet balance before moving on. onViewCreated reads the amount,
 * formats it into the field and starts observing the wallet, whose updates land in activeBalance.
 * Tapping the field opens the price list; tapping continue either shows an error snackbar or
 * navigates to the card design step and records the currency as rls. The gift model is shared
 * through the activity, while the wallet model is resolved through the owner that OwnerProducer
 * returns.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.binding.GiftCardPhysicalAmountBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class GiftCardPhysicalAmountFragment extends Hilt_GiftCardPhysicalAmountFragment {

    /**
     * Starts at 1000000 and is replaced in onViewCreated only when the gift info carries an amount
     * string, so without one this value is shown and checked against the balance.
     */
    private long amount = 1000000L;
    /**
     * Resolved on the first getValue call; both the store and the factory come from the object
     * OwnerProducer returns, with this fragment's default factory as fallback.
     */
    private final Lazy viewModel;

    /**
     * Kept in the activity's ViewModelStore, so it is the same instance other fragments of this
     * activity get; the amount read here and the currency written on continue pass through it.
     */
    private final Lazy giftViewModel;
    /**
     * Active rls balance from the latest non-null wallet; it stays 0.0 until one arrives, so until
     * then every positive amount fails the continue check.
     */
    private double activeBalance;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public GiftCardPhysicalAmountFragment() {
        OwnerProducer objectCreater = new OwnerProducer(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                new OwnerViewModelStoreProvider(objectCreater), new OwnerFactoryProvider(objectCreater, this));
        this.giftViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(GiftViewModel.class),
                new ActivityViewModelStoreProvider(this),
                new ActivityFactoryProvider(this)
        );
    }

    public final WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModel.getValue();
    }

    public final GiftViewModel getGiftViewModel() {
        return (GiftViewModel) this.giftViewModel.getValue();
    }

    /**
     * Inflates the binding and returns its root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        GiftCardPhysicalAmountBinding hash = GiftCardPhysicalAmountBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(hash, "inflate(inflater, container, false)");
        setBinding(hash);
        ConstraintLayout binding = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(binding, "binding.root");
        return binding;
    }

    /**
     * Shows the amount chosen before and observes the rls wallet balance.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String amountText = getGiftViewModel().getGiftInfo().getAmount();
        if (amountText != null) {
            // Long.parseLong accepts only a plain integer string, so a value such as "1,000" or
            // "12.5" throws NumberFormatException out of onViewCreated.
            setAmount(Long.parseLong(amountText));
        }
        getGiftViewModel().getGiftInfo().getRedeem_type();
        getGiftViewModel().getGiftInfo().getGift_type();

        // Written only for a positive amount: "###,###" groups by thousands with the default
        // locale's separator, so 1000000 becomes "1,000,000" in an English locale, followed by a
        // space and the toman label.
        if (amount > 0) {
            getBinding().amountField.setText(new DecimalFormat("###,###").format(amount));
            getBinding().amountField.append(" ");
            getBinding().amountField.append(getString(R.string.toman));
        }

        // Tied to the view lifecycle owner, so updates stop after onDestroyView and a fresh
        // observer is added when the view is recreated.
        getViewModel().getWalletByCurrency("rls").observe(getViewLifecycleOwner(), wallet -> updateBalance(this, wallet));

        getBinding().amountField.setOnClickListener(view1 -> onAmountClick(this, view1));

        getBinding().continueButton.setOnClickListener(view1 -> onContinueClick(this, view1));
    }

    /**
     * A null wallet calls loadDeposits and leaves activeBalance at its last value; a non-null
     * wallet overwrites it with the active balance as a double.
     */
    private static final void updateBalance(GiftCardPhysicalAmountFragment gPhysicalAmountFragment, Wallet wallet) {
        Intrinsics.checkNotNullParameter(gPhysicalAmountFragment, "this$0");
        if (wallet != null) {
            Number activeBalance2 = wallet.getActiveBalance();
            Intrinsics.checkNotNullExpressionValue(activeBalance2, "it.activeBalance");
            gPhysicalAmountFragment.activeBalance = activeBalance2.doubleValue();
            return;
        }

        gPhysicalAmountFragment.getViewModel().loadDeposits();
    }

    private static final void onAmountClick(GiftCardPhysicalAmountFragment giftCardPhysicalAmountFragment, View view) {
        Intrinsics.checkNotNullParameter(giftCardPhysicalAmountFragment, "this$0");
        /**
         *  Navigates to the price list only while this destination is the current one
         */
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(giftCardPhysicalAmountFragment);
        NavDestination currentDestination = navController.getCurrentDestination();
        // Once the first navigate call has changed the current destination, later taps fail this
        // check, so a quick double tap navigates only once.
        if (currentDestination != null && currentDestination.getId() == R.id.giftCardPhysicalAmount) {
            navController.navigate(GiftCardAmountDirections.Companion.actionGiftCardAmountToGiftPriceList());
        }
    }

    private static final void onContinueClick(GiftCardPhysicalAmountFragment giftCardPhysicalAmountFragment, View view) {
        Intrinsics.checkNotNullParameter(giftCardPhysicalAmountFragment, "this$0");
        // Field text is checked first, then the balance; onViewCreated writes the field only when
        // amount is positive.
        if (giftCardPhysicalAmountFragment.getBinding().amountField.getText().toString().length() == 0) {
            String message = giftCardPhysicalAmountFragment.getString(R.string.select_one_of_price);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.select_one_of_price)");
            giftCardPhysicalAmountFragment.showSnackbar(message, SnackbarType.FAILED);

        } else if (giftCardPhysicalAmountFragment.amount > giftCardPhysicalAmountFragment.activeBalance) {
            String message = giftCardPhysicalAmountFragment.getString(R.string.low_balance);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.low_balance)");
            giftCardPhysicalAmountFragment.showSnackbar(message, SnackbarType.FAILED);

        } else {
            // Reached only when amount is at most activeBalance; the long is widened to double, so
            // 1000000 passes against 1000000.0 but fails against 999999.5.
            NavDirections action = GiftCardAmountDirections.Companion.actionGiftCardAmountToGiftCardDesign();
            androidx.navigation.fragment.NavHostFragment.findNavController(giftCardPhysicalAmountFragment).navigate(action);
            // Written into the shared GiftViewModel after navigate has been called.
            giftCardPhysicalAmountFragment.getGiftViewModel().setCurrency("rls");
        }
    }

    public final void setAmount(long j) {
        this.amount = j;
    }

    private final void showSnackbar(String str, SnackbarType status) {
        // Anchors the snackbar on the activity's android.R.id.content root rather than on this
        // fragment's view.
        View findViewById = requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "requireActivity().findVi\u2026yId(android.R.id.content)");
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(findViewById, status);
        builder.setMessage(str);
        builder.build().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * The binding of component;
     * This binding is initialized on onCreateView method.
     */
    public GiftCardPhysicalAmountBinding binding;

    /**
     * Set binding to fragment;
     * @param giftCardPhysicalAmountBinding requires NON null binding
     **/
    public final void setBinding(GiftCardPhysicalAmountBinding giftCardPhysicalAmountBinding) {
        Intrinsics.checkNotNullParameter(giftCardPhysicalAmountBinding, "<set-?>");
        binding = giftCardPhysicalAmountBinding;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView sets the field; nothing
     * clears it, so later calls return the last inflated binding.
     */
    public final GiftCardPhysicalAmountBinding getBinding() {
        GiftCardPhysicalAmountBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
