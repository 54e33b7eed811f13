/*
 * Binds the auth_video_notice layout, a LinearLayout holding a notice text view and a continue
 * button. inflate builds the tree and passes it to bind, which resolves notice_text first and
 * continue_button second. It returns a binding only when both exist; otherwise it throws with the
 * resource name of the first missing one. The fields are final and set once by the private
 * constructor.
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
import androidx.viewbinding.ViewBindings;
import app.dalrotor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_video_notice. Instances come only from inflate or bind.
 */
public final class AuthVideoNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Private so every instance passes through bind's null checks; all arguments are non-null by
   * then.
   */
  private AuthVideoNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeText, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthVideoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVideoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; adding it to parent happens next
    // only if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.auth_video_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthVideoNoticeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Example: if notice_text exists but continue_button does not, id is continue_button when the
    // break runs, and the exception names it.
    missingId: {
      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new AuthVideoNoticeBinding((LinearLayout) rootView, noticeText, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
