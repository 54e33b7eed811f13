// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request: method, normalised path, query, headers and body fields. The body is read
 * as JSON, form-urlencoded or multipart (files are kept as name, size and an id, not content).
 */
public final class Request {
    /** A file part of a multipart body: only its name and size are kept. */
    public record FilePart(String id, String filename, String contentType, int size) {}

    public final String method, path;
    public final Map<String, String> query;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, FilePart> files = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Map<String, String> headers;
    /** The body as JSON when it was JSON, else null. */
    public final JsonElement json;
    /** The session's user, set by the router for routes that need a session. */
    public User user;
    public String token;

    Request(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body, State state) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = normalizePath(rawPath);
        this.query = parseForm(rawQuery);
        this.headers = headers;
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonElement parsed = null;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, boundaryOf(header("Content-Type")), state);
        } else if (!text.isEmpty() && (type.contains("json") || (!type.contains("form") && (text.startsWith("{") || text.startsWith("["))))) {
            try {
                parsed = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new BadRequest("MalformedJson", "Request body is not valid JSON.");
            }
            if (parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (!text.isEmpty()) {
            fields.putAll(parseForm(text));
        }
        this.json = parsed;
    }

    /** "/auth/login/", "auth/login" and "//auth//login" all become "auth/login". */
    public static String normalizePath(String raw) {
        if (raw == null) return "";
        int q = raw.indexOf('?');
        if (q >= 0) raw = raw.substring(0, q);
        StringBuilder out = new StringBuilder();
        for (String seg : raw.split("/")) {
            if (seg.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    /** A body field, else a query parameter, else null. */
    public String param(String name) {
        String v = fields.get(name);
        return v != null ? v : query.get(name);
    }

    /** Like param, but trimmed and never null. */
    public String text(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String boundaryOf(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new BadRequest("MalformedMultipart", "Multipart body without boundary.");
    }

    /** Splits on the boundary; ISO-8859-1 keeps one char per byte, so sizes stay exact. */
    private void parseMultipart(byte[] body, String boundary, State state) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = all.split("(\r\n)?--" + java.util.regex.Pattern.quote(boundary));
        for (String part : parts) {
            if (part.startsWith("--") || part.isBlank()) continue;
            if (part.startsWith("\r\n")) part = part.substring(2);
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            String name = null, filename = null, ctype = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name == null) name = "file" + files.size();
            if (filename != null) {
                String id = state.newFileId();
                files.put(name, new FilePart(id, new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), ctype, content.length()));
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String line, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    /** Thrown by handlers or parsing to answer 400 with the given code. */
    public static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;
        public final int status;

        public BadRequest(String code, String message) { this(400, code, message); }

        public BadRequest(int status, String code, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }
}
