/*
 * Builds the security settings screen's view tree and exposes twenty-four of its views as typed
 * final fields. These cover switches, labels, row containers and divider views, so callers need no
 * lookups. inflate builds the tree from R.layout.activity_security and hands the root to bind.
 * bind checks each id under that root in declaration order and stops at the first absent one. Only
 * a complete set reaches the root cast and the private constructor.
 */
package ir.dalrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.activity_security, looked up by id. Instances come only from inflate or bind.
 */
public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot. It is the view passed to bind itself, not a child
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView securityInfo;

  @NonNull
  public final TextView changePassword;

  /**
   * One of three SwitchCompat fields. Each is a separate view bound by its own id, and this class
   * keeps no link between a switch and any row layout.
   */
  @NonNull
  public final SwitchCompat tfaSwitch;

  @NonNull
  public final TextView antiPhishing;

  /**
   * The divider fields are typed as plain View, so bind accepts any view class under these ids,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View antiPhishingDivider;

  @NonNull
  public final TextView loginHistory;

  @NonNull
  public final View loginHistoryDivider;

  @NonNull
  public final TextView addressBook;

  @NonNull
  public final View addressBookDivider;

  /**
   * appLockLayout, pinLayout and fingerprintLayout are LinearLayouts, while autoLockLayout is a
   * RelativeLayout. Changing a row's container class in the layout requires changing the matching
   * field and local type, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout appLockLayout;

  @NonNull
  public final View appLockDivider;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final SwitchCompat pinSwitch;

  @NonNull
  public final View pinDivider;

  @NonNull
  public final TextView changePin;

  @NonNull
  public final View changePinDivider;

  @NonNull
  public final LinearLayout fingerprintLayout;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final View fingerprintDivider;

  @NonNull
  public final RelativeLayout autoLockLayout;

  @NonNull
  public final TextView lockTimeText;

  @NonNull
  public final View autoLockDivider;

  @NonNull
  public final TextView emergencyCancellation;

  /**
   * Twenty-five parameters, many of the same type. The View dividers and TextView rows could be
   * swapped in bind's call without a compile error, so the argument order there must be kept in
   * step with this list.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView securityInfo, @NonNull TextView changePassword,
      @NonNull SwitchCompat tfaSwitch, @NonNull TextView antiPhishing,
      @NonNull View antiPhishingDivider, @NonNull TextView loginHistory,
      @NonNull View loginHistoryDivider, @NonNull TextView addressBook,
      @NonNull View addressBookDivider, @NonNull LinearLayout appLockLayout,
      @NonNull View appLockDivider, @NonNull LinearLayout pinLayout,
      @NonNull SwitchCompat pinSwitch, @NonNull View pinDivider, @NonNull TextView changePin,
      @NonNull View changePinDivider, @NonNull LinearLayout fingerprintLayout,
      @NonNull SwitchCompat fingerprintSwitch, @NonNull View fingerprintDivider,
      @NonNull RelativeLayout autoLockLayout, @NonNull TextView lockTimeText,
      @NonNull View autoLockDivider, @NonNull TextView emergencyCancellation) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.securityInfo = securityInfo;
    this.changePassword = changePassword;
    this.tfaSwitch = tfaSwitch;
    this.antiPhishing = antiPhishing;
    this.antiPhishingDivider = antiPhishingDivider;
    this.loginHistory = loginHistory;
    this.loginHistoryDivider = loginHistoryDivider;
    this.addressBook = addressBook;
    this.addressBookDivider = addressBookDivider;
    this.appLockLayout = appLockLayout;
    this.appLockDivider = appLockDivider;
    this.pinLayout = pinLayout;
    this.pinSwitch = pinSwitch;
    this.pinDivider = pinDivider;
    this.changePin = changePin;
    this.changePinDivider = changePinDivider;
    this.fingerprintLayout = fingerprintLayout;
    this.fingerprintSwitch = fingerprintSwitch;
    this.fingerprintDivider = fingerprintDivider;
    this.autoLockLayout = autoLockLayout;
    this.lockTimeText = lockTimeText;
    this.autoLockDivider = autoLockDivider;
    this.emergencyCancellation = emergencyCancellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, typed narrower than ViewBinding's View so
    // callers need no cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
   * attaches it.
   */
  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held at false so that inflate returns the inflated root bind needs. The
    // parent still supplies layout params, and attachment follows below.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it still names the failing view.
    int id;
    missingId: {
      // Each lookup searches only below rootView, so ids such as toolbar that also appear in other
      // screens resolve within this tree alone.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.security_info;
      TextView securityInfo = ViewBindings.findChildViewById(rootView, id);
      if (securityInfo == null) {
        break missingId;
      }

      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.tfa_switch;
      SwitchCompat tfaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tfaSwitch == null) {
        break missingId;
      }

      id = R.id.anti_phishing;
      TextView antiPhishing = ViewBindings.findChildViewById(rootView, id);
      if (antiPhishing == null) {
        break missingId;
      }

      id = R.id.anti_phishing_divider;
      View antiPhishingDivider = ViewBindings.findChildViewById(rootView, id);
      if (antiPhishingDivider == null) {
        break missingId;
      }

      id = R.id.login_history;
      TextView loginHistory = ViewBindings.findChildViewById(rootView, id);
      if (loginHistory == null) {
        break missingId;
      }

      id = R.id.login_history_divider;
      View loginHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryDivider == null) {
        break missingId;
      }

      id = R.id.address_book;
      TextView addressBook = ViewBindings.findChildViewById(rootView, id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.address_book_divider;
      View addressBookDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressBookDivider == null) {
        break missingId;
      }

      id = R.id.app_lock_layout;
      LinearLayout appLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLockLayout == null) {
        break missingId;
      }

      id = R.id.app_lock_divider;
      View appLockDivider = ViewBindings.findChildViewById(rootView, id);
      if (appLockDivider == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so a tree missing both pin_switch and fingerprint_switch
      // reports only pin_switch. Supplying one missing id can reveal the next on the following
      // run.
      id = R.id.pin_switch;
      SwitchCompat pinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinSwitch == null) {
        break missingId;
      }

      id = R.id.pin_divider;
      View pinDivider = ViewBindings.findChildViewById(rootView, id);
      if (pinDivider == null) {
        break missingId;
      }

      id = R.id.change_pin;
      TextView changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.change_pin_divider;
      View changePinDivider = ViewBindings.findChildViewById(rootView, id);
      if (changePinDivider == null) {
        break missingId;
      }

      id = R.id.fingerprint_layout;
      LinearLayout fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }

      id = R.id.fingerprint_switch;
      SwitchCompat fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.fingerprint_divider;
      View fingerprintDivider = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDivider == null) {
        break missingId;
      }

      id = R.id.auto_lock_layout;
      RelativeLayout autoLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLockLayout == null) {
        break missingId;
      }

      id = R.id.lock_time_text;
      TextView lockTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lockTimeText == null) {
        break missingId;
      }

      id = R.id.auto_lock_divider;
      View autoLockDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoLockDivider == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-four ids were found.
      id = R.id.emergency_cancellation;
      TextView emergencyCancellation = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCancellation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another class
      // passes every id check and then throws ClassCastException.
      return new ActivitySecurityBinding((LinearLayout) rootView, toolbar, securityInfo,
          changePassword, tfaSwitch, antiPhishing, antiPhishingDivider, loginHistory,
          loginHistoryDivider, addressBook, addressBookDivider, appLockLayout, appLockDivider,
          pinLayout, pinSwitch, pinDivider, changePin, changePinDivider, fingerprintLayout,
          fingerprintSwitch, fingerprintDivider, autoLockLayout, lockTimeText, autoLockDivider,
          emergencyCancellation);
    }
    // Example: without lock_time_text the block exits with id equal to R.id.lock_time_text, and
    // the message carries that full resource name. auto_lock_divider and emergency_cancellation go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
