/*
 * Builds the rial deposit screen's view tree and exposes fourteen of its views as typed final
 * fields, including an amount field of the app's own MoneyEditTextMaterial type. inflate builds
 * the tree from R.layout.activity_rial_deposit and passes the root to bind. bind looks up each id
 * below that root in a fixed order. Only when all resolve is the root cast to LinearLayout and the
 * binding built.
 */
package ir.dalrotor.databinding;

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
 * Views of R.layout.activity_rial_deposit, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class ActivityRialDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final MaterialCardView cardSelectCart;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final MaterialButton btnAddCart;

  /**
   * tilAmount and etAmount are bound independently by id; nothing here ties one to the other, so
   * each must carry its own id in the layout.
   */
  @NonNull
  public final TextInputLayout tilAmount;

  /**
   * Typed as MoneyEditTextMaterial, so the view found under et_amount must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MoneyEditTextMaterial etAmount;

  @NonNull
  public final TextView tvAmountPersian;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final ProgressBar progress;

  /**
   * Called only from bind with views already checked non-null; the fields never change after this.
   */
  private ActivityRialDepositBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView btnHistory, @NonNull TextView tvBalance,
      @NonNull MaterialCardView cardSelectCart, @NonNull ImageView ivBankLogo,
      @NonNull TextView tvBankName, @NonNull TextView tvCardNumber,
      @NonNull MaterialButton btnAddCart, @NonNull TextInputLayout tilAmount,
      @NonNull MoneyEditTextMaterial etAmount, @NonNull TextView tvAmountPersian,
      @NonNull MaterialButton btnDeposit, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnHistory = btnHistory;
    this.tvBalance = tvBalance;
    this.cardSelectCart = cardSelectCart;
    this.ivBankLogo = ivBankLogo;
    this.tvBankName = tvBankName;
    this.tvCardNumber = tvCardNumber;
    this.btnAddCart = btnAddCart;
    this.tilAmount = tilAmount;
    this.etAmount = etAmount;
    this.tvAmountPersian = tvAmountPersian;
    this.btnDeposit = btnDeposit;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRialDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout_ attributes have no container to be resolved
    // against until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRialDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the inflated root, not the parent, comes back. When
    // attaching is asked for it is done next, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rial_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ActivityRialDepositBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it on the id that failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.card_select_cart;
      MaterialCardView cardSelectCart = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectCart == null) {
        break missingId;
      }

      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.btn_add_cart;
      MaterialButton btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      MoneyEditTextMaterial etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_persian;
      TextView tvAmountPersian = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPersian == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      // Checked last. A tree that lacks only progress still throws, after the thirteen earlier
      // lookups succeeded, because every field must be non-null.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a LinearLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityRialDepositBinding((LinearLayout) rootView, toolbar, btnHistory, tvBalance,
          cardSelectCart, ivBankLogo, tvBankName, tvCardNumber, btnAddCart, tilAmount, etAmount,
          tvAmountPersian, btnDeposit, progress);
    }
    // getResourceName turns the failing id into its full resource name for the message; for a
    // missing btn_deposit the text ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
