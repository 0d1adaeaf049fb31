package stubserver.routes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Call;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;

/** Classes, their students and groups (seed key classes; students and teachers from users). */
public class ClassRoutes implements Routes {

    static JsonArray classes(State s) {
        return Json.arr(s.seed("classes"), "list");
    }

    static JsonObject member(JsonObject cls, String loginid) {
        return Json.find(Json.arr(cls, "students"), "loginid", loginid);
    }

    static boolean inClass(JsonObject cls, String loginid) {
        JsonObject m = member(cls, loginid);
        return m != null && "0".equals(Json.str(m, "xszt"));
    }

    /** The classes this student is in now (xszt 0). Other parts may use it for class-scoped data. */
    public static List<JsonObject> classesOf(State s, String loginid) {
        return Json.filter(classes(s), cl -> inClass(cl, loginid));
    }

    @Override
    public void register(Router r) {
        r.post("/melmetix/classmanage/GetClassListForS", c -> {
            if (c.user() == null) return Reply.fail("user_0002", "no such user");
            JsonArray out = new JsonArray();
            for (JsonObject cl : classesOf(c.state, c.loginid())) out.add(summary(c.state, cl));
            return Reply.ok(out);
        });
        r.post("/melmetix/clasmanage/getClassDetail", ClassRoutes::students);
        r.post("/melmetix/clasmanage/GetClassInfoByClassId", c -> {
            JsonObject cl = Json.find(classes(c.state), "id", c.str("classid"));
            return cl == null ? Reply.fail("bjgl_0001", "no such class") : Reply.ok(info(c.state, cl));
        });
        r.post("/melmetix/clasmanage/addClass", ClassRoutes::join);
        r.post("/melmetix/clasmanage/RemoveStudent", c -> {
            JsonObject cl = Json.find(classes(c.state), "id", c.str("classid"));
            if (cl == null) return Reply.fail("bjgl_0001", "no such class");
            List<String> ids = Arrays.asList(c.str("xsLoginids", "").split(","));
            boolean teacher = c.loginid() != null && c.loginid().equals(Json.str(cl, "lsid"));
            if (!teacher && !(ids.size() == 1 && ids.get(0).equals(c.loginid()))) {
                return Reply.fail("bjgl_0006", "only the teacher removes other students");
            }
            for (String id : ids) {
                JsonObject m = member(cl, id.trim());
                if (m != null) m.addProperty("xszt", "1");
            }
            return Reply.ok(new JsonObject());
        });
    }

    private static int count(JsonObject cl) {
        return Json.filter(Json.arr(cl, "students"), m -> "0".equals(Json.str(m, "xszt"))).size();
    }

    private static String teacherName(State s, JsonObject cl) {
        JsonObject t = s.user(Json.str(cl, "lsid"));
        return t == null ? "" : Json.str(t, "username");
    }

    private static String schoolName(State s, JsonObject cl) {
        JsonObject o = Json.find(Json.arr(s.seed("school"), "orgs"), "id", Json.str(cl, "sszzjgid"));
        return o == null ? "" : Json.str(o, "orgname");
    }

    private static JsonObject summary(State s, JsonObject cl) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "bjewm", "bjm", "bjmc", "bjxz", "bjzt", "nj", "rxnf"}) o.addProperty(k, Json.str(cl, k, ""));
        o.addProperty("bjrs", String.valueOf(count(cl)));
        o.addProperty("jsmc", teacherName(s, cl));
        return o;
    }

    private static JsonObject info(State s, JsonObject cl) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "bjewm", "bjm", "bjmc", "bjxz", "bjzt", "nj", "rxnf", "lsid", "sfgsxx", "sszzjgid", "creatertime"}) {
            o.addProperty(k, Json.str(cl, k, ""));
        }
        o.addProperty("creatercode", Json.str(cl, "lsid", ""));
        o.addProperty("creatername", teacherName(s, cl));
        o.addProperty("teachername", teacherName(s, cl));
        o.addProperty("orgname", schoolName(s, cl));
        o.addProperty("delflag", "0");
        o.addProperty("versions", "1");
        return o;
    }

    /** getClassDetail: the class's students, filtered by group, phone, sex, name and status. */
    private static Reply students(Call c) {
        JsonObject cl = Json.find(classes(c.state), "id", c.str("classid"));
        if (cl == null) return Reply.fail("bjgl_0001", "no such class");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arr(cl, "students")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = c.state.user(Json.str(m, "loginid"));
            if (u == null) continue;
            String id = Json.str(u, "loginid");
            List<String> groups = new ArrayList<>();
            boolean inGroup = false;
            for (JsonElement g : Json.arr(cl, "groups")) {
                JsonObject go = g.getAsJsonObject();
                if (Json.arr(go, "members").contains(new com.google.gson.JsonPrimitive(id))) {
                    groups.add(Json.str(go, "fzmc"));
                    inGroup |= Json.str(go, "id").equals(c.str("bjfzid"));
                }
            }
            if (c.has("bjfzid") && !inGroup) continue;
            if (c.has("phonenum") && !Json.str(u, "account").contains(c.str("phonenum"))) continue;
            if (c.has("sex") && !c.str("sex").equals(Json.str(u, "sex"))) continue;
            if (c.has("username") && !Json.str(u, "username").contains(c.str("username"))) continue;
            if (c.has("xszt") && !c.str("xszt").equals(Json.str(m, "xszt"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("loginid", id);
            o.addProperty("phonenum", Json.str(u, "account"));
            for (String k : new String[] {"picture", "qq", "sex", "username", "weixin"}) o.addProperty(k, Json.str(u, k, ""));
            o.addProperty("xszt", Json.str(m, "xszt"));
            o.add("fzmcList", Reply.tree(groups));
            JsonArray parents = new JsonArray();
            for (JsonObject p : Json.filter(Json.arr(c.seed("users"), "parents"), p -> id.equals(Json.str(p, "loginid")))) {
                JsonObject pu = c.state.user(Json.str(p, "rloginid"));
                String phone = Json.str(p, "gljzsj", pu == null ? "" : Json.str(pu, "account"));
                if (!phone.isEmpty()) parents.add(phone);
            }
            o.add("jzsjhList", parents);
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("orgname", schoolName(c.state, cl));
        d.add("xslbList", out);
        return Reply.ok(d);
    }

    /** addClass: a student joins a class by its code. */
    private static Reply join(Call c) {
        String code = c.str("bjm", "").trim();
        if (code.isEmpty()) return Reply.fail("bjgl_0004", "the class code is empty");
        JsonObject u = c.user();
        if (u == null) return Reply.fail("user_0002", "no such user");
        JsonObject cl = Json.find(classes(c.state), "bjm", code);
        if (cl == null) return Reply.fail("bjgl_0001", "no such class");
        if ("1".equals(Json.str(cl, "bjzt"))) return Reply.fail("bjgl_0002", "the class has graduated");
        if (cl.has("allowJoin") && !cl.get("allowJoin").getAsBoolean()) return Reply.fail("bjgl_0005", "joining is closed");
        String id = Json.str(u, "loginid");
        if (inClass(cl, id)) return Reply.ok(new JsonObject());
        if ("0".equals(Json.str(cl, "bjxz"))) {
            for (JsonObject other : classesOf(c.state, id)) {
                if ("0".equals(Json.str(other, "bjxz"))) return Reply.fail("bjgl_0003", "already in a practice class");
            }
        }
        JsonObject m = member(cl, id);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("loginid", id);
            Json.arr(cl, "students").add(m);
        }
        m.addProperty("xszt", "0");
        return Reply.ok(new JsonObject());
    }
}
