/*
 * Binds the activity_gift_card_recive tree to a holder of its ConstraintLayout root and thirteen
 * child views: a MaterialButton, two TextInputEditText, a Group, two ImageView, two ProgressBar, a
 * Toolbar and four TextView. inflate builds the tree and passes it to bind. bind checks the
 * thirteen ids one by one in a fixed order and constructs the holder only if every one is found;
 * otherwise it throws for the first absent id. The holder never changes after construction, and
 * callers read the public fields directly.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of activity_gift_card_recive. Instances come only from inflate or bind.
 */
public final class ActivityGiftCardReciveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etGiftId;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final Group gpTwoStep;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingOtp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGiftType;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvTimerTwoStep;

  /**
   * bind passes the views in lookup order. Pairs of TextInputEditText, ImageView and ProgressBar
   * parameters, plus four TextView parameters, share types, so swapped arguments would compile and
   * leave, say, etGiftId pointing at the et_password view.
   */
  private ActivityGiftCardReciveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText etGiftId,
      @NonNull TextInputEditText etPassword, @NonNull Group gpTwoStep, @NonNull ImageView ivCard,
      @NonNull ImageView ivCurrency, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbLoadingOtp, @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvGiftType, @NonNull TextView tvSentence,
      @NonNull TextView tvTimerTwoStep) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etGiftId = etGiftId;
    this.etPassword = etPassword;
    this.gpTwoStep = gpTwoStep;
    this.ivCard = ivCard;
    this.ivCurrency = ivCurrency;
    this.pbLoading = pbLoading;
    this.pbLoadingOtp = pbLoadingOtp;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvGiftType = tvGiftType;
    this.tvSentence = tvSentence;
    this.tvTimerTwoStep = tvTimerTwoStep;
  }

  /**
   * Returns ConstraintLayout rather than View, the ViewBinding return type, so callers need no
   * cast to use ConstraintLayout methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardReciveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root then carries no LayoutParams from
    // its layout_ attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardReciveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, not parent. If a parent is
    // given, it only supplies LayoutParams here, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.activity_gift_card_recive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardReciveBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // The lookup order is the order of failure reports. For example, a tree lacking both
      // et_password and tv_amount reports et_password, since the break at the first absent id
      // skips every later check.
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_gift_id;
      TextInputEditText etGiftId = ViewBindings.findChildViewById(rootView, id);
      if (etGiftId == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.gp_two_step;
      // Group is a ConstraintLayout helper but still a View with an id, so it is found and
      // null-checked like the widgets around it.
      Group gpTwoStep = ViewBindings.findChildViewById(rootView, id);
      if (gpTwoStep == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading_otp;
      ProgressBar pbLoadingOtp = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingOtp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_type;
      TextView tvGiftType = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftType == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_timer_two_step;
      TextView tvTimerTwoStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTwoStep == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The cast then requires the bound root itself
      // to be a ConstraintLayout.
      return new ActivityGiftCardReciveBinding((ConstraintLayout) rootView, btnConfirm, etGiftId,
          etPassword, gpTwoStep, ivCard, ivCurrency, pbLoading, pbLoadingOtp, toolbar, tvAmount,
          tvGiftType, tvSentence, tvTimerTwoStep);
    }
    // getResourceName turns the failed numeric id into its package:id/name string, so the message
    // is readable. id is definitely assigned here because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
