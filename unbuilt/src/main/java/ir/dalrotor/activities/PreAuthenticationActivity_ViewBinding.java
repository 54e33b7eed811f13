/*
 * Binds PreAuthenticationActivity's button and progress bar by id after the ToolbarActivity
 * binding for the same target. A missing or mistyped view fails with an error naming the field.
 */
package ir.dalrotor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.dalrotor.R;

import butterknife.internal.Utils;

public class PreAuthenticationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public PreAuthenticationActivity_ViewBinding(PreAuthenticationActivity target, View source) {
    super(target, source);

    target.authenticationBTN = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authenticationBTN'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }
}
