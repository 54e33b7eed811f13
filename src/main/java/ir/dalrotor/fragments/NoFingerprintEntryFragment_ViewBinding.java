/*
 * Fills NoFingerprintEntryFragment's okBTN and cancelBTN from the views ok_btn and cancel_btn in
 * the given layout. Each lookup throws if its view is missing or is not a Button.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.Button;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoFingerprintEntryFragment_ViewBinding implements Unbinder {
  public NoFingerprintEntryFragment_ViewBinding(NoFingerprintEntryFragment target, View source) {
    target.okBTN = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBTN'", Button.class);
    target.cancelBTN = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBTN'", Button.class);
  }

  @Override
  public void unbind() {}
}
