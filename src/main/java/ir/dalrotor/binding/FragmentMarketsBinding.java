/*
 * Gives typed access to the views of the fragment_markets layout: a search field with close and
 * clear icons, three RecyclerViews, a clear-history button, an empty-search ConstraintLayout, a
 * tab strip with a ViewPager2, and four Group views. inflate creates the hierarchy and passes its
 * root to bind. bind finds each required view by id in a fixed order and stops at the first one
 * absent; otherwise it hands all of them to the private constructor. Every field is final, so one
 * binding always refers to the views of the hierarchy it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.fragment_markets, looked up by id. Instances come only from inflate or bind.
 */
public final class FragmentMarketsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as constraintRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view again, under its own field; bind casts rootView to fill it instead of searching
   * for an id.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView imgEditFavList;

  @NonNull
  public final RecyclerView recyclerPopular;

  /**
   * A ConstraintLayout Group, like the other three Groups here: setting its visibility applies
   * that visibility to every view it references, so a whole section can be shown or hidden in one
   * call.
   */
  @NonNull
  public final Group groupPopular;

  @NonNull
  public final RecyclerView recyclerSearchHistory;

  @NonNull
  public final MaterialButton btnClearHistory;

  @NonNull
  public final Group groupHistory;

  /**
   * Found by id below the root, so it is a different ConstraintLayout from rootView and
   * constraintRoot.
   */
  @NonNull
  public final ConstraintLayout constEmptySearch;

  @NonNull
  public final RecyclerView recyclerSearchMarkets;

  @NonNull
  public final Group groupSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Group groupMarkets;

  /**
   * Called only from bind, after every lookup has returned non-null, so the NonNull fields hold.
   */
  private FragmentMarketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull EditText etSearch,
      @NonNull ImageView ivCloseSearch, @NonNull ImageView ivClearSearch,
      @NonNull ImageView imgEditFavList, @NonNull RecyclerView recyclerPopular,
      @NonNull Group groupPopular, @NonNull RecyclerView recyclerSearchHistory,
      @NonNull MaterialButton btnClearHistory, @NonNull Group groupHistory,
      @NonNull ConstraintLayout constEmptySearch, @NonNull RecyclerView recyclerSearchMarkets,
      @NonNull Group groupSearch, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull Group groupMarkets) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.etSearch = etSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.ivClearSearch = ivClearSearch;
    this.imgEditFavList = imgEditFavList;
    this.recyclerPopular = recyclerPopular;
    this.groupPopular = groupPopular;
    this.recyclerSearchHistory = recyclerSearchHistory;
    this.btnClearHistory = btnClearHistory;
    this.groupHistory = groupHistory;
    this.constEmptySearch = constEmptySearch;
    this.recyclerSearchMarkets = recyclerSearchMarkets;
    this.groupSearch = groupSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.groupMarkets = groupMarkets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps it from
    // attaching; inflate then returns the layout's own root rather than parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_markets, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentMarketsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below; success always leaves
    // through the return at the end of the block.
    missingId: {
      id = R.id.et_search;
      // The generic result is cast to EditText at this assignment, so a view of another type with
      // this id throws ClassCastException rather than being reported missing.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      ImageView ivCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.img_edit_fav_list;
      ImageView imgEditFavList = ViewBindings.findChildViewById(rootView, id);
      if (imgEditFavList == null) {
        break missingId;
      }

      id = R.id.recycler_popular;
      RecyclerView recyclerPopular = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPopular == null) {
        break missingId;
      }

      id = R.id.group_popular;
      Group groupPopular = ViewBindings.findChildViewById(rootView, id);
      if (groupPopular == null) {
        break missingId;
      }

      id = R.id.recycler_search_history;
      RecyclerView recyclerSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchHistory == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      MaterialButton btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.group_history;
      Group groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.const_empty_search;
      ConstraintLayout constEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (constEmptySearch == null) {
        break missingId;
      }

      id = R.id.recycler_search_markets;
      RecyclerView recyclerSearchMarkets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchMarkets == null) {
        break missingId;
      }

      id = R.id.group_search;
      Group groupSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupSearch == null) {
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

      id = R.id.group_markets;
      Group groupMarkets = ViewBindings.findChildViewById(rootView, id);
      if (groupMarkets == null) {
        break missingId;
      }

      // The root itself is not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      return new FragmentMarketsBinding((ConstraintLayout) rootView, constraintRoot, etSearch,
          ivCloseSearch, ivClearSearch, imgEditFavList, recyclerPopular, groupPopular,
          recyclerSearchHistory, btnClearHistory, groupHistory, constEmptySearch,
          recyclerSearchMarkets, groupSearch, tabLayout, viewPager, groupMarkets);
    }
    // Example: if every view up to group_search is found but tab_layout is absent, id still holds
    // R.id.tab_layout, and that id's full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; the lookups after it are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
