/*
 * Renders the orders data of a HistoryViewModel shared across the host activity: onViewCreated
 * subscribes, and each emitted Resource goes to show(), which toggles the progress bar and fills
 * either the list or the empty/error text. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.dalrotor.R;

import ir.dalrotor.adapters.OrderAdapter;
import ir.dalrotor.binding.HistoryListBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Order;
import ir.dalrotor.viewmodel.HistoryViewModel;

import java.util.ArrayList;

/** The user's orders, newest first (the orders tab of TradesOrderHistoryActivity). */
public class OrderHistoryFragment extends Hilt_OrderHistoryFragment {
    private HistoryListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HistoryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HistoryViewModel viewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);
        // Observed through the view lifecycle, so updates stop before onDestroyView clears the
        // binding.
        viewModel.getOrdersData().observe(getViewLifecycleOwner(), this::show);
    }

    private void show(Resource<ArrayList<Order>> resource) {
        // Visible only for Loading; Success, Error and any other Resource hide it.
        binding.progressBar.setVisibility(resource instanceof Resource.Loading ? View.VISIBLE : View.GONE);
        if (resource instanceof Resource.Success) {
            ArrayList<Order> orders = ((Resource.Success<ArrayList<Order>>) resource).getData();
            binding.list.setAdapter(new OrderAdapter(requireContext(), orders));
            // Restored on each success because an earlier error may have left its message in this
            // view.
            binding.emptyText.setText(R.string.trading_no_orders);
            binding.emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (resource instanceof Resource.Error) {
            // The list keeps whatever adapter the last success set; only the text changes.
            binding.emptyText.setText(((Resource.Error<ArrayList<Order>>) resource).getMessage());
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
