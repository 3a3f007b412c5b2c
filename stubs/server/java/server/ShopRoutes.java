// Server stand-in, program A's shop (see StubServer): adverts, goods by the list flags the app
// asks for, goods parameters and comments, coupons, exchanging integral for goods or coupons
// (the user's integral really goes down) and reporting shares.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopRoutes {
    /** The list filters the app sends, each matched against the goods field of the same name less "Str". */
    private static final String[] FILTERS = {"goodsId", "ifnewStr", "ifactivitiesStr", "goodsRecommendStr", "goodsType", "goodsCategoryId"};

    static void register(StubServer s) {
        s.routes.put("findAdver", req -> StubServer.ok(s.table("adverts")));
        s.routes.put("findGoodsListByGoodsView", req -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : s.table("goods")) {
                boolean match = true;
                for (String f : FILTERS) {
                    String v = req.p(f);
                    match &= v == null || v.equals(StubServer.str(g.get(f.replace("Str", ""))));
                }
                if (match) {
                    // the picture of the type asked for (3 a wide one, 4 a grid one)
                    Map<String, Object> row = new LinkedHashMap<>(g);
                    row.put("goodPic", ((Map<?, ?>) g.get("pics")).get(String.valueOf(req.i("goodsPicType", 4))));
                    goods.add(row);
                }
            }
            return StubServer.page(goods, req.i("pageNo", 1), req.i("countPage", 10));
        });
        s.routes.put("findParamListByGoodId", req -> StubServer.ok(s.findAll("goodsParams", "goodsId", req.p("goodsId"))));
        s.routes.put("findAreaChatInfoByGoodsId", req ->
                StubServer.page(s.findAll("goodComments", "goodsId", req.p("goodsId")), req.i("pageNo", 1), req.i("countPage", 10)));
        s.routes.put("couponManageList", req -> StubServer.page(s.table("coupons"), req.i("pageNo", 1), req.i("countPage", 10)));
        s.routes.put("exchangeintegral", req -> {
            // type 3 takes a coupon, any other type a good; the price is the server's own
            boolean coupon = "3".equals(req.p("type"));
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            Map<String, Object> item = coupon ? s.find("coupons", "couponId", req.p("goodsId")) : s.find("goods", "goodsId", req.p("goodsId"));
            if (u == null || item == null) {
                return StubServer.msg("error");
            }
            long score = StubServer.num(u.get("webuserScore"));
            long cost = StubServer.num(item.get(coupon ? "couponIntegral" : "goodsIntegral"));
            if (score < cost) {
                return StubServer.msg("error");
            }
            u.put("webuserScore", String.valueOf(score - cost));
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            row.put("integral", cost);
            row.put("insertDate", String.valueOf(System.currentTimeMillis()));
            s.table("exchanges").add(row);
            Map<String, Object> m = StubServer.msg("success");
            m.put("jifen", u.get("webuserScore"));
            return m;
        });
        s.routes.put("shareall", req -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("webuserId", req.p("targetUserId"));
            row.put("insertDate", String.valueOf(System.currentTimeMillis()));
            s.table("shares").add(row);
            return StubServer.msg("success");
        });
    }
}
