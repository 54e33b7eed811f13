/*
 * Binds the support screen: a close image, a TagCloudLinkView, live chat, customer service and
 * delete buttons, a divider view and a ticket text, all under a ConstraintLayout. The inflate
 * overloads create the view tree and defer to bind. Bind resolves seven ids in order and builds
 * the binding only when every one is found, so no public field is ever null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

import ir.dalrotor.utils.TagCloudLinkView;

/**
 * Views of R.layout.support_fragment, looked up by id. Instances come only from inflate or bind.
 */
public final class SupportFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, not MaterialButton like the other btn fields.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TagCloudLinkView tagCloud;

  @NonNull
  public final MaterialButton btnLiveChat;

  @NonNull
  public final MaterialButton btnCustomerService;

  /**
   * Held as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final MaterialButton btnDelete;

  private SupportFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TagCloudLinkView tagCloud, @NonNull MaterialButton btnLiveChat,
      @NonNull MaterialButton btnCustomerService, @NonNull View viewLine2,
      @NonNull TextView tvTicket, @NonNull MaterialButton btnDelete) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tagCloud = tagCloud;
    this.btnLiveChat = btnLiveChat;
    this.btnCustomerService = btnCustomerService;
    this.viewLine2 = viewLine2;
    this.tvTicket = tvTicket;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's own root. Attaching to parent, when asked, happens
    // next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static SupportFragmentBinding bind(@NonNull View rootView) {
    // Checks run in the order btn_close, tag_cloud, btn_live_chat, btn_customer_service,
    // view_line2, tv_ticket, btn_delete. The first absent id in this order is the one reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tag_cloud;
      // The generic findChildViewById result is cast on assignment. A view of another type under
      // tag_cloud therefore fails with ClassCastException here rather than reaching the null
      // check.
      TagCloudLinkView tagCloud = ViewBindings.findChildViewById(rootView, id);
      if (tagCloud == null) {
        break missingId;
      }

      id = R.id.btn_live_chat;
      MaterialButton btnLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveChat == null) {
        break missingId;
      }

      id = R.id.btn_customer_service;
      MaterialButton btnCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The three MaterialButton arguments share a type, so their order must match the
      // constructor's parameters exactly.
      return new SupportFragmentBinding((ConstraintLayout) rootView, btnClose, tagCloud,
          btnLiveChat, btnCustomerService, viewLine2, tvTicket, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
