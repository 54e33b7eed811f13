/*
 * Forwards the dashboard's fetch calls to its repository and returns the repository's LiveData, so
 * each fetch and its result travel through separate methods. Database writes run one after
 * another, in the order they were submitted, on a single background thread that this view model
 * owns.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.CustomMesssage;
import ir.dalrotor.models.News;
import ir.dalrotor.repositories.AccountViewModel;
import ir.dalrotor.utils.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The dashboard's news (api/news.json) and in-app messages (api/inappmessages.json). Messages are
 * kept in the database so one dismissed stays dismissed; the dashboard shows the unread ones.
 */
public class DashboardViewModel extends ViewModel {
    private final AccountViewModel repository;
    /**
     * One thread keeps writes ordered: a dismissal submitted after a batch save is written after
     * that batch, not alongside it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DashboardViewModel(AccountViewModel repository) {
        this.repository = repository;
    }

    public void fetchNews() {
        // Returns nothing; the answer appears on getNews().
        repository.fetchNews();
    }

    public LiveData<Resource<ArrayList<News>>> getNews() {
        return repository.getNewsLiveData();
    }

    public void fetchInAppMessages() {
        // The answer is delivered wrapped in an Event on getInAppMessages(), while
        // getUnreadMessages() reads what has been stored.
        repository.fetchInAppMessages();
    }

    public LiveData<Event<Resource<ArrayList<CustomMesssage>>>> getInAppMessages() {
        return repository.getCustomMessagesLiveData();
    }

    public LiveData<List<CustomMesssage>> getUnreadMessages() {
        return repository.getUnreadMessagesLiveData();
    }

    /** Stores newly fetched messages; a message already stored keeps its read state. */
    public void saveMessages(List<CustomMesssage> messages) {
        executor.execute(() -> repository.saveMessages(messages));
    }

    public void dismissMessage(CustomMesssage message) {
        // The flag is set on the caller's thread before the write is queued, so the same object
        // already reads as dismissed before it is saved.
        message.viewd = true;
        executor.execute(() -> repository.saveMessage(message));
    }
}
