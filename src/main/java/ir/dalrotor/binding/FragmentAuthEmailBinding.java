/*
 * Binds the fragment_auth_email layout, whose top view is a NestedScrollView. bind looks up ten
 * children by id in a fixed order and throws on the first one missing. The constructor keeps only
 * four of them as public fields, plus the root. The other six are checked for presence and then
 * dropped. inflate is the usual entry point and delegates to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthEmailBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Holds the button found under R.id.btn_send.
   */
  public final MaterialButton btnContinue;

  public final TextInputEditText etEmail;

  /**
   * Set from the view with id progressBarButton. The progressBar1 view is also required by bind
   * but is not kept.
   */
  public final ProgressBar progressBarButton;

  public final RecyclerView rvEmailSuggest;

  /**
   * Receives all ten found views in bind's order but assigns only five fields, counting the root.
   * The remaining parameters exist so that their lookups are part of the required set.
   */
  private FragmentAuthEmailBinding(
      @NonNull NestedScrollView rootView,
      @NonNull MaterialButton sendButton,
      @NonNull TextInputEditText emailInput,
      @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressbarButton,
      @NonNull RecyclerView suggestionList,
      @NonNull TextInputLayout text,
      @NonNull TextView textview7,
      @NonNull TextView textView8,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView emailTitle
  ) {
    this.rootView = rootView;
    this.btnContinue = sendButton;
    this.etEmail = emailInput;
    this.progressBarButton = progressbarButton;
    this.rvEmailSuggest = suggestionList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated view itself, which bind needs as
    // its root. Giving parent still yields matching layout params.
    View root = inflater.inflate(R.layout.fragment_auth_email, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here, so callers that attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_send;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarButton;
      ProgressBar progressbarButton = rootView.findViewById(id);
      if (progressbarButton == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView suggestionList = rootView.findViewById(id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.text_layout_input_email;
      TextInputLayout text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textview7 = rootView.findViewById(id);
      if (textview7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      AppCompatTextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a NestedScrollView, even after
      // every lookup has succeeded.
      return new FragmentAuthEmailBinding((NestedScrollView) rootView, sendButton, emailInput,
          progressBar, progressbarButton, suggestionList, text, textview7, textView8, title,
          emailTitle);
    }
    // Example: with btn_send and et_email present but progressBar1 absent, id holds progressBar1
    // when the block is left. That name is reported even if later views are missing too, because
    // their ids are never assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
