/*
 * Wraps an inflated auth_admotion layout, a ScrollView root with a single MaterialButton. inflate
 * hands the new view tree to bind. bind throws a NullPointerException naming btn_next when that
 * child is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_admotion. Instances come only from inflate or bind.
 */
public final class AuthAdmotionBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands the caller that type without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNext;

  private AuthAdmotionBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthAdmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthAdmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent here only shapes layout params; adding the root to the
    // parent happens in the next step and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.auth_admotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthAdmotionBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // A root of any type other than ScrollView fails this cast with ClassCastException.
      return new AuthAdmotionBinding((ScrollView) rootView, btnNext);
    }
    // The break above is the only way here, so id still equals R.id.btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
