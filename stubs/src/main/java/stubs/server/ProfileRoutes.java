// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The profile's bank cards and accounts, the user level's limits and features, and the change of
 * mobile number (new number, code sent to it, code checked).
 */
final class ProfileRoutes implements Router.Routes {
    static final String CHANGE_MOBILE_USAGE = "change_mobile";

    private State state;
    /** A new mobile number waiting for its code, by user id. */
    private final Map<Integer, String> pendingMobile = new HashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/users/cards-add", true, this::addCard);
        r.post("/users/cards-delete", true, req -> delete(req, req.user.bankCards));
        r.post("/users/accounts-add", true, this::addAccount);
        r.post("/users/accounts-delete", true, req -> delete(req, req.user.bankAccounts));
        r.post("/users/limitations", true, this::limitations);
        r.get("/users/profile-edit", true, this::changeMobile);
        r.get("/otp/request", true, this::changeMobileCode);
        r.get("/users/verify-mobile", true, this::verifyMobile);
    }

    /** number (16 digits, dashes and spaces ignored, Luhn-checked), bank -> {"card":{...}}. */
    private Response addCard(Request req) {
        String digits = req.text("number").replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{16}") || !luhn(digits)) return Response.error(400, "InvalidCardNumber", "Invalid card number.");
        String real = digits.substring(0, 4) + "-" + digits.substring(4, 8) + "-" + digits.substring(8, 12) + "-" + digits.substring(12);
        for (JsonObject c : req.user.bankCards) {
            if (real.equals(c.get("realNumber").getAsString())) return Response.error(400, "DuplicateCard", "This card is already added.");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", state.newId());
        card.addProperty("bank", req.text("bank"));
        card.addProperty("number", digits.substring(0, 4) + "-" + digits.substring(4, 6) + "**-****-" + digits.substring(12));
        card.addProperty("realNumber", real);
        card.addProperty("confirmed", true);
        req.user.bankCards.add(card);
        req.user.verifications.put("bankCard", true);
        VerificationRoutes.raiseLevel(req.user);
        JsonObject out = new JsonObject();
        out.add("card", card);
        return Response.ok(out);
    }

    /** shaba ("IR" and 24 digits, ISO 7064 mod 97 checked), number -> {"account":{...}}. */
    private Response addAccount(Request req) {
        String iban = req.text("shaba").replace(" ", "").toUpperCase(Locale.ROOT);
        if (!iban.matches("IR\\d{24}") || !ibanValid(iban)) return Response.error(400, "InvalidShaba", "Invalid IBAN.");
        for (JsonObject a : req.user.bankAccounts) {
            if (iban.equals(a.get("fullShaba").getAsString())) return Response.error(400, "DuplicateAccount", "This account is already added.");
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", state.newId());
        // The three digits after the check digits name the bank (e.g. "054").
        account.addProperty("bank", iban.substring(4, 7));
        account.addProperty("shaba", iban.substring(0, 6) + "**************" + iban.substring(20));
        account.addProperty("fullShaba", iban);
        account.addProperty("number", req.text("number"));
        account.addProperty("confirmed", true);
        req.user.bankAccounts.add(account);
        req.user.verifications.put("bankAccount", true);
        VerificationRoutes.raiseLevel(req.user);
        JsonObject out = new JsonObject();
        out.add("account", account);
        return Response.ok(out);
    }

    /** id of one of the user's cards or accounts. */
    private Response delete(Request req, List<JsonObject> items) {
        String id = req.text("id");
        for (Iterator<JsonObject> it = items.iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsString().equals(id)) {
                it.remove();
                return Response.ok();
            }
        }
        return Response.error(404, "NotFound", "No such item.");
    }

    /**
     * {"limitations":{"limits":{name:{"used","limit"}},"features":{name:bool}}}: the withdrawal
     * limits (in rial) and features of the user's level; "used" is what the user's withdrawals in
     * the period took.
     */
    private Response limitations(Request req) {
        int level = req.user.level;
        boolean verified = level >= 44;
        long daily = level >= 90 ? 5_000_000_000L : level >= 46 ? 2_000_000_000L : verified ? 500_000_000L : 0L;
        BigDecimal rialDay = used(req.user, true, Market.DAY_MS), coinDay = used(req.user, false, Market.DAY_MS);
        JsonObject limits = new JsonObject();
        limits.add("withdrawRialDaily", limit(rialDay, daily));
        limits.add("withdrawCoinDaily", limit(coinDay, daily));
        limits.add("withdrawTotalDaily", limit(rialDay.add(coinDay), daily * 2));
        limits.add("withdrawTotalMonthly", limit(used(req.user, true, 30 * Market.DAY_MS).add(used(req.user, false, 30 * Market.DAY_MS)), daily * 30));
        JsonObject features = new JsonObject();
        features.addProperty("crypto_trade", true);
        features.addProperty("coin_deposit", true);
        features.addProperty("rial_trade", verified);
        features.addProperty("rial_deposit", verified);
        features.addProperty("coin_withdrawal", verified);
        features.addProperty("rial_withdrawal", verified);
        JsonObject limitations = new JsonObject();
        limitations.add("limits", limits);
        limitations.add("features", features);
        JsonObject out = new JsonObject();
        out.add("limitations", limitations);
        return Response.ok(out);
    }

    /** The rial value of the user's rial (or coin) withdrawals not cancelled in the last periodMs. */
    private BigDecimal used(User u, boolean rial, long periodMs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject w : u.withdrawals) {
            String currency = w.get("currency").getAsString();
            if (currency.equals("rls") != rial || w.get("status").getAsString().equals("Canceled")
                    || Instant.parse(w.get("createdAt").getAsString()).toEpochMilli() < System.currentTimeMillis() - periodMs) continue;
            sum = sum.add(w.get("amount").getAsBigDecimal().multiply(state.rialPrice(currency, false)));
        }
        return sum.setScale(0, RoundingMode.DOWN);
    }

    private static JsonObject limit(BigDecimal used, long limit) {
        JsonObject o = new JsonObject();
        o.addProperty("used", used);
        o.addProperty("limit", limit);
        return o;
    }

    /**
     * Step 1 of the change of mobile: ?mobile=09xxxxxxxxx becomes the pending number. Errors carry
     * the code as message, which the app's screen switches on.
     */
    private Response changeMobile(Request req) {
        String mobile = req.text("mobile");
        if (!mobile.matches("09\\d{9}")) return Response.error(400, "Mobile validation failed", "Mobile validation failed");
        if (mobile.equals(req.user.mobile)) return Response.error(400, "MobileUneditable", "MobileUneditable");
        User other = state.findUser(mobile);
        if (other != null && other != req.user) return Response.error(400, "MobileAlreadyRegistered", "MobileAlreadyRegistered");
        pendingMobile.put(req.user.id, mobile);
        JsonObject status = new JsonObject();
        status.addProperty("code", 0);
        status.addProperty("text", mobile);
        JsonObject out = new JsonObject();
        out.add("change_mobile_status", status);
        return Response.ok(out);
    }

    /** ?type=mobile: sends a code to the pending new number, else to the user's own number. */
    private Response changeMobileCode(Request req) {
        String type = req.text("type");
        String pending = pendingMobile.get(req.user.id);
        if (pending != null) {
            state.newOtp(req.user, CHANGE_MOBILE_USAGE);
            return Response.ok();
        }
        if (req.user.mobile == null) return Response.error(400, "SendOTPFail", "SendOTPFail");
        state.newOtp(req.user, type.isEmpty() ? "mobile" : type);
        return Response.ok();
    }

    /** ?otp=: the code sent to the pending number; on success that number becomes the user's. */
    private Response verifyMobile(Request req) {
        String pending = pendingMobile.get(req.user.id);
        if (pending == null || !state.checkOtp(req.user, CHANGE_MOBILE_USAGE, req.text("otp"))) {
            return Response.error(400, "VerificationError", "VerificationError");
        }
        pendingMobile.remove(req.user.id);
        req.user.mobile = pending;
        req.user.verifications.put("mobile", true);
        JsonObject status = new JsonObject();
        status.addProperty("code", 1);
        status.addProperty("text", pending);
        JsonObject out = new JsonObject();
        out.add("change_mobile_status", status);
        return Response.ok(out);
    }

    /** The Luhn check digit test of card numbers. */
    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** ISO 13616 check: the country and check digits moved to the end, letters as numbers, mod 97 is 1. */
    static boolean ibanValid(String iban) {
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder num = new StringBuilder();
        for (char c : moved.toCharArray()) num.append(Character.isLetter(c) ? String.valueOf(c - 'A' + 10) : String.valueOf(c));
        return new BigInteger(num.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }
}
