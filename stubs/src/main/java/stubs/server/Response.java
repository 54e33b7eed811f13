// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** An answer: HTTP status, content type and bytes. JSON answers are built with ok() and error(). */
public final class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(int status, JsonObject body) {
        return new Response(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with "status":"ok" put first, then the given fields. */
    public static Response ok(JsonObject fields) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        if (fields != null) fields.entrySet().forEach(e -> { if (!e.getKey().equals("status")) out.add(e.getKey(), e.getValue()); });
        return json(200, out);
    }

    public static Response ok() {
        return ok(null);
    }

    /** {"status":"failed","code":code,"message":message}, the shape the app reads errors from. */
    public static Response error(int status, String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "failed");
        out.addProperty("code", code);
        out.addProperty("message", message);
        return json(status, out);
    }
}
