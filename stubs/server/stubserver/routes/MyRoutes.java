package stubserver.routes;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Call;
import stubserver.Json;
import stubserver.Paging;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The My tab's paths: profile edits and parents (/melmetix/my), collections and watch history, orders and
 * subscriptions (/melmetix/pay: orders are made unpaid and stay so), feedback and common problems.
 * Seed key "my": products, common problem categories and problems, FAQ categories.
 * Collections and watches are kept here for every part: other routes call collect/uncollect/watched.
 */
public class MyRoutes implements Routes {

    /** Kinds of collection (the My collection list's sclx). */
    public static final String QUESTION = "0", VIDEO = "1", RESOURCE = "2", PAPER = "3";

    @Override
    public void register(Router r) {
        r.post("/melmetix/my/updateUser", MyRoutes::updateUser);
        r.post("/melmetix/my/addFamily", MyRoutes::addFamily);
        r.post("/melmetix/my/removeFamily", c -> {
            JsonArray links = Json.arr(c.seed("users"), "parents");
            for (int i = 0; i < links.size(); i++) {
                JsonObject p = links.get(i).getAsJsonObject();
                if (c.str("id", "").equals(Json.str(p, "id")) && c.loginid().equals(Json.str(p, "loginid"))) {
                    links.remove(i);
                    return Reply.ok(new JsonObject());
                }
            }
            return Reply.fail("gljzsj_0002", "no such parent link");
        });
        r.post("/melmetix/my/GetMyCollectionQuestionList", c -> collectionList(c, "stlist"));
        r.post("/melmetix/my/GetMyCollectionVideoList", c -> collectionList(c, "list"));
        r.post("/melmetix/my/GetMyCollectionResourceList", c -> collectionList(c, "list"));
        r.post("/melmetix/videolearning/GetVideoWatchHistory", c -> {
            List<JsonObject> mine = Json.filter(watches(c.state), w -> c.loginid().equals(Json.str(w, "loginid")));
            return Reply.ok(Json.toArray(Paging.slice(mine, c.page(), c.rows(10))));
        });

        r.post("/melmetix/pay/getSubscribeInfo", c -> {
            JsonObject p = product(c.state, c.str("gncode"));
            if (p == null) return Reply.fail("sjxq_0001", "no such product");
            JsonObject d = new JsonObject();
            for (String k : new String[] {"cpid", "cpmc", "fffslist", "tqlist"}) d.add(k, p.get(k).deepCopy());
            return Reply.ok(d);
        });
        r.post("/melmetix/pay/getCreatOrder", c -> {
            JsonObject o = newOrder(c);
            if (o == null) return Reply.fail("sjxq_0001", "no such product or payment method");
            JsonObject d = new JsonObject();
            d.addProperty("ddid", Json.str(o, "id"));
            d.addProperty("fxdz", StubServer.url("/pay/share?ddid="));
            d.addProperty("fxbt", "Please pay for me: " + Json.str(o, "cpmc"));
            d.addProperty("fxsm", Json.str(o, "yfje") + " yuan");
            return Reply.ok(d);
        });
        r.post("/melmetix/pay/getWeChatPay", c -> {
            JsonObject o = newOrder(c);
            if (o == null) return Reply.fail("sjxq_0001", "no such product or payment method");
            JsonObject d = new JsonObject();
            d.addProperty("appid", Json.str(c.seed("my"), "wxAppId", ""));
            d.addProperty("partnerid", Json.str(c.seed("my"), "wxPartnerId", ""));
            d.addProperty("prepayid", "wx" + Json.str(o, "id"));
            d.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is an uppercase MD5 of appid, prepayid, noncestr and timestamp joined
            // with no separators and no merchant key. WeChat Pay's APP payment sign is different:
            // it hashes the sorted key=value pairs, including partnerid and package, with the
            // merchant key appended. So a real WeChat SDK would not accept this sign.
            d.addProperty("sign", md5(Json.str(d, "appid") + Json.str(d, "prepayid") + Json.str(d, "noncestr")
                    + Json.str(d, "timestamp")));
            d.addProperty("ddid", Json.str(o, "id"));
            return Reply.ok(d);
        });
        r.post("/melmetix/pay/getOrderList", c -> {
            String status = c.str("ddzt", "");
            JsonArray out = new JsonArray();
            for (JsonObject o : Json.filter(orders(c.state), o -> c.loginid().equals(Json.str(o, "loginid")))) {
                if (status.isEmpty() || status.equals(Json.str(o, "ddzt"))) out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/pay/getOrderDetail", c -> {
            JsonObject o = Json.find(orders(c.state), "id", c.str("id"));
            if (o == null) return Reply.fail("sjxq_0001", "no such order");
            boolean paid = paid(o);
            JsonObject d = new JsonObject();
            d.addProperty("ddzt", Json.str(o, "ddzt"));
            d.addProperty("ddh", Json.str(o, "ddh"));
            d.addProperty("xdsj", Json.str(o, "ddscsj"));
            d.addProperty("yfje", Json.str(o, "yfje"));
            d.addProperty("ssje", paid ? Json.str(o, "yfje") : "");
            d.addProperty("zfje", paid ? Json.str(o, "yfje") : "");
            d.addProperty("dgcp", Json.str(o, "dpdxmc", "").isEmpty() ? Json.str(o, "cpmc") : Json.str(o, "dpdxmc"));
            d.addProperty("dpdxid", Json.str(o, "dpdxid"));
            d.addProperty("dpdxmc", Json.str(o, "dpdxmc"));
            d.addProperty("dfr", "1".equals(Json.str(o, "sfdf")) ? Json.str(o, "syrzh") : "");
            d.addProperty("ffsf", Json.str(o, "fffs"));
            d.addProperty("zfly", paid ? "01" : "");
            d.addProperty("zfcj", paid ? "02" : "");
            d.addProperty("zfjyh", paid ? "wx" + Json.str(o, "id") : "");
            d.addProperty("zfsj", paid ? Json.str(o, "ddscsj") : "");
            return Reply.ok(d);
        });
        r.post("/melmetix/pay/getPrerogativeList", c -> {
            String tqfl = c.str("tqfl", "");
            JsonArray out = new JsonArray();
            for (JsonObject p : prerogatives(c.state, c.loginid())) {
                if (tqfl.isEmpty() || tqfl.equals(Json.str(p, "tqfl"))) out.add(p);
            }
            return Reply.ok(out);
        });

        r.post("/melmetix/feedback/CreateFeedBack", c -> {
            if (c.user() == null) return Reply.fail("user_0002", "no such user");
            if (c.str("yjnr", "").trim().isEmpty()) return Reply.fail("yjfk_0001", "the feedback is empty");
            JsonObject f = new JsonObject();
            f.addProperty("id", c.state.newId("fk"));
            f.addProperty("loginid", c.loginid());
            f.addProperty("fklx", c.str("fklx", "01"));
            f.addProperty("yjnr", c.str("yjnr"));
            f.addProperty("lxfs", c.str("lxfs", ""));
            f.addProperty("tcrid", c.loginid());
            f.addProperty("creatername", Json.str(c.user(), "username", ""));
            f.addProperty("tcsj", State.now());
            f.addProperty("creatertime", State.now());
            f.addProperty("datetime", State.now());
            f.addProperty("zt", "1");
            f.addProperty("sfcn", "0");
            f.addProperty("sfyd", "1");
            f.addProperty("delflag", "0");
            for (String k : new String[] {"hfnr", "hfrid", "hfrxm", "hfrtb", "hfsj", "datetimehf"}) f.addProperty(k, "");
            JsonArray files = new JsonArray();
            for (JsonElement e : c.arr("yjfkfjbList")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("nrlx", "0");
                files.add(a);
            }
            f.add("yjfkfjbList", files);
            feedbacks(c.state).add(f);
            return Reply.ok(new JsonObject());
        });
        r.post("/melmetix/feedback/GetFeedBackList", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : Json.filter(feedbacks(c.state), f -> c.loginid().equals(Json.str(f, "loginid")))) {
                if (!matches(c, f, "fklx") || !matches(c, f, "zt") || !matches(c, f, "sfcn")) continue;
                if (c.has("yjnr") && !Json.str(f, "yjnr", "").contains(c.str("yjnr"))) continue;
                if (c.has("starttime") && Json.str(f, "tcsj").compareTo(c.str("starttime")) < 0) continue;
                if (c.has("endtime") && Json.str(f, "tcsj").compareTo(c.str("endtime") + "~") > 0) continue;
                l.add(0, f);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(l.size()));
            d.add("yjfkList", Json.toArray(Paging.slice(l, c.page(), c.rows(10))));
            return Reply.ok(d);
        });
        r.post("/melmetix/feedback/GetFeedBackDetail", c -> {
            JsonObject f = Json.find(feedbacks(c.state), "id", c.str("id"));
            if (f == null) return Reply.fail("yjfk_0002", "no such feedback");
            f.addProperty("sfyd", "1");
            return Reply.ok(f);
        });
        r.post("/melmetix/feedback/getFAQList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : Json.filter(Json.arr(c.seed("my"), "problemCategories"), o -> true)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", Json.str(cat, "id"));
                d.addProperty("flmc", Json.str(cat, "flmc"));
                JsonArray children = new JsonArray();
                for (JsonObject p : problems(c, Json.str(cat, "id"), "")) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("id", Json.str(p, "id"));
                    ch.addProperty("wtbt", Json.str(p, "wtbt"));
                    children.add(ch);
                }
                d.add("children", children);
                out.add(d);
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/feedback/getCjwtxxDetail", c -> {
            JsonObject p = Json.find(Json.arr(c.seed("my"), "problems"), "id", c.str("id"));
            if (p == null) return Reply.fail("cjwt_0001", "no such problem");
            JsonObject d = new JsonObject();
            d.addProperty("wtbt", Json.str(p, "wtbt"));
            d.addProperty("wjnr", Json.str(p, "wjnr"));
            return Reply.ok(d);
        });
        r.post("/melmetix/helpEachOther/getWtflxxlist", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : Json.filter(Json.arr(c.seed("my"), "problemCategories"), o -> "1".equals(Json.str(o, "flzt")))) {
                out.add(cat.deepCopy());
            }
            return Reply.ok(out);
        });
        r.post("/melmetix/helpEachOther/getCJWTList", c -> {
            JsonObject d = new JsonObject();
            d.add("cjwtxxList", Json.toArray(problems(c, c.str("ssflid", ""), c.str("wtbt", ""))));
            return Reply.ok(d);
        });
    }

    // ---------------------------------------------------------------- profile and parents

    private static Reply updateUser(Call c) {
        JsonObject u = c.user();
        if (u == null) return Reply.fail("user_0002", "no such user");
        if (c.has("phonenum")) {
            JsonObject other = c.state.userByAccount(c.str("phonenum"));
            if (other != null && other != u) return Reply.fail("user_0001", "the phone number is registered");
            u.addProperty("account", c.str("phonenum"));
        }
        if (c.has("username") && c.str("username").trim().isEmpty()) return Reply.fail("user_0005", "the name is empty");
        for (String k : new String[] {"username", "sex", "weixin", "qq", "picture", "lsjj", "school", "province", "city", "area"}) {
            if (c.body.has(k) && !c.body.get(k).isJsonNull()) u.addProperty(k, c.str(k));
        }
        return Reply.ok(new JsonObject());
    }

    private static Reply addFamily(Call c) {
        if (c.user() == null) return Reply.fail("user_0002", "no such user");
        String phone = c.str("gljzsj", "").trim();
        if (!phone.matches("1\\d{10}")) return Reply.fail("gljzsj_0003", "bad phone number");
        JsonArray links = Json.arr(c.seed("users"), "parents");
        List<JsonObject> mine = Json.filter(links, p -> c.loginid().equals(Json.str(p, "loginid")));
        if (mine.size() >= 5) return Reply.fail("gljzsj_0001", "at most 5 parents");
        for (JsonObject p : mine) {
            if (phone.equals(Json.str(p, "gljzsj"))) return Reply.fail("gljzsj_0002", "this parent is bound already");
        }
        JsonObject parent = c.state.userByAccount(phone);
        JsonObject p = new JsonObject();
        p.addProperty("id", c.state.newId("gl"));
        p.addProperty("loginid", c.loginid());
        p.addProperty("rloginid", parent == null ? "" : Json.str(parent, "loginid"));
        p.addProperty("glgx", c.str("glgx", ""));
        p.addProperty("glzt", "1");
        p.addProperty("glsj", State.now());
        p.addProperty("gljzsj", phone);
        links.add(p);
        return Reply.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- collections and watches
    // Callers hold the state's lock, as every route does (StubServer.serve); tests take it themselves.

    private static JsonArray collections(State s) {
        return s.part("my.collections", JsonArray::new);
    }

    private static JsonArray watches(State s) {
        return s.part("my.watches", JsonArray::new);
    }

    private static String keyOf(String kind, JsonObject item) {
        String id = VIDEO.equals(kind) ? Json.str(item, "spid", Json.str(item, "id")) : Json.str(item, "id");
        return id == null ? "" : id;
    }

    /** Records that loginid collected item (kind: QUESTION, VIDEO, RESOURCE or PAPER); newest first, once. */
    public static void collect(State s, String loginid, String kind, JsonObject item) {
        String id = keyOf(kind, item);
        uncollect(s, loginid, kind, id);
        JsonObject e = item.deepCopy();
        e.addProperty("sc_loginid", loginid);
        e.addProperty("sc_kind", kind);
        e.addProperty("sc_id", id);
        e.addProperty("scsj", State.now());
        e.addProperty("sfsc", "true");
        e.addProperty("sfysc", "1");
        collections(s).add(e);
    }

    /** Drops loginid's collection of the item with this id; false when there was none. */
    public static boolean uncollect(State s, String loginid, String kind, String id) {
        JsonArray a = collections(s);
        for (int i = 0; i < a.size(); i++) {
            JsonObject e = a.get(i).getAsJsonObject();
            if (loginid.equals(Json.str(e, "sc_loginid")) && kind.equals(Json.str(e, "sc_kind")) && id != null
                    && id.equals(Json.str(e, "sc_id"))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    public static boolean isCollected(State s, String loginid, String kind, String id) {
        for (JsonElement el : collections(s)) {
            JsonObject e = el.getAsJsonObject();
            if (loginid.equals(Json.str(e, "sc_loginid")) && kind.equals(Json.str(e, "sc_kind"))
                    && id != null && id.equals(Json.str(e, "sc_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Records that loginid watched video (keys spid, spmc, sptp, splx, spfg, spzsc, ygksc); newest first. */
    public static void watched(State s, String loginid, JsonObject video) {
        JsonArray a = watches(s);
        String spid = Json.str(video, "spid");
        for (int i = 0; i < a.size(); i++) {
            JsonObject w = a.get(i).getAsJsonObject();
            if (loginid.equals(Json.str(w, "loginid")) && spid != null && spid.equals(Json.str(w, "spid"))) {
                a.remove(i);
                break;
            }
        }
        JsonObject w = video.deepCopy();
        w.addProperty("loginid", loginid);
        w.addProperty("operatetime", State.now());
        JsonArray n = new JsonArray();
        n.add(w);
        n.addAll(a);
        while (a.size() > 0) a.remove(0);
        a.addAll(n);
    }

    private static Reply collectionList(Call c, String listKey) {
        String kind = c.str("sclx", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : Json.filter(collections(c.state),
                e -> c.loginid().equals(Json.str(e, "sc_loginid")) && kind.equals(Json.str(e, "sc_kind")))) {
            mine.add(0, e);
        }
        JsonObject d = new JsonObject();
        d.add(listKey, Json.toArray(Paging.slice(mine, c.page(), c.rows(10))));
        d.addProperty("records", String.valueOf(mine.size()));
        return Reply.ok(d);
    }

    // ---------------------------------------------------------------- products, orders, prerogatives

    /** The product sold under this function code ("zmkj" weekend lectures, "qfjc" thousandth test), or null. */
    public static JsonObject product(State s, String gncode) {
        return Json.find(Json.arr(s.seed("my"), "products"), "gncode", gncode);
    }

    private static JsonObject productById(State s, String cpid) {
        return Json.find(Json.arr(s.seed("my"), "products"), "cpid", cpid);
    }

    private static JsonArray orders(State s) {
        return s.part("my.orders", JsonArray::new);
    }

    private static JsonArray feedbacks(State s) {
        return s.part("my.feedbacks", () -> Json.arr(s.seed("my"), "feedbacks").deepCopy());
    }

    /** A new unpaid order from the request, priced from the product's payment methods; null if unknown. */
    private static JsonObject newOrder(Call c) {
        JsonObject p = productById(c.state, c.str("cpid"));
        if (p == null || c.user() == null) return null;
        JsonObject method = Json.find(Json.arr(p, "fffslist"), "fffs", c.str("fffs"));
        JsonObject item = Json.find(Json.arr(p, "items"), "dpdxid", c.str("dpdxid"));
        String price = item != null ? Json.str(item, "sjsj") : method != null ? Json.str(method, "sjsj") : null;
        if (price == null) return null;
        JsonObject o = new JsonObject();
        String id = c.state.newId("dd");
        o.addProperty("id", id);
        o.addProperty("ddh", "NO" + id);
        o.addProperty("loginid", c.loginid());
        o.addProperty("cpid", Json.str(p, "cpid"));
        o.addProperty("cpmc", Json.str(p, "cpmc"));
        o.addProperty("gncode", Json.str(p, "gncode"));
        o.addProperty("dpdxid", c.str("dpdxid", ""));
        o.addProperty("dpdxmc", c.str("dpdxmc", ""));
        o.addProperty("fffs", c.str("fffs", ""));
        o.addProperty("sfdf", c.str("sfdf", "0"));
        o.addProperty("syrzh", c.str("syrzh", c.loginid()));
        o.addProperty("yfje", price);
        o.addProperty("ioskey", "");
        o.addProperty("ddscsj", State.now());
        o.addProperty("ddzt", "01");
        orders(c.state).add(o);
        return o;
    }

    /** An order is paid when its record says so (ddzt "02"); the stub makes every order unpaid, only test code pays. */
    static boolean paid(JsonObject o) {
        return "02".equals(Json.str(o, "ddzt"));
    }

    private static List<JsonObject> prerogatives(State s, String loginid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Json.filter(Json.arr(s.seed("my"), "products"), p -> true)) {
            String cpid = Json.str(p, "cpid");
            String since = ThousandthRoutes.subscribedSince(s, loginid, cpid);
            if (since != null) out.add(prerogative(p, "0", "", "", since));
            for (JsonObject item : Json.filter(Json.arr(p, "items"), i -> true)) {
                String dpdxid = Json.str(item, "dpdxid");
                if (ThousandthRoutes.bought(s, loginid, dpdxid)) out.add(prerogative(p, "1", dpdxid, Json.str(item, "dpdxmc"), null));
            }
            for (JsonObject o : Json.filter(orders(s), o -> loginid.equals(Json.str(o, "loginid"))
                    && cpid.equals(Json.str(o, "cpid")) && !Json.str(o, "dpdxid", "").isEmpty()
                    && Json.find(Json.arr(p, "items"), "dpdxid", Json.str(o, "dpdxid")) == null
                    && paid(o))) {
                out.add(prerogative(p, "1", Json.str(o, "dpdxid"), Json.str(o, "dpdxmc"), null));
            }
        }
        return out;
    }

    private static JsonObject prerogative(JsonObject p, String tqfl, String dpdxid, String dpdxmc, String since) {
        JsonObject d = new JsonObject();
        d.addProperty("cpid", Json.str(p, "cpid"));
        d.addProperty("cpmc", dpdxmc.isEmpty() ? Json.str(p, "cpmc") : dpdxmc);
        d.addProperty("dpdxid", dpdxid);
        d.addProperty("dpdxmc", dpdxmc);
        d.addProperty("gncode", Json.str(p, "gncode"));
        d.addProperty("tqfl", tqfl);
        String end = since == null ? "" : (Integer.parseInt(since.substring(0, 4)) + 1) + since.substring(4, 10);
        d.addProperty("dqsj", end);
        d.addProperty("sfdq", !end.isEmpty() && end.compareTo(State.now().substring(0, 10)) < 0 ? "1" : "0");
        d.addProperty("sfxf", since == null ? "0" : "1");
        return d;
    }

    // ---------------------------------------------------------------- feedback and common problems

    private static boolean matches(Call c, JsonObject o, String key) {
        return !c.has(key) || c.str(key).equals(Json.str(o, key));
    }

    private static List<JsonObject> problems(Call c, String category, String title) {
        return Json.filter(Json.arr(c.seed("my"), "problems"), p -> (category == null || category.isEmpty()
                || category.equals(Json.str(p, "ssflid"))) && Json.str(p, "wtbt", "").contains(title == null ? "" : title));
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
