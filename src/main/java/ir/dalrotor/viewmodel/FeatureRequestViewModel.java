/*
 * Two request-and-answer pairs over one repository: loadRequestStatus and requestFeature start
 * calls, and their answers appear on the separate getRequestStatus and getRequestResult. The
 * feature string reaches both calls unchanged. The view model keeps no state beyond the repository
 * it was given.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.repositories.FeatureRepository;

/**
 * Backs FeatureRequestActivity: reads whether the user has asked for a feature and sends the
 * request. Both answers arrive through the repository's LiveData.
 */
public final class FeatureRequestViewModel extends ViewModel {
    private final FeatureRepository repository;

    public FeatureRequestViewModel(FeatureRepository repository) {
        this.repository = repository;
    }

    public final FeatureRepository getRepository() {
        // Returns the same repository instance that the view model's calls go through.
        return repository;
    }

    /** GET /users/feature/request-status/{feature}; the answer goes to getRequestStatus(). */
    public final void loadRequestStatus(String feature) {
        repository.fetchFeatureData(feature);
    }

    /** GET /users/feature/add-request/{feature}; the answer goes to getRequestResult(). */
    public final void requestFeature(String feature) {
        // Goes through fetchFeatureDetail, whose LiveData getRequestResult returns, so the status
        // and the request result never share an observer.
        repository.fetchFeatureDetail(feature);
    }

    public final LiveData<Resource<BaseModelFeature<FeatureRequest>>> getRequestStatus() {
        return repository.getFeatureData();
    }

    public final LiveData<Resource<BaseModelFeature<FeatureRequest>>> getRequestResult() {
        return repository.getFeatureDetail();
    }
}
