/*
 * Binds the two-factor sheet, a LinearLayout holding one EditText for the pin. Inflate creates the
 * views and passes the root to bind. Bind checks for pin_input and builds the binding only when it
 * is found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.tfa_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class TfaSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pinInput;

  private TfaSheetBinding(@NonNull LinearLayout rootView, @NonNull EditText pinInput) {
    this.rootView = rootView;
    this.pinInput = pinInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfaSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfaSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The addView below does the attaching, only when attachToParent is true,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.tfa_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static TfaSheetBinding bind(@NonNull View rootView) {
    int id;
    // This block never ends normally: it either returns or, when pin_input is missing, breaks to
    // the throw.
    missingId: {
      id = R.id.pin_input;
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      return new TfaSheetBinding((LinearLayout) rootView, pinInput);
    }
    // The message ends with the full resource name, in the form package:id/pin_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
