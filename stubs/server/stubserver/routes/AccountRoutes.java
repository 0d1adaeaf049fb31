package stubserver.routes;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.Call;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;

/**
 * Accounts: login, user info (with the school and regions from the organisation tree), SMS codes,
 * registration, password change (seed keys users, school). SMS is not sent anywhere: the code is printed on
 * the server's log and kept in the state, where tests read it with {@link #smsCode}.
 */
public class AccountRoutes implements Routes {
    static final long CODE_VALID_MS = 5 * 60_000L;
    static final long CODE_RESEND_MS = 60_000L;

    /** One SMS code sent to a phone number. */
    static final class Sms {
        String code;
        String yzmlx;
        long sentAt;
    }

    static Map<String, Sms> sms(State s) {
        return s.part("account.sms", HashMap::new);
    }

    /** The last code sent to this phone number (null if none): what the user would read on the phone. */
    public static String smsCode(State s, String phone) {
        Sms m = sms(s).get(phone);
        return m == null ? null : m.code;
    }

    @Override
    public void register(Router r) {
        r.post("/melmetix/user/loginstudentandroid", c -> login(c, "02"));
        r.post("/melmetix/user/getUserInfo", AccountRoutes::userInfo);
        r.post("/melmetix/user/sendCellphoneVcode", AccountRoutes::sendCode);
        r.post("/melmetix/user/ValidatePhoneCode", c -> {
            if (c.user() != null && c.state.userByAccount(c.str("phonenum")) != null
                    && !c.str("phonenum").equals(Json.str(c.user(), "account"))) {
                return Reply.fail("user_0001", "the phone number is registered");
            }
            String bad = checkCode(c.state, c.str("phonenum"), c.str("phonecode"));
            return bad != null ? Reply.fail(bad) : Reply.ok(new JsonObject());
        });
        r.post("/melmetix/user/register", AccountRoutes::register);
        r.post("/melmetix/user/updatePasswd", AccountRoutes::updatePassword);
    }

    private static Reply login(Call c, String userType) {
        String account = c.str("account", "").trim();
        JsonObject u = c.state.userByAccount(account);
        if (u == null || (userType != null && !userType.isEmpty() && !userType.equals(Json.str(u, "usertype")))) {
            return Reply.fail("login_0002", "the account does not exist");
        }
        if (!Json.str(u, "password", "").equals(c.str("password"))) {
            return Reply.fail("login_0001", "wrong password");
        }
        if (!"1".equals(Json.str(u, "status"))) {
            return Reply.fail("login_0003", "the account is disabled");
        }
        c.state.setCurrentLoginId(Json.str(u, "loginid"));
        JsonObject d = new JsonObject();
        d.addProperty("loginid", Json.str(u, "loginid"));
        return Reply.ok(d);
    }

    private static Reply userInfo(Call c) {
        String id = c.str("userid");
        JsonObject u = c.state.user(id == null || id.isEmpty() ? c.loginid() : id);
        if (u == null) return Reply.fail("user_0002", "no such user");
        JsonObject d = new JsonObject();
        d.addProperty("phonenum", Json.str(u, "account"));
        d.addProperty("sfxgFlag", "1");
        // school and the regions above it, from the organisation tree
        JsonArray orgs = Json.arr(c.seed("school"), "orgs");
        JsonObject school = Json.find(orgs, "id", Json.str(u, "schoolid"));
        d.addProperty("schoolid", school == null ? "" : Json.str(school, "id"));
        d.addProperty("school", school == null ? "" : Json.str(school, "orgname"));
        d.addProperty("schoolorgcode", school == null ? "" : Json.str(school, "orgcode"));
        d.addProperty("orgcode", school == null ? "" : Json.str(school, "orgcode"));
        d.addProperty("orgtype", school == null ? "" : Json.str(school, "orgtype"));
        String[][] levels = {{"3", "area", "areaid", ""}, {"2", "city", "cityid", "cityorgcode"}, {"1", "province", "provinceid", ""}};
        for (String[] l : levels) {
            for (int i = 1; i < l.length; i++) {
                if (!l[i].isEmpty()) d.addProperty(l[i], "");
            }
        }
        JsonObject o = school == null ? null : Json.find(orgs, "id", Json.str(school, "parentid"));
        for (; o != null; o = Json.find(orgs, "id", Json.str(o, "parentid"))) {
            for (String[] l : levels) {
                if (l[0].equals(Json.str(o, "orglevel"))) {
                    d.addProperty(l[1], Json.str(o, "orgname"));
                    d.addProperty(l[2], Json.str(o, "id"));
                    if (!l[3].isEmpty()) d.addProperty(l[3], Json.str(o, "orgcode"));
                }
            }
        }
        // the account's own fields (changed by the profile screens) over the computed ones
        u.entrySet().forEach(e -> {
            if (!e.getKey().equals("password") && !e.getKey().equals("account") && e.getValue().isJsonPrimitive()) {
                d.add(e.getKey(), e.getValue());
            }
        });
        d.add("roleModelList", new JsonArray());
        JsonArray links = new JsonArray();
        String uid = Json.str(u, "loginid");
        for (JsonObject p : Json.filter(Json.arr(c.seed("users"), "parents"),
                p -> uid.equals(Json.str(p, "loginid")) || uid.equals(Json.str(p, "rloginid")))) {
            links.add(p.deepCopy());
        }
        d.add("xsjzglList", links);
        return Reply.ok(d);
    }

    private static Reply sendCode(Call c) {
        String phone = c.str("phonenum", "").trim();
        String kind = c.str("yzmlx", "");
        if (c.str("usertype", "").isEmpty()) return Reply.fail("user_0003", "the user type is empty");
        if (phone.isEmpty()) return Reply.fail("user_0004", "the phone number is empty");
        boolean registered = c.state.userByAccount(phone) != null;
        if ("02".equals(kind) && !registered) return Reply.fail("user_0002", "the phone number is not registered");
        if (!"02".equals(kind) && registered) return Reply.fail("user_0001", "the phone number is registered");
        Sms last = sms(c.state).get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < CODE_RESEND_MS) return Reply.fail("yzm_0005", "sent too often");
        Sms m = new Sms();
        m.code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        m.yzmlx = kind;
        m.sentAt = now;
        sms(c.state).put(phone, m);
        System.err.println("stub server: SMS code for " + phone + " is " + m.code);
        return Reply.ok(new JsonObject());
    }

    /** null when the code is right (and still valid); else the msgCode. */
    static String checkCode(State s, String phone, String code) {
        Sms m = sms(s).get(phone);
        if (m == null) return "yzm_0002";
        if (code == null || !m.code.equals(code.trim())) return "yzm_0001";
        if (System.currentTimeMillis() - m.sentAt > CODE_VALID_MS) return "yzm_0003";
        return null;
    }

    private static Reply register(Call c) {
        String phone = c.str("phonenum", "").trim();
        String type = c.str("usertype", "");
        if (type.isEmpty()) return Reply.fail("user_0003", "the user type is empty");
        if (c.state.userByAccount(phone) != null) return Reply.fail("user_0001", "the phone number is registered");
        String bad = checkCode(c.state, phone, c.str("phonecode"));
        if (bad != null) return Reply.fail(bad);
        String name = c.str("username", "").trim();
        String password = c.str("password", "");
        if (name.isEmpty() || password.isEmpty()) return Reply.fail("user_0005", "name and password are required");
        JsonObject u = new JsonObject();
        u.addProperty("loginid", c.state.newId(""));
        u.addProperty("account", phone);
        u.addProperty("password", password);
        u.addProperty("username", name);
        u.addProperty("usertype", type);
        u.addProperty("status", "1");
        for (String k : new String[] {"sex", "schoolid", "picture", "qq", "weixin", "contactway", "xsfzs", "lsjj"}) {
            u.addProperty(k, "");
        }
        c.state.accounts().add(u);
        sms(c.state).remove(phone);
        return Reply.ok(new JsonObject());
    }

    private static Reply updatePassword(Call c) {
        String newPassword = c.str("newpassword", "");
        if (newPassword.isEmpty()) return Reply.fail("user_0005", "the new password is empty");
        JsonObject u;
        if (c.has("oldpassword")) {
            u = c.state.user(c.str("loginid"));
            if (u == null) return Reply.fail("login_0002", "the account does not exist");
            if (!Json.str(u, "password", "").equals(c.str("oldpassword"))) return Reply.fail("login_0001", "wrong password");
        } else {
            String phone = c.str("phonenum", "").trim();
            u = c.state.userByAccount(phone);
            if (u == null) return Reply.fail("user_0002", "the phone number is not registered");
            String bad = checkCode(c.state, phone, c.str("phonecode"));
            if (bad != null) return Reply.fail(bad);
            sms(c.state).remove(phone);
        }
        u.addProperty("password", newPassword);
        return Reply.ok(new JsonObject());
    }
}
