/* Stand-in backend (see Server): the station's parcels (in, signed, returned, problem), scans, notices, customers, couriers. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.xy.sijiabox.server.Db.eq;
import static com.xy.sijiabox.server.Db.obj;
import static com.xy.sijiabox.server.Db.str;

final class ParcelApi {
    /** scanType of a parcel: in the station (waiting), signed, returned, problem. */
    static final String IN = "1", SIGNED = "2", RETURNED = "5", PROBLEM = "6";
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    private ParcelApi() { }

    static void routes(Server s) {
        // ---- counts and lists ----
        s.on("GET", "api/order/simpleInfo/statusCount", r -> {
            List<JsonObject> all = parcels(r);
            return obj("rk", count(all, p -> String.valueOf(str(p, "rkDate")).startsWith(Db.today())),
                    "qs", count(all, p -> eq(p, "scanType", SIGNED) && String.valueOf(str(p, "signTime")).startsWith(Db.today())),
                    "wqs", count(all, p -> eq(p, "scanType", IN)),
                    "zlj", count(all, p -> matchType(p, "4")),
                    "wtj", count(all, p -> eq(p, "scanType", PROBLEM)));
        });
        s.on("GET", "api/order/simpleInfo/searchSimple", r -> Db.page(search(r), r));
        s.on("GET", "api/order/simpleInfo/packageStatusCount", r -> {
            List<JsonObject> in = filter(parcels(r), p -> inPeriod(p, r.s("tt"), r.s("startDate"), r.s("endDate")));
            JsonObject o = new JsonObject();
            String[][] groups = {{"rk", null}, {"qs", SIGNED}, {"wqs", IN}, {"th", RETURNED}};
            for (String[] g : groups) {
                List<JsonObject> part = filter(in, p -> g[1] == null || eq(p, "scanType", g[1]));
                o.addProperty(g[0], part.size());
                Map<String, JsonObject> by = new LinkedHashMap<>();
                for (JsonObject p : part) by.computeIfAbsent(str(p, "expressCode"), c -> obj("expressCode", c, "expressName", str(p, "expressName"), "num", 0))
                        .addProperty("num", by.get(str(p, "expressCode")).get("num").getAsInt() + 1);
                o.add(g[0] + "Data", Db.arr(new ArrayList<>(by.values())));
            }
            return o;
        });
        s.on("GET", "api/order/simpleInfo/info/app/{id}", r -> detail(r, mine(r, r.db.byId("parcels", r.s("id")))));
        s.on("GET", "api/order/simpleInfo/info/orderNo/{orderNo}", r -> detail(r, byOrderNo(r, r.s("orderNo"), null)));
        s.on("GET", "api/order/simpleInfo/scan", r -> detail(r, byOrderNo(r, r.need("orderNo"), null)));
        s.on("GET", "api/order/simpleInfo/scan/express/identical", r -> {
            JsonObject p = byOrderNo(r, r.need("orderNo"), null);
            // the recipient's other parcels still in the station (the app shows "N more parcels in stock")
            List<JsonObject> same = filter(parcels(r), x -> x != p && eq(x, "mobile", str(p, "mobile")) && (eq(x, "scanType", IN) || eq(x, "scanType", PROBLEM)));
            return Db.page(same, r);
        });
        s.on("GET", "api/order/simpleInfo/dispatchNo", r -> {
            String no = r.need("dispatchNo");
            List<JsonObject> all = filter(parcels(r), p -> eq(p, "dispatchNo", no));
            String st = r.s("scanType"), q = r.s("orderNo");
            // scanType 0 (the take-order detail's "全部" tab) or -1: every parcel of the order
            List<JsonObject> shown = filter(all, p -> (st == null || st.equals("-1") || st.equals("0") || (st.equals("7") ? eq(p, "dataType", "7") : eq(p, "scanType", st)))
                    && (q == null || String.valueOf(str(p, "orderNo")).contains(q)));
            return obj("qs", count(all, p -> eq(p, "scanType", SIGNED)), "rk", all.size(), "rg", count(all, p -> eq(p, "dataType", "7")),
                    "th", count(all, p -> eq(p, "scanType", RETURNED)), "wqs", count(all, p -> eq(p, "scanType", IN)), "total", all.size(),
                    "orderPage", Db.page(shown, r));
        });

        // ---- scanning ----
        s.on("GET", "api/order/scan/check", r -> {
            String no = r.need("orderNo");
            JsonObject st = r.station();
            JsonObject here = findIn(r, no, p -> eq(p, "scanType", IN) || eq(p, "scanType", PROBLEM));
            JsonObject any = here != null ? here : r.db.find("parcels", "orderNo", no);
            String code = any != null ? str(any, "expressCode") : guessCompany(r.db, st, no);
            String phone = any != null ? str(any, "mobile") : null;
            JsonObject ds = r.db.find("dispatchScans", "waybillNo", no);
            if (phone == null && ds != null) phone = str(ds, "phone");
            return obj("rkdoule", here != null ? 1 : 0, "expressCode", code, "expressName", companyName(r.db, code), "phone", phone,
                    "whiterUser", phone != null && isStar(r.db, str(st, "id"), phone));
        });
        s.on("POST", "api/order/scan", r -> { scan(r, r.obj(), str(r.station(), "id"), r.s("dispatchNo")); return "操作成功"; });
        s.on("POST", "api/order/scansBatch", r -> {
            String st = r.stationId();
            JsonArray dup = new JsonArray();
            List<String> stored = new ArrayList<>();
            int done = 0;
            for (JsonElement e : r.obj().has("orderScanVos") ? r.obj().getAsJsonArray("orderScanVos") : new JsonArray()) {
                JsonObject vo = e.getAsJsonObject();
                try {
                    JsonObject p = scan(r, vo, st, r.s("dispatchNo"));
                    done++;
                    if (IN.equals(str(vo, "scanDataType")) || str(vo, "scanDataType") == null) stored.add(str(p, "orderNo"));
                } catch (Fail f) {
                    dup.add(obj("orderNo", str(vo, "orderNo"), "message", f.getMessage()));
                }
            }
            if ("1".equals(r.s("noticeflag")) && !stored.isEmpty()) {
                try { notice(r, stored); } catch (Fail f) { /* no SMS balance: the failures are in the SMS log */ }
            }
            if (dup.size() > 0) throw new Fail(4048, "成功" + done + "条，失败" + dup.size() + "条", dup);
            return "操作成功";
        });
        s.on("POST", "api/order/scansBatch/wp", r -> {
            int n = 0;
            for (JsonElement e : r.arr()) {
                JsonObject p = findIn(r, e.getAsString(), x -> eq(x, "scanType", IN) || eq(x, "scanType", PROBLEM));
                if (p == null) continue;
                p.addProperty("scanType", Integer.valueOf(SIGNED)); p.addProperty("dataType", 3);
                p.addProperty("signTime", Db.now()); p.addProperty("signFlag", 2);
                log(r, p, 3, "外派出库", null);
                n++;
            }
            if (n == 0) throw new Fail(500, "没有可外派的快递");
            return obj("count", n);
        });
        s.on("PUT", "api/order/simpleInfo/updateApp", r -> {
            JsonObject p = mine(r, r.db.byId("parcels", r.need("id")));
            for (String k : new String[]{"mobile", "remarks"}) {
                String v = r.s(k);
                if (v != null && !v.equals(str(p, k))) {
                    p.getAsJsonArray("orderUpdateLogList").add(obj("createTime", Db.now(), "createUser", str(r.user, "nickName"),
                            "updateName", k.equals("mobile") ? "手机号" : "备注", "updateOld", str(p, k), "updateNew", v));
                    p.addProperty(k, v);
                }
            }
            List<String> pics = new ArrayList<>();
            for (String x : String.valueOf(str(p, "pics")).split(",")) if (!x.isEmpty() && !x.equals("null")) pics.add(x);
            for (String x : r.s("delpicsUrl", "").split(",")) pics.remove(x);
            for (String x : r.s("picsUrl", "").split(",")) if (!x.isEmpty() && !pics.contains(x)) pics.add(x);
            p.addProperty("pics", String.join(",", pics));
            return "修改成功";
        });

        // ---- notices (SMS to the receivers) ----
        s.on("POST", "api/order/operationsmsLog/notice/submit", r -> {
            List<String> nos = new ArrayList<>();
            for (JsonElement e : r.obj().has("orderNos") ? r.obj().getAsJsonArray("orderNos") : new JsonArray()) nos.add(e.getAsString());
            if (nos.isEmpty()) throw Fail.bad("missing field: orderNos");
            return notice(r, nos);
        });
        s.on("GET", "api/order/operationsmsLog/infos", r -> {
            String id = r.need("bussId");
            JsonArray out = new JsonArray();
            for (JsonObject l : r.db.where("smsLogs", l -> eq(l, "bussId", id) || eq(l, "orderNo", id))) out.add(l);
            return out;
        });
        s.on("GET", "api/order/operationsmsLog/app/listPage", r -> {
            String st = r.stationId(), tt = r.s("tt"), mobile = r.s("mobile"), no = r.s("orderNo");
            boolean failed = "2".equals(r.s("type"));
            List<JsonObject> l = r.db.where("smsLogs", x -> eq(x, "stationId", st) && (!failed || eq(x, "status", "2"))
                    && (mobile == null || String.valueOf(str(x, "mobile")).contains(mobile)) && (no == null || String.valueOf(str(x, "orderNo")).contains(no))
                    && (tt == null ? failed || str(x, "createTime").startsWith(Db.today().substring(0, 7)) : inMonthOrDay(str(x, "createTime"), tt)));
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "createTime")).reversed());
            return Db.page(l, r);
        });
        s.on("GET", "api/customer/smsAccount/app/count", r -> {
            JsonObject st = r.station();
            String month = Db.today().substring(0, 7);
            List<JsonObject> l = r.db.where("smsLogs", x -> eq(x, "stationId", str(st, "id")) && str(x, "createTime").startsWith(month));
            return obj("cnu", (int) Db.num(st, "smsCount"), "mnu", count(l, x -> eq(x, "status", "1")), "dnue", count(l, x -> eq(x, "status", "2")));
        });

        // ---- pickup reservations and messages ----
        s.on("GET", "api/customer/message/yyqjSize", r -> reservations(r).stream().filter(m -> !m.has("read") || !m.get("read").getAsBoolean()).count());
        s.on("GET", "api/customer/message/yyqj", r -> {
            long days = "2".equals(r.s("timeType")) ? 15 : "3".equals(r.s("timeType")) ? 30 : "4".equals(r.s("timeType")) ? 1 : -1;
            return Db.page(filter(reservations(r), m -> days < 0 || System.currentTimeMillis() - Db.time(str(m, "createTime")) <= days * DAY), r);
        });
        s.on("PUT", "api/customer/message/read", r -> {
            int n = 0;
            for (JsonElement e : r.arr()) for (JsonObject m : reservations(r)) if (eq(m, "id", e.getAsString())) { m.addProperty("read", true); n++; }
            return n;
        });
        s.on("GET", "api/customer/message/getList", r -> {
            String t = r.s("msgType");
            return Db.arr(r.db.where("messages", m -> t == null || eq(m, "msgType", t)));
        });

        // ---- courier companies of the station ----
        s.on("GET", "api/order/expressCodes", r -> Db.arr(r.db.t("expressCompanies")));
        s.on("GET", "api/customer/express/rel/{id}", r -> mineStation(r).getAsJsonArray("expressCodes"));
        s.on("PUT", "api/customer/express/update/{id}", r -> {
            JsonObject st = mineStation(r);
            JsonArray codes = new JsonArray();
            for (JsonElement e : r.arr()) {
                if (r.db.find("expressCompanies", "expressCode", e.getAsString()) == null) throw Fail.bad("unknown express code " + e.getAsString());
                if (!codes.contains(e)) codes.add(e);
            }
            st.add("expressCodes", codes);
            return codes;
        });

        // ---- customers of a station (Retrofit sends agentId, EasyHttp boiId) ----
        s.on("GET", "api/agentPoint/customer/listPage", r -> {
            String agent = agent(r), kw = r.s("keyWord"), star = r.s("isStar");
            return Db.page(r.db.where("customers", c -> eq(c, "agentId", agent) && (star == null || star.equals("-1") || eq(c, "isStar", star))
                    && (kw == null || String.valueOf(str(c, "name")).contains(kw) || String.valueOf(str(c, "phone")).contains(kw))), r);
        });
        s.on("GET", "api/agentPoint/customer/getCount", r -> {
            List<JsonObject> l = r.db.where("customers", c -> eq(c, "agentId", agent(r)));
            return obj("totalCount", l.size(), "starCount", count(l, c -> eq(c, "isStar", "1")));
        });
        s.on("GET", "api/agentPoint/customer/info/{id}", r -> r.db.byId("customers", r.s("id")));
        s.on("POST", "api/agentPoint/customer/save", r -> {
            String agent = agent(r), phone = r.need("phone");
            r.need("name");
            if (!r.db.where("customers", c -> eq(c, "agentId", agent) && eq(c, "phone", phone)).isEmpty()) throw new Fail(500, "该手机号的客户已存在");
            JsonObject c = obj("agentId", Long.parseLong(agent), "boiId", agent, "isStar", 0, "sendType", 0);
            return str(r.db.add("customers", star(Db.copy(r, c, CUSTOMER))), "id");
        });
        s.on("PUT", "api/agentPoint/customer/update", r -> str(star(Db.copy(r, r.db.byId("customers", r.need("id")), CUSTOMER)), "id"));
        s.on("DELETE", "api/agentPoint/customer/delete/{id}", r -> { r.db.remove("customers", r.s("id")); return "删除成功"; });
        s.on("GET", "api/agentPoint/customer/isStar/{agentId}/{phone}", r -> isStar(r.db, r.s("agentId"), r.s("phone")));
    }

    private static final String[] CUSTOMER = {"name", "phone", "address", "comment", "province", "provinceCode", "city", "cityCode",
            "district", "districtCode", "sendType", "isStar"};

    // ---- helpers ----

    static List<JsonObject> parcels(Req r) {
        String st = r.stationId();
        List<JsonObject> l = r.db.where("parcels", p -> eq(p, "stationId", st));
        l.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "rkDate"))).reversed());
        return l;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) out.add(o);
        return out;
    }

    static int count(List<JsonObject> l, Predicate<JsonObject> p) { return filter(l, p).size(); }

    private static List<JsonObject> search(Req r) {
        String type = r.s("type"), tt = r.s("tt"), kw = r.s("wqs"), notice = r.s("noticeStatu"), code = r.s("expressCode");
        return filter(parcels(r), p -> (type == null || matchType(p, type)) && inPeriod(p, tt, r.s("startDate"), r.s("endDate"))
                && (notice == null || eq(p, "noticeStatu", notice)) && (code == null || eq(p, "expressCode", code))
                && (kw == null || String.valueOf(str(p, "orderNo")).contains(kw) || String.valueOf(str(p, "mobile")).contains(kw) || eq(p, "booksNo", kw)));
    }

    /** type: 1/2/5/6 = that scanType; -1 = not collected; 4 = stranded (in for over 48 h); 101 = in today; 102 = out today. */
    static boolean matchType(JsonObject p, String type) {
        switch (type) {
            case "-1": return eq(p, "scanType", IN);
            case "4": return eq(p, "scanType", IN) && System.currentTimeMillis() - Db.time(str(p, "rkDate")) > 48 * HOUR;
            case "101": return String.valueOf(str(p, "rkDate")).startsWith(Db.today());
            case "102": return !eq(p, "scanType", IN) && !eq(p, "scanType", PROBLEM) && String.valueOf(str(p, "signTime")).startsWith(Db.today());
            default: return eq(p, "scanType", type);
        }
    }

    /** tt: 30D / 7D / NOW (in within), SPEC (startDate..endDate), 72h / 48h / 24h (in for longer than). */
    static boolean inPeriod(JsonObject p, String tt, String start, String end) {
        if (tt == null) return true;
        String rk = String.valueOf(str(p, "rkDate"));
        long age = System.currentTimeMillis() - Db.time(rk);
        switch (tt) {
            case "30D": return age <= 30 * DAY;
            case "7D": return age <= 7 * DAY;
            case "NOW": return rk.startsWith(Db.today());
            case "SPEC": return (start == null || rk.compareTo(start) >= 0) && (end == null || rk.substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
            default:
                if (tt.endsWith("h")) return age > Long.parseLong(tt.replace("h", "")) * HOUR;
                return true;
        }
    }

    /** 0D today, -1D yesterday, 0M this month, -1M last month. */
    private static boolean inMonthOrDay(String time, String tt) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int n = Integer.parseInt(tt.substring(0, tt.length() - 1));
        if (tt.endsWith("D")) { c.add(java.util.Calendar.DAY_OF_MONTH, n); return time.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime())); }
        c.add(java.util.Calendar.MONTH, n);
        return time.startsWith(new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime()));
    }

    private static JsonObject mine(Req r, JsonObject p) {
        boolean ok = false;
        for (JsonElement e : r.user.getAsJsonArray("stationIds")) ok |= eq(p, "stationId", e.getAsString());
        if (!ok) throw Fail.missing("parcel");
        return p;
    }

    private static JsonObject mineStation(Req r) {
        for (JsonElement e : r.user.getAsJsonArray("stationIds")) if (e.getAsString().equals(r.s("id"))) return r.db.byId("stations", r.s("id"));
        throw Fail.missing("station " + r.s("id"));
    }

    private static JsonObject findIn(Req r, String orderNo, Predicate<JsonObject> p) {
        for (JsonObject x : parcels(r)) if (eq(x, "orderNo", orderNo) && p.test(x)) return x;
        return null;
    }

    private static JsonObject byOrderNo(Req r, String orderNo, Predicate<JsonObject> p) {
        JsonObject x = findIn(r, orderNo, p == null ? o -> true : p);
        if (x == null) throw new Fail(500, "未找到该快递: " + orderNo);
        return x;
    }

    private static JsonObject detail(Req r, JsonObject p) {
        JsonObject d = p.deepCopy();
        JsonArray sms = new JsonArray();
        for (JsonObject l : r.db.where("smsLogs", l -> eq(l, "bussId", str(p, "id"))))
            sms.add(obj("createTime", str(l, "createTime"), "expressName", str(l, "expressName"), "mobile", str(l, "mobile"),
                    "orderNo", str(l, "orderNo"), "scanType", l.get("scanType"), "status", l.get("status")));
        d.add("scanSmsLog", sms);
        d.addProperty("stationPhone", str(r.db.find("stations", "id", str(p, "stationId")), "contractPhone"));
        return d;
    }

    private static void log(Req r, JsonObject p, int type, String remarks, String pics) {
        p.getAsJsonArray("scanBusiLog").add(obj("dataType", p.get("dataType"), "scanType", type, "scanTime", Db.now(), "remarks", remarks,
                "pics", pics, "scanPeopleName", str(r.user, "nickName"), "scanPhone", str(r.user, "mobile")));
        p.addProperty("scanTime", Db.now());
        p.addProperty("scanPeopleName", str(r.user, "nickName"));
        p.addProperty("scanDataType", type);
    }

    /** One scan record: scanDataType 1 = into the station, 2 = sign, 5 = return / take out, 7 = into a cabinet, 6 (or none with a problem) = problem. */
    static JsonObject scan(Req r, JsonObject vo, String stationId, String dispatchNo) {
        String type = v(vo, "scanDataType"), no = v(vo, "orderNo");
        if (no == null || no.isEmpty()) throw Fail.bad("missing field: orderNo");
        if (v(vo, "dispatchNo") != null) dispatchNo = v(vo, "dispatchNo");
        String mobile = v(vo, "mobile") != null ? v(vo, "mobile") : v(vo, "phone");
        String dataType = v(vo, "dataType") != null ? v(vo, "dataType") : v(vo, "datatype");
        JsonObject p = null;
        for (JsonObject x : r.db.t("parcels")) if (eq(x, "stationId", stationId) && eq(x, "orderNo", no) && !eq(x, "scanType", SIGNED) && !eq(x, "scanType", RETURNED)) p = x;
        if (type == null) type = p == null ? IN : PROBLEM;
        if (!type.matches("[12567]")) throw Fail.bad("unknown scanDataType " + type);
        if (IN.equals(type)) {
            if (p != null) throw new Fail(4048, "重复入库");
            JsonObject st = r.db.byId("stations", stationId);
            String code = v(vo, "expressCode") != null ? v(vo, "expressCode") : guessCompany(r.db, st, no);
            String books = v(vo, "booksNo") != null ? v(vo, "booksNo") : v(vo, "takeNum");
            if (books == null) { int n = (int) Db.num(st, "takeSeq") + 1; st.addProperty("takeSeq", n); books = String.format("%d-%04d", n / 10000 + 1, n % 10000); }
            p = r.db.add("parcels", obj("stationId", Long.parseLong(stationId), "orderNo", no, "mobile", mobile, "expressCode", code,
                    "expressName", companyName(r.db, code), "booksNo", books, "takeNum", books, "scanType", 1, "dataType", dataType != null && dataType.matches("\\d+") ? Integer.parseInt(dataType) : 0,
                    "df", (int) num(vo, "df"), "ds", (int) num(vo, "ds"), "noticeStatu", "0", "rkDate", Db.now(), "remarks", v(vo, "remarks"), "pics", v(vo, "pics"),
                    "dispatchNo", dispatchNo, "batchOrder", v(vo, "batchOrder"), "dispatchPhone", v(vo, "dispatchPhone"), "signFlag", 0, "problemType", 0,
                    "scanBusiLog", new JsonArray(), "orderUpdateLogList", new JsonArray()));
            log(r, p, 1, "入库", null);
            return p;
        }
        if (p == null) throw new Fail(500, "未找到可操作的快递: " + no);
        if (dispatchNo != null) p.addProperty("dispatchNo", dispatchNo);
        if (dataType != null && dataType.matches("[1-9]\\d*")) p.addProperty("dataType", Integer.parseInt(dataType));
        if (v(vo, "pics") != null) p.addProperty("pics", v(vo, "pics"));
        switch (type) {
            case SIGNED: p.addProperty("scanType", Integer.valueOf(SIGNED)); p.addProperty("signTime", Db.now()); p.addProperty("signFlag", 1); p.addProperty("consignee", v(vo, "consignee")); break;
            case RETURNED: p.addProperty("scanType", Integer.valueOf(RETURNED)); p.addProperty("signTime", Db.now()); break;
            case "7": p.addProperty("dataType", 7); break;
            default:
                p.addProperty("scanType", Integer.valueOf(PROBLEM));
                p.addProperty("problemType", (int) num(vo, "problemType"));
                if (v(vo, "image") != null) p.addProperty("pics", v(vo, "image"));
        }
        if (v(vo, "remarks") != null) p.addProperty("remarks", v(vo, "remarks"));
        if (mobile != null && !mobile.isEmpty()) p.addProperty("mobile", mobile);
        log(r, p, Integer.parseInt(type), SIGNED.equals(type) ? "签收" : RETURNED.equals(type) ? "退件出库" : "7".equals(type) ? "入柜" : "问题件", v(vo, "pics"));
        return p;
    }

    private static double num(JsonObject o, String k) { return Db.num(o, k); }

    /** A field of a scan record; "" counts as absent. */
    private static String v(JsonObject o, String k) { String x = str(o, k); return x == null || x.isEmpty() ? null : x; }

    /** Sends the pickup notice for the parcels: uses one SMS of the station's balance each, or logs a failure. */
    static JsonObject notice(Req r, List<String> orderNos) {
        JsonObject st = r.station();
        int ok = 0, failed = 0;
        for (String no : orderNos) {
            JsonObject p = findIn(r, no, x -> true);
            if (p == null) continue;
            boolean paid = Db.num(st, "smsCount") > 0;
            if (paid) st.addProperty("smsCount", (int) Db.num(st, "smsCount") - 1);
            JsonObject msg = obj("address", str(st, "address"), "code", str(p, "booksNo"), "contractPhone", str(st, "contractPhone"), "orderNo", no, "tt", Db.now());
            r.db.add("smsLogs", obj("stationId", str(st, "id"), "bussId", str(p, "id"), "orderNo", no, "mobile", str(p, "mobile"),
                    "expressName", str(p, "expressName"), "scanType", p.get("scanType"), "status", paid ? 1 : 2, "snu", paid ? 1 : 0, "znu", 1,
                    "returnmsg", paid ? "发送成功" : "短信余额不足", "smsMessage", msg));
            p.addProperty("noticeStatu", paid ? "1" : "2");
            p.addProperty("wdtz", paid ? 0 : 1);
            // No text message is sent from here. A notice covered by the SMS balance is only
            // printed to standard output and written to smsLogs, though the station's balance is
            // still reduced by one.
            if (paid) { ok++; System.out.println("SMS " + str(p, "mobile") + " 取件码" + str(p, "booksNo")); } else failed++;
        }
        if (ok == 0 && failed > 0) throw new Fail(500, "短信余额不足，发送失败" + failed + "条");
        return obj("success", ok, "fail", failed);
    }

    private static List<JsonObject> reservations(Req r) {
        String st = r.stationId();
        List<JsonObject> l = r.db.where("reservations", m -> eq(m, "stationId", st));
        l.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
        return l;
    }

    static String guessCompany(Db db, JsonObject station, String orderNo) {
        for (JsonObject c : db.t("expressCompanies")) {
            String pre = str(c, "prefix");
            if (pre != null && !pre.isEmpty() && orderNo.toUpperCase().startsWith(pre)) return str(c, "expressCode");
        }
        JsonArray codes = station.getAsJsonArray("expressCodes");
        return codes.size() > 0 ? codes.get(0).getAsString() : "TEMP";
    }

    static String companyName(Db db, String code) { return str(db.find("expressCompanies", "expressCode", code), "expressName"); }

    private static String agent(Req r) {
        String a = r.s("agentId", r.s("boiId"));
        return a != null ? a : r.stationId();
    }

    /** The customer form sends isStar as a boolean; lists, counts and the form read it back as 1 / 0. */
    private static JsonObject star(JsonObject c) {
        JsonElement s = c.get("isStar");
        if (s != null && s.isJsonPrimitive() && s.getAsJsonPrimitive().isBoolean()) c.addProperty("isStar", s.getAsBoolean() ? 1 : 0);
        return c;
    }

    static boolean isStar(Db db, String agentId, String phone) {
        return !db.where("customers", c -> eq(c, "agentId", agentId) && eq(c, "phone", phone) && eq(c, "isStar", "1")).isEmpty();
    }
}
