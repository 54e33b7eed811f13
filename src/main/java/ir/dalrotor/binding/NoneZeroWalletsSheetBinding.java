/*
 * Gives typed access to the RecyclerView and a ConstraintLayout Group in none_zero_wallets_sheet.
 * inflate builds the views and passes the root to bind, which resolves list and then group_null
 * before creating the holder. Callers fill list and toggle groupNull through these fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.none_zero_wallets_sheet, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class NoneZeroWalletsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references in this
   * layout.
   */
  @NonNull
  public final Group groupNull;

  private NoneZeroWalletsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull Group groupNull) {
    this.rootView = rootView;
    this.list = list;
    this.groupNull = groupNull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoneZeroWalletsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the sheet is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoneZeroWalletsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.none_zero_wallets_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static NoneZeroWalletsSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.group_null;
      Group groupNull = ViewBindings.findChildViewById(rootView, id);
      if (groupNull == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; if list is missing, group_null is never
      // looked up.
      return new NoneZeroWalletsSheetBinding((ConstraintLayout) rootView, list, groupNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a sheet with list present but no group_null reaches here with id equal to
    // R.id.group_null, so that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
