/*
 * Binds the sheet_btc_type layout, whose root is a NestedScrollView, and exposes its two
 * MaterialCardView choices, cardLegacy and cardSegvit. inflate creates the tree and calls bind on
 * its root. bind requires eight ids under that root, checked in alphabetical order of id name, and
 * throws with the first missing one's name. Only the two cards and the root are stored; the title,
 * network and description text views and the top card must exist but cannot be reached through the
 * binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.card.MaterialCardView;

public final class SheetBtcTypeBinding implements ViewBinding {
  /**
   * Top-level NestedScrollView; the cast in bind fails with ClassCastException for any other root
   * type.
   */
  private final NestedScrollView rootView;

  public final MaterialCardView cardLegacy;

  public final MaterialCardView cardSegvit;

  /**
   * Stores only the two cards; the remaining six parameters are passed in by bind and then
   * dropped.
   */
  private SheetBtcTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardLegacy, @NonNull MaterialCardView cardSegvit,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView tvLegacyTitle,
      @NonNull TextView tvNetwork, @NonNull TextView tvSegvitDes, @NonNull TextView tvSegvitTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardLegacy = cardLegacy;
    this.cardSegvit = cardSegvit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBtcTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the inflater returns the layout root, not the parent; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sheet_btc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBtcTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_legacy;
      MaterialCardView cardLegacy = rootView.findViewById(id);
      if (cardLegacy == null) {
        break missingId;
      }

      id = R.id.card_segvit;
      MaterialCardView cardSegvit = rootView.findViewById(id);
      if (cardSegvit == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      // The view with id iv_top_lnd must be a MaterialCardView; the generic findViewById result is
      // cast at this assignment, so another class under this id throws ClassCastException.
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_legacy_title;
      TextView tvLegacyTitle = rootView.findViewById(id);
      if (tvLegacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_segvit_des;
      TextView tvSegvitDes = rootView.findViewById(id);
      if (tvSegvitDes == null) {
        break missingId;
      }

      id = R.id.tv_segvit_title;
      TextView tvSegvitTitle = rootView.findViewById(id);
      if (tvSegvitTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing id is reported before
      // a wrong root type.
      return new SheetBtcTypeBinding((NestedScrollView) rootView, cardLegacy, cardSegvit, ivTopLnd,
          tvLegacyTitle, tvNetwork, tvSegvitDes, tvSegvitTitle, tvTitle);
    }
    // The message names the first id in lookup order that was not found, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
