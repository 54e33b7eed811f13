/*
 * Turns the ticket_detail layout into one object holding typed references to thirty-one of its
 * views plus the root, so callers reach each view through a field instead of repeated id lookups.
 * Both inflate overloads build the view tree and hand it to bind, and bind also accepts a tree
 * inflated elsewhere. bind walks the ids in a fixed order, keeps the current id in one local, and
 * stops at the first lookup that comes back null, turning that id into a readable exception. On
 * success every field is set once through the private constructor and never changes, so a binding
 * stays tied to the one tree it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of R.layout.ticket_detail, looked up by id. Instances come only from inflate or bind.
 */
public final class TicketDetailBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to ConstraintLayout, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout layoutHeaderTicket;

  @NonNull
  public final AppCompatTextView tvTopic;

  @NonNull
  public final AppCompatTextView tvTicketId;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView ticketDetailsInfo;

  /**
   * A ConstraintLayout Group holds no children of its own: it refers to other views by id, and
   * visibility set on it is applied to all of them.
   */
  @NonNull
  public final Group groupTicketDetails;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final Group groupShimmer;

  @NonNull
  public final AppCompatTextView btnCloseTicket;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final LinearLayout layoutSendMessage;

  @NonNull
  public final TextInputLayout textLayoutInputMessage;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final AppCompatButton btnSendComment;

  @NonNull
  public final LinearLayout layoutSurvey;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * In bind, view1 through view5 are each looked up just before the text view that follows it
   * here, so a missing member of a pair is reported in that interleaved order.
   */
  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final AppCompatTextView tvVeryBad;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final AppCompatTextView tvBad;

  @NonNull
  public final LinearLayout view3;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final LinearLayout view4;

  @NonNull
  public final AppCompatTextView tvGood;

  @NonNull
  public final LinearLayout view5;

  @NonNull
  public final AppCompatTextView tvVeryGood;

  @NonNull
  public final MaterialButton btnRegisterSurvey;

  @NonNull
  public final ProgressBar progressBarButton;

  /**
   * Private, so an instance can only come from bind, which passes every view already checked for
   * null. Most neighbouring parameters share a type, so the order must match the argument list at
   * the end of bind; a swap would still compile and bind the wrong view.
   */
  private TicketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout layoutHeaderTicket, @NonNull AppCompatTextView tvTopic,
      @NonNull AppCompatTextView tvTicketId, @NonNull AppCompatTextView tvStatus,
      @NonNull ImageView ivArrow, @NonNull AppCompatTextView ticketDetailsInfo,
      @NonNull Group groupTicketDetails, @NonNull Group groupTime, @NonNull Group groupShimmer,
      @NonNull AppCompatTextView btnCloseTicket, @NonNull RecyclerView recyclerComments,
      @NonNull LinearLayout layoutSendMessage, @NonNull TextInputLayout textLayoutInputMessage,
      @NonNull TextInputEditText etMessage, @NonNull AppCompatButton btnSendComment,
      @NonNull LinearLayout layoutSurvey, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull LinearLayout view1,
      @NonNull AppCompatTextView tvVeryBad, @NonNull LinearLayout view2,
      @NonNull AppCompatTextView tvBad, @NonNull LinearLayout view3,
      @NonNull AppCompatTextView tvOk, @NonNull LinearLayout view4,
      @NonNull AppCompatTextView tvGood, @NonNull LinearLayout view5,
      @NonNull AppCompatTextView tvVeryGood, @NonNull MaterialButton btnRegisterSurvey,
      @NonNull ProgressBar progressBarButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutHeaderTicket = layoutHeaderTicket;
    this.tvTopic = tvTopic;
    this.tvTicketId = tvTicketId;
    this.tvStatus = tvStatus;
    this.ivArrow = ivArrow;
    this.ticketDetailsInfo = ticketDetailsInfo;
    this.groupTicketDetails = groupTicketDetails;
    this.groupTime = groupTime;
    this.groupShimmer = groupShimmer;
    this.btnCloseTicket = btnCloseTicket;
    this.recyclerComments = recyclerComments;
    this.layoutSendMessage = layoutSendMessage;
    this.textLayoutInputMessage = textLayoutInputMessage;
    this.etMessage = etMessage;
    this.btnSendComment = btnSendComment;
    this.layoutSurvey = layoutSurvey;
    this.title = title;
    this.subtitle = subtitle;
    this.view1 = view1;
    this.tvVeryBad = tvVeryBad;
    this.view2 = view2;
    this.tvBad = tvBad;
    this.view3 = view3;
    this.tvOk = tvOk;
    this.view4 = view4;
    this.tvGood = tvGood;
    this.view5 = view5;
    this.tvVeryGood = tvVeryGood;
    this.btnRegisterSurvey = btnRegisterSurvey;
    this.progressBarButton = progressBarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference, so adding it to a hierarchy or reading its children acts on
    // the bound tree itself.
    return rootView;
  }

  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params, so the caller must supply them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root. The parent, when given, only lets the inflater build the
    // root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.ticket_detail, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true, and throws
      // NullPointerException otherwise. The view is added before bind runs, so it stays in parent
      // if bind then throws.
      parent.addView(root);
    }
    // The tree was just inflated from ticket_detail, so every lookup in bind is expected to
    // succeed unless the layout and this class disagree.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static TicketDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the last id tried
    // when a lookup breaks out.
    int id;
    // A labelled block replaces early returns: every failure jumps to the same two lines after the
    // block, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // never rootView itself, and returns the first match in child order. Its generic result is
      // cast to Toolbar on assignment, so a view with this id of another class throws
      // ClassCastException rather than yielding null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout had no toolbar view, this breaks at once with id still equal to
      // R.id.toolbar, and no later id is looked up.
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout_header_ticket;
      ConstraintLayout layoutHeaderTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTicket == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      AppCompatTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      AppCompatTextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ticket_details_info;
      AppCompatTextView ticketDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsInfo == null) {
        break missingId;
      }

      id = R.id.group_ticket_details;
      Group groupTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupTicketDetails == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.group_shimmer;
      Group groupShimmer = ViewBindings.findChildViewById(rootView, id);
      if (groupShimmer == null) {
        break missingId;
      }

      id = R.id.btn_close_ticket;
      // The cast is to AppCompatTextView, so any subclass of it passes, while an unrelated class
      // fails the cast.
      AppCompatTextView btnCloseTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTicket == null) {
        break missingId;
      }

      id = R.id.recycler_comments;
      RecyclerView recyclerComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComments == null) {
        break missingId;
      }

      id = R.id.layout_send_message;
      LinearLayout layoutSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendMessage == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.et_message;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.btn_send_comment;
      AppCompatButton btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.layout_survey;
      LinearLayout layoutSurvey = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurvey == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.tv_very_bad;
      AppCompatTextView tvVeryBad = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryBad == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      AppCompatTextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.view3;
      LinearLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view4;
      LinearLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.tv_good;
      AppCompatTextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.view5;
      LinearLayout view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.tv_very_good;
      AppCompatTextView tvVeryGood = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryGood == null) {
        break missingId;
      }

      id = R.id.btn_register_survey;
      MaterialButton btnRegisterSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSurvey == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarButton == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The cast to ConstraintLayout still
      // throws ClassCastException if bind was handed a root of another class, even though every
      // child was found.
      return new TicketDetailBinding((ConstraintLayout) rootView, toolbar, layoutHeaderTicket,
          tvTopic, tvTicketId, tvStatus, ivArrow, ticketDetailsInfo, groupTicketDetails, groupTime,
          groupShimmer, btnCloseTicket, recyclerComments, layoutSendMessage, textLayoutInputMessage,
          etMessage, btnSendComment, layoutSurvey, title, subtitle, view1, tvVeryBad, view2, tvBad,
          view3, tvOk, view4, tvGood, view5, tvVeryGood, btnRegisterSurvey, progressBarButton);
    }
    // Turns the numeric id back into its package:type/entry name so the message is readable. If
    // the resources hold no name for the id, getResourceName throws Resources.NotFoundException
    // instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null because every field is marked NonNull. When several views
    // are missing, only the first in lookup order is named; for example, missing tv_topic and
    // title reports tv_topic.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
