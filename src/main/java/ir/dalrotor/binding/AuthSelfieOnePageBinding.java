/*
 * Wraps the auth_selfie_one_page layout, whose root is a ScrollView holding two RecyclerViews and
 * a next button. inflate creates the tree and passes its root to bind. bind finds the three
 * children in turn and builds the binding only if all are present. Callers reach the lists and the
 * button through final fields and reach the scroll container through getRoot.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_selfie_one_page. Instances come only from inflate or bind.
 */
public final class AuthSelfieOnePageBinding implements ViewBinding {
  /**
   * This root is the only scroll container in the binding; no separate scroll-view field exists,
   * so scrolling code has to go through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView acceptedSamplesList;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView rejectedSamplesList;

  private AuthSelfieOnePageBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView acceptedSamplesList, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView rejectedSamplesList) {
    this.rootView = rootView;
    this.acceptedSamplesList = acceptedSamplesList;
    this.nextButton = nextButton;
    this.rejectedSamplesList = rejectedSamplesList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelfieOnePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelfieOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the layout's own root for bind and lets parent set its
    // layout params; addView follows only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.auth_selfie_one_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelfieOnePageBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Order is accepted_samples_list, next_button, rejected_samples_list. If next_button and
    // rejected_samples_list were both missing, id would still hold next_button at the break, so
    // the message names next_button.
    missingId: {
      id = R.id.accepted_samples_list;
      RecyclerView acceptedSamplesList = ViewBindings.findChildViewById(rootView, id);
      if (acceptedSamplesList == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rejected_samples_list;
      RecyclerView rejectedSamplesList = ViewBindings.findChildViewById(rootView, id);
      if (rejectedSamplesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ScrollView, even if all
      // three children were found.
      return new AuthSelfieOnePageBinding((ScrollView) rootView, acceptedSamplesList, nextButton,
          rejectedSamplesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
