// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the server knows: currencies, markets, users, sessions and captchas, plus a few
 * server settings (captcha policy, app version, feature flags). Routes run under this object's
 * lock (see Router), so plain collections are used.
 */
public final class State {
    /** One login session: the token's user and the device it was issued to. */
    public record Session(int userId, String device, long createdAt) {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    public final Map<String, Currency> currencies = new LinkedHashMap<>();
    public final Map<String, Market> markets = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public volatile String lastCaptchaCode;

    // Server settings, sent by /v2/options, /captcha/select and /api/version.json.
    public boolean captchaRequired = true;
    public final List<String> captchaTypes = new ArrayList<>(List.of("django-captcha"));
    public int androidVersion = 10110061;
    public int androidMinVersion = 10110061;
    public String chat = "none";
    public boolean fcmEnabled = false;
    public boolean walletsToNet = false;
    public final List<String> enabledFeatures = new ArrayList<>();
    public BigDecimal jibitPipFeeRate = new BigDecimal("0.0001");
    /** The site's news items and in-app messages (api/news.json, api/inappmessages.json), newest first. */
    public final List<com.google.gson.JsonObject> news = new ArrayList<>();
    public final List<com.google.gson.JsonObject> inAppMessages = new ArrayList<>();

    private int nextUserId = 1;
    private final AtomicLong ids = new AtomicLong(1000);

    /** A state with rial, BTC, ETH and USDT, four markets with seeded prices and house orders. */
    public static State seeded() {
        State s = new State();
        long now = System.currentTimeMillis();
        s.addCurrency(new Currency(2, "rls", "Rial", new BigDecimal("3000000"), false));
        Currency btc = s.addCurrency(new Currency(1, "btc", "Bitcoin", new BigDecimal("0.0001"), true));
        btc.networks.add(new Currency.Network("BTC", "Bitcoin", new BigDecimal("0.0002"), new BigDecimal("0.0005"),
                "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,62}$", false, "0.00000001"));
        btc.networks.add(new Currency.Network("BTCLN", "Lightning", new BigDecimal("0.000002"), new BigDecimal("0.00001"),
                "^(lnbc|lntb)[0-9a-z]+$", false, "0.00000001"));
        Currency eth = s.addCurrency(new Currency(3, "eth", "Ethereum", new BigDecimal("0.001"), true));
        eth.networks.add(new Currency.Network("ETH", "Ethereum (ERC20)", new BigDecimal("0.002"), new BigDecimal("0.005"),
                "^0x[a-fA-F0-9]{40}$", false, "0.000001"));
        Currency usdt = s.addCurrency(new Currency(13, "usdt", "Tether", new BigDecimal("11"), true));
        usdt.networks.add(new Currency.Network("TRX", "Tron (TRC20)", new BigDecimal("1"), new BigDecimal("5"),
                "^T[1-9A-HJ-NP-Za-km-z]{33}$", false, "0.01"));
        usdt.networks.add(new Currency.Network("ETH", "Ethereum (ERC20)", new BigDecimal("5"), new BigDecimal("10"),
                "^0x[a-fA-F0-9]{40}$", false, "0.01"));
        s.seedMarket("usdt", "rls", "10", "0.01", "600000", "2000", now);
        s.seedMarket("btc", "rls", "10", "0.000001", "36000000000", "0.05", now);
        s.seedMarket("btc", "usdt", "0.01", "0.000001", "60000", "0.05", now);
        s.seedMarket("eth", "usdt", "0.01", "0.0001", "3000", "1", now);
        return s;
    }

    public Currency addCurrency(Currency c) {
        currencies.put(c.code, c);
        return c;
    }

    /** A market whose price history starts with one trade a day ago, and three house orders per side. */
    public Market seedMarket(String src, String dst, String priceStep, String amountStep, String price, String depth, long now) {
        Market m = new Market(src, dst, new BigDecimal(priceStep), new BigDecimal(amountStep));
        BigDecimal p = new BigDecimal(price);
        BigDecimal amount = new BigDecimal(depth);
        m.trades.add(new Market.Trade(newId(), p, m.amountStep, now - Market.DAY_MS - 3600_000L, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO));
        for (int i = 1; i <= 3; i++) {
            BigDecimal delta = BigDecimal.valueOf(2L * i, 3); // 0.2%, 0.4%, 0.6%
            m.orders.add(new Market.Order(newId(), 0, true, m.roundPrice(p.multiply(BigDecimal.ONE.subtract(delta))), amount, now));
            m.orders.add(new Market.Order(newId(), 0, false, m.roundPrice(p.multiply(BigDecimal.ONE.add(delta))), amount, now));
        }
        markets.put(m.key(), m);
        return m;
    }

    public long newId() {
        return ids.incrementAndGet();
    }

    public String newFileId() {
        return "f" + ids.incrementAndGet();
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Plain decimal text without trailing zeros ("0" for zero), or null. */
    public static String fmt(BigDecimal v) {
        if (v == null) return null;
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** Lower-case currency code; "irt" and "irr" mean the rial ("rls"). */
    public static String currencyCode(String s) {
        String c = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        return c.equals("irt") || c.equals("irr") ? "rls" : c;
    }

    /** Finds a market by "btc-rls", "BTC-IRT", "BTCIRT" or "btc_irt". */
    public Market market(String name) {
        if (name == null) return null;
        String n = name.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        int dash = n.indexOf('-');
        if (dash > 0) return markets.get(currencyCode(n.substring(0, dash)) + "-" + currencyCode(n.substring(dash + 1)));
        for (Market m : markets.values()) {
            if (m.symbol().equalsIgnoreCase(n)) return m;
        }
        return null;
    }

    // ---- users and sessions ----

    public User registerUser(String username, String email, String password) {
        String u = username.trim().toLowerCase(Locale.ROOT);
        String e = email == null || email.isBlank() ? null : email.trim().toLowerCase(Locale.ROOT);
        if (u.isEmpty()) throw new Request.BadRequest("InvalidUsername", "Username is required.");
        if (findUser(u) != null || (e != null && findUser(e) != null)) {
            throw new Request.BadRequest("DuplicateUser", "A user with that username or email already exists.");
        }
        User user = new User(nextUserId++, u, e, password);
        for (String c : currencies.keySet()) user.balances.put(c, BigDecimal.ZERO);
        users.put(user.id, user);
        return user;
    }

    /** By username, email or mobile, ignoring case. */
    public User findUser(String login) {
        if (login == null || login.isBlank()) return null;
        String l = login.trim();
        for (User u : users.values()) {
            if (l.equalsIgnoreCase(u.username) || l.equalsIgnoreCase(u.email) || l.equals(u.mobile)) return u;
        }
        return null;
    }

    public String newSession(User user, String device) {
        String token = randomHex(20);
        sessions.put(token, new Session(user.id, device, System.currentTimeMillis()));
        return token;
    }

    public User userForToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : users.get(s.userId());
    }

    // ---- one-time codes ----

    /** Codes sent by SMS or email, by "userId/usage"; a new request for the same usage replaces the code. */
    public final Map<String, String> otps = new LinkedHashMap<>();
    /** The code issued last (the message the user would read), for tests and the start command. */
    public volatile String lastOtpCode;

    /** Issues a 6-digit code for the user and usage (e.g. "anti_phishing_code", "mobile"); returns it. */
    public String newOtp(User user, String usage) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        otps.put(user.id + "/" + usage, code);
        lastOtpCode = code;
        return code;
    }

    /** True when code is the one issued for the user and usage; a matching code is used up. */
    public boolean checkOtp(User user, String usage, String code) {
        String key = user.id + "/" + usage;
        String expected = otps.get(key);
        if (expected == null || code == null || !expected.equals(code.trim())) return false;
        otps.remove(key);
        return true;
    }

    // ---- captcha ----

    /** Issues a key and a 5-character code; returns the key. */
    public String newCaptcha() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 5; i++) code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
        String key = randomHex(20);
        captchas.put(key, code.toString());
        lastCaptchaCode = code.toString();
        return key;
    }

    /** True when code matches the key's code (case ignored). A key is used up by any check. */
    public boolean checkCaptcha(String key, String code) {
        if (key == null || code == null) return false;
        String expected = captchas.remove(key.trim());
        return expected != null && expected.equalsIgnoreCase(code.trim());
    }

    // ---- prices ----

    /**
     * Value of one unit of currency in rial: the last price of its rial market, or through its
     * USDT market. With sell=true the best bid is used (what selling now would give).
     */
    public BigDecimal rialPrice(String currency, boolean sell) {
        if (currency.equals("rls")) return BigDecimal.ONE;
        Market direct = markets.get(currency + "-rls");
        if (direct != null) {
            Optional<BigDecimal> p = sell ? direct.bestBuy().or(direct::latest) : direct.latest();
            return p.orElse(BigDecimal.ZERO);
        }
        Market viaUsdt = markets.get(currency + "-usdt");
        if (viaUsdt != null && markets.containsKey("usdt-rls")) {
            BigDecimal p = (sell ? viaUsdt.bestBuy().or(viaUsdt::latest) : viaUsdt.latest()).orElse(BigDecimal.ZERO);
            return p.multiply(rialPrice("usdt", sell));
        }
        return BigDecimal.ZERO;
    }
}
