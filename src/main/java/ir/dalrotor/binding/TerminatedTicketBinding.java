/*
 * Binds the terminated-tickets layout: a RecyclerView of tickets and a ConstraintLayout Group
 * under a ConstraintLayout root. Inflate creates the views and calls bind. Bind requires
 * rv_tickets and then group_nothing_item before building the binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.terminated_ticket, looked up by id. Instances come only from inflate or bind.
 */
public final class TerminatedTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTickets;

  /**
   * A ConstraintLayout Group is a helper found by id like any view. Changing its visibility
   * applies to the views it references.
   */
  @NonNull
  public final Group groupNothingItem;

  private TerminatedTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTickets, @NonNull Group groupNothingItem) {
    this.rootView = rootView;
    this.rvTickets = rvTickets;
    this.groupNothingItem = groupNothingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminatedTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminatedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is this layout's root. The addView below attaches only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.terminated_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static TerminatedTicketBinding bind(@NonNull View rootView) {
    // If rv_tickets is absent, group_nothing_item is not looked up and the message names
    // rv_tickets.
    int id;
    missingId: {
      id = R.id.rv_tickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.group_nothing_item;
      Group groupNothingItem = ViewBindings.findChildViewById(rootView, id);
      if (groupNothingItem == null) {
        break missingId;
      }

      return new TerminatedTicketBinding((ConstraintLayout) rootView, rvTickets, groupNothingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
