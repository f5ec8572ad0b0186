// Stand-in for the app's backend server (not the real service): the endpoints that need their own logic.
package com.mirevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mirevik.stub.server.Routes.Handler;
import com.mirevik.stub.server.StubServer.ApiError;
import com.mirevik.stub.server.StubServer.Reply;
import com.mirevik.stub.server.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Login and tokens, the profile and organisation, the home board settings and cards, summaries
 * and statistics computed from the store, uploads, and the customer/KD/project operations that
 * touch more than one record. Also the per-kind hooks: defaults before a create, side effects
 * after a write, and the computed fields added when a record is sent out ({@link #view}).
 */
final class Specials {

    /** Task, work report (1 reviewed, 0 not) and approval states as the app reads them. */
    static final int TASK_FINISHED = 3, REPORT_UNREVIEWED = 0, WF_WAITING = 1, WF_APPROVING = 2;
    /** KD event states (EventStatus): DOING 1, FINISH 2, NOTSTART 3. KD flow states (FlowStatus): ASSIGNMENT 1, MAKESURE 3, FINISH 4. */
    static final int EVENT_DOING = 1, EVENT_FINISH = 2, EVENT_NOTSTART = 3, FLOW_ASSIGNMENT = 1, FLOW_MAKESURE = 3, FLOW_FINISH = 4;

    private final Store store;
    private final Routes routes;

    Specials(Store store, Routes routes) {
        this.store = store;
        this.routes = routes;
    }

    // ================================================================ login, tokens, users

    JsonElement login(Req r) {
        JsonObject b = r.bodyObj();
        String name = Store.str(b, "username").trim();
        String password = Store.str(b, "password");
        JsonObject u = name.isEmpty() ? null : store.userByLogin(name);
        if (u == null || !password.equals(Store.str(u, "password"))) {
            throw new ApiError(1001, "用户名或密码错误");
        }
        return new JsonPrimitive(store.issueToken(Store.str(u, "id")));
    }

    JsonElement newToken(Req r) {
        JsonObject t = Store.json("access_token", store.issueToken(r.userId()), "error", JsonNull.INSTANCE);
        return t;
    }

    /** The user as the profile sends it: no password, with the company object. */
    JsonObject userView(JsonObject u) {
        JsonObject o = Store.publicUser(u);
        JsonObject company = Store.obj(store.seed, "company");
        if (!o.has("company")) o.add("company", company.deepCopy());
        if (!o.has("companyId")) o.addProperty("companyId", Store.str(company, "id"));
        return o;
    }

    JsonElement profile(Req r) {
        return userView(r.user);
    }

    JsonElement updateProfile(Req r) {
        String id = r.param("id");
        routes.found("user", id);
        if (!id.equals(r.userId()) && !isSuper(r.user)) throw new ApiError(403, "没有权限修改他人资料");
        JsonObject patch = r.bodyObj().deepCopy();
        for (String k : new String[]{"password", "isSuperUser", "superUser", "permissionGroup", "company", "companyId"}) {
            patch.remove(k);
        }
        return userView(store.update("user", id, patch));
    }

    static boolean isSuper(JsonObject u) {
        return Store.str(u, "isSuperUser").equals("true") || Store.str(u, "superUser").equals("true");
    }

    /** The contact book: every department (with its user count) and every user. */
    JsonElement organization(Req r) {
        JsonArray users = new JsonArray();
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject u : store.kind("user")) {
            users.add(Store.publicUser(u));
            for (JsonElement d : Store.arr(u, "depts")) {
                String deptId = Store.str(Store.obj(d.getAsJsonObject(), "shortDept"), "id");
                counts.put(deptId, counts.containsKey(deptId) ? counts.get(deptId) + 1 : 1);
            }
        }
        JsonArray depts = new JsonArray();
        for (JsonObject d : store.kind("department")) {
            JsonObject o = d.deepCopy();
            Integer n = counts.get(Store.str(d, "id"));
            o.addProperty("userNum", n == null ? 0 : n);
            depts.add(o);
        }
        JsonObject o = Store.json("company", Store.obj(store.seed, "company").deepCopy(),
                "departments", depts, "users", users);
        return o;
    }

    /** PUT user/update/num and user/bindmobile: the caller's new mobile (tel or mobile in the body). */
    JsonElement changeMobile(Req r) {
        String tel = Store.first(r.args(), "tel", "mobile", "newMobile");
        if (tel == null) throw new ApiError(1, "请输入手机号");
        JsonObject other = store.userByLogin(tel);
        if (other != null && !Store.str(other, "id").equals(r.userId())) throw new ApiError(1, "该手机号已被注册");
        JsonObject patch = new JsonObject();
        patch.addProperty("mobile", tel);
        store.update("user", r.userId(), patch);
        return new JsonObject();
    }

    // ================================================================ config: dynamic fields, query settings

    /** Field definitions of bizType 100..107 from the seed, with every flag the app reads filled in. */
    JsonElement properties(Req r) {
        String bizType = r.param("bizType") != null ? r.param("bizType") : Store.first(r.args(), "bizType");
        if (bizType == null) bizType = "100";
        r.version = store.version(String.valueOf(20000 + Integer.parseInt(bizType) % 1000));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : Store.arr(Store.obj(store.seed, "properties"), bizType)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            boolean system = p.has("isSystem") && p.get("isSystem").getAsBoolean();
            def(p, "isSystem", new JsonPrimitive(system));
            def(p, "isInnate", new JsonPrimitive(system));
            def(p, "isCommon", new JsonPrimitive(true));
            def(p, "isSpecial", new JsonPrimitive(false));
            def(p, "required", new JsonPrimitive(false));
            def(p, "enabled", new JsonPrimitive(true));
            def(p, "canEdit", new JsonPrimitive(true));
            def(p, "sortable", new JsonPrimitive(false));
            def(p, "order", new JsonPrimitive(i++));
            def(p, "fieldName", p.get("name"));
            def(p, "label", p.get("name"));
            def(p, "type", new JsonPrimitive("string"));
            def(p, "defVal", new JsonArray());
            def(p, "optVal", p.get("defVal"));
            def(p, "val", new JsonPrimitive(""));
            def(p, "regExpress", new JsonPrimitive(""));
            out.add(p);
        }
        return out;
    }

    private static void def(JsonObject o, String key, JsonElement value) {
        if (!o.has(key) || o.get(key).isJsonNull()) o.add(key, value.deepCopy());
    }

    private static void def(JsonObject o, String key, Object value) {
        def(o, key, Store.json("v", value).get("v"));
    }

    JsonElement putQuerySetting(Req r) {
        JsonObject b = r.bodyObj();
        String key = Store.str(b, "key");
        Map<String, String> f = new HashMap<>();
        f.put("key", key);
        f.put("userId", r.userId());
        List<JsonObject> old = store.query("querysetting", new HashMap<String, String>(), f);
        if (old.isEmpty()) store.insert("querysetting", b.deepCopy(), r.user);
        else store.update("querysetting", Store.str(old.get(0), "id"), b);
        store.bump("30002");
        return new JsonObject();
    }

    // ================================================================ home board

    private static String boardCode(int bizType) {
        return bizType == 4 ? "10003" : "10004";
    }

    /** The caller's board of this bizType (4 cards, 5 common apps), copied from the seed on first use. */
    private JsonObject myBoard(Req r, int bizType) {
        for (JsonObject b : store.kind("board")) {
            if (Store.str(b, "bizType").equals(String.valueOf(bizType)) && Store.str(b, "userId").equals(r.userId())) return b;
        }
        for (JsonElement e : Store.arr(store.seed, "boards")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("bizType").getAsInt() == bizType) {
                JsonObject b = t.deepCopy();
                b.addProperty("userId", r.userId());
                return store.insert("board", b, r.user);
            }
        }
        throw new ApiError(404, "没有这个首页设置: " + bizType);
    }

    private JsonObject boardOut(JsonObject b) {
        JsonObject o = Store.json("id", Store.str(b, "id"),
                "bizType", b.get("bizType"), "item", b.get("item").deepCopy());
        return o;
    }

    JsonElement boardSetting(Req r) {
        int bizType = Store.intArg(r.args(), "bizType", 5);
        r.version = store.version(boardCode(bizType));
        return boardOut(myBoard(r, bizType));
    }

    /** Saves the common apps chosen on the home page: the sent items are opened, in the sent order. */
    JsonElement putBoardSetting(Req r) {
        JsonObject body = r.bodyObj();
        int bizType = body.has("bizType") ? body.get("bizType").getAsInt() : 5;
        JsonObject board = myBoard(r, bizType);
        Map<String, Integer> chosen = new LinkedHashMap<>();
        int i = 0;
        for (JsonElement e : Store.arr(body, "item")) {
            JsonObject it = e.getAsJsonObject();
            chosen.put(Store.str(it, "code"), it.has("order") ? it.get("order").getAsInt() : i);
            i++;
        }
        int rest = 100;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : board.getAsJsonArray("item")) {
            JsonObject it = e.getAsJsonObject();
            Integer order = chosen.get(Store.str(it, "code"));
            it.addProperty("opened", order != null);
            it.addProperty("order", order != null ? order : rest++);
            items.add(it);
        }
        Store.sort(items, Collections.singletonMap("orderBy", "order|asc"));
        JsonArray sorted = new JsonArray();
        for (JsonObject it : items) sorted.add(it);
        board.add("item", sorted);
        board.addProperty("updatedAt", Store.now());
        store.bump(boardCode(bizType));
        r.version = store.version(boardCode(bizType));
        return boardOut(board);
    }

    /** Turns one home card on or off: body {code, enable}. */
    JsonElement cardSwitch(Req r) {
        JsonObject body = r.bodyObj();
        JsonObject board = myBoard(r, 4);
        boolean found = false;
        for (JsonElement e : board.getAsJsonArray("item")) {
            JsonObject it = e.getAsJsonObject();
            if (Store.str(it, "code").equals(Store.str(body, "code"))) {
                it.addProperty("enable", body.has("enable") && body.get("enable").getAsBoolean());
                found = true;
            }
        }
        if (!found) throw new ApiError(404, "没有这个卡片: " + Store.str(body, "code"));
        store.bump("10003");
        r.version = store.version("10003");
        return boardOut(board);
    }

    /** Customers whose next follow-up (remindAt) falls on qType 1 today (or overdue), 2 tomorrow, 3 the coming week. */
    JsonElement needFollow(Req r) {
        Map<String, String> a = r.args();
        int qType = Store.intArg(a, "qType", 1);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long today = c.getTimeInMillis() / 1000, day = 86400;
        long from = qType == 2 ? today + day : qType == 3 ? today : 0;
        long to = qType == 2 ? today + 2 * day : qType == 3 ? today + 7 * day : today + day;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject cu : routes.query("customer", r, "userId=@me")) {
            long at = num(cu, "remindAt");
            if (at > 0 && at >= from && at < to && !Store.str(cu, "customerType").equals("3")) hits.add(cu);
        }
        Map<String, String> sort = new HashMap<>();
        sort.put("field", "remindAt");
        sort.put("orderBy", "asc");
        Store.sort(hits, sort);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cu : hits) {
            JsonObject o = Store.json("id", Store.str(cu, "id"),
                    "name", Store.str(cu, "name"), "statusName", Store.str(cu, "statusName"),
                    "customerType", cu.get("customerType"), "actRemindAt", time(num(cu, "remindAt")),
                    "lastActAt", cu.has("lastActAt") ? time(num(cu, "lastActAt")) : "", "tagsString", tagsString(cu),
                    "dealMoneyString", Store.str(cu, "dealMoneyString"),
                    "totalTelNum", contactsOf(Store.str(cu, "id")).size());
            items.add(o);
        }
        return Store.page(items, a);
    }

    /** Unfinished tasks the caller is responsible for or takes part in. */
    JsonElement boardTasks(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : routes.query("task", r)) {
            if (num(t, "status") != TASK_FINISHED && involves(t, r.userId())) out.add(t);
        }
        return pageOf("", out, r.args());
    }

    /** Work reports waiting for the caller's review. */
    JsonElement boardReports(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : routes.query("workreport", r)) {
            if (num(w, "status") == REPORT_UNREVIEWED && idIn(w, "reviewerId", r.userId())) out.add(w);
        }
        return pageOf("", out, r.args());
    }

    /** Approvals whose current node is the caller's. */
    JsonElement boardApprovals(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : routes.query("wfinstance", r)) {
            JsonObject node = currentNode(w);
            if (node != null && Store.str(Store.obj(node, "executorUser"), "id").equals(r.userId())) out.add(w);
        }
        return pageOf("", out, r.args());
    }

    /** The first undecided node of an approval still in progress, or null. */
    static JsonObject currentNode(JsonObject w) {
        if (num(w, "status") != WF_WAITING && num(w, "status") != WF_APPROVING) return null;
        for (JsonElement n : Store.arr(w, "workflowNodes")) if (num(n.getAsJsonObject(), "result") == 0) return n.getAsJsonObject();
        return null;
    }

    private static boolean involves(JsonObject t, String userId) {
        return idIn(t, "responsorId", userId) || idIn(t, "responsor", userId) || names(t.get("members"), userId, null)
                || (!t.has("responsorId") && !t.has("responsor") && Store.str(t, "creatorId").equals(userId));
    }

    private static boolean idIn(JsonObject o, String field, String id) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive()) return e.getAsString().equals(id);
        if (e.isJsonObject()) return Store.str(e.getAsJsonObject(), "id").equals(id);
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive() ? x.getAsString().equals(id) : Store.str(x.getAsJsonObject(), "id").equals(id)) return true;
        }
        return false;
    }

    // ================================================================ messages, bulletins, blogs

    JsonElement latestAppMessage(Req r) {
        for (JsonObject m : store.query("appmessage", new HashMap<String, String>())) {
            if (!Store.str(m, "read").equals("true")) return m;
        }
        return JsonNull.INSTANCE;
    }

    /** The newest unread message of the caller, or nothing. */
    JsonElement latestSystemMessage(Req r) {
        for (JsonObject m : messagesOf(r, false, "receiverId=@me")) {
            if (Store.str(m, "viewed").equals("true")) continue;
            JsonObject o = m.deepCopy();
            o.addProperty("messageId", Store.str(o, "id"));
            return o;
        }
        return JsonNull.INSTANCE;
    }

    JsonElement readMessage(Req r) {
        JsonObject m = routes.found("message", r.param("id"));
        markViewed(m);
        return new JsonObject();
    }

    JsonElement readAllMessages(Req r) {
        int n = 0;
        for (JsonObject m : messagesOf(r, "1".equals(r.args().get("msgType")), "receiverId=@me")) {
            if (!Store.str(m, "viewed").equals("true")) n++;
            markViewed(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return o;
    }

    /** The caller's messages of one box: the call messages (bizzType 13 to 15, msgType 1) or the system messages. */
    List<JsonObject> messagesOf(Req r, boolean calls, String... spec) {
        List<JsonObject> out = routes.query("message", r, spec);
        out.removeIf(m -> (num(m, "bizzType") >= 13 && num(m, "bizzType") <= 15) != calls);
        return out;
    }

    /** Others' discussion posts that name the caller ("@name" or atUserIds), newest first. */
    List<JsonObject> postsAtMe(Req r) {
        String at = "@" + Store.str(r.user, "name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.query("discussion", new HashMap<String, String>())) {
            if (!Store.str(d, "creatorId").equals(r.userId())
                    && (Store.str(d, "content").contains(at) || names(d.get("atUserIds"), r.userId(), null))) out.add(d);
        }
        return out;
    }

    JsonElement messages(Req r) {
        return pageOf("message", messagesOf(r, "1".equals(r.args().get("msgType")), "receiverId=@me"), r.args());
    }

    JsonElement unreadMessages(Req r) {
        return pageOf("message", messagesOf(r, "1".equals(r.args().get("msgType")), "receiverId=@me", "viewed=false"), r.args());
    }

    private void markViewed(JsonObject m) {
        JsonObject patch = Store.json("viewed", true, "viewedAt", Store.now());
        store.update("message", Store.str(m, "id"), patch);
    }

    JsonElement announcement(Req r) {
        JsonObject b = routes.found("bulletin", r.param("bizId"));
        store.update("bulletin", Store.str(b, "id"), viewedPatch());
        JsonObject m = store.get("message", r.param("msgId"));
        if (m != null) markViewed(m);
        JsonObject o = Store.json("id", Store.str(b, "id"),
                "messageId", r.param("msgId"), "title", Store.str(b, "title"), "content", Store.str(b, "content"),
                "companyId", Store.str(Store.obj(store.seed, "company"), "id"), "createdAt", b.get("createdAt"),
                "roleType", 0);
        return o;
    }

    JsonElement bulletinDetail(Req r) {
        JsonObject b = routes.found("bulletin", r.param("id"));
        store.update("bulletin", Store.str(b, "id"), viewedPatch());
        return view("bulletin", b);
    }

    private static JsonObject viewedPatch() {
        JsonObject p = new JsonObject();
        p.addProperty("viewed", true);
        return p;
    }

    /** Unread counts and the newest title per message box, from the store. */
    JsonElement messageSummary(Req r) {
        JsonObject o = new JsonObject();
        int total = 0;
        Object[][] boxes = {
                {"systemMessage", "message", "viewed", true},
                {"announcement", "bulletin", "viewed", false},
                {"discussion", "discussion", "viewed", true},
                {"voiceMessage", "message", "viewed", true},
                {"blogMessage", "blog", "isView", false}};
        for (Object[] box : boxes) {
            List<JsonObject> recs = box[1].equals("message") ? messagesOf(r, box[0].equals("voiceMessage"), "receiverId=@me")
                    : box[1].equals("discussion") ? postsAtMe(r)
                    : (Boolean) box[3] ? routes.query((String) box[1], r, "receiverId=@me")
                    : store.query((String) box[1], new HashMap<String, String>());
            int unread = 0;
            for (JsonObject m : recs) if (!Store.str(m, (String) box[2]).equals("true")) unread++;
            JsonObject info = Store.json("totalUnread", unread,
                    "itemTitle", recs.isEmpty() ? "" : Store.str(recs.get(0), "title"),
                    "createdAt", recs.isEmpty() ? 0 : num(recs.get(0), "createdAt"));
            o.add((String) box[0], info);
            total += unread;
        }
        o.addProperty("totalNum", total);
        return o;
    }

    // ================================================================ products

    /** A page of products in the app's ProductListModel shape: records = {stockEnabled, products}. */
    JsonElement productList(Req r) {
        Map<String, String> a = r.args();
        String categoryId = a.remove("categoryId");
        Set<String> cats = categoryId == null ? null : subtree(categoryId);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : store.query("product", a)) {
            if (cats == null || cats.contains(Store.str(p, "categoryId"))) hits.add(view("product", p));
        }
        JsonObject page = Store.page(hits, a);
        JsonObject records = Store.json("stockEnabled", Store.obj(store.seed, "dicts").get("productStockEnabled"),
                "products", page.get("records"));
        page.add("records", records);
        return page;
    }

    private Set<String> subtree(String rootId) {
        Set<String> ids = new HashSet<>();
        ids.add(rootId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : store.kind("productcategory")) {
                if (ids.contains(Store.str(c, "parentId")) && ids.add(Store.str(c, "id"))) grew = true;
            }
        }
        return ids;
    }

    /** The product categories as a tree: {id, name, parentId, children}. */
    JsonElement productCategories(Req r) {
        return children("");
    }

    private JsonArray children(String parentId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : store.kind("productcategory")) {
            if (Store.str(c, "parentId").equals(parentId)) {
                a.add(Store.json("id", Store.str(c, "id"), "name", Store.str(c, "name"), "parentId", parentId,
                        "children", children(Store.str(c, "id"))));
            }
        }
        return a;
    }

    // ================================================================ business phone

    /** {id} of a record already created with this uuid (a follow-up sent twice), else {}. */
    JsonElement judgeRepeat(Req r) {
        String uuid = r.param("uuid");
        for (String kind : new String[]{"saleactivity", "visit", "kdflow", "comment"}) {
            for (JsonObject o : store.kind(kind)) {
                if (uuid.equals(Store.str(o, "uuid"))) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("id", Store.str(o, "id"));
                    return hit;
                }
            }
        }
        return new JsonObject();
    }

    // ================================================================ customers

    static String customerType(String type) {
        if (type == null) return null;
        switch (type) {
            case "1": case "dev": case "develop": case "own":
                return "1";
            case "2": case "sign": case "signed":
                return "2";
            case "3": case "shared": case "sea": case "public":
                return "3";
            default:
                return null;
        }
    }

    /** The customer field that the list filter's timeType (2 creation, 3 follow-up, 4 reminder, 5/6 sea deadlines) bounds. */
    private static final String[] TIME_FIELDS = {null, null, "createdAt", "lastActAt", "remindAt", "activityRecycleAt", "orderRecycleAt"};

    /**
     * A page of customers of the type (fixed, or from the {type} path segment) plus fixed filters, and the
     * list filter: statusId (any of), tagsParams [{tId, itemId: [...]}] (one item of each group), startAt..endAt.
     */
    Handler customers(final String type, final String... spec) {
        return r -> {
            String t = type != null ? type : customerType(r.param("type"));
            List<String> s = new ArrayList<>(Arrays.asList(spec));
            if (t != null) s.add("customerType=" + t);
            Map<String, String> a = r.args();
            if (a.containsKey("statusId")) s.add("statusId=?statusId");
            int time = Store.intArg(a, "timeType", 0);
            if (time > 1 && time < TIME_FIELDS.length) s.add("@range=" + TIME_FIELDS[time]);
            List<JsonObject> out = routes.query("customer", r, s.toArray(new String[0]));
            JsonArray groups = a.containsKey("tagsParams") ? JsonParser.parseString(a.get("tagsParams")).getAsJsonArray() : new JsonArray();
            for (JsonElement g : groups) {
                JsonArray items = Store.arr(g.getAsJsonObject(), "itemId");
                out.removeIf(c -> {
                    for (JsonElement tag : Store.arr(c, "tags")) if (items.contains(tag.getAsJsonObject().get("itemId"))) return false;
                    return true;
                });
            }
            return pageOf("customer", out, a);
        };
    }

    JsonElement addCustomer(Req r) {
        JsonObject b = r.bodyObj().deepCopy();
        String name = Store.str(b, "name").trim();
        if (name.isEmpty()) throw new ApiError(1, "客户名称不能为空");
        Map<String, String> f = new HashMap<>();
        f.put("name", name);
        if (!store.query("customer", new HashMap<String, String>(), f).isEmpty()) throw new ApiError(1, "客户名称已存在");
        JsonArray contacts = Store.arr(b, "contacts");
        b.remove("contacts");
        // The form's own contact fields ("contacts.name", "contacts.tel", ...) make the default contact.
        JsonObject first = new JsonObject();
        for (String k : new ArrayList<>(b.keySet())) if (k.startsWith("contacts.")) first.add(k.substring(9), b.remove(k));
        if (!Store.str(first, "name").isEmpty()) contacts.add(first);
        JsonObject c = routes.insert("customer", b, r);
        for (JsonElement e : contacts) {
            JsonObject ct = e.getAsJsonObject().deepCopy();
            ct.addProperty("customerId", Store.str(c, "id"));
            routes.insert("contact", ct, r);
        }
        JsonObject out = view("customer", c);
        out.addProperty("errcode", 0);
        out.addProperty("errmsg", "");
        return out;
    }

    private List<String> ids(Req r) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.bodyObj().has("ids") ? r.bodyObj().get("ids") : r.bodyObj().get("id");
        if (e == null) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else out.addAll(Arrays.asList(e.getAsString().split(",")));
        return out;
    }

    /** PUT customer/owner: gives the customers (ids) to another user (userId). */
    JsonElement transferOwner(Req r) {
        JsonObject patch = new JsonObject();
        patch.add("owner", Store.shortUser(routes.found("user", Store.first(r.args(), "userId", "ownerId"))));
        for (String id : ids(r)) store.update("customer", Store.str(routes.found("customer", id), "id"), patch);
        return new JsonObject();
    }

    /** PUT customer/mobile/tag/{id}: the body is the customer's new tag list. */
    JsonElement customerTags(Req r) {
        JsonObject patch = new JsonObject();
        patch.add("tags", r.body != null && r.body.isJsonArray() ? r.body : new JsonArray());
        return view("customer", store.update("customer", Store.str(routes.found("customer", r.param("id")), "id"), patch));
    }

    /** POST customer/to/{dev|sign}: moves customers to that type, with status and owner when sent. */
    JsonElement transferType(Req r) {
        String t = customerType(r.param("type"));
        if (t == null) throw new ApiError(1, "未知的客户类型: " + r.param("type"));
        JsonObject b = r.bodyObj();
        for (String id : ids(r)) {
            routes.found("customer", id);
            JsonObject patch = new JsonObject();
            patch.addProperty("customerType", Integer.parseInt(t));
            if (b.has("statusId")) patch.add("statusId", b.get("statusId"));
            if (b.has("owner") && b.get("owner").isJsonObject()) patch.add("owner", b.get("owner"));
            store.update("customer", id, patch);
            fillStatusName(store.get("customer", id));
        }
        return new JsonObject();
    }

    JsonElement customerMembers(Req r) {
        JsonArray members = new JsonArray();
        String userIds = Store.first(r.args(), "userIds");
        for (String uid : (userIds == null ? "" : userIds).split(",")) {
            if (!uid.trim().isEmpty()) members.add(Store.json("user", Store.shortUser(routes.found("user", uid.trim()))));
        }
        for (String id : ids(r)) {
            routes.found("customer", id);
            JsonObject patch = new JsonObject();
            patch.add("members", members);
            store.update("customer", id, patch);
        }
        return new JsonObject();
    }

    /** The phones of a customer's contacts (bizType 1) or of a clue (bizType 2), one row per number. */
    JsonElement contactPhones(Req r) {
        Map<String, String> a = r.args();
        String id = Store.first(a, "id", "customerId", "bizId");
        JsonArray out = new JsonArray();
        if ("2".equals(a.get("bizType"))) {
            JsonObject clue = routes.found("clue", id);
            for (String f : new String[]{"cellphone", "tel"}) {
                if (!Store.str(clue, f).isEmpty()) out.add(phone(clue, Store.str(clue, f)));
            }
            return out;
        }
        for (JsonObject ct : contactsOf(id)) {
            for (String f : new String[]{"tel", "wiretel"}) {
                for (JsonElement t : telList(ct.get(f))) out.add(phone(ct, t.getAsString()));
            }
        }
        return out;
    }

    private static JsonArray telList(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e == null || e.isJsonNull()) return a;
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (!e.getAsString().isEmpty()) a.add(e.getAsString());
        return a;
    }

    private static JsonObject phone(JsonObject owner, String tel) {
        JsonObject o = Store.json("id", Store.str(owner, "id"),
                "name", Store.str(owner, "name"), "tel", tel, "contactRoleName", Store.str(owner, "contactRoleName"));
        return o;
    }

    /** A page of a customer's contacts with their numbers. */
    /** The customer's contacts with their phones; keyWords keeps those whose name or a number holds it. */
    JsonElement contactCalls(Req r) {
        Map<String, String> a = r.args();
        String key = Store.first(a, "keyWords");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : contactsOf(Store.first(a, "id", "customerId"))) {
            if (key == null || (Store.str(c, "name") + c.get("tel") + c.get("wiretel")).contains(key)) hits.add(c);
        }
        return Store.page(hits, a);
    }

    JsonElement config(Req r) {
        String key = Store.first(r.args(), "key");
        JsonObject cfg = Store.obj(store.seed, "config");
        if (key != null && cfg.has(key)) return cfg.get(key).deepCopy();
        JsonObject o = Store.json("key", key == null ? "" : key, "value", "");
        return o;
    }

    // ================================================================ business-info lookup

    JsonElement annualReport(Req r) {
        for (JsonObject c : store.kind("bizcompany")) {
            for (JsonElement e : Store.arr(c, "reports")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(r.param("id"))) return e;
            }
        }
        throw new ApiError(404, "年报不存在");
    }

    /** A company's contacts grouped by type: {type, name, count, contacts (the first pageSize)}. */
    JsonElement contactClassify(Req r) {
        JsonObject c = routes.found("bizcompany", r.param("id"));
        int size = Store.intArg(r.args(), "pageSize", 3);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : Store.arr(c, "contacts")) {
            JsonObject ct = e.getAsJsonObject();
            String type = Store.str(ct, "type");
            JsonObject g = groups.get(type);
            if (g == null) {
                g = Store.json("type", type,
                        "name", Store.str(ct, "typeName"), "count", 0, "contacts", new JsonArray());
                groups.put(type, g);
            }
            g.addProperty("count", g.get("count").getAsInt() + 1);
            if (g.getAsJsonArray("contacts").size() < size) g.getAsJsonArray("contacts").add(ct);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) out.add(g);
        return out;
    }

    // ================================================================ KD flows, follow-ups, projects

    /** Updates a KD event (status or executors) and answers with its flow. */
    JsonElement updateEvent(Req r) {
        JsonObject ev = routes.found("kdevent", r.param("id"));
        JsonObject patch = r.bodyObj().deepCopy();
        if (patch.has("executors") && patch.get("executors").isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement x : patch.getAsJsonArray("executors")) {
                ids.add(x.isJsonObject() ? Store.str(x.getAsJsonObject(), "id") : x.getAsString());
            }
            patch.add("executorIds", ids);
        }
        if (patch.has("status") && patch.get("status").getAsInt() == EVENT_FINISH) patch.addProperty("finishedAt", Store.now());
        store.update("kdevent", Store.str(ev, "id"), patch);
        JsonObject flow = store.get("kdflow", Store.str(ev, "flowId"));
        if (flow == null) throw new ApiError(404, "流程不存在");
        boolean done = true, assigned = true;
        for (JsonObject e : eventsOf(Store.str(flow, "id"))) {
            done &= num(e, "status") == EVENT_FINISH;
            assigned &= Store.arr(e, "executorIds").size() > 0;
        }
        if (done) {
            JsonObject fp = Store.json("status", FLOW_FINISH, "finishedAt", Store.now());
            store.update("kdflow", Store.str(flow, "id"), fp);
        } else if (assigned && num(flow, "status") == FLOW_ASSIGNMENT) {
            store.update("kdflow", Store.str(flow, "id"), Store.json("status", 2));
        }
        return view("kdflow", flow);
    }

    /** Starts a KD flow from a template: one event per template step, the first one running. */
    JsonElement launchFlow(Req r) {
        JsonObject b = r.bodyObj().deepCopy();
        String tid = Store.first(r.args(), "flowId", "templateId", "cusServiceId");
        JsonObject tpl = null;
        for (JsonElement e : Store.arr(Store.obj(store.seed, "dicts"), "flowTemplates")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(tid)) tpl = e.getAsJsonObject();
        }
        if (tpl == null) throw new ApiError(1, "请选择流程模板");
        b.addProperty("flowId", tid);
        b.add("organizerId", tpl.get("organizerId"));
        def(b, "flowType", 2);
        JsonObject order = store.get("order", Store.str(b, "orderId"));
        if (order != null) {
            b.add("orderTitle", order.get("title"));
            def(b, "customerId", order.get("customerId"));
        }
        JsonObject cu = store.get("customer", Store.str(b, "customerId"));
        if (cu != null) b.addProperty("customerName", Store.str(cu, "name"));
        def(b, "flowTitle", new JsonPrimitive(Store.str(tpl, "title") + (cu == null ? "" : "-" + Store.str(cu, "name"))));
        JsonObject flow = routes.insert("kdflow", b, r);
        int i = 0;
        for (JsonElement step : Store.arr(tpl, "events")) {
            JsonObject ev = Store.json("flowId", Store.str(flow, "id"),
                    "flowEventId", Store.str(flow, "id"), "detail", step.getAsString(),
                    "status", i == 0 ? EVENT_DOING : EVENT_NOTSTART, "order", i++, "timeType", 3, "limit", 1,
                    "customerId", Store.str(flow, "customerId"), "customerName", Store.str(flow, "customerName"));
            // The launcher runs the first step; the organizer assigns the others.
            ev.add("executorIds", i == 1 ? single(r.userId()) : new JsonArray());
            if (i == 1) ev.addProperty("startAt", Store.now());
            routes.insert("kdevent", ev, r);
        }
        return view("kdflow", flow);
    }

    JsonElement deleteFlow(Req r) {
        JsonObject f = routes.found("kdflow", r.param("id"));
        for (JsonObject e : eventsOf(Store.str(f, "id"))) store.remove("kdevent", Store.str(e, "id"));
        store.remove("kdflow", Store.str(f, "id"));
        return new JsonObject();
    }

    JsonElement followUpDetail(Req r) {
        String id = Store.first(r.args(), "id", "saleActivityId");
        JsonObject f = store.get("saleactivity", id);
        if (f == null) f = routes.found("visit", id);
        return view("saleactivity", f);
    }

    JsonElement addNodes(Req r) {
        routes.found("project", r.param("id"));
        JsonObject b = r.bodyObj();
        JsonArray items = b.has("nodes") ? b.getAsJsonArray("nodes") : b.has("items") ? b.getAsJsonArray("items") : null;
        if (items == null) {
            items = new JsonArray();
            if (r.body != null && r.body.isJsonArray()) items = r.body.getAsJsonArray();
            else items.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("projectId", r.param("id"));
            for (String k : new String[]{"parentId", "bizType"}) if (b.has(k)) def(n, k, b.get(k));
            out.add(view("node", routes.insert("node", n, r)));
        }
        return out;
    }

    /** A node can be deleted when no sub-node and no record hangs on it. */
    JsonElement nodeDeletable(Req r) {
        JsonObject n = routes.found("node", r.param("id"));
        int subs = 0;
        for (JsonObject x : store.kind("node")) if (Store.str(x, "parentId").equals(Store.str(n, "id"))) subs++;
        int recs = 0;
        for (String kind : new String[]{"task", "workreport", "wfinstance", "saleactivity", "order"}) {
            for (JsonObject x : store.kind(kind)) if (Store.str(x, "nodeId").equals(Store.str(n, "id"))) recs++;
        }
        JsonObject p = store.get("project", Store.str(n, "projectId"));
        String me = r.userId();
        boolean edit = isSuper(r.user) || Store.str(n, "creatorId").equals(me)
                || (p != null && (Store.str(p, "creatorId").equals(me) || names(p.get("managers"), me, null)));
        JsonObject o = Store.json("id", Store.str(n, "id"),
                "subNodeCount", subs, "bizCount", recs, "deleteAble", subs == 0 && recs == 0, "isCanEdit", edit);
        return o;
    }

    /** Records of any kind tied to the project (projectId), of the bizType when the record has one. */
    JsonElement projectRecords(Req r) {
        Map<String, String> a = r.args();
        a.put("bizType", r.param("bizType"));
        Map<String, String> f = new HashMap<>();
        f.put("projectId", r.param("id"));
        List<JsonObject> hits = new ArrayList<>();
        for (String kind : new String[]{"task", "workreport", "wfinstance", "saleactivity", "visit", "order", "customer", "kdflow"}) {
            hits.addAll(store.query(kind, a, f));
        }
        Store.sort(hits, a);
        return Store.page(hits, a);
    }

    // ================================================================ statistics

    /** The request's arguments, with the period of the dashboard's qType (1 today .. 10 last year, 16/17 last 7/30 days) as startAt/endAt. */
    static Map<String, String> statArgs(Req r) {
        Map<String, String> a = r.args();
        int q = Store.intArg(a, "qType", 0);
        if (q <= 0 || a.containsKey("startAt")) return a;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int back = q == 2 || q == 4 || q == 6 || q == 8 || q == 10 ? 1 : 0;
        int field = Calendar.DATE, step = 1;
        if (q == 3 || q == 4) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            step = 7;
        } else if (q == 5 || q == 6 || q == 7 || q == 8) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            field = Calendar.MONTH;
            if (q >= 7) c.add(Calendar.MONTH, -(c.get(Calendar.MONTH) % 3));
            step = q >= 7 ? 3 : 1;
        } else if (q == 9 || q == 10) {
            c.set(Calendar.DAY_OF_YEAR, 1);
            field = Calendar.YEAR;
        } else if (q == 16 || q == 17) {
            c.add(Calendar.DATE, q == 16 ? -6 : -29);
            step = q == 16 ? 7 : 30;
        }
        c.add(field, -back * step);
        long from = c.getTimeInMillis() / 1000;
        c.add(field, step);
        a.put("startAt", String.valueOf(from));
        a.put("endAt", String.valueOf(c.getTimeInMillis() / 1000 - 1));
        return a;
    }

    private List<JsonObject> inRange(String kind, Req r) {
        Map<String, String> a = statArgs(r);
        long from = Store.intArg(a, "startAt", Store.intArg(a, "startTime", 0));
        long to = Store.intArg(a, "endAt", Store.intArg(a, "endTime", Integer.MAX_VALUE));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.query(kind, a)) {
            long t = num(o, "createdAt");
            if (t >= from && t <= to) out.add(o);
        }
        return out;
    }

    JsonElement statMoney(Req r) {
        double amount = 0;
        List<JsonObject> orders = inRange("order", r);
        for (JsonObject o : orders) amount += dbl(o, "dealMoney");
        JsonObject targets = Store.obj(Store.obj(store.seed, "dicts"), "targets");
        double ta = dbl(targets, "amount"), tn = dbl(targets, "number");
        JsonObject o = Store.json("totalAmount", amount,
                "totalNumber", orders.size(), "targetAmount", ta, "targetNumber", tn,
                "moneyPercent", ta > 0 ? Math.round(amount * 100 / ta) : 0,
                "numberPercent", tn > 0 ? Math.round(orders.size() * 100 / tn) : 0, "moneyDisplayTitle", "成交金额",
                "numberDisplayTitle", "成交数量");
        return o;
    }

    JsonElement statPayment(Req r) {
        double plan = 0, back = 0;
        for (JsonObject o : inRange("order", r)) {
            plan += dbl(o, "dealMoney");
            for (JsonElement p : Store.arr(o, "paymentRecords")) back += dbl(p.getAsJsonObject(), "receivedMoney");
        }
        JsonObject o = Store.json("planMoney", plan,
                "backMoney", back, "notBackMoney", plan - back,
                "backMoneyTarget", dbl(Store.obj(Store.obj(store.seed, "dicts"), "targets"), "backMoney"));
        return o;
    }

    /** Customers per status (the groups with code 101): how many there are and how many were added in the range. */
    JsonElement statStock(Req r) {
        List<JsonObject> added = inRange("customer", r);
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(Store.obj(store.seed, "dicts"), "customerStatusTags")) {
            JsonObject group = e.getAsJsonObject();
            if (group.get("code").getAsInt() != 101) continue;
            for (JsonElement it : Store.arr(group, "items")) {
                String id = Store.str(it.getAsJsonObject(), "id");
                int total = 0, inc = 0;
                for (JsonObject c : store.kind("customer")) if (Store.str(c, "statusId").equals(id)) total++;
                for (JsonObject c : added) if (Store.str(c, "statusId").equals(id)) inc++;
                JsonObject o = Store.json("tagItemId", id,
                        "tagItemName", Store.str(it.getAsJsonObject(), "name"), "total", total, "increase", inc);
                out.add(o);
            }
        }
        return out;
    }

    // ================================================================ uploads

    JsonElement ossPut(Req r) {
        String key = r.param("bucket") + "/" + r.param("key");
        store.putBlob(key, r.raw, r.contentType);
        JsonObject o = Store.json("bucket", r.param("bucket"), "key", r.param("key"), "size", r.raw.length);
        return o;
    }

    JsonElement ossGet(Req r) {
        String key = r.param("bucket") + "/" + r.param("key");
        byte[] b = store.blob(key);
        if (b == null) throw new ApiError(404, "文件不存在", 404);
        r.reply = Reply.bytes(b, store.blobType(key));
        return null;
    }

    // ================================================================ hooks of the generic operations

    /** The request being served on this thread (set by the dispatcher), for caller-relative fields. */
    static final ThreadLocal<Req> CALLER = new ThreadLocal<>();

    /** Defaults a new record of the kind gets when the request leaves them out. */
    void beforeInsert(String kind, JsonObject rec, Req r) {
        JsonObject me = Store.shortUser(r.user);
        switch (kind) {
            case "customer":
                def(rec, "customerType", new JsonPrimitive(1));
                def(rec, "owner", me);
                def(rec, "members", new JsonArray());
                def(rec, "tags", new JsonArray());
                break;
            case "contact":
                def(rec, "isDefault", new JsonPrimitive(contactsOf(Store.str(rec, "customerId")).isEmpty()));
                break;
            case "saleactivity":
            case "visit":
                JsonObject cu = store.get("customer", Store.str(rec, "customerId"));
                if (cu != null) def(rec, "customerName", cu.get("name"));
                def(rec, "visitType", kind.equals("visit") ? 1 : 2);
                break;
            case "task":
                def(rec, "status", 1);
                if (!rec.has("responsiblePerson")) def(rec, "responsorId", r.userId());
                def(rec, "viewed", false);
                break;
            case "workreport":
                def(rec, "status", REPORT_UNREVIEWED);
                break;
            case "wfinstance":
                def(rec, "status", WF_WAITING);
                break;
            case "kdflow":
                def(rec, "status", new JsonPrimitive(FLOW_ASSIGNMENT));
                def(rec, "initiatorId", new JsonPrimitive(r.userId()));
                def(rec, "initiatorName", new JsonPrimitive(Store.str(r.user, "name")));
                def(rec, "startAt", new JsonPrimitive(Store.now()));
                def(rec, "executorIds", single(r.userId()));
                break;
            case "kdevent":
                def(rec, "executorIds", single(r.userId()));
                break;
            case "order":
                // Sent to an approval flow: waiting for approval (1), else under way (3).
                def(rec, "status", rec.has("wfProcessId") ? 1 : 3);
                def(rec, "directorId", r.userId());
                def(rec, "members", new JsonArray());
                break;
            case "clue":
                def(rec, "status", 1);
                def(rec, "responsorId", r.userId());
                break;
            case "bulletin":
                def(rec, "viewed", new JsonPrimitive(false));
                break;
            case "discussion":
                // A post in a thread keeps the thread's title.
                for (JsonObject d : store.kind("discussion")) {
                    if (d != rec && Store.str(d, "bizId").equals(Store.str(rec, "bizId"))) def(rec, "title", d.get("title"));
                }
                break;
            case "attendance":
                def(rec, "createtime", Store.now());
                def(rec, "user", me);
                break;
            case "comment": {
                JsonObject audio = Store.obj(rec, "audioInfo");
                if (num(rec, "commentType") == 2 && audio.has("fileName")) audio.addProperty("url", ossUrl(r, Store.str(audio, "fileName")));
                break;
            }
            default:
                break;
        }
    }

    /** Fields kept in step on every write: names from ids, derived states, sums. */
    void derive(String kind, JsonObject rec) {
        switch (kind) {
            case "customer":
                fillStatusName(rec);
                def(rec, "state", num(rec, "customerType") == 3 ? 2 : 1);
                break;
            case "clue": {
                JsonObject u = store.user(Store.str(rec, "responsorId"));
                if (u != null) {
                    rec.addProperty("responsorName", Store.str(u, "name"));
                    rec.add("owner", Store.shortUser(u));
                }
                for (JsonElement g : Store.arr(dicts(), "clueStatusSource")) {
                    if (Store.str(g.getAsJsonObject(), "id").equals("status")) {
                        String n = itemName(Store.arr(g.getAsJsonObject(), "items"), Store.str(rec, "status"));
                        if (!n.isEmpty()) rec.addProperty("statusName", n);
                    }
                }
                rec.addProperty("tagsString", tagsString(rec));
                break;
            }
            case "saleactivity":
                rec.addProperty("typeName", itemName(Store.arr(dicts(), "saleActivityTypes"), Store.str(rec, "typeId")));
                break;
            case "opportunity": {
                for (JsonElement st : Store.arr(dicts(), "saleStages")) {
                    JsonObject s = st.getAsJsonObject();
                    if (Store.str(s, "id").equals(Store.str(rec, "stageId"))) {
                        rec.add("stageName", s.get("name"));
                        rec.add("prob", s.get("prob"));
                    }
                }
                JsonObject cu = store.get("customer", Store.str(rec, "customerId"));
                if (cu != null) rec.add("cusName", cu.get("name"));
                break;
            }
            case "order": {
                JsonObject d = store.user(Store.str(rec, "directorId"));
                if (d != null) {
                    rec.addProperty("directorName", Store.str(d, "name"));
                    rec.add("owner", Store.shortUser(d));
                }
                JsonObject cu = store.get("customer", Store.str(rec, "customerId"));
                if (cu != null) rec.add("customerName", cu.get("name"));
                StringBuilder names = new StringBuilder();
                double pro = 0, back = 0, billing = 0, deal = dbl(rec, "dealMoney");
                for (JsonElement p : Store.arr(rec, "proInfo")) {
                    names.append(names.length() > 0 ? "、" : "").append(Store.str(p.getAsJsonObject(), "name"));
                    pro += dbl(p.getAsJsonObject(), "totalMoney");
                }
                for (JsonElement p : Store.arr(rec, "paymentRecords")) {
                    back += dbl(p.getAsJsonObject(), "receivedMoney");
                    billing += dbl(p.getAsJsonObject(), "billingMoney");
                }
                JsonObject sums = Store.json("proName", names.toString(), "proMoney", pro, "backMoney", back,
                        "billingMoney", billing, "notbackMoney", deal - back, "ratePayment", deal > 0 ? back * 100 / deal : 0);
                for (Map.Entry<String, JsonElement> e : sums.entrySet()) rec.add(e.getKey(), e.getValue());
                break;
            }
            case "task": {
                String rp = Store.str(Store.obj(rec, "responsiblePerson"), "id");
                if (!rp.isEmpty()) rec.addProperty("responsorId", rp);
                else if (store.user(Store.str(rec, "responsorId")) != null) {
                    rec.add("responsiblePerson", Store.shortUser(store.user(Store.str(rec, "responsorId"))));
                }
                memberSet(rec);
                break;
            }
            case "workreport": {
                JsonObject u = Store.obj(Store.obj(rec, "reviewer"), "user");
                if (!Store.str(u, "id").isEmpty()) {
                    rec.add("reviewerId", u.get("id"));
                    JsonObject known = store.user(Store.str(u, "id"));
                    rec.addProperty("reviewerName", Store.str(known != null ? known : u, "name"));
                }
                memberSet(rec);
                break;
            }
            case "wfinstance":
                deriveApproval(rec);
                break;
            case "attendance":
                if (!rec.has("state")) {
                    JsonObject st = attendanceState((int) num(rec, "inorout"), num(rec, "createtime"));
                    for (Map.Entry<String, JsonElement> e : st.entrySet()) rec.add(e.getKey(), e.getValue());
                }
                break;
            default:
                break;
        }
    }

    /** Members given as a plain list become the set {users, depts} the app reads. */
    private static void memberSet(JsonObject rec) {
        JsonElement m = rec.get("members");
        if (m != null && m.isJsonObject()) return;
        rec.add("members", Store.json("users", m != null && m.isJsonArray() ? m : new JsonArray(), "depts", new JsonArray()));
    }

    /** An approval's form, its nodes (one per approver, in order), approverIds and the next approver's name. */
    private void deriveApproval(JsonObject rec) {
        JsonObject form = store.get("wfbizform", Store.str(rec, "bizformId"));
        if (form != null) {
            JsonObject f = form.deepCopy();
            f.remove("approverIds");
            rec.add("bizForm", f);
            rec.add("bizFormName", form.get("name"));
        }
        JsonArray nodes = Store.arr(rec, "workflowNodes");
        if (nodes.size() == 0) {
            JsonArray ids = rec.has("approverIds") ? Store.arr(rec, "approverIds") : Store.arr(form, "approverIds");
            for (JsonElement id : ids) {
                nodes.add(Store.json("id", store.newId(), "executorUser", Store.shortUser(store.user(id.getAsString())), "result", 0));
            }
            rec.add("workflowNodes", nodes);
        }
        JsonArray ids = new JsonArray();
        String next = "";
        for (JsonElement n : nodes) {
            JsonObject u = Store.obj(n.getAsJsonObject(), "executorUser");
            ids.add(Store.str(u, "id"));
            if (next.isEmpty() && num(n.getAsJsonObject(), "result") == 0) next = Store.str(u, "name");
        }
        rec.add("approverIds", ids);
        rec.addProperty("nextExecutorName", num(rec, "status") <= 2 ? next : "");
    }

    /** Gives seed records the defaults and derived fields a create would have given them. */
    void fixSeed() {
        for (String kind : store.kindNames()) {
            for (JsonObject rec : new ArrayList<>(store.kind(kind))) {
                Req r = new Req();
                r.user = store.user(Store.str(rec, "creatorId"));
                beforeInsert(kind, rec, r);
                derive(kind, rec);
            }
        }
    }

    /** {id, name, avatar} of each user id that is known. */
    private JsonArray users(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject u = store.user(id.getAsString());
            if (u != null) out.add(Store.json("id", Store.str(u, "id"), "name", Store.str(u, "name"), "avatar", Store.str(u, "avatar")));
        }
        return out;
    }

    private static JsonArray single(String id) {
        JsonArray a = new JsonArray();
        a.add(id);
        return a;
    }

    /** Side effects of a create or update. */
    void afterWrite(String kind, JsonObject rec, Req r) {
        derive(kind, rec);
        switch (kind) {
            case "saleactivity":
            case "visit": {
                JsonObject params = Store.obj(rec, "followRemindParams");
                rec.remove("followRemindParams");
                if (params.has("remindTime")) {
                    JsonObject rem = createRemind(params, r);
                    JsonObject p = Store.json("followRemindId", rem.get("id"), "remindAt", rem.get("remindTime"),
                            "endTime", rem.get("endTime"), "remindUserName", rem.get("remindUserName"),
                            "remindCreatorName", rem.get("creatorName"));
                    for (Map.Entry<String, JsonElement> e : p.entrySet()) rec.add(e.getKey(), e.getValue());
                }
                JsonObject patch = new JsonObject();
                patch.add("lastActAt", rec.get("createdAt"));
                if (rec.has("remindAt")) patch.add("remindAt", rec.get("remindAt"));
                if (store.get("customer", Store.str(rec, "customerId")) != null) {
                    store.update("customer", Store.str(rec, "customerId"), patch);
                }
                if (store.get("clue", Store.str(rec, "sealsleadId")) != null) {
                    store.update("clue", Store.str(rec, "sealsleadId"), patch);
                }
                // The users named (@) in a new record get a follow-up message (bizzType 9).
                if (rec.get("createdAt").equals(rec.get("updatedAt")) && rec.has("atUserIds")) {
                    for (JsonElement to : Store.arr(rec, "atUserIds")) message(to.getAsString(), "跟进：" + Store.str(rec, "content"), 9, Store.str(rec, "id"), r);
                }
                break;
            }
            case "contact":
                if (Store.str(rec, "isDefault").equals("true")) {
                    for (JsonObject c : contactsOf(Store.str(rec, "customerId"))) {
                        if (c != rec) c.addProperty("isDefault", false);
                    }
                }
                break;
            case "bulletin": {
                // A new bulletin reaches the picked users, or the whole company, as an announcement message.
                JsonArray picked = Store.arr(Store.obj(rec, "members"), "users");
                for (JsonObject u : store.kind("user")) {
                    String to = Store.str(u, "id");
                    if (!to.equals(r.userId()) && rec.get("createdAt").equals(rec.get("updatedAt"))
                            && (picked.size() == 0 || picked.toString().contains("\"" + to + "\""))) {
                        message(to, "公告：" + Store.str(rec, "title"), 11, Store.str(rec, "id"), r);
                    }
                }
                break;
            }
            case "task": {
                String to = Store.str(rec, "responsorId");
                if (!to.equals(r.userId()) && rec.get("createdAt").equals(rec.get("updatedAt"))) {
                    message(to, "新任务：" + Store.str(rec, "title"), 2, Store.str(rec, "id"), r);
                }
                break;
            }
            case "project":
            case "node": {
                String projectId = kind.equals("project") ? Store.str(rec, "id") : Store.str(rec, "projectId");
                boolean created = rec.get("createdAt").equals(rec.get("updatedAt"));
                String what = kind.equals("project") ? "项目 " + Store.str(rec, "title") : "节点 " + Store.str(rec, "nodeName");
                JsonObject log = Store.json("projectId", projectId,
                        "content", Store.str(r.user, "name") + (created ? " 创建了" : " 修改了") + what);
                store.insert("projectlog", log, r.user);
                // A new project gets the catalog of the template it was made from.
                for (JsonElement t : Store.arr(dicts(), "projectTemplates")) {
                    JsonObject tpl = t.getAsJsonObject();
                    if (created && kind.equals("project") && Store.str(tpl, "id").equals(Store.str(rec, "projectTempId"))) {
                        store.insert("node", Store.json("projectId", projectId, "nodeName", Store.str(tpl, "nodeName"),
                                "memo", Store.str(tpl, "memo"), "parentId", "", "nodeType", 1), r.user);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** A follow-up reminder {buzzId, buzzType, remindUserId, remindUserName, remindTime}: it ends after the remind option's hours and minutes. */
    JsonObject createRemind(JsonObject b, Req r) {
        JsonObject opt = Store.obj(dicts(), "remindOption");
        JsonObject rem = b.deepCopy();
        rem.addProperty("endTime", num(b, "remindTime") + num(opt, "hours") * 3600 + num(opt, "minutes") * 60);
        rem.addProperty("status", 3);
        JsonObject u = store.user(Store.str(b, "remindUserId"));
        if (Store.str(rem, "remindUserName").isEmpty() && u != null) rem.add("remindUserName", u.get("name"));
        return routes.insert("remind", rem, r);
    }

    /** A message in the box of the receiver, also handed to the receiver's push poll. */
    void message(String receiverId, String title, int bizzType, String bizzId, Req r) {
        JsonObject m = Store.json("receiverId", receiverId,
                "title", title, "bizzType", bizzType, "bizzId", bizzId, "viewed", false);
        store.insert("message", m, r.user);
        JsonObject push = Store.json("receiverId", receiverId, "title", Store.str(Store.obj(store.seed, "company"), "name"),
                "alert", title, "buzzType", bizzType, "bizType", bizzType, "bizId", bizzId, "newJumpType", 0);
        store.insert("push", push, r.user);
    }

    void afterDelete(String kind, JsonObject rec, Req r) {
        String id = Store.str(rec, "id");
        switch (kind) {
            case "customer":
                for (JsonObject c : contactsOf(id)) store.remove("contact", Store.str(c, "id"));
                if ("true".equals(r.args().get("delAct"))) {
                    for (String k : new String[]{"saleactivity", "visit"}) {
                        for (JsonObject f : new ArrayList<>(store.kind(k))) {
                            if (Store.str(f, "customerId").equals(id)) store.remove(k, Store.str(f, "id"));
                        }
                    }
                }
                break;
            case "project":
                for (JsonObject n : new ArrayList<>(store.kind("node"))) {
                    if (Store.str(n, "projectId").equals(id)) store.remove("node", Store.str(n, "id"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A record as sent to the app: a copy with the computed parts added — a customer's contacts,
     * state relative to the caller and recycle dates, the comments of a follow-up / event / node, a
     * flow's events and counts, a product's category name, a task's responsor, and the attachments
     * registered under the record's uuid.
     */
    JsonObject view(String kind, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("password");
        String id = Store.str(rec, "id");
        switch (kind) {
            case "customer": {
                JsonArray contacts = new JsonArray();
                for (JsonObject c : contactsOf(id)) contacts.add(c);
                o.add("contacts", contacts);
                o.addProperty("tagsString", tagsString(rec));
                o.addProperty("ownerName", Store.str(Store.obj(rec, "owner"), "name"));
                String me = CALLER.get() == null ? "" : CALLER.get().userId();
                o.addProperty("relationState", idIn(rec, "owner", me) ? 1 : names(rec.get("members"), me, null) ? 2 : 3);
                o.add("dropRemind", dropRemind(rec));
                break;
            }
            case "saleactivity":
            case "visit":
            case "kdevent":
            case "node": {
                if (kind.equals("saleactivity") && !o.has("location")) o.add("location", new JsonObject());
                JsonObject cu = store.get("customer", Store.str(rec, "customerId"));
                if (cu != null && (kind.equals("saleactivity") || kind.equals("visit"))) o.add("customerType", cu.get("customerType"));
                if (cu != null && !o.has("customerType")) o.add("customerType", cu.get("customerType"));
                if (kind.equals("kdevent")) {
                    JsonObject flow = store.get("kdflow", Store.str(rec, "flowId"));
                    o.add("executors", users(Store.arr(rec, "executorIds")));
                    o.add("executorsInfo", o.get("executors"));
                    o.addProperty("flowType", num(flow, "flowType"));
                    o.addProperty("flowStatus", num(flow, "status"));
                    o.add("organizerIds", single(Store.str(flow, "organizerId")));
                    def(o, "startAt", 0);
                    def(o, "finishedAt", 0);
                }
                JsonArray comments = new JsonArray();
                for (JsonObject c : store.kind("comment")) if (Store.str(c, "bizzId").equals(id)) comments.add(c);
                o.add("comments", comments);
                o.addProperty("commentCount", comments.size());
                break;
            }
            case "kdflow": {
                JsonArray ex = Store.arr(rec, "executorIds");
                if (ex.size() > 0) o.add("executorId", ex.get(0));
                JsonArray organizers = users(single(Store.str(rec, "organizerId")));
                o.add("organizers", organizers);
                if (organizers.size() > 0) o.add("organizerName", organizers.get(0).getAsJsonObject().get("name"));
                JsonArray events = new JsonArray();
                int finished = 0;
                for (JsonObject e : eventsOf(id)) {
                    events.add(view("kdevent", e));
                    if (num(e, "status") == EVENT_FINISH) finished++;
                }
                o.add("events", events);
                o.add("eventNodes", events);
                o.addProperty("totalEventCount", events.size());
                o.addProperty("finishCount", finished);
                break;
            }
            case "task":
                o.addProperty("responserName", Store.str(Store.obj(rec, "responsiblePerson"), "name"));
                break;
            case "product": {
                JsonObject cat = store.get("productcategory", Store.str(rec, "categoryId"));
                if (cat != null) o.addProperty("category", Store.str(cat, "name"));
                break;
            }
            case "discussion":
                o.add("newUpdatedAt", rec.get("updatedAt"));
                break;
            case "attachment":
                if (!rec.has("url") && CALLER.get() != null) o.addProperty("url", ossUrl(CALLER.get(), Store.str(rec, "name")));
                break;
            default:
                break;
        }
        if (rec.has("responsorId") && !rec.has("responsor")) {
            JsonObject u = store.user(Store.str(rec, "responsorId"));
            if (u != null) o.add("responsor", Store.shortUser(u));
        }
        String uuid = Store.str(rec, Store.str(rec, "uuid").isEmpty() ? "attachmentUUId" : "uuid");
        if (!uuid.isEmpty() && Store.arr(rec, "attachments").size() == 0 && !kind.equals("attachment")) {
            o.add("attachments", attachmentsOf(uuid));
        }
        // Asked with split, the images go apart (imgAttachments) from the other files (attachments).
        if (CALLER.get() != null && "true".equals(CALLER.get().args().get("split")) && o.has("attachments")) {
            JsonArray files = new JsonArray(), images = new JsonArray();
            for (JsonElement x : Store.arr(o, "attachments")) (Store.str(x.getAsJsonObject(), "originalName").matches("(?i).*\\.(jpe?g|png|gif|bmp)") ? images : files).add(x);
            o.add("attachments", files);
            o.add("imgAttachments", images);
        }
        return o;
    }

    /** When a development customer goes back to the sea for lack of follow-ups / orders (unix seconds, 0 none). */
    JsonObject dropRemind(JsonObject c) {
        long follow = 0, order = 0;
        if (num(c, "customerType") == 1 && num(c, "state") != 2) {
            long start = Math.max(num(c, "createdAt"), num(c, "pickedAt"));
            follow = Math.max(num(c, "lastActAt"), start) + num(dicts(), "recycleDays") * 86400;
            boolean hasOrder = false;
            for (JsonObject o : store.kind("order")) hasOrder |= Store.str(o, "customerId").equals(Store.str(c, "id"));
            order = hasOrder ? 0 : start + num(dicts(), "orderRecycleDays") * 86400;
        }
        return Store.json("followUpRecycleAt", follow, "orderRecycleAt", order);
    }

    /** Clock-in (1) / clock-out (2) at time t against the seed's work hours: state 1 normal, 2 late, 3 unscheduled, 4 early. */
    JsonObject attendanceState(int inorout, long t) {
        JsonObject cfg = Store.obj(Store.obj(store.seed, "settings"), "attendance");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        boolean workDay = false;
        for (JsonElement d : Store.arr(cfg, "workDays")) workDay |= d.getAsInt() == weekday;
        long start = clock(c, Store.str(cfg, "workStart")), end = clock(c, Store.str(cfg, "workEnd"));
        int state = !workDay ? 3 : inorout == 1 ? (t > start ? 2 : 1) : (t < end ? 4 : 1);
        return Store.json("state", state, "lateMin", state == 2 ? (t - start) / 60 : 0,
                "earlyMin", state == 4 ? (end - t) / 60 : 0,
                "extraWorkStartTime", Store.str(cfg, "extraTimeSwitch").equals("true") ? end : 0);
    }

    /** Unix seconds of "HH:mm" on the day of c. */
    static long clock(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        String[] p = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1]));
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    // ================================================================ small helpers

    List<JsonObject> contactsOf(String customerId) {
        Map<String, String> f = new HashMap<>();
        f.put("customerId", customerId == null ? "" : customerId);
        Map<String, String> asc = new HashMap<>();
        asc.put("orderBy", "asc");
        return store.query("contact", asc, f);
    }

    List<JsonObject> eventsOf(String flowId) {
        Map<String, String> f = new HashMap<>();
        f.put("flowId", flowId);
        Map<String, String> byOrder = new HashMap<>();
        byOrder.put("field", "order");
        byOrder.put("orderBy", "asc");
        return store.query("kdevent", byOrder, f);
    }

    /** Sets statusName from statusId, using the customer status dictionary. */
    private void fillStatusName(JsonObject c) {
        String sid = Store.str(c, "statusId");
        if (sid.isEmpty()) return;
        for (JsonElement g : Store.arr(Store.obj(store.seed, "dicts"), "customerStatusTags")) {
            for (JsonElement it : Store.arr(g.getAsJsonObject(), "items")) {
                if (Store.str(it.getAsJsonObject(), "id").equals(sid)) c.addProperty("statusName", Store.str(it.getAsJsonObject(), "name"));
            }
        }
    }

    static String tagsString(JsonObject rec) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement t : Store.arr(rec, "tags")) {
            if (!t.isJsonObject()) continue;
            String n = Store.str(t.getAsJsonObject(), "itemName");
            if (n.isEmpty()) n = Store.str(t.getAsJsonObject(), "name");
            if (sb.length() > 0) sb.append(' ');
            sb.append(n);
        }
        return sb.toString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : (long) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    JsonObject dicts() {
        return Store.obj(store.seed, "dicts");
    }

    /** The name of the item with this id in a list of {id, name}. */
    static String itemName(JsonArray items, String id) {
        for (JsonElement it : items) if (Store.str(it.getAsJsonObject(), "id").equals(id)) return Store.str(it.getAsJsonObject(), "name");
        return "";
    }

    /** Where the app downloads an uploaded object: this server's oss path in the seed's bucket. */
    String ossUrl(Req r, String key) {
        return r.base() + "oss/" + Store.str(Store.obj(store.seed, "settings"), "ossBucket") + "/" + key;
    }

    JsonArray attachmentsOf(String uuid) {
        JsonArray a = new JsonArray();
        if (uuid == null || uuid.isEmpty()) return a;
        for (JsonObject x : store.kind("attachment")) if (uuid.equals(Store.str(x, "UUId"))) a.add(view("attachment", x));
        return a;
    }

    /**
     * True when e names the user: an id, {id}, {user: ...}, {users, depts}, a department in depts
     * ({dept: ...} / depts), or a list of these.
     */
    static boolean names(JsonElement e, String userId, Set<String> depts) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive()) return e.getAsString().equals(userId);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (names(x, userId, depts)) return true;
            return false;
        }
        JsonObject o = e.getAsJsonObject();
        if (Store.str(o, "id").equals(userId)) return true;
        for (String k : new String[]{"user", "users"}) if (names(o.get(k), userId, depts)) return true;
        for (String k : new String[]{"dept", "depts"}) if (depts != null && anyDept(o.get(k), depts)) return true;
        return false;
    }

    private static boolean anyDept(JsonElement e, Set<String> depts) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (anyDept(x, depts)) return true;
            return false;
        }
        return depts.contains(e.isJsonPrimitive() ? e.getAsString() : Store.str(e.getAsJsonObject(), "id"));
    }

    /** The user's departments and the departments above them. */
    static Set<String> deptIds(JsonObject user) {
        Set<String> ids = new HashSet<>();
        for (JsonElement d : Store.arr(user, "depts")) {
            ids.addAll(Arrays.asList(Store.str(Store.obj(d.getAsJsonObject(), "shortDept"), "xpath").split("/")));
        }
        return ids;
    }

    /** True when the record's field (unix seconds) lies within the startAt..endAt of the arguments. */
    static boolean inRange(JsonObject o, String field, Map<String, String> a) {
        long t = num(o, field);
        String from = Store.first(a, "startAt", "startTime"), to = Store.first(a, "endAt", "endTime");
        return (from == null || t >= Double.parseDouble(from)) && (to == null || t <= Double.parseDouble(to));
    }

    /** A page of the records as the app reads them. */
    JsonObject pageOf(String kind, List<JsonObject> list, Map<String, String> a) {
        JsonObject p = Store.page(list, a);
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("records")) out.add(view(kind, e.getAsJsonObject()));
        p.add("records", out);
        return p;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
