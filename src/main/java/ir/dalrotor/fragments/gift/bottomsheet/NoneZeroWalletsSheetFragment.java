/*
 * Shows a fully expanded bottom sheet listing every wallet whose currency is not "rls" and lets
 * the user pick one for the gift. Wallets come from a fragment-scoped WalletViewModel whose list
 * LiveData is observed for the lifetime of the view. Each update is filtered, copied into the
 * wallets list and handed to the WalletAdapter, or the list is swapped for the groupNull empty
 * view. Picking a wallet navigates with NoneZeroWalletsDirections, writes the upper-cased currency
 * and the active balance into the activity-scoped GiftViewModel, and dismisses the sheet.
 * onViewCreated must build the adapter before observeWallets runs, because the observer uses it.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.NoneZeroWalletsSheetBinding;
import ir.dalrotor.adapters.WalletAdapter;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NoneZeroWalletsSheetFragment extends BottomSheetDialogFragment {
    private NoneZeroWalletsSheetBinding binding;

    private WalletAdapter adapter;
    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this fragment, unlike
     * GiftViewModel, which lives in the activity's store.
     */
    private WalletViewModel walletViewModel;
    /**
     * Reused across updates: it is cleared and refilled in place rather than replaced.
     */
    private final ArrayList<Wallet> wallets = new ArrayList();

    /**
     * Resolved lazily from the activity's store and factory, so the currency and balance written
     * on a wallet click are shared with the activity's other fragments. The first access must come
     * after attach.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }


    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }


    private final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    private final NoneZeroWalletsSheetBinding getBinding() {
        NoneZeroWalletsSheetBinding noneZeroWalletsSheetBinding = this.binding;
        Intrinsics.checkNotNull(noneZeroWalletsSheetBinding);
        return noneZeroWalletsSheetBinding;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height instead of in
        // its collapsed state.
        bottomSheetDialog.getBehavior().setState(3);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = NoneZeroWalletsSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Created here rather than when the fragment is constructed, because ViewModelProviders.of
        // needs the fragment attached to an activity.
        this.walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // On a click, the wallet's currency and active balance go into the shared GiftViewModel
        // after navigation. For example, currency "usd" is stored as "USD".
        this.adapter = new WalletAdapter(requireContext, new WalletAdapter.OnWalletClickListener() {
            @Override
            public void onWalletClick(Wallet wallet) {
                Intrinsics.checkNotNullParameter(wallet, "wallet");
                FragmentKt.findNavController(NoneZeroWalletsSheetFragment.this).navigate(NoneZeroWalletsDirections.Companion.action());
                GiftViewModel giftViewModel = NoneZeroWalletsSheetFragment.this.getViewModel();
                // Locale.ROOT keeps the upper-casing independent of the device language.
                String upperCase = wallet.getCurrency().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                giftViewModel.setCurrency(upperCase);
                NoneZeroWalletsSheetFragment.this.getViewModel().setBalance(String.valueOf(wallet.getActiveBalance()));
                NoneZeroWalletsSheetFragment.this.dismiss();
            }
        });
        RecyclerView recyclerView = getBinding().list;
        WalletAdapter walletAdapter = this.adapter;
        WalletAdapter walletAdapter2 = null;
        // adapter was assigned just above, so this always takes the non-null branch here.
        if (walletAdapter != null) {
            walletAdapter2 = walletAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(walletAdapter2);
        // Must follow the adapter assignment, because onWalletsChanged passes the filtered list to
        // the adapter.
        observeWallets();
    }


    private final void observeWallets() {
        WalletViewModel walletViewModel2 = this.walletViewModel;
        if (walletViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletVM");
            walletViewModel2 = null;
        }
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // onWalletsChanged does not run after binding has been cleared.
        walletViewModel2.getWalletList().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                NoneZeroWalletsSheetFragment.onWalletsChanged(NoneZeroWalletsSheetFragment.this, (List)obj);
            }
        });
    }

    // Shows only non-rial wallets, or the empty state when there are none.
    private static final void onWalletsChanged(NoneZeroWalletsSheetFragment this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null emission from the LiveData fails this check.
        Intrinsics.checkNotNullExpressionValue(list, "wallets");
        Iterable<Wallet> allWallets = list;
        WalletAdapter walletAdapter = null;
        Collection nonRialWallets = new ArrayList();
        for (Wallet wallet : allWallets) {
            // Exact, case-sensitive match: a currency of "rls" is dropped, while "RLS" would be
            // kept. This first pass only decides whether anything is left to show.
            if (!wallet.getCurrency().equals("rls")) {
                nonRialWallets.add(wallet);
            }
        }
        // Example: [rls] or an empty list hides the list and shows groupNull. It returns before
        // wallets or the adapter are touched, so the adapter keeps what it last received.
        if (((List) nonRialWallets).isEmpty()) {
            RecyclerView recyclerView = this$0.getBinding().list;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
            // 8 is View.GONE and 0 is View.VISIBLE; the list and groupNull are always set opposite
            // to each other.
            recyclerView.setVisibility(8);
            View group = this$0.getBinding().groupNull;
            Intrinsics.checkNotNullExpressionValue(group, "binding.groupNull");
            group.setVisibility(0);
            return;
        }
        RecyclerView recyclerView2 = this$0.getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.list");
        recyclerView2.setVisibility(0);
        View group2 = this$0.getBinding().groupNull;
        Intrinsics.checkNotNullExpressionValue(group2, "binding.groupNull");
        group2.setVisibility(8);
        // Applies the same filter again to refill wallets. For example, [rls, usd, btc] leaves
        // [usd, btc] in their original order.
        this$0.wallets.clear();
        ArrayList arrayList = this$0.wallets;
        Iterable<Wallet> allWallets2 = list;
        Collection nonRialWallets2 = new ArrayList();
        for (Wallet wallet2 : allWallets2) {
            if (!wallet2.getCurrency().equals("rls")) {
                nonRialWallets2.add(wallet2);
            }
        }
        arrayList.addAll((List) nonRialWallets2);
        WalletAdapter walletAdapter2 = this$0.adapter;
        if (walletAdapter2 != null) {
            walletAdapter = walletAdapter2;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        walletAdapter.setWallets(this$0.wallets);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
