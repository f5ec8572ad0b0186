// Stand-in for the app's backend server (not the real service): the in-memory data store, filled from stub-seed.json.
package com.mirevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One list of JSON records per kind ("customer", "contact", "task", ...), the login tokens, the
 * config versions and the uploaded files. Every public method is synchronized: the HTTP server
 * runs handlers on several threads.
 */
final class Store {

    static final String SEED_RESOURCE = "stub-seed.json";
    static final String SEED_FILE = "stubs/server/resources/stub-seed.json";

    /** Keys that steer a list (paging, sorting, search) and are never used as field filters. */
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList(
            "pageIndex", "pageSize", "field", "filed", "sortField", "orderField", "order", "orderBy", "orderType",
            "sort", "sortType", "keyWords", "keyword", "keyWord", "keywords", "searchKey", "search",
            "qType", "split", "xpath", "refreshPro", "joinType", "sendType", "isReviewed", "reportType",
            "approveStatus", "statusList", "tagsParams", "activityObj", "sType", "delAct", "moduleCode", "isConcision", "isEnable", "isCus", "isSelf",
            "isMemory", "noInn", "filterType", "tagsType", "key", "startAt", "endAt", "startTime", "endTime"));

    /** Fields searched by a keyword. */
    private static final String[] NAME_FIELDS = {"name", "title", "content", "realname", "mobile", "tel",
            "cellphone", "customerName", "cusName", "companyName", "summary", "memo", "orderNum", "copyWriting", "detail", "flowTitle"};

    /** Filter keys that mean "records of this user". */
    private static final Set<String> USER_KEYS = new HashSet<>(Arrays.asList(
            "userId", "ownerId", "creatorId", "responsorId", "uid"));

    /** Filter keys that name the record a list belongs to (a customer's, a clue's tab): only records linked to it pass. */
    private static final Set<String> LINK_KEYS = new HashSet<>(Arrays.asList("customerId", "sealsleadId", "salesleadId"));

    final JsonObject seed;
    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Map<String, String> blobTypes = new HashMap<>();
    private final Map<String, Long> versions = new LinkedHashMap<>();
    private int counter = 0x100000;

    Store(JsonObject seed) {
        this.seed = seed;
        JsonObject groups = obj(seed, "permissionGroups");
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            String group = str(u, "permissionGroupId");
            if (groups.has(group) && !u.has("permissionGroup")) u.add("permissionGroup", groups.get(group).deepCopy());
            kind("user").add(u);
        }
        for (JsonElement d : arr(seed, "departments")) kind("department").add(d.getAsJsonObject().deepCopy());
        for (Map.Entry<String, JsonElement> e : obj(seed, "blobs").entrySet()) {
            putBlob(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
        for (Map.Entry<String, JsonElement> e : obj(seed, "versions").entrySet()) {
            versions.put(e.getKey(), e.getValue().getAsLong());
        }
        JsonObject records = obj(seed, "records");
        String adminId = kind("user").isEmpty() ? null : str(kind("user").get(0), "id");
        long t = now() - 3600L * 24 * 30;
        for (Map.Entry<String, JsonElement> e : records.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject rec = relativeTimes(r.getAsJsonObject().deepCopy()).getAsJsonObject();
                if (!rec.has("createdAt")) rec.addProperty("createdAt", t += 3600);
                String creator = rec.has("creatorId") ? str(rec, "creatorId") : adminId;
                insert(e.getKey(), rec, user(creator));
            }
        }
    }

    /** Seed values written "@now", "@now+3600" or "@now-86400" become unix seconds relative to the start. */
    private static JsonElement relativeTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(relativeTimes(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relativeTimes(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@now")) {
            String rest = e.getAsString().substring(4);
            return new JsonPrimitive(now() + (rest.isEmpty() ? 0 : Long.parseLong(rest.replace("+", ""))));
        }
        return e;
    }

    static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
            Path file = Paths.get(SEED_FILE);
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the seed " + SEED_RESOURCE + " / " + SEED_FILE, e);
        }
    }

    // ---------------------------------------------------------------- ids, time

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** A 24-hex id in the shape of a Mongo ObjectId: seconds, then a counter. */
    synchronized String newId() {
        return String.format("%08x%016x", now(), (long) (++counter));
    }

    // ---------------------------------------------------------------- users, tokens

    synchronized JsonObject user(String id) {
        return id == null ? null : get("user", id);
    }

    /** The seed user whose mobile, name or email is the login name. */
    synchronized JsonObject userByLogin(String login) {
        for (JsonObject u : kind("user")) {
            if (login.equals(str(u, "mobile")) || login.equals(str(u, "name")) || login.equals(str(u, "email"))) return u;
        }
        return null;
    }

    /** The user as the app reads it: everything but the password. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    /** The small user object stored as creator / owner of a record. */
    static JsonObject shortUser(JsonObject u) {
        JsonObject o = new JsonObject();
        if (u == null) return o;
        o.addProperty("id", str(u, "id"));
        o.addProperty("name", str(u, "name"));
        o.addProperty("realname", str(u, "realname"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("mobile", str(u, "mobile"));
        return o;
    }

    synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Keeps the sessions that another store handed out (credentials the app still holds). */
    synchronized void keepTokens(Store old) {
        tokens.putAll(old.tokens);
    }

    synchronized String userIdOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---------------------------------------------------------------- versions of config data

    synchronized long version(String code) {
        Long v = versions.get(code);
        return v == null ? 1L : v;
    }

    /** Marks config data as changed (version + 1), so the app's version check fetches it again. */
    synchronized void bump(String code) {
        versions.put(code, version(code) + 1);
    }

    synchronized JsonArray versionList() {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Long> e : versions.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", Long.parseLong(e.getKey()));
            o.addProperty("version", e.getValue());
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- uploads

    synchronized void putBlob(String key, byte[] bytes, String type) {
        blobs.put(key, bytes);
        blobTypes.put(key, type);
    }

    synchronized byte[] blob(String key) {
        return blobs.get(key);
    }

    synchronized String blobType(String key) {
        return blobTypes.get(key);
    }

    // ---------------------------------------------------------------- records

    synchronized List<JsonObject> kind(String kind) {
        List<JsonObject> l = kinds.get(kind);
        if (l == null) {
            l = new ArrayList<>();
            kinds.put(kind, l);
        }
        return l;
    }

    synchronized List<String> kindNames() {
        return new ArrayList<>(kinds.keySet());
    }

    synchronized JsonObject get(String kind, String id) {
        if (id == null) return null;
        for (JsonObject r : kind(kind)) if (id.equals(str(r, "id"))) return r;
        return null;
    }

    /** The record with this id in any kind, or null. */
    synchronized JsonObject anyKind(String id) {
        for (List<JsonObject> l : kinds.values()) for (JsonObject r : l) if (id.equals(str(r, "id"))) return r;
        return null;
    }

    /**
     * Stores what was sent, adding id, creator (and creatorId/creatorName), owner when absent, and
     * createdAt/updatedAt in unix seconds. Seed records may name "ownerId" to get an owner object.
     */
    synchronized JsonObject insert(String kind, JsonObject rec, JsonObject user) {
        if (!rec.has("id") || str(rec, "id").isEmpty()) rec.addProperty("id", newId());
        long t = now();
        if (!rec.has("createdAt")) rec.addProperty("createdAt", t);
        if (!rec.has("updatedAt")) rec.addProperty("updatedAt", rec.get("createdAt").getAsLong());
        if (user != null) {
            if (!rec.has("creator") || !rec.get("creator").isJsonObject()) rec.add("creator", shortUser(user));
            if (!rec.has("creatorId")) rec.addProperty("creatorId", str(user, "id"));
            if (!rec.has("creatorName")) rec.addProperty("creatorName", str(user, "name"));
        }
        if (rec.has("ownerId") && !rec.has("owner")) rec.add("owner", shortUser(user(str(rec, "ownerId"))));
        kind(kind).add(rec);
        return rec;
    }

    /** Merges the sent fields into the record (a null value removes the field). */
    synchronized JsonObject update(String kind, String id, JsonObject patch) {
        JsonObject rec = get(kind, id);
        if (rec == null) return null;
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (e.getValue().isJsonNull()) rec.remove(e.getKey());
            else rec.add(e.getKey(), e.getValue().deepCopy());
        }
        rec.addProperty("updatedAt", now());
        return rec;
    }

    synchronized JsonObject remove(String kind, String id) {
        JsonObject rec = get(kind, id);
        if (rec != null) kind(kind).remove(rec);
        return rec;
    }

    synchronized List<JsonObject> query(String kind, Map<String, String> args) {
        return query(kind, args, new HashMap<String, String>());
    }

    /**
     * Records of the kind that match the request's filters (args, lenient: a record without the
     * field passes), the route's fixed filters (strict: the field must match) and the keyword;
     * sorted as args ask.
     */
    synchronized List<JsonObject> query(String kind, Map<String, String> args, Map<String, String> fixed) {
        List<JsonObject> out = new ArrayList<>();
        String kw = first(args, "keyWords", "keyword", "keyWord", "keywords", "searchKey", "search");
        Map<String, String> loose = new HashMap<>(args);
        loose.keySet().removeAll(fixed.keySet());
        Map<String, String> strict = new HashMap<>(fixed);
        for (String k : LINK_KEYS) if (loose.containsKey(k) && !isWildcard(loose.get(k))) strict.put(k, loose.remove(k));
        for (JsonObject r : kind(kind)) {
            if (matches(r, loose, false) && matches(r, strict, true) && (kw == null || containsKeyword(r, kw) || eventHas(kind, r, kw))) out.add(r);
        }
        sort(out, args);
        return out;
    }

    /** A KD flow is also found by a word of one of its events (the flow search names 事件详情). */
    private boolean eventHas(String kind, JsonObject flow, String kw) {
        if (!kind.equals("kdflow")) return false;
        for (JsonObject e : kind("kdevent")) if (str(e, "flowId").equals(str(flow, "id")) && containsKeyword(e, kw)) return true;
        return false;
    }

    static boolean matches(JsonObject r, Map<String, String> args) {
        return matches(r, args, false);
    }

    static boolean matches(JsonObject r, Map<String, String> args, boolean strict) {
        for (Map.Entry<String, String> e : args.entrySet()) {
            String k = e.getKey();
            String v = e.getValue();
            if (v == null || (!strict && (RESERVED.contains(k) || isWildcard(v)))) continue;
            JsonElement field = r.get(k);
            if (field == null && USER_KEYS.contains(k)) {
                if (!belongsTo(r, v, strict)) return false;
                continue;
            }
            if (field == null || field.isJsonNull()) {
                if (strict) return false;
                continue;
            }
            if (!valueMatches(field, new HashSet<>(Arrays.asList(v.split(","))))) return false;
        }
        return true;
    }

    static boolean isWildcard(String v) {
        return v.isEmpty() || v.equals("-1") || v.equals("0") || v.equalsIgnoreCase("all");
    }

    /** True when the record was made by, or belongs to, one of the users listed in v. */
    static boolean belongsTo(JsonObject r, String v, boolean strict) {
        Set<String> ids = new HashSet<>(Arrays.asList(v.split(",")));
        boolean any = false;
        for (String f : new String[]{"creatorId", "creator", "owner", "responsor", "userId"}) {
            JsonElement e = r.get(f);
            if (e == null || e.isJsonNull()) continue;
            any = true;
            if (valueMatches(e, ids)) return true;
        }
        JsonElement members = r.get("members");
        if (members != null && valueMatches(members, ids)) return true;
        return !any && !strict;
    }

    private static boolean valueMatches(JsonElement field, Set<String> wanted) {
        if (field.isJsonArray()) {
            for (JsonElement x : field.getAsJsonArray()) if (valueMatches(x, wanted)) return true;
            return false;
        }
        if (field.isJsonObject()) {
            JsonObject o = field.getAsJsonObject();
            for (String k : new String[]{"id", "code", "itemId", "value"}) {
                if (o.has(k) && o.get(k).isJsonPrimitive() && wanted.contains(o.get(k).getAsString())) return true;
            }
            // A member as {user: {...}}, or a member set as {users: [...], depts: [...]}.
            for (String k : new String[]{"user", "users"}) if (o.has(k) && valueMatches(o.get(k), wanted)) return true;
            return false;
        }
        return field.isJsonPrimitive() && wanted.contains(field.getAsString());
    }

    private static boolean containsKeyword(JsonObject r, String kw) {
        String k = kw.toLowerCase();
        for (String f : NAME_FIELDS) {
            JsonElement e = r.get(f);
            if (e != null && e.isJsonPrimitive() && e.getAsString().toLowerCase().contains(k)) return true;
        }
        return false;
    }

    /** Sorts by field/sortField (or a field name in orderBy/sort), asc or desc; else newest first. */
    static void sort(List<JsonObject> list, Map<String, String> args) {
        String field = first(args, "field", "filed", "sortField", "orderField");
        boolean asc = false;
        for (String k : new String[]{"orderBy", "order", "sort", "sortType", "orderType"}) {
            String v = args.get(k);
            if (v == null || v.isEmpty()) continue;
            if (v.contains("|")) {
                field = v.substring(0, v.indexOf('|'));
                asc = v.endsWith("asc");
            } else if (v.equalsIgnoreCase("asc") || v.equalsIgnoreCase("desc")) {
                asc = v.equalsIgnoreCase("asc");
            } else if (field == null && !v.matches("-?\\d+")) {
                field = v;
            }
        }
        final String f = field == null || field.isEmpty() ? "createdAt" : field;
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return compareValues(a.get(f), b.get(f));
            }
        };
        Collections.sort(list, asc ? c : Collections.reverseOrder(c));
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        boolean na = a == null || !a.isJsonPrimitive(), nb = b == null || !b.isJsonPrimitive();
        if (na || nb) return na == nb ? 0 : (na ? -1 : 1);
        JsonPrimitive pa = a.getAsJsonPrimitive(), pb = b.getAsJsonPrimitive();
        if (pa.isNumber() && pb.isNumber()) return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        return pa.getAsString().compareTo(pb.getAsString());
    }

    /** A page in the app's shape: {records, totalRecords, pageIndex, pageSize}; pageIndex starts at 1. */
    static JsonObject page(List<JsonObject> all, Map<String, String> args) {
        int index = Math.max(1, intArg(args, "pageIndex", 1));
        int size = intArg(args, "pageSize", 20);
        if (size <= 0) size = 20;
        JsonArray records = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) records.add(all.get(i));
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("totalRecords", all.size());
        p.addProperty("pageIndex", index);
        p.addProperty("pageSize", size);
        return p;
    }

    // ---------------------------------------------------------------- small JSON helpers

    static int intArg(Map<String, String> args, String key, int def) {
        try {
            String v = args.get(key);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String first(Map<String, String> args, String... keys) {
        for (String k : keys) {
            String v = args.get(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An object from key, value pairs; values are JSON elements, strings, numbers, booleans or null. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString());
            o.add((String) kv[i], e);
        }
        return o;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
