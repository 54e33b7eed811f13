/*
 * Implementers get both values in a single call, so the book and the price arrive together.
 */
package ir.dalrotor.api;

import ir.dalrotor.models.Order;

import java.util.List;

/** A market's order book (buy and sell rows together) and the price of its last trade (0 if none). */
public interface OrderBookCallback {
    void onOrderBook(List<Order> orderBook, Double lastTradePrice);
}
