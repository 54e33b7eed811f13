/*
 * Turns the activity_rial_withdrawal layout into a binding with seventeen typed child views plus
 * the root. Each inflate overload builds the view tree and hands its root to bind. bind looks the
 * children up one by one in a fixed order and builds the binding only when all seventeen are
 * found. The first missing id stops the walk and becomes the exception message, so a partly filled
 * binding never exists. Every public field is final and set once by the private constructor, which
 * only bind calls.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import ir.dalrotor.utils.MoneyEditTextMaterial;

/**
 * Holds the views of activity_rial_withdrawal. Instances come only from inflate or bind.
 */
public final class ActivityRialWithdrawalBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept under its LinearLayout type by the cast in bind; getRoot
   * returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddAcount;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final MaterialCardView cardSelectAcount;

  @NonNull
  public final MoneyEditTextMaterial etAmount;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvPricing;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvShaba;

  /**
   * Parameters follow the order of the locals that bind passes: root first, then the seventeen
   * views in the order they are looked up. Changing that order here means changing the call in
   * bind to match.
   */
  private ActivityRialWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddAcount, @NonNull ImageView btnHistory,
      @NonNull MaterialButton btnWithdraw, @NonNull MaterialCardView cardSelectAcount,
      @NonNull MoneyEditTextMaterial etAmount, @NonNull ImageView ivBankLogo,
      @NonNull ProgressBar progress, @NonNull TextInputLayout tilAmount, @NonNull Toolbar toolbar,
      @NonNull TextView tvBalance, @NonNull TextView tvBankName, @NonNull TextView tvError,
      @NonNull TextView tvFee, @NonNull TextView tvFinalAmount, @NonNull TextView tvPricing,
      @NonNull TextView tvSchedule, @NonNull TextView tvShaba) {
    this.rootView = rootView;
    this.btnAddAcount = btnAddAcount;
    this.btnHistory = btnHistory;
    this.btnWithdraw = btnWithdraw;
    this.cardSelectAcount = cardSelectAcount;
    this.etAmount = etAmount;
    this.ivBankLogo = ivBankLogo;
    this.progress = progress;
    this.tilAmount = tilAmount;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvBankName = tvBankName;
    this.tvError = tvError;
    this.tvFee = tvFee;
    this.tvFinalAmount = tvFinalAmount;
    this.tvPricing = tvPricing;
    this.tvSchedule = tvSchedule;
    this.tvShaba = tvShaba;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRialWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRialWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. Because
    // attachToRoot is false, the return value is always the layout root, which bind expects to be
    // a LinearLayout.
    View root = inflater.inflate(R.layout.activity_rial_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks seventeen ids in order and stops at the first one the tree lacks. For example, if both
   * btn_history and tv_shaba are absent, the walk breaks at the second check, and only btn_history
   * is reported.
   */
  @NonNull
  public static ActivityRialWithdrawalBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_add_acount;
      // The search skips rootView itself and looks only in its descendants. The generic result is
      // cast at this assignment, so a view with this id but of another class throws
      // ClassCastException instead of returning null.
      MaterialButton btnAddAcount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAcount == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.card_select_acount;
      MaterialCardView cardSelectAcount = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectAcount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // The lookup only checks the id and the MoneyEditTextMaterial class; nothing about the
      // view's state is read here.
      MoneyEditTextMaterial etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      // R.id.toolbar is an id shared with other layouts. The search is limited to this root's
      // tree, so a toolbar elsewhere on screen is never picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_final_amount;
      TextView tvFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmount == null) {
        break missingId;
      }

      id = R.id.tv_pricing;
      TextView tvPricing = ViewBindings.findChildViewById(rootView, id);
      if (tvPricing == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      // This is the last of the seventeen checks; passing it means every local above is non-null.
      id = R.id.tv_shaba;
      TextView tvShaba = ViewBindings.findChildViewById(rootView, id);
      if (tvShaba == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check made on the root itself. A root of another
      // class throws ClassCastException after all seventeen lookups have succeeded.
      return new ActivityRialWithdrawalBinding((LinearLayout) rootView, btnAddAcount, btnHistory,
          btnWithdraw, cardSelectAcount, etAmount, ivBankLogo, progress, tilAmount, toolbar,
          tvBalance, tvBankName, tvError, tvFee, tvFinalAmount, tvPricing, tvSchedule, tvShaba);
    }
    // Reached only by a break. The id from the failed step resolves to a package:id/entry name, so
    // the message names that layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
