/*
 * Holds typed references to the views of the fragment_anti_phishing layout, whose root must be a
 * CoordinatorLayout. Callers either call inflate, which builds the layout and then hands its root
 * to bind, or call bind directly on a view tree they already have. bind looks up every required id
 * in a fixed order, stops at the first one that is not found, and throws with that id's resource
 * name; only when every lookup succeeds does it call the constructor. All fields are final, so one
 * instance stays tied to the single view tree it was bound to.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public final class AntiPhishingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as a
   * CoordinatorLayout without casting.
   */
  private final CoordinatorLayout root;

  public final TextInputLayout antiCodeInput;

  public final MaterialButton btn;

  public final MaterialButton btnAntiCode;

  public final MaterialButton btnAntiCodeSuccess;

  public final MaterialButton btnCode;

  public final MaterialButton btnNewAntiCode;

  public final MaterialButton btnYourAntiCode;

  public final AppCompatEditText etAntiCode;

  public final AppCompatEditText etCode;

  /**
   * failed is a binding, not a view, so views of the failed section are reached through it.
   */
  public final FailedStateBinding failed;

  public final ConstraintLayout fifthForm;

  public final ConstraintLayout firstForm;

  public final ConstraintLayout forthForm;

  public final ProgressBar pbCreatingAnti;

  public final ProgressBar pbLoadingOtp;

  public final ConstraintLayout secondForm;

  public final ConstraintLayout shimmer;

  public final ConstraintLayout thirdForm;

  public final TextView title;

  public final TextView title1AntiCode;

  public final TextView title3AntiCodeSuccess;

  public final TextView title3YourAntiCode;

  /**
   * Receives every view bind found, in bind's lookup order, but assigns only some of them to
   * fields; the others, such as antiCodeSuccess, codeInput, the guidelines, the iv cards and
   * several titles and texts, must exist for bind to succeed yet cannot be reached through this
   * binding afterwards.
   */
  private AntiPhishingBinding(CoordinatorLayout root, TextInputLayout antiCodeInput,
      ImageView antiCodeSuccess, MaterialButton btn, MaterialButton btnAntiCode,
      MaterialButton btnAntiCodeSuccess, MaterialButton btnCode, MaterialButton btnNewAntiCode,
      MaterialButton btnYourAntiCode, TextInputLayout codeInput, AppCompatEditText etAntiCode,
      AppCompatEditText etCode, FailedStateBinding failedState, ConstraintLayout fifthForm,
      ConstraintLayout firstForm, ConstraintLayout forthForm, Guideline g1, Guideline g2,
      MaterialCardView iv1, MaterialCardView iv2, MaterialCardView iv3, MaterialCardView iv4,
      MaterialCardView iv5, ProgressBar pbCreatingAnti, ProgressBar pbLoadingOtp,
      ConstraintLayout secondForm, ConstraintLayout shimmer, ConstraintLayout thirdForm,
      TextView title, TextView title1AntiCode, TextView title2AntiCodeSuccess,
      TextView title2YourAntiCode, TextView title3AntiCodeSuccess, TextView title3YourAntiCode,
      TextView titleAntiCode, TextView titleAntiCodeSuccess, TextView titleCode,
      TextView titleYourAntiCode, TextView txtPhishing1, TextView txtPhishing2,
      TextView txtPhishing3, TextView txtPhishing4, TextView txtPhishingCode1) {
    this.root = root;
    this.antiCodeInput = antiCodeInput;
    this.btn = btn;
    this.btnAntiCode = btnAntiCode;
    this.btnAntiCodeSuccess = btnAntiCodeSuccess;
    this.btnCode = btnCode;
    this.btnNewAntiCode = btnNewAntiCode;
    this.btnYourAntiCode = btnYourAntiCode;
    this.etAntiCode = etAntiCode;
    this.etCode = etCode;
    // The parameter is named failedState but is stored in the field failed.
    this.failed = failedState;
    this.fifthForm = fifthForm;
    this.firstForm = firstForm;
    this.forthForm = forthForm;
    this.pbCreatingAnti = pbCreatingAnti;
    this.pbLoadingOtp = pbLoadingOtp;
    this.secondForm = secondForm;
    this.shimmer = shimmer;
    this.thirdForm = thirdForm;
    this.title = title;
    this.title1AntiCode = title1AntiCode;
    this.title3AntiCodeSuccess = title3AntiCodeSuccess;
    this.title3YourAntiCode = title3YourAntiCode;
  }

  /**
   * Narrows ViewBinding's return type, so callers get the CoordinatorLayout directly.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. The view is added before bind runs, so if a required
   * id is missing the root is already inside parent when the exception is thrown. With
   * attachToParent true and a null parent, the call fails with NullPointerException at addView.
   */
  public static AntiPhishingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_anti_phishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, since findViewById searches
   * rootView and its descendants, including rootView itself. The final cast still requires
   * rootView to be a CoordinatorLayout, so a different root type passes every lookup and then
   * throws ClassCastException.
   */
  public static AntiPhishingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below, with id still set to the view that was missing. If both btn and et_code were
    // absent, only btn would be reported, because it is looked up first.
    missingId: {
      // Setting id before each lookup is what lets the throw name the right view; a lookup added
      // without its own id assignment would report the id of the previous view instead.
      id = R.id.anti_code_input;
      TextInputLayout antiCodeInput = rootView.findViewById(R.id.anti_code_input);
      if (antiCodeInput == null) {
        break missingId;
      }

      id = R.id.anti_code_success;
      ImageView antiCodeSuccess = rootView.findViewById(R.id.anti_code_success);
      if (antiCodeSuccess == null) {
        break missingId;
      }

      id = R.id.btn;
      MaterialButton btn = rootView.findViewById(R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_anti_code;
      MaterialButton btnAntiCode = rootView.findViewById(R.id.btn_anti_code);
      if (btnAntiCode == null) {
        break missingId;
      }

      id = R.id.btn_anti_code_success;
      MaterialButton btnAntiCodeSuccess = rootView.findViewById(R.id.btn_anti_code_success);
      if (btnAntiCodeSuccess == null) {
        break missingId;
      }

      id = R.id.btn_code;
      MaterialButton btnCode = rootView.findViewById(R.id.btn_code);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_new_anti_code;
      MaterialButton btnNewAntiCode = rootView.findViewById(R.id.btn_new_anti_code);
      if (btnNewAntiCode == null) {
        break missingId;
      }

      id = R.id.btn_your_anti_code;
      MaterialButton btnYourAntiCode = rootView.findViewById(R.id.btn_your_anti_code);
      if (btnYourAntiCode == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputLayout codeInput = rootView.findViewById(R.id.code_input);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_anti_code;
      AppCompatEditText etAntiCode = rootView.findViewById(R.id.et_anti_code);
      if (etAntiCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.failed;
      View failed = rootView.findViewById(R.id.failed);
      if (failed == null) {
        break missingId;
      }
      // The null check above guarantees FailedStateBinding.bind is never handed null from here.
      FailedStateBinding failedState = FailedStateBinding.bind(failed);

      id = R.id.fifth_form;
      ConstraintLayout fifthForm = rootView.findViewById(R.id.fifth_form);
      if (fifthForm == null) {
        break missingId;
      }

      id = R.id.first_form;
      ConstraintLayout firstForm = rootView.findViewById(R.id.first_form);
      if (firstForm == null) {
        break missingId;
      }

      id = R.id.forth_form;
      ConstraintLayout forthForm = rootView.findViewById(R.id.forth_form);
      if (forthForm == null) {
        break missingId;
      }

      // The guidelines and the five cards below are looked up only so that a layout lacking them
      // fails here; none of them is assigned to a field.
      id = R.id.g1;
      Guideline g1 = rootView.findViewById(R.id.g1);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.g2;
      Guideline g2 = rootView.findViewById(R.id.g2);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView iv1 = rootView.findViewById(R.id.iv_top_lnd);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd1;
      MaterialCardView iv2 = rootView.findViewById(R.id.iv_top_lnd1);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd2;
      MaterialCardView iv3 = rootView.findViewById(R.id.iv_top_lnd2);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd3;
      MaterialCardView iv4 = rootView.findViewById(R.id.iv_top_lnd3);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd4;
      MaterialCardView iv5 = rootView.findViewById(R.id.iv_top_lnd4);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.pb_creating_anti;
      ProgressBar pbCreatingAnti = rootView.findViewById(R.id.pb_creating_anti);
      if (pbCreatingAnti == null) {
        break missingId;
      }

      id = R.id.pb_loading_otp;
      ProgressBar pbLoadingOtp = rootView.findViewById(R.id.pb_loading_otp);
      if (pbLoadingOtp == null) {
        break missingId;
      }

      id = R.id.second_form;
      ConstraintLayout secondForm = rootView.findViewById(R.id.second_form);
      if (secondForm == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ConstraintLayout shimmer = rootView.findViewById(R.id.shimmer);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.third_form;
      ConstraintLayout thirdForm = rootView.findViewById(R.id.third_form);
      if (thirdForm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1_anti_code;
      TextView title1AntiCode = rootView.findViewById(R.id.title1_anti_code);
      if (title1AntiCode == null) {
        break missingId;
      }

      id = R.id.title2_anti_code_success;
      TextView title2AntiCodeSuccess = rootView.findViewById(R.id.title2_anti_code_success);
      if (title2AntiCodeSuccess == null) {
        break missingId;
      }

      id = R.id.title2_your_anti_code;
      TextView title2YourAntiCode = rootView.findViewById(R.id.title2_your_anti_code);
      if (title2YourAntiCode == null) {
        break missingId;
      }

      id = R.id.title3_anti_code_success;
      TextView title3AntiCodeSuccess = rootView.findViewById(R.id.title3_anti_code_success);
      if (title3AntiCodeSuccess == null) {
        break missingId;
      }

      id = R.id.title3_your_anti_code;
      TextView title3YourAntiCode = rootView.findViewById(R.id.title3_your_anti_code);
      if (title3YourAntiCode == null) {
        break missingId;
      }

      id = R.id.title_anti_code;
      TextView titleAntiCode = rootView.findViewById(R.id.title_anti_code);
      if (titleAntiCode == null) {
        break missingId;
      }

      id = R.id.title_anti_code_success;
      TextView titleAntiCodeSuccess = rootView.findViewById(R.id.title_anti_code_success);
      if (titleAntiCodeSuccess == null) {
        break missingId;
      }

      id = R.id.title_code;
      TextView titleCode = rootView.findViewById(R.id.title_code);
      if (titleCode == null) {
        break missingId;
      }

      id = R.id.title_your_anti_code;
      TextView titleYourAntiCode = rootView.findViewById(R.id.title_your_anti_code);
      if (titleYourAntiCode == null) {
        break missingId;
      }

      id = R.id.txt_phishing_1;
      TextView txtPhishing1 = rootView.findViewById(R.id.txt_phishing_1);
      if (txtPhishing1 == null) {
        break missingId;
      }

      id = R.id.txt_phishing_2;
      TextView txtPhishing2 = rootView.findViewById(R.id.txt_phishing_2);
      if (txtPhishing2 == null) {
        break missingId;
      }

      id = R.id.txt_phishing_3;
      TextView txtPhishing3 = rootView.findViewById(R.id.txt_phishing_3);
      if (txtPhishing3 == null) {
        break missingId;
      }

      id = R.id.txt_phishing_4;
      TextView txtPhishing4 = rootView.findViewById(R.id.txt_phishing_4);
      if (txtPhishing4 == null) {
        break missingId;
      }

      // This is the last lookup, so its id is reported only when every earlier id was found.
      id = R.id.txt_phishing_code_1;
      TextView txtPhishingCode1 = rootView.findViewById(R.id.txt_phishing_code_1);
      if (txtPhishingCode1 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor's parameter list exactly, because many neighbouring parameters share a type
      // and a swapped pair would still compile.
      return new AntiPhishingBinding((CoordinatorLayout) rootView, antiCodeInput, antiCodeSuccess,
          btn, btnAntiCode, btnAntiCodeSuccess, btnCode, btnNewAntiCode, btnYourAntiCode, codeInput,
          etAntiCode, etCode, failedState, fifthForm, firstForm, forthForm, g1, g2, iv1, iv2, iv3,
          iv4, iv5, pbCreatingAnti, pbLoadingOtp, secondForm, shimmer, thirdForm, title,
          title1AntiCode, title2AntiCodeSuccess, title2YourAntiCode, title3AntiCodeSuccess,
          title3YourAntiCode, titleAntiCode, titleAntiCodeSuccess, titleCode, titleYourAntiCode,
          txtPhishing1, txtPhishing2, txtPhishing3, txtPhishing4, txtPhishingCode1);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
