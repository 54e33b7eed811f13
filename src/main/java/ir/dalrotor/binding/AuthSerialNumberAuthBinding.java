/*
 * Wraps the auth_serial_number_auth layout, a ScrollView root with a ProgressBar, a text input and
 * a submit button. inflate builds the tree and passes its root to bind. bind confirms all three
 * children exist before building the binding. Callers then reach the input and the button through
 * final fields without null checks.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of auth_serial_number_auth. Instances come only from inflate or bind.
 */
public final class AuthSerialNumberAuthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A TextInputEditText, so its text is read through getText like any EditText, and it is separate
   * from any surrounding input layout.
   */
  @NonNull
  public final TextInputEditText serialNumber;

  @NonNull
  public final MaterialButton submitButton;

  private AuthSerialNumberAuthBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText serialNumber,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.serialNumber = serialNumber;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSerialNumberAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSerialNumberAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root and lets parent supply layout params only; the
    // optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_serial_number_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSerialNumberAuthBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Checked in order progress_bar, serial_number, submit_button. A layout lacking both
    // serial_number and submit_button breaks at serial_number, so the exception names that one.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serial_number;
      TextInputEditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all three children are found; the cast throws ClassCastException if the
      // bound root is not a ScrollView.
      return new AuthSerialNumberAuthBinding((ScrollView) rootView, progressBar, serialNumber,
          submitButton);
    }
    // getResourceName reads the last assigned id from rootView's resources and produces a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
