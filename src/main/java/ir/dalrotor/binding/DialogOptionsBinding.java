/*
 * Connects the dialog_options layout, whose root is a ConstraintLayout, to twelve typed views.
 * These are the source and destination images with their labels, the favorite, price-alert and
 * trade rows, two Group helpers and a divider line. bind is the single point where views are
 * resolved, and both inflate overloads end in it. It either returns a fully populated instance or
 * throws, naming the first absent id. Every field is final and set once in the private
 * constructor, so a binding never changes which views it refers to.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of dialog_options. Instances come only from inflate or bind.
 */
public final class DialogOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View found by id, so it is looked up and kept like the
   * other fields.
   */
  @NonNull
  public final Group groupMove;

  @NonNull
  public final Group groupPriceAlert;

  @NonNull
  public final AppCompatImageView imgDst;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final LinearLayout layoutFav;

  @NonNull
  public final LinearLayout layoutPriceAlert;

  @NonNull
  public final LinearLayout layoutTrade;

  @NonNull
  public final TextView txtDst;

  @NonNull
  public final TextView txtFav;

  @NonNull
  public final TextView txtSrc;

  /**
   * Typed only as View, so any widget may sit under view_line_fav.
   */
  @NonNull
  public final View viewLineFav;

  private DialogOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupMove,
      @NonNull Group groupPriceAlert, @NonNull AppCompatImageView imgDst, @NonNull ImageView imgFav,
      @NonNull CircleImageView imgSrc, @NonNull LinearLayout layoutFav,
      @NonNull LinearLayout layoutPriceAlert, @NonNull LinearLayout layoutTrade,
      @NonNull TextView txtDst, @NonNull TextView txtFav, @NonNull TextView txtSrc,
      @NonNull View viewLineFav) {
    this.rootView = rootView;
    this.groupMove = groupMove;
    this.groupPriceAlert = groupPriceAlert;
    this.imgDst = imgDst;
    this.imgFav = imgFav;
    this.imgSrc = imgSrc;
    this.layoutFav = layoutFav;
    this.layoutPriceAlert = layoutPriceAlert;
    this.layoutTrade = layoutTrade;
    this.txtDst = txtDst;
    this.txtFav = txtFav;
    this.txtSrc = txtSrc;
    this.viewLineFav = viewLineFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs the layout params. Attaching happens on the next lines so
    // that bind always receives the layout's own root and not the parent, which inflate would
    // return if told to attach.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. With twelve ids, a layout lacking
      // both txt_fav and view_line_fav reports txt_fav.
      id = R.id.group_move;
      Group groupMove = ViewBindings.findChildViewById(rootView, id);
      if (groupMove == null) {
        break missingId;
      }

      id = R.id.group_price_alert;
      Group groupPriceAlert = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceAlert == null) {
        break missingId;
      }

      id = R.id.img_dst;
      AppCompatImageView imgDst = ViewBindings.findChildViewById(rootView, id);
      if (imgDst == null) {
        break missingId;
      }

      id = R.id.img_fav;
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      id = R.id.img_src;
      // findChildViewById returns a generic type, so the cast to CircleImageView happens on this
      // assignment. A different widget under img_src throws ClassCastException rather than
      // yielding null.
      CircleImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      LinearLayout layoutFav = ViewBindings.findChildViewById(rootView, id);
      if (layoutFav == null) {
        break missingId;
      }

      id = R.id.layout_price_alert;
      LinearLayout layoutPriceAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceAlert == null) {
        break missingId;
      }

      id = R.id.layout_trade;
      LinearLayout layoutTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrade == null) {
        break missingId;
      }

      id = R.id.txt_dst;
      TextView txtDst = ViewBindings.findChildViewById(rootView, id);
      if (txtDst == null) {
        break missingId;
      }

      id = R.id.txt_fav;
      TextView txtFav = ViewBindings.findChildViewById(rootView, id);
      if (txtFav == null) {
        break missingId;
      }

      id = R.id.txt_src;
      TextView txtSrc = ViewBindings.findChildViewById(rootView, id);
      if (txtSrc == null) {
        break missingId;
      }

      id = R.id.view_line_fav;
      View viewLineFav = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFav == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogOptionsBinding((ConstraintLayout) rootView, groupMove, groupPriceAlert,
          imgDst, imgFav, imgSrc, layoutFav, layoutPriceAlert, layoutTrade, txtDst, txtFav, txtSrc,
          viewLineFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
