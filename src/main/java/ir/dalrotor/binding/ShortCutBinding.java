/*
 * Binds the shortcuts screen: a toolbar, a hint text, edit and save buttons, a tab row of
 * categories and two RecyclerViews. Inflate creates the views from R.layout.short_cut and passes
 * the root to bind. Bind looks up the seven children in a fixed order and creates the binding only
 * when all exist. Callers then read the views as final fields instead of calling findViewById.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.short_cut, looked up by id. Instances come only from inflate or bind.
 */
public final class ShortCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Distinct from rvShortcutsList. Both are RecyclerViews, told apart only by the ids rv_shortcuts
   * and rv_shortcuts_list.
   */
  @NonNull
  public final RecyclerView rvShortcuts;

  @NonNull
  public final TabLayout tabCategories;

  @NonNull
  public final RecyclerView rvShortcutsList;

  private ShortCutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvHint, @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnSave,
      @NonNull RecyclerView rvShortcuts, @NonNull TabLayout tabCategories,
      @NonNull RecyclerView rvShortcutsList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.rvShortcuts = rvShortcuts;
    this.tabCategories = tabCategories;
    this.rvShortcutsList = rvShortcutsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root rather than the
    // parent. Attachment, when requested, is done explicitly.
    View root = inflater.inflate(R.layout.short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ShortCutBinding bind(@NonNull View rootView) {
    // Each step stores the id before the lookup, so a break leaves it pointing at the view not
    // found. For example, a layout lacking tab_categories reports tab_categories even if
    // rv_shortcuts_list is missing too.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_shortcuts;
      RecyclerView rvShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcuts == null) {
        break missingId;
      }

      id = R.id.tab_categories;
      TabLayout tabCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabCategories == null) {
        break missingId;
      }

      id = R.id.rv_shortcuts_list;
      RecyclerView rvShortcutsList = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutsList == null) {
        break missingId;
      }

      // The two RecyclerView arguments share a type, so their order here must follow the
      // constructor's parameters, with rvShortcuts before rvShortcutsList.
      return new ShortCutBinding((LinearLayout) rootView, toolbar, tvHint, btnEdit, btnSave,
          rvShortcuts, tabCategories, rvShortcutsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
