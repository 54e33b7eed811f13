/*
 * Gives typed, ready-made references to the two MaterialButtons of a LinearLayout-rooted layout.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up btn_digital and
 * then btn_physical, and builds the object only when both are found, so every public field is
 * final and never null. getRoot returns the same view that bind received.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dalrotor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.fragment_select_gift_card_type, looked up by id. Instances come only from inflate or bind.
 */
public final class FragmentSelectGiftCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDigital;

  @NonNull
  public final MaterialButton btnPhysical;

  private FragmentSelectGiftCardTypeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDigital, @NonNull MaterialButton btnPhysical) {
    this.rootView = rootView;
    this.btnDigital = btnDigital;
    this.btnPhysical = btnPhysical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGiftCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and the inflater has no
    // parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGiftCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs, rather than parent; parent still lends its layout params.
    View root = inflater.inflate(R.layout.fragment_select_gift_card_type, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentSelectGiftCardTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the absent view: with
    // btn_digital found and btn_physical absent, the message ends in id/btn_physical.
    missingId: {
      id = R.id.btn_digital;
      MaterialButton btnDigital = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital == null) {
        break missingId;
      }

      id = R.id.btn_physical;
      MaterialButton btnPhysical = ViewBindings.findChildViewById(rootView, id);
      if (btnPhysical == null) {
        break missingId;
      }

      return new FragmentSelectGiftCardTypeBinding((LinearLayout) rootView, btnDigital, btnPhysical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
