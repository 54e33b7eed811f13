/*
 * Robolectric tests of cancelling open orders against a StubServer, with ApiClient pointed at it
 * and a user named canceler logged in. Setup credits that user with rls and btc, places one buy
 * and one sell on the btc/rls market so both balances are partly blocked, and creates the
 * OpenOrdersViewModel. loadOpenOrders waits until the view model's open order list reaches an
 * expected size. The tests cancel the buy through CancelOrderSheetFragment, both directly and
 * after the hosting activity is recreated, and cancel both orders through OpenOrdersAdapter. After
 * each cancel the tests read the wallet's blockedBalance from the server.
 */
package ir.dalrotor.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.dalrotor.App;
import app.dalrotor.R;
import ir.dalrotor.adapters.OpenOrdersAdapter;
import ir.dalrotor.api.ApiClient;
import ir.dalrotor.fragments.bottom_sheets.CancelOrderSheetFragment;
import ir.dalrotor.models.OpenOrder;
import ir.dalrotor.models.Order;
import ir.dalrotor.viewmodel.OpenOrdersViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * Cancelling open orders as the trades tab does: one order through its cancel sheet, all of them
 * through the open orders adapter. Each cancel gives the blocked balance back.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenOrdersTest {
    private StubServer server;
    private OpenOrdersViewModel openOrders;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiClient.setServerAddress(server.baseUrl());
        // The buy needs rls and the sell needs btc, so both currencies are credited before the
        // orders below are placed.
        TradingTestSupport.login(server, "canceler");
        server.credit("canceler", "rls", "100000000");
        server.credit("canceler", "btc", "1");
        // The buy blocks rls and the sell blocks btc, which lets each test check that the matching
        // blocked balance returns to zero.
        place(Order.SIDES.buy, 0.001, 30000000000d);
        place(Order.SIDES.sell, 0.002, 40000000000d);
        openOrders = new OpenOrdersViewModel(App.getInstance());
    }

    @After
    public void tearDown() {
        // Clears the address so a later test class does not reach this stopped server.
        ApiClient.setServerAddress(null);
        server.stop();
    }

    private static void place(String side, double amount, double price) throws Exception {
        Order order = new Order();
        order.setSrcCurrency("btc");
        order.setDstCurrency("rls");
        order.setAmount(amount);
        order.setPrice(price);
        order.setSide(side);
        order.setType(Order.getProperExecutionType(0));
        // Answer collects the asynchronous result; get waits for it, and each order must be
        // accepted or setup fails.
        TradingTestSupport.Answer answer = new TradingTestSupport.Answer();
        order.add(answer);
        assertTrue(answer.get().isSuccess());
    }

    private List<OpenOrder> loadOpenOrders(int expected) throws Exception {
        TradingTestSupport.Answer answer = new TradingTestSupport.Answer();
        // The view model is driven through cancelOrder with an Answer that is waited on, then its
        // open orders LiveData is awaited until it holds the expected count.
        openOrders.cancelOrder(answer);
        answer.get();
        return TradingTestSupport.await(openOrders.getOpenOrdersData(), list -> list.size() == expected);
    }

    @Test
    public void theCancelSheetCancelsTheOrderItWasOpenedFor() throws Exception {
        List<OpenOrder> open = loadOpenOrders(2);
        // Picks the buy from the two orders; the sell is left open and checked afterwards.
        OpenOrder buy = open.stream().filter(Order::isBuy).findFirst().get();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CancelOrderSheetFragment sheet = CancelOrderSheetFragment.Companion.newInstance(buy, false);
        AtomicReference<Boolean> result = new AtomicReference<>();
        // The listener stores the sheet's result, so null means no result yet and the wait below
        // ends on the first one.
        sheet.setOnResultListener(result::set);
        sheet.show(activity.getSupportFragmentManager(), null);
        // Idling the main looper runs the show transaction so the sheet has a view to click.
        shadowOf(Looper.getMainLooper()).idle();

        sheet.requireView().findViewById(R.id.btn_submit_cancel_order).performClick();
        TradingTestSupport.idleUntil(() -> result.get() != null);

        assertEquals(Boolean.TRUE, result.get());
        // Cancelling the buy returns all of its blocked rls, leaving 0, and the sell remains as
        // the only open order.
        assertEquals("0", TradingTestSupport.wallet("rls").get("blockedBalance").getAsString());
        assertEquals(Order.SIDES.sell, loadOpenOrders(1).get(0).getSide());
    }

    @Test
    public void aCancelSheetMadeAgainAfterARotationStillAsksAboutAndCancelsItsOrder() throws Exception {
        OpenOrder buy = loadOpenOrders(2).stream().filter(Order::isBuy).findFirst().get();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CancelOrderSheetFragment.Companion.newInstance(buy, false).show(controller.get().getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one; the fragment manager restores the
        // sheet, which is the first fragment in the new activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CancelOrderSheetFragment sheet = (CancelOrderSheetFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        TextView title = sheet.requireView().findViewById(R.id.tv_title);
        // The restored sheet must still show its cancel title and cancel the same buy order, which
        // shows its order survived the recreation.
        assertEquals(controller.get().getString(R.string.trading_cancel_order_title), title.getText().toString());
        sheet.requireView().findViewById(R.id.btn_submit_cancel_order).performClick();
        // A dismissed sheet is no longer added, which marks the cancel as finished.
        TradingTestSupport.idleUntil(() -> !sheet.isAdded());

        assertEquals("0", TradingTestSupport.wallet("rls").get("blockedBalance").getAsString());
        assertEquals(Order.SIDES.sell, loadOpenOrders(1).get(0).getSide());
        // Takes the recreated activity through pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelAllCancelsEveryListedOrderAndReportsSuccess() throws Exception {
        // Index 0 records that a result arrived, index 1 holds its status and index 2 records that
        // the cancel all finished.
        boolean[] reported = new boolean[3];
        OpenOrdersAdapter adapter = new OpenOrdersAdapter(App.getInstance(), new OpenOrdersAdapter.Callback() {
            @Override
            public void onCancelAllResult(boolean status) {
                reported[0] = true;
                reported[1] = status;
            }

            @Override
            public void onCancelAllFinished() {
                reported[2] = true;
            }

            @Override
            public void cancel() {
            }
        });
        adapter.setOrders(loadOpenOrders(2));

        adapter.cancelAllOrders();
        // Waits for the finished callback; the result must already have been reported, and with
        // success.
        TradingTestSupport.idleUntil(() -> reported[2]);

        assertTrue(reported[0] && reported[1]);
        // Every order is cancelled, so the adapter is empty and both rls and btc have nothing left
        // blocked.
        assertEquals(0, adapter.getItemCount());
        assertEquals("0", TradingTestSupport.wallet("rls").get("blockedBalance").getAsString());
        assertEquals("0", TradingTestSupport.wallet("btc").get("blockedBalance").getAsString());
        assertTrue(loadOpenOrders(0).isEmpty());
    }
}
