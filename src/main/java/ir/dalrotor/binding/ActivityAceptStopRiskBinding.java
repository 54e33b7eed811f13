/*
 * Binds the five views of the stop-risk layout under a LinearLayout root. inflate builds the tree
 * and calls bind. bind looks up title, body, checkboxAgree, btnAccept and btnClose in that order
 * and throws on the first one missing. The constructor therefore only ever receives all five.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.dalrotor.R;

/**
 * Views of R.layout.activity_acept_stop_risk: the stop-order risk notice and its accept button.
 */
public final class ActivityAceptStopRiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnClose;

  private ActivityAceptStopRiskBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView body, @NonNull CheckBox checkboxAgree, @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.checkboxAgree = checkboxAgree;
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAceptStopRiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAceptStopRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching waits for the flag. When the flag is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_acept_stop_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAceptStopRiskBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the throw below can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.title;
      // View.findViewById also tests rootView itself, so a root carrying this id would be returned
      // here.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = rootView.findViewById(id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      MaterialButton btnAccept = rootView.findViewById(id);
      // The generic assignment checks the MaterialButton type, so a plain Button with this id
      // throws ClassCastException.
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityAceptStopRiskBinding((LinearLayout) rootView, title, body, checkboxAgree, btnAccept, btnClose);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
