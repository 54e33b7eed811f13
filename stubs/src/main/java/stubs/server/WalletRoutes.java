// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/** The signed-in user's wallets: full list with rial values, and the short balance map (v2). */
final class WalletRoutes implements Router.Routes {
    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/users/wallets/list", true, this::list);
        r.get("/users/wallets/list", true, this::list);
        r.post("/v2/wallets", true, this::balances);
    }

    static int walletId(User u, Currency c) {
        return u.id * 1000 + c.id;
    }

    /**
     * -> {"wallets":[{"id","currency":"btc","balance","blockedBalance","activeBalance",
     * "rialBalance","rialBalanceSell","depositAddress","depositInfo":{"BTC":{"address","tag"}}}]}
     */
    private Response list(Request req) {
        User u = req.user;
        JsonArray wallets = new JsonArray();
        for (Currency c : state.currencies.values()) {
            BigDecimal balance = u.balance(c.code), blocked = u.blocked(c.code);
            JsonObject w = new JsonObject();
            w.addProperty("id", walletId(u, c));
            w.addProperty("currency", c.code);
            w.addProperty("balance", State.fmt(balance));
            w.addProperty("blockedBalance", State.fmt(blocked));
            w.addProperty("activeBalance", State.fmt(balance.subtract(blocked)));
            w.addProperty("rialBalance", State.fmt(balance.multiply(state.rialPrice(c.code, false)).setScale(0, RoundingMode.DOWN)));
            w.addProperty("rialBalanceSell", State.fmt(balance.multiply(state.rialPrice(c.code, true)).setScale(0, RoundingMode.DOWN)));
            String first = null;
            JsonObject info = new JsonObject();
            for (Currency.Network n : c.networks) {
                String address = u.depositAddresses.get(c.code + "/" + n.network());
                if (first == null) first = address;
                JsonObject a = new JsonObject();
                a.addProperty("address", address);
                a.addProperty("tag", u.depositTags.get(c.code + "/" + n.network()));
                info.add(n.network(), a);
            }
            w.addProperty("depositAddress", first);
            w.add("depositInfo", info);
            wallets.add(w);
        }
        JsonObject out = new JsonObject();
        out.add("wallets", wallets);
        return Response.ok(out);
    }

    /** currencies: optional comma list ("btc,usdt") -> {"wallets":{"BTC":{"id","balance","blocked"}}}. */
    private Response balances(Request req) {
        String filter = req.text("currencies");
        java.util.Set<String> wanted = new java.util.HashSet<>();
        for (String s : filter.split(",")) if (!s.isBlank()) wanted.add(State.currencyCode(s));
        JsonObject map = new JsonObject();
        for (Currency c : state.currencies.values()) {
            if (!wanted.isEmpty() && !wanted.contains(c.code)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("id", walletId(req.user, c));
            b.addProperty("balance", State.fmt(req.user.balance(c.code)));
            b.addProperty("blocked", State.fmt(req.user.blocked(c.code)));
            map.add(c.code.toUpperCase(Locale.ROOT), b);
        }
        JsonObject out = new JsonObject();
        out.add("wallets", map);
        return Response.ok(out);
    }
}
