/*
 * Gives typed access to the title, RecyclerView and the confirm and cancel buttons of
 * multi_select_sheet. Each inflate overload builds the views and passes the root to bind. bind
 * resolves tv_title, recycler_view, btn_confirm and btn_cancel in that order and only then creates
 * the holder, so all four fields are non-null. Callers fill the list, set the title and wire the
 * buttons through these fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.multi_select_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class MultiSelectSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The choices are displayed in this RecyclerView; its adapter and layout manager are not set by
   * the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  private MultiSelectSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; the explicit addView attaches, and it
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.multi_select_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static MultiSelectSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order tv_title, recycler_view, btn_confirm, btn_cancel decides which id the exception
      // reports when more than one is missing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast, or ClassCastException is thrown instead of
      // the missing-view exception.
      return new MultiSelectSheetBinding((LinearLayout) rootView, tvTitle, recyclerView, btnConfirm,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with title and list but no btn_confirm breaks at the third lookup, so
    // the message names btn_confirm even if btn_cancel is also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
