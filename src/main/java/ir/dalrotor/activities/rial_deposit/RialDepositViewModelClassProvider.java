package ir.dalrotor.activities.rial_deposit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RialDepositViewModelClassProvider implements Provider<String> {
    /**
     * Returns the name from RialDepositViewModelName after checking it is not null.
     */
    public static String getViewModelClass() {
        String result = RialDepositViewModelName.getViewModelClassName();
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public String get() {
        return getViewModelClass();
    }
}
