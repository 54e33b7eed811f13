/*
 * Exposes captcha results from the repository. The first getCaptchaData read requests a captcha
 * and caches the repository's result LiveData. requestCaptcha asks for a fresh one and leaves that
 * cached LiveData in place.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.repositories.Repository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UserAuthViewModel extends ViewModel {

    private final Repository repository;
    private final Lazy captchaData$delegate;

    public UserAuthViewModel(Repository repository) {
        super();
        this.repository = repository;

        // The first captcha is requested when the data is first read
        this.captchaData$delegate = LazyKt.lazy(() -> {
            getRepository().requestCaptcha();
            return getRepository().getCaptchaResult();
        });
    }

    public final Repository getRepository() {
        return this.repository;
    }

    /**
     * Calling this before the first getCaptchaData read sends two requests, because the lazy
     * initializer also fetches once on first read.
     */
    public final void requestCaptcha() {
        this.repository.requestCaptcha();
    }

    public final LiveData<Resource<Captcha>> getCaptchaData() {
        return (LiveData) this.captchaData$delegate.getValue();
    }
}
