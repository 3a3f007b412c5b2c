// Server stand-in, program B's user centre (utils.ApiClient): the user's addresses, password and
// prizes. Answers as WelfareRoutes' do ({"code":0,"msg":"success","data":...}, code 1 with the reason
// when refused). A password is kept as A's login compares it (MD5 hex), so either program logs in
// with it; the user's prizes are the "lucks" rows (GameRoutes adds the won ones) joined with their
// prize and merchant, redeemable until the prize's end date unless used or frozen.
package server;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CentreRoutes {
    private static final String[] ADDRESS_FIELDS = {"name", "phonenumber", "cityId", "detailaddress", "isDefault"};

    static void register(StubServer s) {
        s.routes.put("addressList", req -> WelfareRoutes.ok(s.findAll("addresses", "webuserId", req.p("webuserId"))));
        s.routes.put("addAddress", req -> {
            if (s.find("users", "webuserId", req.p("webuserId")) == null || !filled(req)) {
                return WelfareRoutes.fail("地址保存失败");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", Long.parseLong(s.newId()));
            a.put("webuserId", req.p("webuserId"));
            s.table("addresses").add(save(s, a, req));
            return WelfareRoutes.ok(a.get("id"));
        });
        s.routes.put("updateAddress", req -> {
            Map<String, Object> a = s.find("addresses", "id", req.p("id"));
            if (a == null || !String.valueOf(a.get("webuserId")).equals(req.p("webuserId")) || !filled(req)) {
                return WelfareRoutes.fail("地址保存失败");
            }
            return WelfareRoutes.ok(save(s, a, req));
        });
        s.routes.put("setPassword", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            String password = req.p("webuserPassword");
            if (u == null || password == null || password.length() < 6 || password.length() > 10) {
                return WelfareRoutes.fail("密码设置失败");
            }
            u.put("webuserPassword", DigestUtils.md5Hex(password));
            return WelfareRoutes.ok(true);
        });
        s.routes.put("myWelfare", req -> {
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Map<String, Object> luck : s.findAll("lucks", "webuserId", req.p("webuserId"))) {
                Map<String, Object> prize = new LinkedHashMap<>(s.find("prizes", "prizeId", luck.get("prizeId")));
                Map<String, Object> merchant = s.find("merchants", "merchantId", prize.get("merchantId"));
                prize.put("merchantName", merchant.get("merchantName"));
                prize.put("merchantlistPic", merchant.get("merchantlistPic"));
                prize.put("address", merchant.get("merchantAddress"));
                prize.put("luckId", luck.get("luckId"));
                prize.put("luckCode", luck.get("luckCode"));
                prize.put("endtime", StubServer.str(prize.get("prizeEnddate")));
                prize.put("ifuse", Boolean.TRUE.equals(luck.get("ifuse")));
                prize.put("iffrozen", Boolean.TRUE.equals(luck.get("iffrozen")));
                prizes.add(prize);
            }
            Map<String, Object> m = WelfareRoutes.ok(prizes);
            m.put("nowdate", String.valueOf(System.currentTimeMillis()));
            return m;
        });
    }

    private static boolean filled(StubServer.Req req) {
        for (String field : ADDRESS_FIELDS) {
            if (req.p(field) == null || req.p(field).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Writes the request's fields into the address; a new default address ends the user's old one. */
    private static Map<String, Object> save(StubServer s, Map<String, Object> a, StubServer.Req req) {
        boolean isDefault = Boolean.parseBoolean(req.p("isDefault"));
        if (isDefault) {
            s.findAll("addresses", "webuserId", a.get("webuserId")).forEach(other -> other.put("isDefault", false));
        }
        a.put("name", req.p("name"));
        a.put("phonenumber", req.p("phonenumber"));
        a.put("cityId", StubServer.num(req.p("cityId")));
        a.put("detailaddress", req.p("detailaddress"));
        a.put("isDefault", isDefault);
        return a;
    }
}
