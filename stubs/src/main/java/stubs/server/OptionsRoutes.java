// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** /v2/options (coins, networks, currencies, markets, feature flags) and /api/version.json. */
final class OptionsRoutes implements Router.Routes {
    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.get("/v2/options", false, req -> options());
        r.get("/api/version.json", false, req -> version());
    }

    private Response options() {
        JsonObject features = new JsonObject();
        features.addProperty("chat", state.chat);
        features.addProperty("fcmEnabled", state.fcmEnabled);
        features.addProperty("walletsToNet", state.walletsToNet);
        features.addProperty("walletsRefreshDisabled", false);
        features.addProperty("fallbackCaptcha", state.captchaTypes.isEmpty() ? "django-captcha" : state.captchaTypes.get(0));
        features.addProperty("autoKYC", false);
        features.add("enabledFeatures", strings(state.enabledFeatures));

        JsonArray all = new JsonArray(), top = new JsonArray(), coins = new JsonArray();
        JsonObject minOrders = new JsonObject();
        for (Currency c : state.currencies.values()) {
            all.add(c.code);
            if (c.top) top.add(c.code);
            minOrders.addProperty(Integer.toString(c.id), State.fmt(c.minOrder));
            if (c.networks.isEmpty()) continue;
            JsonObject coin = new JsonObject();
            coin.addProperty("coin", c.code);
            coin.addProperty("name", c.name);
            coin.addProperty("defaultNetwork", c.networks.get(0).network());
            JsonObject nets = new JsonObject();
            c.networks.forEach(n -> nets.add(n.network(), n.toJson()));
            coin.add("networkList", nets);
            coins.add(coin);
        }
        JsonObject pricePrecisions = new JsonObject(), amountPrecisions = new JsonObject();
        JsonArray markets = new JsonArray();
        for (Market m : state.markets.values()) {
            pricePrecisions.addProperty(m.symbol(), State.fmt(m.priceStep));
            amountPrecisions.addProperty(m.symbol(), State.fmt(m.amountStep));
            JsonObject mj = new JsonObject();
            mj.addProperty("symbol", m.symbol());
            mj.addProperty("key", m.key());
            mj.addProperty("srcCurrency", m.src);
            mj.addProperty("dstCurrency", m.dst);
            mj.addProperty("isClosed", m.closed);
            markets.add(mj);
        }
        JsonObject jibit = new JsonObject();
        jibit.addProperty("feeRate", State.fmt(state.jibitPipFeeRate));

        JsonObject ex = new JsonObject();
        ex.add("allCurrencies", all);
        ex.add("activeCurrencies", all.deepCopy());
        ex.add("topCurrencies", top);
        ex.add("testingCurrencies", new JsonArray());
        ex.add("xchangeCurrencies", new JsonArray());
        ex.add("minOrders", minOrders);
        ex.add("JibitPIP", jibit);
        ex.add("pricePrecisions", pricePrecisions);
        ex.add("amountPrecisions", amountPrecisions);
        ex.add("markets", markets);

        JsonObject out = new JsonObject();
        out.add("features", features);
        out.add("dalrotor", ex);
        out.add("coins", coins);
        return Response.ok(out);
    }

    /** {"version":{"android":N,"androidMin":M}} as JSON numbers (the app parses their text as int). */
    private Response version() {
        JsonObject v = new JsonObject();
        v.addProperty("android", state.androidVersion);
        v.addProperty("androidMin", state.androidMinVersion);
        JsonObject out = new JsonObject();
        out.add("version", v);
        return Response.ok(out);
    }

    static JsonArray strings(Iterable<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
