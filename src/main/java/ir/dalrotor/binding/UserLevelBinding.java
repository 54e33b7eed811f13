/*
 * Collects twenty views of the user_level layout behind final fields so that callers can fill in
 * the level, feature and used-versus-limit texts without id lookups. inflate creates the tree and
 * calls bind, and bind can also take a tree inflated elsewhere. bind tries the ids in field order,
 * records each in one local before looking it up, and leaves the labelled block at the first miss
 * so the thrown message names that id. Only when all twenty are found does the private constructor
 * run, and the fields are then fixed for the life of the binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.user_level, looked up by id. Instances come only from inflate or bind.
 */
public final class UserLevelBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the very view bind was called with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView medalImage;

  @NonNull
  public final ImageView levelBadge;

  @NonNull
  public final TextView levelText;

  /**
   * featuresLayout and the six feature text views are separate lookups anywhere below the root;
   * bind does not check that the text views sit inside featuresLayout.
   */
  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final TextView cryptoTradeFeature;

  @NonNull
  public final TextView rialTradeFeature;

  @NonNull
  public final TextView coinDepositFeature;

  @NonNull
  public final TextView rialDepositFeature;

  @NonNull
  public final TextView coinWithdrawalFeature;

  @NonNull
  public final TextView rialWithdrawalFeature;

  /**
   * The used and limit views come in pairs, with each used view looked up just before its limit,
   * so if both of a pair are missing the used id is the one reported.
   */
  @NonNull
  public final TextView rialDailyUsed;

  @NonNull
  public final TextView rialDailyLimit;

  @NonNull
  public final TextView coinDailyUsed;

  @NonNull
  public final TextView coinDailyLimit;

  @NonNull
  public final TextView totalDailyUsed;

  @NonNull
  public final TextView totalDailyLimit;

  @NonNull
  public final TextView totalMonthlyUsed;

  @NonNull
  public final TextView totalMonthlyLimit;

  @NonNull
  public final TextView policiesLink;

  /**
   * Private and called only from bind. Most arguments are TextViews next to others of the same
   * type, so the order here must match the call at the end of bind; a swap would compile and
   * silently bind the wrong view.
   */
  private UserLevelBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView medalImage, @NonNull ImageView levelBadge, @NonNull TextView levelText,
      @NonNull LinearLayout featuresLayout, @NonNull TextView cryptoTradeFeature,
      @NonNull TextView rialTradeFeature, @NonNull TextView coinDepositFeature,
      @NonNull TextView rialDepositFeature, @NonNull TextView coinWithdrawalFeature,
      @NonNull TextView rialWithdrawalFeature, @NonNull TextView rialDailyUsed,
      @NonNull TextView rialDailyLimit, @NonNull TextView coinDailyUsed,
      @NonNull TextView coinDailyLimit, @NonNull TextView totalDailyUsed,
      @NonNull TextView totalDailyLimit, @NonNull TextView totalMonthlyUsed,
      @NonNull TextView totalMonthlyLimit, @NonNull TextView policiesLink) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.medalImage = medalImage;
    this.levelBadge = levelBadge;
    this.levelText = levelText;
    this.featuresLayout = featuresLayout;
    this.cryptoTradeFeature = cryptoTradeFeature;
    this.rialTradeFeature = rialTradeFeature;
    this.coinDepositFeature = coinDepositFeature;
    this.rialDepositFeature = rialDepositFeature;
    this.coinWithdrawalFeature = coinWithdrawalFeature;
    this.rialWithdrawalFeature = rialWithdrawalFeature;
    this.rialDailyUsed = rialDailyUsed;
    this.rialDailyLimit = rialDailyLimit;
    this.coinDailyUsed = coinDailyUsed;
    this.coinDailyLimit = coinDailyLimit;
    this.totalDailyUsed = totalDailyUsed;
    this.totalDailyLimit = totalDailyLimit;
    this.totalMonthlyUsed = totalMonthlyUsed;
    this.totalMonthlyLimit = totalMonthlyLimit;
    this.policiesLink = policiesLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, so the caller must give it
    // layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root itself and uses parent only to
    // build its layout params. Adding the root happens below under the caller's flag.
    View root = inflater.inflate(R.layout.user_level, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static UserLevelBinding bind(@NonNull View rootView) {
    // Declared before the block so the lines after it can still read the last id assigned.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks in the children of rootView and their descendants, never at
      // rootView itself. It returns null if rootView is not a ViewGroup, in which case the toolbar
      // id is reported first.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.medal_image;
      // The result is cast to ImageView on assignment, so a view with id medal_image of another
      // class throws ClassCastException instead of taking the missing-view path.
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.level_badge;
      ImageView levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.features_layout;
      LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      id = R.id.crypto_trade_feature;
      TextView cryptoTradeFeature = ViewBindings.findChildViewById(rootView, id);
      if (cryptoTradeFeature == null) {
        break missingId;
      }

      id = R.id.rial_trade_feature;
      TextView rialTradeFeature = ViewBindings.findChildViewById(rootView, id);
      if (rialTradeFeature == null) {
        break missingId;
      }

      id = R.id.coin_deposit_feature;
      TextView coinDepositFeature = ViewBindings.findChildViewById(rootView, id);
      if (coinDepositFeature == null) {
        break missingId;
      }

      id = R.id.rial_deposit_feature;
      TextView rialDepositFeature = ViewBindings.findChildViewById(rootView, id);
      if (rialDepositFeature == null) {
        break missingId;
      }

      id = R.id.coin_withdrawal_feature;
      TextView coinWithdrawalFeature = ViewBindings.findChildViewById(rootView, id);
      if (coinWithdrawalFeature == null) {
        break missingId;
      }

      id = R.id.rial_withdrawal_feature;
      TextView rialWithdrawalFeature = ViewBindings.findChildViewById(rootView, id);
      if (rialWithdrawalFeature == null) {
        break missingId;
      }

      id = R.id.rial_daily_used;
      TextView rialDailyUsed = ViewBindings.findChildViewById(rootView, id);
      if (rialDailyUsed == null) {
        break missingId;
      }

      id = R.id.rial_daily_limit;
      TextView rialDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (rialDailyLimit == null) {
        break missingId;
      }

      id = R.id.coin_daily_used;
      TextView coinDailyUsed = ViewBindings.findChildViewById(rootView, id);
      if (coinDailyUsed == null) {
        break missingId;
      }

      id = R.id.coin_daily_limit;
      TextView coinDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (coinDailyLimit == null) {
        break missingId;
      }

      id = R.id.total_daily_used;
      TextView totalDailyUsed = ViewBindings.findChildViewById(rootView, id);
      if (totalDailyUsed == null) {
        break missingId;
      }

      id = R.id.total_daily_limit;
      TextView totalDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (totalDailyLimit == null) {
        break missingId;
      }

      id = R.id.total_monthly_used;
      TextView totalMonthlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (totalMonthlyUsed == null) {
        break missingId;
      }

      id = R.id.total_monthly_limit;
      TextView totalMonthlyLimit = ViewBindings.findChildViewById(rootView, id);
      if (totalMonthlyLimit == null) {
        break missingId;
      }

      id = R.id.policies_link;
      TextView policiesLink = ViewBindings.findChildViewById(rootView, id);
      if (policiesLink == null) {
        break missingId;
      }

      // Every local is non-null by this point. The root is cast to LinearLayout, and a root of
      // another type throws ClassCastException.
      return new UserLevelBinding((LinearLayout) rootView, toolbar, medalImage, levelBadge,
          levelText, featuresLayout, cryptoTradeFeature, rialTradeFeature, coinDepositFeature,
          rialDepositFeature, coinWithdrawalFeature, rialWithdrawalFeature, rialDailyUsed,
          rialDailyLimit, coinDailyUsed, coinDailyLimit, totalDailyUsed, totalDailyLimit,
          totalMonthlyUsed, totalMonthlyLimit, policiesLink);
    }
    // Converts the int id to its package:type/entry name. This needs the view's Resources, so it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // With several ids missing, only the first in lookup order is named; for example, missing
    // level_badge and policies_link reports level_badge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
