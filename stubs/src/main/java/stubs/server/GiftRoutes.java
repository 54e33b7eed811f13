// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Gift cards. Sending one (create-gift, the sender's 2FA code in X-TOTP when 2FA is on) takes the
 * amount from the sender's wallet at once and keeps the card pending until the SMS code sent for it
 * is confirmed (withdraw-confirm, shared with WithdrawalRoutes: ids of other withdrawals are left
 * to it); the card then gets its redeem code, "emailed" to the receiver (the last code issued).
 * A card is looked up by its code and redeemed once: into the logged-in receiver's wallet
 * (/gift/redeem) or out over Lightning (/gift/redeem-lightning, an invoice link). A batch of rial
 * cards is asked for, confirmed by SMS code, and then made and paid at once. The history lists the
 * cards the user sent and the ones the user redeemed.
 */
final class GiftRoutes implements Router.Routes {
    /** One gift card; json holds the fields the app reads (the GiftCard model) plus its state. */
    private static final class Gift {
        final long id;
        final int senderId;
        final String currency;
        final BigDecimal amount;
        final String signature;
        final JsonObject json = new JsonObject();
        String status = "pending";
        String code;
        String password;
        boolean internal;
        boolean mobileProvided;
        BigDecimal cost = BigDecimal.ZERO;
        Integer receiverId;

        Gift(long id, int senderId, String currency, BigDecimal amount, String signature) {
            this.id = id;
            this.senderId = senderId;
            this.currency = currency;
            this.amount = amount;
            this.signature = signature;
        }
    }

    /** A batch of rial cards waiting for its SMS code. */
    private record Batch(long id, int userId, int count, BigDecimal total, String giftType) {}

    /** The shipping cost of a physical card, in rials. */
    private static final BigDecimal SHIPPING_COST = new BigDecimal("500000");

    private static final String[] FIELDS = {"amount", "currency", "gift_type", "card_design", "package_type",
            "gift_sentence", "receiver_full_name", "receiver_address", "email", "receiver_postal_code", "mobile",
            "password", "redeem_type", "redeem_date", "otp_enabled"};

    private State state;
    private final Map<Long, Gift> gifts = new LinkedHashMap<>();
    private final Map<Long, Batch> batches = new LinkedHashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/gift/create-gift", true, this::create);
        r.post("/users/wallets/withdraw-confirm", true, this::confirm);
        r.post("/gift/create-gift-batch", true, this::createBatch);
        r.post("/gift/confirm-gift-batch", true, this::confirmBatch);
        r.get("/gift/user-gifts", true, this::history);
        r.get("/gift/{code}", false, this::lookUp);
        r.post("/gift/redeem", true, req -> redeem(req, false));
        r.post("/gift/redeem-lightning", false, req -> redeem(req, true));
        r.post("/gift/resend-gift-otp", false, this::resendOtp);
    }

    /**
     * The GiftCard form fields (amount, currency, gift_type, card_design, ..., otp_enabled) ->
     * {"status":"created","gift_withdraw_id","cost"}. Sending the same form again while its card is
     * pending sends a new SMS code for that card instead of making another.
     */
    private Response create(Request req) {
        User u = req.user;
        try {
            AuthRoutes.requireTotp(u, req);
        } catch (Request.BadRequest e) {
            return Response.error(400, e.code, e.getMessage());
        }
        StringBuilder signature = new StringBuilder();
        for (String f : FIELDS) signature.append(req.text(f)).append('\n');
        for (Gift g : gifts.values()) {
            if (g.senderId == u.id && g.status.equals("pending") && g.signature.contentEquals(signature)) {
                state.newOtp(u, "gift/" + g.id);
                return created(g);
            }
        }
        String currency = req.text("currency").toLowerCase(Locale.ROOT);
        if (!state.currencies.containsKey(currency)) return Response.error(400, "InvalidCurrency", "Unknown currency.");
        BigDecimal amount = number(req.text("amount"));
        if (amount == null || amount.signum() <= 0) return Response.error(400, "InvalidAmount", "Invalid amount.");
        // A physical card is delivered for a shipping cost in rials, paid with the card.
        BigDecimal cost = req.text("gift_type").equals("physical") ? SHIPPING_COST : BigDecimal.ZERO;
        BigDecimal rialsNeeded = currency.equals("rls") ? amount.add(cost) : cost;
        if (amount.compareTo(u.balance(currency).subtract(u.blocked(currency))) > 0
                || rialsNeeded.compareTo(u.balance("rls").subtract(u.blocked("rls"))) > 0) {
            return Response.error(400, "InsufficientBalance", "Insufficient balance.");
        }
        Gift g = new Gift(state.newId(), u.id, currency, amount, signature.toString());
        g.cost = cost;
        for (String f : FIELDS) {
            if (!f.equals("password")) g.json.addProperty(f, req.text(f));
        }
        g.json.addProperty("amount", amount);
        g.json.addProperty("currency", currency);
        g.password = req.text("password");
        g.internal = !req.text("redeem_type").equals("lightning");
        g.mobileProvided = req.text("otp_enabled").equals("true") && !req.text("mobile").isEmpty();
        take(u, currency, amount);
        if (cost.signum() > 0) take(u, "rls", cost);
        gifts.put(g.id, g);
        state.newOtp(u, "gift/" + g.id);
        return created(g);
    }

    private static Response created(Gift g) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "created");
        out.addProperty("gift_withdraw_id", g.id);
        out.addProperty("cost", g.cost);
        return Response.json(200, out);
    }

    /** otp, withdraw (the gift_withdraw_id) -> {"status":"ok","gift_withdraw_id"}; the card gets its code. */
    private Response confirm(Request req) {
        Gift g = gifts.get(id(req.text("withdraw")));
        // Not a gift: an ordinary withdrawal, answered by WithdrawalRoutes.
        if (g == null || g.senderId != req.user.id) return null;
        if (!g.status.equals("pending")) return Response.error(400, "NotPending", "The gift card is not waiting for confirmation.");
        if (!state.checkOtp(req.user, "gift/" + g.id, req.text("otp"))) return Response.error(400, "InvalidOTP", "Invalid code.");
        activate(g);
        JsonObject out = new JsonObject();
        out.addProperty("gift_withdraw_id", g.id);
        out.addProperty("message", "The gift card was sent.");
        return Response.ok(out);
    }

    private void activate(Gift g) {
        g.status = "active";
        g.code = State.randomHex(6).toUpperCase(Locale.ROOT);
        g.json.addProperty("redeem_code", g.code);
        g.json.addProperty("status", g.status);
        if (g.mobileProvided) state.newOtp(state.users.get(g.senderId), "gift-redeem/" + g.id);
        // The receiver's email with the code.
        state.lastOtpCode = g.code;
    }

    /** number, total_amount (rials), gift_type -> {"status":"created","batch_id"}; an SMS code is sent. */
    private Response createBatch(Request req) {
        User u = req.user;
        BigDecimal count = number(req.text("number"));
        BigDecimal total = number(req.text("total_amount"));
        if (count == null || count.signum() <= 0 || count.stripTrailingZeros().scale() > 0) {
            return Response.error(400, "InvalidNumber", "Invalid number of gift cards.");
        }
        if (total == null || total.signum() <= 0) return Response.error(400, "InvalidAmount", "Invalid amount.");
        if (req.text("gift_type").isEmpty()) return Response.error(400, "InvalidGiftType", "Choose the delivery type.");
        if (total.compareTo(u.balance("rls").subtract(u.blocked("rls"))) > 0) {
            return Response.error(400, "InsufficientBalance", "Insufficient balance.");
        }
        Batch b = new Batch(state.newId(), u.id, count.intValue(), total, req.text("gift_type"));
        batches.put(b.id(), b);
        state.newOtp(u, "gift-batch/" + b.id());
        JsonObject out = new JsonObject();
        out.addProperty("status", "created");
        out.addProperty("batch_id", b.id());
        return Response.json(200, out);
    }

    /** otp, batch_id -> {"status":"ok","batch_id"}; the total is paid and split over the cards. */
    private Response confirmBatch(Request req) {
        User u = req.user;
        Batch b = batches.get(id(req.text("batch_id")));
        if (b == null || b.userId() != u.id) return Response.error(404, "NotFound", "No such batch.");
        if (!state.checkOtp(u, "gift-batch/" + b.id(), req.text("otp"))) return Response.error(400, "InvalidOTP", "Invalid code.");
        if (b.total().compareTo(u.balance("rls").subtract(u.blocked("rls"))) > 0) {
            return Response.error(400, "InsufficientBalance", "Insufficient balance.");
        }
        batches.remove(b.id());
        take(u, "rls", b.total());
        BigDecimal each = b.total().divide(BigDecimal.valueOf(b.count()), 0, RoundingMode.DOWN);
        for (int i = 0; i < b.count(); i++) {
            Gift g = new Gift(state.newId(), u.id, "rls", each, "");
            g.json.addProperty("amount", each);
            g.json.addProperty("currency", "rls");
            g.json.addProperty("gift_type", b.giftType());
            g.json.addProperty("redeem_type", "internal");
            g.internal = true;
            g.json.addProperty("batch_id", b.id());
            gifts.put(g.id, g);
            activate(g);
        }
        JsonObject out = new JsonObject();
        out.addProperty("batch_id", b.id());
        out.addProperty("message", b.count() + " gift cards were made.");
        return Response.ok(out);
    }

    /** -> {"sent_gift_cards":[...],"received_gift_cards":[...]}, newest first. */
    private Response history(Request req) {
        JsonArray sent = new JsonArray(), received = new JsonArray();
        List<Gift> all = new ArrayList<>(gifts.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Gift g = all.get(i);
            if (g.senderId == req.user.id) sent.add(g.json);
            if (g.receiverId != null && g.receiverId == req.user.id) received.add(g.json);
        }
        JsonObject out = new JsonObject();
        out.add("sent_gift_cards", sent);
        out.add("received_gift_cards", received);
        return Response.json(200, out);
    }

    /** -> {"redeem_code","amount","currency","card_design","sentence","internal","mobile_provided"}. */
    private Response lookUp(Request req) {
        Gift g = byCode(req.pathParams.get("code"));
        if (g == null) return Response.error(404, "GiftNotFound", "No such gift card.");
        if (g.status.equals("redeemed")) return Response.error(400, "GiftRedeemed", "The gift card was redeemed already.");
        JsonObject out = new JsonObject();
        out.addProperty("redeem_code", g.code);
        out.addProperty("amount", g.amount.toPlainString());
        out.addProperty("currency", g.currency);
        out.addProperty("card_design", g.json.has("card_design") ? g.json.get("card_design").getAsString() : "");
        out.addProperty("sentence", g.json.has("gift_sentence") ? g.json.get("gift_sentence").getAsString() : "");
        out.addProperty("internal", g.internal);
        out.addProperty("mobile_provided", g.mobileProvided);
        return Response.ok(out);
    }

    /**
     * redeem_code, password, otp (when a mobile was given), captcha + key -> {"status":"ok"}; into
     * the user's wallet, or with lightning=true {"status":"ok","lnUrl"}. A card is redeemed once.
     */
    private Response redeem(Request req, boolean lightning) {
        if (state.captchaRequired && !state.checkCaptcha(req.param("key"), req.param("captcha"))) {
            return Response.error(400, "InvalidCaptcha", "Invalid captcha.");
        }
        Gift g = byCode(req.param("redeem_code"));
        if (g == null) return Response.error(404, "GiftNotFound", "No such gift card.");
        if (g.status.equals("redeemed")) return Response.error(400, "GiftRedeemed", "The gift card was redeemed already.");
        if (g.password != null && !g.password.isEmpty() && !g.password.equals(req.param("password"))) {
            return Response.error(400, "InvalidPassword", "Wrong password.");
        }
        User sender = state.users.get(g.senderId);
        if (g.mobileProvided && !state.checkOtp(sender, "gift-redeem/" + g.id, req.param("otp"))) {
            return Response.error(400, "InvalidOTP", "Invalid code.");
        }
        if (lightning == g.internal) {
            return Response.error(400, "WrongRedeemType", g.internal ? "Log in to redeem this gift card." : "This gift card is paid out over Lightning.");
        }
        g.status = "redeemed";
        g.json.addProperty("status", g.status);
        JsonObject out = new JsonObject();
        if (lightning) {
            out.addProperty("lnUrl", "lightning:lnurlw" + g.code.toLowerCase(Locale.ROOT) + g.amount.toPlainString());
        } else {
            User u = req.user;
            g.receiverId = u.id;
            u.balances.merge(g.currency, g.amount, BigDecimal::add);
            Ledger.transaction(state, u, g.currency, g.amount, Ledger.OTHER, "gift card");
        }
        out.addProperty("message", "The gift card was redeemed.");
        return Response.ok(out);
    }

    /** redeem_code -> {"status":"ok"}; a new SMS code for redeeming a card with a mobile number. */
    private Response resendOtp(Request req) {
        Gift g = byCode(req.param("redeem_code"));
        if (g == null || !g.status.equals("active")) return Response.error(404, "GiftNotFound", "No such gift card.");
        if (!g.mobileProvided) return Response.error(400, "NoMobile", "No mobile number was given for this gift card.");
        state.newOtp(state.users.get(g.senderId), "gift-redeem/" + g.id);
        return Response.ok();
    }

    private void take(User u, String currency, BigDecimal amount) {
        u.balances.merge(currency, amount.negate(), BigDecimal::add);
        Ledger.transaction(state, u, currency, amount.negate(), Ledger.OTHER, "gift card");
    }

    private Gift byCode(String code) {
        if (code == null || code.isBlank()) return null;
        for (Gift g : gifts.values()) {
            if (code.trim().equalsIgnoreCase(g.code)) return g;
        }
        return null;
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
