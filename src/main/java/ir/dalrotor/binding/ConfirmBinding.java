/*
 * Gives typed access to the two buttons and two titles of the fragment_confirm layout, whose root
 * must be a FrameLayout. inflate creates the layout and passes its root to bind; bind finds the
 * four views in order and throws, naming the first missing id, before any binding object exists.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

public final class ConfirmBinding implements ViewBinding {
  private final FrameLayout root;

  public final MaterialButton cancelBtn;

  public final MaterialButton okBtn;

  public final TextView title1;

  public final TextView title2;

  private ConfirmBinding(FrameLayout root, MaterialButton cancelBtn, MaterialButton okBtn,
      TextView title1, TextView title2) {
    this.root = root;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Adds the root to parent before bind runs, so a missing view leaves it attached; a null parent
   * with attachToParent true fails at addView.
   */
  public static ConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return and reaches the throw with id still set to the missing view;
    // cancel_btn is checked first, so it is the one reported when several are absent.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even though all four views
      // were found.
      return new ConfirmBinding((FrameLayout) rootView, cancelBtn, okBtn, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
