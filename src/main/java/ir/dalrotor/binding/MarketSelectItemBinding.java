/*
 * Gives typed access to the market name text and a ConstraintLayout Group in market_select_item.
 * inflate builds the views and passes the root to bind, which resolves tv_market_name and then
 * group_binance before creating the holder. Callers read tvMarketName and groupBinance directly
 * and use getRoot as the item's view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.market_select_item, looked up by id. Instances come only from inflate or bind.
 */
public final class MarketSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMarketName;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupBinance;

  private MarketSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMarketName, @NonNull Group groupBinance) {
    this.rootView = rootView;
    this.tvMarketName = tvMarketName;
    this.groupBinance = groupBinance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, which matters when the
    // item view is later placed in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attachment happens through the explicit
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.market_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static MarketSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.group_binance;
      Group groupBinance = ViewBindings.findChildViewById(rootView, id);
      if (groupBinance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; if tv_market_name is missing, the break
      // at the first check means group_binance is never looked up.
      return new MarketSelectItemBinding((ConstraintLayout) rootView, tvMarketName, groupBinance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
