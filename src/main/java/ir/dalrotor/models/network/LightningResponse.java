/*
 * Gson fills both values as boxed Doubles, so either one stays null when the decode answer leaves
 * it out.
 */
package ir.dalrotor.models.network;

/**
 * Answer of /users/wallets/invoice/decode: what paying the Lightning invoice would take from the
 * wallet, its amount and the network fee, in BTC.
 */
public class LightningResponse {

    private Double amount;
    private Double fee;

    public Double getAmount() {
        return amount;
    }

    public Double getFee() {
        return fee;
    }
}
