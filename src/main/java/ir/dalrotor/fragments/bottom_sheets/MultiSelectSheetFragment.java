/*
 * Lets the user tick any number of entries from a parcelable list and hands the list back through
 * a SheetResult. Companion.newInstance puts the list and a title into the arguments. onCreate
 * copies them into items and builds the adapter, onCreateView inflates the binding, and
 * onActivityCreated then fills in the title and attaches the adapter before wiring the buttons.
 * Each row tap flips one item's selected flag. Confirm passes items to sheetResult, which must be
 * set through initSheetResult or setSheetResult before confirm is pressed.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.MultiSelectAdapter;
import ir.dalrotor.binding.MultiSelectSheetBinding;
import ir.dalrotor.callbacks.ItemClickListener3;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.models.MultiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiSelectSheetFragment extends BottomSheetDialogFragment implements ItemClickListener3 {
    /**
     * Holder for the static factory; newInstance is how the arguments get their list and title.
     */
    public static final Companion Companion = new Companion();
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public MultiSelectAdapter adapter;
    public MultiSelectSheetBinding binding;
    /**
     * Filled in onCreate from the arguments and toggled in place by onItemClick; confirm delivers
     * this same instance.
     */
    private final ArrayList<MultiItem> items = new ArrayList<>();
    public SheetResult sheetResult;
    public String title;

    @Override
    public void onItemClick(View view, int i) {
        // Flips the flag at the tapped position only. For example, an unselected item at index 2
        // becomes selected, and tapping it again clears it. i must be a valid index into items.
        this.items.get(i).setSelected(!this.items.get(i).getSelected());
        // Redraws only that row, so its checked state follows the new flag.
        getAdapter().notifyItemChanged(i);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both calls rely on onCreate having made the adapter and onCreateView having set the
        // binding, which the lifecycle has done by this point.
        bindViews();
        bindClickListeners();
    }

    public final MultiSelectAdapter getAdapter() {
        return adapter;
    }

    public final MultiSelectSheetBinding getBinding() {
        return binding;
    }

    public final ArrayList<MultiItem> getItems() {
        return items;
    }

    public final SheetResult getSheetResult() {
        return sheetResult;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Requires a list under "list", since addAll throws on a null list. A missing title
            // leaves title null.
            getItems().addAll(arguments.getParcelableArrayList("list"));
            String string = arguments.getString("title");
            setTitle(string);
        }
        Context context = requireContext();
        // The adapter is created even when there are no arguments; in that case it starts with an
        // empty list.
        setAdapter(new MultiSelectAdapter(context, this.items, this));
    }

    public final void bindClickListeners() {
        getBinding().btnCancel.setOnClickListener(view -> onCancelClick(MultiSelectSheetFragment.this, view));
        getBinding().btnConfirm.setOnClickListener(view -> onConfirmClick(MultiSelectSheetFragment.this, view));
    }

    public final void bindViews() {
        getBinding().tvTitle.setText(getTitle());
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MultiSelectSheetBinding newBinding = MultiSelectSheetBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(newBinding);
        return getBinding().getRoot();
    }

    public final void setAdapter(MultiSelectAdapter multiSelectAdapter) {
        adapter = multiSelectAdapter;
    }

    public final void setBinding(MultiSelectSheetBinding multiSelectSheetBinding) {
        binding = multiSelectSheetBinding;
    }

    public final void setSheetResult(SheetResult sheetResult2) {
        sheetResult = sheetResult2;
    }

    public final void setTitle(String str) {
        title = str;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private static final void onCancelClick(MultiSelectSheetFragment multiSelectSheetFragment, View view) {
        multiSelectSheetFragment.dismiss();
    }

    private static final void onConfirmClick(MultiSelectSheetFragment multiSelectSheetFragment, View view) {
        // The whole list is passed, selected and unselected alike, so the receiver must check each
        // item's selected flag.
        multiSelectSheetFragment.getSheetResult().onResult(multiSelectSheetFragment.items);
        multiSelectSheetFragment.dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Packs the list and title into arguments, to be read back by onCreate.
         */
        public final MultiSelectSheetFragment newInstance(ArrayList<MultiItem> arrayList, String str) {
            MultiSelectSheetFragment multiSelectSheetFragment = new MultiSelectSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", arrayList);
            bundle.putString("title", str);
            multiSelectSheetFragment.setArguments(bundle);
            return multiSelectSheetFragment;
        }
    }

    public final void initSheetResult(SheetResult sheetResult2) {
        setSheetResult(sheetResult2);
    }
}
