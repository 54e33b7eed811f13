/*
 * Binds the order-confirmation switch for TradeSettingsActivity after the ToolbarActivity binding
 * runs for the same target and root. A missing or mistyped view raises an error naming the field.
 */
package ir.dalrotor.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.dalrotor.R;

import butterknife.internal.Utils;

public class TradeSettingsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public TradeSettingsActivity_ViewBinding(TradeSettingsActivity target, View source) {
    super(target, source);

    target.orderConfirmationSwitch = Utils.findRequiredViewAsType(source, R.id.order_confirmation_switch, "field 'orderConfirmationSwitch'", SwitchCompat.class);
  }
}
