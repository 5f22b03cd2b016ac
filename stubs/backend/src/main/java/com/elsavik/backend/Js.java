// Backend stand-in for the app's server (a small working replacement, in memory), not the real service.
// Js: small JSON helpers and the error type every handler throws.
package com.elsavik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.List;

final class Js {
    private Js() {}

    /** An API failure: HTTP status plus the app's result code (utils/ErrorCodes). */
    static final class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    static ApiError err(int status, int code, String message) { return new ApiError(status, code, message); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String need(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isBlank()) throw err(400, 1003, key + " is required");
        return s.trim();
    }

    static long num(JsonObject o, String key, long def) {
        try { JsonElement e = o == null ? null : o.get(key); return e == null || e.isJsonNull() ? def : e.getAsLong(); }
        catch (RuntimeException ex) { throw err(400, 1003, key + " must be a number"); }
    }

    static int page(JsonObject o, String key, int def) { return (int) Math.max(0, num(o, key, def)); }

    static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : truthy(e);
    }

    static boolean truthy(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        return p.getAsString().equalsIgnoreCase("true");
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(el(x)); return a; }
        return new JsonPrimitive(v.toString());
    }

    /** One page of a list: pageSize 0 means "all". */
    static <T> List<T> slice(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) return pageIndex == 0 ? all : List.of();
        int from = (int) Math.min((long) pageIndex * pageSize, all.size());
        return all.subList(from, Math.min(from + pageSize, all.size()));
    }

    static int pages(int count, int pageSize) { return pageSize <= 0 ? (count > 0 ? 1 : 0) : (count + pageSize - 1) / pageSize; }

    static String norm(String s) { return s == null ? "" : s.trim().toLowerCase(java.util.Locale.ROOT).replace('\u064a', '\u06cc').replace('\u0643', '\u06a9'); }
}
