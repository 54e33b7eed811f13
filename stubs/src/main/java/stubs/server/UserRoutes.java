// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The signed-in user's profile. */
final class UserRoutes implements Router.Routes {
    private static final long MONTH_MS = 30L * Market.DAY_MS;
    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/users/profile", true, this::profile);
        r.get("/users/profile", true, this::profile);
    }

    /** -> {"profile":{...User...}, "tradeStats":{"monthTradesCount":n,"monthTradesTotal":"rial total"}} */
    private Response profile(Request req) {
        long since = System.currentTimeMillis() - MONTH_MS;
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (Market m : state.markets.values()) {
            BigDecimal rate = state.rialPrice(m.dst, false);
            for (Market.Trade t : m.trades) {
                if (t.time() < since || (t.buyerId() != req.user.id && t.sellerId() != req.user.id)) continue;
                count++;
                total = total.add(t.total().multiply(rate));
            }
        }
        JsonObject tradeStats = new JsonObject();
        tradeStats.addProperty("monthTradesCount", count);
        tradeStats.addProperty("monthTradesTotal", State.fmt(total.setScale(0, RoundingMode.HALF_UP)));
        JsonObject out = new JsonObject();
        out.add("profile", req.user.profileJson());
        out.add("tradeStats", tradeStats);
        return Response.ok(out);
    }
}
