package ir.dalrotor.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.dalrotor.api.ApiClient;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.repositories.TradeHistoryViewModel;
import ir.dalrotor.viewmodel.HistoryViewModel;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * A sell that meets the market's best bid is filled: the balances move, and the order and trade
 * history screens' view model lists the filled order and the trade.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeHistoryTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiClient.setServerAddress(server.baseUrl());
        TradingTestSupport.login(server, "seller");
        server.credit("seller", "btc", "1");
    }

    @After
    public void tearDown() {
        ApiClient.setServerAddress(null);
        server.stop();
    }

    @Test
    public void aFilledSellMovesTheBalancesAndIsListedInOrderAndTradeHistory() throws Exception {
        Order order = new Order();
        order.setSrcCurrency("btc");
        order.setDstCurrency("rls");
        order.setAmount(0.01);
        order.setPrice(35000000000d);
        order.setSide(Order.SIDES.sell);
        order.setType(Order.getProperExecutionType(0));
        TradingTestSupport.Answer placed = new TradingTestSupport.Answer();
        order.add(placed);
        assertTrue(placed.get().isSuccess());
        // The best bid of the seeded book is 0.2% under 36,000,000,000.
        assertEquals("0.99", TradingTestSupport.wallet("btc").get("balance").getAsString());
        assertEquals("359280000", TradingTestSupport.wallet("rls").get("balance").getAsString());

        HistoryViewModel history = new HistoryViewModel(new TradeHistoryViewModel());
        Resource<ArrayList<Order>> orders = TradingTestSupport.await(history.getOrdersData(), r -> r instanceof Resource.Success);
        ArrayList<Order> orderList = ((Resource.Success<ArrayList<Order>>) orders).getData();
        assertEquals(1, orderList.size());
        assertEquals("done", orderList.get(0).getStatus());
        assertEquals(0.01, orderList.get(0).getMatchedAmount().doubleValue(), 0);

        Resource<ArrayList<UserTrade>> trades = TradingTestSupport.await(history.getTradesData(), r -> r instanceof Resource.Success);
        ArrayList<UserTrade> tradeList = ((Resource.Success<ArrayList<UserTrade>>) trades).getData();
        assertEquals(1, tradeList.size());
        assertEquals(Order.SIDES.sell, tradeList.get(0).getType());
        assertEquals(35928000000d, tradeList.get(0).getPrice(), 0);
    }
}
