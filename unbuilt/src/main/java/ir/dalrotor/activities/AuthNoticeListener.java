/*
 * Adapts the AuthenticationListener callback onto a PreAuthenticationActivity, keeping the one
 * activity it was built with.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AuthenticationListener;

/**
 * Starts authentication once the user has accepted the notice that it is outside authentication
 * hours.
 */
final class AuthNoticeListener implements AuthenticationListener {
    private final PreAuthenticationActivity activity;

    AuthNoticeListener(PreAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // Runs on every confirmation; the listener keeps no state between calls.
        activity.startAuthentication();
    }
}
