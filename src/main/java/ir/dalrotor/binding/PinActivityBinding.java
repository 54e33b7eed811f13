/*
 * Binds the activity_pin layout, whose root is a ScrollView, and exposes the key grid, eye and
 * fingerprint icons, labels and four digit views under names that differ from their ids. inflate
 * creates the tree, with or without a parent, and passes it to bind. bind checks 13 ids in order
 * and builds the binding only when all of them exist; the first missing one raises a
 * NullPointerException naming it. The guideline and linearLayout2 are required but kept in no
 * field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import app.dalrotor.R;

public final class PinActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView enterPinLabel;

  @NonNull
  public final TextView forgetPasswordLabel;

  /**
   * pinDigit1 to pinDigit4 come from tv_pin1 to tv_pin4 in that order, so the digit positions
   * match the id numbers.
   */
  @NonNull
  public final TextView pinDigit1;

  @NonNull
  public final TextView pinDigit2;

  @NonNull
  public final TextView pinDigit3;

  @NonNull
  public final TextView pinDigit4;

  @NonNull
  public final TextView timerPinLabel;

  @NonNull
  public final TextView warningPinLabel;

  /**
   * The constructor maps the id-style parameter names to the public field names, for example ivEye
   * to eyeIcon and tvTimerPin to timerPinLabel. guideline and linearLayout2 are accepted only to
   * prove they exist and are not kept.
   */
  private PinActivityBinding(@NonNull ScrollView rootView, @NonNull GridLayout gridLayout,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivEye,
      @NonNull ImageView ivFingerprint, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvEnterPin, @NonNull TextView tvForgetPassword, @NonNull TextView tvPin1,
      @NonNull TextView tvPin2, @NonNull TextView tvPin3, @NonNull TextView tvPin4,
      @NonNull TextView tvTimerPin, @NonNull TextView tvWarningPin) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.eyeIcon = ivEye;
    this.fingerprintIcon = ivFingerprint;
    this.enterPinLabel = tvEnterPin;
    this.forgetPasswordLabel = tvForgetPassword;
    this.pinDigit1 = tvPin1;
    this.pinDigit2 = tvPin2;
    this.pinDigit3 = tvPin3;
    this.pinDigit4 = tvPin4;
    this.timerPinLabel = tvTimerPin;
    this.warningPinLabel = tvWarningPin;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView itself, which is what an activity passes to setContentView.
    return rootView;
  }

  @NonNull
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater builds no parent layout params and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below. attachToParent true requires
    // a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw. Because lookups run
    // in this order, a layout missing both iv_eye and tv_pin3 reports iv_eye.
    missingId: {
      id = R.id.grid_layout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      // A ConstraintLayout Guideline only serves as an anchor for other views' constraints, but
      // its absence still fails binding.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint;
      ImageView ivFingerprint = rootView.findViewById(id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_enter_pin;
      TextView tvEnterPin = rootView.findViewById(id);
      if (tvEnterPin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_pin1;
      TextView tvPin1 = rootView.findViewById(id);
      if (tvPin1 == null) {
        break missingId;
      }

      id = R.id.tv_pin2;
      TextView tvPin2 = rootView.findViewById(id);
      if (tvPin2 == null) {
        break missingId;
      }

      id = R.id.tv_pin3;
      TextView tvPin3 = rootView.findViewById(id);
      if (tvPin3 == null) {
        break missingId;
      }

      id = R.id.tv_pin4;
      TextView tvPin4 = rootView.findViewById(id);
      if (tvPin4 == null) {
        break missingId;
      }

      id = R.id.tv_timer_pin;
      TextView tvTimerPin = rootView.findViewById(id);
      if (tvTimerPin == null) {
        break missingId;
      }

      id = R.id.tv_warning_pin;
      TextView tvWarningPin = rootView.findViewById(id);
      if (tvWarningPin == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new PinActivityBinding((ScrollView) rootView, gridLayout, guideline, ivEye, ivFingerprint,
          linearLayout2, tvEnterPin, tvForgetPassword, tvPin1, tvPin2, tvPin3, tvPin4, tvTimerPin,
          tvWarningPin);
    }
    // getResourceName gives the package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
