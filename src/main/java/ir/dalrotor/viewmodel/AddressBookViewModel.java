/*
 * Keeps an address-book repository and a search query for the screen. The constructor starts the
 * query as an empty string, builds a new repository, stores it through the setter and asks it for
 * the address books, so loading begins as soon as the view model is created.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.LazyKt;

public final class AddressBookViewModel extends AndroidViewModel {

    public ir.dalrotor.repositories.AddressBookViewModel repository;
    private String query;

    public AddressBookViewModel(Application application) {
        super(application);

        // The query is private and nothing in the class assigns it again, so getQuery returns ""
        // for the whole life of the instance.
        query = "";

        LazyKt.lazy(() -> getRepository().searchAddressBooks(getQuery()));
        ir.dalrotor.repositories.AddressBookViewModel addressBookRepository = new ir.dalrotor.repositories.AddressBookViewModel();
        setRepository(addressBookRepository);
        getRepository().getAddressBooks();
    }

    public final ir.dalrotor.repositories.AddressBookViewModel getRepository() {
        return this.repository;
    }

    public final void setRepository(ir.dalrotor.repositories.AddressBookViewModel addressBookRepository) {
        this.repository = addressBookRepository;
    }

    public final String getQuery() {
        return this.query;
    }
}
