// Server stand-in, program A's friends and area comments (see StubServer): friends (one "friends"
// row a pair), friend requests (applying to someone who has asked you makes you friends), the
// strangers a search finds, who accompanied whom ("accompanies"), the areas users share ("areas")
// with their comments ("areaComments": an area's owner is handed each other user's comment once, as
// unread) and likes and dislikes ("caizan": voting the same way again takes the vote back).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FriendRoutes {
    static void register(StubServer s) {
        s.routes.put("findFriendListByWebUser", req -> {
            String phone = req.p("webuserPhone"), email = req.p("webuserEmail"), name = req.p("webuserName");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : friends(s, req.p("webuserId"))) {
                if ((phone == null || phone.equals(u.get("webuserPhone"))) && (email == null || email.equals(u.get("webuserEmail")))
                        && (name == null || String.valueOf(u.get("webuserName")).contains(name))) {
                    list.add(u);
                }
            }
            return StubServer.page(list, req.i("pageNo", 1), req.i("countPage", 10));
        });
        s.routes.put("findFriendRequestByWebUser", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : s.findAll("friendRequests", "friendId", req.p("webuserId"))) {
                if (StubServer.num(r.get("state")) == 0) {
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    Map<String, Object> from = s.find("users", "webuserId", r.get("webuserId"));
                    Map<String, Object> to = s.find("users", "webuserId", r.get("friendId"));
                    row.put("userName", from.get("webuserName"));
                    row.put("userHead", from.get("webuserHead"));
                    row.put("friendName", to.get("webuserName"));
                    row.put("friendHead", to.get("webuserHead"));
                    list.add(row);
                }
            }
            return StubServer.page(list, req.i("pageNo", 1), req.i("countPage", 10));
        });
        s.routes.put("findStrangerList", req -> {
            // anyone but the guest and the user's friends whose phone, email or code is the text, or whose name holds it
            String find = String.valueOf(req.p("findParam"));
            List<Map<String, Object>> friends = friends(s, req.p("webuserId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.table("users")) {
                if (!Boolean.TRUE.equals(u.get("stranger")) && !friends.contains(u) && (find.equals(u.get("webuserPhone"))
                        || find.equals(u.get("webuserEmail")) || find.equals(u.get("webuserCode"))
                        || String.valueOf(u.get("webuserName")).contains(find))) {
                    list.add(u);
                }
            }
            return StubServer.page(list, req.i("pageNo", 1), req.i("countPage", 10));
        });
        s.routes.put("addFriendApply", req -> {
            String me = req.p("webuserId"), other = req.p("friendId");
            if (me == null || me.equals(other) || s.find("users", "webuserId", other) == null) {
                return StubServer.msg("error");
            }
            if (friendRow(s, me, other) != null) {
                return StubServer.msg("friend");
            }
            Map<String, Object> asked = request(s, other, me);
            if (asked != null) {
                asked.put("state", 1);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("webuserId", me);
                f.put("friendId", other);
                s.table("friends").add(f);
                return StubServer.msg("success");
            }
            if (request(s, me, other) != null) {
                return StubServer.msg("repeat");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("friendRequestId", s.newId());
            r.put("webuserId", me);
            r.put("friendId", other);
            r.put("state", 0);
            r.put("friendRequestInfo", req.p("friendRequestInfo") != null ? req.p("friendRequestInfo") : "好友申请");
            s.table("friendRequests").add(r);
            return StubServer.msg("success");
        });
        s.routes.put("delFriendInfo", req -> {
            String me = req.p("webuserId"), other = req.p("friendId");
            Map<String, Object> f = friendRow(s, me, other);
            if (f == null) {
                return StubServer.msg("error");
            }
            s.table("friends").remove(f);
            return StubServer.msg("success");
        });
        s.routes.put("findPeiGuang", req -> {
            Map<String, Object> m = StubServer.msg("success");
            m.put("peitaguang", s.findAll("accompanies", "webuserId", req.p("webuserId")).size());
            m.put("peiwoguang", s.findAll("accompanies", "friendId", req.p("webuserId")).size());
            return m;
        });
        s.routes.put("findAreaChatInfoByAreaId", req -> {
            String areaId = req.p("webuserAreaId");
            if (areaId != null) {
                Map<String, Object> m = StubServer.page(comments(s, s.findAll("areaComments", "webuserAreaId", areaId)),
                        req.i("pageNo", 1), req.i("countPage", 10));
                m.put("zanList", voters(s, areaId, 1));
                m.put("caiList", voters(s, areaId, 2));
                return m;
            }
            // the user's unread comments: other users' comments on the user's areas, up to inserttime
            String me = req.p("webuserId");
            long until = req.p("inserttime") == null ? Long.MAX_VALUE : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.p("inserttime")).getTime();
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> area : s.findAll("areas", "webuserId", me)) {
                for (Map<String, Object> c : s.findAll("areaComments", "webuserAreaId", area.get("webuserAreaId"))) {
                    if (!String.valueOf(me).equals(c.get("webuserId")) && !Boolean.TRUE.equals(c.get("read"))
                            && StubServer.num(c.get("inserttime")) <= until) {
                        unread.add(c);
                    }
                }
            }
            unread.sort(Comparator.comparingLong((Map<String, Object> c) -> StubServer.num(c.get("inserttime"))));
            int from = Math.max(0, (req.i("pageNo", 1) - 1) * req.i("countPage", 10));
            List<Map<String, Object>> page = unread.subList(Math.min(from, unread.size()), Math.min(unread.size(), from + req.i("countPage", 10)));
            for (Map<String, Object> c : page) {
                c.put("read", true);
            }
            Map<String, Object> m = StubServer.msg("success");
            m.put("total", unread.size());
            m.put("rows", comments(s, page));
            return m;
        });
        s.routes.put("editCAIZAN", req -> {
            String areaId = req.p("webuserAreaId"), me = req.p("webuserId");
            long type = StubServer.num(req.p("caizanType"));
            if (s.find("areas", "webuserAreaId", areaId) == null || me == null) {
                return StubServer.msg("error");
            }
            for (Map<String, Object> v : s.findAll("caizan", "webuserAreaId", areaId)) {
                if (me.equals(StubServer.str(v.get("webuserId"))) && StubServer.num(v.get("caizanType")) == type) {
                    s.table("caizan").remove(v);
                    return StubServer.msg("revoke");
                }
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("webuserAreaId", areaId);
            v.put("webuserId", me);
            v.put("caizanType", type);
            s.table("caizan").add(v);
            return StubServer.msg("success");
        });
        s.routes.put("deluserareabyid", req -> {
            String areaId = req.p("webuserAreaId");
            Map<String, Object> area = s.find("areas", "webuserAreaId", areaId);
            if (area == null) {
                return StubServer.msg("error");
            }
            s.table("areas").remove(area);
            s.table("areaComments").removeAll(s.findAll("areaComments", "webuserAreaId", areaId));
            s.table("caizan").removeAll(s.findAll("caizan", "webuserAreaId", areaId));
            return StubServer.msg("success");
        });
    }

    /** The row making two users friends, whichever of them it names first. */
    static Map<String, Object> friendRow(StubServer s, String a, String b) {
        for (Map<String, Object> f : s.table("friends")) {
            if (a != null && b != null && (a.equals(f.get("webuserId")) && b.equals(f.get("friendId"))
                    || b.equals(f.get("webuserId")) && a.equals(f.get("friendId")))) {
                return f;
            }
        }
        return null;
    }

    static List<Map<String, Object>> friends(StubServer s, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : s.table("friends")) {
            Object other = String.valueOf(userId).equals(f.get("webuserId")) ? f.get("friendId")
                    : String.valueOf(userId).equals(f.get("friendId")) ? f.get("webuserId") : null;
            if (other != null) {
                list.add(s.find("users", "webuserId", other));
            }
        }
        return list;
    }

    /** A pending request from one user to another. */
    static Map<String, Object> request(StubServer s, String from, String to) {
        for (Map<String, Object> r : s.findAll("friendRequests", "webuserId", from)) {
            if (to.equals(r.get("friendId")) && StubServer.num(r.get("state")) == 0) {
                return r;
            }
        }
        return null;
    }

    /** Comments in time order, with their writer's name and head and their area's goods picture. */
    static List<Map<String, Object>> comments(StubServer s, List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            Map<String, Object> row = new LinkedHashMap<>(c);
            Map<String, Object> u = s.find("users", "webuserId", c.get("webuserId"));
            Map<String, Object> area = s.find("areas", "webuserAreaId", c.get("webuserAreaId"));
            row.put("webuserName", u.get("webuserName"));
            row.put("webuserHead", u.get("webuserHead"));
            row.put("goodsPic", area.get("goodsPicPath"));
            row.put("goodPic", area.get("goodsPicPath"));
            list.add(row);
        }
        list.sort(Comparator.comparingLong((Map<String, Object> c) -> StubServer.num(c.get("inserttime"))));
        return list;
    }

    /** The users who liked (1) or disliked (2) an area. */
    static List<Map<String, Object>> voters(StubServer s, String areaId, long type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : s.findAll("caizan", "webuserAreaId", areaId)) {
            if (StubServer.num(v.get("caizanType")) == type) {
                list.add(s.find("users", "webuserId", v.get("webuserId")));
            }
        }
        return list;
    }
}
