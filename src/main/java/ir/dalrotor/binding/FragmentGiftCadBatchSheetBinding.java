/*
 * Gives typed access to nine child views of one inflated fragment_gift_cad_batch_sheet tree with a
 * LinearLayout root: two text inputs, a radio group with two radio buttons, a progress bar, a
 * button and two text views. inflate builds the tree and passes it to bind. bind finds each id in
 * a fixed order and constructs the object only when all nine are present; otherwise it throws,
 * naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of fragment_gift_cad_batch_sheet. Instances come only from inflate or bind.
 */
public final class FragmentGiftCadBatchSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextView bodyText;

  /**
   * The group and the two radio buttons are held as separate fields, each found by its own lookup
   * from the root, so the buttons can be reached without going through the group.
   */
  @NonNull
  public final RadioGroup deliveryGroup;

  @NonNull
  public final RadioButton digitalRadio;

  @NonNull
  public final RadioButton physicalRadio;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every lookup has returned a view. amountInput and priceInput share
   * a type, so their argument order must match the fields or they swap silently.
   */
  private FragmentGiftCadBatchSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextView bodyText,
      @NonNull RadioGroup deliveryGroup, @NonNull RadioButton digitalRadio,
      @NonNull RadioButton physicalRadio, @NonNull TextInputEditText priceInput,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.bodyText = bodyText;
    this.deliveryGroup = deliveryGroup;
    this.digitalRadio = digitalRadio;
    this.physicalRadio = physicalRadio;
    this.priceInput = priceInput;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCadBatchSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCadBatchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_gift_cad_batch_sheet, parent, false);
    // Requires a non-null parent when true, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCadBatchSheetBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.delivery_group;
      RadioGroup deliveryGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroup == null) {
        break missingId;
      }

      id = R.id.digital_radio;
      RadioButton digitalRadio = ViewBindings.findChildViewById(rootView, id);
      if (digitalRadio == null) {
        break missingId;
      }

      id = R.id.physical_radio;
      RadioButton physicalRadio = ViewBindings.findChildViewById(rootView, id);
      if (physicalRadio == null) {
        break missingId;
      }

      id = R.id.price_input;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      // The progress_bar id is also looked up by FragmentMarketListBinding. Each lookup is scoped
      // to its own root, so the two layouts do not clash.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups, so a different root type gives
      // ClassCastException, not the missing-view message.
      return new FragmentGiftCadBatchSheetBinding((LinearLayout) rootView, amountInput, bodyText,
          deliveryGroup, digitalRadio, physicalRadio, priceInput, progressBar, submitButton,
          titleText);
    }
    // Example: without price_input, five lookups pass and the sixth breaks out, so the message
    // carries the full name of R.id.price_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
