/*
 * Binds one popular-market row, a ConstraintLayout holding a star icon, a Group of flag views, a
 * price and source, destination and pair texts. inflate creates the row under a parent and hands
 * it to bind. bind checks nine ids in order and throws a NullPointerException naming the first one
 * missing. Only six views, plus the root, stay reachable through the fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

public final class RowPopularMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named like a checkbox, this is an ImageView, so any checked state must be tracked and
   * drawn by the caller.
   */
  @NonNull
  public final ImageView checkboxStar;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all the views it references, which
   * lets callers show or hide the flag views together without holding them.
   */
  @NonNull
  public final Group groupBinance;

  @NonNull
  public final TextView tvDestCurrency;

  @NonNull
  public final TextView tvPersianPair;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSrcCurrency;

  /**
   * bckBinanceFlag, pairText and tvBinanceFlag are
   * accepted but not kept, so their presence is enforced without giving access to them.
   */
  private RowPopularMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bckBinanceFlag, @NonNull ImageView checkboxStar,
      @NonNull Group groupBinance, @NonNull LinearLayout pairText, @NonNull TextView tvBinanceFlag,
      @NonNull TextView tvDestCurrency, @NonNull TextView tvPersianPair, @NonNull TextView tvPrice,
      @NonNull TextView tvSrcCurrency) {
    this.rootView = rootView;
    this.checkboxStar = checkboxStar;
    this.groupBinance = groupBinance;
    this.tvDestCurrency = tvDestCurrency;
    this.tvPersianPair = tvPersianPair;
    this.tvPrice = tvPrice;
    this.tvSrcCurrency = tvSrcCurrency;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPopularMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are normally inflated with attachToParent false so that the list attaches them itself.
    // The parent only supplies suitable layout params.
    View root = inflater.inflate(R.layout.row_popular_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding starts only after any attach has been done, so the same checks apply to both paths.
    return bind(root);
  }

  @NonNull
  public static RowPopularMarketBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the view that was absent.
    int id;
    // A null lookup breaks out of this block, skipping the return and falling through to the
    // throw. The order of these lookups decides which missing id is reported first.
    missingId: {
      id = R.id.bck_binance_flag;
      ImageView bckBinanceFlag = rootView.findViewById(id);
      if (bckBinanceFlag == null) {
        break missingId;
      }

      id = R.id.checkbox_star;
      ImageView checkboxStar = rootView.findViewById(id);
      if (checkboxStar == null) {
        break missingId;
      }

      id = R.id.group_binance;
      Group groupBinance = rootView.findViewById(id);
      if (groupBinance == null) {
        break missingId;
      }

      // pairText is looked up as a LinearLayout; a view with this id of another type throws
      // ClassCastException on assignment instead of breaking out.
      id = R.id.pair_text;
      LinearLayout pairText = rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.tv_binance_flag;
      TextView tvBinanceFlag = rootView.findViewById(id);
      if (tvBinanceFlag == null) {
        break missingId;
      }

      id = R.id.tv_dest_currency;
      TextView tvDestCurrency = rootView.findViewById(id);
      if (tvDestCurrency == null) {
        break missingId;
      }

      id = R.id.tv_persian_pair;
      TextView tvPersianPair = rootView.findViewById(id);
      if (tvPersianPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_src_currency;
      TextView tvSrcCurrency = rootView.findViewById(id);
      if (tvSrcCurrency == null) {
        break missingId;
      }

      // The cast expects the row root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new RowPopularMarketBinding((ConstraintLayout) rootView, bckBinanceFlag, checkboxStar,
          groupBinance, pairText, tvBinanceFlag, tvDestCurrency, tvPersianPair, tvPrice,
          tvSrcCurrency);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
