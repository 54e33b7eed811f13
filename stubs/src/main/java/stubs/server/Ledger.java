// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;

/**
 * Writes what the history lists read: one transaction per balance change (type is the label the
 * app filters on: trade, deposit, withdrawal; anything else counts as other), and the deposits.
 * Each is called after the balance has changed, so "balance" is the balance after it.
 */
final class Ledger {
    static final String TRADE = "معامله", DEPOSIT = "واریز", WITHDRAWAL = "برداشت", OTHER = "other";

    private Ledger() {
    }

    static JsonObject transaction(State state, User u, String currency, BigDecimal amount, String type, String description) {
        JsonObject t = new JsonObject();
        t.addProperty("id", state.newId());
        t.addProperty("wallet", walletId(state, u, currency));
        t.addProperty("currency", currency);
        t.addProperty("amount", State.fmt(amount));
        t.addProperty("balance", State.fmt(u.balance(currency)));
        t.addProperty("type", type);
        t.addProperty("description", description);
        t.addProperty("created_at", Instant.now().toString());
        u.transactions.add(t);
        return t;
    }

    /** A deposit that reached the balance: depositType "shetabDeposit" (card gateway), "bankDeposit" or "coinDeposit". */
    static void deposit(State state, User u, String currency, BigDecimal amount, String depositType) {
        JsonObject d = new JsonObject();
        d.addProperty("id", state.newId());
        d.addProperty("wallet_id", walletId(state, u, currency));
        d.addProperty("currency", currency);
        d.addProperty("amount", State.fmt(amount));
        d.addProperty("depositType", depositType);
        d.addProperty("status", "Confirmed");
        d.addProperty("createdAt", Instant.now().toString());
        u.deposits.add(d);
        transaction(state, u, currency, amount, DEPOSIT, depositType);
    }

    /** Money that came from outside (StubServer.credit): a deposit, or an adjustment when negative. */
    static void credit(State state, User u, String currency, BigDecimal amount) {
        if (amount.signum() > 0) deposit(state, u, currency, amount, currency.equals("rls") ? "bankDeposit" : "coinDeposit");
        else if (amount.signum() < 0) transaction(state, u, currency, amount, OTHER, "adjustment");
    }

    /** Both balance changes of one fill of an order in market m. */
    static void trade(State state, User u, Market m, boolean buy, BigDecimal qty, BigDecimal value) {
        transaction(state, u, m.src, buy ? qty : qty.negate(), TRADE, m.symbol());
        transaction(state, u, m.dst, buy ? value.negate() : value, TRADE, m.symbol());
    }

    private static int walletId(State state, User u, String currency) {
        Currency c = state.currencies.get(currency);
        return c == null ? 0 : WalletRoutes.walletId(u, c);
    }
}
