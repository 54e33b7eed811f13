/*
 * Binds the auth_video_preview layout: a LinearLayout root holding a VideoView and send and retake
 * buttons. Both inflate overloads end in bind, which checks the three ids in turn and stops at the
 * first absent one, throwing NullPointerException with its resource name. A returned binding
 * therefore has every view set. Instances only hold references and do no playback or click
 * handling themselves.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dalrotor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_video_preview. Instances come only from inflate or bind.
 */
public final class AuthVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final MaterialButton retakeButton;

  private AuthVideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull VideoView videoView, @NonNull MaterialButton sendButton, @NonNull MaterialButton retakeButton) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.sendButton = sendButton;
    this.retakeButton = retakeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; with attachToParent
    // true the root is added to parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.auth_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthVideoPreviewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Order is video_view, send_button, retake_button; if send_button and retake_button are both
    // missing, only send_button is named, since the first break ends the block.
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.retake_button;
      MaterialButton retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      return new AuthVideoPreviewBinding((LinearLayout) rootView, videoView, sendButton, retakeButton);
    }
    // getResourceName gives the full package:type/entry name for the id that failed, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
