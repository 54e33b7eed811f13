/*
 * Binds the fragment_no_fingerprint_entry layout, whose root is a FrameLayout holding two buttons.
 * inflate creates the tree and calls bind. bind finds cancel_btn and ok_btn by id and returns a
 * binding holding both buttons and the root, or throws naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

public final class NoFingerprintEntryBinding implements ViewBinding {
  /**
   * Top-level FrameLayout; bind casts the passed view to this type, so another root type throws
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnOk;

  private NoFingerprintEntryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFingerprintEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_fingerprint_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFingerprintEntryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Field names put the words of the ids in reverse order: btnCancel comes from cancel_btn and
      // btnOk from ok_btn.
      id = R.id.cancel_btn;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The root cast happens only after both buttons are found, so a missing button is reported
      // before a wrong root type.
      return new NoFingerprintEntryBinding((FrameLayout) rootView, btnCancel, btnOk);
    }
    // id holds cancel_btn or ok_btn, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
