/*
 * Turns the activity_ticket layout into a binding whose root is a SwipeRefreshLayout. inflate
 * builds the view tree and passes its root to bind. bind looks up five children in a fixed order
 * and stops at the first missing one. The root itself is not looked up; it is cast and stored
 * twice, as the private root and as the public swipeRefresh field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_ticket. Instances come only from inflate or bind.
 */
public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnAddTicket;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Always the same object as rootView and getRoot(), because bind passes the cast root into both
   * constructor slots.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityTicketBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnAddTicket, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAddTicket = btnAddTicket;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. When attachToParent
    // is true it is added to parent by hand, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_add_ticket;
      // Searches only the descendants of rootView. A view with this id but another class throws
      // ClassCastException at this typed assignment.
      MaterialButton btnAddTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTicket == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // swipe_refresh cannot be found with findChildViewById because that method skips the root,
      // so the cast root fills that slot instead. The cast throws ClassCastException when the root
      // is not a SwipeRefreshLayout.
      return new ActivityTicketBinding((SwipeRefreshLayout) rootView, btnAddTicket,
          shimmerFrameLayout, (SwipeRefreshLayout) rootView, tabLayout, toolbar, viewPager);
    }
    // Only a break leads here. The id of the failed lookup resolves to its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
