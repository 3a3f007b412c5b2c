// Server stand-in, program B's games (utils.ApiClient): the shake prizes page by page, a prize's
// details, merchants, shakes, the daily treasure raffle, the slot machine and the winners. Prizes
// (seed table prizes; prizeType 1 shake, 2 treasure, 3 slot machine) are won by their seeded odds
// while stock lasts; a shake or a spin costs the user's integral (webuserScore) as seed table
// gameRules says, which also gives the consolation gold and the daily spins; winners go in the
// lucks table that checkPrize reads. Answers are WelfareRoutes' {"code","msg","data"}.
package server;

import static server.WelfareRoutes.fail;
import static server.WelfareRoutes.ok;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class GameRoutes {
    private static final Random RANDOM = new Random();
    /** The slot machine's results, as the app's strings tiger_state_1..6 name them. */
    private static final String[] TIGER_STATES = {"恭喜中奖", "奖品已抽完", "没有中奖", "没有中奖，送您金币", "没有中奖，次数已用完", "没有游戏次数了"};

    static void register(StubServer s) {
        s.routes.put("welfareList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.findAll("prizes", "prizeType", "1")) {
                list.add(prize(s, p));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(list, req.i("page", 1), 5));
            Map<String, Object> m = ok(data);
            m.put("totalRecordCount", list.size());
            return m;
        });
        s.routes.put("prizeDetail", req -> {
            Map<String, Object> p = s.find("prizes", "prizeId", req.p("prizeId"));
            if (p == null) {
                return fail("奖品不存在");
            }
            Map<String, Object> out = prize(s, p);
            out.put("currenttime", now());
            if (req.p("webuserId") != null) {
                out.put("todayPrizeNumber", String.valueOf(shakesLeft(s, req.p("webuserId"), p)));
                out.put("luckFlag", bonusUsed(s, req.p("webuserId"), p));
            }
            return ok(out);
        });
        s.routes.put("merchant", req -> {
            Map<String, Object> m = s.find("merchants", "merchantId", req.p("merchantId"));
            return m == null ? fail("商家不存在") : ok(m);
        });
        s.routes.put("submitShake", req -> {
            String userId = req.p("webuserId");
            Map<String, Object> u = s.find("users", "webuserId", userId);
            Map<String, Object> p = s.find("prizes", "prizeId", req.p("prizeId"));
            long time = System.currentTimeMillis();
            if (u == null || p == null || time < StubServer.num(p.get("prizeBegindate"))
                    || time > StubServer.num(p.get("prizeEnddate")) || StubServer.num(p.get("surplus")) <= 0) {
                return fail("活动不在进行中");
            }
            boolean bonus = "true".equals(req.p("luckFlag"));
            if (bonus ? bonusUsed(s, userId, p) : shakesLeft(s, userId, p) <= 0) {
                return fail("摇奖机会已用完");
            }
            Map<String, Object> rules = s.table("gameRules").get(0);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("luck", false);
            // count: 0 nothing to say, 1 too little gold to shake, else the gold given
            out.put("count", 0);
            if (!pay(u, rules.get("shakeCost"))) {
                out.put("count", 1);
            } else {
                Map<String, Object> shake = new LinkedHashMap<>();
                shake.put("webuserId", userId);
                shake.put("prizeId", p.get("prizeId"));
                shake.put("day", LocalDate.now().toString());
                shake.put("luckFlag", bonus);
                s.table("shakes").add(shake);
                if (RANDOM.nextDouble() < odds(p)) {
                    out.put("luck", true);
                    out.put("luckCode", win(s, userId, p).get("luckCode"));
                } else if (RANDOM.nextDouble() < odds(rules.get("giftOdds"))) {
                    pay(u, -StubServer.num(rules.get("shakeGift")));
                    out.put("count", StubServer.num(rules.get("shakeGift")));
                }
            }
            out.put("todayPrizeNumber", shakesLeft(s, userId, p));
            out.put("surplus", StubServer.num(p.get("surplus")));
            return ok(out);
        });
        s.routes.put("treasureDetail", req -> {
            Map<String, Object> p = s.find("prizes", "prizeType", "2");
            long end = roundEnd(p);
            Map<String, Object> out = prize(s, p);
            out.put("prizeBegindate", String.valueOf(end - 24 * 3600 * 1000L));
            out.put("prizeEnddate", String.valueOf(end));
            Map<String, Object> m = ok(out);
            m.put("result", joined(s, req.p("webuserId"), end) != null);
            m.put("currenttime", now());
            m.put("count", s.findAll("treasureJoins", "round", end).size());
            return m;
        });
        s.routes.put("joinTreasure", req -> {
            String userId = req.p("webuserId");
            Map<String, Object> u = s.find("users", "webuserId", userId);
            if (u == null || !StubServer.str(u.get("webuserCode")).equals(req.p("webuserCode"))) {
                return fail("请先登录");
            }
            Map<String, Object> p = s.find("prizes", "prizeType", "2");
            long end = roundEnd(p);
            if (joined(s, userId, end) != null) {
                return fail("您已参与本期百宝箱");
            }
            Map<String, Object> join = new LinkedHashMap<>();
            join.put("webuserId", userId);
            join.put("round", end);
            s.table("treasureJoins").add(join);
            // The raffle is decided now, a round's prizes (prizeNumber) going by the odds; the
            // user hears of a win through checkPrize.
            int won = 0;
            for (Map<String, Object> luck : s.findAll("lucks", "prizeId", p.get("prizeId"))) {
                won += StubServer.num(luck.get("luckTime")) > end - 24 * 3600 * 1000L ? 1 : 0;
            }
            if (won < StubServer.num(p.get("prizeNumber")) && RANDOM.nextDouble() < odds(p)) {
                win(s, userId, p);
            }
            return ok(true);
        });
        s.routes.put("treasureWinners", req -> ok(winners(s, s.find("prizes", "prizeType", "2").get("prizeId"))));
        s.routes.put("winners", req -> ok(winners(s, req.p("prizeId"))));
        s.routes.put("tigerRewards", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Map<String, Object> p : s.findAll("prizes", "prizeType", "3")) {
                list.add(prize(s, p));
                names.add(StubServer.str(p.get("prizeName")));
            }
            Map<String, Object> m = ok(page(list, req.i("page", 1), 20));
            m.put("msg", String.join("、", names));
            tigerState(s, s.find("users", "webuserId", req.p("webuserId")), m);
            return m;
        });
        s.routes.put("playTiger", req -> {
            String userId = req.p("webuserId");
            Map<String, Object> u = s.find("users", "webuserId", userId);
            if (u == null || !StubServer.str(u.get("webuserCode")).equals(req.p("webuserCode"))) {
                return fail("请先登录");
            }
            Map<String, Object> rules = s.table("gameRules").get(0);
            List<Map<String, Object>> rewards = new ArrayList<>();
            for (Map<String, Object> p : s.findAll("prizes", "prizeType", "3")) {
                if (StubServer.num(p.get("surplus")) > 0) {
                    rewards.add(p);
                }
            }
            Map<String, Object> m = ok(null);
            int state;
            if (rewards.isEmpty()) {
                state = 1;
            } else if (tigerTimes(s, u) <= 0 || !pay(u, rules.get("tigerCost"))) {
                state = 5;
            } else {
                Map<String, Object> play = new LinkedHashMap<>();
                play.put("webuserId", userId);
                play.put("day", LocalDate.now().toString());
                s.table("tigerPlays").add(play);
                double r = RANDOM.nextDouble();
                double sum = 0;
                for (Map<String, Object> p : rewards) {
                    sum += odds(p);
                    if (r < sum) {
                        Map<String, Object> prize = prize(s, p);
                        prize.put("luckCode", win(s, userId, p).get("luckCode"));
                        m.put("data", prize);
                        break;
                    }
                }
                if (m.get("data") != null) {
                    state = 0;
                } else if (RANDOM.nextDouble() < odds(rules.get("giftOdds"))) {
                    pay(u, -StubServer.num(rules.get("tigerGift")));
                    m.put("gold", StubServer.num(rules.get("tigerGift")));
                    state = 3;
                } else {
                    state = tigerTimes(s, u) > 0 ? 2 : 4;
                }
            }
            m.put("msg", TIGER_STATES[state]);
            tigerState(s, u, m);
            return m;
        });
    }

    /** A prize as the app reads it: with its merchant, its time window and how many have won it. */
    private static Map<String, Object> prize(StubServer s, Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        Map<String, Object> merchant = s.find("merchants", "merchantId", p.get("merchantId"));
        out.put("merchantName", merchant.get("merchantName"));
        out.put("merchantlistPic", merchant.get("merchantlistPic"));
        out.put("merchantIntroduction", merchant.get("merchantIntroduction"));
        out.put("address", merchant.get("merchantAddress"));
        out.put("prizeBegintimess", p.get("prizeBegindate"));
        out.put("prizeEndtimess", p.get("prizeEnddate"));
        out.put("number", String.valueOf(s.findAll("lucks", "prizeId", p.get("prizeId")).size()));
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double odds(Object v) {
        return v instanceof Map ? odds(((Map<?, ?>) v).get("odds")) : Double.parseDouble(StubServer.str(v));
    }

    /** Takes cost from the user's integral if it holds that much (a negative cost gives). */
    private static boolean pay(Map<String, Object> u, Object cost) {
        BigDecimal score = new BigDecimal(StubServer.str(u.get("webuserScore")));
        BigDecimal left = score.subtract(new BigDecimal(StubServer.str(cost)));
        if (left.signum() < 0) {
            return false;
        }
        u.put("webuserScore", left.stripTrailingZeros().toPlainString());
        return true;
    }

    /** The user wins the prize: one less in stock and a winner recorded with a code. */
    private static Map<String, Object> win(StubServer s, String userId, Map<String, Object> p) {
        p.put("surplus", StubServer.num(p.get("surplus")) - 1);
        Map<String, Object> luck = new LinkedHashMap<>();
        luck.put("luckId", s.newId());
        luck.put("webuserId", userId);
        luck.put("prizeId", p.get("prizeId"));
        luck.put("luckCode", "L" + luck.get("luckId"));
        luck.put("luckTime", String.valueOf(System.currentTimeMillis()));
        s.table("lucks").add(luck);
        return luck;
    }

    private static List<Map<String, Object>> winners(StubServer s, Object prizeId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> luck : s.findAll("lucks", "prizeId", prizeId)) {
            Map<String, Object> u = s.find("users", "webuserId", luck.get("webuserId"));
            Map<String, Object> w = new LinkedHashMap<>(luck);
            w.put("webuserName", u.get("webuserName"));
            w.put("webuserHeadPic", WelfareRoutes.headpic(u));
            list.add(0, w);
        }
        return list;
    }

    /** Shakes of a prize left to the user today. */
    private static long shakesLeft(StubServer s, String userId, Map<String, Object> p) {
        long used = 0;
        for (Map<String, Object> shake : s.findAll("shakes", "webuserId", userId)) {
            used += shake.get("prizeId").equals(p.get("prizeId")) && LocalDate.now().toString().equals(shake.get("day"))
                    && !Boolean.TRUE.equals(shake.get("luckFlag")) ? 1 : 0;
        }
        return Math.max(0, StubServer.num(p.get("shakeTimes")) - used);
    }

    /** Whether the user has used today's extra shake of a prize that a share gives. */
    private static boolean bonusUsed(StubServer s, String userId, Map<String, Object> p) {
        for (Map<String, Object> shake : s.findAll("shakes", "webuserId", userId)) {
            if (shake.get("prizeId").equals(p.get("prizeId")) && LocalDate.now().toString().equals(shake.get("day"))
                    && Boolean.TRUE.equals(shake.get("luckFlag"))) {
                return true;
            }
        }
        return false;
    }

    /** The end of the treasure's current round: the next drawHour o'clock. */
    private static long roundEnd(Map<String, Object> p) {
        ZonedDateTime end = LocalDate.now().atTime((int) StubServer.num(p.get("drawHour")), 0).atZone(ZoneId.systemDefault());
        return (end.isAfter(ZonedDateTime.now()) ? end : end.plusDays(1)).toInstant().toEpochMilli();
    }

    private static Map<String, Object> joined(StubServer s, String userId, long end) {
        for (Map<String, Object> join : s.findAll("treasureJoins", "round", end)) {
            if (join.get("webuserId").equals(userId)) {
                return join;
            }
        }
        return null;
    }

    /** Spins the user has: today's left of gameRules' tigerDailyTimes, as far as the integral pays. */
    private static long tigerTimes(StubServer s, Map<String, Object> u) {
        Map<String, Object> rules = s.table("gameRules").get(0);
        long played = 0;
        for (Map<String, Object> play : s.findAll("tigerPlays", "webuserId", u.get("webuserId"))) {
            played += LocalDate.now().toString().equals(play.get("day")) ? 1 : 0;
        }
        long integral = new BigDecimal(StubServer.str(u.get("webuserScore"))).longValue();
        return Math.min(StubServer.num(rules.get("tigerDailyTimes")) - played, integral / StubServer.num(rules.get("tigerCost")));
    }

    private static void tigerState(StubServer s, Map<String, Object> u, Map<String, Object> m) {
        m.put("tigerTimes", u == null ? 0 : tigerTimes(s, u));
        m.put("webuserIntegral", u == null ? 0 : new BigDecimal(StubServer.str(u.get("webuserScore"))).longValue());
    }
}
