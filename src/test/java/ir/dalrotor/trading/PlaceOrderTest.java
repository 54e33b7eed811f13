/*
 * A limit buy is sent through Order.add to a fresh StubServer and followed through what the app
 * then shows. The wallet list confirms the blocked and active quote balances. OpenOrdersViewModel
 * and OrdersViewModel are then awaited on the main looper until their LiveData holds the order.
 * The OpenOrder read back from the open list is what cancels it. Each step depends on the one
 * before it: the open order comes from the refreshed list, and the book is only checked once the
 * order is live.
 */
package ir.dalrotor.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.OpenOrder;
import ir.dalrotor.models.Order;
import ir.dalrotor.viewmodel.OpenOrdersViewModel;
import ir.dalrotor.viewmodel.OrdersViewModel;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Placing a limit order as the trades tab sends it (Order.add), then seeing it through the view
 * models the tab observes: the quote balance blocked, the order in the open orders and in the
 * market's book; cancelling it gives the balance back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiClient.setServerAddress(server.baseUrl());
        TradingTestSupport.login(server, "trader");
        // 100,000,000 rials, the total against which the block and the remainder are checked.
        server.credit("trader", "rls", "100000000");
    }

    @After
    public void tearDown() {
        ApiClient.setServerAddress(null);
        server.stop();
    }

    @Test
    public void aLimitBuyBlocksItsTotalShowsAsOpenAndInTheBookAndCancellingReleasesIt() throws Exception {
        Order order = new Order();
        order.setSrcCurrency("btc");
        order.setDstCurrency("rls");
        order.setAmount(0.001);
        // 0.001 × 30,000,000,000 = 30,000,000 rials to block, leaving 70,000,000 of the credited
        // 100,000,000 active.
        order.setPrice(30000000000d);
        order.setSide(Order.SIDES.buy);
        order.setType(Order.getProperExecutionType(0));
        TradingTestSupport.Answer placed = new TradingTestSupport.Answer();
        order.add(placed);
        assertTrue(placed.get().isSuccess());
        assertEquals("30000000", TradingTestSupport.wallet("rls").get("blockedBalance").getAsString());
        assertEquals("70000000", TradingTestSupport.wallet("rls").get("activeBalance").getAsString());

        OpenOrdersViewModel openOrders = new OpenOrdersViewModel(App.getInstance());
        TradingTestSupport.Answer refreshed = new TradingTestSupport.Answer();
        // Its answer is awaited before reading getOpenOrdersData, and the same call is repeated
        // after the cancel to see the list empty.
        openOrders.cancelOrder(refreshed);
        refreshed.get();
        List<OpenOrder> open = TradingTestSupport.await(openOrders.getOpenOrdersData(), list -> !list.isEmpty());
        assertEquals(1, open.size());
        assertEquals(Order.SIDES.buy, open.get(0).getSide());
        assertEquals(30000000000d, open.get(0).getPrice(), 0);

        OrdersViewModel book = new OrdersViewModel(App.getInstance());
        // An active observer, because LiveData derived from another source only updates while
        // something observes it.
        book.getOrdersData().observeForever(rows -> { });
        book.setPairsInput(Arrays.asList("btc", "rls"));
        List<Order> rows = TradingTestSupport.await(book.getOrdersData(),
                list -> list.stream().anyMatch(o -> o.isBuy() && o.getPrice() == 30000000000d));
        assertTrue(rows.stream().anyMatch(o -> o.isBuy() && o.getPrice() == 30000000000d && o.getAmount() == 0.001));

        TradingTestSupport.Answer canceled = new TradingTestSupport.Answer();
        // Cancelled through the OpenOrder taken from the list, so the cancel uses the id the
        // server gave.
        open.get(0).cancel(canceled);
        ApiResponse cancelAnswer = canceled.get();
        assertTrue(cancelAnswer.isSuccess());
        // The full 30,000,000 is released once the cancel succeeds.
        assertEquals("0", TradingTestSupport.wallet("rls").get("blockedBalance").getAsString());
        TradingTestSupport.Answer again = new TradingTestSupport.Answer();
        openOrders.cancelOrder(again);
        again.get();
        assertTrue(TradingTestSupport.await(openOrders.getOpenOrdersData(), List::isEmpty).isEmpty());
    }
}
