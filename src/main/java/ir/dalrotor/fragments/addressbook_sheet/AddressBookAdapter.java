/*
 * Displays a list of address book entries in a RecyclerView and reports taps back by position.
 * onCreateViewHolder inflates one item binding per holder. onBindViewHolder fills that binding's
 * title, address and upper-cased wallet text from the shared list. A click on the row root hands
 * the holder's current adapter position to the listener. The list is held by reference, so whoever
 * owns it must call a notify method after changing it.
 */
package ir.dalrotor.fragments.addressbook_sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.AddressBookItemBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.utils.PositionListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {

   /**
    * Assigned as given in the constructor, so getItemCount and onBindViewHolder always read the
    * owner's current contents.
    */
   private final ArrayList<AddressBook> addresses;
   private final PositionListener listener;

   public AddressBookAdapter(ArrayList<AddressBook> addresses, PositionListener listener) {
      super();
      Intrinsics.checkNotNullParameter(addresses, "addresses");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.addresses = addresses;
      this.listener = listener;
   }

   /**
    * Reads the position at click time rather than the one used when binding, so a row that has
    * moved since binding reports where it sits now; a holder no longer in the adapter yields
    * RecyclerView.NO_POSITION (-1).
    */
   private static final void onItemClicked(AddressBookAdapter adapter, ViewHolder holder, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      adapter.listener.onPositionSelected(holder.getAdapterPosition());
   }

   @Override
   public int getItemCount() {
      return this.addresses.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.addresses.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "addresses.get(position)");
      AddressBook book = (AddressBook)item;
      holder.getBinding().tvTitle.setText(book.getTitle());
      holder.getBinding().tvAddress.setText(book.getAddress());
      TextView walletView = holder.getBinding().tvWallet;
      // Shown upper-cased with the default locale, e.g. "abc" becomes "ABC"; the stored entry
      // keeps its original case.
      String wallet = book.getWallet_src().toUpperCase();
      Intrinsics.checkNotNullExpressionValue(wallet, "this as java.lang.String).toUpperCase()");
      walletView.setText(wallet);
      // A new listener is set on each bind and replaces the one left by the row's previous item.
      holder.getBinding().getRoot().setOnClickListener(view -> onItemClicked(this, holder, view));
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView adds the item view to the parent itself.
      AddressBookItemBinding itemBinding = AddressBookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f…nt.context),parent,false)");
      return new ViewHolder(itemBinding);
   }

   public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

      private final AddressBookItemBinding binding;

      public ViewHolder(AddressBookItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public final AddressBookItemBinding getBinding() {
         return this.binding;
      }
   }
}
