/*
 * Shows a bottom sheet listing the signed-in user's saved addresses for one currency and passes
 * the tapped one to the withdrawal screen. newInstance stores the currency in the arguments.
 * onCreate reads it back, builds the adapter over the shared addresses list and loads the profile.
 * onCreateView inflates the binding, and onActivityCreated attaches the adapter, parses the stored
 * JSON, filters it and refreshes the list. Tapping a row calls onPositionSelected, which hands the
 * entry to the hosting activity and closes the sheet.
 */
package ir.dalrotor.fragments.addressbook_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.binding.AddressBookSheetBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.AddressBookStorage;
import ir.dalrotor.utils.PositionListener;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressBookSheetFragment extends BottomSheetDialogFragment implements PositionListener {

   public static final Companion companion = new Companion(null);
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private String currency = "";
   /**
    * This is the same list instance the adapter holds. It is cleared and refilled in place, so the
    * adapter shows the new contents after notifyDataSetChanged.
    */
   private final ArrayList<AddressBook> addresses = new ArrayList<>();
   /**
    * Null when the stored profile is null; then nothing is loaded and only the close button is
    * wired.
    */
   private User user;
   public AddressBookSheetBinding binding;
   public AddressBookAdapter adapter;

   private static final void onCloseClicked(AddressBookSheetFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Needs both the binding from onCreateView and the adapter from onCreate, which the
      // lifecycle has set by this point.
      this.setupRecyclerView();
      // When either this or the user is null, the list stays empty and the no-address label keeps
      // its inflated visibility.
      String addressesJson = AddressBookStorage.load();
      if (this.user != null && addressesJson != null) {
         this.addresses.clear();
         ArrayList<AddressBook> target = this.addresses;
         // Parses every stored entry, other users' included; malformed JSON makes Gson throw
         // JsonSyntaxException.
         Object parsed = (new Gson()).fromJson(addressesJson, AddressBook[].class);
         Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(addreses…AddressBook>::class.java)");
         AddressBook[] allAddresses = (AddressBook[])parsed;
         // Keep only the current user's addresses for the selected currency.
         ArrayList<AddressBook> userAddresses = new ArrayList<>();
         int count = allAddresses.length;

         for(int i = 0; i < count; ++i) {
            AddressBook address = allAddresses[i];
            String userId = address.getUser_id();
            User currentUser = this.getUser();
            Intrinsics.checkNotNull(currentUser);
            // areEqual is null-safe: an entry whose user id is null matches only a user whose id
            // is also null.
            if (Intrinsics.areEqual(userId, currentUser.getId())) {
               userAddresses.add(address);
            }
         }

         Collection<AddressBook> currencyAddresses = new ArrayList<>();
         Iterator<AddressBook> iterator = userAddresses.iterator();

         while(iterator.hasNext()) {
            AddressBook address = iterator.next();
            // This is an exact, case-sensitive match, so a stored "abc" does not match a currency
            // argument "ABC", even though the adapter would display both as "ABC".
            if (address.getWallet_src().equals(this.getCurrency())) {
               currencyAddresses.add(address);
            }
         }

         target.addAll(currencyAddresses);
         // A full refresh is needed because the list contents were replaced wholesale.
         this.getAdapter().notifyDataSetChanged();
         // The label is hidden only when at least one entry passes both filters; nothing here ever
         // shows it again.
         if (this.addresses.size() != 0) {
            AppCompatTextView noAddressLabel = this.getBinding().lblNoAddress;
            Intrinsics.checkNotNullExpressionValue(noAddressLabel, "binding.lblNoAddress");
            ViewUtilsKt.hideView(noAddressLabel);
         }
      }

      this.getBinding().btnClose.setOnClickListener(view -> onCloseClicked(this, view));
   }

   /**
    * Throws UninitializedPropertyAccessException if read before onCreate has set the adapter.
    */
   public final AddressBookAdapter getAdapter() {
      AddressBookAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         return currentAdapter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }
   }

   /**
    * Throws the same way if read before onCreateView; the field is not cleared in onDestroyView,
    * so afterwards it still returns the old view's binding.
    */
   public final AddressBookSheetBinding getBinding() {
      AddressBookSheetBinding currentBinding = this.binding;
      if (currentBinding != null) {
         return currentBinding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final User getUser() {
      return this.user;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Built before the currency is read; the adapter only keeps a reference to the list, which
      // is still empty here.
      this.setAdapter(new AddressBookAdapter(this.addresses, this));
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // Falls back to "" when the key is absent, and the key must match the one newInstance
         // writes; without any arguments the currency keeps its initial value.
         String currencyArgument = arguments.getString("currency", "");
         Intrinsics.checkNotNullExpressionValue(currencyArgument, "it.getString(CURRENCY,\"\")");
         this.setCurrency(currencyArgument);
      }

      // Read once per fragment instance, so a later profile change is not seen until the sheet is
      // created again.
      this.user = App.getInstance().getUserPreferences().getProfile();
   }

   public final void setAdapter(AddressBookAdapter newAdapter) {
      Intrinsics.checkNotNullParameter(newAdapter, "<set-?>");
      this.adapter = newAdapter;
   }

   public final void setBinding(AddressBookSheetBinding newBinding) {
      Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
      this.binding = newBinding;
   }

   public final void setCurrency(String newCurrency) {
      Intrinsics.checkNotNullParameter(newCurrency, "<set-?>");
      this.currency = newCurrency;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      AddressBookSheetBinding inflated = AddressBookSheetBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,container,false)");
      this.setBinding(inflated);
      return this.getBinding().getRoot();
   }

   public final void setupRecyclerView() {
      this.getBinding().recyclerView.setAdapter(this.getAdapter());
   }

   @Override
   public void onPositionSelected(int position) {
      // The cast throws ClassCastException when another activity hosts the sheet, so it may only
      // be shown from WithdrawalActivityNew.
      WithdrawalActivityNew activity = (WithdrawalActivityNew)this.requireActivity();
      // Indexes the same list the adapter displays, so the position maps straight to the tapped
      // entry.
      Object selected = this.addresses.get(position);
      Intrinsics.checkNotNullExpressionValue(selected, "addresses.get(position)");
      activity.applyAddressBook((AddressBook)selected);
      // Dismissing after the hand-over means a single tap both applies the address and closes the
      // sheet.
      this.dismiss();
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public static final class Companion {

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Use this instead of the constructor: the currency travels in the arguments bundle, which
       * the framework restores when it recreates the fragment.
       */
      public final AddressBookSheetFragment newInstance(String currency) {
         Intrinsics.checkNotNullParameter(currency, "currency");
         AddressBookSheetFragment fragment = new AddressBookSheetFragment();
         Bundle arguments = new Bundle();
         arguments.putString("currency", currency);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
