/*
 * Exposes referral data from ReferralRepository. Unlike the other lazily loaded view models here,
 * reading getReferralData only gets the repository's LiveData and sends no request. Requests go
 * out only through loadReferrals, with an explicit page number.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.repositories.ReferralRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReferalViewModel extends ViewModel {

    private final ReferralRepository repository;
    private final Lazy referralData$delegate;

    public ReferalViewModel(ReferralRepository repository) {
        super();
        this.repository = repository;

        this.referralData$delegate = LazyKt.lazy(() -> getRepository().getReferrals());
    }

    public final ReferralRepository getRepository() {
        return this.repository;
    }

    public final void loadReferrals(int page) {
        this.repository.fetchReferrals(page);
    }

    public final LiveData<Resource<com.google.gson.JsonObject>> getReferralData() {
        return (LiveData) this.referralData$delegate.getValue();
    }
}
