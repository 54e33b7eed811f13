/*
 * Binds the activity_rial_deposit_with_id layout to typed references for its buttons, cards,
 * images, progress bars, toolbar and text views. inflate creates the view tree and passes its root
 * to bind. bind resolves every required id under that root, including the included failed-state
 * layout, which is wrapped in its own FailedStateBinding. It then builds the binding through the
 * private constructor, which exposes a subset of the looked-up views as public fields. Any missing
 * id stops binding with an exception naming that id, so a binding always holds non-null views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityRialDepositWithIdBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout; bind passes the same object in as both rootView and
   * rootLayout.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton btnAddAccount;

  public final MaterialButton btnGenerateId;

  /**
   * Holds the view with id card_select_acount; in the same way, btnAddAccount comes from
   * btn_add_acount and tvDestAccount from tv_dest_acount.
   */
  public final MaterialCardView cardSelectAccount;

  public final ConstraintLayout clContent;

  /**
   * Holds the nested binding that FailedStateBinding.bind returned for the view with id include,
   * not that raw view.
   */
  public final FailedStateBinding includedBinding;

  public final ImageView ivBank;

  public final ImageView ivCard;

  public final ImageView ivCopy;

  public final ImageView ivCopyDestAcount;

  public final ImageView ivCopyDestSheba;

  public final LinearLayout layoutId;

  public final LinearLayout layoutMakeId;

  public final ProgressBar pbContent;

  public final ProgressBar progressGenerateId;

  public final Toolbar toolbar;

  public final TextView tvBankDest;

  public final TextView tvBankName;

  public final TextView tvCardNumber;

  public final TextView tvDestAccount;

  public final TextView tvDestName;

  public final TextView tvDestSheba;

  public final TextView tvFee;

  public final TextView tvPaymentId;

  /**
   * Takes every view bind found, in bind's lookup order, and stores only those that have a public
   * field. rootLayout and rootView are the same object, because bind passes the cast root for
   * both.
   */
  private ActivityRialDepositWithIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarDeposit, @NonNull Barrier bariier,
      @NonNull MaterialButton btnAddAccount, @NonNull MaterialButton btnGenerateId,
      @NonNull MaterialCardView cardSelectAcount, @NonNull ConstraintLayout circle1,
      @NonNull ConstraintLayout circle2, @NonNull ConstraintLayout clContent,
      @NonNull FailedStateBinding include, @NonNull ImageView ivAlert, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBank, @NonNull ImageView ivCard, @NonNull ImageView ivCopy,
      @NonNull ImageView ivCopyDestAcount, @NonNull ImageView ivCopyDestSheba,
      @NonNull LinearLayout layoutId, @NonNull LinearLayout layoutMakeId, @NonNull TextView lblInfo,
      @NonNull TextView lblSrcAcount, @NonNull ProgressBar pbContent,
      @NonNull ProgressBar progressGenerateId, @NonNull Toolbar toolbar,
      @NonNull TextView transferType, @NonNull TextView tvBankDest, @NonNull TextView tvBankName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvDestAcount,
      @NonNull TextView tvDestName, @NonNull TextView tvDestSheba, @NonNull TextView tvFee,
      @NonNull TextView tvPaymentId, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.btnGenerateId = btnGenerateId;
    this.cardSelectAccount = cardSelectAcount;
    this.clContent = clContent;
    this.includedBinding = include;
    this.ivBank = ivBank;
    this.ivCard = ivCard;
    this.ivCopy = ivCopy;
    this.ivCopyDestAcount = ivCopyDestAcount;
    this.ivCopyDestSheba = ivCopyDestSheba;
    this.layoutId = layoutId;
    this.layoutMakeId = layoutMakeId;
    this.pbContent = pbContent;
    this.progressGenerateId = progressGenerateId;
    this.toolbar = toolbar;
    this.tvBankDest = tvBankDest;
    this.tvBankName = tvBankName;
    this.tvCardNumber = tvCardNumber;
    this.tvDestAccount = tvDestAcount;
    this.tvDestName = tvDestName;
    this.tvDestSheba = tvDestSheba;
    this.tvFee = tvFee;
    this.tvPaymentId = tvPaymentId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRialDepositWithIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRialDepositWithIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand afterwards, so bind gets the layout
    // root rather than the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_rial_deposit_with_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRialDepositWithIdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are missing, the one
    // reported is the alphabetically first. Every id here is required, including appbar_deposit,
    // bariier, circle_1 and others that get no public field; removing any of them from the layout
    // makes bind throw.
    missingId: {
      id = R.id.appbar_deposit;
      AppBarLayout appbarDeposit = rootView.findViewById(id);
      if (appbarDeposit == null) {
        break missingId;
      }

      id = R.id.bariier;
      Barrier bariier = rootView.findViewById(id);
      if (bariier == null) {
        break missingId;
      }

      id = R.id.btn_add_acount;
      MaterialButton btnAddAccount = rootView.findViewById(id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.btn_generate_id;
      MaterialButton btnGenerateId = rootView.findViewById(id);
      if (btnGenerateId == null) {
        break missingId;
      }

      id = R.id.card_select_acount;
      MaterialCardView cardSelectAcount = rootView.findViewById(id);
      if (cardSelectAcount == null) {
        break missingId;
      }

      id = R.id.circle_1;
      ConstraintLayout circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      ConstraintLayout circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include;
      // Kept as a plain View because only its presence is checked here; what the constructor
      // stores is the binding built from it on the next line.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // This runs before iv_alert and the later ids are checked, so if FailedStateBinding.bind
      // throws, that exception propagates first and no missing-view message is produced here.
      FailedStateBinding binding_include = FailedStateBinding.bind(include);

      id = R.id.iv_alert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bank;
      ImageView ivBank = rootView.findViewById(id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_copy_dest_acount;
      ImageView ivCopyDestAcount = rootView.findViewById(id);
      if (ivCopyDestAcount == null) {
        break missingId;
      }

      id = R.id.iv_copy_dest_sheba;
      ImageView ivCopyDestSheba = rootView.findViewById(id);
      if (ivCopyDestSheba == null) {
        break missingId;
      }

      id = R.id.layout_id;
      LinearLayout layoutId = rootView.findViewById(id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.layout_make_id;
      LinearLayout layoutMakeId = rootView.findViewById(id);
      if (layoutMakeId == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = rootView.findViewById(id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_src_acount;
      TextView lblSrcAcount = rootView.findViewById(id);
      if (lblSrcAcount == null) {
        break missingId;
      }

      id = R.id.pb_content;
      ProgressBar pbContent = rootView.findViewById(id);
      if (pbContent == null) {
        break missingId;
      }

      id = R.id.progress_generate_id;
      ProgressBar progressGenerateId = rootView.findViewById(id);
      if (progressGenerateId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer_type;
      TextView transferType = rootView.findViewById(id);
      if (transferType == null) {
        break missingId;
      }

      // R.id field names keep the resource name's case, so the layout must declare tv_bank_Dest
      // with this exact capitalisation.
      id = R.id.tv_bank_Dest;
      TextView tvBankDest = rootView.findViewById(id);
      if (tvBankDest == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_dest_acount;
      TextView tvDestAcount = rootView.findViewById(id);
      if (tvDestAcount == null) {
        break missingId;
      }

      id = R.id.tv_dest_name;
      TextView tvDestName = rootView.findViewById(id);
      if (tvDestName == null) {
        break missingId;
      }

      id = R.id.tv_dest_sheba;
      TextView tvDestSheba = rootView.findViewById(id);
      if (tvDestSheba == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_payment_id;
      TextView tvPaymentId = rootView.findViewById(id);
      if (tvPaymentId == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed; a layout whose top-level element is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ActivityRialDepositWithIdBinding(rootLayout, appbarDeposit,
          bariier, btnAddAccount, btnGenerateId, cardSelectAcount, circle1, circle2, clContent,
          binding_include, ivAlert, ivArrow, ivBank, ivCard, ivCopy, ivCopyDestAcount,
          ivCopyDestSheba, layoutId, layoutMakeId, lblInfo, lblSrcAcount, pbContent,
          progressGenerateId, toolbar, transferType, tvBankDest, tvBankName, tvCardNumber,
          tvDestAcount, tvDestName, tvDestSheba, tvFee, tvPaymentId, rootLayout);
    }
    // id holds the last value assigned before the break, the first id in lookup order that was not
    // found, and getResourceName converts it to its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
