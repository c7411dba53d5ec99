package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the club's server: the endpoints for the home screen's extras,
 * notifications and chat.
 */
public class Home {

    /** Rows a page of api/getNotificationList.php carries. */
    public static final int PAGE = 10;

    private final StandInServer server;
    /** Each member's notifications, oldest first, with the keys of "Notificationlist". */
    private final Map<String, List<Map<String, String>>> notifications = new HashMap<>();
    /** The push token each member's app last sent. */
    public final Map<String, String> tokens = new HashMap<>();
    private int nextNotificationId = 1;

    Home(StandInServer server) {
        this.server = server;

        // Newest first; lastid is the id of the last row sent (0: none yet), the next page has
        // the older ones. A member with nothing (more) to read gets "failure".
        server.on("getNotificationList.php", form -> {
            String memberId = form.get("memberid");
            if (!server.members.containsKey(memberId)) return StandInServer.status("failure");
            int lastId = Integer.parseInt(form.getOrDefault("lastid", "0"));
            List<Map<String, String>> older = new ArrayList<>();
            List<Map<String, String>> all = notificationsOf(memberId);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (lastId == 0 || Integer.parseInt(all.get(i).get("notificationid")) < lastId) older.add(all.get(i));
            }
            if (older.isEmpty()) return StandInServer.status("failure");
            List<Map<String, String>> page = older.subList(0, Math.min(PAGE, older.size()));
            JsonObject reply = StandInServer.list("Notificationlist", page);
            reply.addProperty("LastId", page.get(page.size() - 1).get("notificationid"));
            reply.addProperty("TotalRemainingrows", String.valueOf(older.size() - page.size()));
            return reply;
        });
        server.on("sendMessage.php", form -> {
            String memberId = form.get("member_id");
            String text = form.get("message");
            if (!server.members.containsKey(memberId) || text == null || text.isEmpty()) return StandInServer.status("failure");
            Map<String, String> message = new LinkedHashMap<>();
            message.put("content", text);
            message.put("type", "sent");
            message.put("user_id", memberId);
            message.put("username", server.members.get(memberId).name);
            message.put("timestamp", java.time.LocalDateTime.now().withNano(0).toString());
            server.messagesOf(memberId).add(message);
            return StandInServer.status("success");
        });
        server.on("sendNotficationDetails.php", form -> {
            String memberId = form.get("member_id");
            if (!server.members.containsKey(memberId) || form.get("token") == null) return StandInServer.status("failure");
            tokens.put(memberId, form.get("token"));
            return StandInServer.status("success");
        });
    }

    /** Adds a notification for the member, as the club's admin sends one. */
    public Map<String, String> notify(StandInServer.Member member, String title, String content) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("cotent", content);
        row.put("profile_picture", "");
        row.put("created_time", java.time.LocalDateTime.now().withNano(0).toString());
        row.put("seen_status", "0");
        synchronized (server) {
            row.put("notificationid", String.valueOf(nextNotificationId++));
            notificationsOf(member.id).add(row);
        }
        return row;
    }

    public List<Map<String, String>> notificationsOf(String memberId) {
        synchronized (server) {
            return notifications.computeIfAbsent(memberId, id -> new ArrayList<>());
        }
    }
}
