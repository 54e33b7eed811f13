/*
 * Gives typed access to the root and sixteen child views of the help_support layout: a toolbar,
 * five LinearLayouts, five text views, one plain View and four material buttons. inflate builds
 * the tree from R.layout.help_support and forwards it to bind. bind resolves every id through
 * ViewBindings.findChildViewById in declaration order and passes the results to the private
 * constructor. Every field is final and non-null once built, so callers need no null checks.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.help_support, looked up by id. Instances come only from inflate or bind.
 */
public final class HelpSupportBinding implements ViewBinding {
  /**
   * This is the inflated root itself. It is not looked up by id but taken from the argument to
   * bind, and it is exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout layout0;

  @NonNull
  public final TextView tvTicket;

  /**
   * Typed only as View, so callers get just the base View API for it, and bind accepts a view of
   * any class under this id.
   */
  @NonNull
  public final View lineTicket;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvSupportChat;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final MaterialButton btnHelpCenter;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnPricing;

  @NonNull
  public final MaterialButton btnAbout;

  /**
   * Private, so that only bind creates instances. The argument order must match the call at the
   * end of bind. Several neighbouring parameters share a type, so a swapped pair would still
   * compile and silently bind the wrong views.
   */
  private HelpSupportBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout layout0, @NonNull TextView tvTicket, @NonNull View lineTicket,
      @NonNull LinearLayout layout1, @NonNull TextView tvSupportChat, @NonNull LinearLayout layout2,
      @NonNull TextView tvChat, @NonNull LinearLayout layout3, @NonNull TextView tvCall,
      @NonNull LinearLayout layout4, @NonNull TextView tvOnlineStatus,
      @NonNull MaterialButton btnHelpCenter, @NonNull MaterialButton btnHelp,
      @NonNull MaterialButton btnPricing, @NonNull MaterialButton btnAbout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layout0 = layout0;
    this.tvTicket = tvTicket;
    this.lineTicket = lineTicket;
    this.layout1 = layout1;
    this.tvSupportChat = tvSupportChat;
    this.layout2 = layout2;
    this.tvChat = tvChat;
    this.layout3 = layout3;
    this.tvCall = tvCall;
    this.layout4 = layout4;
    this.tvOnlineStatus = tvOnlineStatus;
    this.btnHelpCenter = btnHelpCenter;
    this.btnHelp = btnHelp;
    this.btnPricing = btnPricing;
    this.btnAbout = btnAbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The view is added with addView instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static HelpSupportBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants, not the root itself, so none of these ids
    // may sit on the root view. id is assigned before every lookup, so a break leaves it on the
    // first id that failed. For example, with toolbar and layout0 present but tvTicket absent, the
    // message ends with the resource name of R.id.tv_ticket.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout0;
      LinearLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.line_ticket;
      View lineTicket = ViewBindings.findChildViewById(rootView, id);
      if (lineTicket == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_support_chat;
      TextView tvSupportChat = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportChat == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.btn_help_center;
      MaterialButton btnHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpCenter == null) {
        break missingId;
      }

      id = R.id.btn_help;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_pricing;
      MaterialButton btnPricing = ViewBindings.findChildViewById(rootView, id);
      if (btnPricing == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, the message names btn_about even though the fifteen
      // earlier views were found.
      id = R.id.btn_about;
      MaterialButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new HelpSupportBinding((LinearLayout) rootView, toolbar, layout0, tvTicket, lineTicket,
          layout1, tvSupportChat, layout2, tvChat, layout3, tvCall, layout4, tvOnlineStatus,
          btnHelpCenter, btnHelp, btnPricing, btnAbout);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
