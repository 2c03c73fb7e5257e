/* Stand-in backend (see Server): wallet, bills, bank cards, withdrawals, SMS packages, payment orders (unpaid until markPaid), partner applications. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static com.xy.sijiabox.server.Db.eq;
import static com.xy.sijiabox.server.Db.obj;
import static com.xy.sijiabox.server.Db.str;

final class MoneyApi {
    private MoneyApi() { }

    static void routes(Server s) {
        s.on("GET", "api/account/info/wdqb", r -> {
            JsonObject u = r.user;
            List<JsonObject> bills = bills(r.db, r.uid());
            return obj("id", u.get("accountId"), "balance", Db.num(u, "balance"), "income", Db.num(u, "income"), "dincome", Db.num(u, "dincome"),
                    "totalOrder", ParcelApi.count(bills, b -> eq(b, "bussType", "DISPATCH")),
                    "gridIncome", sum(bills, "GRID"), "cityIncome", sum(bills, "CITY"), "percentIncome", String.valueOf(sum(bills, "PERCENT")),
                    "encryption", false, "encryptionType", false);
        });
        s.on("GET", "api/account/info/app/{id}", r -> {
            if (!eq(r.user, "accountId", r.s("id"))) throw Fail.missing("account " + r.s("id"));
            return obj("balance", money(Db.num(r.user, "balance")), "income", money(Db.num(r.user, "income")), "dincome", money(Db.num(r.user, "dincome")),
                    "encryption", false, "encryptionType", false);
        });
        s.on("GET", "api/account/log/wdBill", r -> {
            String type = r.s("bussType"), grid = r.s("gridCustomerId"), city = r.s("cityId");
            // "DPJS" (dispatch settlement) is the app's name for the dispatch income bills
            return Db.page(ParcelApi.filter(bills(r.db, r.uid()), b -> (type == null || eq(b, "bussType", type) || eq(b, "oneTradType", type)
                    || "DPJS".equals(type) && eq(b, "bussType", "DISPATCH")) && (grid == null || eq(b, "gridCustomerId", grid)) && (city == null || eq(b, "cityId", city))), r);
        });

        // ---- bank cards ----
        s.on("GET", "api/account/bankEnum", r -> Db.arr(r.db.t("bankEnum")));
        s.on("GET", "api/account/user/bankCard/getData", r -> {
            String no = r.need("cardNo").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw new Fail(500, "银行卡号格式不正确");
            for (JsonObject b : r.db.t("bankBins")) if (no.startsWith(str(b, "prefix"))) return obj("bankName", str(b, "bankName"), "cardType", str(b, "cardType"), "code", str(b, "code"));
            throw new Fail(500, "无法识别该银行卡");
        });
        s.on("GET", "api/account/user/bankCard/getList", r -> Db.arr(cards(r)));
        s.on("POST", "api/account/user/bankCard/save", r -> {
            String no = r.need("bankCard").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw new Fail(500, "银行卡号格式不正确");
            if (!r.need("phone").matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号码");
            AccountApi.checkCode(r.db, r.need("phone"), r.need("smsCode"));
            if (cards(r).stream().anyMatch(c -> eq(c, "bankCard", no))) throw new Fail(500, "该银行卡已绑定");
            JsonObject c = Db.copy(r, obj("userSystemId", r.uid()), "bankName", "phone", "openBankName", "cardType");
            c.addProperty("bankCard", no);
            r.db.add("bankCards", c);
            return "绑定成功";
        });
        s.on("POST", "api/account/user/bankCard/unbind/{id}", r -> {
            JsonObject c = r.db.byId("bankCards", r.s("id"));
            if (!eq(c, "userSystemId", r.uid())) throw Fail.missing("bank card");
            r.db.t("bankCards").remove(c);
            JsonArray left = new JsonArray();
            for (JsonObject x : cards(r)) left.add(str(x, "id"));
            return left;
        });

        // ---- withdrawals (amounts, like the balance and the bills, are in cents) ----
        s.on("POST", "api/account/user/withdrawal", r -> {
            double cents = r.d("amount", 0);
            String card = r.need("bankCard").replace(" ", "");
            if (cents <= 0) throw Fail.bad("提现金额必须大于0");
            if (!card.matches("\\d{12,19}")) throw new Fail(500, "银行卡号格式不正确");
            if (!"1".equals(str(r.user, "sfIdFlag"))) throw new Fail(500, "请先完成实名认证");
            if (cents > Db.num(r.user, "balance")) throw new Fail(500, "提现金额不能大于余额");
            r.user.addProperty("balance", Db.num(r.user, "balance") - cents);
            JsonObject w = Db.copy(r, obj("userSystemId", r.uid(), "accountId", r.user.get("accountId"), "amount", cents, "bankCard", card, "status", 0,
                    "bussName", "提现", "oneTradType", "2", "expectTime", Db.now().substring(0, 10) + " 23:59:59"), "bankName", "bankCode", "phone", "openBankName", "openName", "idCode");
            r.db.add("withdrawals", w);
            w.addProperty("bussId", str(w, "id"));
            w.addProperty("updateTime", str(w, "createTime"));
            bill(r.db, r.uid(), -cents, "提现", str(w, "id"), "WITHDRAW", "2", str(w, "bankName"));
            return w;
        });
        s.on("GET", "api/account/user/withdrawal/listPage", r -> Db.page(sorted(r.db.where("withdrawals", w -> eq(w, "userSystemId", r.uid()))), r));
        s.on("GET", "api/account/user/withdrawal/info", r -> {
            JsonObject w = r.db.byId("withdrawals", r.need("id"));
            if (!eq(w, "userSystemId", r.uid())) throw Fail.missing("withdrawal");
            return w;
        });

        // ---- SMS packages and payment ----
        s.on("GET", "api/product/app/listPage", r -> {
            JsonObject p = Db.page(r.db.t("products"), r).deepCopy();
            for (com.google.gson.JsonElement e : p.getAsJsonArray("records")) yuan(e.getAsJsonObject(), "servicePrice");
            return p;
        });
        s.on("POST", "api/account/weixin/prepay/app", r -> {
            JsonObject o = payOrder(r, "WECHAT");
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // The returned parameters carry fixed placeholders ("wx-standin" as appid and
            // "unsigned-standin" as paySign) rather than a signature computed with a merchant key,
            // so the WeChat Pay SDK on the device would reject them. Here an order only turns paid
            // through markPaid.
            return obj("appid", "wx-standin", "partnerid", "standin", "prepayId", str(o, "payNo"), "package", "Sign=WXPay", "nonceStr", nonce,
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", "unsigned-standin", "orderId", o.get("id"), "payStatus", o.get("payStatus"));
        });
        s.on("POST", "api/account/zfb/app/prepay", r -> {
            JsonObject o = payOrder(r, "ALIPAY");
            // The Alipay order string ends in a placeholder sign instead of an RSA signature over
            // its parameters, so the Alipay SDK cannot pay it. Payment is completed only by
            // calling markPaid.
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + str(o, "payNo") + "&total_amount=" + money(Db.num(o, "amount"))
                    + "&subject=" + str(o, "subjectsName") + "&sign=unsigned-standin";
        });
        // payStatus as the app reads it: 0 paid, 1 awaiting payment; order amounts in yuan, SMS purchase records in cents
        s.on("GET", "api/account/orderlog/sms", r -> {
            JsonObject p = Db.page(sorted(r.db.where("payOrders", o -> eq(o, "userSystemId", r.uid()) && eq(o, "bussType", "SMS") && eq(o, "payStatus", "0"))), r).deepCopy();
            for (com.google.gson.JsonElement e : p.getAsJsonArray("records")) e.getAsJsonObject().addProperty("amount", Math.round(Db.num(e.getAsJsonObject(), "amount") * 100));
            return p;
        });
        s.on("GET", "api/account/orderlog/getAccountOrderList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : sorted(r.db.where("payOrders", o -> eq(o, "userSystemId", r.uid())))) a.add(yuan(o.deepCopy(), "amount"));
            return a;
        });

        // ---- partner applications ----
        s.on("GET", "api/customer/partnerApply/getPartnerApplyList", r -> {
            JsonObject p = Db.page(sorted(r.db.where("applies", a -> eq(a, "userSystemId", r.uid()))), r).deepCopy();
            for (com.google.gson.JsonElement e : p.getAsJsonArray("records")) yuan(e.getAsJsonObject(), "orderMoney");
            return p;
        });
        s.on("GET", "api/customer/partnerApply/getPartnerApplyInfo/{applyId}", r -> {
            JsonObject a = r.db.byId("applies", r.s("applyId"));
            if (!eq(a, "userSystemId", r.uid())) throw Fail.missing("apply");
            return yuan(a.deepCopy(), "orderMoney");
        });
    }

    private static List<JsonObject> cards(Req r) { return r.db.where("bankCards", c -> eq(c, "userSystemId", r.uid())); }

    static List<JsonObject> bills(Db db, String uid) { return sorted(db.where("bills", b -> eq(b, "userSystemId", uid))); }

    static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).reversed());
        return l;
    }

    private static double sum(List<JsonObject> bills, String type) {
        return bills.stream().filter(b -> eq(b, "bussType", type)).mapToDouble(b -> Db.num(b, "amount")).sum();
    }

    static String money(double v) { return String.format("%.2f", v); }

    /** Writes an amount in yuan with two decimals (the app scales prices as BigDecimal and relies on the scale). */
    private static JsonObject yuan(JsonObject o, String k) {
        o.add(k, new com.google.gson.JsonPrimitive(new java.math.BigDecimal(money(Db.num(o, k)))));
        return o;
    }

    static void bill(Db db, String uid, double amount, String name, String bussId, String type, String oneTradType, String bankName) {
        String now = Db.now();
        db.add("bills", obj("userSystemId", uid, "amount", Math.abs(amount), "bussName", name, "bussId", bussId, "bussType", type,
                "oneTradType", oneTradType, "status", 1, "updateTime", now, "bankName", bankName));
    }

    /** Adds income to a user's wallet and bills it. */
    static void credit(Db db, JsonObject user, double amount, String name, String bussId, String type) {
        if (user == null || amount <= 0) return;
        user.addProperty("balance", Db.num(user, "balance") + amount);
        user.addProperty("income", Db.num(user, "income") + amount);
        user.addProperty("dincome", Db.num(user, "dincome") + amount);
        bill(db, str(user, "userSystemId"), amount, name, bussId, type, "1", null);
    }

    /** An unpaid payment order for the thing bought (an SMS package or a partner application); reused while unpaid. */
    private static JsonObject payOrder(Req r, String channel) {
        String buss = r.need("bussId");
        // the app sends bussType "SMS" for every payment: a bussId that is no package is a partner application
        String type = r.db.find("products", "id", buss) != null ? "SMS" : "APPLY";
        double amount;
        String name;
        if ("SMS".equals(type)) {
            JsonObject p = r.db.byId("products", buss);
            amount = Db.num(p, "servicePrice");
            name = str(p, "productName");
        } else {
            JsonObject a = r.db.byId("applies", buss);
            amount = Db.num(a, "orderMoney");
            name = str(a, "boiName");
        }
        for (JsonObject o : r.db.where("payOrders", o -> eq(o, "userSystemId", r.uid()) && eq(o, "bussId", buss) && eq(o, "bussType", type) && eq(o, "payStatus", "1"))) {
            o.addProperty("channel", channel);
            return o;
        }
        return r.db.add("payOrders", obj("userSystemId", r.uid(), "accId", r.user.get("accountId"), "bussId", buss, "bussType", type,
                "amount", amount, "subjectsName", name, "bussName", name, "payNo", "P" + System.currentTimeMillis() + r.db.nextId(), "payStatus", 1,
                "channel", channel, "stationId", r.user.getAsJsonArray("stationIds").size() > 0 ? r.user.getAsJsonArray("stationIds").get(0).getAsString() : null));
    }

    /** What the payment provider's notification would do: marks the order paid and delivers what was bought. */
    static boolean markPaid(Db db, String idOrPayNo) {
        JsonObject o = db.find("payOrders", "id", idOrPayNo);
        if (o == null) o = db.find("payOrders", "payNo", idOrPayNo);
        if (o == null || !eq(o, "payStatus", "1")) return false;
        o.addProperty("payStatus", 0);
        o.addProperty("payTime", Db.now());
        if (eq(o, "bussType", "SMS")) {
            JsonObject p = db.find("products", "id", str(o, "bussId"));
            JsonObject st = db.find("stations", "id", str(o, "stationId"));
            if (st != null && p != null) st.addProperty("smsCount", (int) Db.num(st, "smsCount") + (int) Db.num(p, "smsCount"));
        } else {
            JsonObject a = db.find("applies", "id", str(o, "bussId"));
            if (a != null) a.addProperty("payStatus", 0);
        }
        bill(db, str(o, "userSystemId"), Db.num(o, "amount") * 100, str(o, "subjectsName"), str(o, "payNo"), str(o, "bussType"), "2", null);
        return true;
    }
}
