/*
 * Decodes the order carried in the intent and copies its fields into the detail layout's text
 * views. If nothing can be decoded, the screen finishes at once. The pair is shown upper-cased
 * with Locale.ROOT, so locale-specific case rules cannot change the codes. For example, src "btc"
 * and dst "usdt" are shown as "BTC / USDT".
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.models.Order;

import java.util.Locale;

/** One order of the history, given as the "order" extra (the Order as JSON). */
public class OrderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Gson returns null for a null JSON string, so a missing extra ends in the finish below
        // rather than a crash.
        Order order = App.getInstance().getGson().fromJson(getIntent().getStringExtra("order"), Order.class);
        if (order == null) {
            finish();
            // Returning here keeps the view updates below from running for a screen that is
            // finishing and has no order.
            return;
        }
        ((TextView) findViewById(R.id.order_detail_pair)).setText(String.format("%s / %s",
                order.getSrc().toUpperCase(Locale.ROOT), order.getDst().toUpperCase(Locale.ROOT)));
        ((TextView) findViewById(R.id.order_detail_side)).setText(JsonUtils.getLocalizedName(this, order.getSide()));
        ((TextView) findViewById(R.id.order_detail_type)).setText(order.getType());
        ((TextView) findViewById(R.id.order_detail_amount)).setText(order.getAmountDisplay(false));
        ((TextView) findViewById(R.id.order_detail_average_price)).setText(order.getAveragePriceDisplay(false));
        ((TextView) findViewById(R.id.order_detail_status)).setText(order.getStatus());
        ((TextView) findViewById(R.id.order_detail_date)).setText(JsonUtils.formatDate(order.getDate(), true, true, false));
    }
}
