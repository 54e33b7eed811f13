/*
 * Shows the same two-button prompt as the mismatch screen, but confirm hands off to a
 * caller-supplied callback instead of starting an activity. It can also replace the message with a
 * mobile-mismatch string. The two-argument constructor takes the callback and the flag and sets up
 * a lazy AuthenticationViewModel. The no-argument one leaves the callback null and the flag false,
 * so confirm then only dismisses.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.dalrotor.R;

import ir.dalrotor.binding.AuthStatusBinding;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthMobileCorrectionFragment extends Hilt_AuthMobileCorrectionFragment {

   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private final ActionCallback actionClick;
   private final boolean showMismatch;
   private AuthStatusBinding binding;

   /**
    * The framework calls the no-argument constructor when it recreates a fragment; callback and
    * flag are not kept in arguments, so a recreated instance has neither.
    */
   public AuthMobileCorrectionFragment() {
      this.actionClick = null;
      this.showMismatch = false;
   }

   public AuthMobileCorrectionFragment(ActionCallback actionClick, boolean showMismatch) {
      super();
      Intrinsics.checkNotNullParameter(actionClick, "actionClick");
      this.actionClick = actionClick;
      this.showMismatch = showMismatch;
      FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
      FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
              new ViewModelStoreProducer(ownerProducer), new ViewModelFactoryProducer(ownerProducer, this));
   }

   private final AuthStatusBinding getBinding() {
      AuthStatusBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   private static final void onCancelClicked(AuthMobileCorrectionFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
   }

   private static final void onConfirmClicked(AuthMobileCorrectionFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Null only after the no-argument constructor; the check lets confirm act as a plain dismiss
      // in that case.
      if (fragment.actionClick != null) {
         fragment.actionClick.onConfirm();
      }
      // The callback runs before dismiss, so it fires while the fragment is still attached.
      fragment.dismiss();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      this.binding = AuthStatusBinding.inflate(inflater, container, false);
      // When false, the message stays as the layout inflates it.
      if (this.showMismatch) {
         this.getBinding().tvMismatch.setText(this.getString(R.string.mobile_number_mismatch));
      }

      this.getBinding().btnCancel.setOnClickListener(view -> onCancelClicked(this, view));
      this.getBinding().btnConfirm.setOnClickListener(view -> onConfirmClicked(this, view));
      return this.getBinding().getRoot();
   }

   public void clearMobileCorrectionViews() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearMobileCorrectionViews();
   }
}
