/*
 * Lists the stored profile's address book entries and lets them be added, edited or deleted. All
 * users' entries are stored together as one JSON array through AddressBookStorage. onResume
 * reloads that array and splits it by user_id into userAddresses, which the adapter shows, and
 * otherUserAddresses, which is kept only so saves write it back. Deleting rewrites storage at once
 * with both lists, and onDestroy writes them again if a delete happened. Adding and editing happen
 * in AddAddressActivity, and the reload on resume picks up its changes.
 */
package ir.dalrotor.activities.address_book.address_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dalrotor.R;

import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.activities.ThemedActivity;
import ir.dalrotor.activities.address_book.add_address.AddAddressActivity;
import ir.dalrotor.binding.ActivityAddressListBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.AddressBookStorage;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AddressListActivity extends ThemedActivity implements AddressAdapter.AddressActionListener {
    public ActivityAddressListBinding binding;
    private User user;
    /**
     * Final because the adapter holds this exact list; it is cleared and refilled in place, never
     * replaced.
     */
    private final ArrayList<AddressBook> userAddresses = new ArrayList<>();
    private final ArrayList<AddressBook> otherUserAddresses = new ArrayList<>();
    /**
     * Set only by a confirmed delete; decides whether onDestroy saves.
     */
    private boolean addressesChanged;
    public AddressAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBinding(ActivityAddressListBinding.inflate(getLayoutInflater()));
        final View view = getBinding().getRoot();
        setContentView(view);

        // If no profile is stored this stays null, and onResume then loads nothing.
        user = App.getInstance().getUserPreferences().getProfile();

        setupToolbar();
        setupRecyclerView();

        // Opens the form with no extras, unlike onEditRequested, which passes the entry and its
        // position.
        getBinding().btnAdd.setOnClickListener(v -> ViewUtilsKt.navigateToActivity(this, AddAddressActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (user != null) {
            final String addresses = AddressBookStorage.load();
            // With no stored data only the empty message is shown; the lists are left as they
            // were.
            if (addresses == null) {
                ViewUtilsKt.setVisible(getBinding().tvNoAddress);
            } else {
                getUserAddresses().clear();
                final Collection<AddressBook> ownAddresses = new ArrayList<>();
                // The JSON is parsed twice, once per loop. Example: stored user_ids 5, 7, 5 with
                // profile id 5 put two entries here and one in otherUserAddresses. areEqual uses
                // equals and treats two nulls as equal.
                for (final AddressBook address : new Gson().fromJson(addresses, AddressBook[].class)) {
                    if (Intrinsics.areEqual(address.getUser_id(), user.getId())) {
                        ownAddresses.add(address);
                    }
                }
                getUserAddresses().addAll(ownAddresses);
                getOtherUserAddresses().clear();
                final Collection<AddressBook> foreignAddresses = new ArrayList<>();
                for (final AddressBook address : new Gson().fromJson(addresses, AddressBook[].class)) {
                    if (!Intrinsics.areEqual(address.getUser_id(), user.getId())) {
                        foreignAddresses.add(address);
                    }
                }
                getOtherUserAddresses().addAll(foreignAddresses);
                // The whole list was refilled, so a full refresh is used rather than per-item
                // notifications.
                getAdapter().notifyDataSetChanged();
                if (getUserAddresses().size() == 0) {
                    ViewUtilsKt.setVisible(getBinding().tvNoAddress);
                } else {
                    ViewUtilsKt.hideView(getBinding().tvNoAddress);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Appends other users' entries onto the adapter's own list, then saves the combined array.
        // When both lists are empty nothing is written, leaving storage as the delete handler set
        // it.
        if (addressesChanged) {
            //put other user addresses
            userAddresses.addAll(otherUserAddresses);

            if (userAddresses.size() != 0)
                AddressBookStorage.save(new Gson().toJson(userAddresses));

        }
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        // requireNonNull would throw if no action bar were set; setSupportActionBar just before
        // provides one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    }

    public void setupRecyclerView() {
        setAdapter(new AddressAdapter(userAddresses, this, this));
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onEditRequested(final int position) {
        final Intent intent = new Intent(this, AddAddressActivity.class);
        // position indexes userAddresses, this user's entries only, not the combined stored array.
        intent.putExtra("address", new Gson().toJson(getUserAddresses().get(position)));
        intent.putExtra("position", position);
        startActivity(intent);
    }


    @Override
    public void onDeleteRequested(final int position) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.OrderConfirm);
        dialogBuilder.setMessage(R.string.sure_delete_address_book);
        dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            // position is the one reported when the dialog opened.
            userAddresses.remove(position);
            getAdapter().notifyItemRemoved(position);

            // Other users' entries are saved along with this user's, so a delete keeps them. When
            // no entry is left at all, storage is set to null rather than to an empty array.
            final ArrayList<AddressBook> allAddresses = new ArrayList<>(userAddresses);
            allAddresses.addAll(otherUserAddresses);
            if (userAddresses.size() == 0) {
                AddressBookStorage.save(allAddresses.size() == 0 ? null : new Gson().toJson(allAddresses));
                ViewUtilsKt.setVisible(getBinding().tvNoAddress);
            } else {
                AddressBookStorage.save(new Gson().toJson(allAddresses));
            }
            addressesChanged = true;

        });
        dialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());

        dialogBuilder.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before setupRecyclerView; the null
     * return after that throw is never reached.
     */
    public AddressAdapter getAdapter() {
        final AddressAdapter addressAdapter = this.adapter;
        if (addressAdapter != null) {
            return addressAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public void setAdapter(final AddressAdapter addressAdapter) {
        Intrinsics.checkNotNullParameter(addressAdapter, "<set-?>");
        this.adapter = addressAdapter;
    }

    public ArrayList<AddressBook> getUserAddresses() {
        return userAddresses;
    }

    /**
     * Same rule for binding: it is set in onCreate, so reads before that throw.
     */
    public ActivityAddressListBinding getBinding() {
        final ActivityAddressListBinding activityAddressListBinding = binding;
        if (activityAddressListBinding != null) {
            return activityAddressListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public void setBinding(final ActivityAddressListBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public ArrayList<AddressBook> getOtherUserAddresses() {
        return otherUserAddresses;
    }
}
