/*
 * Binds one network_select_row item: the root MaterialCardView plus its fee and network text
 * views. inflate creates the row and calls bind on its root. bind casts the root, finds both text
 * views by id, and throws with the first missing id's name if either is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.card.MaterialCardView;

public final class NetworkSelectRowBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both, so card and
   * getRoot() return one view.
   */
  public final MaterialCardView card;

  public final TextView tvFee;

  public final TextView tvNetwork;

  private NetworkSelectRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView tvFee, @NonNull TextView tvNetwork) {
    this.rootView = rootView;
    this.card = card;
    this.tvFee = tvFee;
    this.tvNetwork = tvNetwork;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_select_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkSelectRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The card is the root itself, so it needs no id lookup or null check; a root of another
      // type throws ClassCastException here, before any lookup. id is first assigned below, which
      // is why no break comes before this line.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      return new NetworkSelectRowBinding((MaterialCardView) rootView, card, tvFee, tvNetwork);
    }
    // Builds the exception message from the id that failed, either tv_fee or tv_network, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
