// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Deposits: a new deposit address for a coin on one of its networks, a Lightning invoice, a toman
 * deposit through the card gateway (and the gateway page that completes it), and payment ids for
 * toman deposits by bank transfer.
 */
final class DepositRoutes implements Router.Routes {
    static final BigDecimal MIN_SHETAB = new BigDecimal("10000");
    static final BigDecimal MAX_SHETAB = new BigDecimal("250000000");
    /** The exchange's own account that transfers with a payment id go to. */
    static final String DEST_BANK = "054", DEST_ACCOUNT = "1234567890123",
            DEST_OWNER = "Exchange stand-in";
    static final String DEST_IBAN = iban(DEST_BANK + "000000" + DEST_ACCOUNT);

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final String BECH32 = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    /** One toman deposit started through the card gateway. */
    private record ShetabDeposit(long id, int userId, BigDecimal amount, String card, String redirect) {}

    private State state;
    private final Map<Long, ShetabDeposit> shetab = new LinkedHashMap<>();
    private final List<Long> paidShetab = new ArrayList<>();
    /** Payment ids by user id. */
    private final Map<Integer, List<JsonObject>> paymentIds = new HashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/users/wallets/generate-address", true, this::generateAddress);
        r.post("/users/wallets/invoice/generate", true, this::invoice);
        r.post("/users/wallets/deposit/shetab", true, this::shetab);
        r.get("/gateway/shetab/{id}", false, this::gateway);
        r.get("/users/payments/ids-list", true, this::paymentIds);
        r.post("/users/payments/create-id", true, this::createPaymentId);
    }

    /**
     * wallet (id) or currency; network, or addressType=legacy for BTC's legacy address ->
     * {"address","tag"}. The address is stored for the user and listed in the wallet's depositInfo.
     */
    private Response generateAddress(Request req) {
        Currency c = currencyOf(req.user, req.text("wallet"), req.text("currency"));
        if (c == null) return Response.error(400, "InvalidWallet", "No such wallet.");
        boolean legacy = req.text("addressType").equals("legacy");
        String networkName = legacy ? "BTC" : req.text("network");
        Currency.Network network = null;
        for (Currency.Network n : c.networks) {
            if (n.network().equalsIgnoreCase(networkName)) network = n;
        }
        if (network == null || (legacy && !c.code.equals("btc"))) {
            return Response.error(400, "InvalidNetwork", "The network is not available for this currency.");
        }
        String key = c.code + "/" + network.network() + (legacy ? "-LEGACY" : "");
        String address = newAddress(network, legacy);
        req.user.depositAddresses.put(key, address);
        String tag = null;
        if (network.memoRequired()) {
            tag = Long.toString(100_000_000L + RANDOM.nextInt(900_000_000));
            req.user.depositTags.put(key, tag);
        }
        JsonObject out = new JsonObject();
        out.addProperty("address", address);
        out.addProperty("tag", tag);
        return Response.ok(out);
    }

    /** wallet (the btc wallet's id), amount (whole satoshis, above 0) -> {"deposit":{"id","amount","invoice"}}. */
    private Response invoice(Request req) {
        Currency c = currencyOf(req.user, req.text("wallet"), "");
        if (c == null || !c.code.equals("btc")) return Response.error(400, "InvalidWallet", "Lightning deposits are for the BTC wallet.");
        long sats;
        try {
            sats = Long.parseLong(req.text("amount"));
        } catch (NumberFormatException e) {
            sats = 0;
        }
        if (sats <= 0) return Response.error(400, "InvalidAmount", "The amount must be above zero.");
        long id = state.newId();
        JsonObject deposit = new JsonObject();
        deposit.addProperty("id", id);
        deposit.addProperty("amount", sats);
        // BOLT11 amounts are in units of 0.1 satoshi with the "n" (nano-bitcoin) multiplier.
        deposit.addProperty("invoice", "lnbc" + (sats * 10) + "n1p" + id + State.randomHex(24));
        deposit.addProperty("wallet", WalletRoutes.walletId(req.user, c));
        JsonObject out = new JsonObject();
        out.add("deposit", deposit);
        return Response.ok(out);
    }

    /**
     * amount (rial, 10,000 to 250,000,000), selectedCard (id of a confirmed card of the user),
     * nextRedirectUrl -> {"deposit":{"id","amount","next"}}, next being this server's gateway page
     * for the deposit.
     */
    private Response shetab(Request req) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.text("amount"));
        } catch (NumberFormatException e) {
            return Response.error(400, "InvalidAmount", "Invalid amount.");
        }
        if (amount.compareTo(MIN_SHETAB) < 0 || amount.compareTo(MAX_SHETAB) > 0) {
            return Response.error(400, "InvalidAmount", "The amount must be between 10,000 and 250,000,000 rials.");
        }
        JsonObject card = null;
        for (JsonObject c : req.user.bankCards) {
            if (c.get("id").getAsString().equals(req.text("selectedCard")) && c.get("confirmed").getAsBoolean()) card = c;
        }
        if (card == null) return Response.error(400, "InvalidCard", "Choose a confirmed bank card.");
        long id = state.newId();
        String redirect = req.text("nextRedirectUrl");
        shetab.put(id, new ShetabDeposit(id, req.user.id, amount, card.get("realNumber").getAsString(), redirect));
        String host = req.header("Host") == null ? "127.0.0.1" : req.header("Host");
        String next = "http://" + host + "/gateway/shetab/" + id + "?amount=" + State.fmt(amount)
                + "&redirect=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8);
        JsonObject deposit = new JsonObject();
        deposit.addProperty("id", id);
        deposit.addProperty("amount", State.fmt(amount));
        deposit.addProperty("next", next);
        JsonObject out = new JsonObject();
        out.add("deposit", deposit);
        return Response.ok(out);
    }

    /** The card gateway's page: paying credits the amount to the user's rial balance, once. */
    private Response gateway(Request req) {
        ShetabDeposit d;
        try {
            d = shetab.get(Long.parseLong(req.pathParams.get("id")));
        } catch (NumberFormatException e) {
            d = null;
        }
        if (d == null) return Response.error(404, "NotFound", "No such deposit.");
        if (!paidShetab.contains(d.id())) {
            paidShetab.add(d.id());
            state.users.get(d.userId()).balances.merge("rls", d.amount(), BigDecimal::add);
            Ledger.deposit(state, state.users.get(d.userId()), "rls", d.amount(), "shetabDeposit");
        }
        String page = "<html><body><p>Paid " + State.fmt(d.amount()) + " rials from card " + d.card()
                + ".</p><a href=\"" + d.redirect() + "\">Back to the app</a></body></html>";
        return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** -> {"paymentIds":[{"iban","paymentId","destinationIban",...}]} */
    private Response paymentIds(Request req) {
        JsonArray list = new JsonArray();
        paymentIds.getOrDefault(req.user.id, List.of()).forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("paymentIds", list);
        return Response.ok(out);
    }

    /**
     * iban (the full IBAN of a confirmed account of the user) -> {"paymentId":{...}}. An account
     * has one payment id: asking again gives the same one.
     */
    private Response createPaymentId(Request req) {
        String iban = req.text("iban");
        JsonObject account = null;
        for (JsonObject a : req.user.bankAccounts) {
            if (a.get("fullShaba").getAsString().equals(iban) && a.get("confirmed").getAsBoolean()) account = a;
        }
        if (account == null) return Response.error(400, "InvalidIban", "Choose a confirmed bank account.");
        List<JsonObject> own = paymentIds.computeIfAbsent(req.user.id, k -> new ArrayList<>());
        JsonObject payment = null;
        for (JsonObject p : own) {
            if (p.get("iban").getAsString().equals(iban)) payment = p;
        }
        if (payment == null) {
            payment = new JsonObject();
            payment.addProperty("iban", iban);
            payment.addProperty("paymentId", String.format("%04d%08d", req.user.id, state.newId()));
            payment.addProperty("destinationIban", DEST_IBAN);
            payment.addProperty("destinationAccountNumber", DEST_ACCOUNT);
            payment.addProperty("destinationBank", DEST_BANK);
            payment.addProperty("destinationOwnerName", DEST_OWNER);
            own.add(payment);
        }
        JsonObject out = new JsonObject();
        out.add("paymentId", payment);
        return Response.ok(out);
    }

    /** The currency of the user's wallet with this id, else the currency with this code. */
    private Currency currencyOf(User u, String walletId, String code) {
        for (Currency c : state.currencies.values()) {
            if (Integer.toString(WalletRoutes.walletId(u, c)).equals(walletId)) return c;
        }
        return code.isEmpty() ? null : state.currencies.get(State.currencyCode(code));
    }

    /** A fresh address in the form the network's addressRegex accepts. */
    static String newAddress(Currency.Network n, boolean legacy) {
        String regex = n.addressRegex() == null ? "" : n.addressRegex();
        if (legacy) return "1" + random(BASE58, 33);
        if (regex.startsWith("^0x")) return "0x" + State.randomHex(20);
        if (regex.startsWith("^T")) return "T" + random(BASE58, 33);
        if (regex.startsWith("^(bc1")) return "bc1q" + random(BECH32, 38);
        return n.network().toLowerCase() + State.randomHex(16);
    }

    private static String random(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** "IR" and the check digits that make the 22-digit account part a valid IBAN. */
    static String iban(String bban) {
        // "IR00" moved to the end, I = 18, R = 27.
        int check = 98 - new BigInteger(bban + "182700").mod(BigInteger.valueOf(97)).intValue();
        return String.format("IR%02d%s", check, bban);
    }
}
