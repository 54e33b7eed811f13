/*
 * Wraps the fragment_confirm_gift_withdraw layout, a ConstraintLayout root holding a
 * confirmation-code entry, continue and resend buttons, a countdown, cost and total texts with
 * their labels, and two constraint Groups. inflate builds the tree and passes its root to bind.
 * bind resolves all eighteen children by id in alphabetical order of id name and returns them in
 * one immutable binding, or throws naming the first absent id. The Groups are ordinary views in
 * the hierarchy, so they are found the same way as the widgets.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of fragment_confirm_gift_withdraw. Instances come only from inflate or bind.
 */
public final class FragmentConfirmGiftWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final TextInputEditText etConfirmCode;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so callers can show or hide that set through this one field instead of view by view.
   */
  @NonNull
  public final Group groupResend;

  /**
   * Same kind of Group as groupResend; it covers whatever views the layout lists for it,
   * independently of groupResend.
   */
  @NonNull
  public final Group groupTotal;

  @NonNull
  public final ProgressBar progressBarContinue;

  /**
   * The wrapper around etConfirmCode; TextInputLayout members such as setError act here, while the
   * entered text lives on etConfirmCode.
   */
  @NonNull
  public final TextInputLayout textLayoutInputConfirmCode;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountCurrency;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPackaging;

  @NonNull
  public final TextView tvPackagingLabel;

  @NonNull
  public final TextView tvShippingCost;

  @NonNull
  public final TextView tvShippingCostLabel;

  /**
   * A third shipping-cost view, distinct from tvShippingCost and tvShippingCostLabel; all three
   * are separate TextViews.
   */
  @NonNull
  public final TextView tvShippingCostNormal;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCurrency;

  @NonNull
  public final TextView tvValueTitle;

  /**
   * Private; every argument has already passed bind's null checks, so no field can be null.
   */
  private FragmentConfirmGiftWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnResend,
      @NonNull TextInputEditText etConfirmCode, @NonNull Group groupResend,
      @NonNull Group groupTotal, @NonNull ProgressBar progressBarContinue,
      @NonNull TextInputLayout textLayoutInputConfirmCode, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountCurrency, @NonNull TextView tvCountdown,
      @NonNull TextView tvPackaging, @NonNull TextView tvPackagingLabel,
      @NonNull TextView tvShippingCost, @NonNull TextView tvShippingCostLabel,
      @NonNull TextView tvShippingCostNormal, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalCurrency, @NonNull TextView tvValueTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.etConfirmCode = etConfirmCode;
    this.groupResend = groupResend;
    this.groupTotal = groupTotal;
    this.progressBarContinue = progressBarContinue;
    this.textLayoutInputConfirmCode = textLayoutInputConfirmCode;
    this.tvAmount = tvAmount;
    this.tvAmountCurrency = tvAmountCurrency;
    this.tvCountdown = tvCountdown;
    this.tvPackaging = tvPackaging;
    this.tvPackagingLabel = tvPackagingLabel;
    this.tvShippingCost = tvShippingCost;
    this.tvShippingCostLabel = tvShippingCostLabel;
    this.tvShippingCostNormal = tvShippingCostNormal;
    this.tvTotal = tvTotal;
    this.tvTotalCurrency = tvTotalCurrency;
    this.tvValueTitle = tvValueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params during
   * inflation.
   */
  @NonNull
  public static FragmentConfirmGiftWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always receives the layout root and can cast it to
   * ConstraintLayout. A non-null parent still supplies layout params, and attachToParent true with
   * a null parent throws at parent.addView.
   */
  @NonNull
  public static FragmentConfirmGiftWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_gift_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmGiftWithdrawBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Lookup order runs btn_continue, btn_resend, et_confirm_code, group_resend, group_total,
    // progress_bar_continue and so on to tv_value_title. If tv_countdown and tv_total are both
    // missing, the first nine checks pass and id becomes R.id.tv_countdown. The break then skips
    // every later lookup, so only tv_countdown is reported.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.et_confirm_code;
      TextInputEditText etConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmCode == null) {
        break missingId;
      }

      // Groups go through the same child lookup as the widgets because a Group is itself a View in
      // the layout tree.
      id = R.id.group_resend;
      Group groupResend = ViewBindings.findChildViewById(rootView, id);
      if (groupResend == null) {
        break missingId;
      }

      id = R.id.group_total;
      Group groupTotal = ViewBindings.findChildViewById(rootView, id);
      if (groupTotal == null) {
        break missingId;
      }

      id = R.id.progress_bar_continue;
      ProgressBar progressBarContinue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContinue == null) {
        break missingId;
      }

      id = R.id.text_layout_input_confirm_code;
      TextInputLayout textLayoutInputConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputConfirmCode == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_currency;
      TextView tvAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_packaging;
      TextView tvPackaging = ViewBindings.findChildViewById(rootView, id);
      if (tvPackaging == null) {
        break missingId;
      }

      id = R.id.tv_packaging_label;
      TextView tvPackagingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagingLabel == null) {
        break missingId;
      }

      id = R.id.tv_shipping_cost;
      TextView tvShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCost == null) {
        break missingId;
      }

      id = R.id.tv_shipping_cost_label;
      TextView tvShippingCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCostLabel == null) {
        break missingId;
      }

      id = R.id.tv_shipping_cost_normal;
      TextView tvShippingCostNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCostNormal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_currency;
      TextView tvTotalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCurrency == null) {
        break missingId;
      }

      id = R.id.tv_value_title;
      TextView tvValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout, even after all
      // eighteen lookups succeed.
      return new FragmentConfirmGiftWithdrawBinding((ConstraintLayout) rootView, btnContinue,
          btnResend, etConfirmCode, groupResend, groupTotal, progressBarContinue,
          textLayoutInputConfirmCode, tvAmount, tvAmountCurrency, tvCountdown, tvPackaging,
          tvPackagingLabel, tvShippingCost, tvShippingCostLabel, tvShippingCostNormal, tvTotal,
          tvTotalCurrency, tvValueTitle);
    }
    // getResourceName renders the id as package:type/entry, for example <package>:id/tv_countdown
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
