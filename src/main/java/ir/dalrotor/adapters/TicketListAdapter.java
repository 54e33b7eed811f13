/*
 * Keeps its own copy of the tickets, which setItems replaces as a whole, and draws one
 * RowTicketBinding row per ticket. Each bind fills the row from its ticket and sets a fresh click
 * listener that starts TicketDetailActivity from the adapter's context.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.activities.TicketDetailActivity;
import ir.dalrotor.binding.RowTicketBinding;
import ir.dalrotor.models.ticketing.Ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the ticket lists: number, topic, time and state of each ticket. The view button opens
 * the ticket's detail screen with its id in the "id" extra.
 */
public final class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.TicketViewHolder> {
    private final Context context;
    /**
     * This is a private copy, so changes to the caller's list show only after the next setItems.
     */
    private final ArrayList<Ticket> items = new ArrayList<>();

    public TicketListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Ticket> tickets) {
        items.clear();
        items.addAll(tickets);
        // Every row is redrawn, because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated unattached, and RecyclerView attaches the row itself.
        return new TicketViewHolder(RowTicketBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        Ticket ticket = items.get(position);
        RowTicketBinding binding = holder.binding;
        binding.tvTrackAuthentication.setText("#" + ticket.getId());
        // A ticket without a topic shows an empty unit.
        binding.tvUnit.setText(ticket.getTopic() == null ? "" : ticket.getTopic().getTitle());
        binding.tvCreateTime.setText(JsonUtils.formatDateTime(ticket.getCreatedAt(), true, true, false));
        binding.tvLatestStatus.setText(stateText(ticket.getState()));
        // The listener captures this row's ticket and replaces the one left from the row's earlier
        // use. A null id is sent as 0.
        binding.btnView.setOnClickListener(view -> context.startActivity(
                new Intent(context, TicketDetailActivity.class).putExtra("id", ticket.getId() == null ? 0 : ticket.getId())));
    }

    /**
     * Maps the server's state to its label. Any other value, null included, reads as sent, so
     * "open" would show the sent text.
     */
    private String stateText(String state) {
        if ("resolved".equals(state)) return context.getString(R.string.resolved_ticket);
        if ("pending".equals(state)) return context.getString(R.string.pending_ticket);
        if ("closed".equals(state)) return context.getString(R.string.closed_ticket);
        return context.getString(R.string.sent_ticket);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class TicketViewHolder extends RecyclerView.ViewHolder {
        final RowTicketBinding binding;

        TicketViewHolder(RowTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
