// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Sign-in extras: Google login, the public (pre-registration) SMS code and registration by mobile,
 * forgot password with a code, and adding and verifying an email.
 */
final class AuthExtraRoutes implements Router.Routes {
    static final String MOBILE_TAKEN = "A user is already registered with this mobile number.";

    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/auth/google/", false, this::google);
        r.post("/otp/request-public", false, this::otpPublic);
        r.post("/auth/forget-password/", false, this::forgetPassword);
        r.post("/auth/forget-password-commit/", false, this::forgetPasswordCommit);
        r.post("/users/profile-edit", true, this::profileEdit);
        r.post("/users/verify-email", true, this::verifyEmail);
    }

    /** Key of a code sent to an address that has no user yet (a welcome SMS). */
    private static String publicOtpKey(String mobile, String usage) {
        return "mobile:" + mobile + "/" + usage;
    }

    private boolean captchaPasses(Request req) {
        return !state.captchaRequired || state.checkCaptcha(req.param("key"), req.param("captcha"));
    }

    /** null when the passwords are acceptable (same rules as registration), else the error. */
    private static Response checkPasswords(String p1, String p2) {
        if (p1 == null || p1.isEmpty()) return Response.error(400, "InvalidRequest", "password1 is required.");
        if (!p1.equals(p2)) return Response.error(400, "InvalidPasswordConfirm", "The two password fields didn't match.");
        if (p1.length() < 8 || p1.chars().allMatch(Character::isDigit)) {
            return Response.error(400, "UnacceptablePassword", "Password must be at least 8 characters and not all digits.");
        }
        return null;
    }

    /**
     * token (the Google sign-in account's ID token; here it names the account's email) and device;
     * X-TOTP when the user has 2FA -> {"status":"ok","key","device"}.
     */
    private Response google(Request req) {
        String token = req.text("token");
        User user = token.contains("@") ? state.findUser(token) : null;
        if (user == null) return Response.error(400, "InvalidGoogleToken", "No account for this Google sign-in.");
        AuthRoutes.requireTotp(user, req);
        String device = req.text("device");
        if (device.isEmpty()) device = State.randomHex(8);
        JsonObject out = new JsonObject();
        out.addProperty("key", state.newSession(user, device));
        out.addProperty("device", device);
        return Response.ok(out);
    }

    /** usage (welcome_sms), mobile: sends a 6-digit code to a number no user has yet. */
    private Response otpPublic(Request req) {
        String mobile = req.text("mobile");
        String usage = req.text("usage");
        if (!mobile.matches("0?9\\d{9}")) return Response.error(400, "InvalidMobile", "Enter a valid mobile number.");
        if (state.findUser(mobile) != null) return Response.error(400, "DuplicateMobile", MOBILE_TAKEN);
        String code = String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000));
        state.otps.put(publicOtpKey(mobile, usage.isEmpty() ? "welcome_sms" : usage), code);
        state.lastOtpCode = code;
        return Response.ok();
    }

    /**
     * Registration by mobile (called by /auth/registration/ when an otp is sent): mobile, otp (the
     * welcome SMS code), password1/2, referrerCode -> the session key, as email registration.
     */
    static Response registerByMobile(State state, Request req) {
        String mobile = req.text("mobile");
        String expected = state.otps.get(publicOtpKey(mobile, "welcome_sms"));
        if (expected == null || !expected.equals(req.text("otp"))) {
            return Response.error(400, "InvalidOTP", "The verification code is not valid.");
        }
        if (state.findUser(mobile) != null) return Response.error(400, "DuplicateMobile", MOBILE_TAKEN);
        Response bad = checkPasswords(req.param("password1"), req.param("password2"));
        if (bad != null) return bad;
        String referrer = req.text("referrerCode");
        if (!referrer.isEmpty() && state.users.values().stream().noneMatch(u -> u.referralCode.equals(referrer))) {
            return Response.error(400, "InvalidReferrerCode", "Referrer code not found.");
        }
        state.otps.remove(publicOtpKey(mobile, "welcome_sms"));
        User user = state.registerUser(mobile, null, req.param("password1"));
        user.mobile = mobile;
        user.verifications.put("mobile", true);
        if (!referrer.isEmpty()) user.referrerCode = referrer;
        String device = req.text("device");
        JsonObject out = new JsonObject();
        out.addProperty("key", state.newSession(user, device.isEmpty() ? State.randomHex(8) : device));
        return Response.ok(out);
    }

    /** captcha + key, email or mobile: sends the user a reset code (by SMS, or in the email's link). */
    private Response forgetPassword(Request req) {
        if (!captchaPasses(req)) return Response.error(400, "InvalidCaptcha", AuthRoutes.CAPTCHA_FAILED_FA);
        String login = req.text("mobile");
        if (login.isEmpty()) login = req.text("email");
        User user = state.findUser(login);
        if (user == null) return Response.error(400, "UserNotFound", "No user with this mobile number or email.");
        state.newOtp(user, "forget_password");
        return Response.ok();
    }

    /** captcha + key, mobile (or email), token (the code sent), password1/2: sets the new password. */
    private Response forgetPasswordCommit(Request req) {
        if (!captchaPasses(req)) return Response.error(400, "InvalidCaptcha", AuthRoutes.CAPTCHA_FAILED_FA);
        String login = req.text("mobile");
        if (login.isEmpty()) login = req.text("email");
        User user = state.findUser(login);
        if (user == null) return Response.error(400, "UserNotFound", "No user with this mobile number or email.");
        Response bad = checkPasswords(req.param("password1"), req.param("password2"));
        if (bad != null) return bad;
        if (!state.checkOtp(user, "forget_password", req.text("token"))) {
            return Response.error(400, "InvalidOTP", "The verification code is not valid.");
        }
        user.setPassword(req.param("password1"));
        return Response.ok();
    }

    /** email: sets the user's (unverified) email and sends it the email-verification code. */
    private Response profileEdit(Request req) {
        if (req.param("email") == null) return VerificationRoutes.profileEdit(req);
        User user = req.user;
        String email = req.text("email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Response.error(400, "InvalidEmail", "Enter a valid email address.");
        User other = state.findUser(email);
        if (other != null && other != user) return Response.error(400, "DuplicateEmail", "A user is already registered with this email.");
        user.email = email;
        user.verifications.put("email", false);
        state.newOtp(user, "email-verification");
        return Response.ok();
    }

    /** otp (the code from /otp/request usage email-verification) -> {"status":"ok","profile":{...}}. */
    private Response verifyEmail(Request req) {
        User user = req.user;
        if (!state.checkOtp(user, "email-verification", req.text("otp"))) {
            return Response.error(400, "InvalidOTP", "The verification code is not valid.");
        }
        user.verifications.put("email", true);
        JsonObject out = new JsonObject();
        out.add("profile", user.profileJson());
        return Response.ok(out);
    }
}
