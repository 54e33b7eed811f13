// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** /market/stats (computed from the order book and trades) and the user's favorite markets. */
final class MarketRoutes implements Router.Routes {
    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.get("/market/stats", false, this::stats);
        r.post("/market/stats", false, this::stats);
        r.get("/users/markets/favorite", true, req -> favorites(req.user));
        r.post("/users/markets/favorite", true, this::addFavorites);
        r.delete("/users/markets/favorite", true, this::removeFavorite);
    }

    /** Comma list of currency codes, or null when the parameter is absent or empty (= all). */
    private static Set<String> codes(String param) {
        if (param == null || param.isBlank()) return null;
        Set<String> out = new HashSet<>();
        for (String s : param.split(",")) if (!s.isBlank()) out.add(State.currencyCode(s));
        return out;
    }

    /**
     * srcCurrency, dstCurrency: comma lists (optional) ->
     * {"stats":{"btc-rls":{isClosed,bestSell,bestBuy,latest,dayOpen,dayHigh,dayLow,dayClose,dayChange,volumeSrc,volumeDst,...}},
     *  "global":{"binance":{"btc":"<last price in USDT>",...}}}. "global" holds this server's own USDT prices.
     */
    private Response stats(Request req) {
        Set<String> src = codes(req.param("srcCurrency"));
        Set<String> dst = codes(req.param("dstCurrency"));
        long now = System.currentTimeMillis();
        JsonObject stats = new JsonObject();
        JsonObject usdtPrices = new JsonObject();
        for (Market m : state.markets.values()) {
            if (m.dst.equals("usdt")) m.latest().ifPresent(p -> usdtPrices.addProperty(m.src, State.fmt(p)));
            if ((src == null || src.contains(m.src)) && (dst == null || dst.contains(m.dst))) stats.add(m.key(), m.stats(now));
        }
        JsonObject global = new JsonObject();
        global.add("binance", usdtPrices);
        JsonObject out = new JsonObject();
        out.add("stats", stats);
        out.add("global", global);
        return Response.ok(out);
    }

    /**
     * {"favoriteMarkets":["BTCIRT",...], "favorite_markets":[{"currency_pair":"BTCIRT","market_type":"Dalrotor"},...]}:
     * the plain list, and the list in the app's FavoriteMarket row shape.
     */
    static Response favorites(User user) {
        JsonArray plain = new JsonArray(), rows = new JsonArray();
        for (String symbol : user.favorites) {
            plain.add(symbol);
            JsonObject row = new JsonObject();
            row.addProperty("currency_pair", symbol);
            row.addProperty("market_type", "Dalrotor");
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("favoriteMarkets", plain);
        out.add("favorite_markets", rows);
        return Response.ok(out);
    }

    /** Body {"market":"BTCIRT,ETHUSDT"} (also "markets" / "currencyPair"): adds each known market. */
    private Response addFavorites(Request req) {
        String list = req.param("market");
        if (list == null) list = req.param("markets");
        if (list == null) list = req.param("currencyPair");
        if (list == null || list.isBlank()) return Response.error(400, "InvalidRequest", "market is required.");
        List<String> symbols = new ArrayList<>();
        for (String name : list.split(",")) {
            if (name.isBlank()) continue;
            Market m = state.market(name);
            if (m == null) return Response.error(400, "InvalidMarketPair", "Unknown market: " + name.trim());
            symbols.add(m.symbol());
        }
        req.user.favorites.addAll(symbols);
        return favorites(req.user);
    }

    /** Form field market: one symbol, or "All" to clear the list. */
    private Response removeFavorite(Request req) {
        String name = req.text("market");
        if (name.isEmpty()) return Response.error(400, "InvalidRequest", "market is required.");
        if (name.equalsIgnoreCase("all")) {
            req.user.favorites.clear();
        } else {
            Market m = state.market(name);
            if (m == null || !req.user.favorites.remove(m.symbol())) {
                return Response.error(400, "InvalidMarketPair", "Not a favorite market: " + name);
            }
        }
        return favorites(req.user);
    }
}
