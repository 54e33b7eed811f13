/*
 * Gives typed access to the image, title, date, content, a plain view and a more label of
 * news_item. inflate builds the row and passes its root to bind, which resolves six ids in field
 * order and creates the holder only when all exist. Callers then fill each row through these
 * fields and use getRoot as the row's view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.news_item, looked up by id. Instances come only from inflate or bind.
 */
public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed only as View, so bind accepts any view type carrying the id view_news; callers needing
   * more than View methods must cast it themselves.
   */
  @NonNull
  public final View viewNews;

  @NonNull
  public final TextView tvMore;

  /**
   * Arguments follow field order, and bind passes them in that order, so adding a view means
   * changing the fields, this signature and the call in bind together.
   */
  private NewsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNews,
      @NonNull TextView tvTitle, @NonNull TextView tvDate, @NonNull TextView tvContent,
      @NonNull View viewNews, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvContent = tvContent;
    this.viewNews = viewNews;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so only on request and dereferences parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv_news, tv_title, tv_date, tv_content, view_news, tv_more; the first absent
      // one ends the search.
      id = R.id.iv_news;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can fail only when the id is absent, not
      // because of the view's class.
      id = R.id.view_news;
      View viewNews = ViewBindings.findChildViewById(rootView, id);
      if (viewNews == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NewsItemBinding((LinearLayout) rootView, ivNews, tvTitle, tvDate, tvContent,
          viewNews, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a row without tv_date passes iv_news and tv_title, breaks at the third lookup,
    // and the message ends with the resource name of tv_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
