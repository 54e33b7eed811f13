/*
 * Passes a market's two currencies to the repository's depth fetch and exposes the repository's
 * LiveData, where each fetch's result appears.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Depth;
import ir.dalrotor.repositories.DepthViewModel2;

/**
 * The depth chart's view model: asks its repository for a market's depth and exposes the result.
 */
public class DepthViewModel extends ViewModel {
    private final DepthViewModel2 repository;

    public DepthViewModel(DepthViewModel2 repository) {
        this.repository = repository;
    }

    public void fetchDepth(String src, String dst) {
        // src and dst go through in this order; the answer reaches depthState(), not a return
        // value.
        repository.fetchDepth(src, dst);
    }

    public LiveData<Resource<Depth>> depthState() {
        return repository.getDepthLiveData();
    }
}
