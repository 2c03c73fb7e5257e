/* Stand-in backend (see Server): accounts, SMS codes, login tokens, profile, real-name check, uploads, tags, points. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import static com.xy.sijiabox.server.Db.obj;
import static com.xy.sijiabox.server.Db.str;

final class AccountApi {
    private static final SecureRandom RND = new SecureRandom();
    private static final String QINIU_AK = "standin-ak", QINIU_SK = "standin-secret";
    static final long CODE_TTL = 10 * 60 * 1000L;

    private AccountApi() { }

    static void routes(Server s) {
        // ---- SMS codes and login ----
        s.open("GET", "api/auth/jwt/sendSmsCode", r -> sendCode(r.db, r.need("phone"), r.s("msgCode", "login")));
        s.open("GET", "api/auth/jwt/sendSmsCode/sms_updatePwdCode", r -> sendCode(r.db, r.need("phone"), "updatePwd"));
        s.open("POST", "api/auth/jwt/validateCode", r -> {
            String phone = r.need("phone");
            checkCode(r.db, phone, r.need("msg"));
            r.db.verified.put(phone, System.currentTimeMillis());
            return "验证成功";
        });
        s.open("POST", "api/auth/jwt/register", AccountApi::register);
        s.open("POST", "api/auth/jwt/login", r -> {
            JsonObject u = r.db.find("users", "userLoginAccount", r.need("username"));
            if (u == null) throw new Fail(500, "账号不存在");
            if (!r.need("password").equals(str(u, "password"))) throw new Fail(500, "密码错误");
            return login(r.db, u);
        });
        s.open("POST", "api/auth/jwt/xcx/authLogin", r -> {
            String phone = r.need("phone");
            checkCode(r.db, phone, r.need("smscode"));
            JsonObject u = r.db.find("users", "userLoginAccount", phone);
            if (u == null) u = newUser(r.db, phone, null);
            if (r.s("openId") != null) u.addProperty("openId", r.s("openId"));
            return login(r.db, u);
        });
        s.open("POST", "api/auth/jwt/infoByOpenId", r -> {
            JsonObject u = r.db.find("users", "openId", r.need("openId"));
            if (u == null) throw Fail.missing("user with this openId");
            return view(u);
        });
        s.open("POST", "api/auth/jwt/updateUserPassword", r -> {
            String phone = r.need("username"), pwd = r.need("password");
            boolean self = r.user != null && phone.equals(str(r.user, "userLoginAccount"));
            Long at = r.db.verified.get(phone);
            if (!self && (at == null || System.currentTimeMillis() - at > CODE_TTL)) throw new Fail(500, "请先验证短信验证码");
            JsonObject u = r.db.find("users", "userLoginAccount", phone);
            if (u == null) throw new Fail(500, "账号不存在");
            if (pwd.length() < 6) throw Fail.bad("密码最少为6位数");
            u.addProperty("password", pwd);
            r.db.verified.remove(phone);
            return "修改成功";
        });
        s.on("GET", "api/auth/jwt/logout", r -> { r.db.tokens.remove(r.token()); return null; });
        s.on("GET", "api/sys/app/version/check", r -> version(r.db, r.s("version", "0")));
        // The download behind the version's url. No signed package of the app exists here: a placeholder is served,
        // which the app's signature check before install refuses.
        s.open("GET", "app/latest.apk", r -> new Server.Raw(200, "application/vnd.android.package-archive",
                ("stand-in package " + str(r.db.app, "versionNum")).getBytes(StandardCharsets.UTF_8)));
        // legacy signed form POST (code "0" = ok); its sign is not checked by the stand-in
        s.open("POST", "api/sms/send_sms.html", r -> {
            JsonObject o = new JsonObject();
            try {
                sendCode(r.db, r.need("phone"), "legacy" + r.s("type", ""));
                o.addProperty("code", "0"); o.addProperty("message", "发送成功"); o.add("data", new JsonObject());
            } catch (Fail f) {
                o.addProperty("code", String.valueOf(f.code)); o.addProperty("message", f.getMessage());
            }
            return Server.Raw.json(o);
        });

        // ---- profile ----
        s.on("GET", "api/sys/user/info", r -> view(r.user));
        s.on("PUT", "api/sys/user/update", r -> view(Db.copy(r, r.user, "sex", "mailbox", "avatarUrl", "nickName")));
        s.on("PUT", "api/sys/user/channel/update/app", r -> view(Db.copy(r, r.user, "nickName", "mailbox", "telephone", "sex", "avatarUrl")));
        s.on("PUT", "api/sys/user/updatePhone", r -> {
            String phone = r.need("phone");
            checkCode(r.db, phone, r.need("smsCode"));
            JsonObject other = r.db.find("users", "userLoginAccount", phone);
            if (other != null && other != r.user) throw new Fail(500, "该手机号已被绑定");
            r.user.addProperty("userLoginAccount", phone);
            r.user.addProperty("mobile", phone);
            return "修改成功";
        });
        s.on("POST", "api/sys/realNameAuth/idcodeAuth", r -> {
            String name = r.need("name"), card = r.need("idCard").toUpperCase();
            if (!idCardValid(card)) throw new Fail(500, "身份证号码不正确");
            JsonObject u = r.user;
            u.addProperty("realname", name);
            u.addProperty("idCard", card);
            Db.copy(r, u, "idCardBackUrl", "idCardHeadUrl", "idCardUrl");
            u.addProperty("sfIdFlag", "1");
            u.addProperty("documentId", "DOC" + str(u, "userSystemId"));
            return obj("realName", name, "idcode", card, "sfIdFlag", "1");
        });
        s.on("POST", "api/sys/realNameAuth/signAgreement", r -> {
            if (!"1".equals(str(r.user, "sfIdFlag"))) throw new Fail(500, "请先完成实名认证");
            r.user.addProperty("signed", true);
            return str(r.user, "documentId");
        });
        s.on("GET", "api/sys/realNameAuth/getSignedResult", r -> {
            if (!"1".equals(str(r.user, "sfIdFlag"))) throw new Fail(500, "未实名认证");
            return obj("idcode", str(r.user, "idCard"), "realName", str(r.user, "realname"), "documentId", str(r.user, "documentId"));
        });
        s.on("GET", "api/sys/realNameAuth/viewContract", r -> {
            String doc = r.s("documentId", str(r.user, "documentId"));
            if (doc == null || !doc.equals(str(r.user, "documentId"))) throw Fail.missing("contract " + doc);
            return r.db.baseUrl + "contract/" + doc;
        });
        s.open("GET", "contract/{doc}", r -> {
            JsonObject u = r.db.find("users", "documentId", r.s("doc"));
            if (u == null) throw Fail.missing("contract");
            String html = "<html><body><h3>服务协议</h3><p>" + str(u, "realname") + " " + str(u, "idCard") + "</p></body></html>";
            return new Server.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.on("POST", "api/laddie/feedback", r -> {
            r.need("content");
            r.db.add("feedback", Db.copy(r, obj("userSystemId", r.uid()), "mobile", "content", "userName"));
            return "提交成功";
        });
        s.on("GET", "api/sys/user/getUserQrCode", r -> r.db.baseUrl + "invite/" + r.uid());
        s.on("POST", "api/sys/user/getUserQrCode", r -> r.db.baseUrl + "invite/" + r.uid());

        // ---- uploads (Qiniu stand-in) ----
        s.on("GET", "api/storage/oss/qiniu/getToken", r -> obj("token", uploadToken(r, r.s("bucket", "app"), r.s("key"))));
        s.on("GET", "api/storage/oss/qiniu/token", r -> obj("token", uploadToken(r, r.s("bucket", "app"), r.s("key"))));
        s.open("POST", "qiniu/upload", AccountApi::upload);
        s.open("GET", "qiniu/file/{key}", r -> {
            byte[] b = r.db.files.get(r.s("key"));
            if (b == null) throw Fail.missing("file");
            return new Server.Raw(200, "application/octet-stream", b);
        });

        // ---- skill tags, work history, points ----
        s.on("GET", "api/sys/user/getTagList", r -> tagList(r));
        s.on("POST", "api/sys/user/saveTag", r -> {
            JsonArray chosen = new JsonArray();
            for (JsonElement e : r.arr()) if (e.isJsonObject()) chosen.add(e);
            r.user.add("tags", chosen);
            return "保存成功";
        });
        s.on("POST", "api/sys/user/saveProcess", r -> {
            // A new entry (AddUserDistanceActivity sends no tagId) is its own tag: its id is its tagId.
            String tag = r.s("tagId");
            JsonObject p = tag == null ? r.db.add("processes", obj("userSystemId", r.uid(), "status", 1))
                    : r.db.where("processes", o -> Db.eq(o, "userSystemId", r.uid()) && Db.eq(o, "tagId", tag))
                    .stream().findFirst().orElseGet(() -> r.db.add("processes", obj("userSystemId", r.uid(), "tagId", tag, "status", 1)));
            if (tag == null) p.add("tagId", p.get("id"));
            return str(Db.copy(r, p, "isProfessional", "serviceSite", "serviceYear", "tagValue"), "id");
        });
        s.on("DELETE", "api/sys/user/deleteProcess/{id}", r -> {
            String id = r.need("id");
            List<JsonObject> mine = r.db.where("processes", o -> Db.eq(o, "userSystemId", r.uid()) && (Db.eq(o, "id", id) || Db.eq(o, "tagId", id)));
            if (mine.isEmpty()) throw Fail.missing("work record " + id);
            r.db.t("processes").removeAll(mine);
            return "删除成功";
        });
        s.on("GET", "api/sys/user/myInfo", r -> {
            int tags = r.user.has("tags") ? r.user.getAsJsonArray("tags").size() : 0;
            int all = r.db.t("tags").size();
            int years = r.db.where("processes", o -> Db.eq(o, "userSystemId", r.uid())).stream().mapToInt(o -> (int) Db.num(o, "serviceYear")).sum();
            return obj("tagCount", tags, "tagPercent", all == 0 ? 0 : tags * 100 / all, "userYear", years, "maxYear", Math.max(years, 10));
        });
        s.on("GET", "api/sys/user/getUserScore", r -> obj("score", (int) Db.num(r.user, "score"), "levelName", level(r.db, (int) Db.num(r.user, "score"))));
        s.on("GET", "api/sys/user/getLevelRule", r -> Db.arr(r.db.t("levelRules")));
        s.on("GET", "api/sys/user/validateScore", r -> String.valueOf(signedToday(r)));
        s.on("POST", "api/sys/user/saveScore", r -> {
            String busi = r.s("busiName", "签到");
            if ("签到".equals(busi) && signedToday(r)) throw new Fail(500, "今日已签到");
            int points = "签到".equals(busi) ? 5 : 1;
            addScore(r.db, r.user, busi, points, "1");
            return String.valueOf(points);    // the points this sign-in added
        });
        s.on("GET", "api/sys/user/getScoreLogPage", r ->
                Db.page(r.db.where("scoreLogs", o -> Db.eq(o, "userSystemId", r.uid())), r));
    }

    // ---- SMS ----

    static Object sendCode(Db db, String phone, String msgCode) {
        if (!phone.matches("1\\d{10}")) throw Fail.bad("请输入正确的手机号码");
        String code = String.format("%06d", RND.nextInt(1_000_000));
        db.sms.put(phone, obj("code", code, "msgCode", msgCode, "time", System.currentTimeMillis()));
        System.out.println("SMS " + phone + " " + code);
        return "已发送验证码";
    }

    /** Checks and uses up the phone's last code. */
    static void checkCode(Db db, String phone, String code) {
        JsonObject c = db.sms.get(phone);
        if (c == null) throw new Fail(500, "请先获取验证码");
        if (System.currentTimeMillis() - c.get("time").getAsLong() > CODE_TTL) throw new Fail(500, "验证码已过期");
        if (!c.get("code").getAsString().equals(code)) {
            int tries = c.has("tries") ? c.get("tries").getAsInt() + 1 : 1;
            c.addProperty("tries", tries);
            if (tries >= 5) db.sms.remove(phone);
            throw new Fail(500, tries >= 5 ? "验证码错误次数过多，请重新获取" : "验证码错误");
        }
        db.sms.remove(phone);
    }

    // ---- accounts ----

    /** Register-as-login: with an SMS code it logs in (creating the account, setting a given password); else checks the password. */
    private static Object register(Req r) {
        String phone = r.need("username"), code = r.s("smscode"), pwd = r.s("password");
        if (!phone.matches("1\\d{10}")) throw Fail.bad("请输入正确的手机号码");
        JsonObject u = r.db.find("users", "userLoginAccount", phone);
        if (code != null) {
            checkCode(r.db, phone, code);
            if (u == null) u = newUser(r.db, phone, r.s("aoiId"));
            if (pwd != null) u.addProperty("password", pwd);
            if (r.s("openId") != null) u.addProperty("openId", r.s("openId"));
        } else {
            if (pwd == null) throw Fail.bad("请输入密码或验证码");
            if (u == null) throw new Fail(500, "账号不存在，请先注册");
            if (!pwd.equals(str(u, "password"))) throw new Fail(500, "账号或密码错误");
        }
        return login(r.db, u);
    }

    static JsonObject newUser(Db db, String phone, String aoiId) {
        long id = db.nextId();
        JsonObject u = obj("id", id, "accountId", id, "userSystemId", String.valueOf(id), "userLoginAccount", phone, "mobile", phone,
                "nickName", "用户" + phone.substring(7), "sex", 0, "sfIdFlag", "0", "score", 0, "balance", 0, "income", 0, "dincome", 0,
                "stationIds", new JsonArray(), "enterpriseIds", new JsonArray(), "gridCustomerIds", new JsonArray());
        JsonObject grid = aoiId == null ? null : db.find("grids", "aoiId", aoiId);
        if (grid != null) u.getAsJsonArray("gridCustomerIds").add(grid.get("id"));
        return db.add("users", u);
    }

    static JsonObject login(Db db, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, str(u, "userSystemId"));
        JsonObject v = view(u);
        v.addProperty("token", token);
        return v;
    }

    /** The user as sys/user/info answers it (union of NewUserBeanEntity and UserInfoBean), without secrets. */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : new String[]{"password", "tags", "balance", "income", "dincome", "idCardUrl"}) v.remove(k);
        if (!v.has("telephone")) v.add("telephone", u.get("mobile"));
        return v;
    }

    private static JsonObject version(Db db, String installed) {
        JsonObject v = db.app.deepCopy();
        if (compare(installed, str(v, "versionNum")) >= 0) v.addProperty("status", 0);
        v.addProperty("url", db.baseUrl + "app/latest.apk");
        return v;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return 0; } }

    /** The 18-digit resident ID checksum (GB 11643). */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- uploads: token = "<ak>:<sign>:<base64url(policy)>", policy {scope, deadline, uploadUrl} ----

    private static String uploadToken(Req r, String bucket, String key) {
        // Qiniu's own put policy has no uploadUrl field; its tokens carry fields such as scope and
        // deadline, and clients upload to Qiniu's upload host, not to a URL named in the token.
        JsonObject policy = obj("scope", key == null ? bucket : bucket + ":" + key, "deadline", System.currentTimeMillis() / 1000 + 3600,
                "uploadUrl", r.db.baseUrl + "qiniu/upload");
        String enc = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return QINIU_AK + ":" + sign(enc) + ":" + enc;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Multipart POST with fields token, key, file: checks the token, stores the bytes, answers {key, hash}. */
    private static Object upload(Req r) throws Exception {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return Server.Raw.json(obj("error", "multipart body expected"));
        Multipart parts = new Multipart(r.raw, type.substring(b + 9).replace("\"", ""));
        String token = parts.text("token"), key = parts.text("key");
        byte[] file = parts.bytes("file");
        String[] t = token == null ? new String[0] : token.split(":");
        if (t.length != 3 || !t[0].equals(QINIU_AK) || !sign(t[2]).equals(t[1]))
            return new Server.Raw(401, "application/json", obj("error", "bad token").toString().getBytes(StandardCharsets.UTF_8));
        JsonObject policy = Server.parse(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000)
            return new Server.Raw(401, "application/json", obj("error", "token expired").toString().getBytes(StandardCharsets.UTF_8));
        if (file == null) return new Server.Raw(400, "application/json", obj("error", "file missing").toString().getBytes(StandardCharsets.UTF_8));
        // Qiniu answers with its etag as the hash: for files up to 4 MB, a 0x16 byte followed by
        // the SHA-1, in URL-safe Base64. This stub gives the bare SHA-1 without padding, so its
        // hash and any key taken from it differ from Qiniu's.
        byte[] d = MessageDigest.getInstance("SHA-1").digest(file);
        String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(d);
        if (key == null || key.isEmpty()) key = hash;
        r.db.files.put(key, file);
        // Qiniu's default upload answer holds only key and hash; the url field is added by this
        // stub.
        return Server.Raw.json(obj("key", key, "hash", hash, "url", r.db.baseUrl + "qiniu/file/" + key));
    }

    /** A small multipart/form-data reader. */
    private static final class Multipart {
        final java.util.Map<String, byte[]> parts = new java.util.HashMap<>();

        Multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, sep, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                int end = next - 2;    // strip the CRLF before the boundary
                if (m.find() && end >= headEnd + 4) parts.put(m.group(1), java.util.Arrays.copyOfRange(body, headEnd + 4, end));
                pos = next;
            }
        }

        String text(String name) { byte[] b = parts.get(name); return b == null ? null : new String(b, StandardCharsets.UTF_8); }

        byte[] bytes(String name) { return parts.get(name); }

        private static int indexOf(byte[] a, byte[] p, int from) {
            outer:
            for (int i = from; i <= a.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    // ---- tags and points ----

    private static JsonArray tagList(Req r) {
        JsonArray out = new JsonArray();
        JsonArray chosen = r.user.has("tags") ? r.user.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            // a tag saved without a tagId is the free-text tag (tagId 0)
            if (str(c, "tagId") == null || "0".equals(str(c, "tagId"))) out.add(obj("tagId", 0, "tagValue", str(c, "tagValue"), "dictType", "0", "status", 1));
        }
        for (JsonObject tag : r.db.t("tags")) {
            JsonObject o = tag.deepCopy();
            boolean on = false;
            for (JsonElement e : chosen) on |= Db.eq(e.getAsJsonObject(), "tagId", str(tag, "tagId"));
            o.addProperty("status", on ? 1 : 0);
            for (JsonObject p : r.db.where("processes", x -> Db.eq(x, "userSystemId", r.uid()) && Db.eq(x, "tagId", str(tag, "tagId")))) {
                for (String k : new String[]{"isProfessional", "serviceSite", "serviceYear"}) if (p.has(k)) o.add(k, p.get(k));
                o.addProperty("status", 1);
            }
            out.add(o);
        }
        // work-history entries added under a name of their own (not one of the tags)
        for (JsonObject p : r.db.where("processes", x -> Db.eq(x, "userSystemId", r.uid()))) {
            if (r.db.find("tags", "tagId", str(p, "tagId")) != null) continue;
            JsonObject o = obj("tagId", p.get("tagId"), "dictType", "0", "status", 1);
            for (String k : new String[]{"tagValue", "isProfessional", "serviceSite", "serviceYear"}) if (p.has(k)) o.add(k, p.get(k));
            out.add(o);
        }
        return out;
    }

    static boolean signedToday(Req r) {
        return !r.db.where("scoreLogs", o -> Db.eq(o, "userSystemId", r.uid()) && "签到".equals(str(o, "busiName"))
                && String.valueOf(str(o, "createTime")).startsWith(Db.today())).isEmpty();
    }

    /** Adds (tradType "1") or takes (tradType "2") points and logs it. */
    static JsonObject addScore(Db db, JsonObject user, String busiName, int score, String tradType) {
        int now = (int) Db.num(user, "score") + ("2".equals(tradType) ? -score : score);
        if (now < 0) throw new Fail(500, "积分不足");
        user.addProperty("score", now);
        db.add("scoreLogs", obj("userSystemId", str(user, "userSystemId"), "busiName", busiName, "score", score, "tradType", tradType));
        return obj("score", now, "levelName", level(db, now));
    }

    static String level(Db db, int score) {
        String name = "";
        for (JsonObject l : db.t("levelRules")) if (score >= Db.num(l, "score")) name = str(l, "levelName");
        return name;
    }
}
