/*
 * Binds four views of R.layout.customize_trade_page_sheet under a LinearLayout root: a title
 * TextView, two RadioButtons and a MaterialButton. inflate delegates to bind. bind looks the ids
 * up with View.findViewById instead of ViewBindings and throws for the first one missing.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.dalrotor.R;

/**
 * Views of R.layout.customize_trade_page_sheet: the choice between the vertical and horizontal trade layouts.
 */
public final class CustomizeTradePageSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton optionVertical;

  @NonNull
  public final RadioButton optionHorizontal;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Private. bind is its only caller and passes only non-null views.
   */
  private CustomizeTradePageSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RadioButton optionVertical, @NonNull RadioButton optionHorizontal, @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.title = title;
    this.optionVertical = optionVertical;
    this.optionHorizontal = optionHorizontal;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeTradePageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeTradePageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling bindings, the root is inflated without attaching, so bind gets the
    // layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.customize_trade_page_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeTradePageSheetBinding bind(@NonNull View rootView) {
    // id holds whichever lookup is in progress, so the exception after the block names the missing
    // view. The order here is title, option_vertical, option_horizontal, btn_close, which is not
    // alphabetical, and this order decides which missing id is reported.
    int id;
    missingId: {
      id = R.id.title;
      // View.findViewById also matches rootView itself when rootView carries the id. Here the root
      // can take part in a lookup, unlike ViewBindings.findChildViewById in the other bindings,
      // which skips the root.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.option_vertical;
      RadioButton optionVertical = rootView.findViewById(id);
      if (optionVertical == null) {
        break missingId;
      }

      id = R.id.option_horizontal;
      RadioButton optionHorizontal = rootView.findViewById(id);
      if (optionHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new CustomizeTradePageSheetBinding((LinearLayout) rootView, title, optionVertical, optionHorizontal, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
