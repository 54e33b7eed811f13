/*
 * Holds wallet screen state drawn from the shared WalletRepository. The constructor captures the
 * wallets, full wallet list, wallet transactions, loading flag and profits LiveData once, and the
 * other methods forward load and refresh calls to the repository. When the view model is cleared,
 * the repository's wallet transactions are cleared too.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.models.BaseModel;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.WalletTransactions;
import ir.dalrotor.repositories.WalletRepository;

import java.util.List;

public class WalletViewModel extends AndroidViewModel {

    private WalletRepository repository;
    private LiveData<List<Wallet>> walletsData;
    private LiveData<List<Wallet>> walletList;
    public LiveData<Boolean> loadingData;
    private LiveData<List<ProfitsData>> profitsData;
    public LiveData<BaseModel<WalletTransactions>> transactionsData;

    public WalletViewModel(Application application) {
        super(application);
        // The repository is the shared instance rather than one created here.
        this.repository = WalletRepository.getInstance(App.getInstance());
        this.walletsData = repository.getWallets();
        this.walletList = repository.getAllWallets();
        // These public fields point at the repository's own LiveData objects, so anything else
        // that uses the repository shares them.
        this.transactionsData = repository.walletTransactions;
        this.loadingData = repository.loading;
        this.profitsData = repository.getProfits();
    }

    public void loadWalletHistory(String walletType, String walletId) {
        repository.fetchBalancesForCurrencies(walletType, walletId);
    }

    public void loadBalances() {
        repository.fetchWallets();
    }

    public void loadTransactions() {
        // Calls fetchProfits; its data is read through profitsData and getProfitsData.
        repository.fetchProfits();
    }

    public LiveData<Wallet> getWalletByCurrency(String currency) {
        return repository.getWalletByCurrency(currency);
    }

    public void loadDeposits() {
        repository.refreshWallets();
    }

    public LiveData<List<Wallet>> getWalletsData() {
        return walletsData;
    }

    public LiveData<List<Wallet>> getWalletList() {
        return walletList;
    }

    public void loadProfitsPage(Integer page) {
        // Requests a page of wallet transactions; profits are fetched by loadTransactions instead.
        repository.fetchWalletTransactions(page);
    }

    @Override
    protected void onCleared() {
        // The repository outlives this view model, so its wallet transactions are cleared when the
        // view model is discarded.
        super.onCleared();
        repository.clearWalletTransactions();
    }

    public MutableLiveData<List<ProfitsData>> getProfitsSource() {
        return repository.getProfitsSource();
    }

    public LiveData<List<ProfitsData>> getProfitsData() {
        return profitsData;
    }

    public LiveData<Boolean> getWalletsUpdated() {
        return repository.getWalletsUpdated();
    }

    public void submitWalletBatch(List<String> walletTypes, List<String> walletIds, List<String> includeWallets, List<String> excludeWallets) {
        repository.setCurrencyLists(walletTypes, walletIds, includeWallets, excludeWallets);
    }

    public void loadWallets() {
        // Order matters here: the repository's wallets are cleared first, then a new fetch is
        // sent.
        repository.clearWallets();
        repository.fetchWallets();
    }

    public void resetWalletState() {
        repository.showLoading();
    }
}
