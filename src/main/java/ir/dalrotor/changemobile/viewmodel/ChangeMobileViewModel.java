/*
 * Connects the change-mobile screens to a ChangeMobileRepository by passing each command straight
 * through and handing back the repository's three status LiveData streams. submitMobile,
 * submitOtp, requestOtp and resetState call the matching repository method and return nothing, so
 * results arrive only through the status getters. Each status getter reads a Lazy that asks the
 * repository on its first call. Later calls return that same LiveData object, so observers
 * attached at different times share one stream.
 */
package ir.dalrotor.changemobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.data.Resource;
import ir.dalrotor.mobile.repository.ChangeMobileRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeMobileViewModel extends ViewModel {
    private final ChangeMobileRepository repository;

    /**
     * Field initializers run before the constructor body assigns repository, so the providers must
     * not read it yet. Lazy defers each provider until the first getValue, by which time the
     * constructor has finished.
     */
    private final Lazy changeMobileStatus$delegate = LazyKt.lazy(new ChangeMobileStatusProvider(this));
    private final Lazy resendOtpStatus$delegate = LazyKt.lazy(new ResendOtpStatusProvider(this));
    private final Lazy verifyOtpStatus$delegate = LazyKt.lazy(new VerifyOtpStatusProvider(this));

    /**
     * The provider holds the view model rather than the repository, because the repository field
     * is still unset when the provider is created.
     */
    private static final class ChangeMobileStatusProvider extends Lambda<LiveData<Resource<BaseModelChangeMobile>>> implements Function0<LiveData<Resource<BaseModelChangeMobile>>> {
        final ChangeMobileViewModel this$0;

        ChangeMobileStatusProvider(ChangeMobileViewModel viewModel) {
            // An arity of 0 matches Function0: invoke takes no arguments.
            super(0);
            this.this$0 = viewModel;
        }

        public LiveData<Resource<BaseModelChangeMobile>> invoke() {
            return this.this$0.getRepository().getChangeMobileStatus();
        }
    }

    private static final class ResendOtpStatusProvider extends Lambda<LiveData<Resource<BaseModelChangeMobile>>> implements Function0<LiveData<Resource<BaseModelChangeMobile>>> {
        final ChangeMobileViewModel this$0;

        ResendOtpStatusProvider(ChangeMobileViewModel viewModel) {
            super(0);
            this.this$0 = viewModel;
        }

        public LiveData<Resource<BaseModelChangeMobile>> invoke() {
            return this.this$0.getRepository().getResendOtpStatus();
        }
    }

    private static final class VerifyOtpStatusProvider extends Lambda<LiveData<Resource<BaseModelChangeMobile>>> implements Function0<LiveData<Resource<BaseModelChangeMobile>>> {
        final ChangeMobileViewModel this$0;

        VerifyOtpStatusProvider(ChangeMobileViewModel viewModel) {
            super(0);
            this.this$0 = viewModel;
        }

        public LiveData<Resource<BaseModelChangeMobile>> invoke() {
            return this.this$0.getRepository().getVerifyOtpStatus();
        }
    }

    public ChangeMobileViewModel(ChangeMobileRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void submitMobile(String mobile) {
        // A null mobile throws here, before the repository is reached.
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.repository.submitMobile(mobile);
    }

    public final void submitOtp(String otp) {
        // A null otp throws here, before the repository is reached.
        Intrinsics.checkNotNullParameter(otp, "otp");
        this.repository.submitOtp(otp);
    }

    /** Sends a code to the new number; the answer comes on getResendOtpStatus. */
    public final void requestOtp() {
        this.repository.requestOtp();
    }

    /**
     * Only forwards the call; what gets cleared is decided by the repository.
     */
    public final void resetState() {
        this.repository.resetState();
    }

    public final LiveData<Resource<BaseModelChangeMobile>> getChangeMobileStatus() {
        // The Lazy is untyped, so the stored value comes back as Object and is cast to LiveData
        // here.
        return (LiveData) this.changeMobileStatus$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelChangeMobile>> getResendOtpStatus() {
        return (LiveData) this.resendOtpStatus$delegate.getValue();
    }

    public final ChangeMobileRepository getRepository() {
        return this.repository;
    }

    public final LiveData<Resource<BaseModelChangeMobile>> getVerifyOtpStatus() {
        return (LiveData) this.verifyOtpStatus$delegate.getValue();
    }
}
