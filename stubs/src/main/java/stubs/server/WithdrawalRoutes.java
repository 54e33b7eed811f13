// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Withdrawals: crypto to an address on one of the coin's networks, a Lightning invoice (decoded
 * first), toman to one of the user's confirmed bank accounts; cancelling a pending one, the older
 * SMS confirmation step and the status of one withdrawal. A user with 2FA on must send the
 * current code in X-TOTP. The amount is blocked in the wallet until the withdrawal is cancelled,
 * or leaves the balance once confirmed. Withdrawals are kept in User.withdrawals, where the
 * history lists read them.
 */
final class WithdrawalRoutes implements Router.Routes {
    /** The exchange's toman withdrawal limits, in rials, and the cap of its 1% fee. */
    static final BigDecimal RIAL_MIN = new BigDecimal("150000");
    static final BigDecimal RIAL_MAX = new BigDecimal("5000000000");
    static final BigDecimal RIAL_FEE_CAP = new BigDecimal("40000");
    /** Amounts up to this many rials pay no fee. */
    static final BigDecimal RIAL_FREE_UP_TO = new BigDecimal("10000");

    /** "ln" + "bc" or "tb" + amount + multiplier (m, u, n, p) + "1" + data. */
    private static final Pattern INVOICE = Pattern.compile("^ln(bc|tb)(\\d+)([munp])1[0-9a-z]+$");

    /** One withdrawal: who made it, from which currency, and what the app reads of it. */
    private static final class Withdrawal {
        final long id;
        final int userId;
        final String currency;
        final BigDecimal amount;
        final JsonObject json = new JsonObject();

        Withdrawal(long id, int userId, String currency, BigDecimal amount) {
            this.id = id;
            this.userId = userId;
            this.currency = currency;
            this.amount = amount;
        }

        String status() {
            return json.get("status").getAsString();
        }

        void setStatus(String status) {
            json.addProperty("status", status);
            json.addProperty("is_cancelable", status.equals("New"));
        }
    }

    private State state;
    private final Map<Long, Withdrawal> withdrawals = new LinkedHashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/users/wallets/withdraw", true, this::withdraw);
        r.post("/users/wallets/withdraw-cancel", true, this::cancel);
        r.post("/users/wallets/invoice/decode", true, this::decode);
        r.post("/users/wallets/withdraw-confirm", true, this::confirm);
        r.get("/withdraws/{id}", true, this::status);
    }

    /**
     * wallet (id), amount, address, tag, network, noTag; or wallet and invoice for Lightning; for
     * the rial wallet address is the id of a confirmed bank account. -> {"withdraw":{...}}
     */
    private Response withdraw(Request req) {
        User u = req.user;
        Currency c = currencyOf(u, req.text("wallet"));
        if (c == null) return Response.error(400, "InvalidWallet", "No such wallet.");
        try {
            AuthRoutes.requireTotp(u, req);
        } catch (Request.BadRequest e) {
            // The withdrawal screens open the 2FA sheet on this message, whether the code was
            // missing or wrong.
            return Response.error(400, e.code, "msgInvalid2FA");
        }
        String invoice = req.text("invoice");
        BigDecimal amount, fee;
        String address = null, network = null, tag = null;
        if (c.code.equals("rls")) {
            amount = number(req.text("amount"));
            if (amount == null) return Response.error(400, "InvalidAmount", "Invalid amount.");
            if (amount.compareTo(RIAL_MIN) < 0 || amount.compareTo(RIAL_MAX) > 0) {
                return Response.error(400, "InvalidAmount", "The amount must be between "
                        + State.fmt(RIAL_MIN) + " and " + State.fmt(RIAL_MAX) + " rials.");
            }
            JsonObject account = null;
            for (JsonObject a : u.bankAccounts) {
                if (a.get("id").getAsString().equals(req.text("address")) && a.get("confirmed").getAsBoolean()) account = a;
            }
            if (account == null) return Response.error(400, "InvalidBankAccount", "Choose a confirmed bank account.");
            address = account.get("id").getAsString();
            fee = rialFee(amount);
        } else if (!invoice.isEmpty()) {
            Currency.Network n = network(c, "BTCLN");
            BigDecimal invoiceAmount = invoiceAmount(invoice);
            if (n == null || invoiceAmount == null) return Response.error(400, "InvalidInvoice", "Invalid Lightning invoice.");
            amount = invoiceAmount;
            fee = n.withdrawFee();
            network = n.network();
        } else {
            Currency.Network n = network(c, req.text("network"));
            if (n == null) return Response.error(400, "InvalidNetwork", "The network is not available for this currency.");
            address = req.text("address");
            if (address.isEmpty() || (n.addressRegex() != null && !address.matches(n.addressRegex()))) {
                return Response.error(400, "InvalidAddress", "Invalid address.");
            }
            tag = req.text("tag");
            if (n.memoRequired() && tag.isEmpty() && !req.text("noTag").equals("true")) {
                return Response.error(400, "TagRequired", "A tag is required for this network.");
            }
            amount = number(req.text("amount"));
            if (amount == null || amount.signum() <= 0) return Response.error(400, "InvalidAmount", "Invalid amount.");
            if (amount.compareTo(n.withdrawMin()) < 0) {
                return Response.error(400, "AmountTooLow", "The amount must be at least " + State.fmt(n.withdrawMin()) + ".");
            }
            fee = n.withdrawFee();
            network = n.network();
        }
        BigDecimal active = u.balance(c.code).subtract(u.blocked(c.code));
        if (amount.compareTo(active) > 0) return Response.error(400, "InsufficientBalance", "Insufficient balance.");

        u.blocked.merge(c.code, amount, BigDecimal::add);
        Withdrawal w = new Withdrawal(state.newId(), u.id, c.code, amount);
        w.json.addProperty("id", w.id);
        w.json.addProperty("amount", amount);
        w.json.addProperty("fee", fee);
        w.json.addProperty("wallet_id", WalletRoutes.walletId(u, c));
        w.json.addProperty("currency", c.code);
        w.json.addProperty("address", address);
        w.json.addProperty("tag", tag);
        w.json.addProperty("network", network);
        w.json.addProperty("invoice", invoice.isEmpty() ? null : invoice);
        w.json.addProperty("createdAt", Instant.now().toString());
        w.json.addProperty("blockchain_url", (String) null);
        w.setStatus("New");
        withdrawals.put(w.id, w);
        u.withdrawals.add(w.json);
        // The code of the older confirmation step (withdraw-confirm), as if sent by SMS.
        state.newOtp(u, "withdraw/" + w.id);
        return answer(w);
    }

    /** withdraw (id) of the user's pending withdrawal -> {"withdraw":{...}}; the amount is unblocked. */
    private Response cancel(Request req) {
        Withdrawal w = own(req.user, req.text("withdraw"));
        if (w == null) return Response.error(404, "NotFound", "No such withdrawal.");
        if (!w.status().equals("New")) return Response.error(400, "NotCancelable", "The withdrawal can no longer be cancelled.");
        req.user.blocked.merge(w.currency, w.amount.negate(), BigDecimal::add);
        w.setStatus("Canceled");
        return answer(w);
    }

    /** The emergency cancel: every pending withdrawal of the user is cancelled and unblocked; returns how many. */
    static int cancelPending(User u) {
        int canceled = 0;
        for (JsonObject w : u.withdrawals) {
            if (!w.get("status").getAsString().equals("New")) continue;
            u.blocked.merge(w.get("currency").getAsString(), w.get("amount").getAsBigDecimal().negate(), BigDecimal::add);
            w.addProperty("status", "Canceled");
            w.addProperty("is_cancelable", false);
            canceled++;
        }
        return canceled;
    }

    /** wallet (the btc wallet's id), invoice -> {"amount","fee"} in BTC. */
    private Response decode(Request req) {
        Currency c = currencyOf(req.user, req.text("wallet"));
        Currency.Network n = c == null ? null : network(c, "BTCLN");
        BigDecimal amount = invoiceAmount(req.text("invoice"));
        if (n == null || amount == null) return Response.error(400, "InvalidInvoice", "Invalid Lightning invoice.");
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount);
        out.addProperty("fee", n.withdrawFee());
        return Response.ok(out);
    }

    /**
     * otp (the code sent for the withdrawal), withdraw (id) -> {"withdraw":{...}} now Verified; the
     * amount leaves the balance.
     */
    private Response confirm(Request req) {
        Withdrawal w = own(req.user, req.text("withdraw"));
        if (w == null) return Response.error(404, "NotFound", "No such withdrawal.");
        if (!w.status().equals("New")) return Response.error(400, "NotPending", "The withdrawal is not waiting for confirmation.");
        if (!state.checkOtp(req.user, "withdraw/" + w.id, req.text("otp"))) {
            return Response.error(400, "InvalidOTP", "Invalid code.");
        }
        w.setStatus("Verified");
        User u = req.user;
        u.blocked.merge(w.currency, w.amount.negate(), BigDecimal::add);
        u.balances.merge(w.currency, w.amount.negate(), BigDecimal::add);
        Ledger.transaction(state, u, w.currency, w.amount.negate(), Ledger.WITHDRAWAL, "withdrawal");
        return answer(w);
    }

    /** -> {"withdraw":{...}} for one of the user's withdrawals. */
    private Response status(Request req) {
        Withdrawal w = own(req.user, req.pathParams.get("id"));
        if (w == null) return Response.error(404, "NotFound", "No such withdrawal.");
        return answer(w);
    }

    private static Response answer(Withdrawal w) {
        JsonObject out = new JsonObject();
        out.add("withdraw", w.json.deepCopy());
        return Response.ok(out);
    }

    /** 1% of the amount, at most RIAL_FEE_CAP; nothing up to RIAL_FREE_UP_TO. */
    static BigDecimal rialFee(BigDecimal amount) {
        if (amount.compareTo(RIAL_FREE_UP_TO) <= 0) return BigDecimal.ZERO;
        return amount.movePointLeft(2).min(RIAL_FEE_CAP);
    }

    /** The amount of a BOLT11 invoice in BTC, or null when it is not one or carries no amount. */
    static BigDecimal invoiceAmount(String invoice) {
        Matcher m = INVOICE.matcher(invoice == null ? "" : invoice.trim());
        if (!m.matches()) return null;
        int shift = switch (m.group(3)) {
            case "m" -> 3;
            case "u" -> 6;
            case "n" -> 9;
            default -> 12;
        };
        BigDecimal btc = new BigDecimal(m.group(2)).movePointLeft(shift);
        // Below one satoshi nothing can be paid.
        btc = btc.setScale(8, RoundingMode.DOWN);
        return btc.signum() > 0 ? btc.stripTrailingZeros() : null;
    }

    private Withdrawal own(User u, String id) {
        try {
            Withdrawal w = withdrawals.get(Long.parseLong(id));
            return w != null && w.userId == u.id ? w : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Currency.Network network(Currency c, String name) {
        for (Currency.Network n : c.networks) {
            if (n.network().equalsIgnoreCase(name)) return n;
        }
        return null;
    }

    private Currency currencyOf(User u, String walletId) {
        for (Currency c : state.currencies.values()) {
            if (Integer.toString(WalletRoutes.walletId(u, c)).equals(walletId)) return c;
        }
        return null;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
