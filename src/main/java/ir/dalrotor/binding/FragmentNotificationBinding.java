/*
 * Binds fragment_notification, whose top view is a FrameLayout, to its three children: a text
 * view, a RecyclerView and a ShimmerFrameLayout. inflate delegates to bind, which requires all
 * three and keeps every one as a field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentNotificationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView noNotificationText;

  public final RecyclerView recyclerView;

  /**
   * The ShimmerFrameLayout found under R.id.shimer_notif.
   */
  public final ShimmerFrameLayout shimerNotif;

  private FragmentNotificationBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView noNotificationText,
      @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimerNotif
  ) {
    this.rootView = rootView;
    this.noNotificationText = noNotificationText;
    this.recyclerView = recyclerView;
    this.shimerNotif = shimerNotif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view rather than parent, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_notification;
      TextView noNotificationText = rootView.findViewById(id);
      if (noNotificationText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimer_notif;
      ShimmerFrameLayout shimerNotif = rootView.findViewById(id);
      if (shimerNotif == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentNotificationBinding((FrameLayout) rootView, noNotificationText,
          recyclerView, shimerNotif);
    }
    // Example: if no_notification is found but recycler_view is not, id holds recycler_view and
    // that name is reported. shimer_notif is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
