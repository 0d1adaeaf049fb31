package stubserver.routes;

import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.StubServer;

/**
 * The home tab: each card comes from the part that owns its data (providers "home.zy", "home.spzx", …);
 * banners and notices from seed key homePage.
 */
public class HomePageRoutes implements Routes {
    static final String[] CARDS = {"zy", "spzx", "hxbz", "xycs", "zyzx", "zmkj", "dnlzt", "dnyzt", "qfjc"};

    @Override
    public void register(Router r) {
        r.post("/melmetix/homePage/getHomePageFullInfo", c -> {
            JsonObject u = c.user();
            JsonObject out = new JsonObject();
            if (u == null) return Reply.json(out);
            for (String k : CARDS) {
                Object v = c.provided("home." + k);
                if (v != null) out.add(k, Reply.tree(v));
            }
            JsonArray banners = new JsonArray();
            for (JsonObject b : visible(Json.arr(c.seed("homePage"), "banners"), Json.str(u, "usertype"))) {
                JsonObject o = b.deepCopy();
                o.remove("usertypes");
                // a page of this server is stored as its path
                if (Json.str(o, "android", "").startsWith("/")) o.addProperty("android", StubServer.url(Json.str(o, "android")));
                banners.add(o);
            }
            out.add("gglist", banners);
            return Reply.json(out);
        });
        r.post("/melmetix/homePage/getNoticeList", c -> {
            JsonObject u = c.user();
            if (u == null) return Reply.fail("user_0002", "no such user");
            String type = c.str("userType", Json.str(u, "usertype"));
            if (type.isEmpty()) type = Json.str(u, "usertype");
            String school = Json.str(u, "schoolid", "");
            List<JsonObject> l = visible(Json.arr(c.seed("homePage"), "notices"), type);
            l.removeIf(n -> !Json.str(n, "schoolid", "").isEmpty() && !Json.str(n, "schoolid").equals(school));
            l.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "sj", "")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject n : l) {
                JsonObject o = new JsonObject();
                o.addProperty("sj", Json.str(n, "sj"));
                o.addProperty("nr", Json.str(n, "nr"));
                out.add(o);
            }
            return Reply.ok(out);
        });
    }

    private static List<JsonObject> visible(JsonArray items, String userType) {
        return Json.filter(items, o -> !o.has("usertypes") || Json.arr(o, "usertypes").contains(new JsonPrimitive(userType)));
    }
}
