/*
 * Binds the activity_main tree to a holder of its ConstraintLayout root, a FloatingActionButton, a
 * BottomNavigationView and a nested ConnectionStatusBinding for the connection_layout subtree.
 * bind finds each id in turn. For connection_layout, it hands the found view to
 * ConnectionStatusBinding.bind, so the nested views are reachable through one field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of activity_main. Instances come only from inflate or bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view; the views under connection_layout are reached
   * through its own fields.
   */
  @NonNull
  public final ConnectionStatusBinding connectionLayout;

  @NonNull
  public final FloatingActionButton fabHelp;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionStatusBinding connectionLayout, @NonNull FloatingActionButton fabHelp,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.connectionLayout = connectionLayout;
    this.fabHelp = fabHelp;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.connection_layout;
      View connectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionLayout == null) {
        break missingId;
      }
      // The nested binding is built before fab_help is looked up, so any exception from
      // ConnectionStatusBinding.bind propagates out of this method before the remaining ids are
      // checked.
      ConnectionStatusBinding binding_connectionLayout = ConnectionStatusBinding.bind(connectionLayout);

      id = R.id.fab_help;
      FloatingActionButton fabHelp = ViewBindings.findChildViewById(rootView, id);
      if (fabHelp == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup and the nested bind succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_connectionLayout, fabHelp,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
