/*
 * Wraps the auth_select_city_and_province layout, a LinearLayout root holding a RecyclerView and a
 * title TextView. inflate creates the tree and bind resolves both children, throwing on the first
 * one missing. Callers therefore get either a complete instance or an exception, never a
 * half-filled binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of auth_select_city_and_province. Instances come only from inflate or bind.
 */
public final class AuthSelectCityAndProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  private AuthSelectCityAndProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelectCityAndProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelectCityAndProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the layout root instead of parent, so bind searches
    // the new tree; an attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auth_select_city_and_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelectCityAndProvinceBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // item_list is checked before title_text, so if both are absent the exception names
      // item_list.
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown after both lookups have passed.
      return new AuthSelectCityAndProvinceBinding((LinearLayout) rootView, itemList, titleText);
    }
    // getResourceName uses whatever id was last assigned before the break, giving a name such as
    // package:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
