/* Stand-in backend (see Server): dispatch (pickup) orders, their waybill scans, pickup sites and areas. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.xy.sijiabox.server.Db.eq;
import static com.xy.sijiabox.server.Db.obj;
import static com.xy.sijiabox.server.Db.str;

final class DispatchApi {
    /** Order status: 1 waiting for a taker, 3 waiting for pickup, 4 delivering, 5 waiting for settlement, 6 done, 7 cancelled, 8 waiting for scan confirm. */
    private static final String[][] COUNT_KEYS = {{"djd", "1"}, {"dqr", "2"}, {"dqj", "3"}, {"psz", "4"}, {"djs", "5"}, {"ywc", "6"}};
    /** Scan status: 1 picked up / delivering, 2 signed, 3 in a cabinet, 4 problem. */
    private static final String[] SCAN_COUNT = {"sending", "hasBeenSigned", "expressCabinet", "problemShipment"};

    private DispatchApi() { }

    static void routes(Server s) {
        s.on("GET", "api/dispatcher/order/searchPage", r -> {
            // aoiId "0" (ReceivingFragment's 默认排序) is no area filter, like ""
            String st = r.s("status"), no = r.s("dispatchNo"), aoi = "0".equals(r.s("aoiId")) ? null : r.s("aoiId");
            List<JsonObject> l = ParcelApi.filter(visible(r), o -> (st == null || st.equals("-1") || eq(o, "status", st))
                    && (no == null || String.valueOf(str(o, "dispatchNo")).contains(no)) && (aoi == null || eq(o, "aoiId", aoi)));
            // timeOrder "1" newest first (default), "0" oldest first; priceOrder "0" lowest first, "1" highest first
            Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> str(o, "createTime"));
            if (!"0".equals(r.s("timeOrder"))) c = c.reversed();
            Comparator<JsonObject> price = Comparator.comparingDouble(o -> Db.num(o, "orderPrice"));
            if ("1".equals(r.s("priceOrder"))) price = price.reversed();
            l.sort(r.s("priceOrder") == null ? c : price.thenComparing(c));
            l.replaceAll(o -> view(r, o));
            return Db.page(l, r);
        });
        s.on("GET", "api/dispatcher/order/getCount", r -> {
            List<JsonObject> l = visible(r);
            JsonObject o = obj("total", l.size());
            for (String[] k : COUNT_KEYS) o.addProperty(k[0], ParcelApi.count(l, x -> eq(x, "status", k[1])));
            return o;
        });
        s.on("GET", "api/dispatcher/order/getInfo/{id}", r -> detail(r, order(r, r.s("id"))));
        s.on("GET", "api/dispatcher/order/info/{dispatchNo}", r -> detail(r, order(r, r.s("dispatchNo"))));
        s.on("GET", "api/dispatcher/order/searchDispatchNo/{id}", r -> view(r, order(r, r.s("id"))));
        s.on("POST", "api/dispatcher/taker/save", r -> {
            JsonObject o = order(r, r.need("dispatchNo"));
            if (!eq(o, "status", "1")) throw new Fail(500, "该订单已被接单");
            o.addProperty("takeUserId", r.uid());
            o.addProperty("takeUserName", r.s("takeUserName", str(r.user, "nickName")));
            o.addProperty("takeUserPhone", r.s("takeUserPhone", str(r.user, "mobile")));
            o.addProperty("takeTime", Db.now());
            o.addProperty("status", 3);
            return "接单成功";
        });
        s.on("POST", "api/dispatcher/order/update", r -> {
            JsonObject o = taken(r, order(r, r.need("dispatchNo")));
            int st = r.i("status", -1);
            if (st < 0 || st > 8) throw Fail.bad("bad status");
            o.addProperty("status", st);
            return "修改成功";
        });
        s.on("GET", "api/dispatcher/order/confirm/{dispatchNo}", r -> {
            JsonObject o = taken(r, order(r, r.s("dispatchNo")));
            if (!eq(o, "status", "4") && !eq(o, "status", "5")) throw new Fail(500, "订单不在配送中");
            finish(r.db, o);
            return "确认成功";
        });
        s.on("POST", "api/dispatcher/order/confirmed", r -> {
            JsonObject o = taken(r, order(r, r.need("id")));
            if ("1".equals(r.s("takeConfirmed"))) {
                if (!eq(o, "status", "3") && !eq(o, "status", "8")) throw new Fail(500, "订单不在待取件状态");
                if (scans(r, o).isEmpty()) throw new Fail(500, "请先扫码取件");
                o.addProperty("takeConfirmed", "1");
                o.addProperty("pickupTime", Db.now());
                o.addProperty("status", 4);
            }
            if ("1".equals(r.s("sendConfirmed"))) {
                if (!eq(o, "status", "4")) throw new Fail(500, "订单不在配送中");
                if (ParcelApi.count(scans(r, o), x -> eq(x, "status", "1")) > 0) throw new Fail(500, "还有未处理的运单");
                o.addProperty("sendConfirmed", "1");
                o.addProperty("status", 5);
            }
            return "确认成功";
        });

        // ---- waybill scans of an order ----
        s.on("POST", "api/dispatcher/scan/save", r -> {
            // the scan is filed under the order number (dispatchNo); the app also sends the order's id
            JsonObject o = taken(r, order(r, r.need("dispatchNo")));
            String no = r.need("waybillNo");
            if (!r.db.where("dispatchScans", x -> eq(x, "waybillNo", no) && eq(x, "orderId", str(o, "id"))).isEmpty()) throw new Fail(500, "该运单已扫描");
            r.db.add("dispatchScans", Db.copy(r, obj("orderId", o.get("id"), "dispatchNo", str(o, "dispatchNo"), "waybillNo", no, "status", 1,
                    "expressName", str(o, "expressName")), "phone", "remarks", "expressName"));
            return "扫描成功";
        });
        s.on("POST", "api/dispatcher/scan/update", r -> {
            JsonObject sc = r.db.byId("dispatchScans", r.need("id"));
            return str(Db.copy(r, sc, "waybillNo", "status", "remarks"), "id");
        });
        s.on("POST", "api/dispatcher/scan/updateByWaybillNo", r -> {
            String no = r.need("waybillNo");
            List<JsonObject> l = r.db.where("dispatchScans", x -> eq(x, "waybillNo", no));
            if (l.isEmpty()) throw Fail.missing("waybill " + no);
            for (JsonObject x : l) Db.copy(r, x, "status", "remarks");
            return "提交成功";
        });
        s.on("GET", "api/dispatcher/scan/del/{id}", r -> {
            JsonObject sc = r.db.byId("dispatchScans", r.s("id"));
            r.db.t("dispatchScans").remove(sc);
            return "删除成功";
        });

        // ---- pickup sites, grids, areas ----
        s.on("GET", "api/dispatcher/address/take/list", r -> {
            String type = r.s("type");
            return Db.arr(r.db.where("sites", x -> eq(x, "userSystemId", r.uid()) && (type == null || eq(x, "type", type))));
        });
        s.on("GET", "api/dispatcher/site/info/{id}", r -> site(r, r.s("id")));
        s.on("POST", "api/dispatcher/site/saveUpdate", r -> {
            JsonObject x = r.s("id") != null ? site(r, r.s("id")) : null;
            if (x == null) {
                r.need("siteName"); r.need("address");
                x = r.db.add("sites", obj("userSystemId", r.uid(), "type", r.s("type", "2"), "userPhone", r.s("userPhone", str(r.user, "mobile"))));
            }
            Db.copy(r, x, "siteName", "aoiName", "address", "province", "provinceCode", "city", "cityCode", "district", "districtCode", "town", "townCode", "type", "userPhone");
            return x;
        });
        s.on("DELETE", "api/dispatcher/address/delete/{id}", r -> { r.db.t("sites").remove(site(r, r.s("id"))); return "删除成功"; });
        s.on("GET", "api/dispatcher/address/getList", r -> obj("data", Db.arr(r.db.t("grids"))));
        s.on("GET", "api/customer/area/town", r -> {
            String d = r.need("districtCode");
            return Db.arr(r.db.where("towns", x -> eq(x, "districtCode", d)));
        });
        s.on("GET", "api/dispatcher/user/getUserList", r -> {
            String aoi = r.s("aoiId");
            List<JsonObject> l = r.db.where("users", u -> aoi == null || r.db.find("grids", "aoiId", aoi) != null && u.getAsJsonArray("gridCustomerIds").contains(r.db.find("grids", "aoiId", aoi).get("id")));
            l.replaceAll(u -> obj("realName", str(u, "realname") != null ? str(u, "realname") : str(u, "nickName"), "phone", str(u, "mobile"),
                    "gender", u.get("sex"), "areaName", aoi == null ? null : str(r.db.find("grids", "aoiId", aoi), "aoiName")));
            return Db.page(l, r);
        });
    }

    /** Orders in the lobby (status 1) and the ones this user took. */
    private static List<JsonObject> visible(Req r) {
        return r.db.where("dispatchOrders", o -> eq(o, "status", "1") || eq(o, "takeUserId", r.uid()));
    }

    private static JsonObject order(Req r, String idOrNo) {
        if (idOrNo == null) throw Fail.bad("missing field: dispatchNo");
        for (JsonObject o : visible(r)) if (eq(o, "id", idOrNo) || eq(o, "dispatchNo", idOrNo)) return o;
        throw Fail.missing("dispatch order " + idOrNo);
    }

    private static JsonObject taken(Req r, JsonObject o) {
        if (!eq(o, "takeUserId", r.uid())) throw new Fail(500, "请先接单");
        return o;
    }

    private static List<JsonObject> scans(Req r, JsonObject o) {
        return r.db.where("dispatchScans", x -> eq(x, "orderId", str(o, "id")));
    }

    /** Amounts are stored in yuan; the take-task screens (the app's Retrofit stack, system code APP_XY_SJYZ_CSRV) read hundredths. */
    private static final String[] MONEY = {"orderPrice", "unitPrice", "addPrice", "bondPrice", "settPrice", "amountPrice"};

    private static JsonObject view(Req r, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("amountPrice", Db.num(o, "orderPrice") + Db.num(o, "addPrice"));
        if ("APP_XY_SJYZ_CSRV".equals(r.ex.getRequestHeaders().getFirst("X-AUTH-SYSTEM-CODE"))) {
            for (String k : MONEY) if (v.has(k)) v.addProperty(k, Math.round(Db.num(v, k) * 100));
        }
        // confirmTotal: the number of waybills the order holds; scanning is complete when the scans reach it
        if (o.has("orderTotal")) v.add("confirmTotal", o.get("orderTotal"));
        return v;
    }

    private static JsonObject detail(Req r, JsonObject o) {
        JsonObject v = view(r, o);
        List<JsonObject> l = scans(r, o);
        JsonObject counts = new JsonObject();
        for (int i = 0; i < SCAN_COUNT.length; i++) { String st = String.valueOf(i + 1); counts.addProperty(SCAN_COUNT[i], ParcelApi.count(l, x -> eq(x, "status", st))); }
        v.add("dispatcherScanInfoCount", counts);
        JsonArray list = new JsonArray();
        for (JsonObject x : l) list.add(obj("id", x.get("id"), "status", x.get("status"), "waybillNo", str(x, "waybillNo"), "remarks", str(x, "remarks")));
        v.add("dispatcherScanInfoList", list);
        v.addProperty("problemCount", ParcelApi.count(l, x -> eq(x, "status", "4")));
        return v;
    }

    /** Completes the order and pays the taker the order price into the wallet. */
    private static void finish(Db db, JsonObject o) {
        o.addProperty("status", 6);
        o.addProperty("effectivity", Db.now());
        JsonObject u = db.find("users", "userSystemId", str(o, "takeUserId"));
        double amount = Db.num(o, "orderPrice") + Db.num(o, "addPrice");
        MoneyApi.credit(db, u, amount, "揽件收入", str(o, "dispatchNo"), "DISPATCH");
    }

    private static JsonObject site(Req r, String id) {
        JsonObject x = r.db.byId("sites", id);
        if (!eq(x, "userSystemId", r.uid())) throw Fail.missing("site " + id);
        return x;
    }
}
