/*
 * Wraps the auth_selfie_two layout, rooted in a NestedScrollView, with two RecyclerViews, a next
 * button, two image views and a scroll-target view. inflate builds the tree and passes its root to
 * bind. bind finds six children and reuses the root as the scrollView field. As a result, getRoot
 * and scrollView always return the same object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_selfie_two. Instances come only from inflate or bind.
 */
public final class AuthSelfieTwoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView correctSamplesList;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ImageView scrollDownButton;

  /**
   * Declared as a plain View, so any widget type carrying the scroll_target id satisfies the
   * lookup.
   */
  @NonNull
  public final View scrollTarget;

  /**
   * Never looked up: bind passes the root itself here, so this field is the same object returned
   * by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView wrongSamplesList;

  /**
   * Takes rootView twice in effect, once as the root and once as scrollView, since bind passes the
   * same cast root for both.
   */
  private AuthSelfieTwoBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView correctSamplesList, @NonNull MaterialButton nextButton,
      @NonNull ImageView scrollDownButton, @NonNull View scrollTarget,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView wrongSamplesList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.correctSamplesList = correctSamplesList;
    this.nextButton = nextButton;
    this.scrollDownButton = scrollDownButton;
    this.scrollTarget = scrollTarget;
    this.scrollView = scrollView;
    this.wrongSamplesList = wrongSamplesList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelfieTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelfieTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the new root rather than parent depends on the false flag; parent only sets layout
    // params, and it must be non-null if attachToParent asks for addView.
    View root = inflater.inflate(R.layout.auth_selfie_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelfieTwoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Only six ids are checked, from back_button to wrong_samples_list. scroll_view is not among
    // them, so this bind never throws for a missing scroll_view.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.correct_samples_list;
      RecyclerView correctSamplesList = ViewBindings.findChildViewById(rootView, id);
      if (correctSamplesList == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scroll_down_button;
      ImageView scrollDownButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButton == null) {
        break missingId;
      }

      // The lookup result is typed as View, so this check fails only when no descendant has the
      // id, never because of its widget type.
      id = R.id.scroll_target;
      View scrollTarget = ViewBindings.findChildViewById(rootView, id);
      if (scrollTarget == null) {
        break missingId;
      }

      id = R.id.wrong_samples_list;
      RecyclerView wrongSamplesList = ViewBindings.findChildViewById(rootView, id);
      if (wrongSamplesList == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView twice, once for the root and once for scrollView. A
      // root of any other type throws ClassCastException at the first cast.
      return new AuthSelfieTwoBinding((NestedScrollView) rootView, backButton, correctSamplesList,
          nextButton, scrollDownButton, scrollTarget, (NestedScrollView) rootView,
          wrongSamplesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
