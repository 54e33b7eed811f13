/*
 * Each test starts its own StubServer and points ApiClient at it, then drives one check. The two
 * sheets are shown directly in a bare AppCompatActivity, and their buttons are clicked to see
 * which callback fires. Orders go through Order.add with an Answer that idles the main looper
 * until the reply arrives. The refusals are compared by error code, and the wallet list is read
 * afterwards to see what each order blocked.
 */
package ir.dalrotor.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.dalrotor.R;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.fragments.bottom_sheets.AlertOrderPriceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.PriceDifferenceNoticeSheetFragment;
import ir.dalrotor.models.Order;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The checks an order meets on its way out: a price 3% or more from the best opposite price asks
 * first, a total under the minimum offers to raise the amount, and what still reaches the server
 * with no amount, under the minimum or over the balance is refused with the codes the trades tab
 * reads (SmallOrder shows the minimum), blocking nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChecksTest {
    private StubServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A new server per test, with the client pointed at its baseUrl, so users, balances and
        // books never carry from one test to the next.
        server = StubServer.start(0);
        ApiClient.setServerAddress(server.baseUrl());
        // The sheets need a FragmentManager to be shown in; any AppCompatActivity serves.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the address before stopping the server keeps later test classes from reaching a
        // stopped server.
        ApiClient.setServerAddress(null);
        server.stop();
    }

    private void show(DialogFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), null);
        // show only queues the fragment transaction; idling the main looper commits it, so
        // requireView works right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPriceThreePercentFromTheBestAsksAndGoesAheadOnlyOnConfirm() {
        // A one-slot array, because the anonymous callback can only write through a final local.
        String[] heard = {null};
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onConfirm() {
                heard[0] = "confirm";
            }

            @Override
            public void onCancel() {
                heard[0] = "cancel";
            }
        };
        // Built with 103 against 100, so the expected message carries the 3 and the "higher" word;
        // the second sheet uses 96 against 100 and is cancelled instead.
        PriceDifferenceNoticeSheetFragment sheet = new PriceDifferenceNoticeSheetFragment(3, 103, 100, callback);
        show(sheet);
        String message = ((TextView) sheet.requireView().findViewById(R.id.tv_message)).getText().toString();
        assertEquals(activity.getString(R.string.price_difference, 3, activity.getString(R.string.higher)), message);
        sheet.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("confirm", heard[0]);

        PriceDifferenceNoticeSheetFragment again = new PriceDifferenceNoticeSheetFragment(4, 96, 100, callback);
        show(again);
        again.requireView().findViewById(R.id.btn_cancel).performClick();
        assertEquals("cancel", heard[0]);
    }

    @Test
    public void aTotalUnderTheMinimumOffersToRaiseTheAmount() {
        AlertOrderPriceSheetFragment sheet = AlertOrderPriceSheetFragment.Companion.newInstance("11", "usdt");
        // Stays null until the listener fires, so the final assertion also proves the click
        // reached it.
        AtomicReference<Boolean> raise = new AtomicReference<>();
        sheet.setOnConfirmListener(raise::set);
        show(sheet);
        String message = ((TextView) sheet.requireView().findViewById(R.id.message)).getText().toString();
        // The message is passed as the failure text; the minimum shows as typed and the currency
        // upper-cased.
        assertTrue(message, message.contains("11") && message.contains("USDT"));
        sheet.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(Boolean.TRUE, raise.get());
    }

    private static ApiResponse place(double amount, double price) throws Exception {
        Order order = new Order();
        order.setSrcCurrency("btc");
        order.setDstCurrency("usdt");
        order.setAmount(amount);
        order.setPrice(price);
        order.setSide(Order.SIDES.buy);
        order.setType(Order.getProperExecutionType(0));
        TradingTestSupport.Answer answer = new TradingTestSupport.Answer();
        // Answer.get idles the main looper for up to 15 seconds and returns null if the request
        // failed, so a failure throws in the callers' assertions instead of comparing codes.
        order.add(answer);
        return answer.get();
    }

    @Test
    public void theServerRefusesNoAmountTooSmallAndTooBigOrdersAndBlocksNothing() throws Exception {
        TradingTestSupport.login(server, "checker");
        // 100 USDT is the balance the over-balance case is measured against.
        server.credit("checker", "usdt", "100");

        // A zero amount is refused as InvalidAmount, not SmallOrder, although its total of 0 is
        // under the minimum too.
        assertEquals("InvalidAmount", place(0, 50000).getErrorCode());
        // 0.0002 × 50,000 = 10 USDT, under the minimum of 11.
        ApiResponse small = place(0.0002, 50000);
        assertFalse(small.isSuccess());
        assertEquals("SmallOrder", small.getErrorCode());
        // 0.01 × 50,000 = 500 USDT, over the balance of 100.
        assertEquals("InsufficientBalance", place(0.01, 50000).getErrorCode());
        // Still zero after three refusals, so no refused order kept any balance blocked.
        assertEquals("0", TradingTestSupport.wallet("usdt").get("blockedBalance").getAsString());
        // 0.0002 × 60,000 = 12 USDT clears the minimum of 11 and fits in 100, so it is placed and
        // blocks exactly 12.
        assertTrue(place(0.0002, 60000).isSuccess());
        assertEquals("12", TradingTestSupport.wallet("usdt").get("blockedBalance").getAsString());
    }
}
