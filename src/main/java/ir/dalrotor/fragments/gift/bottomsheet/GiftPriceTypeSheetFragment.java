/*
 * Shows a bottom sheet with two gift-kind choices and routes each one. Tapping notIssuable shows a
 * failure snackbar with a fixed string resource and dismisses the sheet without changing any
 * state. Tapping internalGift navigates with GiftPriceTypeDirections and then writes a currency
 * and the gift type "internal" into a GiftViewModel shared with the host activity. The view
 * binding is valid only between onCreateView and onDestroyView, and onViewCreated attaches both
 * click listeners.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.GiftPriceTypeSheetBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.utils.CustomSnackbar;
import ir.dalrotor.utils.SnackbarType;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GiftPriceTypeSheetFragment extends BottomSheetDialogFragment {
    private GiftPriceTypeSheetBinding binding;

    /**
     * Looked up lazily from the activity's ViewModelStore and default factory, so writes made here
     * land in the same GiftViewModel that other fragments of that activity read. The first access
     * must come after attach, because requireActivity throws otherwise.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the activity's store rather than this fragment's, which keeps the view model alive
     * after the sheet is dismissed.
     */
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


    /**
     * Returns the activity's default factory, which builds the view model only when the activity's
     * store does not already hold one.
     */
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


    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    /**
     * binding is null before onCreateView and after onDestroyView, so this throws if it is used
     * outside that window.
     */
    private final GiftPriceTypeSheetBinding getBinding() {
        GiftPriceTypeSheetBinding giftPriceTypeSheetBinding = this.binding;
        Intrinsics.checkNotNull(giftPriceTypeSheetBinding);
        return giftPriceTypeSheetBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = GiftPriceTypeSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the inflated views; any later getBinding call fails.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getViewModel().getGiftInfo().getGift_type();
        getBinding().notIssuable.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GiftPriceTypeSheetFragment.onNotIssuableClicked(GiftPriceTypeSheetFragment.this, view);
            }
        });
        getBinding().internalGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GiftPriceTypeSheetFragment.onInternalGiftClicked(GiftPriceTypeSheetFragment.this, view);
            }
        });
    }

    /**
     * Writes nothing to the view model, so whatever gift type and currency were stored before stay
     * in place after the sheet closes.
     */
    private static final void onNotIssuableClicked(GiftPriceTypeSheetFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = this$0.getString(R.string.fixed_rial_value_gift_not_issuable);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fixed…_value_gift_not_issuable)");
        this$0.showError(string);
        this$0.dismiss();
    }

    /**
     * Unlike onNotIssuableClicked, no dismiss call follows here, and both view-model writes run
     * after navigate returns.
     */
    private static final void onInternalGiftClicked(GiftPriceTypeSheetFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavDirections action = GiftPriceTypeDirections.Companion.action();
        FragmentKt.findNavController(this$0).navigate(action);
        // Overwrites any currency stored earlier in the shared view model before the gift type is
        // set.
        this$0.getViewModel().setCurrency("");
        this$0.getViewModel().setGiftType("internal");
    }


    /**
     * The snackbar is anchored to the activity's R.id.content view rather than to the sheet's own
     * view. It therefore belongs to the activity layout, which remains after dismiss removes the
     * sheet.
     */
    private final void showError(String str) {
        // If the activity has no view with this id, the null check on the next line throws.
        View findViewById = requireActivity().findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "requireActivity().findViewById(R.id.content)");
        CustomSnackbar build = new CustomSnackbar.Builder(findViewById, SnackbarType.FAILED).setMessage(str).build();
        build.show();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
