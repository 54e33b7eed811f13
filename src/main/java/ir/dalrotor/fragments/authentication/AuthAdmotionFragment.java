/*
 * Shows an introductory step in the authentication flow whose next button moves on to the face
 * scan screen. The constructor sets up a lazy AuthenticationViewModel, with the three producer
 * classes supplying its owner, store and factory. onCreateView inflates the layout and wires the
 * button.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.dalrotor.R;

import ir.dalrotor.binding.AuthAdmotionBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthAdmotionFragment extends Hilt_AuthAdmotionFragment {

   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private AuthAdmotionBinding binding;

   public AuthAdmotionFragment() {
      super();
      FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
      // The store and the factory both come from this fragment, because FragmentOwnerProducer
      // returns it.
      FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
              new ViewModelStoreProducer(ownerProducer), new ViewModelFactoryProducer(ownerProducer, this));
   }

   /**
    * Throws NullPointerException if called before onCreateView has set the binding.
    */
   private final AuthAdmotionBinding getBinding() {
      AuthAdmotionBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   /**
    * Checks the current destination first. navigate with an action id throws
    * IllegalArgumentException when the current destination does not define that action. That
    * happens on a quick second tap after navigation has already moved on.
    */
   private static final void navigateToFaceScan(AuthAdmotionFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      NavDestination destination = FragmentKt.findNavController(fragment).getCurrentDestination();
      boolean isCurrent = false;
      // Navigate only while this fragment is still the current destination.
      if (destination != null && destination.getId() == R.id.authAdmotionFragment) {
         isCurrent = true;
      }

      if (isCurrent) {
         FragmentKt.findNavController(fragment).navigate(R.id.action_authAdmotionFragment_to_faceScanFragment);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      this.binding = AuthAdmotionBinding.inflate(inflater, container, false);
      this.getBinding().btnNext.setOnClickListener(view -> navigateToFaceScan(this, view));
      ScrollView root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties the view cache together with the view.
      this.clearAdmotionViews();
   }

   public void clearAdmotionViews() {
      this.viewCache.clear();
   }
}
