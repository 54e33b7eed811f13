/*
 * Starts the version request through its repository and exposes the repository's LiveData, where
 * the answer arrives as a raw Gson JsonObject for the caller to read fields from.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.data.Resource;
import ir.dalrotor.repositories.VersionRepository;

/** The app's latest and lowest accepted versions (GET api/version.json on the site host). */
public class GeneralViewModel extends ViewModel {
    private final VersionRepository versionRepository;

    public GeneralViewModel(VersionRepository versionRepository) {
        this.versionRepository = versionRepository;
    }

    public void fetchVersion() {
        // Nothing is returned; the answer appears on getVersionResult().
        versionRepository.fetchVersion();
    }

    public LiveData<Resource<JsonObject>> getVersionResult() {
        return versionRepository.getVersionResult();
    }
}
