/*
 * Read-only reply with no setters; price and token come only from parsing the server's answer.
 */
package ir.dalrotor.models;

/**
 * The answer of exchange/estimate: the price the server offers for a pair and side, and the token
 * that exchange/create-trade takes to trade at that price.
 */
public class Estimate {

    private double price;
    private String token;

    public double getPrice() {
        return price;
    }

    public String getToken() {
        return token;
    }
}
