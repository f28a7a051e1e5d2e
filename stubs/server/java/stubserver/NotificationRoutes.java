// The stand-in server's notifications and push settings: each member's notifications (added by
// notify, as the backend does on an event), their list, mark-read and delete; the newest unread one
// at the host root; the member's push switch (enable_notify in its info) and its device's FCM token.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationRoutes {
    private final Map<StandInServer.Member, List<JsonObject>> notes = new HashMap<>();
    /** The FCM registration token each member's device last bound (app/config/bindFcm). */
    public final Map<StandInServer.Member, String> deviceTokens = new ConcurrentHashMap<>();
    private int lastId;

    NotificationRoutes(StandInServer server) {
        server.route("/app/notification/getNotificationList", call -> page(server.member(call),
                Integer.parseInt(call.param("page")), Integer.parseInt(call.param("page_size"))));
        server.route("/app/notification/markNotification", call -> update(server.member(call), call.param("ids"), false));
        server.route("/app/notification/deleteNotification", call -> update(server.member(call), call.param("ids"), true));
        server.route("/", call -> newest(server.member(call)));
        server.route("/app/member/switchNotify", call -> {
            server.member(call).info.put("enable_notify", call.param("value"));
            return null;
        });
        server.route("/app/config/bindFcm", call -> {
            deviceTokens.put(server.member(call), call.param("device_token"));
            return null;
        });
    }

    /** A new unread notification for the member, made at {@code createdAt} (epoch seconds); returns its id. */
    public synchronized int notify(StandInServer.Member member, int kind, String title, String content, long createdAt) {
        JsonObject note = new JsonObject();
        note.addProperty("id", ++lastId);
        note.addProperty("title", title);
        note.addProperty("content", content);
        note.addProperty("created_at", createdAt);
        note.addProperty("notify_kind", kind);
        note.addProperty("read", 0);
        notes.computeIfAbsent(member, m -> new ArrayList<>()).add(note);
        return lastId;
    }

    /** The member's notifications, newest first. */
    public synchronized List<JsonObject> of(StandInServer.Member member) {
        List<JsonObject> list = new ArrayList<>(notes.getOrDefault(member, List.of()));
        list.sort(Comparator.comparingLong((JsonObject n) -> n.get("created_at").getAsLong())
                .thenComparingInt(n -> n.get("id").getAsInt()).reversed());
        return list;
    }

    private Map<String, Object> page(StandInServer.Member member, int page, int size) {
        List<JsonObject> list = of(member);
        int from = Math.min(page * size, list.size());
        return Map.of("list", list.subList(from, Math.min(from + size, list.size())));
    }

    /** Marks read, or deletes, the member's notifications whose ids are listed. */
    private synchronized Object update(StandInServer.Member member, String ids, boolean delete) {
        List<String> chosen = List.of(ids.split(","));
        List<JsonObject> list = notes.getOrDefault(member, new ArrayList<>());
        if (delete) list.removeIf(n -> chosen.contains(n.get("id").getAsString()));
        else list.stream().filter(n -> chosen.contains(n.get("id").getAsString())).forEach(n -> n.addProperty("read", 1));
        return null;
    }

    private Map<String, Object> newest(StandInServer.Member member) {
        for (JsonObject note : of(member)) {
            if (note.get("read").getAsInt() == 0) {
                return Map.of("title", note.get("title").getAsString(), "content", note.get("content").getAsString());
            }
        }
        return null;
    }
}
