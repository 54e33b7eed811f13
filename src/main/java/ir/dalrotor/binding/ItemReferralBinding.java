/*
 * Holds the row number, code and link text views, the copy and share buttons, the link icon and
 * three further text views of the item_referral layout. inflate builds the tree and hands it to
 * bind. bind checks eleven ids beneath the root in a fixed order through
 * ViewBindings.findChildViewById and throws on the first one absent. Only a fully resolved set
 * reaches the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.item_referral, looked up by id. Instances come only from inflate or bind.
 */
public final class ItemReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowNumber;

  @NonNull
  public final TextView faLabel;

  @NonNull
  public final TextView codeText;

  /**
   * copyButton and shareButton are MaterialButtons, and no listeners are attached to them here.
   */
  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final TextView linkTitle;

  /**
   * If a view of another class carries R.id.link_icon, bind fails with ClassCastException at the
   * assignment rather than with a NullPointerException.
   */
  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView userShareText;

  @NonNull
  public final TextView friendShareText;

  @NonNull
  public final TextView registersText;

  /**
   * Private, and reached only from bind. The parameters from rowNumber to registersText follow the
   * lookup order in bind. Eight of them are TextViews, so a reordering would still compile and
   * quietly mix up the text fields.
   */
  private ItemReferralBinding(@NonNull LinearLayout rootView, @NonNull TextView rowNumber,
      @NonNull TextView faLabel, @NonNull TextView codeText, @NonNull MaterialButton copyButton,
      @NonNull TextView linkTitle, @NonNull ImageView linkIcon, @NonNull TextView linkText,
      @NonNull MaterialButton shareButton, @NonNull TextView userShareText,
      @NonNull TextView friendShareText, @NonNull TextView registersText) {
    this.rootView = rootView;
    this.rowNumber = rowNumber;
    this.faLabel = faLabel;
    this.codeText = codeText;
    this.copyButton = copyButton;
    this.linkTitle = linkTitle;
    this.linkIcon = linkIcon;
    this.linkText = linkText;
    this.shareButton = shareButton;
    this.userShareText = userShareText;
    this.friendShareText = friendShareText;
    this.registersText = registersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, not through the inflater, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemReferralBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the first failure is the one reported. For
    // example, if the first ten views resolve and only registers_text is absent, id holds
    // R.id.registers_text when the break runs.
    missingId: {
      id = R.id.row_number;
      TextView rowNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowNumber == null) {
        break missingId;
      }

      id = R.id.fa_label;
      TextView faLabel = ViewBindings.findChildViewById(rootView, id);
      if (faLabel == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.user_share_text;
      TextView userShareText = ViewBindings.findChildViewById(rootView, id);
      if (userShareText == null) {
        break missingId;
      }

      id = R.id.friend_share_text;
      TextView friendShareText = ViewBindings.findChildViewById(rootView, id);
      if (friendShareText == null) {
        break missingId;
      }

      id = R.id.registers_text;
      TextView registersText = ViewBindings.findChildViewById(rootView, id);
      if (registersText == null) {
        break missingId;
      }

      // All eleven lookups succeeded to get here. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemReferralBinding((LinearLayout) rootView, rowNumber, faLabel, codeText,
          copyButton, linkTitle, linkIcon, linkText, shareButton, userShareText, friendShareText,
          registersText);
    }
    // getResourceName gives the package-qualified name of the id left by the break, for instance
    // one ending in id/registers_text when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
