/*
 * Shows a vertical list of markets for one currency. onCreateView inflates the binding, sets up
 * the RecyclerView with an empty adapter, reads the currency argument, gets a view model scoped to
 * this fragment and subscribes to its markets. Each emission replaces the adapter's items.
 * setupRecyclerView needs the binding, and observeMarkets needs the adapter, the viewModel and the
 * currency, which is why onCreateView follows this order.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.adapters.SelectMarketAdapter;
import ir.dalrotor.databinding.SelectMarketListBinding;
import ir.dalrotor.viewmodel.SelectMarketViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class SelectMarketListFragment extends Fragment {

    private SelectMarketListBinding binding;
    private SelectMarketAdapter adapter;
    private SelectMarketViewModel viewModel;
    private String currency;

    private void setupRecyclerView() {
        // The adapter starts with an empty list and is filled later through setItems from the
        // observer.
        adapter = new SelectMarketAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setVerticalScrollBarEnabled(false);
        // requireNonNull throws here if getActivity returns null.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL);
        // Replaces the decoration's default drawable with the app's divider drawable.
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void observeMarkets() {
        // The observer is tied to the fragment's own lifecycle and passes each emitted list
        // straight to the adapter. The string Dalrotor is passed unchanged as the second argument.
        viewModel.getMarkets(currency, "Dalrotor").observe(this, markets -> adapter.setItems(markets));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SelectMarketListBinding.inflate(inflater, container, false);
        FrameLayout mainLayout = binding.getRoot();
        setupRecyclerView();
        // If the currency key is absent, rls is used. getArguments must not be null here, or this
        // line throws a NullPointerException. The currency is read before observeMarkets, which
        // uses it.
        currency = this.getArguments().getString("currency", "rls");

        viewModel = new ViewModelProvider(this).get(SelectMarketViewModel.class);
        observeMarkets();
        return mainLayout;
    }
}
