/*
 * Binds the fragment_select_subject_bottomsheet layout, exposing only its RecyclerView and root.
 * inflate creates the tree and calls bind. bind treats the root itself as the select container,
 * then requires list, tv_title and view_toggle under it. A missing id throws with that id's name,
 * so a returned binding always has a non-null list.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.textview.MaterialTextView;

public final class SelectSubjectBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed; tv_title and view_toggle are required by bind but not kept.
   */
  public final RecyclerView list;

  /**
   * select is the same object as rootView, and tvTitle and viewToggle are received only because
   * bind passes everything it found.
   */
  private SelectSubjectBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout select, @NonNull RecyclerView list,
      @NonNull MaterialTextView tvTitle, @NonNull View viewToggle) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSubjectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_subject_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSubjectBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as select, so no id lookup applies; a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      ConstraintLayout select = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      // Typed as plain View, so any view class with id view_toggle passes; only its presence
      // matters.
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      return new SelectSubjectBottomSheetBinding((ConstraintLayout) rootView, select, list, tvTitle,
          viewToggle);
    }
    // id holds list, tv_title or view_toggle, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
