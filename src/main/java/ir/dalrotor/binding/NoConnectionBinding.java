/*
 * Gives typed access to the go text, the dismiss and no-connection icons and the connection-state
 * text inside a view whose root must be a CardView. Only bind is provided, so callers pass a view
 * tree they have already inflated; bind checks the four ids in order and throws, naming the first
 * missing one.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

public final class NoConnectionBinding implements ViewBinding {
  private final CardView root;

  public final TextView goView;

  public final ImageView dismissIcon;

  public final ImageView noConnectionIcon;

  public final TextView connStateText;

  private NoConnectionBinding(CardView root, TextView goView, ImageView dismissIcon,
      ImageView noConnectionIcon, TextView connStateText) {
    this.root = root;
    this.goView = goView;
    this.dismissIcon = dismissIcon;
    this.noConnectionIcon = noConnectionIcon;
    this.connStateText = connStateText;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static NoConnectionBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks from this block to the throw below, with id naming that view; go is
    // checked first, so it wins when several are absent.
    missingId: {
      id = R.id.go;
      TextView goView = rootView.findViewById(R.id.go);
      if (goView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView dismissIcon = rootView.findViewById(R.id.iv_dismiss);
      if (dismissIcon == null) {
        break missingId;
      }

      id = R.id.iv_no_connection;
      ImageView noConnectionIcon = rootView.findViewById(R.id.iv_no_connection);
      if (noConnectionIcon == null) {
        break missingId;
      }

      id = R.id.tv_con_state;
      TextView connStateText = rootView.findViewById(R.id.tv_con_state);
      if (connStateText == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CardView; calling bind on a child of the card
      // fails with ClassCastException even when all four ids resolve inside it.
      return new NoConnectionBinding((CardView) rootView, goView, dismissIcon, noConnectionIcon,
          connStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
