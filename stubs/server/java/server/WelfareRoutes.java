// Server stand-in, program B's welfare paths (utils.ApiClient): prize check, share info, phone codes,
// login and register by phone, binding a new phone, the user's profile, uploads and regions.
// Answers are {"code":0,"msg":"success","data":...}; a refused request has code 1 and the reason in
// msg. B's accounts are rows of A's "users" table and its codes go in A's "phoneCodes" table; the
// SMS gateway is a plain stand-in: the code it "sends" is logged and returned in the response.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WelfareRoutes {
    /** Where the app finds /UPLOAD/ files: this server, as B's code addresses it through the proxy. */
    private static final String UPLOAD_URL = "http://203.0.113.10:8090/UPLOAD/";
    /** Where a user's one head picture is, as B names it: A's upload path (webuserHead) under the uploads. */
    private static final String HEAD_URL = UPLOAD_URL + "upload/formal/";

    static void register(StubServer s) {
        s.routes.put("checkPrize", req -> {
            boolean unseen = false;
            for (Map<String, Object> luck : s.findAll("lucks", "webuserId", req.p("webuserId"))) {
                unseen |= !Boolean.TRUE.equals(luck.put("notified", true));
            }
            return ok(unseen);
        });
        s.routes.put("shareInfo", req -> ok(s.table("shareInfo").get(0)));
        s.routes.put("sendVerifyCode", req -> {
            String code = AccountRoutes.sendCode(s, req.p("webuserPhone"));
            return code == null ? fail("手机号格式不正确") : ok(code);
        });
        s.routes.put("phoneUser", req -> ok(user(s.find("users", "webuserPhone", req.p("webuserPhone")))));
        s.routes.put("confirmVerification", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            return u != null && codeSent(s, StubServer.str(u.get("webuserPhone"))) ? ok(user(u)) : fail("验证失败");
        });
        s.routes.put("bindPhone", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            String phone = req.p("webuserPhone");
            if (u == null || s.find("users", "webuserPhone", phone) != null || !codeSent(s, phone)) {
                return fail("该手机号不能绑定");
            }
            u.put("webuserPhone", phone);
            return ok(true);
        });
        s.routes.put("registerUser", req -> {
            String phone = req.p("webuserPhone");
            if (phone == null || s.find("users", "webuserPhone", phone) != null || !codeSent(s, phone)) {
                return fail("注册失败");
            }
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("webuserId", s.newId());
            u.put("webuserCode", "U" + u.get("webuserId"));
            u.put("webuserPhone", phone);
            u.put("webuserScore", "0");
            u.put("webuserRecorddate", String.valueOf(System.currentTimeMillis()));
            s.table("users").add(u);
            return ok(user(u));
        });
        s.routes.put("userInfo", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            return u == null ? fail("用户不存在") : ok(user(u));
        });
        s.routes.put("updateUserInfo", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            if (u == null) {
                return fail("用户不存在");
            }
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                if (e.getKey().equals("webuserBirthdaytostring")) {
                    u.put("webuserBirthday", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(e.getValue()).getTime()));
                } else if (e.getKey().equals("webuserHeadpic")) {
                    u.put("webuserHead", e.getValue().replace(HEAD_URL, ""));
                } else if (e.getKey().startsWith("webuser") && !e.getKey().equals("webuserId")) {
                    u.put(e.getKey(), e.getValue());
                }
            }
            return ok(true);
        });
        s.routes.put("uploadFile", req -> {
            byte[] data = req.files.get("file");
            if (data == null || data.length == 0) {
                return fail("上传失败");
            }
            String name = req.fileNames.get("file");
            String key = "upload/formal/" + req.p("type") + "/" + s.newId(), ext = name.substring(Math.max(0, name.lastIndexOf('.')));
            s.uploads.put(key + ext, data);
            // the picture serves as its own thumbnail, where A looks for it (name_thumb.ext)
            s.uploads.put(key + "_thumb" + ext, data);
            return ok(UPLOAD_URL + key + ext);
        });
        s.routes.put("regions", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.table("regions"));
            rows.sort(Comparator.comparingLong(r -> StubServer.num(r.get("regionId"))));
            List<String> names = new ArrayList<>();
            rows.forEach(r -> names.add(StubServer.str(r.get("regionName"))));
            return ok(names);
        });
    }

    /** Whether a code was sent to this phone; it is used up. */
    private static boolean codeSent(StubServer s, String phone) {
        return phone != null && s.table("phoneCodes").removeIf(r -> phone.equals(r.get("phone")));
    }

    /**
     * A user row as B reads it: whether a password is set, the integral, the birthday (kept in
     * milliseconds) and the head picture as a full URL.
     */
    private static Map<String, Object> user(Map<String, Object> u) throws Exception {
        if (u == null) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.put("IfhasPassWord", u.get("webuserPassword") != null);
        out.put("webuserIntegral", StubServer.num(u.get("webuserScore")));
        Object birthday = u.get("webuserBirthday");
        if (birthday != null) {
            out.put("webuserBirthdaytolong", StubServer.str(birthday));
        }
        out.put("webuserHeadpic", headpic(u));
        return out;
    }

    /** The user's head picture as B names it, a full URL, or null for none. */
    static String headpic(Map<String, Object> u) {
        return u.get("webuserHead") == null ? null : HEAD_URL + u.get("webuserHead");
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", msg);
        return m;
    }
}
