/*
 * Binds RegisterVerificationFragment's okBTN to the Button with id ok_btn in the given layout. The
 * lookup throws when that view is missing or has another type.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.Button;

import app.dalrotor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterVerificationFragment_ViewBinding implements Unbinder {
  public RegisterVerificationFragment_ViewBinding(RegisterVerificationFragment target,
      View source) {
    target.okBTN = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBTN'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
