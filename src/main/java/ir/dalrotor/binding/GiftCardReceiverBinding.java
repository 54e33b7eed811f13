/*
 * Collects the 21 views of a ConstraintLayout-rooted form into final fields. The form holds six
 * TextInputLayout and TextInputEditText pairs, a date TextView, a time RadioGroup, a password
 * pair, a CheckBox, a Space, two buttons and a ProgressBar. inflate builds the tree and hands it
 * to bind. bind resolves every id in declaration order and constructs the binding only when all 21
 * were found, so no field is ever null. Reading, validating or submitting the entered values is
 * left to callers; this class only locates views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of R.layout.gift_card_receiver, looked up by id. Instances come only from inflate or bind.
 */
public final class GiftCardReceiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each TextInputLayout field is looked up by its own id, separately from the edit text that
   * follows it. Nothing here checks that the edit text actually sits inside that layout.
   */
  @NonNull
  public final TextInputLayout textLayoutInputFirstName;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputLayout textLayoutInputLastName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputLayout textLayoutInputMobile;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputLayout textLayoutInputEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout textLayoutInputAddress;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputLayout textLayoutInputPostalCode;

  @NonNull
  public final TextInputEditText etPostalCode;

  /**
   * A plain TextView, not an input field, so its text changes only through code that sets it.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Only the group is bound. Its RadioButtons have no fields here, so callers read the choice
   * through the group.
   */
  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final TextInputLayout textLayoutInputPassword;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Bound like any other view, so the layout must keep a Space with this id or bind throws.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Distinct from btnContinue; nothing here switches between the button and the progress bar.
   */
  @NonNull
  public final ProgressBar progressBarContinue;

  /**
   * The argument order must follow bind's call exactly. Many parameters share a type, such as the
   * seven TextInputLayouts and seven TextInputEditTexts, so a swapped pair would still compile and
   * silently bind the wrong view to a field.
   */
  private GiftCardReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout textLayoutInputFirstName, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputLayout textLayoutInputLastName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputLayout textLayoutInputMobile, @NonNull TextInputEditText etMobile,
      @NonNull TextInputLayout textLayoutInputEmail, @NonNull TextInputEditText etEmail,
      @NonNull TextInputLayout textLayoutInputAddress, @NonNull TextInputEditText etAddress,
      @NonNull TextInputLayout textLayoutInputPostalCode, @NonNull TextInputEditText etPostalCode,
      @NonNull TextView tvDate, @NonNull RadioGroup rgTime,
      @NonNull TextInputLayout textLayoutInputPassword, @NonNull TextInputEditText etPassword,
      @NonNull CheckBox checkBox, @NonNull Space space, @NonNull MaterialButton btnHelp,
      @NonNull MaterialButton btnContinue, @NonNull ProgressBar progressBarContinue) {
    this.rootView = rootView;
    this.textLayoutInputFirstName = textLayoutInputFirstName;
    this.etFirstName = etFirstName;
    this.textLayoutInputLastName = textLayoutInputLastName;
    this.etLastName = etLastName;
    this.textLayoutInputMobile = textLayoutInputMobile;
    this.etMobile = etMobile;
    this.textLayoutInputEmail = textLayoutInputEmail;
    this.etEmail = etEmail;
    this.textLayoutInputAddress = textLayoutInputAddress;
    this.etAddress = etAddress;
    this.textLayoutInputPostalCode = textLayoutInputPostalCode;
    this.etPostalCode = etPostalCode;
    this.tvDate = tvDate;
    this.rgTime = rgTime;
    this.textLayoutInputPassword = textLayoutInputPassword;
    this.etPassword = etPassword;
    this.checkBox = checkBox;
    this.space = space;
    this.btnHelp = btnHelp;
    this.btnContinue = btnContinue;
    this.progressBarContinue = progressBarContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the form's root, not parent; parent
    // still provides layout params when given.
    View root = inflater.inflate(R.layout.gift_card_receiver, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static GiftCardReceiverBinding bind(@NonNull View rootView) {
    int id;
    // The 21 lookups run top to bottom and the first null ends the block. If both et_email and
    // tv_date are missing, only et_email is reported, and tv_date is reported only after et_email
    // is restored.
    missingId: {
      id = R.id.text_layout_input_first_name;
      // findChildViewById searches under rootView, not rootView itself. Each result is cast to its
      // declared type on assignment, so, for example, an EditText with this id that is not a
      // TextInputLayout throws ClassCastException instead of reaching the null check.
      TextInputLayout textLayoutInputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputFirstName == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.text_layout_input_last_name;
      TextInputLayout textLayoutInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputLastName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile;
      TextInputLayout textLayoutInputMobile = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.text_layout_input_email;
      TextInputLayout textLayoutInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputEmail == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_input_address;
      TextInputLayout textLayoutInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputAddress == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.text_layout_input_postal_code;
      TextInputLayout textLayoutInputPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputPostalCode == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.rg_time;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.text_layout_input_password;
      TextInputLayout textLayoutInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.btn_help;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.progress_bar_continue;
      ProgressBar progressBarContinue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContinue == null) {
        break missingId;
      }

      // Arguments go in lookup order, which is also field order. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException after all lookups succeeded.
      return new GiftCardReceiverBinding((ConstraintLayout) rootView, textLayoutInputFirstName,
          etFirstName, textLayoutInputLastName, etLastName, textLayoutInputMobile, etMobile,
          textLayoutInputEmail, etEmail, textLayoutInputAddress, etAddress,
          textLayoutInputPostalCode, etPostalCode, tvDate, rgTime, textLayoutInputPassword,
          etPassword, checkBox, space, btnHelp, btnContinue, progressBarContinue);
    }
    // id holds the last id tried, which is the missing one, and getResourceName renders it as a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
