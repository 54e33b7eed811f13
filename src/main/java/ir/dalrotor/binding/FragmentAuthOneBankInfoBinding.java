/*
 * Wraps the fragment_auth_one_bank_info layout, a NestedScrollView holding a card-number section
 * and a shaba section, plus a general loading bar. Each section has its own entry field, wrapper,
 * submit button and progress bar. inflate builds the tree and hands the root to bind, which
 * resolves all thirteen children by id. bind either returns a fully populated binding or throws
 * naming the first id it could not find, so a partial binding is never returned.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
 * Holds the views of fragment_auth_one_bank_info. Instances come only from inflate or bind.
 */
public final class FragmentAuthOneBankInfoBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns the exact NestedScrollView that
   * bind cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmitCard;

  @NonNull
  public final MaterialButton btnSubmitShaba;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A distinct object from tilCardNumber: the entered text lives on this field, while
   * TextInputLayout members such as setError act on the wrapper.
   */
  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final TextInputEditText etShaba;

  @NonNull
  public final ImageView ivShabaBank;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutShaba;

  @NonNull
  public final ProgressBar progressCard;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressShaba;

  @NonNull
  public final TextInputLayout tilCardNumber;

  @NonNull
  public final TextInputLayout tilShaba;

  private FragmentAuthOneBankInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmitCard, @NonNull MaterialButton btnSubmitShaba,
      @NonNull LinearLayout contentLayout, @NonNull TextInputEditText etCardNumber,
      @NonNull TextInputEditText etShaba, @NonNull ImageView ivShabaBank,
      @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutShaba,
      @NonNull ProgressBar progressCard, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressShaba, @NonNull TextInputLayout tilCardNumber,
      @NonNull TextInputLayout tilShaba) {
    this.rootView = rootView;
    this.btnSubmitCard = btnSubmitCard;
    this.btnSubmitShaba = btnSubmitShaba;
    this.contentLayout = contentLayout;
    this.etCardNumber = etCardNumber;
    this.etShaba = etShaba;
    this.ivShabaBank = ivShabaBank;
    this.layoutCard = layoutCard;
    this.layoutShaba = layoutShaba;
    this.progressCard = progressCard;
    this.progressLoading = progressLoading;
    this.progressShaba = progressShaba;
    this.tilCardNumber = tilCardNumber;
    this.tilShaba = tilShaba;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout_ attributes on the root have no parent to build params
   * from until the view is attached elsewhere.
   */
  @NonNull
  public static FragmentAuthOneBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater means bind always sees the layout's own root. When parent is
   * non-null it still supplies layout params, and attaching happens only afterwards, on request.
   */
  @NonNull
  public static FragmentAuthOneBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_one_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a NestedScrollView root with all thirteen ids somewhere beneath it; only the root's
   * descendants are searched.
   */
  @NonNull
  public static FragmentAuthOneBankInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Checks run in alphabetical order of id name, from btn_submit_card to til_shaba. If et_shaba
    // and til_card_number are both missing, id stops at R.id.et_shaba and only that one is
    // reported.
    missingId: {
      id = R.id.btn_submit_card;
      MaterialButton btnSubmitCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCard == null) {
        break missingId;
      }

      id = R.id.btn_submit_shaba;
      MaterialButton btnSubmitShaba = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitShaba == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_shaba;
      TextInputEditText etShaba = ViewBindings.findChildViewById(rootView, id);
      if (etShaba == null) {
        break missingId;
      }

      id = R.id.iv_shaba_bank;
      ImageView ivShabaBank = ViewBindings.findChildViewById(rootView, id);
      if (ivShabaBank == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_shaba;
      LinearLayout layoutShaba = ViewBindings.findChildViewById(rootView, id);
      if (layoutShaba == null) {
        break missingId;
      }

      id = R.id.progress_card;
      ProgressBar progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progress_shaba;
      ProgressBar progressShaba = ViewBindings.findChildViewById(rootView, id);
      if (progressShaba == null) {
        break missingId;
      }

      id = R.id.til_card_number;
      TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.til_shaba;
      TextInputLayout tilShaba = ViewBindings.findChildViewById(rootView, id);
      if (tilShaba == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even though every child
      // was found.
      return new FragmentAuthOneBankInfoBinding((NestedScrollView) rootView, btnSubmitCard,
          btnSubmitShaba, contentLayout, etCardNumber, etShaba, ivShabaBank, layoutCard,
          layoutShaba, progressCard, progressLoading, progressShaba, tilCardNumber, tilShaba);
    }
    // Message example: Missing required view with ID: <package>:id/et_shaba, where getResourceName
    // supplies the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
