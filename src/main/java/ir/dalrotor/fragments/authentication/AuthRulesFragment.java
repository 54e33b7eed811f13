/*
 * Runs the rules screen. As its view is created it opens the first-view rules screen, and its next
 * button goes to serial number authentication. Both navigations first check that authRulesFragment
 * is still the current destination, since NavController throws for an action the current
 * destination lacks.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.binding.AuthRulesBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthRulesFragment extends Hilt_AuthRulesFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    private AuthRulesBinding binding;

    public AuthRulesFragment() {
        // The same producer feeds both providers, tying the store and the factory to one owner.
        AuthRulesOwnerProvider ownerProducer = new AuthRulesOwnerProvider(this);

        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new AuthRulesStoreProvider(ownerProducer), new AuthRulesFactoryProvider(ownerProducer, this));
    }

    private AuthRulesBinding getBinding() {
        AuthRulesBinding authRulesBinding = this.binding;
        Intrinsics.checkNotNull(authRulesBinding);
        return authRulesBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        this.binding = AuthRulesBinding.inflate(inflater, viewGroup, false);

        // This runs on every view creation, so each recreation while this is the current
        // destination opens the first-view screen again.
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        boolean isCurrent = false;
        // 0 stands for no destination; the null check keeps it from matching the id.
        int destinationId = destination != null ? destination.getId() : 0;
        if (destination != null && destinationId == R.id.authRulesFragment) {
            isCurrent = true;
        }
        if (isCurrent) {
            FragmentKt.findNavController(this).navigate(R.id.action_authRulesFragment_to_authRulesFirstViewFragment);
        }

        final AuthRulesFragment authRulesFragment = this;
        getBinding().nextButton.setOnClickListener(view -> {
            onNextClick(authRulesFragment, view);
        });

        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }

    /**
     * Skipped when the current destination is no longer authRulesFragment, for example after a
     * first tap has already navigated away.
     */
    private static final void onNextClick(AuthRulesFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavDestination destination = FragmentKt.findNavController(this$0).getCurrentDestination();
        boolean isCurrent = false;
        int destinationId = destination != null ? destination.getId() : 0;
        if (destination != null && destinationId == R.id.authRulesFragment) {
            isCurrent = true;
        }
        if (isCurrent) {
            FragmentKt.findNavController(this$0).navigate(R.id.action_authRulesFragment_to_authSerialNumberAuthFragment);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the cache after super.onDestroyView; binding is left assigned.
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        Map<Integer, View> viewCache = this.viewCache;
        viewCache.clear();
    }
}
