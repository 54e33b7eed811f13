/*
 * Exposes the signed-in user's saved address books as LiveData queries. The constructor takes the
 * address DAO and the user profile from the App singleton once, and every query then filters by
 * that profile's id, so the view model keeps serving the user who was current when it was built.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import ir.dalrotor.App;
import ir.dalrotor.database.AddressDao;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressBookViewModel {
    public AddressDao dao;
    private User user;

    public AddressBookViewModel() {
        AddressDao addressDao = App.getInstance().getDatabase().getAddressDao();
        Intrinsics.checkNotNullExpressionValue(addressDao, "get().database.addressDao()");
        setDao(addressDao);

        User profile = App.getInstance().getUserPreferences().getProfile();
        Intrinsics.checkNotNullExpressionValue(profile, "get().sessionManager.userProfile");
        user = profile;
    }

    public final LiveData<List<AddressBook>> getAddressBooks() {
        // The id is stored as a string; Integer.parseInt throws NumberFormatException unless it is
        // a plain integer.
        return getDao().getByUserId(Integer.parseInt(user.getId()));
    }

    /** The user's address books whose title contains query, ignoring case. */
    public final LiveData<List<AddressBook>> searchAddressBooks(String query) {
        // Filtering runs in memory on each emission of the database query, so results follow row
        // changes. Example: query "HO" becomes "ho" and matches the title "Home"; null titles are
        // skipped.
        return Transformations.map(getAddressBooks(), books -> {
            List<AddressBook> found = new ArrayList<>();
            for (AddressBook book : books) {
                if (book.getTitle() != null && book.getTitle().toLowerCase().contains(query.toLowerCase())) found.add(book);
            }
            return found;
        });
    }

    public final LiveData<List<AddressBook>> getAddressBooksByCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        return getDao().getByCurrencyAndUserId(currency, Integer.parseInt(user.getId()));
    }

    public final AddressDao getDao() {
        AddressDao addressDao = this.dao;
        if (addressDao != null) {
            return addressDao;
        }
        // This call throws, so the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("dao");
        throw null;
    }

    public final void setDao(AddressDao addressDao) {
        Intrinsics.checkNotNullParameter(addressDao, "<set-?>");
        this.dao = addressDao;
    }
}
