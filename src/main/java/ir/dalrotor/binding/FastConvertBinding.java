/*
 * Wraps the fast_convert layout, whose LinearLayout root holds a list, its selection and total
 * controls, a toolbar and two included status blocks. inflate builds the tree and delegates to
 * bind, which finds each required child by id in alphabetical order of id name and stops at the
 * first absent one. The two included blocks are found as plain views and then passed to
 * LoadStatusBinding.bind, so their inner views are reached through nested bindings rather than
 * flat fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of fast_convert. Instances come only from inflate or bind.
 */
public final class FastConvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton convertButton;

  @NonNull
  public final TextView emptyView;

  /**
   * Nested binding over the view with id error_layout; its own fields reach the views inside that
   * included block.
   */
  @NonNull
  public final LoadStatusBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox selectAllCheckbox;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalValueText;

  /**
   * Nested binding over the view with id update_status_layout, separate from errorLayout even
   * though both have the same binding type.
   */
  @NonNull
  public final LoadStatusBinding updateStatusLayout;

  private FastConvertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull MaterialButton convertButton, @NonNull TextView emptyView,
      @NonNull LoadStatusBinding errorLayout, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox selectAllCheckbox, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull Toolbar toolbar, @NonNull TextView totalValueText,
      @NonNull LoadStatusBinding updateStatusLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.convertButton = convertButton;
    this.emptyView = emptyView;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.selectAllCheckbox = selectAllCheckbox;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.totalValueText = totalValueText;
    this.updateStatusLayout = updateStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind casts; attaching afterwards happens only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fast_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastConvertBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Lookups are ordered, so the first absent id wins. If both toolbar and update_status_layout
    // are missing, id still holds R.id.toolbar at the break and the message names toolbar.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.convert_button;
      MaterialButton convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // LoadStatusBinding.bind runs before the remaining lookups, so any failure inside
      // error_layout propagates from this call, ahead of a missing recycler_view, and does not go
      // through missingId.
      LoadStatusBinding binding_errorLayout = LoadStatusBinding.bind(errorLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_checkbox;
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_value_text;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      id = R.id.update_status_layout;
      View updateStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateStatusLayout == null) {
        break missingId;
      }
      LoadStatusBinding binding_updateStatusLayout = LoadStatusBinding.bind(updateStatusLayout);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FastConvertBinding((LinearLayout) rootView, bottomLayout, convertButton, emptyView,
          binding_errorLayout, recyclerView, selectAllCheckbox, shimmerLayout, toolbar,
          totalValueText, binding_updateStatusLayout);
    }
    // getResourceName yields a package:type/entry string, so the message reads like Missing
    // required view with ID: <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
