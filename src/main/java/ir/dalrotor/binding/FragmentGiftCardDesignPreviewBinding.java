/*
 * Binds fragment_gift_card_design_preview, a ConstraintLayout holding a tab layout, a ViewPager2,
 * two buttons and two text views. bind checks seven children in order and throws, naming the first
 * one missing. Five become public fields, while the body text and the toggle view are checked and
 * then discarded. inflate delegates to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentGiftCardDesignPreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton cancelButton;

  public final AppCompatButton continueButton;

  public final TabLayout tabLayout;

  /**
   * Holds the text view found under R.id.title.
   */
  public final AppCompatTextView titleText;

  public final ViewPager2 viewPager;

  /**
   * bodyText and viewToggle arrive here only so that their lookups count as required. Neither is
   * stored, so getRoot is the only way to reach them.
   */
  private FragmentGiftCardDesignPreviewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton continueButton,
      @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText,
      @NonNull View viewToggle,
      @NonNull ViewPager2 viewPager
  ) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardDesignPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view itself, which bind needs as its root. Parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_gift_card_design_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardDesignPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      AppCompatTextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type under this id passes the check.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new FragmentGiftCardDesignPreviewBinding((ConstraintLayout) rootView, bodyText,
          cancelButton, continueButton, tabLayout, titleText, viewToggle, viewPager);
    }
    // Example: with body and btn_cancel present but btn_continue absent, id holds btn_continue
    // here. That name goes into the message, and tab_layout onward is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
