package com.xy.sijiabox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xy.sijiabox.server.Server;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 7: the stand-in's account endpoints and their refusals, called over HTTP as the app's stacks call them. */
public class ServerAccountTest extends AppTest {

    /** One request to the stand-in; returns its envelope. */
    static JsonObject call(Server server, String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JsonObject call(String method, String path, String token, String json) {
        return call(server, method, path, token, json);
    }

    private static void refused(JsonObject answer, int code, String message) {
        assertEquals(answer.toString(), code, answer.get("code").getAsInt());
        assertEquals(message, answer.get("message").getAsString());
    }

    private String login(String phone, String password) {
        JsonObject a = call("POST", "api/auth/jwt/register", null,
                "{\"username\":\"" + phone + "\",\"password\":\"" + password + "\",\"msgCode\":\"SMS_2020062032\",\"sex\":0}");
        assertEquals(a.toString(), 200, a.get("code").getAsInt());
        return a.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void tokenIsRequiredAndEndsAtLogout() {
        refused(call("GET", "api/sys/user/info", null, null), 40102, "token missing or invalid, please log in");
        assertEquals(40102, call("GET", "api/sys/user/info", "not-a-token", null).get("code").getAsInt());
        assertEquals(40102, call("GET", "api/sys/app/version/check?appType=2&version=1.0.0", null, null).get("code").getAsInt());
        String token = login(PHONE, PASSWORD);
        JsonObject info = call("GET", "api/sys/user/info", token, null).getAsJsonObject("data");
        assertEquals(PHONE, info.get("userLoginAccount").getAsString());
        assertFalse(info.has("password"));
        assertEquals(200, call("GET", "api/auth/jwt/logout", token, null).get("code").getAsInt());
        assertEquals(40102, call("GET", "api/sys/user/info", token, null).get("code").getAsInt());
    }

    @Test
    public void registerAsLoginRefusals() {
        String body = "{\"username\":\"%s\",\"password\":\"%s\",\"smscode\":\"%s\",\"msgCode\":\"SMS_2020062032\"}";
        refused(call("POST", "api/auth/jwt/register", null, String.format(body, PHONE, "wrong1", "")), 500, "账号或密码错误");
        refused(call("POST", "api/auth/jwt/register", null, String.format(body, "13900000009", "abc123", "")), 500, "账号不存在，请先注册");
        refused(call("POST", "api/auth/jwt/register", null, String.format(body, "1390000", "abc123", "")), 400, "请输入正确的手机号码");
        refused(call("POST", "api/auth/jwt/register", null, String.format(body, PHONE, "", "")), 400, "请输入密码或验证码");
        refused(call("POST", "api/auth/jwt/register", null, String.format(body, "13900000009", "", "123456")), 500, "请先获取验证码");
        // With a code an unknown phone registers and is logged in.
        call("GET", "api/auth/jwt/sendSmsCode?msgCode=SMS_2020062032&phone=13900000009", null, null);
        JsonObject a = call("POST", "api/auth/jwt/register", null, String.format(body, "13900000009", "", server.lastSmsCode("13900000009")));
        assertEquals(200, a.get("code").getAsInt());
        assertTrue(a.getAsJsonObject("data").has("token"));
        assertEquals(2, server.table("users").size());
    }

    @Test
    public void smsCodesAreCheckedAndUsedUp() {
        refused(call("GET", "api/auth/jwt/sendSmsCode?msgCode=SMS_2020062037&phone=123", null, null), 400, "请输入正确的手机号码");
        assertEquals(200, call("GET", "api/auth/jwt/sendSmsCode?msgCode=SMS_2020062037&phone=" + PHONE, null, null).get("code").getAsInt());
        String code = server.lastSmsCode(PHONE), wrong = "000000".equals(code) ? "111111" : "000000";
        String validate = "{\"phone\":\"" + PHONE + "\",\"msg\":\"%s\",\"msgCode\":\"SMS_2020062037\"}";
        refused(call("POST", "api/auth/jwt/validateCode", null, String.format(validate, wrong)), 500, "验证码错误");
        assertEquals(200, call("POST", "api/auth/jwt/validateCode", null, String.format(validate, code)).get("code").getAsInt());
        refused(call("POST", "api/auth/jwt/validateCode", null, String.format(validate, code)), 500, "请先获取验证码");
        // Five wrong tries use a code up.
        call("GET", "api/auth/jwt/sendSmsCode?msgCode=SMS_2020062037&phone=" + PHONE, null, null);
        String next = server.lastSmsCode(PHONE), bad = "000000".equals(next) ? "111111" : "000000";
        for (int i = 0; i < 4; i++) call("POST", "api/auth/jwt/validateCode", null, String.format(validate, bad));
        refused(call("POST", "api/auth/jwt/validateCode", null, String.format(validate, bad)), 500, "验证码错误次数过多，请重新获取");
        refused(call("POST", "api/auth/jwt/validateCode", null, String.format(validate, next)), 500, "请先获取验证码");
    }

    @Test
    public void passwordChangeNeedsAValidatedCodeOrTheOwnSession() {
        String set = "{\"username\":\"" + PHONE + "\",\"password\":\"%s\"}";
        refused(call("POST", "api/auth/jwt/updateUserPassword", null, String.format(set, "abc123")), 500, "请先验证短信验证码");
        call("GET", "api/auth/jwt/sendSmsCode?msgCode=SMS_2020062037&phone=" + PHONE, null, null);
        call("POST", "api/auth/jwt/validateCode", null,
                "{\"phone\":\"" + PHONE + "\",\"msg\":\"" + server.lastSmsCode(PHONE) + "\",\"msgCode\":\"SMS_2020062037\"}");
        refused(call("POST", "api/auth/jwt/updateUserPassword", null, String.format(set, "abc")), 400, "密码最少为6位数");
        assertEquals(200, call("POST", "api/auth/jwt/updateUserPassword", null, String.format(set, "abc123")).get("code").getAsInt());
        // The validation is used up by the change; the account's own session may change it again.
        refused(call("POST", "api/auth/jwt/updateUserPassword", null, String.format(set, "abc456")), 500, "请先验证短信验证码");
        String token = login(PHONE, "abc123");
        assertEquals(200, call("POST", "api/auth/jwt/updateUserPassword", token, String.format(set, "abc456")).get("code").getAsInt());
        login(PHONE, "abc456");
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() {
        String token = login(PHONE, PASSWORD);
        server.setLatestVersion("1.2.0", 1, "必须升级");
        JsonObject older = call("GET", "api/sys/app/version/check?appType=2&version=1.0.0", token, null).getAsJsonObject("data");
        assertEquals(1, older.get("status").getAsInt());
        assertEquals("1.2.0", older.get("versionNum").getAsString());
        assertEquals(server.baseUrl() + "app/latest.apk", older.get("url").getAsString());
        assertEquals(0, call("GET", "api/sys/app/version/check?appType=2&version=1.2.0", token, null)
                .getAsJsonObject("data").get("status").getAsInt());
        assertEquals(0, call("GET", "api/sys/app/version/check?appType=2&version=1.10", token, null)
                .getAsJsonObject("data").get("status").getAsInt());
    }
}
