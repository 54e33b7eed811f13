/*
 * Binds the activity_authorize tree to a holder of its LinearLayout root, the btn_back ImageView
 * and the tv_title TextView. inflate builds the tree and defers to bind, which checks btn_back
 * before tv_title.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of activity_authorize. Instances come only from inflate or bind.
 */
public final class ActivityAuthorizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails with ClassCastException here, not at the null check.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root means bind works only on a LinearLayout. Any other root view fails here
      // with ClassCastException after both children were found.
      return new ActivityAuthorizeBinding((LinearLayout) rootView, btnBack, tvTitle);
    }
    // getResourceName yields the full package:id/name form, so the message names the id that bind
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
