/*
 * Two actions, each with its own result LiveData: getCode() starts the repository's
 * emergency-cancel request, whose answer appears on getCodeResult(), and activate() starts the
 * withdrawal cancel, whose answer appears on getActivateResult(). The view model keeps no state of
 * its own.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.repositories.EmergencyCancelViewModel2;

/**
 * Emergency cancel of withdrawals for the security screens: the code and link
 * (security/emergency-cancel/get-code) and activating it (security/emergency-cancel/activate).
 */
public class EmergencyCancelViewModel extends ViewModel {
    private final EmergencyCancelViewModel2 repository;

    public EmergencyCancelViewModel(EmergencyCancelViewModel2 repository) {
        this.repository = repository;
    }

    public void getCode() {
        repository.emergencyCancel();
    }

    public void activate() {
        // Reported on getActivateResult(), apart from the code request, so an observer of one
        // never receives the other's answer.
        repository.cancelWithdraws();
    }

    public LiveData<Resource<EmergencyCancelResponse>> getCodeResult() {
        return repository.getEmergencyCancelLiveData();
    }

    public LiveData<Resource<EmergencyCancelResponse>> getActivateResult() {
        return repository.getWithdrawsCancelLiveData();
    }
}
