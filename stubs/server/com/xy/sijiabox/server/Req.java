/* Stand-in backend (see Server): one request with its query, body, path variables and logged-in user. */
package com.xy.sijiabox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class Req {
    final Server server;
    final Db db;
    final HttpExchange ex;
    final String path;
    final byte[] raw;
    final Map<String, String> query = new LinkedHashMap<>();
    Map<String, String> vars = new LinkedHashMap<>();
    JsonElement body;
    JsonObject user;

    Req(Server server, HttpExchange ex, String path, byte[] raw) {
        this.server = server; this.db = server.db; this.ex = ex; this.path = path; this.raw = raw;
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart")) return;
        if (text.startsWith("{") || text.startsWith("[")) {
            try { body = Server.parse(text); } catch (Exception e) { throw Fail.bad("malformed JSON body"); }
        } else if (!text.isEmpty()) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(text, form);
            JsonObject o = new JsonObject();
            form.forEach(o::addProperty);
            body = o;
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(Server.decode(kv), "");
            else into.put(Server.decode(kv.substring(0, i)), Server.decode(kv.substring(i + 1)));
        }
    }

    String token() {
        String t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null || t.trim().isEmpty()) return null;
        t = t.trim();
        return t.startsWith("Bearer ") ? t.substring(7).trim() : t;
    }

    /** The JSON object body ({} when there is none). */
    JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }

    /** The JSON array body ([] when there is none). */
    JsonArray arr() { return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(); }

    /** A parameter from the path, the query or the body, in that order; null or "" count as absent (null). */
    String s(String name) {
        String v = vars.get(name);
        if (v == null) v = query.get(name);
        if (v == null) v = Db.str(obj(), name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    String s(String name, String def) { String v = s(name); return v == null ? def : v; }

    int i(String name, int def) {
        String v = s(name);
        try { return v == null ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    double d(String name, double def) {
        String v = s(name);
        try { return v == null ? def : Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    /** A required parameter: a checked failure when it is missing. */
    String need(String name) {
        String v = s(name);
        if (v == null) throw Fail.bad("missing field: " + name);
        return v;
    }

    String uid() { return Db.str(user, "userSystemId"); }

    /** The station the request is about: stationId/agentId/boiId if given and the user's, else the user's first. */
    JsonObject station() {
        String id = s("stationId");
        if (id == null) id = s("agentId");
        JsonArray mine = user.getAsJsonArray("stationIds");
        if (id != null) {
            for (JsonElement e : mine) if (e.getAsString().equals(id)) return db.byId("stations", id);
        }
        if (mine.size() == 0) throw new Fail(500, "this account has no station");
        return db.byId("stations", mine.get(0).getAsString());
    }

    String stationId() { return Db.str(station(), "id"); }
}
