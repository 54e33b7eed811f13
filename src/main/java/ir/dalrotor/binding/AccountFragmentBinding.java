/*
 * Gives typed access to the seventeen views of account_fragment under a LinearLayout root. inflate
 * creates the view tree and passes it to bind. bind finds every view by id in a fixed order and
 * throws on the first one missing, and only then does the private constructor store them. A
 * binding therefore either holds every view or is never created.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of account_fragment. Instances come only from inflate or bind.
 */
public final class AccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftCard;

  @NonNull
  public final TextView logout;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final View referralDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View transactionsDivider;

  @NonNull
  public final TextView tvHelpSupport;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvReferral;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTransactions;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final LinearLayout userHeader;

  @NonNull
  public final View view22;

  @NonNull
  public final View view5;

  /**
   * Private so that no binding exists without all its views. It only copies references.
   */
  private AccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView giftCard,
      @NonNull TextView logout, @NonNull View profileDivider, @NonNull View referralDivider,
      @NonNull NestedScrollView scrollView, @NonNull View transactionsDivider,
      @NonNull TextView tvHelpSupport, @NonNull TextView tvNotifications,
      @NonNull TextView tvProfile, @NonNull TextView tvReferral, @NonNull TextView tvSecurity,
      @NonNull TextView tvSettings, @NonNull TextView tvTransactions, @NonNull TextView tvUsername,
      @NonNull LinearLayout userHeader, @NonNull View view22, @NonNull View view5) {
    this.rootView = rootView;
    this.giftCard = giftCard;
    this.logout = logout;
    this.profileDivider = profileDivider;
    this.referralDivider = referralDivider;
    this.scrollView = scrollView;
    this.transactionsDivider = transactionsDivider;
    this.tvHelpSupport = tvHelpSupport;
    this.tvNotifications = tvNotifications;
    this.tvProfile = tvProfile;
    this.tvReferral = tvReferral;
    this.tvSecurity = tvSecurity;
    this.tvSettings = tvSettings;
    this.tvTransactions = tvTransactions;
    this.tvUsername = tvUsername;
    this.userHeader = userHeader;
    this.view22 = view22;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received.
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the flag below. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      // Adding the view here, not through inflate, keeps the returned root the inflated layout
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any account_fragment tree that is already inflated, not only on trees from inflate.
   */
  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // The labeled block lets each failed lookup jump past the return to the throw below.
    missingId: {
      id = R.id.gift_card;
      // findChildViewById searches only below rootView, so the root itself never matches.
      TextView giftCard = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order, so when several views are missing the first in this list is
      // reported. For example, a layout lacking both gift_card and logout names gift_card.
      if (giftCard == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile_divider;
      View profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = R.id.referral_divider;
      View referralDivider = ViewBindings.findChildViewById(rootView, id);
      if (referralDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.transactions_divider;
      View transactionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (transactionsDivider == null) {
        break missingId;
      }

      id = R.id.tv_help_support;
      TextView tvHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSupport == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_referral;
      TextView tvReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvReferral == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_transactions;
      TextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_header;
      // The header must be a LinearLayout, and any other class here fails at the assignment with a
      // ClassCastException.
      LinearLayout userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.view22;
      // view22 and view5 are bound as plain Views, so any view class is accepted for them.
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found. The root itself must be a LinearLayout,
      // or the cast throws.
      return new AccountFragmentBinding((LinearLayout) rootView, giftCard, logout, profileDivider,
          referralDivider, scrollView, transactionsDivider, tvHelpSupport, tvNotifications,
          tvProfile, tvReferral, tvSecurity, tvSettings, tvTransactions, tvUsername, userHeader,
          view22, view5);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
