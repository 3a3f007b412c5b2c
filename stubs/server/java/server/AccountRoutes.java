// Server stand-in, program A's accounts: version check, login, guest, phone codes, register and
// passwords (see StubServer). The SMS gateway is a plain stand-in: the code it "sends" is logged
// and returned in the response.
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.routes.put("phoneversion", req -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : s.table("versions")) {
                if (newer(StubServer.str(v.get("version")), req.p("version"))
                        && (newest == null || newer(StubServer.str(v.get("version")), StubServer.str(newest.get("version"))))) {
                    newest = v;
                }
            }
            return newest == null ? StubServer.msg("error") : StubServer.ok(newest);
        });
        s.routes.put("phoneLogin", req -> {
            String name = req.p("webuserPhone");
            for (Map<String, Object> u : s.table("users")) {
                boolean named = name != null && (name.equals(u.get("webuserPhone")) || name.equals(u.get("webuserEmail"))
                        || name.equals(u.get("webuserName")));
                if (named && !Boolean.TRUE.equals(u.get("stranger"))
                        && String.valueOf(req.p("webuserPassword")).equals(u.get("webuserPassword"))) {
                    u.put("webuserLastlogindate", String.valueOf(System.currentTimeMillis()));
                    return StubServer.ok(u);
                }
            }
            return StubServer.msg("error");
        });
        s.routes.put("Strangerfind", req -> {
            Map<String, Object> u = s.find("users", "stranger", true);
            return u == null ? StubServer.msg("error") : StubServer.ok(u);
        });
        s.routes.put("findUserByPhoneNo", req ->
                StubServer.msg(s.find("users", "webuserPhone", req.p("webuserPhone")) != null ? "success" : "error"));
        s.routes.put("sendPhoneCode", req -> {
            String code = sendCode(s, req.p("phoneNO"));
            return code == null ? StubServer.msg("phoneError") : StubServer.ok(code);
        });
        s.routes.put("addUser", req -> {
            String phone = req.p("webuserPhone");
            if (phone == null || s.find("users", "webuserPhone", phone) != null) {
                return StubServer.msg("error");
            }
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("webuserId", s.newId());
            u.put("webuserCode", "U" + u.get("webuserId"));
            u.put("webuserPhone", phone);
            u.put("webuserPassword", req.p("webuserPassword"));
            u.put("webuserName", req.p("webuserName"));
            u.put("webuserScore", "0");
            u.put("webuserRecorddate", String.valueOf(System.currentTimeMillis()));
            if (req.p("referId") != null) {
                u.put("referId", req.p("referId"));
            }
            s.table("users").add(u);
            return StubServer.ok(u);
        });
        s.routes.put("editUserPassword", req -> {
            Map<String, Object> u = s.find("users", "webuserPhone", req.p("webuserPhone"));
            if (u == null || req.p("webuserPassword") == null) {
                return StubServer.msg("error");
            }
            u.put("webuserPassword", req.p("webuserPassword"));
            return StubServer.msg("success");
        });
        s.routes.put("editWebUserByWebUserId", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            if (u == null) {
                return StubServer.msg("error");
            }
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                if (e.getKey().startsWith("webuser") && !e.getKey().equals("webuserId")) {
                    u.put(e.getKey(), e.getValue());
                }
            }
            return StubServer.ok(u);
        });
    }

    /** A new code for the phone, kept in "phoneCodes" and "sent" (logged); null for no phone number. */
    static String sendCode(StubServer s, String phone) {
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            return null;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("phone", phone);
        row.put("code", code);
        s.table("phoneCodes").removeIf(r -> phone.equals(r.get("phone")));
        s.table("phoneCodes").add(row);
        System.out.println("stub SMS to " + phone + ": " + code);
        return code;
    }

    /** Whether dotted version a is above b (1.10 above 1.9). */
    static boolean newer(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
