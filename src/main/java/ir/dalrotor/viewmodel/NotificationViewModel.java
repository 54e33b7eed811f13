/*
 * Exposes news as LiveData from NotificationRepository. The first getNewsData read runs fetchNews
 * once and caches the repository's news LiveData. refreshNews only issues another fetchNews and
 * leaves the cached LiveData in place.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.News;
import ir.dalrotor.repositories.NotificationRepository;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationViewModel extends ViewModel {

    private final NotificationRepository repository;
    private final Lazy newsData$delegate;

    public NotificationViewModel(NotificationRepository notificationRepository) {
        super();
        this.repository = notificationRepository;

        // The first request is sent when the data is first read
        this.newsData$delegate = LazyKt.lazy(() -> {
            getRepository().fetchNews();
            return getRepository().getNews();
        });
    }

    public final NotificationRepository getRepository() {
        return this.repository;
    }

    public final void refreshNews() {
        // Returns nothing, so callers observe getNewsData for the outcome.
        this.repository.fetchNews();
    }

    public final LiveData<Resource<ArrayList<News>>> getNewsData() {
        return (LiveData) this.newsData$delegate.getValue();
    }
}
