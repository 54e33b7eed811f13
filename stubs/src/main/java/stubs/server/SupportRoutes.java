// Stand-in for the exchange's HTTP API server (not the real one): in-memory, for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Support and the rest: ticket topics, the user's tickets (open, reply, close, rate), the user's
 * notifications (each ticket event adds one), referral links, feature requests, and the site's
 * news and in-app messages from State.
 */
final class SupportRoutes implements Router.Routes {
    /** The fee share (percent) a referral link splits between the user and the invited friend. */
    static final int REFERRAL_SHARE = 30;

    private State state;
    /** The topics a ticket is filed under: id -> title. */
    private final Map<Integer, String> topics = new LinkedHashMap<>();
    /** Tickets by user id, oldest first. */
    private final Map<Integer, List<JsonObject>> tickets = new HashMap<>();
    /** Added referral links by user id. */
    private final Map<Integer, List<JsonObject>> referralLinks = new HashMap<>();
    /** Requested features by user id. */
    private final Map<Integer, Set<String>> featureRequests = new HashMap<>();

    @Override
    public void register(Router r, State state) {
        this.state = state;
        topics.put(1, "Deposit and withdrawal");
        topics.put(2, "Trading");
        topics.put(3, "Account and verification");
        topics.put(4, "Other");
        r.get("/ticketing/topics", true, req -> okData(topicsData()));
        r.get("/ticketing/tickets", true, req -> okData(ticketsData(ticketsOf(req.user))));
        r.get("/ticketing/tickets/{id}", true, req -> okData(ticketData(find(req))));
        r.post("/ticketing/tickets/create", true, this::createTicket);
        r.post("/ticketing/comments/create", true, this::createComment);
        r.post("/ticketing/tickets/{id}/close", true, this::closeTicket);
        r.post("/ticketing/tickets/{id}/rate", true, this::rateTicket);
        r.post("/notifications/list", true, this::notifications);
        r.post("/notifications/read", true, this::readNotifications);
        r.post("/users/get-referral-code", true, req -> {
            JsonObject out = new JsonObject();
            out.addProperty("referralCode", req.user.referralCode);
            return Response.ok(out);
        });
        r.post("/users/referral/links-list", true, this::referralLinks);
        r.post("/users/referral/links-add", true, this::addReferralLink);
        r.get("/users/feature/add-request/{feature}", true, this::addFeatureRequest);
        r.get("/users/feature/request-status/{feature}", true, this::featureRequestStatus);
        r.get("/api/news.json", false, req -> list("news", state.news));
        r.get("/api/inappmessages.json", false, req -> list("news", state.inAppMessages));
    }

    private static Response list(String key, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject out = new JsonObject();
        out.add(key, array);
        return Response.ok(out);
    }

    private static Response okData(JsonObject data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Response.ok(out);
    }

    /** The feature's data, with a message that tells whether the user has asked for it. */
    private static Response featureReply(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("message", data.get("requested").getAsBoolean() ? "Your request is registered." : "Not requested yet.");
        out.add("data", data);
        return Response.ok(out);
    }

    private JsonObject topicsData() {
        JsonArray array = new JsonArray();
        topics.forEach((id, title) -> array.add(topic(id)));
        JsonObject data = new JsonObject();
        data.add("topics", array);
        return data;
    }

    private JsonObject topic(int id) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", topics.get(id));
        return t;
    }

    private List<JsonObject> ticketsOf(User user) {
        return tickets.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private static JsonObject ticketsData(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) array.add(list.get(i));
        JsonObject data = new JsonObject();
        data.add("tickets", array);
        return data;
    }

    private static JsonObject ticketData(JsonObject ticket) {
        JsonObject data = new JsonObject();
        data.add("ticket", ticket);
        return data;
    }

    private JsonObject find(Request req) {
        return find(req.user, req.pathParams.get("id"));
    }

    private JsonObject find(User user, String id) {
        for (JsonObject t : ticketsOf(user)) {
            if (t.get("id").getAsString().equals(id)) return t;
        }
        throw new Request.BadRequest(404, "NotFound", "Ticket not found.");
    }

    private static JsonArray fileUrls(Request req) {
        JsonArray urls = new JsonArray();
        req.files.values().forEach(f -> urls.add("/media/ticketing/" + f.id() + "/" + f.filename()));
        return urls;
    }

    /** topic (a topic id), content, any number of files -> the user's tickets. */
    private Response createTicket(Request req) {
        int topicId;
        try {
            topicId = Integer.parseInt(req.text("topic"));
        } catch (NumberFormatException e) {
            topicId = -1;
        }
        if (!topics.containsKey(topicId)) return Response.error(400, "InvalidTopic", "Choose a topic.");
        String content = req.text("content");
        if (content.isEmpty()) return Response.error(400, "EmptyContent", "Write your message.");
        JsonObject t = new JsonObject();
        t.addProperty("id", state.newId());
        t.add("topic", topic(topicId));
        t.addProperty("topic_id", topicId);
        t.addProperty("state", "sent");
        t.add("rating", null);
        t.addProperty("content", content);
        t.addProperty("created_at", Instant.now().toString());
        t.add("files_urls", fileUrls(req));
        t.add("comments", new JsonArray());
        ticketsOf(req.user).add(t);
        notify(req.user, "Ticket #" + t.get("id").getAsString() + " received", topics.get(topicId));
        return okData(ticketsData(ticketsOf(req.user)));
    }

    /** ticket (its id), content, any number of files -> the user's tickets. */
    private Response createComment(Request req) {
        JsonObject t = find(req.user, req.text("ticket"));
        if ("closed".equals(t.get("state").getAsString())) return Response.error(400, "TicketClosed", "This ticket is closed.");
        String content = req.text("content");
        if (content.isEmpty()) return Response.error(400, "EmptyContent", "Write your message.");
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("ticket", t.get("id").getAsLong());
        c.addProperty("actor_name", req.user.username);
        c.addProperty("content", content);
        c.addProperty("created_at", Instant.now().toString());
        c.add("files_urls", fileUrls(req));
        t.getAsJsonArray("comments").add(c);
        t.addProperty("state", "sent");
        return okData(ticketsData(ticketsOf(req.user)));
    }

    private Response closeTicket(Request req) {
        JsonObject t = find(req);
        t.addProperty("state", "closed");
        notify(req.user, "Ticket #" + t.get("id").getAsString() + " closed", t.getAsJsonObject("topic").get("title").getAsString());
        return okData(ticketData(t));
    }

    /** rating (1 to 5) and rating_note, on a closed ticket. */
    private Response rateTicket(Request req) {
        JsonObject t = find(req);
        if (!"closed".equals(t.get("state").getAsString())) return Response.error(400, "TicketOpen", "Close the ticket before rating it.");
        int rating;
        try {
            rating = Integer.parseInt(req.text("rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) return Response.error(400, "InvalidRating", "Rate from 1 to 5.");
        t.addProperty("rating", rating);
        t.addProperty("rating_note", req.text("rating_note"));
        return okData(ticketData(t));
    }

    private void notify(User user, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", state.newId());
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("createdAt", Instant.now().toString());
        n.addProperty("read", false);
        user.notifications.add(0, n);
    }

    private Response notifications(Request req) {
        Response r = list("notifications", req.user.notifications);
        return r;
    }

    /** id: that notification is read; without it every notification is. -> {"unread": count}. */
    private Response readNotifications(Request req) {
        String id = req.text("id");
        int unread = 0;
        for (JsonObject n : req.user.notifications) {
            if (id.isEmpty() || n.get("id").getAsString().equals(id)) n.addProperty("read", true);
            if (!n.get("read").getAsBoolean()) unread++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("unread", unread);
        return Response.ok(out);
    }

    private JsonObject referralLink(String code, int userShare, User owner) {
        int registers = 0;
        for (User u : state.users.values()) {
            if (code.equals(u.referrerCode)) registers++;
        }
        JsonObject link = new JsonObject();
        link.addProperty("referralCode", code);
        link.addProperty("userShare", userShare);
        link.addProperty("friendShare", REFERRAL_SHARE - userShare);
        link.addProperty("statsRegisters", registers);
        return link;
    }

    /** The user's own code (all of the share to the user) first, then the added links. */
    private Response referralLinks(Request req) {
        JsonArray links = new JsonArray();
        links.add(referralLink(req.user.referralCode, REFERRAL_SHARE, req.user));
        for (JsonObject l : referralLinks.computeIfAbsent(req.user.id, k -> new ArrayList<>())) {
            links.add(referralLink(l.get("referralCode").getAsString(), l.get("userShare").getAsInt(), req.user));
        }
        JsonObject out = new JsonObject();
        out.add("links", links);
        return Response.ok(out);
    }

    /** userShare: 0 to REFERRAL_SHARE percent; the friend gets the rest. -> {"link": {...}}. */
    private Response addReferralLink(Request req) {
        int share;
        try {
            share = Integer.parseInt(req.text("userShare"));
        } catch (NumberFormatException e) {
            share = -1;
        }
        if (share < 0 || share > REFERRAL_SHARE) return Response.error(400, "InvalidShare", "The share must be from 0 to " + REFERRAL_SHARE + ".");
        String code = req.user.referralCode + "-" + (referralLinks.computeIfAbsent(req.user.id, k -> new ArrayList<>()).size() + 1);
        JsonObject stored = new JsonObject();
        stored.addProperty("referralCode", code);
        stored.addProperty("userShare", share);
        referralLinks.get(req.user.id).add(stored);
        JsonObject out = new JsonObject();
        out.add("link", referralLink(code, share, req.user));
        return Response.ok(out);
    }

    private JsonObject featureData(User user, String feature) {
        boolean requested = featureRequests.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).contains(feature);
        JsonObject data = new JsonObject();
        data.addProperty("feature", feature);
        data.addProperty("enabled", user.features.contains(feature));
        data.addProperty("requested", requested);
        return data;
    }

    private Response addFeatureRequest(Request req) {
        String feature = req.pathParams.get("feature");
        featureRequests.computeIfAbsent(req.user.id, k -> new LinkedHashSet<>()).add(feature);
        return featureReply(featureData(req.user, feature));
    }

    private Response featureRequestStatus(Request req) {
        return featureReply(featureData(req.user, req.pathParams.get("feature")));
    }
}
