/*
 * Filters the tickets held by the activity's TicketingViewModel once, when the view is created,
 * and shows them in rvTickets. Changes made to the tickets after that are not reflected until the
 * view is rebuilt. The view binding is kept only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.adapters.TicketListAdapter;
import ir.dalrotor.binding.TerminatedTicketBinding;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The open tab of TicketActivity: every ticket of the activity's view model whose state is not
 * "closed", newest first, or the nothing-here group when there is none.
 */
public final class OpenTicketFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; touching it outside that window gives
     * null.
     */
    private TerminatedTicketBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TerminatedTicketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TicketingViewModel viewModel = new ViewModelProvider(requireActivity()).get(TicketingViewModel.class);
        List<Ticket> openTickets = new ArrayList<>();
        for (Ticket ticket : viewModel.getTickets()) {
            // A null state counts as open, because "closed".equals(null) is false.
            if (!"closed".equals(ticket.getState())) openTickets.add(ticket);
        }
        // The order comes entirely from TicketComparator; an empty list passes through unchanged.
        Collections.sort(openTickets, new TicketComparator<>());
        if (openTickets.isEmpty()) {
            // Returns early, so no adapter is ever set when nothing is open.
            ViewUtilsKt.setVisible(binding.groupNothingItem);
            return;
        }
        ViewUtilsKt.hideView(binding.groupNothingItem);
        TicketListAdapter adapter = new TicketListAdapter(requireContext());
        adapter.setItems(openTickets);
        binding.rvTickets.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the destroyed view tree alive while it sits on the
        // back stack.
        binding = null;
    }
}
