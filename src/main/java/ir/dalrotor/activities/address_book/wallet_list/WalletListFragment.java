/*
 * Fills a RecyclerView with wallets observed from the app database. Each emission clears the
 * shared wallets list, refills it with every wallet whose currency is not "rls", and redraws all
 * rows. The adapter reads that list directly, so the list and notifyDataSetChanged must always
 * change together. Binding a row attaches a click that passes the wallet to the host activity and
 * pops the back stack.
 */
package ir.dalrotor.activities.address_book.wallet_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.activities.address_book.add_address.WalletSelectionListener;
import ir.dalrotor.models.Wallet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The wallet picker of the add-address screen: the user's stored coin wallets (the rial wallet has
 * no addresses). A tap hands the wallet to the host, a WalletSelectionListener, and closes the list.
 */
public class WalletListFragment extends Fragment {

    /**
     * Rewritten by the observer and read by the adapter. LiveData delivers on the main thread, so
     * both run there.
     */
    private final List<Wallet> wallets = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rv_wallets);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        WalletRows rows = new WalletRows();
        list.setAdapter(rows);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        App.getInstance().getDatabase().walletDao().getAllWalletsLive().observe(getViewLifecycleOwner(), all -> {
            wallets.clear();
            for (Wallet wallet : all) {
                // Example: stored wallets btc, rls and eth leave btc and eth, in the order the
                // database returns them.
                if (!wallet.getCurrency().equals("rls")) wallets.add(wallet);
            }
            rows.notifyDataSetChanged();
        });
    }

    /**
     * Throws ClassCastException if the host activity does not implement WalletSelectionListener.
     */
    private void select(Wallet wallet) {
        ((WalletSelectionListener) requireActivity()).showWalletInfo(wallet);
        // Pops the parent manager's top entry, which closes this list only if it was added to the
        // back stack.
        getParentFragmentManager().popBackStack();
    }

    private class WalletRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform one-line layout has a TextView root, which the cast in onBindViewHolder
            // relies on.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Wallet wallet = wallets.get(position);
            ((TextView) holder.itemView).setText(wallet.getCurrency().toUpperCase(Locale.ROOT) + " ("
                    + JsonUtils.getCurrencyName(holder.itemView.getContext(), wallet.getCurrency()) + ")");
            // The lambda captures this position's wallet, so rebinding a recycled row replaces its
            // old listener.
            holder.itemView.setOnClickListener(v -> select(wallet));
        }

        @Override
        public int getItemCount() {
            return wallets.size();
        }
    }
}
