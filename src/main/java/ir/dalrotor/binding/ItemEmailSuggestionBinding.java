/*
 * Binds the item_email_suggestion layout and its single text view. The root LinearLayout doubles
 * as the layoutSuggestion field. bind needs only one lookup, for tv_suggestion, and reuses the
 * root instead of searching for it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.item_email_suggestion, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class ItemEmailSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSuggestion;

  @NonNull
  public final TextView tvSuggestion;

  private ItemEmailSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSuggestion, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.layoutSuggestion = layoutSuggestion;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below attaches the root, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_email_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemEmailSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure here is the only path to the NullPointerException.
      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own id could never be found
      // that way. The root is cast and reused instead, which makes layoutSuggestion and getRoot()
      // the same object.
      LinearLayout layoutSuggestion = (LinearLayout) rootView;

      return new ItemEmailSuggestionBinding((LinearLayout) rootView, layoutSuggestion,
          tvSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
