// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * A small in-memory replacement of the exchange's HTTP API on 127.0.0.1. Routes live in one
 * class per area (Router.Routes); add a new area by writing such a class and listing it in AREAS.
 * Every answer is computed from the requests received and the stored State.
 */
public final class StubServer {
    /** The route groups, one per area. */
    private static final List<Supplier<Router.Routes>> AREAS = List.of(
            AuthRoutes::new, OptionsRoutes::new, UserRoutes::new, MarketRoutes::new, WalletRoutes::new,
            SecurityRoutes::new, ProfileRoutes::new, DepositRoutes::new, TradeRoutes::new,
            GiftRoutes::new, WithdrawalRoutes::new, MarketDetailRoutes::new, FundsRoutes::new, ExchangeRoutes::new,
            SupportRoutes::new,
            AuthExtraRoutes::new,
            VerificationRoutes::new);

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;

    private StubServer(HttpServer http, ExecutorService pool, State state) {
        this.http = http; this.pool = pool; this.state = state;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the seeded markets and no users. */
    public static StubServer start(int port) {
        State state = State.seeded();
        Router router = new Router(state);
        // A fresh instance per server, so two servers never share handler fields.
        AREAS.forEach(area -> area.get().register(router, state));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.createContext("/", router);
            http.setExecutor(pool);
            http.start();
            return new StubServer(http, pool, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The server's data and settings (users, markets, captcha policy, versions...), for test set-up. */
    public State state() { return state; }

    /** Registers a user the way /auth/registration/ does (without captcha); returns its id. */
    public int registerUser(String username, String email, String password) {
        synchronized (state) {
            return state.registerUser(username, email, password).id;
        }
    }

    /** Adds amount (may be negative) to the user's balance; currency "IRT" or "rls" is the rial. */
    public void credit(String username, String currency, String amount) {
        synchronized (state) {
            User u = user(username);
            String code = State.currencyCode(currency);
            if (!state.currencies.containsKey(code)) throw new IllegalArgumentException("Unknown currency " + currency);
            u.balances.merge(code, new BigDecimal(amount), BigDecimal::add);
            Ledger.credit(state, u, code, new BigDecimal(amount));
        }
    }

    /** Turns 2FA on for the user and returns the base32 secret. */
    public String enableTfa(String username) {
        synchronized (state) {
            User u = user(username);
            u.tfaSecret = Totp.newSecret();
            return u.tfaSecret;
        }
    }

    /** The current 6-digit TOTP code for a base32 secret. */
    public static String totp(String secret) { return Totp.code(secret, System.currentTimeMillis()); }

    /** The one-time code sent last by SMS or email (/otp/request and the like; null before any). */
    public String lastOtpCode() { return state.lastOtpCode; }

    /** The code of the captcha issued last by /captcha/get-captcha-key (null before any). */
    public String lastCaptchaCode() { return state.lastCaptchaCode; }

    /** Turns the captcha check of login and registration on (default) or off. */
    public void setCaptchaRequired(boolean required) {
        synchronized (state) {
            state.captchaRequired = required;
        }
    }

    private User user(String username) {
        User u = state.findUser(username);
        if (u == null) throw new IllegalArgumentException("No user " + username);
        return u;
    }

    /** Args: [port (default 8089)] [--no-captcha]. Prints the base URL and runs until killed. */
    public static void main(String[] args) {
        int port = 8089;
        boolean captcha = true;
        for (String a : args) {
            if (a.equals("--no-captcha")) captcha = false;
            else port = Integer.parseInt(a);
        }
        StubServer server = start(port);
        server.setCaptchaRequired(captcha);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
