/*
 * Gives typed access to the two buttons of lnd_copy_sheet. Both inflate overloads build the view
 * tree and pass its root to bind, which checks each required id in turn and then creates the
 * holder, so btnCopy and btnCancel are never null once an instance exists.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.lnd_copy_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class LndCopySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnCancel;

  private LndCopySheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCopy,
      @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LndCopySheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LndCopySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; addView then attaches it explicitly, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lnd_copy_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static LndCopySheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LndCopySheetBinding((LinearLayout) rootView, btnCopy, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout holding btn_copy but not btn_cancel passes the first check and breaks
    // at the second, so the message ends with the resource name of btn_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
