/*
 * Shows a rules view whose only action is a back button that calls dismiss(), inherited from its
 * superclass. The constructor builds an AuthenticationViewModel lazy from one owner producer
 * feeding matching store and factory providers, and onCreateView inflates the binding and wires
 * the button.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.binding.AuthRulesFirstViewBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthRulesFirstViewFragment extends Hilt_AuthRulesFirstViewFragment {
    /**
     * Cleared in onDestroyView; nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    private AuthRulesFirstViewBinding binding;

    public AuthRulesFirstViewFragment() {
        // One producer feeds both providers, so the store and the default factory come from the
        // same owner.
        AuthRulesFirstViewOwnerProvider ownerProducer = new AuthRulesFirstViewOwnerProvider(this);

        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new AuthRulesFirstViewStoreProvider(ownerProducer),
                new AuthRulesFirstViewFactoryProvider(ownerProducer, this));
    }

    /**
     * Throws through Intrinsics.checkNotNull if called before onCreateView assigns binding.
     */
    private AuthRulesFirstViewBinding getBinding() {
        AuthRulesFirstViewBinding authRulesFirstViewBinding = this.binding;
        Intrinsics.checkNotNull(authRulesFirstViewBinding);
        return authRulesFirstViewBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        // attachToParent is false; the fragment manager attaches the returned root itself.
        this.binding = AuthRulesFirstViewBinding.inflate(inflater, viewGroup, false);

        final AuthRulesFirstViewFragment authRulesFirstViewFragment = this;
        getBinding().backButton.setOnClickListener(view -> {
            onBackClick(authRulesFirstViewFragment, view);
        });

        return getBinding().getRoot();
    }

    private static final void onBackClick(AuthRulesFirstViewFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // dismiss comes from the superclass; nothing else happens on back.
        this$0.dismiss();
    }

    public void clearViewCache() {
        Map<Integer, View> viewCache = this.viewCache;
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
