/*
 * Shows an update prompt dialog: its update button opens a fixed link, and its dismiss button
 * closes the dialog. When the dialog is not cancelable, onCreateView hides the dismiss button, so
 * updating is the only action left. onStart sizes the window each time the dialog starts.
 * onDestroyView drops the binding.
 */
package ir.dalrotor.fragments.applicationupdate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.binding.ForceUpdateBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ForceUpdateFragment extends DialogFragment {

   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private String url = "";
   private ForceUpdateBinding binding;

   /**
    * Throws NullPointerException when called before onCreateView or after onDestroyView, while the
    * field is null.
    */
   private final ForceUpdateBinding getBinding() {
      ForceUpdateBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   private static final void onUpdateClicked(ForceUpdateFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Opens whatever url holds at click time; onCreateView sets it before attaching the
      // listeners.
      App.getInstance().openUrl(fragment.url);
   }

   private static final void onDismissClicked(ForceUpdateFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
      this.setStyle(1, 0);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      this.binding = ForceUpdateBinding.inflate(inflater, container, false);
      FrameLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      // The cancelable state is read only here, so a later setForceUpdate call does not bring the
      // button back; 8 is View.GONE, so the hidden button takes no space.
      if (!this.isCancelable()) {
         this.getBinding().btnDismiss.setVisibility(8);
      }

      this.url = "https://trc.metrix.ir/TRACKER_TOKEN/";
      this.getBinding().btnUpdate.setOnClickListener(view -> onUpdateClicked(this, view));
      this.getBinding().btnDismiss.setOnClickListener(view -> onDismissClicked(this, view));
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared so the destroyed view hierarchy is not kept reachable; getBinding throws after
      // this.
      this.binding = null;
      this.clearForceUpdateViews();
   }

   @Override
   public void onStart() {
      super.onStart();
      // The dialog spans 90% of the screen width.
      int width = (int)((double)this.getResources().getDisplayMetrics().widthPixels * 0.9);
      Dialog dialog = this.getDialog();
      Intrinsics.checkNotNull(dialog);
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      // -2 is WRAP_CONTENT, so the height follows the content.
      window.setLayout(width, -2);
   }

   /** Called before show: an update the app can still skip leaves the dialog cancelable. */
   public void setForceUpdate(boolean cancelable) {
      setCancelable(cancelable);
   }

   public void clearForceUpdateViews() {
      this.viewCache.clear();
   }
}
