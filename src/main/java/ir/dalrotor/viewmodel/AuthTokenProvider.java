/*
 * Supplies the stored user token as an injectable String: get delegates to getToken, which reads
 * it from the app's user preferences and throws through Dagger's precondition check if it is null.
 */
package ir.dalrotor.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthTokenProvider implements Provider<String> {

    public static String getToken() {
        String token = ir.dalrotor.App.getInstance().getUserPreferences().getToken();
        Preconditions.checkNotNullFromProvides(token);
        return token;
    }

    @Override
    public String get() {
        return getToken();
    }
}
