/*
 * Displays a list of AddressBook entries in a RecyclerView, one ItemAddressBinding row each,
 * showing a coin image, title and address. The list is held by reference, not copied, so its owner
 * edits it and must then call a notify method; getItemCount and binding always read its current
 * contents. Delete taps and row taps go to the AddressActionListener as the row's current adapter
 * position. The copy button is handled here, by placing the address on the clipboard and showing a
 * toast.
 */
package ir.dalrotor.activities.address_book.address_list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import ir.dalrotor.binding.ItemAddressBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    /**
     * Same ArrayList instance the caller passed in; removing from it without notifying leaves rows
     * out of step with positions.
     */
    private final ArrayList<AddressBook> addresses;
    private final AddressActionListener listener;
    private final Context context;

    public AddressAdapter(ArrayList<AddressBook> addresses, final AddressActionListener listener, final Context context) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(listener, "listAdapter");
        Intrinsics.checkNotNullParameter(context, "context");
        this.addresses = addresses;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final ItemAddressBinding binding = ItemAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        return new AddressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final AddressBook address = addresses.get(position);
        Intrinsics.checkNotNullExpressionValue(address, "addresses.get(position)");
        final AddressBook address1 = address;

        final AppCompatImageView appCompatImageView = holder.getBinding().ivCoinAddress;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding.ivCoinAddress");
        // wallet_src sits between the fixed prefix and .png, so a value of abc gives a URL ending
        // in /abc.png, and a null value yields /null.png.
        final String imageUrl = "https://cdn.coins.example/crypto/" + address1.getWallet_src() + ".png";
        final Context context = holder.getBinding().ivCoinAddress.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.binding.ivCoinAddress.context");
        ViewUtilsKt.loadImageUrl(appCompatImageView, imageUrl, context);

        holder.getBinding().tvTitle.setText(address1.getTitle());
        holder.getBinding().tvAddress.setText(address1.getAddress());

        // Reads the position at click time rather than capturing the bound one, because earlier
        // removals shift rows. NO_POSITION, returned while the holder is being removed or before
        // layout, is ignored.
        holder.getBinding().btnDelete.setOnClickListener(v -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onDeleteRequested(adapterPosition);
            }
        });
        // Copies the address captured at bind time; the toast appears even if no clipboard service
        // was returned.
        holder.getBinding().btnCopy.setOnClickListener(v -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(address1, "$address");
            final ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("NBX-TX-HASH", address1.getAddress());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(this.context, this.context.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show();
        });

        // A tap elsewhere on the row requests an edit, with the same click-time position check as
        // delete.
        holder.getBinding().getRoot().setOnClickListener(v -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onEditRequested(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }


    /**
     * Positions given to these callbacks index the list handed to the adapter's constructor.
     */
    public interface AddressActionListener {
        void onEditRequested(int position);

        void onDeleteRequested(int position);
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views through it.
     */
    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        private final ItemAddressBinding binding;

        public AddressViewHolder(ItemAddressBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemAddressBinding getBinding() {
            return this.binding;
        }
    }
}
