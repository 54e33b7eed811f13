/*
 * Binds rate_app_sheet, a ConstraintLayout with title and message texts plus two MaterialButtons.
 * inflate creates the views and passes the root to bind. bind checks the four children in field
 * order before building an instance, so every field is non-null once one exists. getRoot returns
 * the ConstraintLayout for display.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.rate_app_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class RateAppSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final MaterialButton btnRate;

  @NonNull
  public final MaterialButton btnClose;

  private RateAppSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvMessage, @NonNull MaterialButton btnRate,
      @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnRate = btnRate;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value as this layout's root while parent shapes its
    // layout params. The later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rate_app_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static RateAppSheetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, a layout missing btn_rate breaks at the third
    // check with id equal to R.id.btn_rate, and btn_close is not searched.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      MaterialButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // The btn_close id is typed as MaterialButton here, while OrderTypeInfoSheetBinding types
      // the same id as ImageView. Each binding searches only its own root and casts to its own
      // type.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // tvTitle and tvMessage share TextView, and btnRate and btnClose share MaterialButton.
      // Argument order must therefore follow the constructor's parameters, because a swap still
      // compiles.
      return new RateAppSheetBinding((ConstraintLayout) rootView, tvTitle, tvMessage, btnRate,
          btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
