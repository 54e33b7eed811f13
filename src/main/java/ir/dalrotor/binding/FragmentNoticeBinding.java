/*
 * Gives typed access to the fragment_notice layout: a FrameLayout root holding one required
 * button, btn_verify. inflate builds the hierarchy and hands it to bind, which finds the button
 * and builds the binding, or throws an exception that names the button's id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.fragment_notice, looked up by id. Instances come only from inflate or bind.
 */
public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnVerify;

  private FragmentNoticeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnVerify) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; the root is attached by hand
    // on the next line only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentNoticeBinding((FrameLayout) rootView, btnVerify);
    }
    // This line is reached only through the break, so id is always R.id.btn_verify here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
