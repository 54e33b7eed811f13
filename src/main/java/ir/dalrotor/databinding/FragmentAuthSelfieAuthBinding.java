/*
 * Binds the selfie authentication layout, whose only bound view is its NestedScrollView root.
 * Unlike the lookups in the other bindings, bind searches for nothing by id, so it can never fail
 * for a missing view.
 */
package ir.dalrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

/**
 * Views of R.layout.fragment_auth_selfie_auth, looked up by id. Instances come only from inflate
 * or bind.
 */
public final class FragmentAuthSelfieAuthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentAuthSelfieAuthBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSelfieAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSelfieAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_selfie_auth, parent, false);
    // Taking this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSelfieAuthBinding bind(@NonNull View rootView) {
    // The root itself serves as scrollView, so getRoot and scrollView return the same object. A
    // root that is not a NestedScrollView throws ClassCastException here.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    return new FragmentAuthSelfieAuthBinding((NestedScrollView) rootView, scrollView);
  }
}
