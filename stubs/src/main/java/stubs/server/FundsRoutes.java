// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The funds screens' history: the daily profit of the user's holdings, one wallet's transactions,
 * the deposits and withdrawals, and all transactions a page at a time. Everything is computed from
 * the user's ledger (see Ledger), balances and the markets' trades.
 */
final class FundsRoutes implements Router.Routes {
    static final int PAGE_SIZE = 50;

    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.get("/users/portfolio/last-week-daily-profit", true, this::dailyProfit);
        r.post("/users/wallets/transactions/list", true, this::walletTransactions);
        r.post("/users/wallets/deposits/list", true, this::depositsList);
        r.post("/users/transactions-history", true, this::transactionsHistory);
    }

    /**
     * monthly=true gives 30 days, else 7 -> {"data":[{"report_date":"2024-01-31","total_profit",
     * "total_profit_percentage","total_balance"}]}, oldest first. A day's balance is the rial value
     * of what the user held at its end, at the prices of its last trades; its profit is the change
     * from the day before less what was deposited or withdrawn that day.
     */
    private Response dailyProfit(Request req) {
        int days = req.text("monthly").equals("true") ? 30 : 7;
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray data = new JsonArray();
        BigDecimal previous = null;
        for (int i = days; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            long end = i == 0 ? now : day.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() - 1;
            long start = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            Map<String, BigDecimal> held = holdingsAt(req.user, end);
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> e : held.entrySet()) total = total.add(e.getValue().multiply(rialPriceAt(e.getKey(), end)));
            BigDecimal flows = BigDecimal.ZERO;
            for (JsonObject t : req.user.transactions) {
                long at = Instant.parse(t.get("created_at").getAsString()).toEpochMilli();
                if (at >= start && at <= end && !t.get("type").getAsString().equals(Ledger.TRADE)) {
                    flows = flows.add(new BigDecimal(t.get("amount").getAsString()).multiply(rialPriceAt(t.get("currency").getAsString(), end)));
                }
            }
            if (previous != null) {
                BigDecimal profit = total.subtract(previous).subtract(flows).setScale(0, RoundingMode.HALF_UP);
                BigDecimal percent = previous.signum() == 0 ? BigDecimal.ZERO
                        : profit.multiply(BigDecimal.valueOf(100)).divide(previous, MathContext.DECIMAL64).setScale(2, RoundingMode.HALF_UP);
                JsonObject o = new JsonObject();
                o.addProperty("report_date", day.toString());
                o.addProperty("total_profit", profit.toPlainString());
                o.addProperty("total_profit_percentage", percent.toPlainString());
                o.addProperty("total_balance", total.setScale(0, RoundingMode.HALF_UP).toPlainString());
                data.add(o);
            }
            previous = total;
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.ok(out);
    }

    /** The balances at time t: today's, less every change recorded after t. */
    private static Map<String, BigDecimal> holdingsAt(User u, long t) {
        Map<String, BigDecimal> held = new HashMap<>(u.balances);
        for (JsonObject tx : u.transactions) {
            if (Instant.parse(tx.get("created_at").getAsString()).toEpochMilli() > t) {
                held.merge(tx.get("currency").getAsString(), new BigDecimal(tx.get("amount").getAsString()).negate(), BigDecimal::add);
            }
        }
        return held;
    }

    /** One unit's rial value at time t: the last trade at or before t of its rial market, or through USDT. */
    private BigDecimal rialPriceAt(String currency, long t) {
        if (currency.equals("rls")) return BigDecimal.ONE;
        Market direct = state.markets.get(currency + "-rls");
        if (direct != null) return priceAt(direct, t);
        Market viaUsdt = state.markets.get(currency + "-usdt");
        if (viaUsdt != null) return priceAt(viaUsdt, t).multiply(rialPriceAt("usdt", t));
        return BigDecimal.ZERO;
    }

    /** The price of the last trade at or before t; before the first trade, the first trade's price. */
    private static BigDecimal priceAt(Market m, long t) {
        BigDecimal price = null;
        for (Market.Trade trade : m.trades) {
            if (price == null || trade.time() <= t) price = trade.price();
        }
        return price == null ? BigDecimal.ZERO : price;
    }

    /** wallet (id) -> {"transactions":[...]}: that wallet's balance changes, newest first. */
    private Response walletTransactions(Request req) {
        String wallet = req.text("wallet");
        JsonArray list = new JsonArray();
        List<JsonObject> all = req.user.transactions;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("wallet").getAsString().equals(wallet)) list.add(all.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("transactions", list);
        return Response.ok(out);
    }

    /**
     * wallet (id; "all" or none for every wallet), refresh -> {"deposits":[...],"withdraws":[...]},
     * newest first.
     */
    private Response depositsList(Request req) {
        String wallet = req.text("wallet");
        boolean all = wallet.isEmpty() || wallet.equals("all");
        JsonObject out = new JsonObject();
        out.add("deposits", newestFirst(req.user.deposits, all, wallet));
        out.add("withdraws", newestFirst(req.user.withdrawals, all, wallet));
        return Response.ok(out);
    }

    private static JsonArray newestFirst(List<JsonObject> items, boolean all, String wallet) {
        JsonArray list = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject o = items.get(i);
            if (all || o.get("wallet_id").getAsString().equals(wallet)) list.add(o.deepCopy());
        }
        return list;
    }

    /** page (from 1) -> {"page","transactions":[...]}: every balance change, 50 a page, newest first. */
    private Response transactionsHistory(Request req) {
        int page;
        try {
            page = Integer.parseInt(req.text("page"));
        } catch (NumberFormatException e) {
            page = 1;
        }
        if (page < 1) return Response.error(400, "InvalidPage", "The page must be 1 or more.");
        List<JsonObject> all = req.user.transactions;
        JsonArray list = new JsonArray();
        int from = all.size() - 1 - (page - 1) * PAGE_SIZE;
        for (int i = from; i >= 0 && i > from - PAGE_SIZE; i--) list.add(all.get(i).deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.add("transactions", list);
        return Response.ok(out);
    }
}
