/*
 * Wraps the period_item layout, a LinearLayout with a single TextView that callers fill in.
 * inflate creates the views and passes the root to bind. bind finds tv_period below the root, then
 * casts the root for getRoot.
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
 * Views of R.layout.period_item, looked up by id. Instances come only from inflate or bind.
 */
public final class PeriodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPeriod;

  private PeriodItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not applied until it is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes layout params that match parent, while the
    // returned view stays the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PeriodItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // Reached only when tv_period was found. A root that is not a LinearLayout then fails with
      // ClassCastException rather than the missing-id error.
      return new PeriodItemBinding((LinearLayout) rootView, tvPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
