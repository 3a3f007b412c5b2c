// Server stand-in, program A's My tab (see StubServer): the user's integral record (what they
// earned, and what their exchanges cost) and the coupons they took, head pictures (stored among the
// uploads and served back under /UPLOAD/upload/formal/), feedback, and the profile fields the app
// sends as text (...Str). A share earns integral.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MyRoutes {
    /** The integral a share earns. */
    static final int SHARE_SCORE = 10;

    static void register(StubServer s) {
        s.routes.put("findUserPageInit", req -> {
            long cumulative = 0;
            for (Map<String, Object> a : actions(s, req.p("webuserId"))) {
                if (StubServer.num(a.get("actionScore")) == 1) {
                    cumulative += StubServer.num(a.get("score"));
                }
            }
            Map<String, Object> m = StubServer.msg("success");
            m.put("cumulativeIntegral", cumulative);
            return m;
        });
        s.routes.put("findIntegalActionListByWebUserId", req ->
                StubServer.page(actions(s, req.p("webuserId")), req.i("pageNo", 1), req.i("countPage", 10)));
        s.routes.put("findNfwCouponListByWebUserId", req -> {
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Map<String, Object> e : s.findAll("exchanges", "webuserId", req.p("webuserId"))) {
                Map<String, Object> c = "3".equals(StubServer.str(e.get("type"))) ? s.find("coupons", "couponId", e.get("goodsId")) : null;
                if (c != null) {
                    coupons.add(c);
                }
            }
            return StubServer.page(coupons, req.i("pageNo", 1), req.i("countPage", 10));
        });
        s.routes.put("phoneUserHeadUpload", req -> {
            byte[] data = req.files.get("Filedata");
            String dir = req.p("filePath");
            if (data == null || dir == null) {
                return StubServer.msg("error");
            }
            String sent = String.valueOf(req.fileNames.get("Filedata"));
            String id = s.newId(), ext = sent.contains(".") ? sent.substring(sent.lastIndexOf('.')) : "";
            String name = id + ext;
            s.uploads.put("upload/formal/" + dir + "/" + name, data);
            // the picture serves as its own thumbnail (the app shows name_thumb.ext)
            s.uploads.put("upload/formal/" + dir + "/" + id + "_thumb" + ext, data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("filePath", dir);
            m.put("fileName", name);
            return m;
        });
        s.routes.put("addWebuserFeedback", req -> {
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            row.put("insertDate", String.valueOf(System.currentTimeMillis()));
            s.table("feedbacks").add(row);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", true);
            return m;
        });
        StubServer.Route edit = s.routes.get("editWebUserByWebUserId");
        s.routes.put("editWebUserByWebUserId", req -> {
            String birthday = req.params.remove("webuserBirthdayStr");
            String sex = req.params.remove("webuserSexStr");
            String verified = req.params.remove("webuserVerifyphoneStr");
            Object out = edit.handle(req);
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            if (u != null && birthday != null) {
                u.put("webuserBirthday", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime()));
            }
            if (u != null && sex != null) {
                u.put("webuserSex", Long.parseLong(sex));
            }
            if (u != null && verified != null) {
                u.put("webuserVerifyphone", "1".equals(verified));
            }
            return out;
        });
        StubServer.Route share = s.routes.get("shareall");
        s.routes.put("shareall", req -> {
            Map<String, Object> u = s.find("users", "webuserId", req.p("targetUserId"));
            if (u != null) {
                u.put("webuserScore", String.valueOf(StubServer.num(u.get("webuserScore")) + SHARE_SCORE));
                s.table("integralActions").add(action(req.p("targetUserId"), 1, SHARE_SCORE, "分享", System.currentTimeMillis()));
            }
            return share.handle(req);
        });
    }

    /** A user's integral record, newest first. */
    static List<Map<String, Object>> actions(StubServer s, String userId) {
        List<Map<String, Object>> list = new ArrayList<>(s.findAll("integralActions", "webuserId", userId));
        for (Map<String, Object> e : s.findAll("exchanges", "webuserId", userId)) {
            list.add(action(userId, 2, StubServer.num(e.get("integral")),
                    "3".equals(StubServer.str(e.get("type"))) ? "领取优惠券" : "积分换购", StubServer.num(e.get("insertDate"))));
        }
        list.sort(Comparator.comparingLong((Map<String, Object> a) -> StubServer.num(a.get("intime"))).reversed());
        return list;
    }

    static Map<String, Object> action(String userId, int actionScore, long score, String source, long time) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("webuserId", userId);
        a.put("intime", String.valueOf(time));
        a.put("actionScore", actionScore);
        a.put("score", String.valueOf(score));
        a.put("scoreSourcetypeName", source);
        return a;
    }
}
