/*
 * Opens TradeSettingsActivity on fresh preferences and clicks its switch twice, reading the stored
 * setting back from the user preferences after each click.
 */
package ir.dalrotor.trading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.activities.TradeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trade settings screen's switch turns the order confirmation sheet off and on. */
@RunWith(RobolectricTestRunner.class)
public class TradeSettingsActivityTest {

    @Test
    public void theSwitchStoresWhetherOrdersAreConfirmedFirst() {
        TradeSettingsActivity activity = Robolectric.buildActivity(TradeSettingsActivity.class).setup().get();
        SwitchCompat toggle = activity.findViewById(R.id.order_confirmation_switch);
        // With nothing stored yet, the switch starts on.
        assertTrue(toggle.isChecked());

        // Each click flips the switch and writes the preference at once; no save step follows.
        toggle.performClick();
        assertFalse(App.getInstance().getUserPreferences().isOrderConfirmationEnabled());
        toggle.performClick();
        assertTrue(App.getInstance().getUserPreferences().isOrderConfirmationEnabled());
    }
}
