/*
 * Gives typed access to the fragment_pre_charge_notice layout: a LinearLayout holding two required
 * buttons, deposit_button and continue_button. inflate builds the hierarchy and hands its root to
 * bind. bind finds both buttons in that order and either builds the binding or throws, naming the
 * first id not found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.fragment_pre_charge_notice, looked up by id. Instances come only from inflate
 * or bind.
 */
public final class FragmentPreChargeNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final MaterialButton continueButton;

  private FragmentPreChargeNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton depositButton, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.depositButton = depositButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreChargeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreChargeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent. The root is added to parent next
    // only if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pre_charge_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentPreChargeNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // deposit_button is looked up first, so if both buttons are absent the exception names
      // deposit_button.
      id = R.id.deposit_button;
      MaterialButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentPreChargeNoticeBinding((LinearLayout) rootView, depositButton,
          continueButton);
    }
    // id is the last value set before the break: either R.id.deposit_button or
    // R.id.continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
