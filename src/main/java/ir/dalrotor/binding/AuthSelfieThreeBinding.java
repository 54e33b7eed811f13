/*
 * Wraps the auth_selfie_three layout, a NestedScrollView root with seventeen required descendants.
 * They are image views, three buttons, two RecyclerViews, two ProgressBars, text views, and two
 * LinearLayout containers. inflate builds the tree, and bind resolves every child in a fixed order
 * before calling the private constructor. Because each field is checked for null there, callers
 * can use any field without a guard. The fields are final, so a binding always refers to the tree
 * it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_selfie_three. Instances come only from inflate or bind.
 */
public final class AuthSelfieThreeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as an ImageView, not a button, so button-specific methods are not available on it.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final MaterialButton btnIgnore;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imageSuccessUpload;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final RecyclerView listStep1;

  @NonNull
  public final RecyclerView listStep2;

  /**
   * loader and loadingProgress hold two distinct ProgressBar ids, and bind requires both.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final MaterialButton selectPictureButton;

  @NonNull
  public final LinearLayout selectPictureLayout;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textFileNameUploaded;

  @NonNull
  public final TextView textFileUploaded;

  /**
   * Holds text only; the progress widget it sits beside is reached through the other fields.
   */
  @NonNull
  public final TextView textProgress;

  /**
   * Typed as a LinearLayout, not a ProgressBar, so ProgressBar methods such as setProgress cannot
   * be called on it directly.
   */
  @NonNull
  public final LinearLayout uploadProgressBar;

  /**
   * Private and called only by bind; the seventeen arguments follow the order in which bind
   * resolves them, so any added view must go in the same position in both places.
   */
  private AuthSelfieThreeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backButton,
      @NonNull MaterialButton btn, @NonNull MaterialButton btnIgnore,
      @NonNull ImageView imagePreview, @NonNull ImageView imageSuccessUpload,
      @NonNull ImageView imageViewDelete, @NonNull RecyclerView listStep1,
      @NonNull RecyclerView listStep2, @NonNull ProgressBar loader,
      @NonNull ProgressBar loadingProgress, @NonNull MaterialButton selectPictureButton,
      @NonNull LinearLayout selectPictureLayout, @NonNull TextView textFileName,
      @NonNull TextView textFileNameUploaded, @NonNull TextView textFileUploaded,
      @NonNull TextView textProgress, @NonNull LinearLayout uploadProgressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btn = btn;
    this.btnIgnore = btnIgnore;
    this.imagePreview = imagePreview;
    this.imageSuccessUpload = imageSuccessUpload;
    this.imageViewDelete = imageViewDelete;
    this.listStep1 = listStep1;
    this.listStep2 = listStep2;
    this.loader = loader;
    this.loadingProgress = loadingProgress;
    this.selectPictureButton = selectPictureButton;
    this.selectPictureLayout = selectPictureLayout;
    this.textFileName = textFileName;
    this.textFileNameUploaded = textFileNameUploaded;
    this.textFileUploaded = textFileUploaded;
    this.textProgress = textProgress;
    this.uploadProgressBar = uploadProgressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelfieThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelfieThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call returns the new root instead of parent because of the false flag, so bind
    // searches the right tree. When attachToParent is true, addView attaches it and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.auth_selfie_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelfieThreeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Each of the seventeen lookups overwrites id before it runs, and the first null breaks out.
    // For example, if btn_ignore and loader were both absent, the break happens at btn_ignore and
    // loader is never checked, so the exception names btn_ignore.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      MaterialButton btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_success_upload;
      ImageView imageSuccessUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccessUpload == null) {
        break missingId;
      }

      id = R.id.image_view_delete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.list_step1;
      RecyclerView listStep1 = ViewBindings.findChildViewById(rootView, id);
      if (listStep1 == null) {
        break missingId;
      }

      id = R.id.list_step2;
      RecyclerView listStep2 = ViewBindings.findChildViewById(rootView, id);
      if (listStep2 == null) {
        break missingId;
      }

      // loader and loading_progress are separate ids looked up one after the other; a layout that
      // has only one of them fails here or at the next lookup.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.select_picture_button;
      MaterialButton selectPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureButton == null) {
        break missingId;
      }

      id = R.id.select_picture_layout;
      LinearLayout selectPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureLayout == null) {
        break missingId;
      }

      id = R.id.text_file_name;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      id = R.id.text_file_name_uploaded;
      TextView textFileNameUploaded = ViewBindings.findChildViewById(rootView, id);
      if (textFileNameUploaded == null) {
        break missingId;
      }

      id = R.id.text_file_uploaded;
      TextView textFileUploaded = ViewBindings.findChildViewById(rootView, id);
      if (textFileUploaded == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      LinearLayout uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast throws ClassCastException if the bound
      // root is not a NestedScrollView.
      return new AuthSelfieThreeBinding((NestedScrollView) rootView, backButton, btn, btnIgnore,
          imagePreview, imageSuccessUpload, imageViewDelete, listStep1, listStep2, loader,
          loadingProgress, selectPictureButton, selectPictureLayout, textFileName,
          textFileNameUploaded, textFileUploaded, textProgress, uploadProgressBar);
    }
    // Reached only through a break, so id is always one of the seventeen ids above, and
    // getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
