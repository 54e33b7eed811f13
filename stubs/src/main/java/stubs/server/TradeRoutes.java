// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Trading: placing orders (limit, market, stop-limit, stop-market, OCO) into the markets' books,
 * matching them against the opposite side, open orders and cancelling, order and trade history,
 * the order books, and the emergency cancel of withdrawals.
 * <p>
 * An order blocks what it may spend (the quote for a buy, the base for a sell); a match moves the
 * balances of both users and records a trade; cancelling releases what is still blocked. Stop
 * orders wait outside the book until the last price reaches their stop price. The two legs of an
 * OCO order share one block (held by the limit leg): a fill of the limit leg cancels the stop leg,
 * and the stop leg's trigger cancels the limit leg.
 */
final class TradeRoutes implements Router.Routes {
    /** One order of a user; its book entry (or, for market orders, its fill counter) is {@code book}. */
    static final class UserOrder {
        final long id, createdAt;
        final int userId;
        final Market market;
        final boolean buy;
        final String execution, mode;
        BigDecimal price;
        final BigDecimal amount, stopPrice, stopLimitPrice;
        String status;
        Market.Order book;
        /** What this order still holds blocked (quote for a buy, base for a sell). */
        BigDecimal blocked = BigDecimal.ZERO;
        /** Sum of price × amount of its fills, for the average price. */
        BigDecimal filledTotal = BigDecimal.ZERO;
        UserOrder partner;

        UserOrder(long id, int userId, Market market, boolean buy, String execution, String mode, BigDecimal price,
                  BigDecimal amount, BigDecimal stopPrice, BigDecimal stopLimitPrice, long createdAt) {
            this.id = id; this.userId = userId; this.market = market; this.buy = buy; this.execution = execution;
            this.mode = mode; this.price = price; this.amount = amount; this.stopPrice = stopPrice;
            this.stopLimitPrice = stopLimitPrice; this.createdAt = createdAt;
        }

        BigDecimal matched() { return book == null ? BigDecimal.ZERO : book.matched; }

        boolean open() { return status.equals("active") || status.equals("inactive"); }
    }

    private State state;
    private final Map<Long, UserOrder> orders = new LinkedHashMap<>();
    /** User id to the emergency cancel code issued last (removed when used). */
    private final Map<Integer, String> emergencyCodes = new LinkedHashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/market/orders/add", true, this::add);
        r.post("/market/orders/update-status", true, this::updateStatus);
        r.post("/market/orders/list", true, this::list);
        r.post("/market/trades/list", true, this::trades);
        r.get("/v2/orderbook/{symbol}", false, this::orderBook);
        r.get("/security/emergency-cancel/get-code", true, this::emergencyCode);
        r.get("/security/emergency-cancel/activate", true, this::emergencyActivate);
    }

    private static BigDecimal number(Request req, String name) {
        String v = req.text(name);
        if (v.isEmpty()) return null;
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("InvalidRequest", name + " is not a number.");
        }
    }

    private static boolean positive(BigDecimal v) {
        return v != null && v.signum() > 0;
    }

    private static BigDecimal active(User u, String currency) {
        return u.balance(currency).subtract(u.blocked(currency));
    }

    private static void block(User u, String currency, BigDecimal amount) {
        u.blocked.merge(currency, amount, BigDecimal::add);
    }

    /** Gives back what the order still holds blocked. */
    private void release(UserOrder o) {
        if (o.blocked.signum() == 0) return;
        User u = state.users.get(o.userId);
        block(u, o.buy ? o.market.dst : o.market.src, o.blocked.negate());
        o.blocked = BigDecimal.ZERO;
    }

    /**
     * type buy|sell, execution limit|market|stoplimit|stopmarket, srcCurrency, dstCurrency, amount,
     * price, stopPrice, stopLimitPrice, mode (oco) -> {"order":{...}}. Errors: InvalidMarketPair,
     * InvalidOrderType, InvalidAmount, InvalidPrice, SmallOrder, InsufficientBalance.
     */
    private Response add(Request req) {
        User u = req.user;
        Market m = state.markets.get(State.currencyCode(req.text("srcCurrency")) + "-" + State.currencyCode(req.text("dstCurrency")));
        if (m == null || m.closed) return Response.error(400, "InvalidMarketPair", "Unknown or closed market.");
        String side = req.text("type").toLowerCase(Locale.ROOT);
        if (!side.equals("buy") && !side.equals("sell")) return Response.error(400, "InvalidOrderType", "type must be buy or sell.");
        boolean buy = side.equals("buy");
        String execution = req.text("execution").isEmpty() ? "limit" : req.text("execution").toLowerCase(Locale.ROOT);
        boolean oco = req.text("mode").equalsIgnoreCase("oco");
        BigDecimal amount = number(req, "amount"), price = number(req, "price");
        BigDecimal stopPrice = number(req, "stopPrice"), stopLimitPrice = number(req, "stopLimitPrice");
        if (!positive(amount)) return Response.error(400, "InvalidAmount", "amount must be more than 0.");
        boolean needsPrice = execution.equals("limit") || execution.equals("stoplimit");
        boolean needsStop = execution.startsWith("stop") || oco;
        if (!List.of("limit", "market", "stoplimit", "stopmarket").contains(execution)) {
            return Response.error(400, "InvalidOrderType", "Unknown execution " + execution + ".");
        }
        if ((needsPrice && !positive(price)) || (needsStop && !positive(stopPrice)) || (oco && !positive(stopLimitPrice))) {
            return Response.error(400, "InvalidPrice", "Prices must be more than 0.");
        }
        // The price the order may reach: its own, else what the book would charge now.
        BigDecimal worst = price;
        if (oco && buy) worst = price.max(stopLimitPrice);
        if (worst == null) worst = estimate(m, buy, amount, stopPrice);
        if (worst == null || worst.signum() == 0) return Response.error(400, "NotEnoughLiquidity", "No price to fill the order at.");
        BigDecimal total = amount.multiply(worst);
        Currency quote = state.currencies.get(m.dst);
        if (quote != null && total.compareTo(quote.minOrder) < 0) {
            return Response.error(400, "SmallOrder", "The order total is below " + State.fmt(quote.minOrder) + ".");
        }
        BigDecimal need = buy ? total : amount;
        String currency = buy ? m.dst : m.src;
        if (active(u, currency).compareTo(need) < 0) return Response.error(400, "InsufficientBalance", "Not enough " + currency + ".");

        long now = System.currentTimeMillis();
        UserOrder o = new UserOrder(state.newId(), u.id, m, buy, execution, oco ? "oco" : null,
                execution.equals("market") || execution.equals("stopmarket") ? null : price, amount, stopPrice, stopLimitPrice, now);
        o.book = new Market.Order(o.id, u.id, buy, price == null ? BigDecimal.ZERO : price, amount, now);
        o.blocked = need;
        block(u, currency, need);
        orders.put(o.id, o);
        if (oco) {
            UserOrder stop = new UserOrder(state.newId(), u.id, m, buy, "stoplimit", "oco", stopLimitPrice, amount, stopPrice, null, now);
            stop.book = new Market.Order(stop.id, u.id, buy, stopLimitPrice, amount, now);
            stop.status = "inactive";
            stop.partner = o;
            o.partner = stop;
            orders.put(stop.id, stop);
        }
        if (execution.startsWith("stop")) {
            o.status = "inactive";
        } else {
            o.status = "active";
            execute(o);
        }
        checkStops(m);
        JsonObject out = new JsonObject();
        out.add("order", json(o));
        return Response.ok(out);
    }

    /** Cost per unit of taking amount from the book now, or the stop price when the book is empty. */
    private static BigDecimal estimate(Market m, boolean buy, BigDecimal amount, BigDecimal fallback) {
        BigDecimal left = amount, cost = BigDecimal.ZERO, last = null;
        for (Market.Order b : opposite(m, buy)) {
            BigDecimal q = left.min(b.remaining());
            cost = cost.add(q.multiply(b.price));
            left = left.subtract(q);
            last = b.price;
            if (left.signum() == 0) break;
        }
        if (last == null) return fallback;
        if (left.signum() > 0) cost = cost.add(left.multiply(last));
        return cost.divide(amount, MathContext.DECIMAL64);
    }

    /** The resting orders a buy (or sell) can take, best price first, then oldest. */
    private static List<Market.Order> opposite(Market m, boolean buy) {
        Comparator<Market.Order> byPrice = Comparator.comparing(o -> o.price);
        if (!buy) byPrice = byPrice.reversed();
        return m.orders.stream().filter(o -> o.buy != buy && o.remaining().signum() > 0)
                .sorted(byPrice.thenComparingLong(o -> o.createdAt)).toList();
    }

    /** Matches o against the opposite side; a limit order rests with what is left, a market order ends. */
    private void execute(UserOrder o) {
        boolean market = o.price == null;
        for (Market.Order best : opposite(o.market, o.buy)) {
            BigDecimal left = o.book.remaining();
            if (left.signum() == 0) break;
            if (!market && (o.buy ? best.price.compareTo(o.price) > 0 : best.price.compareTo(o.price) < 0)) break;
            if (market && o.buy && o.blocked.compareTo(best.price.multiply(left.min(best.remaining()))) < 0) break;
            trade(o, best, left.min(best.remaining()));
        }
        o.market.orders.removeIf(b -> b.remaining().signum() == 0);
        if (o.book.remaining().signum() == 0) {
            finish(o, "done");
        } else if (market) {
            finish(o, o.matched().signum() > 0 ? "done" : "canceled");
        } else if (!o.market.orders.contains(o.book)) {
            o.market.orders.add(o.book);
        }
    }

    /** A fill of qty between the taker o and the resting order, at the resting order's price. */
    private void trade(UserOrder taker, Market.Order resting, BigDecimal qty) {
        BigDecimal price = resting.price;
        Market m = taker.market;
        UserOrder maker = orders.get(resting.id);
        BigDecimal takerFee = settle(taker, qty, price), makerFee = BigDecimal.ZERO;
        resting.matched = resting.matched.add(qty);
        if (maker != null) {
            makerFee = settle(maker, qty, price);
            if (maker.book.remaining().signum() == 0) finish(maker, "done");
        }
        m.trades.add(new Market.Trade(state.newId(), price, qty, System.currentTimeMillis(),
                taker.buy ? taker.userId : resting.userId, taker.buy ? resting.userId : taker.userId,
                taker.buy ? takerFee : makerFee, taker.buy ? makerFee : takerFee));
        taker.book.matched = taker.book.matched.add(qty);
    }

    /**
     * Moves the balances of one side of a fill and takes it out of the order's block; the user's fee
     * rate is charged on what the side receives (a buy's amount, a sell's proceeds). Returns the fee.
     */
    private BigDecimal settle(UserOrder o, BigDecimal qty, BigDecimal price) {
        User u = state.users.get(o.userId);
        BigDecimal value = qty.multiply(price);
        BigDecimal fee = (o.buy ? qty : value).multiply(u.feePercent(o.market.dst.equals("rls"))).movePointLeft(2);
        o.filledTotal = o.filledTotal.add(value);
        if (o.buy) {
            BigDecimal held = o.price == null ? value : qty.multiply(o.price);
            BigDecimal free = held.min(o.blocked);
            o.blocked = o.blocked.subtract(free);
            block(u, o.market.dst, free.negate());
            u.balances.merge(o.market.dst, value.negate(), BigDecimal::add);
            u.balances.merge(o.market.src, qty.subtract(fee), BigDecimal::add);
        } else {
            BigDecimal free = qty.min(o.blocked);
            o.blocked = o.blocked.subtract(free);
            block(u, o.market.src, free.negate());
            u.balances.merge(o.market.src, qty.negate(), BigDecimal::add);
            u.balances.merge(o.market.dst, value.subtract(fee), BigDecimal::add);
        }
        Ledger.trade(state, u, o.market, o.buy, o.buy ? qty.subtract(fee) : qty, o.buy ? value : value.subtract(fee));
        // A fill of one OCO leg cancels the other.
        if (o.partner != null && o.partner.open()) finish(o.partner, "canceled");
        return fee;
    }

    private void finish(UserOrder o, String status) {
        o.status = status;
        o.market.orders.remove(o.book);
        release(o);
    }

    /** Turns stop orders whose stop price the last trade reached into limit (or market) orders. */
    private void checkStops(Market m) {
        boolean again = true;
        while (again) {
            again = false;
            BigDecimal last = m.latest().orElse(null);
            if (last == null) return;
            for (UserOrder o : new ArrayList<>(orders.values())) {
                if (o.market != m || !o.status.equals("inactive")) continue;
                boolean reached = o.buy ? last.compareTo(o.stopPrice) >= 0 : last.compareTo(o.stopPrice) <= 0;
                if (!reached) continue;
                if (o.partner != null) {
                    // The limit leg gives its block back; the stop leg takes its own.
                    finish(o.partner, "canceled");
                    User u = state.users.get(o.userId);
                    BigDecimal need = o.buy ? o.amount.multiply(o.price) : o.amount;
                    String currency = o.buy ? m.dst : m.src;
                    if (active(u, currency).compareTo(need) < 0) {
                        o.status = "canceled";
                        continue;
                    }
                    o.blocked = need;
                    block(u, currency, need);
                }
                o.status = "active";
                int trades = m.trades.size();
                execute(o);
                again = m.trades.size() != trades;
            }
        }
    }

    /** order: id, status: canceled -> {"updatedStatus":"canceled"}. */
    private Response updateStatus(Request req) {
        String status = req.text("status").toLowerCase(Locale.ROOT);
        if (!status.equals("canceled")) return Response.error(400, "InvalidStatus", "Only canceling is supported.");
        UserOrder o;
        try {
            o = orders.get(Long.parseLong(req.text("order")));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null || o.userId != req.user.id) return Response.error(400, "InvalidOrder", "No such order.");
        if (!o.open()) return Response.error(400, "OrderNotOpen", "The order is " + o.status + ".");
        finish(o, "canceled");
        if (o.partner != null && o.partner.open()) finish(o.partner, "canceled");
        JsonObject out = new JsonObject();
        out.addProperty("updatedStatus", "canceled");
        return Response.ok(out);
    }

    /**
     * status open|done|canceled|all (default all), srcCurrency, dstCurrency, type buy|sell (all
     * optional) -> {"orders":[...]}, newest first.
     */
    private Response list(Request req) {
        String status = req.text("status").toLowerCase(Locale.ROOT);
        String src = req.text("srcCurrency").isEmpty() ? null : State.currencyCode(req.text("srcCurrency"));
        String dst = req.text("dstCurrency").isEmpty() ? null : State.currencyCode(req.text("dstCurrency"));
        String side = req.text("type").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        List<UserOrder> mine = new ArrayList<>(orders.values());
        mine.sort(Comparator.comparingLong((UserOrder o) -> o.createdAt).thenComparingLong(o -> o.id).reversed());
        for (UserOrder o : mine) {
            if (o.userId != req.user.id) continue;
            if (status.equals("open") ? !o.open() : !status.isEmpty() && !status.equals("all") && !o.status.equals(status)) continue;
            if ((src != null && !o.market.src.equals(src)) || (dst != null && !o.market.dst.equals(dst))) continue;
            if (!side.isEmpty() && (side.equals("buy") != o.buy)) continue;
            out.add(json(o));
        }
        JsonObject body = new JsonObject();
        body.add("orders", out);
        return Response.ok(body);
    }

    private static JsonObject json(UserOrder o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("type", o.execution);
        j.addProperty("side", o.buy ? "buy" : "sell");
        j.addProperty("srcCurrency", o.market.src);
        j.addProperty("dstCurrency", o.market.dst);
        j.addProperty("price", State.fmt(o.price));
        j.addProperty("amount", State.fmt(o.amount));
        j.addProperty("matchedAmount", State.fmt(o.matched()));
        j.addProperty("averagePrice", o.matched().signum() == 0 ? "0"
                : State.fmt(o.filledTotal.divide(o.matched(), MathContext.DECIMAL64)));
        j.addProperty("stopPrice", State.fmt(o.stopPrice));
        j.addProperty("stopLimitPrice", State.fmt(o.stopLimitPrice));
        j.addProperty("mode", o.mode);
        j.addProperty("status", o.status);
        j.addProperty("created_at", Instant.ofEpochMilli(o.createdAt).toString());
        return j;
    }

    /** srcCurrency, dstCurrency (optional) -> {"trades":[{id,srcCurrency,dstCurrency,type,price,amount,total,fee,timestamp}]}. */
    private Response trades(Request req) {
        String src = req.text("srcCurrency").isEmpty() ? null : State.currencyCode(req.text("srcCurrency"));
        String dst = req.text("dstCurrency").isEmpty() ? null : State.currencyCode(req.text("dstCurrency"));
        List<Market.Trade> mine = new ArrayList<>();
        Map<Market.Trade, Market> marketOf = new LinkedHashMap<>();
        for (Market m : state.markets.values()) {
            if ((src != null && !m.src.equals(src)) || (dst != null && !m.dst.equals(dst))) continue;
            for (Market.Trade t : m.trades) {
                if (t.buyerId() != req.user.id && t.sellerId() != req.user.id) continue;
                mine.add(t);
                marketOf.put(t, m);
            }
        }
        mine.sort(Comparator.comparingLong(Market.Trade::time).thenComparingLong(Market.Trade::id).reversed());
        JsonArray out = new JsonArray();
        for (Market.Trade t : mine) {
            Market m = marketOf.get(t);
            // A user on both sides of a trade gets a row for each side.
            for (boolean buyer : new boolean[]{true, false}) {
                if ((buyer ? t.buyerId() : t.sellerId()) != req.user.id) continue;
                JsonObject j = new JsonObject();
                j.addProperty("id", t.id());
                j.addProperty("srcCurrency", m.src);
                j.addProperty("dstCurrency", m.dst);
                j.addProperty("type", buyer ? "buy" : "sell");
                j.addProperty("price", State.fmt(t.price()));
                j.addProperty("amount", State.fmt(t.amount()));
                j.addProperty("total", State.fmt(t.total()));
                j.addProperty("fee", State.fmt(buyer ? t.buyerFee() : t.sellerFee()));
                j.addProperty("timestamp", Instant.ofEpochMilli(t.time()).toString());
                out.add(j);
            }
        }
        JsonObject body = new JsonObject();
        body.add("trades", out);
        return Response.ok(body);
    }

    /** -> {"lastTradePrice","bids":[[price,amount],...],"asks":[...]}: amounts summed per price, best first. */
    private Response orderBook(Request req) {
        Market m = state.market(req.pathParams.get("symbol"));
        if (m == null) return Response.error(404, "InvalidMarketPair", "Unknown market.");
        TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(Comparator.reverseOrder()), asks = new TreeMap<>();
        for (Market.Order o : m.orders) {
            if (o.remaining().signum() > 0) (o.buy ? bids : asks).merge(o.price, o.remaining(), BigDecimal::add);
        }
        JsonObject out = new JsonObject();
        out.addProperty("lastUpdate", System.currentTimeMillis());
        out.addProperty("lastTradePrice", State.fmt(m.latest().orElse(BigDecimal.ZERO)));
        out.add("bids", rows(bids));
        out.add("asks", rows(asks));
        return Response.ok(out);
    }

    private static JsonArray rows(TreeMap<BigDecimal, BigDecimal> side) {
        JsonArray a = new JsonArray();
        side.forEach((price, amount) -> {
            JsonArray row = new JsonArray();
            row.add(State.fmt(price));
            row.add(State.fmt(amount));
            a.add(row);
        });
        return a;
    }

    /** -> {"code","link"}: a new code that cancels the user's pending withdrawals once. */
    private Response emergencyCode(Request req) {
        String code = State.randomHex(8);
        emergencyCodes.put(req.user.id, code);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("link", "https://exchange.example/emergency-cancel/" + code);
        return Response.ok(out);
    }

    /** Uses the issued code and cancels the pending withdrawals: -> {"code","canceledWithdraws"}; EmergencyCodeNotIssued without one. */
    private Response emergencyActivate(Request req) {
        String code = emergencyCodes.remove(req.user.id);
        if (code == null) return Response.error(400, "EmergencyCodeNotIssued", "Get an emergency cancel code first.");
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("canceledWithdraws", WithdrawalRoutes.cancelPending(req.user));
        return Response.ok(out);
    }
}
