/*
 * A dialog with settings and cancel buttons that reports the user's choice through an optional
 * ActionCallback: settings calls onSuccess, cancel calls onFailure, and either button closes the
 * dialog. ButterKnife fills the button fields from the inflated layout before the click listeners
 * are attached.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.dalrotor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.ActionCallback;

import java.util.Objects;

public class OpenFingerprintSettingsFragment
  extends DialogFragment
{
  @BindView(R.id.cancel_btn)
  Button cancelBTN;
  private ActionCallback listener;
  @BindView(R.id.settings_btn)
  Button settingsBTN;
  
  /**
   * Without a callback both buttons only dismiss, because the listener is null-checked on each
   * click.
   */
  public OpenFingerprintSettingsFragment() {}
  
  public OpenFingerprintSettingsFragment(ActionCallback callback)
  {
    listener = callback;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setStyle(1, 0);
  }
   
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_open_fingerprint_settings, container, false);
    // Fills the @BindView fields, so it must run before the buttons are used below.
    ButterKnife.bind(this, view);
    settingsBTN.setOnClickListener(v -> {
      if (listener != null) listener.onSuccess();
      dismiss();
    });
    cancelBTN.setOnClickListener(v -> {
      if (listener != null) listener.onFailure();
      dismiss();
    });
    return view;
  }
  
  public void onStart()
  {
    super.onStart();
    // Sets the width to 90% of the screen and uses -2 (WRAP_CONTENT) for the height;
    // requireNonNull throws if there is no dialog.
    int i = (int)(getResources().getDisplayMetrics().widthPixels * 0.9D);
    Objects.requireNonNull(getDialog());
    getDialog().getWindow().setLayout(i, -2);
  }
}
