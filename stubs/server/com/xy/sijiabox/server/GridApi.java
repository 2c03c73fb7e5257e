/* Stand-in backend (see Server): grids and their data (communities, doors, buildings, merchants, stations), service staff, prizes, content lists. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

import static com.xy.sijiabox.server.Db.eq;
import static com.xy.sijiabox.server.Db.obj;
import static com.xy.sijiabox.server.Db.str;

final class GridApi {
    private static final SecureRandom RND = new SecureRandom();
    /** Grid statistics as saved by saveStatisticsData (request name -> stored name). */
    private static final String[][] STATS = {{"boxCount", "boxCount"}, {"cabinetCout", "cabinetCount"}, {"cabinetCount", "cabinetCount"}, {"carPark", "carPark"},
            {"charging", "charging"}, {"courierCount", "courierCount"}, {"deliveryCost", "deliveryCost"}, {"emergencyCount", "emergencyCount"},
            {"focusCount", "focusCount"}, {"hasElevator", "hasElevator"}, {"hasGoodslift", "hasGoodslift"}, {"orderCount", "orderCount"},
            {"partOurierCount", "partOurierCount"}, {"plumberCount", "plumberCount"}, {"population", "population"}, {"recycleCount", "recycleCount"},
            {"recyclePoint", "recyclePoint"}, {"stationCount", "stationCount"}, {"storageCount", "storageCount"}, {"storeCount", "storeCount"}, {"fourYards", "fourYards"},
            {"address", "cabinetAddress"}};

    private GridApi() { }

    static void routes(Server s) {
        // ---- grid info and statistics ----
        s.on("POST", "api/ft/GridInfo/validateGrid", r -> {
            String aoi = r.need("aoiId");
            JsonObject g = r.db.find("grids", "aoiId", aoi);
            if (g == null) {
                g = r.db.add("grids", Db.copy(r, obj("aoiId", aoi), "aoiName", "province", "provinceCode", "city", "cityCode", "lng", "lat"));
                g.addProperty("boiId", str(g, "id"));
                g.addProperty("boiName", r.s("aoiName", aoi));
            }
            JsonArray mine = r.user.getAsJsonArray("gridCustomerIds");
            if (!mine.contains(g.get("id"))) mine.add(g.get("id"));
            return str(g, "boiId");
        });
        s.on("GET", "api/ft/GridInfo/getBoiIdByAoiId", r -> {
            JsonObject g = grid(r, r.need("aoiId")).deepCopy();
            // counted from the tables, so the stations and merchants added through the app count
            g.addProperty("postNum", r.db.where("stations", st -> eq(st, "boiId", str(g, "boiId"))).size());
            g.addProperty("merchantNum", r.db.where("merchants", m -> eq(m, "aoiId", str(g, "aoiId"))).size());
            return g;
        });
        s.on("POST", "api/ft/GridInfo/update", r -> str(Db.copy(r, grid(r, r.need("aoiId")), "address", "cabinetCount", "deliveryCost", "facility", "orderCount",
                "population", "recycleCount", "threeCode"), "boiId"));
        s.on("GET", "api/ft/GridInfo/getStatisticsData", r -> stats(r, grid(r, r.need("aoiId"))));
        s.on("POST", "api/ft/GridInfo/saveStatisticsData", r -> {
            JsonObject g = grid(r, r.need("aoiId"));
            JsonObject body = r.obj();
            // the form sends every section; the fields left blank keep what was saved before
            for (String[] k : STATS) if (body.has(k[0]) && !body.get(k[0]).isJsonNull() && !body.get(k[0]).getAsString().isEmpty()) g.add(k[1], body.get(k[0]));
            AccountApi.addScore(r.db, r.user, "完善网格信息", 2, "1");
            return "保存成功";
        });
        s.on("POST", "api/ft/GridInfo/address/tip", r -> {
            String q = r.s("address", "");
            return Db.arr(r.db.where("grids", g -> String.valueOf(str(g, "aoiName")).contains(q) || String.valueOf(str(g, "address")).contains(q)));
        });
        s.on("GET", "api/sys/user/getServiceInfo", r -> {
            List<JsonObject> staff = staff(r, r.need("aoiId"));
            JsonArray heads = new JsonArray(), tags = new JsonArray();
            for (JsonObject u : staff) heads.add(String.valueOf(str(u, "avatarUrl")));
            for (JsonObject t : r.db.t("tags")) {
                boolean any = false;
                for (JsonObject u : staff) if (u.has("tags")) for (JsonElement e : u.getAsJsonArray("tags")) any |= eq(e.getAsJsonObject(), "tagId", str(t, "tagId"));
                tags.add(obj("tagValue", str(t, "tagValue"), "status", any ? 1 : 0));
            }
            return obj("serviceCount", staff.size(), "serviceTag", tags, "userHead", heads);
        });
        s.on("GET", "api/sys/user/getServiceList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : staff(r, r.need("aoiId"))) {
                JsonArray tags = new JsonArray();
                if (u.has("tags")) for (JsonElement e : u.getAsJsonArray("tags")) tags.add(str(e.getAsJsonObject(), "tagValue"));
                out.add(obj("avatarUrl", str(u, "avatarUrl"), "nickName", str(u, "nickName"), "userTagList", tags));
            }
            return out;
        });
        s.on("GET", "api/sys/user/getServiceCount", r -> {
            String aoi = r.need("aoiId");
            JsonObject g = grid(r, aoi);
            long pro = r.db.where("processes", p -> "1".equals(str(p, "isProfessional"))).stream()
                    .filter(p -> staff(r, aoi).stream().anyMatch(u -> eq(u, "userSystemId", str(p, "userSystemId")))).count();
            return obj("emergencyCount", (int) Db.num(g, "emergencyCount"), "partCount", (int) Db.num(g, "partOurierCount"),
                    "plumberCount", (int) Db.num(g, "plumberCount"), "professionCount", pro);
        });
        s.on("GET", "api/sys/user/getAroundSales", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> users = r.db.where("users", u -> true);
            users.sort((a, b) -> Double.compare(Db.num(b, "score"), Db.num(a, "score")));
            for (JsonObject u : users) {
                // "serviceDay" is shown as "注册时长：N年": whole years since registering
                long years = (System.currentTimeMillis() - Db.time(str(u, "createTime"))) / (365L * 86_400_000L);
                out.add(obj("nickName", str(u, "nickName"), "levelName", AccountApi.level(r.db, (int) Db.num(u, "score")), "serviceDay", years,
                        "userCount", r.db.where("users", x -> eq(x, "referrer", str(u, "userSystemId"))).size()));
            }
            return out;
        });

        // ---- communities, doors, buildings, merchants of a grid ----
        s.on("GET", "api/laddie/getCommunity", r -> obj("records", Db.arr(r.db.where("communities", c -> eq(c, "aoiId", r.need("aoiId"))))));
        s.on("POST", "api/laddie/saveCommunity", r -> {
            grid(r, r.need("aoiId"));
            r.need("communityName");
            JsonObject c = r.s("id") != null ? r.db.byId("communities", r.s("id")) : r.db.add("communities", obj()); // an edit names its community
            Db.copy(r, c, "aoiId", "communityName", "accessTime", "floorType", "liftLoad", "liftSize");
            JsonObject sc = AccountApi.addScore(r.db, r.user, "新增小区", 2, "1");
            return obj("isAddScore", true, "score", str(sc, "score"));
        });
        s.on("GET", "api/grid/community/listPage", r -> {
            String boi = r.s("boiId"), aoi = r.s("aoiId"), name = r.s("communityName");
            return Db.page(r.db.where("communities", c -> (aoi == null || eq(c, "aoiId", aoi))
                    && (boi == null || eq(r.db.find("grids", "aoiId", str(c, "aoiId")), "boiId", boi))
                    && (name == null || String.valueOf(str(c, "communityName")).contains(name))), r);
        });
        s.on("GET", "api/laddie/getHouseList", r -> obj("records", Db.arr(r.db.where("doors", d -> eq(d, "communityId", r.need("communityId"))))));
        s.on("POST", "api/laddie/savePortal", r -> {
            JsonObject c = r.db.byId("communities", r.need("communityId"));
            r.need("doorNo");
            JsonObject d = r.s("id") != null ? r.db.byId("doors", r.s("id")) : r.db.add("doors", obj("communityName", str(c, "communityName")));
            return str(Db.copy(r, d, "communityId", "buildNo", "doorNo", "expressCount", "oldPeople", "teenager", "couponCount", "adult"), "id");
        });
        s.on("GET", "api/grid/communityBuilding/list", r -> Db.page(r.db.where("buildings", b -> eq(b, "communityId", r.need("communityId"))), r));
        s.on("POST", "api/grid/communityBuilding/save", r -> {
            JsonObject c = r.db.byId("communities", r.need("communityId"));
            r.need("buildingNo");
            return str(r.db.add("buildings", Db.copy(r, obj("communityName", str(c, "communityName")), BUILDING)), "id");
        });
        s.on("POST", "api/grid/communityBuilding/update", r -> str(Db.copy(r, r.db.byId("buildings", r.need("id")), BUILDING), "id"));
        s.on("POST", "api/laddie/saveMerchant", r -> {
            grid(r, r.need("aoiId"));
            r.need("merchantName");
            return str(r.db.add("merchants", Db.copy(r, obj(), "aoiId", "phone", "merchantName", "address")), "id");
        });
        s.on("GET", "api/laddie/getMerchant", r -> obj("records", Db.arr(r.db.where("merchants", m -> eq(m, "aoiId", r.need("aoiId"))))));

        // ---- stations (agent points) of a grid ----
        s.on("GET", "api/agentPoint/listPage", r -> {
            String boi = r.s("boiId");
            return Db.page(r.db.where("stations", st -> boi == null || eq(st, "boiId", boi)), r);
        });
        s.on("POST", "api/agentPoint/save", r -> {
            r.need("boiId"); r.need("pointName");
            JsonObject g = r.db.find("grids", "boiId", r.s("boiId"));
            JsonObject st = obj("expressCodes", new JsonArray(), "smsCount", 0, "boiName", g == null ? null : str(g, "boiName"));
            return str(r.db.add("stations", Db.copy(r, st, STATION)), "id");
        });
        s.on("PUT", "api/agentPoint/update", r -> str(Db.copy(r, r.db.byId("stations", r.need("id")), STATION), "id"));
        s.on("GET", "api/agentPoint/appuser/info", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.user.getAsJsonArray("stationIds")) out.add(r.db.byId("stations", e.getAsString()));
            return out;
        });

        // ---- the grid H5 app (manifest GRID_H5_ENV) and the pages MyWebViewActivity opens there: plain stand-in pages ----
        // the grid app lists the grids; picking one hands it (SelectCityEntity JSON) to the app's "android" bridge
        s.open("GET", "h5", r -> {
            JsonArray grids = new JsonArray();
            StringBuilder list = new StringBuilder();
            for (JsonObject g : r.db.t("grids")) {
                list.append("<li><a href='#' onclick='pick(").append(grids.size()).append(");return false;'>").append(html(str(g, "aoiName"))).append("</a></li>");
                grids.add(obj("aoiId", str(g, "aoiId"), "aoiName", str(g, "aoiName"), "province", str(g, "province"), "provinceCode", str(g, "provinceCode"),
                        "city", str(g, "city"), "cityCode", str(g, "cityCode"), "lat", str(g, "latitude"), "lng", str(g, "longitude")));
            }
            return page("网格", "<p id='user'></p><ul>" + list + "</ul><script>var grids=" + grids.toString().replace("</", "<\\/")
                    + ";function pick(i){android.showGridMessageDialog(JSON.stringify(grids[i]));}"
                    + "try{var u=JSON.parse(android.getUserInfo());document.getElementById('user').textContent=u.nickName||u.mobile;}catch(e){}</script>");
        });
        s.open("GET", "h5/{page}", r -> page(r.s("page"), "<p>" + html(r.s("page")) + "</p>"));

        // ---- points, prizes ----
        s.on("GET", "api/laddie/prizeList", r -> Db.arr(r.db.t("prizes")));
        s.on("POST", "api/laddie/doDraw", r -> {
            int cost = r.db.seed.get("drawCost").getAsInt();
            AccountApi.addScore(r.db, r.user, "抽奖", cost, "2");
            List<JsonObject> prizes = r.db.t("prizes");
            JsonObject p = prizes.get(RND.nextInt(prizes.size()));
            JsonObject own = r.db.where("userPrizes", x -> eq(x, "userSystemId", r.uid()) && eq(x, "prizeId", str(p, "id"))).stream().findFirst()
                    .orElseGet(() -> r.db.add("userPrizes", obj("userSystemId", r.uid(), "prizeId", p.get("id"), "prizeType", str(p, "prizeType"),
                            "prizeUrl", str(p, "prizeUrl"), "count", 0)));
            own.addProperty("count", own.get("count").getAsInt() + 1);
            return obj("prizeId", p.get("id"), "prizeName", str(p, "prizeName"));
        });
        s.on("GET", "api/laddie/getPrizeInfo", r -> Db.arr(r.db.where("userPrizes", x -> eq(x, "userSystemId", r.uid()) && x.get("count").getAsInt() > 0)));
        s.on("POST", "api/laddie/exchangePrize", r -> {
            String id = r.need("prizeId");
            JsonObject own = r.db.where("userPrizes", x -> eq(x, "userSystemId", r.uid()) && eq(x, "prizeId", id) && x.get("count").getAsInt() > 0)
                    .stream().findFirst().orElseThrow(() -> new Fail(500, "没有可兑换的奖品"));
            own.addProperty("count", own.get("count").getAsInt() - 1);
            int points = (int) Db.num(r.db.byId("prizes", id), "points");
            if (points > 0) AccountApi.addScore(r.db, r.user, "兑换奖品", points, "1");
            return obj("pointnum", points);
        });

        // ---- content lists ----
        s.on("GET", "api/sys/dict/list", r -> Db.arr(r.db.where("dict", d -> r.s("dictType") == null || eq(d, "dictType", r.s("dictType")))));
        s.on("GET", "api/laddie/getSkillTraining", r -> Db.page(r.db.where("trainings", t -> r.s("careerType") == null || eq(t, "careerType", r.s("careerType"))), r));
        s.on("GET", "api/laddie/gridWordList", r -> {
            String type = r.s("serviceType"), aoi = r.s("aoiId");
            return Db.page(r.db.where("gridWork", w -> (type == null || eq(w, "serviceType", type)) && (aoi == null || !w.has("aoiId") || eq(w, "aoiId", aoi))), r);
        });
        // the home and distribution tabs' request classes declare no method: served for GET and POST
        // the request classes of these two send no page fields: all rows as a list
        both(s, "api/laddie/articleList", r -> Db.arr(r.db.where("articles", a -> r.s("categoryId") == null || eq(a, "categoryId", r.s("categoryId")))));
        both(s, "api/laddie/listLike", r -> Db.arr(r.db.where("articleCategories", c -> r.s("type") == null || eq(c, "type", r.s("type")))));
        both(s, "api/laddie/bannerList", r -> Db.arr(r.db.where("banners", b -> r.s("bannerType") == null || eq(b, "bannerType", r.s("bannerType")))));
        both(s, "api/agentPoint/xgIndexGrid", r -> obj("allCover", r.db.t("grids").size(),
                "activeGrid", r.db.where("grids", g -> !r.db.where("users", u -> u.getAsJsonArray("gridCustomerIds").contains(g.get("id"))).isEmpty()).size(),
                "cabinet", r.db.t("grids").stream().mapToInt(g -> (int) Db.num(g, "cabinetCount")).sum(), "station", r.db.t("stations").size()));
        both(s, "api/agentPoint/xgListPage", r -> Db.arr(r.db.where("stations", st -> eq(st, "boiId", str(grid(r, r.need("aoiId")), "boiId")))));
        // the home tab's matched offers: the images of the grid's stations (BroBottomCenterAdaper shows image addresses)
        both(s, "api/laddie/matchingOne", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : r.db.where("stations", st -> eq(st, "boiId", str(grid(r, r.need("aoiId")), "boiId")))) out.add(String.valueOf(str(st, "imgUrl")));
            return out;
        });
        // the grid around a point: the nearest stored grid; without a point (the app stores none) the user's own first grid
        both(s, "api/ft/GridInfo/getGridByPoi", r -> {
            String lat = r.s("lat", ""), lng = r.s("lng", "");
            if (lat.isEmpty() || lng.isEmpty()) {
                JsonArray mine = r.user.getAsJsonArray("gridCustomerIds");
                if (mine.size() == 0) throw new Fail(500, "不在网格内");
                return r.db.byId("grids", mine.get(0).getAsString());
            }
            double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
            return r.db.t("grids").stream().min((a, b) -> Double.compare(dist(a, la, ln), dist(b, la, ln))).orElseThrow(() -> new Fail(500, "不在网格内"));
        });
        s.on("POST", "api/sys/dict/list", r -> Db.arr(r.db.where("dict", d -> r.s("dictType") == null || eq(d, "dictType", r.s("dictType")))));
        s.on("GET", "api/ft/GridInfo/address/tip", r -> {
            String q = r.s("address", "");
            return Db.arr(r.db.where("grids", g -> String.valueOf(str(g, "aoiName")).contains(q) || String.valueOf(str(g, "address")).contains(q)));
        });
    }

    private static Server.Raw page(String title, String body) {
        String html = "<html><head><meta charset='utf-8'><title>" + html(title) + "</title></head><body>" + body + "</body></html>";
        return new Server.Raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private static double dist(JsonObject g, double lat, double lng) {
        return Math.pow(Db.num(g, "latitude") - lat, 2) + Math.pow(Db.num(g, "longitude") - lng, 2);
    }

    private static void both(Server s, String path, Server.H h) { s.on("GET", path, h); s.on("POST", path, h); }

    private static final String[] BUILDING = {"communityId", "buildingNo", "buildingLayer", "layerDoor", "comment", "hasElevator"};
    private static final String[] STATION = {"boiId", "boiName", "pointName", "addressNo", "address", "contractName", "contractPhone"};

    private static JsonObject grid(Req r, String aoiId) {
        JsonObject g = r.db.find("grids", "aoiId", aoiId);
        if (g == null) throw Fail.missing("grid " + aoiId);
        return g;
    }

    /** Users serving in the grid. */
    private static List<JsonObject> staff(Req r, String aoiId) {
        return r.db.where("users", u -> u.getAsJsonArray("gridCustomerIds").contains(grid(r, aoiId).get("id")));
    }

    /** Union of StationDataEntity and GridMessageInfoNumEntity: saved statistics plus counts of stored records. */
    private static JsonObject stats(Req r, JsonObject g) {
        String aoi = str(g, "aoiId"), boi = str(g, "boiId");
        JsonObject o = obj("id", g.get("id"), "aoiId", aoi, "address", str(g, "cabinetAddress")); // the cabinets' address
        for (String[] k : STATS) if (!k[1].equals("cabinetAddress")) o.add(k[1], Db.json(k[1].equals("fourYards") ? (Object) (str(g, k[1]) == null ? "" : str(g, k[1])) : (Object) (int) Db.num(g, k[1])));
        List<JsonObject> communities = r.db.where("communities", c -> eq(c, "aoiId", aoi));
        int stations = r.db.where("stations", st -> eq(st, "boiId", boi)).size();
        o.addProperty("agentCount", Math.max(stations, (int) Db.num(g, "stationCount")));
        o.addProperty("merchantCount", Math.max(r.db.where("merchants", m -> eq(m, "aoiId", aoi)).size(), (int) Db.num(g, "storeCount")));
        o.addProperty("salesCount", staff(r, aoi).size()); // the grid sheet's "配送员" count, listed by dispatcher/user/getUserList
        o.addProperty("communityBuild", r.db.where("buildings", b -> communities.stream().anyMatch(c -> eq(c, "id", str(b, "communityId")))).size());
        o.addProperty("portalCount", r.db.where("doors", d -> communities.stream().anyMatch(c -> eq(c, "id", str(d, "communityId")))).size());
        o.addProperty("blacklistCount", r.db.where("customers", c -> eq(c, "boiId", boi)).size());
        return o;
    }
}
