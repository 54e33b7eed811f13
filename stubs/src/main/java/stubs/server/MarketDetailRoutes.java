// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Market detail: candle history (/market/udf/history, built from the market's trades), recent trades
 * (v2/trades/{pair}), depth (v2/depth/{pair}, cumulative amounts of the open orders) and the user's
 * price alerts (GET/POST/DELETE /v2/price-alerts).
 */
final class MarketDetailRoutes implements Router.Routes {
    /** Candles per history page; page 1 ends at "to", page 2 is the page before it, and so on. */
    static final int PAGE_SIZE = 500;

    private State state;
    /** The price alerts of each user id, oldest first. */
    private final Map<Integer, List<JsonObject>> alerts = new LinkedHashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.get("/market/udf/history", false, this::history);
        r.get("/v2/trades/{pair}", false, this::trades);
        r.get("/v2/depth/{pair}", false, this::depth);
        r.get("/v2/price-alerts", true, this::listAlerts);
        r.post("/v2/price-alerts", true, this::addAlert);
        r.delete("/v2/price-alerts", true, this::deleteAlert);
    }

    private Market market(String name) {
        Market m = state.market(name);
        if (m == null) throw new Request.BadRequest(404, "InvalidMarketPair", "Unknown market.");
        return m;
    }

    /** "1".."720" minutes, "D", "2D", "3D": the candle length in seconds. */
    static long resolutionSeconds(String resolution) {
        String r = resolution == null ? "" : resolution.trim().toUpperCase();
        try {
            if (r.endsWith("D")) return 86400L * (r.length() == 1 ? 1 : Long.parseLong(r.substring(0, r.length() - 1)));
            return 60L * Long.parseLong(r);
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("InvalidResolution", "Unknown resolution " + resolution + ".");
        }
    }

    private static long longParam(Request req, String name, long fallback) {
        String v = req.text(name);
        try {
            return v.isEmpty() ? fallback : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("InvalidRequest", name + " is not a number.");
        }
    }

    /** UDF history: parallel arrays t (seconds), o, h, l, c, v of the candles with trades in [from, to]. */
    private Response history(Request req) {
        Market m = market(req.text("symbol"));
        long seconds = resolutionSeconds(req.text("resolution"));
        long to = longParam(req, "to", System.currentTimeMillis() / 1000);
        long from = longParam(req, "from", 0);
        int page = (int) Math.max(1, longParam(req, "page", 1));
        TreeMap<Long, BigDecimal[]> candles = new TreeMap<>();
        for (Market.Trade t : m.trades) {
            long sec = t.time() / 1000;
            if (sec < from || sec > to) continue;
            long bucket = sec - Math.floorMod(sec, seconds);
            BigDecimal[] c = candles.get(bucket);
            if (c == null) {
                candles.put(bucket, new BigDecimal[]{t.price(), t.price(), t.price(), t.price(), t.amount()});
            } else {
                c[1] = c[1].max(t.price());
                c[2] = c[2].min(t.price());
                c[3] = t.price();
                c[4] = c[4].add(t.amount());
            }
        }
        List<Map.Entry<Long, BigDecimal[]>> all = new ArrayList<>(candles.entrySet());
        int end = Math.max(0, all.size() - (page - 1) * PAGE_SIZE);
        List<Map.Entry<Long, BigDecimal[]>> shown = all.subList(Math.max(0, end - PAGE_SIZE), end);
        JsonObject out = new JsonObject();
        String[] keys = {"o", "h", "l", "c", "v"};
        JsonArray times = new JsonArray();
        JsonArray[] series = new JsonArray[keys.length];
        for (int i = 0; i < keys.length; i++) series[i] = new JsonArray();
        for (Map.Entry<Long, BigDecimal[]> e : shown) {
            times.add(e.getKey());
            for (int i = 0; i < keys.length; i++) series[i].add(e.getValue()[i]);
        }
        out.addProperty("s", shown.isEmpty() ? "no_data" : "ok");
        out.add("t", times);
        for (int i = 0; i < keys.length; i++) out.add(keys[i], series[i]);
        return Response.json(200, out);
    }

    /**
     * The last 50 trades, newest first; a trade is a "buy" when its price is not below the one
     * before it.
     */
    private Response trades(Request req) {
        Market m = market(req.pathParams.get("pair"));
        JsonArray list = new JsonArray();
        for (int i = m.trades.size() - 1; i >= 0 && list.size() < 50; i--) {
            Market.Trade t = m.trades.get(i);
            boolean buy = i == 0 || t.price().compareTo(m.trades.get(i - 1).price()) >= 0;
            JsonObject o = new JsonObject();
            o.addProperty("time", t.time());
            o.addProperty("price", State.fmt(t.price()));
            o.addProperty("volume", State.fmt(t.amount()));
            o.addProperty("type", buy ? "buy" : "sell");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("trades", list);
        return Response.ok(out);
    }

    /**
     * Both sides by ascending price as [price, cumulative amount]: a bid level holds what buyers
     * offer at that price or higher, an ask level what sellers offer at that price or lower.
     */
    private Response depth(Request req) {
        Market m = market(req.pathParams.get("pair"));
        TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(), asks = new TreeMap<>();
        for (Market.Order o : m.orders) {
            if (o.remaining().signum() > 0) (o.buy ? bids : asks).merge(o.price, o.remaining(), BigDecimal::add);
        }
        JsonArray bidRows = new JsonArray(), askRows = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        List<JsonArray> reversed = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : bids.descendingMap().entrySet()) {
            sum = sum.add(e.getValue());
            reversed.add(row(e.getKey(), sum));
        }
        for (int i = reversed.size() - 1; i >= 0; i--) bidRows.add(reversed.get(i));
        sum = BigDecimal.ZERO;
        for (Map.Entry<BigDecimal, BigDecimal> e : asks.entrySet()) {
            sum = sum.add(e.getValue());
            askRows.add(row(e.getKey(), sum));
        }
        JsonObject out = new JsonObject();
        out.addProperty("lastUpdate", System.currentTimeMillis());
        out.addProperty("lastTradePrice", State.fmt(m.latest().orElse(BigDecimal.ZERO)));
        out.add("bids", bidRows);
        out.add("asks", askRows);
        return Response.ok(out);
    }

    private static JsonArray row(BigDecimal price, BigDecimal amount) {
        JsonArray a = new JsonArray();
        a.add(State.fmt(price));
        a.add(State.fmt(amount));
        return a;
    }

    private List<JsonObject> alertsOf(User u) {
        return alerts.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    /** The user's alerts, newest first. */
    private Response listAlerts(Request req) {
        List<JsonObject> mine = new ArrayList<>(alertsOf(req.user));
        mine.sort(Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("alerts", list);
        return Response.ok(out);
    }

    /** market (a known symbol such as BTCIRT), direction "+" or "-", price above 0. */
    private Response addAlert(Request req) {
        Market m = state.market(req.text("market"));
        if (m == null) return Response.error(400, "InvalidMarketPair", "Unknown market.");
        String direction = req.text("direction");
        if (!direction.equals("+") && !direction.equals("-")) {
            return Response.error(400, "InvalidDirection", "Direction must be + or -.");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(req.text("price"));
        } catch (NumberFormatException e) {
            return Response.error(400, "InvalidPrice", "Price is not a number.");
        }
        if (price.signum() <= 0) return Response.error(400, "InvalidPrice", "Price must be more than zero.");
        JsonObject alert = new JsonObject();
        alert.addProperty("id", state.newId());
        alert.addProperty("market", m.symbol());
        alert.addProperty("price", price.stripTrailingZeros());
        alert.addProperty("direction", direction);
        alert.addProperty("tp", req.text("tp").isEmpty() ? "price" : req.text("tp"));
        alert.addProperty("channel", req.text("channel").isEmpty() ? "notif" : req.text("channel"));
        String description = req.param("description");
        if (description != null) alert.addProperty("description", description);
        alert.addProperty("createdAt", System.currentTimeMillis());
        alertsOf(req.user).add(alert);
        JsonObject out = new JsonObject();
        out.add("alert", alert);
        return Response.ok(out);
    }

    /** Removes the alert whose id is delete_item. */
    private Response deleteAlert(Request req) {
        String id = req.text("delete_item");
        boolean removed = alertsOf(req.user).removeIf(a -> a.get("id").getAsString().equals(id));
        return removed ? Response.ok() : Response.error(404, "NotFound", "No such alert.");
    }
}
