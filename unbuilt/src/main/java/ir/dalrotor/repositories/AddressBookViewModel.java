package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;

import ir.dalrotor.App;
import ir.dalrotor.database.AddressDao;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;

import java.util.List;

import k.e0.d.Intrinsics;

public final class AddressBookViewModel {
    public AddressDao dao;
    private User user;

    /**
     * The dao and the user profile are read once here, so a later profile change is not seen by
     * this instance.
     */
    public AddressBookViewModel() {
        AddressDao addressDao = App.getInstance().getDatabase().getWalletDao();
        Intrinsics.g(addressDao, "get().database.addressDao()");
        setDao(addressDao);

        User profile = App.getInstance().getUserPreferences().getProfile();
        Intrinsics.g(profile, "get().sessionManager.userProfile");
        user = profile;
    }

    public final LiveData<List<AddressBook>> getAddressBooks() {
        // user.getId() must hold a decimal integer, or parseInt throws NumberFormatException.
        return getDao().getByUserId(Integer.parseInt(user.getId()));
    }

    public final LiveData<List<AddressBook>> getAddressBooksByCurrency(String currency) {
        Intrinsics.h(currency, "currency");
        return getDao().getByCurrencyAndUserId(currency, Integer.parseInt(user.getId()));
    }

    /**
     * This method never returns null: a null dao ends in the throw below.
     */
    public final AddressDao getDao() {
        AddressDao addressDao = this.dao;
        if (addressDao != null) {
            return addressDao;
        }
        Intrinsics.u("dao");
        throw null;
    }

    public final void setDao(AddressDao addressDao) {
        Intrinsics.h(addressDao, "<set-?>");
        this.dao = addressDao;
    }
}
