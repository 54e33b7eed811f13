/*
 * Shows a two-button prompt in the authentication flow. Cancel closes it; confirm opens the mobile
 * number change screen and then closes it. It inflates the same AuthStatusBinding layout as the
 * mobile correction prompt. Its constructor sets up a lazy AuthenticationViewModel scoped to this
 * fragment.
 */
package ir.dalrotor.fragments.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.binding.AuthStatusBinding;
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthMismatchFragment extends Hilt_AuthMismatchFragment {

   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private AuthStatusBinding binding;

   public AuthMismatchFragment() {
      super();
      FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
      FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
              new ViewModelStoreProducer(ownerProducer), new ViewModelFactoryProducer(ownerProducer, this));
   }

   /**
    * Throws NullPointerException if called before onCreateView has set the binding.
    */
   private final AuthStatusBinding getBinding() {
      AuthStatusBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   private static final void onCancelClicked(AuthMismatchFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
   }

   private static final void onChangeMobileClicked(AuthMismatchFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // The intent is built from the fragment's context and started before dismissing, while the
      // fragment is still attached.
      fragment.startActivity(new Intent(fragment.getContext(), ChangeMobileActivity.class));
      fragment.dismiss();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      this.binding = AuthStatusBinding.inflate(inflater, container, false);
      this.getBinding().btnCancel.setOnClickListener(view -> onCancelClicked(this, view));
      this.getBinding().btnConfirm.setOnClickListener(view -> onChangeMobileClicked(this, view));
      return this.getBinding().getRoot();
   }

   public void clearMismatchViews() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties the view cache whenever the view is torn down.
      this.clearMismatchViews();
   }
}
