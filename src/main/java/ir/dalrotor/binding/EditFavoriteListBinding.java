/*
 * Binds edit_favorite_list to a toolbar, a delete-all text, an empty-state layout and a
 * RecyclerView of favorites. Both inflate overloads produce the tree and pass its root to bind.
 * bind resolves the four views in order and throws if any is missing, so every field of a returned
 * instance is set.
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

/**
 * Holds the views of edit_favorite_list. Instances come only from inflate or bind.
 */
public final class EditFavoriteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout groupEmptyFav;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final Toolbar toolbar;

  private EditFavoriteListBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteAll,
      @NonNull LinearLayout groupEmptyFav, @NonNull RecyclerView rvFavorites,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.groupEmptyFav = groupEmptyFav;
    this.rvFavorites = rvFavorites;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_favorite_list, parent, false);
    // Added here because the inflater was told not to attach. Inflating with attach true would
    // return the parent, and bind would then search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFavoriteListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.group_empty_fav;
      // The assigned type fixes what the layout must hold under group_empty_fav: a LinearLayout,
      // or this line throws ClassCastException.
      LinearLayout groupEmptyFav = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyFav == null) {
        break missingId;
      }

      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when none of the four lookups hit a break. The LinearLayout cast is the last
      // requirement placed on the layout.
      return new EditFavoriteListBinding((LinearLayout) rootView, deleteAll, groupEmptyFav,
          rvFavorites, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
