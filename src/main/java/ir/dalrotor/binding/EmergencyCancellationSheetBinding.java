/*
 * Binds emergency_cancellation_sheet to its title and description texts and three MaterialButtons.
 * inflate creates the tree and calls bind, which resolves the five views in a fixed order and
 * throws on the first missing one. A returned instance therefore holds all five. bind uses
 * View.findViewById, which matches rootView itself as well as any descendant with the id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.dalrotor.R;

/**
 * Views of R.layout.emergency_cancellation_sheet: what emergency cancel does, and its two actions.
 */
public final class EmergencyCancellationSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton btnGetLink;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final MaterialButton btnClose;

  private EmergencyCancellationSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull MaterialButton btnGetLink, @NonNull MaterialButton btnActivate, @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.btnGetLink = btnGetLink;
    this.btnActivate = btnActivate;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyCancellationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyCancellationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emergency_cancellation_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument form passes false,
      // so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyCancellationSheetBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found,
    // which the throw below reports.
    int id;
    missingId: {
      id = R.id.title;
      // findViewById returns the first match of a depth-first search from rootView. If title
      // occurs more than once, only the first is bound.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.btn_get_link;
      MaterialButton btnGetLink = rootView.findViewById(id);
      if (btnGetLink == null) {
        break missingId;
      }

      id = R.id.btn_activate;
      MaterialButton btnActivate = rootView.findViewById(id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new EmergencyCancellationSheetBinding((LinearLayout) rootView, title, description, btnGetLink, btnActivate, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
