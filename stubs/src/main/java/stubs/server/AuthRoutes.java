// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

/** Registration, login (captcha, password, TOTP) and the in-app captcha. */
final class AuthRoutes implements Router.Routes {
    /** The text the app's register screen compares against to show "invalid captcha". */
    static final String CAPTCHA_FAILED_FA = "\u06a9\u067e\u0686\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647";

    private State state;

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/auth/login/", false, this::login);
        r.post("/auth/registration/", false, this::registration);
        r.post("/captcha/select", false, this::captchaTypes);
        r.get("/captcha/get-captcha-key", false, this::captchaKey);
        r.get("/captcha/image/{key}", false, this::captchaImage);
    }

    /** True when captcha is off, or when the in-app captcha key and code in the request match. */
    boolean captchaPasses(Request req) {
        return !state.captchaRequired || state.checkCaptcha(req.param("key"), req.param("captcha"));
    }

    /**
     * Checks the X-TOTP header for a user with 2FA on: missing, empty or "0" is MissingOTP, a
     * wrong code InvalidOTP. Users without 2FA pass whatever is sent. Shared with other areas
     * (e.g. withdrawals) through this static method.
     */
    static void requireTotp(User user, Request req) {
        if (user.tfaSecret == null) return;
        String otp = req.header("X-TOTP");
        if (otp == null || otp.isBlank() || otp.trim().equals("0")) {
            throw new Request.BadRequest("MissingOTP", "MissingOTP");
        }
        if (!Totp.verify(user.tfaSecret, otp, System.currentTimeMillis())) {
            throw new Request.BadRequest("InvalidOTP", "InvalidOTP");
        }
    }

    /**
     * username (or email) + password, captcha + key, device; X-TOTP header when 2FA is on.
     * Errors carry the code as "message" too, since the login screen switches on message; a wrong
     * password answers 403 with an empty message, which the app shows as invalid credentials.
     */
    private Response login(Request req) {
        String login = req.text("username");
        if (login.isEmpty()) login = req.text("email");
        String password = req.param("password");
        if (login.isEmpty() || password == null || password.isEmpty()) {
            return Response.error(400, "InvalidRequest", "username and password are required.");
        }
        if (!captchaPasses(req)) return Response.error(400, "InvalidCaptcha", "InvalidCaptcha");
        User user = state.findUser(login);
        if (user == null || !user.checkPassword(password)) {
            return Response.error(403, "InvalidCredentials", "");
        }
        requireTotp(user, req);
        String device = req.text("device");
        if (device.isEmpty()) device = State.randomHex(8);
        JsonObject out = new JsonObject();
        out.addProperty("key", state.newSession(user, device));
        out.addProperty("device", device);
        return Response.ok(out);
    }

    /** username, email, password1, password2, captcha + key, referrerCode; answers the session key (with otp: by mobile). */
    private Response registration(Request req) {
        if (!captchaPasses(req)) return Response.error(400, "InvalidCaptcha", CAPTCHA_FAILED_FA);
        if (!req.text("otp").isEmpty()) return AuthExtraRoutes.registerByMobile(state, req);
        String email = req.text("email").toLowerCase(java.util.Locale.ROOT);
        String username = req.text("username");
        if (username.isEmpty()) username = email;
        if (email.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Response.error(400, "InvalidEmail", "Enter a valid email address.");
        }
        String p1 = req.param("password1") != null ? req.param("password1") : req.text("password");
        String p2 = req.param("password2") != null ? req.param("password2") : p1;
        if (!p1.equals(p2)) return Response.error(400, "InvalidPasswordConfirm", "The two password fields didn't match.");
        if (p1.length() < 8 || p1.chars().allMatch(Character::isDigit)) {
            return Response.error(400, "UnacceptablePassword", "Password must be at least 8 characters and not all digits.");
        }
        String referrer = req.text("referrerCode");
        if (!referrer.isEmpty() && state.users.values().stream().noneMatch(u -> u.referralCode.equals(referrer))) {
            return Response.error(400, "InvalidReferrerCode", "Referrer code not found.");
        }
        User user = state.registerUser(username, email, p1);
        if (!referrer.isEmpty()) user.referrerCode = referrer;
        String device = req.text("device");
        JsonObject out = new JsonObject();
        out.addProperty("key", state.newSession(user, device.isEmpty() ? State.randomHex(8) : device));
        return Response.ok(out);
    }

    /** device (form field) -> {"acceptableTypes":[...]}: the captcha kinds this server checks. */
    private Response captchaTypes(Request req) {
        JsonObject out = new JsonObject();
        out.add("acceptableTypes", OptionsRoutes.strings(state.captchaTypes));
        return Response.ok(out);
    }

    /** -> {"captcha":{"key":k,"image_url":"/captcha/image/k/"}}; the image shows the 5-character code. */
    private Response captchaKey(Request req) {
        String key = state.newCaptcha();
        JsonObject captcha = new JsonObject();
        captcha.addProperty("key", key);
        captcha.addProperty("image_url", "/captcha/image/" + key + "/");
        JsonObject out = new JsonObject();
        out.add("captcha", captcha);
        return Response.ok(out);
    }

    /** PNG showing the key's code (headless AWT), for the app's captcha dialog. */
    private Response captchaImage(Request req) throws IOException {
        String code = state.captchas.get(req.pathParams.get("key"));
        if (code == null) return Response.error(404, "NotFound", "Unknown captcha key.");
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random rnd = new Random(code.hashCode());
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 150, 50);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 30 + rnd.nextInt(8));
            g.drawLine(rnd.nextInt(150), rnd.nextInt(50), rnd.nextInt(150), rnd.nextInt(50));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new Response(200, "image/png", png.toByteArray());
    }
}
