/*
 * Holds one mutable currency code in a plain instance field that each setCurrency call replaces.
 */
package ir.dalrotor.utils;

/**
 * The currency of the wallet whose history is on screen (lower case, "irt" for the rial wallet),
 * set as the history screen opens.
 */
public class CurrencyStore {
    private String currency;

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
