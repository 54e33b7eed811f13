/*
 * Shows a bottom sheet of five fixed gift amounts, from 100,000 to 2,000,000, as radio buttons and
 * records the pick in a GiftViewModel shared with the host activity. onViewCreated first checks
 * the button that matches the amount already held in the view model, and only then attaches a
 * change listener. onAmountChecked maps the checked button to its amount, navigates with
 * GiftPriceListDirections, writes the amount back as a decimal string and dismisses the sheet. The
 * view binding exists only between onCreateView and onDestroyView, so every binding access must
 * fall inside that window.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.GiftPriceListSheetBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GiftPriceListSheetFragment extends BottomSheetDialogFragment {
    private GiftPriceListSheetBinding binding;
    /**
     * Starts at 0, which matches no preset, so no button is checked until the view model or a
     * click supplies a value.
     */
    private long selectedAmount;

    /**
     * Resolved on the first getViewModel call from the activity's ViewModelStore and factory, so
     * fragments of the same activity that do the same see one GiftViewModel. Calling it before the
     * fragment is attached fails inside requireActivity.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the activity's store rather than the fragment's, which keeps the view model and its
     * stored amount alive after this sheet is dismissed.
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
     * Returns the activity's default factory, which is used to build the GiftViewModel only when
     * the activity's store does not yet hold one.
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
     * binding is null before onCreateView and after onDestroyView, so this throws if it is called
     * outside that window.
     */
    private final GiftPriceListSheetBinding getBinding() {
        GiftPriceListSheetBinding giftPriceListSheetBinding = this.binding;
        Intrinsics.checkNotNull(giftPriceListSheetBinding);
        return giftPriceListSheetBinding;
    }

    public final void setSelectedAmount(long j) {
        this.selectedAmount = j;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = GiftPriceListSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the inflated views; any getBinding call after this point fails.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A stored string such as "500000" becomes 500000L and checks rb500k. A value outside the
        // five presets leaves every button unchecked, and a non-numeric string makes parseLong
        // throw NumberFormatException.
        String amount = getViewModel().getGiftInfo().getAmount();
        if (amount != null) {
            setSelectedAmount(Long.parseLong(amount));
        }
        long j = this.selectedAmount;
        if (j == 100000) {
            getBinding().rb100k.setChecked(true);
        } else if (j == 200000) {
            getBinding().rb200k.setChecked(true);
        } else if (j == 500000) {
            getBinding().rb500k.setChecked(true);
        } else if (j == 1000000) {
            getBinding().rb1m.setChecked(true);
        } else if (j == 2000000) {
            getBinding().rb2m.setChecked(true);
        }
        // The listener is attached only after the pre-check, so restoring the earlier selection
        // does not trigger navigation and dismissal.
        getBinding().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                GiftPriceListSheetFragment.onAmountChecked(GiftPriceListSheetFragment.this, radioGroup, i);
            }
        });
    }

    /**
     * An id that matches none of the five buttons keeps the previous selectedAmount. Example:
     * checking rb1m sets 1000000, and "1000000" is then stored in the view model.
     */
    private static final void onAmountChecked(GiftPriceListSheetFragment this$0, RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (i == this$0.getBinding().rb100k.getId()) {
            this$0.selectedAmount = 100000;
        } else if (i == this$0.getBinding().rb200k.getId()) {
            this$0.selectedAmount = 200000;
        } else if (i == this$0.getBinding().rb500k.getId()) {
            this$0.selectedAmount = 500000;
        } else if (i == this$0.getBinding().rb1m.getId()) {
            this$0.selectedAmount = 1000000;
        } else if (i == this$0.getBinding().rb2m.getId()) {
            this$0.selectedAmount = 2000000;
        }
        NavDirections action = GiftPriceListDirections.Companion.action();
        FragmentKt.findNavController(this$0).navigate(action);
        // Runs after navigate returns. Because the view model is scoped to the activity, the
        // stored amount is still readable by other fragments after dismiss closes this sheet.
        this$0.getViewModel().setAmount(String.valueOf(this$0.selectedAmount));
        this$0.dismiss();
    }


    public void clearViewCache() {
        this.viewCache.clear();
    }
}
