/*
 * Shows a selfie step screen with two image lists, filled from the correctSamples and wrongSamples
 * resource ids through ImageResultAdapter. It also has a button that animates the scroll view
 * down, and back and next buttons that move along the navigation graph. onCreateView inflates the
 * binding, wires every click listener, registers a system back callback and fills both lists. Each
 * navigation first checks that this page is still the current destination, so a tap that lands
 * after navigation has already moved on does nothing. getBinding only works after onCreateView has
 * set the binding.
 */
package ir.dalrotor.fragments.authentication;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.adapters.ImageResultAdapter;
import ir.dalrotor.binding.AuthSelfieTwoBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthSelfieTwoPage extends Hilt_AuthSelfieTwoPage {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Set in onCreateView and read only through getBinding.
     */
    private AuthSelfieTwoBinding binding;

    public AuthSelfieTwoPage() {
        AuthSelfieTwoPage$ViewModelOwnerProducer ownerProducer = new AuthSelfieTwoPage$ViewModelOwnerProducer(this);
        // Both producers share one owner producer, so the view model's store and factory are taken
        // from the same owner.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthSelfieTwoPage$ViewModelStoreProducer(ownerProducer), new AuthSelfieTwoPage$ViewModelFactoryProducer(ownerProducer, this));
    }

    private final AuthSelfieTwoBinding getBinding() {
        AuthSelfieTwoBinding binding = this.binding;
        // Throws a NullPointerException when the binding has not been inflated yet, that is,
        // before onCreateView runs.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private static final void onBackClick(AuthSelfieTwoPage authSelfieTwoPage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieTwoPage, "this$0");
        NavDestination destination = FragmentKt.findNavController(authSelfieTwoPage).getCurrentDestination();
        // A null destination, or any destination other than this page, skips navigation, so a
        // second tap after leaving the page cannot navigate again.
        if (destination != null && destination.getId() == R.id.authSelfieTwoPage) {
            FragmentKt.findNavController(authSelfieTwoPage).navigate(R.id.authSelfieOnePage);
        }
    }

    private static final void onNextClick(AuthSelfieTwoPage authSelfieTwoPage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieTwoPage, "this$0");
        NavDestination destination = FragmentKt.findNavController(authSelfieTwoPage).getCurrentDestination();
        // Uses the same guard as onBackClick, but moves forward through the
        // action_authSelfieTwoPage_to_authSelfieThreePage action.
        if (destination != null && destination.getId() == R.id.authSelfieTwoPage) {
            FragmentKt.findNavController(authSelfieTwoPage).navigate(R.id.action_authSelfieTwoPage_to_authSelfieThreePage);
        }
    }

    private static final void onScrollDownClick(AuthSelfieTwoPage authSelfieTwoPage, View view) {
        Intrinsics.checkNotNullParameter(authSelfieTwoPage, "this$0");
        // Animates the scroll view's scrollY from its current offset to scrollTarget's bottom edge
        // over 1000 ms; for example, from 0 to a bottom of 1500 it scrolls 1500 px in one second.
        // Both end values are read once, when the animator is built, so a layout change during the
        // animation does not retarget it.
        ObjectAnimator duration = ObjectAnimator.ofInt(authSelfieTwoPage.getBinding().scrollView, "scrollY", new int[]{authSelfieTwoPage.getBinding().scrollView.getScrollY(), authSelfieTwoPage.getBinding().scrollTarget.getBottom()}).setDuration(1000L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofInt(\n                b…      ).setDuration(1000)");
        duration.start();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with attachToParent set to false, because the fragment framework attaches the
        // returned root itself.
        this.binding = AuthSelfieTwoBinding.inflate(layoutInflater, viewGroup, false);
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        getBinding().nextButton.setOnClickListener(view -> onNextClick(this, view));
        getBinding().scrollDownButton.setOnClickListener(view -> onScrollDownClick(this, view));
        // Created enabled, so while this view is alive a system back press goes to
        // authSelfieOnePage and the callback consumes the press.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavDestination destination = FragmentKt.findNavController(AuthSelfieTwoPage.this).getCurrentDestination();
                // Unlike the back button path, a null current destination here throws instead of
                // being skipped.
                Intrinsics.checkNotNull(destination);
                if (destination.getId() == R.id.authSelfieTwoPage) {
                    FragmentKt.findNavController(AuthSelfieTwoPage.this).navigate(R.id.authSelfieOnePage);
                }
            }
        };
        // Registered against the view lifecycle owner, so the callback is removed when the view is
        // destroyed and a recreated view registers a fresh one instead of stacking them.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        List wrongSamples = CollectionsKt.listOf(new Integer[]{R.drawable.nabayad_1, R.drawable.nabayad_2, R.drawable.nabayad_3, R.drawable.nabayad_4, R.drawable.nabayad_5, R.drawable.nabayad_6, R.drawable.nabayad_7, R.drawable.nabayad_8, R.drawable.nabayad_9, R.drawable.nabayad_10});
        // Kept in this order, with bayad_2 before bayad_1.
        List correctSamples = CollectionsKt.listOf(new Integer[]{R.drawable.bayad_2, R.drawable.bayad_1});
        Context context = getContext();
        // toMutableList hands each adapter its own mutable list. The boolean is true for the
        // correct list and false for the wrong list. When no context is attached, the adapter is
        // null and setAdapter receives null.
        ImageResultAdapter correctAdapter = context == null ? null : new ImageResultAdapter(context, CollectionsKt.toMutableList(correctSamples), true);
        getBinding().correctSamplesList.setAdapter(correctAdapter);
        Context context2 = getContext();
        ImageResultAdapter wrongAdapter = context2 != null ? new ImageResultAdapter(context2, CollectionsKt.toMutableList(wrongSamples), false) : null;
        getBinding().wrongSamplesList.setAdapter(wrongAdapter);
        NestedScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache once the view has been torn down.
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
