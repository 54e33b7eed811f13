/*
 * Exposes the profile as LiveData of a Gson JsonObject from ProfileRepository. The first
 * getProfileData call runs fetchProfile once and keeps the repository's LiveData. refreshProfile
 * sends another fetch without fetching that LiveData again.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.repositories.ProfileRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileViewModel extends ViewModel {

    private final ProfileRepository repository;
    private final Lazy profileData$delegate;

    public ProfileViewModel(ProfileRepository profileRepository) {
        super();
        this.repository = profileRepository;

        // The first request is sent when the data is first read
        this.profileData$delegate = LazyKt.lazy(() -> {
            getRepository().fetchProfile();
            return getRepository().getProfile();
        });
    }

    public final ProfileRepository getRepository() {
        return this.repository;
    }

    public final void refreshProfile() {
        this.repository.fetchProfile();
    }

    public final LiveData<Resource<com.google.gson.JsonObject>> getProfileData() {
        // The cast is unchecked: the Lazy holds whatever getProfile returned on first read.
        return (LiveData) this.profileData$delegate.getValue();
    }
}
