// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Identity verification: the mobile number and its code, identity (names, national code, birth
 * date), address and landline with its call code, uploaded documents, the selfie and the video
 * liveness submissions, and the national card's serial number. The user's level rises once all
 * steps of a level are verified: level 1 is mobile, identity and the bank card and account; level 2
 * adds address, landline and a verified selfie or video. The app reads level 1 as 44 and level 2 as 46.
 */
final class VerificationRoutes implements Router.Routes {
    /** An uploaded document: who sent it and its kind (tp 1 image, 2 video, 3 face image, 4 gif). */
    private record Upload(int userId, String tp, String filename, int size) {}

    private State state;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** National card serial numbers, by user id. */
    private final Map<Integer, String> serialNumbers = new LinkedHashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        r.post("/users/verify-mobile", true, this::verifyMobile);
        r.post("/users/verify-phone", true, this::verifyPhone);
        r.post("/users/verify", true, this::verify);
        r.post("/users/upload-file", true, this::uploadFile);
        r.get("/users/set-national-serial-number", true, this::serialNumber);
        r.post("/users/verify-auto-kyc", true, this::completeAutoKyc);
    }

    /**
     * The profile-edit fields of verification (AuthExtraRoutes hands over any edit without an
     * email): mobile; firstName, lastName, gender, birthday, nationalCode; province, city, address,
     * postalCode, phone. -> {"status":"ok","profile":{...}}
     */
    static Response profileEdit(Request req) {
        User user = req.user;
        String mobile = req.text("mobile");
        String nationalCode = req.text("nationalCode");
        String address = req.text("address");
        if (!mobile.isEmpty()) {
            if (!mobile.matches("0?9\\d{9}")) return Response.error(400, "InvalidMobile", "Enter a valid mobile number.");
            String normalized = "0" + mobile.substring(mobile.length() - 10);
            if (!normalized.equals(user.mobile)) {
                user.mobile = normalized;
                user.verifications.put("mobile", false);
                user.verifications.put("mobileIdentity", false);
            }
        } else if (!nationalCode.isEmpty()) {
            if (req.text("firstName").isBlank() || req.text("lastName").isBlank()) {
                return Response.error(400, "InvalidName", "First and last name are required.");
            }
            if (!nationalCode.matches("\\d{10}")) return Response.error(400, "InvalidNationalCode", "The national code has 10 digits.");
            if (req.text("birthday").isBlank()) return Response.error(400, "InvalidBirthday", "The birth date is required.");
            user.firstName = req.text("firstName").trim();
            user.lastName = req.text("lastName").trim();
            user.gender = req.text("gender");
            user.birthday = req.text("birthday");
            user.nationalCode = nationalCode;
            // No registry to ask here: the identity stands as sent, and belongs to the mobile's
            // owner once the mobile is verified.
            user.verifications.put("identity", true);
            user.verifications.put("mobileIdentity", user.verifications.get("mobile"));
        } else if (!address.isEmpty()) {
            String postalCode = req.text("postalCode");
            String phone = req.text("phone");
            if (req.text("province").isBlank() || req.text("city").isBlank()) {
                return Response.error(400, "InvalidAddress", "Province and city are required.");
            }
            if (address.trim().length() < 10) return Response.error(400, "InvalidAddress", "The address is too short.");
            if (!postalCode.matches("\\d{10}")) return Response.error(400, "InvalidPostalCode", "The postal code has 10 digits.");
            if (!phone.matches("\\d{11}")) return Response.error(400, "InvalidPhone", "The phone number has 11 digits.");
            user.province = req.text("province");
            user.city = req.text("city");
            user.address = address.trim();
            user.postalCode = postalCode;
            if (!phone.equals(user.phone)) {
                user.phone = phone;
                user.verifications.put("phone", false);
                user.verifications.put("phoneCode", false);
            }
            user.verifications.put("address", false);
        } else {
            return Response.error(400, "InvalidRequest", "Nothing to change.");
        }
        raiseLevel(user);
        JsonObject out = new JsonObject();
        out.add("profile", user.profileJson());
        return Response.ok(out);
    }

    /** Raises the user's level to the highest one whose steps are all verified. */
    static void raiseLevel(User user) {
        Map<String, Boolean> v = user.verifications;
        boolean levelOne = v.get("mobile") && v.get("identity") && v.get("mobileIdentity")
                && v.get("bankCard") && v.get("bankAccount");
        boolean levelTwo = levelOne && v.get("address") && v.get("phoneCode") && (v.get("selfie") || v.get("auto_kyc"));
        if (levelOne && user.level < 44) user.level = 44;
        if (levelTwo && user.level < 46) user.level = 46;
    }

    /** otp (sent by /otp/request type mobile) -> {"status":"ok"}; the mobile is verified. */
    private Response verifyMobile(Request req) {
        User user = req.user;
        if (user.mobile == null) return Response.error(400, "NoMobile", "No mobile number to verify.");
        if (!state.checkOtp(user, "mobile", req.text("otp"))) return Response.error(400, "InvalidOtp", "The code is wrong or expired.");
        user.verifications.put("mobile", true);
        if (user.verifications.get("identity")) user.verifications.put("mobileIdentity", true);
        raiseLevel(user);
        return Response.ok();
    }

    /** otp (the landline's call code, /otp/request type phone) -> the landline and address are verified. */
    private Response verifyPhone(Request req) {
        User user = req.user;
        if (user.phone == null) return Response.error(400, "NoPhone", "No landline to verify.");
        if (!state.checkOtp(user, "phone", req.text("otp"))) return Response.error(400, "InvalidOtp", "The code is wrong or expired.");
        user.verifications.put("phone", true);
        user.verifications.put("phoneCode", true);
        user.pendingVerifications.put("phone", false);
        if (user.address != null) {
            user.verifications.put("address", true);
            user.pendingVerifications.put("address", false);
        }
        raiseLevel(user);
        JsonObject out = new JsonObject();
        out.add("profile", user.profileJson());
        return Response.ok(out);
    }

    /**
     * tp "address" asks for the address to be verified (it is, once the landline's code is
     * confirmed); tp "selfie" (documents: an uploaded image's id) and tp "auto_kyc" (documents:
     * the video, face image and gif ids, comma-separated) submit documents for review.
     */
    private Response verify(Request req) {
        User user = req.user;
        String tp = req.text("tp");
        switch (tp) {
            case "address": {
                if (user.address == null || user.phone == null) {
                    return Response.error(400, "NoAddress", "Send the address and landline first.");
                }
                if (!user.verifications.get("address")) user.pendingVerifications.put("address", true);
                return Response.ok();
            }
            case "selfie": {
                String error = checkDocuments(user, req.text("documents"), "1");
                if (error != null) return Response.error(400, "InvalidDocuments", error);
                user.pendingVerifications.put("selfie", true);
                return Response.ok();
            }
            case "auto_kyc": {
                String error = checkDocuments(user, req.text("documents"), "2", "3", "4");
                if (error != null) return Response.error(400, "InvalidDocuments", error);
                if (!serialNumbers.containsKey(user.id)) {
                    return Response.error(400, "NoSerialNumber", "Send the national card's serial number first.");
                }
                user.pendingVerifications.put("auto_kyc", true);
                return Response.ok();
            }
            default:
                return Response.error(400, "InvalidType", "Unknown verification type.");
        }
    }

    /** null when documents lists, in order, this user's uploads of the given kinds; else why not. */
    private String checkDocuments(User user, String documents, String... kinds) {
        String[] ids = documents.isEmpty() ? new String[0] : documents.split(",");
        if (ids.length != kinds.length) return "Expected " + kinds.length + " document(s).";
        for (int i = 0; i < ids.length; i++) {
            Upload upload = uploads.get(ids[i].trim());
            if (upload == null || upload.userId() != user.id) return "Unknown document " + ids[i].trim() + ".";
            if (!upload.tp().equals(kinds[i])) return "Document " + ids[i].trim() + " is of the wrong kind.";
        }
        return null;
    }

    /** Multipart: file and tp (1 image, 2 video, 3 face image, 4 gif) -> {"file":{"id","tp","name","size"}}. */
    private Response uploadFile(Request req) {
        String tp = req.text("tp");
        if (!tp.matches("[1-4]")) return Response.error(400, "InvalidType", "tp must be 1, 2, 3 or 4.");
        Request.FilePart part = req.files.get("file");
        if (part == null && !req.files.isEmpty()) part = req.files.values().iterator().next();
        if (part == null) return Response.error(400, "NoFile", "No file was sent.");
        uploads.put(part.id(), new Upload(req.user.id, tp, part.filename(), part.size()));
        JsonObject file = new JsonObject();
        file.addProperty("id", part.id());
        file.addProperty("tp", tp);
        file.addProperty("name", part.filename());
        file.addProperty("size", part.size());
        JsonObject out = new JsonObject();
        out.add("file", file);
        return Response.ok(out);
    }

    /** national_serial_number: a digit, a letter and 8 digits -> {"status":"ok","data":{"serial"}}. */
    private Response serialNumber(Request req) {
        String serial = req.text("national_serial_number").trim();
        if (!serial.matches("[0-9][A-Za-z][0-9]{8}")) {
            return Response.error(400, "InvalidSerialNumber", "The serial number is a digit, a letter and 8 digits.");
        }
        serialNumbers.put(req.user.id, serial.toUpperCase(java.util.Locale.ROOT));
        JsonObject data = new JsonObject();
        data.addProperty("serial", serialNumbers.get(req.user.id));
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.ok(out);
    }

    /** Ends the video liveness step once its documents are submitted; they stay pending review. */
    private Response completeAutoKyc(Request req) {
        if (!req.user.pendingVerifications.get("auto_kyc") && !req.user.verifications.get("auto_kyc")) {
            return Response.error(400, "NotSubmitted", "Submit the video verification first.");
        }
        JsonObject out = new JsonObject();
        out.add("profile", req.user.profileJson());
        return Response.ok(out);
    }
}
