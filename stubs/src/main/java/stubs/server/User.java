// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A registered user: credentials, 2FA secret, verifications, balances and favorite markets. */
public final class User {
    /** Verification flags the app reads from profile.verifications and pendingVerifications. */
    public static final String[] VERIFICATIONS = {"email", "mobile", "phone", "phoneCode", "identity", "selfie",
            "bankCard", "bankAccount", "mobileIdentity", "address", "auto_kyc"};
    private static final SecureRandom RANDOM = new SecureRandom();

    public final int id;
    public final String username;
    public String email, mobile, firstName, lastName;
    /** Identity and address as the verification steps set them (VerificationRoutes); null until sent. */
    public String nationalCode, gender, birthday, phone, province, city, address, postalCode;
    public int level;
    /** Base32 TOTP secret; null while 2FA is off. */
    public String tfaSecret;
    public final String referralCode;
    public String referrerCode;
    public final long joinedAt = System.currentTimeMillis();
    public final Map<String, Boolean> verifications = new LinkedHashMap<>();
    public final Map<String, Boolean> pendingVerifications = new LinkedHashMap<>();
    /** Currency code (lower case, "rls" for rial) to total and blocked amounts. */
    public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
    public final Map<String, BigDecimal> blocked = new LinkedHashMap<>();
    /** "currency/network" to deposit address. */
    public final Map<String, String> depositAddresses = new LinkedHashMap<>();
    /** "currency/network" to the memo issued with its deposit address, for networks that need one. */
    public final Map<String, String> depositTags = new LinkedHashMap<>();
    /** Market symbols such as "BTCIRT", in the order added. */
    public final Set<String> favorites = new LinkedHashSet<>();
    /** Per-user feature flags, sent as profile.features. */
    public final Set<String> features = new LinkedHashSet<>();
    /** Bank cards and accounts as sent in profile.bankCards / profile.bankAccounts. */
    public final List<JsonObject> bankCards = new ArrayList<>();
    public final List<JsonObject> bankAccounts = new ArrayList<>();
    /** Balance changes, deposits and withdrawals as the history lists send them, oldest first (see Ledger). */
    public final List<JsonObject> transactions = new ArrayList<>();
    public final List<JsonObject> deposits = new ArrayList<>();
    public final List<JsonObject> withdrawals = new ArrayList<>();
    /** The user's notifications, newest first (id, title, message, createdAt, read). */
    public final List<JsonObject> notifications = new ArrayList<>();
    /** The anti-phishing code shown in the exchange's emails; null until the user sets one. */
    public String antiPhishingCode;
    private byte[] salt, hash;

    User(int id, String username, String email, String password) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.referralCode = Integer.toString(100000 + RANDOM.nextInt(900000));
        for (String v : VERIFICATIONS) {
            verifications.put(v, false);
            pendingVerifications.put(v, false);
        }
        setPassword(password);
    }

    public void setPassword(String password) {
        salt = new byte[16];
        RANDOM.nextBytes(salt);
        hash = digest(salt, password);
    }

    public boolean checkPassword(String password) {
        return password != null && MessageDigest.isEqual(hash, digest(salt, password));
    }

    private static byte[] digest(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public BigDecimal balance(String currency) { return balances.getOrDefault(currency, BigDecimal.ZERO); }

    public BigDecimal blocked(String currency) { return blocked.getOrDefault(currency, BigDecimal.ZERO); }

    /** The trading fee in percent: profile.options "fee" for rial markets, "feeUsdt" for the others. */
    public BigDecimal feePercent(boolean rialMarket) {
        return new BigDecimal(level >= 44 ? (rialMarket ? "0.2" : "0.15") : (rialMarket ? "0.25" : "0.2"));
    }

    /** The object sent under "profile" (read by the app as its User model). */
    public JsonObject profileJson() {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("username", username);
        p.addProperty("email", email);
        p.addProperty("mobile", mobile);
        p.addProperty("phone", phone);
        p.addProperty("firstName", firstName);
        p.addProperty("lastName", lastName);
        p.addProperty("fullName", firstName == null && lastName == null ? null
                : ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim());
        p.addProperty("province", province);
        p.addProperty("city", city);
        p.addProperty("address", address);
        p.addProperty("postalCode", postalCode);
        p.addProperty("nationalCode", nationalCode);
        p.addProperty("level", level);
        p.add("verifications", flags(verifications));
        p.add("pendingVerifications", flags(pendingVerifications));
        JsonObject options = new JsonObject();
        options.addProperty("tfa", tfaSecret != null);
        options.addProperty("fee", State.fmt(feePercent(true)));
        options.addProperty("feeUsdt", State.fmt(feePercent(false)));
        p.add("options", options);
        JsonArray feats = new JsonArray();
        features.forEach(feats::add);
        p.add("features", feats);
        JsonArray cards = new JsonArray();
        bankCards.forEach(cards::add);
        p.add("bankCards", cards);
        JsonArray accounts = new JsonArray();
        bankAccounts.forEach(accounts::add);
        p.add("bankAccounts", accounts);
        p.addProperty("referralCode", referralCode);
        p.addProperty("dateJoined", java.time.Instant.ofEpochMilli(joinedAt).toString());
        return p;
    }

    private static JsonObject flags(Map<String, Boolean> m) {
        JsonObject o = new JsonObject();
        m.forEach(o::addProperty);
        return o;
    }
}
