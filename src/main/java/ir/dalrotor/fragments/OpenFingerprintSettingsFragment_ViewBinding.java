/*
 * ButterKnife binding class that assigns OpenFingerprintSettingsFragment's two button fields from
 * the inflated view, looked up by id.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.Button;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenFingerprintSettingsFragment_ViewBinding
  implements Unbinder
{
  public OpenFingerprintSettingsFragment_ViewBinding(OpenFingerprintSettingsFragment fragment, View view)
  {
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not a Button.
    fragment.settingsBTN = Utils.findRequiredViewAsType(view, R.id.settings_btn, "field 'settingsBTN'", Button.class);
    fragment.cancelBTN = Utils.findRequiredViewAsType(view, R.id.cancel_btn, "field 'cancelBTN'", Button.class);
  }

  /**
   * The assigned fields are left in place.
   */
  @Override
  public void unbind() {}
}
