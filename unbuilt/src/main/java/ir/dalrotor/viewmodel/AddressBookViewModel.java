package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import ir.dalrotor.repositories.AddressBookRepository;

import kotlin.LazyKt;

public final class AddressBookViewModel extends AndroidViewModel {

    /**
     * Public and settable; setRepository replaces it without requesting address books again.
     */
    public AddressBookRepository repository;
    private String query;

    /**
     * Each instance builds its own repository and asks it for address books once, during
     * construction.
     */
    public AddressBookViewModel(Application application) {
        super(application);

        query = "";

        LazyKt.lazy(() -> getRepository().searchAddressBooks(getQuery()));
        AddressBookRepository addressBookRepository = new AddressBookRepository();
        setRepository(addressBookRepository);
        getRepository().getAddressBooks();
    }

    public final AddressBookRepository getRepository() {
        return this.repository;
    }

    public final void setRepository(AddressBookRepository addressBookRepository) {
        this.repository = addressBookRepository;
    }

    public final String getQuery() {
        return this.query;
    }
}
