// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account security: password change, 2FA on and off (RFC 6238 codes checked against the secret
 * this server issued), the anti-phishing code, one-time codes by email or SMS, and the login
 * history.
 */
final class SecurityRoutes implements Router.Routes {
    /** A 2FA setup waiting for its first code: the device id and secret sent by /users/tfa/request. */
    private record PendingTfa(long device, String secret) {}

    /** The usage the 2FA setup's confirmation code is issued under. */
    static final String TFA_USAGE = "tfa_enable";
    static final String ANTI_PHISHING_USAGE = "anti_phishing_code";

    private State state;
    private final Map<Integer, PendingTfa> pendingTfa = new HashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/auth/user/change-password", true, this::changePassword);
        r.post("/users/tfa/request", true, this::tfaRequest);
        r.post("/users/tfa/confirm", true, this::tfaConfirm);
        r.post("/users/tfa/disable", true, this::tfaDisable);
        r.get("/security/anti-phishing", true, this::antiPhishing);
        r.post("/security/anti-phishing", true, this::setAntiPhishing);
        r.post("/otp/request", true, this::otpRequest);
        r.get("/users/login-attempts", true, this::loginAttempts);
    }

    /** currentPassword, newPassword, newPasswordConfirm; the same password rules as registration. */
    private Response changePassword(Request req) {
        String current = req.param("currentPassword");
        String next = req.param("newPassword");
        String confirm = req.param("newPasswordConfirm");
        if (current == null || next == null || confirm == null || current.isEmpty() || next.isEmpty()) {
            return Response.error(400, "InvalidRequest", "currentPassword, newPassword and newPasswordConfirm are required.");
        }
        if (!req.user.checkPassword(current)) return Response.error(400, "InvalidPassword", "The current password is wrong.");
        if (!next.equals(confirm)) return Response.error(400, "InvalidPasswordConfirm", "The two password fields didn't match.");
        if (next.length() < 8 || next.chars().allMatch(Character::isDigit)) {
            return Response.error(400, "UnacceptablePassword", "Password must be at least 8 characters and not all digits.");
        }
        req.user.setPassword(next);
        return Response.ok();
    }

    /**
     * Starts the setup: a new secret and device id, sent as an otpauth URL, and a confirmation
     * code sent to the user (usage tfa_enable) that /users/tfa/confirm asks for next to the
     * authenticator's code.
     */
    private Response tfaRequest(Request req) {
        User user = req.user;
        if (user.tfaSecret != null) return Response.error(400, "TfaAlreadyEnabled", "Two-step authentication is already on.");
        PendingTfa setup = new PendingTfa(state.newId(), Totp.newSecret());
        pendingTfa.put(user.id, setup);
        state.newOtp(user, TFA_USAGE);
        JsonObject device = new JsonObject();
        device.addProperty("id", setup.device());
        device.addProperty("configUrl", "otpauth://totp/Exchange:" + user.username + "?secret=" + setup.secret()
                + "&algorithm=SHA1&digits=6&period=30&issuer=Exchange");
        JsonObject out = new JsonObject();
        out.add("device", device);
        return Response.ok(out);
    }

    /** device, otp (the authenticator's code), enable, code (the confirmation code). */
    private Response tfaConfirm(Request req) {
        User user = req.user;
        PendingTfa setup = pendingTfa.get(user.id);
        if (setup == null || !String.valueOf(setup.device()).equals(req.text("device"))) {
            return Response.error(400, "InvalidDevice", "No two-step setup was started for this device.");
        }
        if (!Totp.verify(setup.secret(), req.text("otp"), System.currentTimeMillis())) {
            return Response.error(400, "InvalidOTP", "Invalid OTP");
        }
        if (!state.checkOtp(user, TFA_USAGE, req.text("code"))) {
            return Response.error(400, "InvalidConfirmCode", "Invalid confirmation code");
        }
        user.tfaSecret = setup.secret();
        pendingTfa.remove(user.id);
        return Response.ok();
    }

    /** otp: the current code of the user's authenticator. */
    private Response tfaDisable(Request req) {
        User user = req.user;
        if (user.tfaSecret == null) return Response.error(400, "TfaNotEnabled", "Two-step authentication is off.");
        if (!Totp.verify(user.tfaSecret, req.text("otp"), System.currentTimeMillis())) {
            return Response.error(400, "InvalidOTP", "Invalid OTP");
        }
        user.tfaSecret = null;
        return Response.ok();
    }

    /** -> {"anti_phishing_code": code}, or 404 NotFound while none is set. */
    private Response antiPhishing(Request req) {
        if (req.user.antiPhishingCode == null) return Response.error(404, "NotFound", "No anti-phishing code is set.");
        JsonObject out = new JsonObject();
        out.addProperty("anti_phishing_code", req.user.antiPhishingCode);
        return Response.ok(out);
    }

    /** otp (sent by /otp/request with usage anti_phishing_code), code of at least 8 characters. */
    private Response setAntiPhishing(Request req) {
        String code = req.text("code");
        if (code.length() < 8) return Response.error(400, "InvalidCode", "The anti-phishing code needs at least 8 characters.");
        if (!state.checkOtp(req.user, ANTI_PHISHING_USAGE, req.text("otp"))) {
            return Response.error(400, "InvalidOTP", "Invalid OTP");
        }
        req.user.antiPhishingCode = code;
        JsonObject out = new JsonObject();
        out.addProperty("anti_phishing_code", code);
        return Response.ok(out);
    }

    /**
     * type (email, mobile or phone) and usage (defaults to type): issues a code for that usage,
     * "sent" to the user's address of that type, which must exist.
     */
    private Response otpRequest(Request req) {
        User user = req.user;
        String type = req.text("type");
        if (type.isEmpty()) type = req.text("usage").startsWith("email") ? "email" : "mobile";
        String to = type.equals("email") ? user.email : type.equals("phone") ? user.phone : user.mobile;
        if (to == null || to.isEmpty()) return Response.error(400, "NoAddress", "The user has no " + type + " to send the code to.");
        String usage = req.text("usage");
        state.newOtp(user, usage.isEmpty() ? type : usage);
        return Response.ok();
    }

    /** The user's sign-ins (the sessions this server issued), newest first. */
    private Response loginAttempts(Request req) {
        List<State.Session> mine = new ArrayList<>();
        for (State.Session s : state.sessions.values()) {
            if (s.userId() == req.user.id) mine.add(s);
        }
        mine.sort(Comparator.comparingLong(State.Session::createdAt).reversed());
        JsonArray attempts = new JsonArray();
        for (State.Session s : mine) {
            JsonObject a = new JsonObject();
            a.addProperty("createdAt", Instant.ofEpochMilli(s.createdAt()).toString());
            a.addProperty("device", s.device());
            a.addProperty("status", "successful");
            attempts.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("attempts", attempts);
        return Response.ok(out);
    }
}
