// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/** One market (e.g. btc-rls): its open orders and its trades; stats are computed from them. */
public final class Market {
    public static final long DAY_MS = 24L * 3600 * 1000;

    /** An open order; userId 0 is the exchange's own seeded liquidity. */
    public static final class Order {
        public final long id, createdAt;
        public final int userId;
        public final boolean buy;
        public final BigDecimal price, amount;
        public BigDecimal matched = BigDecimal.ZERO;

        public Order(long id, int userId, boolean buy, BigDecimal price, BigDecimal amount, long createdAt) {
            this.id = id; this.userId = userId; this.buy = buy; this.price = price; this.amount = amount; this.createdAt = createdAt;
        }

        public BigDecimal remaining() { return amount.subtract(matched); }
    }

    /** A fill; each fee is what that side paid (the buyer in the base currency, the seller in the quote). */
    public record Trade(long id, BigDecimal price, BigDecimal amount, long time, int buyerId, int sellerId,
                        BigDecimal buyerFee, BigDecimal sellerFee) {
        public BigDecimal total() { return price.multiply(amount); }
    }

    public final String src, dst;
    public final BigDecimal priceStep, amountStep;
    public boolean closed;
    public final List<Order> orders = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();

    public Market(String src, String dst, BigDecimal priceStep, BigDecimal amountStep) {
        this.src = src; this.dst = dst; this.priceStep = priceStep; this.amountStep = amountStep;
    }

    /** "btc-rls": the key of the stats object. */
    public String key() { return src + "-" + dst; }

    /** "BTCIRT": the symbol used by favorites and precisions. */
    public String symbol() {
        return src.toUpperCase(Locale.ROOT) + (dst.equals("rls") ? "IRT" : dst.toUpperCase(Locale.ROOT));
    }

    public BigDecimal roundPrice(BigDecimal p) {
        return p.divide(priceStep, 0, RoundingMode.HALF_UP).multiply(priceStep).stripTrailingZeros();
    }

    public Optional<BigDecimal> bestBuy() {
        return orders.stream().filter(o -> o.buy && o.remaining().signum() > 0).map(o -> o.price).max(Comparator.naturalOrder());
    }

    public Optional<BigDecimal> bestSell() {
        return orders.stream().filter(o -> !o.buy && o.remaining().signum() > 0).map(o -> o.price).min(Comparator.naturalOrder());
    }

    public Optional<BigDecimal> latest() {
        return trades.isEmpty() ? Optional.empty() : Optional.of(trades.get(trades.size() - 1).price);
    }

    /** Last-24h statistics computed from the trades and the open orders. */
    public JsonObject stats(long now) {
        long from = now - DAY_MS;
        BigDecimal open = null, high = null, low = null, volSrc = BigDecimal.ZERO, volDst = BigDecimal.ZERO;
        for (Trade t : trades) {
            if (t.time < from) {
                open = t.price;
                continue;
            }
            if (open == null) open = t.price;
            high = high == null ? t.price.max(open) : high.max(t.price);
            low = low == null ? t.price.min(open) : low.min(t.price);
            volSrc = volSrc.add(t.amount);
            volDst = volDst.add(t.total());
        }
        BigDecimal latest = latest().orElse(null);
        if (high == null) high = open;
        if (low == null) low = open;
        JsonObject o = new JsonObject();
        o.addProperty("isClosed", closed);
        o.addProperty("srcCurrency", src);
        o.addProperty("dstCurrency", dst);
        o.addProperty("bestSell", State.fmt(bestSell().orElse(null)));
        o.addProperty("bestBuy", State.fmt(bestBuy().orElse(null)));
        o.addProperty("volumeSrc", State.fmt(volSrc.setScale(Math.max(0, amountStep.stripTrailingZeros().scale()), RoundingMode.HALF_UP)));
        o.addProperty("volumeDst", State.fmt(volDst.setScale(Math.max(0, priceStep.stripTrailingZeros().scale()), RoundingMode.HALF_UP)));
        o.addProperty("latest", State.fmt(latest));
        o.addProperty("dayOpen", State.fmt(open));
        o.addProperty("dayHigh", State.fmt(high));
        o.addProperty("dayLow", State.fmt(low));
        o.addProperty("dayClose", State.fmt(latest));
        BigDecimal change = open == null || latest == null || open.signum() == 0 ? BigDecimal.ZERO
                : latest.subtract(open).multiply(BigDecimal.valueOf(100)).divide(open, MathContext.DECIMAL64).setScale(2, RoundingMode.HALF_UP);
        o.addProperty("dayChange", State.fmt(change));
        return o;
    }
}
