/*
 * Shows the first selfie instruction page: two image lists of sample drawables and a next button
 * that moves to the second selfie page. onCreateView inflates the binding, wires the button and a
 * back-press handler that finishes the activity, and gives each list an ImageResultAdapter. The
 * constructor sets up an AuthenticationViewModel lazy from one owner producer that a store
 * provider and a factory provider share.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;
import ir.dalrotor.adapters.ImageResultAdapter;
import ir.dalrotor.binding.AuthSelfieOnePageBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class AuthSelfieOnePage extends Hilt_AuthSelfieOnePage {
   /**
    * Assigned in onCreateView; requireBinding throws while it is still null.
    */
   private AuthSelfieOnePageBinding binding;
   public Map<Integer, View> cachedViews;

   public AuthSelfieOnePage() {
      super();
      this.cachedViews = (Map)(new LinkedHashMap());
      // The store and factory providers share this owner producer, so both look up the same owner.
      FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
      FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
            new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
   }

   // Navigates only while this page is still the current destination.
   private static final void onNextClick(AuthSelfieOnePage page, View view) {
      Intrinsics.checkNotNullParameter(page, "this$0");
      NavDestination destination = FragmentKt.findNavController(page).getCurrentDestination();
      boolean isCurrent = false;
      // A missing current destination leaves isCurrent false and skips navigation instead of
      // throwing.
      if (destination != null && destination.getId() == R.id.authSelfieOnePage) {
         isCurrent = true;
      }

      if (isCurrent) {
         FragmentKt.findNavController(page).navigate(R.id.action_authSelfieOnePage_to_authSelfieTwoPage);
      }

   }

   private final AuthSelfieOnePageBinding requireBinding() {
      AuthSelfieOnePageBinding pageBinding = this.binding;
      Intrinsics.checkNotNull(pageBinding);
      return pageBinding;
   }

   public void clearViewCache() {
      this.cachedViews.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      this.binding = AuthSelfieOnePageBinding.inflate(inflater, container, false);
      AuthSelfieOnePage page = this;
      requireBinding().nextButton.setOnClickListener(view -> onNextClick(page, view));
      // Back press closes the hosting activity.
      OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            Activity activity = AuthSelfieOnePage.this.getActivity();
            // Throws if the fragment has no activity at the moment back is pressed.
            Intrinsics.checkNotNull(activity);
            activity.finish();
         }
      };
      // The callback is registered with getViewLifecycleOwner(). Each view creation adds a new one.
      requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
      // Drawable resource ids, two in acceptedSamples and ten in rejectedSamples, shown in the
      // listed order.
      List acceptedSamples = CollectionsKt.listOf(new Integer[]{R.drawable.bayad_2, R.drawable.bayad_1});
      List rejectedSamples = CollectionsKt.listOf(new Integer[]{R.drawable.nabayad_1, R.drawable.nabayad_2,
            R.drawable.nabayad_3, R.drawable.nabayad_4, R.drawable.nabayad_5,
            R.drawable.nabayad_6, R.drawable.nabayad_7, R.drawable.nabayad_8,
            R.drawable.nabayad_9, R.drawable.nabayad_10});
      Context context = this.getContext();
      // When getContext() yields no context, the adapter is null and the list gets no adapter.
      ImageResultAdapter acceptedAdapter = context == null ? null : new ImageResultAdapter(context, CollectionsKt.toMutableList(acceptedSamples), true);
      // The adapter gets a new mutable list built by toMutableList from the fixed listOf list; its
      // third argument is true here and false for the rejected list.
      requireBinding().acceptedSamplesList.setAdapter(acceptedAdapter);
      Context rejectedContext = this.getContext();
      // When getContext() yields no context, the adapter is null and the list gets no adapter.
      ImageResultAdapter rejectedAdapter = rejectedContext != null ? new ImageResultAdapter(rejectedContext, CollectionsKt.toMutableList(rejectedSamples), false) : null;
      requireBinding().rejectedSamplesList.setAdapter(rejectedAdapter);
      // The binding's root is a ScrollView, and it is returned as the fragment's view.
      ScrollView root = this.requireBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }
}
