// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The instant exchange: its pairs (one per market), an estimate that fixes the server's price for a
 * while under a token, the trade at that price, the user's exchange trades a page at a time, and
 * the fast convert of whole wallets to usdt or rial at the server's prices.
 */
final class ExchangeRoutes implements Router.Routes {
    /** How long an estimate's price holds. */
    static final long ESTIMATE_MS = 60_000;
    static final int PAGE_SIZE = 10;

    private record Quote(int userId, String market, boolean buy, BigDecimal price, long expires) {}

    private State state;
    private final Map<String, Quote> quotes = new HashMap<>();
    /** User id to the user's exchange trades, oldest first. */
    private final Map<Integer, List<JsonObject>> trades = new HashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.get("/exchange/options", false, this::options);
        r.post("/exchange/estimate", true, this::estimate);
        r.post("/exchange/create-trade", true, this::createTrade);
        r.get("/exchange/trades-list", true, this::tradesList);
        r.post("/users/wallets/convert", true, this::convert);
    }

    /** Decimal places of a step: 0.001 gives 3, 1000 gives 0. */
    private static int places(BigDecimal step) {
        return Math.max(0, step.stripTrailingZeros().scale());
    }

    /** The price one unit of src trades at now: the best order of the other side, else the last trade. */
    private static BigDecimal price(Market m, boolean buy) {
        return (buy ? m.bestSell() : m.bestBuy()).or(m::latest).orElse(BigDecimal.ZERO);
    }

    /**
     * -> {"pairs":{"BTC-RLS":{"srcPrecision","dstPrecision","minExchangeSrc","minExchangeDst","isClosed"}}}:
     * one pair per market; the least amount is the market's amount step, and its value at the last price.
     */
    private Response options(Request req) {
        JsonObject pairs = new JsonObject();
        for (Market m : state.markets.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("srcPrecision", String.valueOf(places(m.amountStep)));
            p.addProperty("dstPrecision", String.valueOf(places(m.priceStep)));
            p.addProperty("minExchangeSrc", m.amountStep);
            p.addProperty("minExchangeDst", m.amountStep.multiply(m.latest().orElse(BigDecimal.ZERO)).stripTrailingZeros());
            p.addProperty("isClosed", m.closed);
            pairs.add(m.key().toUpperCase(Locale.ROOT), p);
        }
        JsonObject out = new JsonObject();
        out.add("pairs", pairs);
        return Response.ok(out);
    }

    private Market pairMarket(Request req) {
        Market m = state.markets.get(State.currencyCode(req.text("srcCurrency")) + "-" + State.currencyCode(req.text("dstCurrency")));
        if (m == null) throw new Request.BadRequest("InvalidPair", "This pair is not exchanged.");
        if (m.closed) throw new Request.BadRequest("MarketClosed", "This pair is closed.");
        return m;
    }

    private static boolean buy(Request req) {
        String type = req.text("type");
        if (!type.equals("buy") && !type.equals("sell")) throw new Request.BadRequest("InvalidType", "type must be buy or sell.");
        return type.equals("buy");
    }

    /** type, srcCurrency, dstCurrency -> {"price","token"}: the price of one src in dst, held for a minute. */
    private Response estimate(Request req) {
        boolean buy = buy(req);
        Market m = pairMarket(req);
        BigDecimal price = price(m, buy);
        if (price.signum() <= 0) throw new Request.BadRequest("NoPrice", "This pair has no price now.");
        String token = State.randomHex(16);
        quotes.put(token, new Quote(req.user.id, m.key(), buy, price, System.currentTimeMillis() + ESTIMATE_MS));
        JsonObject out = new JsonObject();
        out.addProperty("price", price);
        out.addProperty("token", token);
        return Response.ok(out);
    }

    /**
     * type, srcCurrency, dstCurrency, amount (of src), price, token (from estimate) -> {"trade":{...}}.
     * Buying gives amount src for amount x price dst, selling the other way, at the estimate's price.
     */
    private Response createTrade(Request req) {
        boolean buy = buy(req);
        Market m = pairMarket(req);
        Quote q = quotes.get(req.text("token"));
        if (q == null || q.userId != req.user.id || !q.market.equals(m.key()) || q.buy != buy) {
            throw new Request.BadRequest("InvalidToken", "Get a new estimate.");
        }
        if (q.expires < System.currentTimeMillis()) {
            quotes.remove(req.text("token"));
            throw new Request.BadRequest("EstimateExpired", "The estimate has expired; get a new one.");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.text("amount"));
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("InvalidAmount", "amount is not a number.");
        }
        amount = amount.setScale(places(m.amountStep), RoundingMode.DOWN);
        if (amount.compareTo(m.amountStep) < 0) throw new Request.BadRequest("SmallAmount", "The amount is below the least amount.");
        BigDecimal value = amount.multiply(q.price).setScale(places(m.priceStep), RoundingMode.DOWN);
        User u = req.user;
        String give = buy ? m.dst : m.src;
        BigDecimal cost = buy ? value : amount;
        if (u.balance(give).subtract(u.blocked(give)).compareTo(cost) < 0) {
            throw new Request.BadRequest("InsufficientBalance", "Not enough " + give + ".");
        }
        quotes.remove(req.text("token"));
        u.balances.merge(m.src, buy ? amount : amount.negate(), BigDecimal::add);
        u.balances.merge(m.dst, buy ? value.negate() : value, BigDecimal::add);
        Ledger.trade(state, u, m, buy, amount, value);
        JsonObject t = new JsonObject();
        t.addProperty("id", state.newId());
        t.addProperty("type", buy ? "buy" : "sell");
        t.addProperty("srcCurrency", m.src);
        t.addProperty("dstCurrency", m.dst);
        t.addProperty("amount", amount);
        t.addProperty("price", q.price);
        t.addProperty("createdAt", Instant.now().toString());
        trades.computeIfAbsent(u.id, k -> new ArrayList<>()).add(t);
        JsonObject out = new JsonObject();
        out.add("trade", t.deepCopy());
        return Response.ok(out);
    }

    /** page (from 1), pageSize -> {"trades":[...],"hasNext"}: the user's exchange trades, newest first. */
    private Response tradesList(Request req) {
        int page = Math.max(1, intParam(req, "page", 1));
        int size = Math.max(1, intParam(req, "pageSize", PAGE_SIZE));
        List<JsonObject> all = trades.getOrDefault(req.user.id, List.of());
        JsonArray list = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < from + size && i < all.size(); i++) list.add(all.get(all.size() - 1 - i).deepCopy());
        JsonObject out = new JsonObject();
        out.add("trades", list);
        out.addProperty("hasNext", from + size < all.size());
        return Response.ok(out);
    }

    private static int intParam(Request req, String name, int fallback) {
        try {
            return req.text(name).isEmpty() ? fallback : Integer.parseInt(req.text(name));
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("InvalidParameter", name + " is not a number.");
        }
    }

    /**
     * srcCurrency (comma list), dstCurrency (usdt or rls) -> {"converted":[{"currency","amount",
     * "dstAmount"}],"dstCurrency","dstAmount"}: each listed wallet's whole free balance is sold at
     * its rial price (the best bid), then bought as usdt at usdt's rial price when dst is usdt.
     */
    private Response convert(Request req) {
        String dst = State.currencyCode(req.text("dstCurrency"));
        if (!dst.equals("usdt") && !dst.equals("rls")) throw new Request.BadRequest("InvalidDstCurrency", "dstCurrency must be usdt or rls.");
        Set<String> sources = new LinkedHashSet<>();
        for (String s : req.text("srcCurrency").split(",")) if (!s.isBlank()) sources.add(State.currencyCode(s));
        if (sources.isEmpty()) throw new Request.BadRequest("NoSrcCurrency", "Choose at least one wallet.");
        User u = req.user;
        BigDecimal dstRial = state.rialPrice(dst, false);
        for (String c : sources) {
            if (!state.currencies.containsKey(c) || c.equals(dst) || c.equals("rls")) {
                throw new Request.BadRequest("InvalidSrcCurrency", c + " cannot be converted to " + dst + ".");
            }
            if (state.rialPrice(c, true).signum() <= 0) throw new Request.BadRequest("NoPrice", c + " has no price now.");
        }
        if (dstRial.signum() <= 0) throw new Request.BadRequest("NoPrice", dst + " has no price now.");
        JsonArray converted = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String c : sources) {
            BigDecimal amount = u.balance(c).subtract(u.blocked(c));
            if (amount.signum() <= 0) continue;
            BigDecimal got = amount.multiply(state.rialPrice(c, true))
                    .divide(dstRial, MathContext.DECIMAL64).setScale(dst.equals("rls") ? 0 : 6, RoundingMode.DOWN);
            u.balances.merge(c, amount.negate(), BigDecimal::add);
            u.balances.merge(dst, got, BigDecimal::add);
            Ledger.transaction(state, u, c, amount.negate(), Ledger.TRADE, "convert");
            Ledger.transaction(state, u, dst, got, Ledger.TRADE, "convert");
            JsonObject o = new JsonObject();
            o.addProperty("currency", c);
            o.addProperty("amount", State.fmt(amount));
            o.addProperty("dstAmount", State.fmt(got));
            converted.add(o);
            total = total.add(got);
        }
        JsonObject out = new JsonObject();
        out.add("converted", converted);
        out.addProperty("dstCurrency", dst);
        out.addProperty("dstAmount", State.fmt(total));
        return Response.ok(out);
    }
}
