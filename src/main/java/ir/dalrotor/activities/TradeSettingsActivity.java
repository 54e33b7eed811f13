/*
 * Edits the order-confirmation preference with a single switch. onCreate first sets the switch
 * from the stored value, then registers a listener that writes every later toggle back to user
 * preferences.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import app.dalrotor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.App;

public class TradeSettingsActivity extends ToolbarActivity {
    @BindView(R.id.order_confirmation_switch)
    SwitchCompat orderConfirmationSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layoutResId = R.layout.activity_trade_settings;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The stored state is applied before the listener is attached, so this initial check does
        // not cause a write.
        if (App.getInstance().getUserPreferences().isOrderConfirmationEnabled()) orderConfirmationSwitch.setChecked(true);
        orderConfirmationSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
            App.getInstance().getUserPreferences().setOrderConfirmationEnabled(isChecked)
        );
    }
}
