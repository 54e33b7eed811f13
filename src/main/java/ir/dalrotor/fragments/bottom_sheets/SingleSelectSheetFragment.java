/*
 * Shows a bottom sheet with a titled list of SingleItem rows and hands the list back when the user
 * picks an item other than the preselected one. The Factory packs the list, title and tint flag
 * into arguments. onCreate copies them into fields, builds the adapter with this fragment as click
 * listener, and records the preselected index. onCreateView inflates the binding, and
 * onActivityCreated then fills the title and attaches the adapter, so setupViews needs both to
 * have run. A result listener must be set before the first tap, because getSheetResult throws
 * while it is null.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.SingleSelectAdapter;
import ir.dalrotor.binding.SingleSelectSheetBinding;
import ir.dalrotor.callbacks.ItemClickListener3;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.models.SingleItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleSelectSheetFragment extends BottomSheetDialogFragment implements ItemClickListener3 {
    /**
     * Receives the whole item list after a new pick; set through setSheetResultListener or
     * setSheetResult.
     */
    public SheetResult sheetResult;
    /**
     * Index of the last item that arrived preselected. It stays -1 when none did, so a tap on any
     * item, the first included, reports a result.
     */
    private int selectedPosition = -1;
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Filled once in onCreate from the "list" argument; this same list object goes to the adapter
     * and to the result listener.
     */
    private final ArrayList<SingleItem> items = new ArrayList<>();
    /**
     * Copied from the "tint" argument before the adapter is built, and read only when the adapter
     * is constructed.
     */
    private boolean tint;
    public String title;
    public SingleSelectAdapter adapter;
    public SingleSelectSheetBinding binding;
    public static final SingleSelectSheetFragment.Factory factory = new SingleSelectSheetFragment.Factory((DefaultConstructorMarker) null);

    @Override
    public void onItemClick(View itemView, int position) {
        // Selecting the already selected item just closes the sheet without reporting a result
        if (position != this.selectedPosition) {
            // Clear every flag first so exactly one item ends up selected; e.g. items A
            // (selected), B, C and a tap on position 2 leave only C selected.
            Iterator<SingleItem> iterator = this.items.iterator();

            while (iterator.hasNext()) {
                iterator.next().setSelected(false);
            }

            this.items.get(position).setSelected(true);
            // The listener gets the list rather than the index, so callers must read the selected
            // flags to find the pick.
            this.getSheetResult().onResult(this.items);
        }

        // Dismissed on every tap, whether or not a result was reported.
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding exists; the title and adapter were set earlier
        // in onCreate.
        this.setupViews();
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has built the adapter.
     */
    public final SingleSelectAdapter getAdapter() {
        SingleSelectAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return adapter;
    }

    public final SingleSelectSheetBinding getBinding() {
        SingleSelectSheetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return binding;
    }

    public final ArrayList<SingleItem> getItems() {
        return this.items;
    }

    /**
     * Throws if no listener was set, which makes onItemClick fail on a new pick.
     */
    public final SheetResult getSheetResult() {
        SheetResult sheetResult = this.sheetResult;
        if (sheetResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        }

        return sheetResult;
    }

    public final String getTitle() {
        String title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments the list stays empty and the title unset, so setupViews would later
        // throw on getTitle.
        if (arguments != null) {
            ArrayList<SingleItem> items = this.getItems();
            ArrayList<SingleItem> list = arguments.getParcelableArrayList("list");
            // A missing "list" or "title" argument throws NullPointerException here, during
            // creation, rather than later.
            Intrinsics.checkNotNull(list);
            items.addAll(list);
            String title = arguments.getString("title");
            Intrinsics.checkNotNull(title);
            this.setTitle(title);
            this.setTint(arguments.getBoolean("tint"));
        }

        Context context = this.requireContext();
        ArrayList<SingleItem> items = this.items;
        boolean tint = this.tint;
        // The adapter is built after the arguments are copied, so it sees the filled list and the
        // final tint value.
        this.setAdapter(new SingleSelectAdapter(context, items, this, tint));

        // Remember the position of the preselected item
        int index = 0;
        for (SingleItem item : this.items) {
            if (item.getSelected()) {
                this.setSelectedPosition(index);
            }
            index++;
        }
    }

    public final void setupViews() {
        this.getBinding().titleText.setText(this.getTitle());
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
    }

    public final void setAdapter(SingleSelectAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(SingleSelectSheetBinding binding) {
        this.binding = binding;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SingleSelectSheetBinding binding = SingleSelectSheetBinding.inflate(inflater, container, false);
        this.setBinding(binding);
        return this.getBinding().getRoot();
    }

    public final void setSheetResult(SheetResult sheetResult) {
        this.sheetResult = sheetResult;
    }

    public final void setSheetResultListener(SheetResult sheetResult) {
        this.setSheetResult(sheetResult);
    }

    public final void setTint(boolean tint) {
        this.tint = tint;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Passes data through arguments so the list, title and tint are available again when the
     * system re-creates the fragment with its no-argument constructor.
     */
    public static final class Factory {
        private Factory() {
        }

        public final SingleSelectSheetFragment newInstance(ArrayList<SingleItem> list, String title, boolean tint) {
            SingleSelectSheetFragment fragment = new SingleSelectSheetFragment();
            Bundle args = new Bundle();
            // Keys must match those read in onCreate; putParcelableArrayList requires SingleItem
            // to be Parcelable.
            args.putParcelableArrayList("list", list);
            args.putString("title", title);
            args.putBoolean("tint", tint);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Delegates to the private constructor; only used to create the static factory field.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
