/*
 * Lets the user choose between two verification routes, rules or selfie, and then navigates to the
 * matching screen. onCreateView inflates the binding and shows or hides a notice from the
 * session's verification state. It then wires the option rows, the continue buttons and the back
 * press, and posts a delayed call that preselects the rules route. Option taps call
 * selectRulesOption or selectSelfieOption, which leave one radio button checked and one continue
 * button visible. Continue taps post a delayed navigation that runs only if this screen is still
 * the current destination.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.AuthSelectAuthTypeBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthSelectAuthTypeFragment extends Hilt_AuthSelectAuthTypeFragment {
    /**
     * Holds the inflated views from onCreateView onward; requireBinding throws if it is read
     * before inflation.
     */
    private AuthSelectAuthTypeBinding binding;
    /**
     * Must be assigned before onCreateView runs; getSessionManager throws an
     * uninitialized-property error while it is null.
     */
    public UserPreferences sessionManager;
    /**
     * Cleared in onDestroyView through clearViewCache.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public AuthSelectAuthTypeFragment() {
        // The store provider and the factory provider share this one owner producer, so the view
        // model's store and its factory are looked up from the same owner.
        AuthTypeFragmentOwnerProvider ownerProducer = new AuthTypeFragmentOwnerProvider(this);
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new AuthTypeViewModelStoreProvider(ownerProducer),
                new AuthTypeViewModelFactoryProvider(ownerProducer, this));
    }

    /**
     * Throws a NullPointerException instead of returning null when the view has not been inflated
     * yet.
     */
    private final AuthSelectAuthTypeBinding requireBinding() {
        AuthSelectAuthTypeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private static final void onSelfieOptionClick(AuthSelectAuthTypeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectSelfieOption();
    }

    private static final void onRulesOptionClick(AuthSelectAuthTypeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectRulesOption();
    }

    private static final void onRulesContinueClick(AuthSelectAuthTypeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The no-argument Handler posts to the calling thread's looper, so the navigation runs 500
        // ms later on that same thread.
        new Handler().postDelayed(() -> navigateToAuthRules(fragment), 500L);
    }

    // Navigates only while this fragment is still the current destination.
    private static final void navigateToAuthRules(AuthSelectAuthTypeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        NavDestination destination = FragmentKt.findNavController(fragment).getCurrentDestination();
        // Throws if the navigation controller has no current destination, rather than skipping the
        // navigation.
        Intrinsics.checkNotNull(destination);
        // Example: two quick taps queue two calls; the first moves to the rules screen, so on the
        // second the current id no longer equals authSelectAuthTypeFragment and nothing happens.
        if (destination.getId() == R.id.authSelectAuthTypeFragment) {
            FragmentKt.findNavController(fragment).navigate(R.id.action_authSelectAuthTypeFragment_to_authRulesFragment);
        }
    }

    private static final void onSelfieContinueClick(AuthSelectAuthTypeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Same 500 ms delayed pattern as the rules button, with the selfie screen as the target.
        new Handler().postDelayed(() -> navigateToSelfieAuth(fragment), 500L);
    }

    // Navigates only while this fragment is still the current destination.
    private static final void navigateToSelfieAuth(AuthSelectAuthTypeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        NavDestination destination = FragmentKt.findNavController(fragment).getCurrentDestination();
        Intrinsics.checkNotNull(destination);
        if (destination.getId() == R.id.authSelectAuthTypeFragment) {
            FragmentKt.findNavController(fragment).navigate(R.id.action_authSelectAuthTypeFragment_to_authSelfieAuthFragment);
        }
    }

    /**
     * Runs from the 600 ms post in onCreateView and always picks rules, so a selfie pick made
     * inside that window is switched back to rules.
     */
    private static final void selectDefaultOption(AuthSelectAuthTypeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectRulesOption();
    }

    private final void selectRulesOption() {
        // Both buttons and both radio buttons are set explicitly, so after this call only the
        // rules pair is visible and checked.
        requireBinding().selfieContinueButton.setVisibility(View.GONE);
        requireBinding().rulesContinueButton.setVisibility(View.VISIBLE);
        requireBinding().rulesRadioButton.setChecked(true);
        requireBinding().selfieRadioButton.setChecked(false);
        // Passes the view's top as the x offset and 0 as y, so the content goes back to its top
        // edge vertically.
        requireBinding().scrollView.scrollTo(requireBinding().scrollView.getTop(), 0);
    }

    private final void selectSelfieOption() {
        requireBinding().selfieContinueButton.setVisibility(View.VISIBLE);
        requireBinding().rulesContinueButton.setVisibility(View.GONE);
        requireBinding().selfieRadioButton.setChecked(true);
        requireBinding().rulesRadioButton.setChecked(false);
        // Scrolls to a y offset equal to the scroll view's bottom coordinate, bringing the lower
        // part of the content into view.
        requireBinding().scrollView.scrollTo(0, requireBinding().scrollView.getBottom());
    }

    public final UserPreferences getSessionManager() {
        UserPreferences sessionManager = this.sessionManager;
        if (sessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
        return sessionManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        binding = AuthSelectAuthTypeBinding.inflate(inflater, container, false);
        // Example: a user who is neither verified nor has verification pending sees the notice; if
        // either flag is true it is hidden.
        if (!getSessionManager().isUserVerified() && !getSessionManager().isVerificationPending()) {
            requireBinding().noticeView.setVisibility(View.VISIBLE);
        } else {
            requireBinding().noticeView.setVisibility(View.GONE);
        }
        AuthSelectAuthTypeFragment fragment = this;
        requireBinding().selfieOption.setOnClickListener(view -> onSelfieOptionClick(fragment, view));
        requireBinding().rulesOption.setOnClickListener(view -> onRulesOptionClick(fragment, view));
        ComponentActivity activity = getActivity();
        // getActivity() is null when the fragment is not attached; then no back handler is
        // registered.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            // The callback is tied to the view lifecycle owner, so it is removed when this view is
            // destroyed and a new one is added with each new view.
            if (dispatcher != null) {
                // Back press closes the hosting activity.
                dispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Rechecks the activity at press time, since the fragment may have been
                        // detached after registration.
                        if (AuthSelectAuthTypeFragment.this.getActivity() != null) {
                            Activity hostActivity = AuthSelectAuthTypeFragment.this.getActivity();
                            Intrinsics.checkNotNull(hostActivity);
                            hostActivity.finish();
                        }
                    }
                });
            }
        }
        requireBinding().rulesContinueButton.setOnClickListener(view -> onRulesContinueClick(fragment, view));
        requireBinding().selfieContinueButton.setOnClickListener(view -> onSelfieContinueClick(fragment, view));
        // onNoticeClick has an empty body, so a tap on the notice does nothing.
        requireBinding().noticeView.setOnClickListener(view -> onNoticeClick(view));
        // Preselects the rules option once the view has been laid out.
        new Handler().postDelayed(() -> selectDefaultOption(fragment), 600L);
        return requireBinding().getRoot();
    }

    private static final void onNoticeClick(View view) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Clear the view cache
     */
    public void clearViewCache() {
        cachedViews.clear();
    }
}
