/*
 * Hosts the first authentication flow: a navigation graph with mobile, identity and bank-info
 * destinations. On entering one, its step indicator is marked selected, and completed steps are
 * then repainted from the stored profile's verification flags. onCreate sends users who are not
 * logged in to MainActivity and clears the task. Otherwise it sets the graph with an isStandalone
 * argument taken from the intent and starts listening for destination changes. The NavController
 * is resolved lazily from the nav host fragment.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.dalrotor.R;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.ActivityAuthOneBinding;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthenticationStepOneActivity extends SessionBaseActivity {
    /**
     * Resolves the NavController on the first getValue and reuses it after that. The first access
     * must come after the layout holding nav_host_fragment is in place, or findNavController
     * throws.
     */
    private final Lazy navControllerLazy;
    /**
     * Source of the login state and the profile verification flags. getSessionManager throws if
     * this has not been assigned before onCreate reads it.
     */
    public UserPreferences sessionManager;

    public AuthenticationStepOneActivity() {
        new LinkedHashMap<>();
        final class NavControllerProvider extends Lambda<NavController> implements Function0<NavController> {
            @Override
            public final NavController invoke() {
                return Navigation.findNavController(AuthenticationStepOneActivity.this, R.id.nav_host_fragment);
            }

            NavControllerProvider() {
                super(0);
            }
        }
        navControllerLazy = LazyKt.lazy(new NavControllerProvider());
    }

    /**
     * The back button closes the activity directly instead of popping the navigation back stack.
     */
    private static final void onBackClicked(AuthenticationStepOneActivity authenticationStepOneActivity, View view) {
        Intrinsics.checkNotNullParameter(authenticationStepOneActivity, "this$0");
        authenticationStepOneActivity.finish();
    }

    /**
     * Each step is checked on its own, so several can show as completed at once. Mobile completes
     * once its flag is set, which also colours the first connector line. Identity needs identity
     * pending or verified, plus mobile identity verified; pending identity without mobile identity
     * leaves it unchanged. Bank info needs both account and card verified.
     */
    private final void updateStepIndicators() {
        if (getSessionManager().getProfile().getVerifications().getMobile()) {
            ((ActivityAuthOneBinding) getBinding()).stepMobile.setBackground(getDrawable(R.drawable.circle_step_completed));
            ((ActivityAuthOneBinding) getBinding()).stepMobile.setText("");
            ((ActivityAuthOneBinding) getBinding()).lineStepOne.setBackgroundColor(getResources().getColor(R.color.purple_app));
        }
        if ((getSessionManager().getProfile().getPendingVerifications().getIdentity() || getSessionManager().getProfile().getVerifications().getIdentity()) && getSessionManager().getProfile().getVerifications().getMobileIdentity()) {
            ((ActivityAuthOneBinding) getBinding()).stepIdentity.setBackground(getDrawable(R.drawable.circle_step_completed));
            ((ActivityAuthOneBinding) getBinding()).lineStepTwo.setBackgroundColor(getResources().getColor(R.color.purple_app));
            ((ActivityAuthOneBinding) getBinding()).stepIdentity.setText("");
        }
        if (getSessionManager().getProfile().getVerifications().getBankAccount() && getSessionManager().getProfile().getVerifications().getBankCard()) {
            ((ActivityAuthOneBinding) getBinding()).stepBankInfo.setBackground(getDrawable(R.drawable.circle_step_completed));
            ((ActivityAuthOneBinding) getBinding()).stepBankInfo.setText("");
        }
    }

    @Override
    public Toolbar getToolbar() {
        return ((ActivityAuthOneBinding) getBinding()).toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When not logged in, MainActivity is opened and finishAffinity drops this task's
        // activities, so back cannot return here. The return skips graph setup.
        if (!getSessionManager().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
            return;
        }
        Bundle bundle2 = new Bundle();
        // Forwards "is_editing_phone" to the graph as "isStandalone" (AuthOneArgs), defaulting to
        // false when the extra is absent.
        bundle2.putBoolean("isStandalone", getIntent().getBooleanExtra("is_editing_phone", false));
        // Setting the graph here passes bundle2 as the start destination's arguments.
        getNavController().setGraph(R.navigation.authentication_one_graph, bundle2);
        // The listener is also called straight away for the current destination, so the starting
        // step's indicators are painted as soon as it is added.
        getNavController().addOnDestinationChangedListener((navController, destination, arguments) -> onDestinationChanged(this, navController, destination, arguments));
        ((ActivityAuthOneBinding) getBinding()).btnBack.setOnClickListener(view -> onBackClicked(this, view));
    }

    /**
     * Only the three step destinations are handled; any other id leaves the indicators unchanged.
     * The selected drawable is set first, so a step that is already completed gets it replaced by
     * the completed drawable.
     */
    private static final void onDestinationChanged(AuthenticationStepOneActivity authenticationStepOneActivity, NavController navController, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(authenticationStepOneActivity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "$noName_0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        if (destination.getId() == R.id.authOneMobileFragment) {
            ((ActivityAuthOneBinding) authenticationStepOneActivity.getBinding()).stepMobile.setBackground(authenticationStepOneActivity.getDrawable(R.drawable.circle_step_selected));
            authenticationStepOneActivity.updateStepIndicators();
        }
        if (destination.getId() == R.id.authOneIdentityFragment) {
            ((ActivityAuthOneBinding) authenticationStepOneActivity.getBinding()).stepIdentity.setBackground(authenticationStepOneActivity.getDrawable(R.drawable.circle_step_selected));
            authenticationStepOneActivity.updateStepIndicators();
        }
        if (destination.getId() == R.id.authOneBankInfoFragment) {
            ((ActivityAuthOneBinding) authenticationStepOneActivity.getBinding()).stepBankInfo.setBackground(authenticationStepOneActivity.getDrawable(R.drawable.circle_step_selected));
            authenticationStepOneActivity.updateStepIndicators();
        }
    }

    /**
     * Returns the assigned preferences, or throws UninitializedPropertyAccessException when none
     * has been set.
     */
    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = this.sessionManager;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Inflates the step-one layout. Other methods cast getBinding to this type, so the two must
     * match.
     */
    @Override
    public ActivityAuthOneBinding inflateBinding() {
        ActivityAuthOneBinding inflatedBinding = ActivityAuthOneBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        return inflatedBinding;
    }

    /**
     * Returns the lazily resolved controller; the first call performs the lookup.
     */
    public final NavController getNavController() {
        return (NavController) this.navControllerLazy.getValue();
    }
}
