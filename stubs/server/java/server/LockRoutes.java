// Server stand-in, program A's lock screen (see StubServer): each slide type earns its own integral
// (seed table slideIntegral) and the user's integral really goes up; a type with "daily" earns at
// most that many times a day (right slides: 10).
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

class LockRoutes {
    static void register(StubServer s) {
        s.routes.put("slideaddIntegral", req -> {
            String type = req.p("slidetype");
            Map<String, Object> u = s.find("users", "webuserId", req.p("webuserId"));
            Map<String, Object> rule = s.find("slideIntegral", "slidetype", type);
            if (u == null || rule == null) {
                return StubServer.msg("error");
            }
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            int slides = 0;
            for (Map<String, Object> row : s.findAll("slides", "webuserId", req.p("webuserId"))) {
                if (type.equals(row.get("slidetype")) && StubServer.num(row.get("insertDate")) >= today) {
                    slides++;
                }
            }
            if (rule.get("daily") != null && slides >= StubServer.num(rule.get("daily"))) {
                return StubServer.msg("error");
            }
            BigDecimal score = new BigDecimal(StubServer.str(u.get("webuserScore"))).add(new BigDecimal(StubServer.str(rule.get("integral"))));
            u.put("webuserScore", score.stripTrailingZeros().toPlainString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("webuserId", req.p("webuserId"));
            row.put("slidetype", type);
            row.put("integral", rule.get("integral"));
            row.put("insertDate", String.valueOf(System.currentTimeMillis()));
            s.table("slides").add(row);
            Map<String, Object> m = StubServer.msg("success");
            m.put("score", u.get("webuserScore"));
            return m;
        });
    }
}
