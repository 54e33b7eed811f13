/*
 * Wraps an inflated auth_one_identity layout: a NestedScrollView root holding three
 * TextInputEditText fields, each with its TextInputLayout, plus a RadioGroup with two
 * RadioButtons, three TextViews, a MaterialButton and a ProgressBar. inflate creates the tree and
 * calls bind. bind resolves the fourteen children by id in the order listed and stops at the first
 * one it cannot find. Only a fully resolved tree yields an instance, so every public field is
 * non-null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dalrotor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of auth_one_identity. Instances come only from inflate or bind.
 */
public final class AuthOneIdentityBinding implements ViewBinding {
  /**
   * The root of the inflated tree as a NestedScrollView; getRoot returns this reference itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText nationalCode;

  @NonNull
  public final TextInputLayout nationalCodeLayout;

  /**
   * The group and the two RadioButtons below it are separate fields, each found by its own id, so
   * bind requires all three ids to be present.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final TextView birthDay;

  @NonNull
  public final TextView birthMonth;

  @NonNull
  public final TextView birthYear;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind is the only caller, and it calls this only after checking every argument for
   * null.
   */
  private AuthOneIdentityBinding(@NonNull NestedScrollView rootView, @NonNull TextInputEditText firstName, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText nationalCode, @NonNull TextInputLayout nationalCodeLayout, @NonNull RadioGroup genderGroup, @NonNull RadioButton maleRadio, @NonNull RadioButton femaleRadio, @NonNull TextView birthDay, @NonNull TextView birthMonth, @NonNull TextView birthYear, @NonNull MaterialButton submitButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.nationalCode = nationalCode;
    this.nationalCodeLayout = nationalCodeLayout;
    this.genderGroup = genderGroup;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.birthDay = birthDay;
    this.birthMonth = birthMonth;
    this.birthYear = birthYear;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthOneIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree whose root layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthOneIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used only for layout params because attachToRoot is false; attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.auth_one_identity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthOneIdentityBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // findChildViewById searches anywhere beneath rootView. Each failed lookup breaks out of the
      // block with id still set to the id that failed.
      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.national_code;
      TextInputEditText nationalCode = ViewBindings.findChildViewById(rootView, id);
      if (nationalCode == null) {
        break missingId;
      }

      id = R.id.national_code_layout;
      TextInputLayout nationalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalCodeLayout == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      // Example: if gender_group is found but male_radio is absent, the break leaves id equal to
      // R.id.male_radio, and the message names male_radio even if female_radio is missing as well.
      id = R.id.male_radio;
      RadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
      if (maleRadio == null) {
        break missingId;
      }

      id = R.id.female_radio;
      RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.birth_day;
      TextView birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.birth_month;
      TextView birthMonth = ViewBindings.findChildViewById(rootView, id);
      if (birthMonth == null) {
        break missingId;
      }

      id = R.id.birth_year;
      TextView birthYear = ViewBindings.findChildViewById(rootView, id);
      if (birthYear == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The last of the fourteen checks; passing it means the constructor can run.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a NestedScrollView.
      return new AuthOneIdentityBinding((NestedScrollView) rootView, firstName, firstNameLayout, lastName, lastNameLayout, nationalCode, nationalCodeLayout, genderGroup, maleRadio, femaleRadio, birthDay, birthMonth, birthYear, submitButton, progressBar);
    }
    // Reached only through a break; getResourceName expands id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
