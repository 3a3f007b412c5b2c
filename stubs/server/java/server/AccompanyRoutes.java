// Server stand-in, program A's Accompany tab (see StubServer): selectsuoyin, the goods index the
// tab pages through, answers as ShopRoutes' goods list does (the goods of the type asked, a page
// at a time), so it is registered after ShopRoutes.
package server;

class AccompanyRoutes {
    static void register(StubServer s) {
        s.routes.put("selectsuoyin", s.routes.get("findGoodsListByGoodsView"));
    }
}
