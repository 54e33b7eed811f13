// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Route registry and dispatcher. Paths are matched on the path alone (any Host, absolute request
 * URIs included), with leading and trailing slashes ignored; "{name}" segments capture a value.
 * Routes registered with auth=true get the session's user in Request.user or a 401.
 * Handlers run one at a time under the State lock, so they may read and change State freely.
 */
public final class Router implements HttpHandler {
    /** Computes an answer from the request and the stored state. */
    @FunctionalInterface
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    /** A group of routes for one area; each area registers its own routes in its own class. */
    public interface Routes {
        void register(Router router, State state);
    }

    private record Route(String method, String[] pattern, boolean auth, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final State state;

    public Router(State state) {
        this.state = state;
    }

    /** method is GET, POST, DELETE, PUT... or "*" for any. */
    public void add(String method, String path, boolean auth, Handler handler) {
        String norm = Request.normalizePath(path);
        routes.add(new Route(method.toUpperCase(Locale.ROOT), norm.isEmpty() ? new String[0] : norm.split("/"), auth, handler));
    }

    public void get(String path, boolean auth, Handler h) { add("GET", path, auth, h); }

    public void post(String path, boolean auth, Handler h) { add("POST", path, auth, h); }

    public void delete(String path, boolean auth, Handler h) { add("DELETE", path, auth, h); }

    private static Map<String, String> match(String[] pattern, String path) {
        String[] segs = path.isEmpty() ? new String[0] : path.split("/");
        if (segs.length != pattern.length) return null;
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < segs.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), segs[i]);
            else if (!p.equals(segs[i])) return null;
        }
        return params;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Response resp;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            byte[] body = ex.getRequestBody().readAllBytes();
            java.net.URI uri = ex.getRequestURI();
            // A request line "//a/b" parses as authority "a"; only absolute URIs really carry a host.
            String rawPath = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            Request req = new Request(ex.getRequestMethod(), rawPath, uri.getRawQuery(), headers, body, state);
            resp = dispatch(req);
        } catch (Request.BadRequest e) {
            resp = Response.error(e.status, e.code, e.getMessage());
        } catch (Exception e) {
            resp = Response.error(500, "ServerError", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        boolean noBody = ex.getRequestMethod().equalsIgnoreCase("HEAD") || resp.body.length == 0;
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!noBody) os.write(resp.body);
        }
    }

    Response dispatch(Request req) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> params = match(r.pattern, req.path);
            if (params == null) continue;
            pathKnown = true;
            if (!r.method.equals("*") && !r.method.equals(req.method)
                    && !(req.method.equals("HEAD") && r.method.equals("GET"))) continue;
            req.pathParams.putAll(params);
            synchronized (state) {
                if (r.auth) {
                    req.token = tokenOf(req.header("Authorization"));
                    req.user = state.userForToken(req.token);
                    if (req.user == null) {
                        return Response.error(401, "Unauthorized", req.token == null ? "Authentication credentials were not provided." : "Invalid token.");
                    }
                }
                // A handler answering null leaves the request to the next route of the same path.
                Response res = r.handler.handle(req);
                if (res != null) return res;
            }
        }
        return pathKnown ? Response.error(405, "MethodNotAllowed", "Method " + req.method + " not allowed.")
                : Response.error(404, "NotFound", "No endpoint at /" + req.path);
    }

    /** "token abc" (any case of "token") gives "abc"; anything else gives null. */
    static String tokenOf(String authorization) {
        if (authorization == null) return null;
        String a = authorization.trim();
        if (a.length() > 6 && a.substring(0, 6).equalsIgnoreCase("token ")) {
            String t = a.substring(6).trim();
            return t.isEmpty() ? null : t;
        }
        return null;
    }
}
