// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A currency the exchange lists ("rls" is the rial, shown as IRT) and its deposit networks. */
public final class Currency {
    /** One deposit/withdraw network of a coin, sent in options coins[].networkList. */
    public record Network(String network, String name, BigDecimal withdrawFee, BigDecimal withdrawMin,
                          String addressRegex, boolean memoRequired, String withdrawIntegerMultiple,
                          BigDecimal minDeposit) {
        /** A network whose smallest deposit credited is its withdrawal fee. */
        public Network(String network, String name, BigDecimal withdrawFee, BigDecimal withdrawMin,
                       String addressRegex, boolean memoRequired, String withdrawIntegerMultiple) {
            this(network, name, withdrawFee, withdrawMin, addressRegex, memoRequired, withdrawIntegerMultiple, withdrawFee);
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("network", network);
            o.addProperty("name", name);
            o.addProperty("withdrawFee", State.fmt(withdrawFee));
            o.addProperty("withdrawMin", State.fmt(withdrawMin));
            o.addProperty("addressRegex", addressRegex);
            o.addProperty("memoRequired", memoRequired);
            o.addProperty("withdrawIntegerMultiple", withdrawIntegerMultiple);
            o.addProperty("minDeposit", State.fmt(minDeposit));
            o.addProperty("depositEnable", true);
            o.addProperty("withdrawEnable", true);
            o.addProperty("beta", false);
            return o;
        }
    }

    public final int id;
    public final String code, name;
    /** Smallest order total in this currency when it is the quote of a market. */
    public final BigDecimal minOrder;
    public boolean top;
    public final List<Network> networks = new ArrayList<>();

    public Currency(int id, String code, String name, BigDecimal minOrder, boolean top) {
        this.id = id; this.code = code; this.name = name; this.minOrder = minOrder; this.top = top;
    }
}
