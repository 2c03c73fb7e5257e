/* Stand-in backend (see Server): the in-memory state (tables of JSON records) with paging and lookup helpers. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Db {
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> userSystemId
    final Map<String, JsonObject> sms = new HashMap<>();         // phone -> {code, msgCode, time}
    final Map<String, Long> verified = new HashMap<>();          // phone -> time its SMS code was validated
    final Map<String, byte[]> files = new HashMap<>();           // upload key -> bytes
    JsonObject seed;
    JsonObject app;                                              // latest app version
    String baseUrl = "http://localhost:8089/";
    private long seq = 1000;

    static Db seeded() {
        Db db = new Db();
        db.seed = Server.parse(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : db.seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) if (r.isJsonObject()) db.t(e.getKey()).add(r.getAsJsonObject().deepCopy());
        }
        db.app = db.seed.getAsJsonObject("appVersion").deepCopy();
        for (List<JsonObject> t : db.tables.values())
            for (JsonObject o : t) if (o.has("id") && o.get("id").getAsJsonPrimitive().isNumber()) db.seq = Math.max(db.seq, o.get("id").getAsLong());
        return db;
    }

    private static String readSeed() {
        try (InputStream in = Db.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(Server.readAll(in), StandardCharsets.UTF_8);
            Path p = Paths.get("stubs/server/seed.json");
            if (Files.exists(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        throw new IllegalStateException("seed.json not found on the class path or in stubs/server");
    }

    // ---- records ----

    List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    long nextId() { return ++seq; }

    JsonObject add(String table, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", nextId());
        if (!o.has("createTime")) o.addProperty("createTime", now());
        t(table).add(o);
        return o;
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : t(table)) if (value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject byId(String table, String id) {
        JsonObject o = find(table, "id", id);
        if (o == null) throw Fail.missing(table + " " + id);
        return o;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    void remove(String table, String id) { t(table).remove(byId(table, id)); }

    JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : find("users", "userSystemId", uid);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null ? 0 : Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static boolean eq(JsonObject o, String k, String v) { return v != null && v.equals(str(o, k)); }

    /** An object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(json(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Copies the named fields the request carries (non-empty) into the record. */
    static JsonObject copy(Req r, JsonObject to, String... keys) {
        JsonObject body = r.obj();
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty())) to.add(k, e.deepCopy());
            else if (r.query.containsKey(k) && !r.query.get(k).isEmpty()) to.addProperty(k, r.query.get(k));
        }
        return to;
    }

    static JsonArray arr(List<JsonObject> list) { JsonArray a = new JsonArray(); list.forEach(a::add); return a; }

    /** A page {total, records, current, pages, size} from pageNum/pageSize (or page_no/page_size). */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = r.i("pageSize", r.i("page_size", 10));
        int cur = r.i("pageNum", r.i("page_no", 1));
        if (size <= 0) size = 20;
        if (cur <= 0) cur = 1;
        int from = Math.min((cur - 1) * size, all.size()), to = Math.min(from + size, all.size());
        JsonObject p = new JsonObject();
        p.addProperty("total", all.size());
        p.add("records", arr(all.subList(from, to)));
        p.addProperty("current", cur);
        p.addProperty("size", size);
        p.addProperty("pages", (all.size() + size - 1) / size);
        return p;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    static long time(String dateTime) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime(); } catch (Exception e) {
            try { return new SimpleDateFormat("yyyy-MM-dd").parse(dateTime).getTime(); } catch (Exception e2) { return 0; }
        }
    }
}
