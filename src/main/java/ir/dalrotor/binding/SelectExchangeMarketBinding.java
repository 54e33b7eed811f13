/*
 * Binds the exchange-market selection screen: source and destination rows, a search field, a
 * progress bar, a list of exchanges, a confirm button and a failed-state block. Inflate builds the
 * views and delegates to bind, which resolves eleven ids in order. Bind wraps the failed-state
 * view in its own FailedStateBinding before continuing with the remaining ids. The result exposes
 * every view as a non-null final field, including the nested binding, so callers reach the failed
 * block through that binding rather than by their own lookup.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.select_exchange_market, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class SelectExchangeMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSource;

  @NonNull
  public final ImageView ivSrcExchange;

  @NonNull
  public final TextView tvSrcName;

  @NonNull
  public final ImageView ivSrcArrow;

  @NonNull
  public final ImageView ivDstArrow;

  @NonNull
  public final ImageView ivDstExchange;

  @NonNull
  public final TextView tvDstName;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar pbExchanges;

  /**
   * A nested binding rather than a view, built by FailedStateBinding.bind from the view found
   * under R.id.failed.
   */
  @NonNull
  public final FailedStateBinding failed;

  @NonNull
  public final RecyclerView rvExchanges;

  @NonNull
  public final MaterialButton btnConfirm;

  private SelectExchangeMarketBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSource, @NonNull ImageView ivSrcExchange,
      @NonNull TextView tvSrcName, @NonNull ImageView ivSrcArrow, @NonNull ImageView ivDstArrow,
      @NonNull ImageView ivDstExchange, @NonNull TextView tvDstName, @NonNull EditText etSearch,
      @NonNull ProgressBar pbExchanges, @NonNull FailedStateBinding failed,
      @NonNull RecyclerView rvExchanges, @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.btnSource = btnSource;
    this.ivSrcExchange = ivSrcExchange;
    this.tvSrcName = tvSrcName;
    this.ivSrcArrow = ivSrcArrow;
    this.ivDstArrow = ivDstArrow;
    this.ivDstExchange = ivDstExchange;
    this.tvDstName = tvDstName;
    this.etSearch = etSearch;
    this.pbExchanges = pbExchanges;
    this.failed = failed;
    this.rvExchanges = rvExchanges;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectExchangeMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment. The caller adds getRoot to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectExchangeMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching happens in the next step, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.select_exchange_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static SelectExchangeMarketBinding bind(@NonNull View rootView) {
    // Id is rewritten before each lookup, so the value at a break is the first absent view. For
    // example, if iv_src_arrow and et_search are both missing, the error names iv_src_arrow.
    int id;
    missingId: {
      id = R.id.btn_source;
      MaterialButton btnSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.iv_src_exchange;
      ImageView ivSrcExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivSrcExchange == null) {
        break missingId;
      }

      id = R.id.tv_src_name;
      TextView tvSrcName = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcName == null) {
        break missingId;
      }

      id = R.id.iv_src_arrow;
      ImageView ivSrcArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSrcArrow == null) {
        break missingId;
      }

      id = R.id.iv_dst_arrow;
      ImageView ivDstArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDstArrow == null) {
        break missingId;
      }

      id = R.id.iv_dst_exchange;
      ImageView ivDstExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivDstExchange == null) {
        break missingId;
      }

      id = R.id.tv_dst_name;
      TextView tvDstName = ViewBindings.findChildViewById(rootView, id);
      if (tvDstName == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pb_exchanges;
      ProgressBar pbExchanges = ViewBindings.findChildViewById(rootView, id);
      if (pbExchanges == null) {
        break missingId;
      }

      id = R.id.failed;
      // Found as a plain View because it is handed to FailedStateBinding.bind on the next line
      // rather than stored directly.
      View failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }
      // Runs before rv_exchanges and btn_confirm are looked up. Any exception from
      // FailedStateBinding.bind propagates straight out and is not converted by the throw below.
      FailedStateBinding binding_failed = FailedStateBinding.bind(failed);

      id = R.id.rv_exchanges;
      RecyclerView rvExchanges = ViewBindings.findChildViewById(rootView, id);
      if (rvExchanges == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. iv_src_arrow, iv_dst_arrow and
      // iv_dst_exchange share a type, so the compiler would not catch a swap among them.
      return new SelectExchangeMarketBinding((LinearLayout) rootView, btnSource, ivSrcExchange,
          tvSrcName, ivSrcArrow, ivDstArrow, ivDstExchange, tvDstName, etSearch, pbExchanges,
          binding_failed, rvExchanges, btnConfirm);
    }
    // Reached only through a break, when id names a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
