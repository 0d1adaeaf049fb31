package stubserver.routes;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;

/**
 * Unread messages (the red dots): seed key "home" → "messages", each
 * {id, loginid, usertype, ywly, glid, gliddyb, sfyd, xxsj, dqxxsj, versions}; ywly is the business kind
 * ("01" homework, "04" thousandth test, "05" help each other, "06" feedback), glid the business item's id,
 * sfyd "0" unread / "1" read.
 */
public class HomeRoutes implements Routes {

    @Override
    public void register(Router r) {
        // The caller's unread messages, newest first; one kind only when ywly is given.
        r.post("/melmetix/message/allUnreadMessage", c -> {
            String loginid = c.loginid();
            if (loginid == null || c.state.user(loginid) == null) {
                return Reply.fail("message_0001", "unknown user");
            }
            String ywly = c.str("ywly");
            List<JsonObject> l = Json.filter(messages(c.state), m -> loginid.equals(Json.str(m, "loginid"))
                    && "0".equals(Json.str(m, "sfyd"))
                    && (ywly == null || ywly.isEmpty() || ywly.equals(Json.str(m, "ywly"))));
            l.sort((a, b) -> Json.str(b, "xxsj", "").compareTo(Json.str(a, "xxsj", "")));
            return Reply.ok(Json.toArray(l));
        });
        // Marks the caller's unread messages of this kind about this item as read.
        r.post("/melmetix/message/refreshAlready", c -> {
            String loginid = c.loginid();
            if (!c.has("glid") || !c.has("ywly") || loginid == null) {
                return Reply.fail("message_0002", "glid and ywly are required");
            }
            for (JsonObject m : Json.filter(messages(c.state), m -> loginid.equals(Json.str(m, "loginid"))
                    && c.str("glid").equals(Json.str(m, "glid")) && c.str("ywly").equals(Json.str(m, "ywly")))) {
                m.addProperty("sfyd", "1");
                m.addProperty("dqxxsj", State.now());
            }
            return Reply.ok(new JsonObject());
        });
    }

    private static JsonArray messages(State s) {
        return Json.arr(s.seed("home"), "messages");
    }

    /** Adds an unread message for loginid (for routes whose action makes one, e.g. a new homework). */
    public static JsonObject addMessage(State s, String loginid, String ywly, String glid) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.newId("msg"));
        m.addProperty("loginid", loginid);
        JsonObject user = s.user(loginid);
        m.addProperty("usertype", user == null ? "" : Json.str(user, "usertype", ""));
        m.addProperty("ywly", ywly);
        m.addProperty("glid", glid);
        m.addProperty("gliddyb", "");
        m.addProperty("sfyd", "0");
        m.addProperty("xxsj", State.now());
        m.addProperty("dqxxsj", "");
        m.addProperty("versions", "1");
        messages(s).add(m);
        return m;
    }
}
