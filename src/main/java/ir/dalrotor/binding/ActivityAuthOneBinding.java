/*
 * Turns an inflated activity_auth_one tree into a typed holder of its LinearLayout root and seven
 * child views. Both inflate overloads build the tree and pass it to bind. bind looks up each
 * required id in a fixed order and either calls the private constructor or throws, naming the
 * first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of activity_auth_one. Instances come only from inflate or bind.
 */
public final class ActivityAuthOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View lineStepOne;

  @NonNull
  public final View lineStepTwo;

  @NonNull
  public final TextView stepBankInfo;

  @NonNull
  public final TextView stepIdentity;

  @NonNull
  public final TextView stepMobile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, passing views in the order it found them. Three parameters are TextView
   * and two are View, so swapping two of them at the call site would still compile and bind the
   * wrong widgets.
   */
  private ActivityAuthOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull View lineStepOne, @NonNull View lineStepTwo, @NonNull TextView stepBankInfo,
      @NonNull TextView stepIdentity, @NonNull TextView stepMobile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lineStepOne = lineStepOne;
    this.lineStepTwo = lineStepTwo;
    this.stepBankInfo = stepBankInfo;
    this.stepIdentity = stepIdentity;
    this.stepMobile = stepMobile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams from the root's layout_ attributes,
    // so they take effect only once the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself rather than parent,
    // while a non-null parent still supplies LayoutParams. Attaching is then done by hand, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthOneBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // A failed lookup breaks out of this block and falls to the throw with id still set. For
    // example, if btn_back is found but line_step_one is not, the message names line_step_one and
    // the remaining ids are never checked.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.line_step_one;
      View lineStepOne = ViewBindings.findChildViewById(rootView, id);
      if (lineStepOne == null) {
        break missingId;
      }

      id = R.id.line_step_two;
      View lineStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineStepTwo == null) {
        break missingId;
      }

      id = R.id.step_bank_info;
      TextView stepBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepBankInfo == null) {
        break missingId;
      }

      id = R.id.step_identity;
      TextView stepIdentity = ViewBindings.findChildViewById(rootView, id);
      if (stepIdentity == null) {
        break missingId;
      }

      id = R.id.step_mobile;
      TextView stepMobile = ViewBindings.findChildViewById(rootView, id);
      if (stepMobile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAuthOneBinding((LinearLayout) rootView, btnBack, lineStepOne, lineStepTwo,
          stepBankInfo, stepIdentity, stepMobile, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
