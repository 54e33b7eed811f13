/*
 * Gives typed access to the two TextViews of one inflated fragment_gift_invoice tree, whose root
 * is a LinearLayout. inflate builds the tree and bind checks both ids before constructing the
 * object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dalrotor.R;

/**
 * Views of R.layout.fragment_gift_invoice, looked up by id. Instances come only from inflate or bind.
 */
public final class FragmentGiftInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInvoice;

  /**
   * Private, and bind is the only caller. bind passes tvTitle before tvInvoice, the same order as
   * the parameters; since both are TextViews, a swap would go unnoticed.
   */
  private FragmentGiftInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvInvoice) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvInvoice = tvInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_invoice, parent, false);
    // A true attachToParent needs a non-null parent. Inflation itself never attaches, so the root,
    // not parent, is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentGiftInvoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_title is checked first, so a layout missing both ids reports tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups and then fails this cast with
      // ClassCastException.
      return new FragmentGiftInvoiceBinding((LinearLayout) rootView, tvTitle, tvInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
