/*
 * Binds an address_book_sheet layout, a LinearLayout root, to an ImageView, an AppCompatTextView
 * and a RecyclerView in final fields. inflate funnels into bind, which checks the three ids in
 * order and throws on the first one absent, so callers of a returned instance never need null
 * checks on these views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of address_book_sheet. Instances come only from inflate or bind.
 */
public final class AddressBookSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView lblNoAddress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private AddressBookSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView lblNoAddress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lblNoAddress = lblNoAddress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBookSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBookSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so inflate returns the sheet root for bind; the parent, if any, only
    // shapes layout params until addView attaches the root. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.address_book_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBookSheetBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      // The found view is cast to ImageView on assignment, so a different view class under
      // btn_close throws ClassCastException instead of breaking out.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lbl_no_address;
      AppCompatTextView lblNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblNoAddress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AddressBookSheetBinding((LinearLayout) rootView, btnClose, lblNoAddress,
          recyclerView);
    }
    // Reached only by a break; e.g. with recycler_view absent, both earlier views were found, id
    // holds R.id.recycler_view, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
