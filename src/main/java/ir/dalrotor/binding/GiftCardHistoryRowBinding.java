/*
 * Binds one gift card history row, whose root is a CardView, and exposes its image, date, icon,
 * symbol, value and text views as final fields. inflate creates the row under the given parent and
 * passes it to bind. bind checks seven ids in order and throws a NullPointerException naming the
 * first one missing. The constructor drops cardView2 once its presence has been checked.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

public final class GiftCardHistoryRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView giftDate;

  @NonNull
  public final AppCompatImageView giftImageIcon;

  @NonNull
  public final AppCompatTextView giftSymbol;

  @NonNull
  public final AppCompatTextView giftValue;

  /**
   * Filled from the view with id text and renamed here; it is not tied to a gift_text id.
   */
  @NonNull
  public final AppCompatTextView giftText;

  /**
   * cardView2 is received but kept in no field, so callers cannot reach that inner
   * ConstraintLayout through this binding.
   */
  private GiftCardHistoryRowBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cardImage, @NonNull ConstraintLayout cardView2,
      @NonNull AppCompatTextView giftDate, @NonNull AppCompatImageView giftImageIcon,
      @NonNull AppCompatTextView giftSymbol, @NonNull AppCompatTextView giftValue,
      @NonNull AppCompatTextView giftText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.giftDate = giftDate;
    this.giftImageIcon = giftImageIcon;
    this.giftSymbol = giftSymbol;
    this.giftValue = giftValue;
    this.giftText = giftText;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A list adapter would normally pass its parent with attachToParent false, because the list
    // attaches rows itself. The parent here only shapes the layout params.
    View root = inflater.inflate(R.layout.gift_card_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardHistoryRowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error after the block names the view that
    // failed.
    int id;
    missingId: {
      // The local cardImg fills the field cardImage, and giftImgIcon below fills giftImageIcon.
      // Field names differ from the ids, so search by id when editing the layout.
      id = R.id.card_img;
      AppCompatImageView cardImg = rootView.findViewById(id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.cardView2;
      ConstraintLayout cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.gift_date;
      AppCompatTextView giftDate = rootView.findViewById(id);
      if (giftDate == null) {
        break missingId;
      }

      id = R.id.gift_img_icon;
      AppCompatImageView giftImgIcon = rootView.findViewById(id);
      if (giftImgIcon == null) {
        break missingId;
      }

      id = R.id.gift_symbol;
      AppCompatTextView giftSymbol = rootView.findViewById(id);
      if (giftSymbol == null) {
        break missingId;
      }

      id = R.id.gift_value;
      AppCompatTextView giftValue = rootView.findViewById(id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast expects the row layout root to be a CardView; another root type throws
      // ClassCastException here.
      return new GiftCardHistoryRowBinding((CardView) rootView, cardImg, cardView2, giftDate,
          giftImgIcon, giftSymbol, giftValue, text);
    }
    // Turns the failing id into its package:type/entry name before building the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
