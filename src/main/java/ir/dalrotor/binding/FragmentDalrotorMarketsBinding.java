/*
 * Gives typed access to the three child views of one inflated fragment_dalrotor_markets tree: an
 * image view, a TabLayout and a ViewPager2. Both inflate overloads build the tree and hand it to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves the ids in a fixed
 * order and constructs the object only after every lookup succeeds, so a live instance never holds
 * a null field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.fragment_dalrotor_markets, the IRT and USDT market tabs that
 * DalrotorMarketsFragment shows inside the markets screen. That screen's own layout is
 * fragment_markets (FragmentMarketsBinding).
 */
public final class FragmentDalrotorMarketsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a tree whose root is
   * another type passes every id check and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnTreeChart;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDalrotorMarketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnTreeChart, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnTreeChart = btnTreeChart;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDalrotorMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDalrotorMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. With true
    // it would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_dalrotor_markets, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentDalrotorMarketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_tree_chart;
      ImageView btnTreeChart = ViewBindings.findChildViewById(rootView, id);
      if (btnTreeChart == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDalrotorMarketsBinding((ConstraintLayout) rootView, btnTreeChart,
          tabLayout, viewPager);
    }
    // Example: if tab_layout is absent, the first lookup passes and the second breaks out with id
    // set to R.id.tab_layout, so that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
