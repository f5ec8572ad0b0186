// Stand-in for the app's backend server (not the real service): the endpoints of the app's areas that need their own logic.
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

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * Customers (detail counters, sea, nearby, duplicates), clues, reminders and calls, orders, KD
 * events, tasks, work reports, approvals, attendance, discussions, projects, attachments, the
 * dashboard's detail lists, the global search, the version check, SMS codes and the web pages.
 * Everything is computed from the {@link Store} and the seed; record shapes come from the
 * per-kind hooks of {@link Specials}.
 */
final class Areas {

    private final Store store;
    private final Routes routes;
    private final Specials sp;

    Areas(Store store, Routes routes, Specials sp) {
        this.store = store;
        this.routes = routes;
        this.sp = sp;
    }

    private JsonObject settings() {
        return Store.obj(store.seed, "settings");
    }

    /** The records of the kind matching the request's filters and the fixed ones, that pass keep. */
    private List<JsonObject> select(String kind, Map<String, String> a, Map<String, String> fixed, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.query(kind, a, fixed)) if (keep.test(o)) out.add(o);
        return out;
    }

    private static Map<String, String> fix(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private int count(String kind, String field, String value) {
        int n = 0;
        for (JsonObject o : store.kind(kind)) if (Store.str(o, field).equals(value)) n++;
        return n;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static String me(Req r) {
        return r.userId();
    }

    // ================================================================ customers

    JsonElement customerDetail(Req r) {
        JsonObject c = routes.found("customer", r.param("id"));
        JsonObject o = sp.view("customer", c);
        String id = Store.str(c, "id");
        JsonObject counter = new JsonObject();
        String[][] kinds = {{"saleActivityNum", "saleactivity"}, {"contactNum", "contact"}, {"visitNum", "visit"},
                {"chanceNum", "opportunity"}, {"orderNum", "order"}, {"taskNum", "task"}, {"wfinstanceNum", "wfinstance"},
                {"flowEventNum", "kdflow"}, {"projectNum", "project"}};
        for (String[] k : kinds) counter.addProperty(k[0], count(k[1], "customerId", id));
        counter.addProperty("followRemindNum", count("remind", "buzzId", id));
        counter.addProperty("attachmentNum", sp.attachmentsOf(Store.str(c, "uuid")).size());
        o.add("counter", counter);
        return o;
    }

    JsonElement recycleRemind(Req r) {
        return sp.dropRemind(routes.found("customer", r.param("id")));
    }

    /** Throws a customer into the public sea by hand. */
    JsonElement toSea(Req r) {
        String id = Store.str(routes.found("customer", r.param("id")), "id");
        JsonObject b = r.bodyObj();
        JsonObject patch = Store.json("customerType", 3, "state", 2, "recycleType", 1, "recycledAt", Store.now(),
                "recycleReason", Store.str(b, b.has("recycleReason") ? "recycleReason" : "reason"),
                "recycler", Store.shortUser(r.user));
        return sp.view("customer", routes.write("customer", id, patch, r));
    }

    /** Picks a customer out of the sea: the caller becomes its owner, and its drop counts start anew. */
    JsonElement pick(Req r) {
        String id = Store.str(routes.found("customer", r.param("id")), "id");
        JsonObject patch = Store.json("customerType", 1, "state", 1, "recycleType", 0, "owner", Store.shortUser(r.user),
                "pickedAt", Store.now());
        return sp.view("customer", routes.write("customer", id, patch, r));
    }

    /** Customers by distance from position "lng,lat" (of customerType when given). */
    JsonElement nearMe(Req r) {
        Map<String, String> a = r.args();
        String[] p = (a.containsKey("position") ? a.get("position") : "0,0").split(",");
        double lng = Double.parseDouble(p[0]), lat = Double.parseDouble(p.length > 1 ? p[1] : "0");
        String type = a.get("customerType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.kind("customer")) {
            if (type != null && !Store.isWildcard(type) && !type.equals(Store.str(c, "customerType"))) continue;
            JsonObject pos = Store.obj(c, "position").has("loc") ? Store.obj(c, "position") : Store.obj(c, "loc");
            JsonArray loc = Store.arr(pos, "loc");
            if (loc.size() < 2) continue;
            double d = meters(lat, lng, loc.get(1).getAsDouble(), loc.get(0).getAsDouble());
            JsonArray contacts = new JsonArray();
            for (JsonObject ct : sp.contactsOf(Store.str(c, "id"))) contacts.add(ct);
            rows.add(Store.json("id", Store.str(c, "id"), "name", Store.str(c, "name"), "address", Store.str(pos, "addr"),
                    "distance", Math.round(d), "distanceStr", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000),
                    "position", pos.deepCopy(), "contacts", contacts));
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return Store.page(rows, a);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Customers (feat 1) or clues (feat 2) whose name (kind 1) or phone (kind 2) contains the keyword. */
    JsonElement checkRepeat(Req r) {
        Map<String, String> a = r.args();
        String kw = Store.first(a, "keyword", "keyWord", "keyWords");
        boolean clue = "2".equals(a.get("feat")), phone = "2".equals(a.get("kind"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.kind(clue ? "clue" : "customer")) {
            List<String> texts = new ArrayList<>();
            if (!phone) texts.addAll(Arrays.asList(Store.str(o, "name"), Store.str(o, "companyName")));
            else if (clue) texts.addAll(Arrays.asList(Store.str(o, "cellphone"), Store.str(o, "tel")));
            else for (JsonObject ct : sp.contactsOf(Store.str(o, "id"))) texts.add(Store.str(ct, "tel") + Store.str(ct, "wiretel"));
            boolean hit = false;
            for (String t : texts) hit |= kw != null && !t.isEmpty() && t.contains(kw);
            if (!hit) continue;
            JsonObject owner = Store.obj(o, "owner");
            rows.add(Store.json("id", Store.str(o, "id"), "name", Store.str(o, clue && o.has("companyName") ? "companyName" : "name"),
                    "customerType", Specials.num(o, "customerType"), "owner", Store.json("id", Store.str(owner, "id"), "name", Store.str(owner, "name")),
                    "createdAt", o.get("createdAt"), "lastActAt", Specials.num(o, "lastActAt")));
        }
        return Store.page(rows, a);
    }

    // ================================================================ clues

    /** {sales: the clue, activity: its latest follow-up or null}. */
    JsonElement clueDetail(Req r) {
        JsonObject clue = routes.found("clue", r.param("id"));
        JsonElement act = JsonNull.INSTANCE;
        for (JsonObject f : routes.query("saleactivity", r, "sealsleadId={id}")) {
            act = Store.json("id", Store.str(f, "id"), "content", Store.str(f, "content"),
                    "type", Store.json("id", Store.str(f, "typeId"), "name", Store.str(f, "typeName")),
                    "creator", f.get("creator"), "attachments", sp.attachmentsOf(Store.str(f, "uuid")), "createdAt", f.get("createdAt"));
            break;
        }
        return Store.json("sales", sp.view("clue", clue), "activity", act);
    }

    /** The caller's clues, filtered by statusList, tagsParams [{tId, itemId: [...]}] and time (qType 1 follow-up, else creation). */
    JsonElement myClues(Req r) {
        Map<String, String> a = r.args();
        List<String> statuses = list(a.get("statusList"));
        JsonArray tags = a.containsKey("tagsParams") ? JsonParser.parseString(a.get("tagsParams")).getAsJsonArray() : new JsonArray();
        String timeField = "1".equals(a.get("qType")) ? "lastActAt" : "createdAt";
        return sp.pageOf("clue", select("clue", a, fix("responsorId", me(r)), c -> {
            if (!statuses.isEmpty() && !statuses.contains(Store.str(c, "status"))) return false;
            for (JsonElement t : tags) {
                JsonObject want = t.getAsJsonObject();
                boolean has = false;
                for (JsonElement ct : Store.arr(c, "tags")) {
                    JsonObject tag = ct.getAsJsonObject();
                    has |= Store.str(tag, "tId").equals(Store.str(want, "tId"))
                            && Store.arr(want, "itemId").contains(tag.get("itemId"));
                }
                if (!has) return false;
            }
            return Specials.inRange(c, timeField, a);
        }), a);
    }

    /** Makes a customer (with the clue's person as contact) from a clue, which becomes converted (3). */
    JsonElement clueToCustomer(Req r) {
        JsonObject clue = routes.found("clue", r.param("id"));
        if (Specials.num(clue, "status") == 3) throw new ApiError(1, "线索已转化");
        String name = Store.str(clue, Store.str(clue, "companyName").isEmpty() ? "name" : "companyName");
        if (!store.query("customer", new HashMap<String, String>(), fix("name", name)).isEmpty()) throw new ApiError(1, "客户名称已存在");
        JsonObject c = routes.insert("customer", Store.json("name", name, "customerType", 1, "clueId", Store.str(clue, "id")), r);
        JsonArray tel = new JsonArray(), wire = new JsonArray();
        if (!Store.str(clue, "cellphone").isEmpty()) tel.add(Store.str(clue, "cellphone"));
        if (!Store.str(clue, "tel").isEmpty()) wire.add(Store.str(clue, "tel"));
        routes.insert("contact", Store.json("customerId", Store.str(c, "id"), "name", Store.str(clue, "name"), "tel", tel, "wiretel", wire), r);
        routes.write("clue", Store.str(clue, "id"), Store.json("status", 3, "customerId", Store.str(c, "id")), r);
        return sp.view("customer", c);
    }

    /** Follow-up records in the period (of the follow-up or the next reminder time) and of the target (method); those of one customer or clue (customerId / sealsleadId sent) are that record's only. */
    JsonElement followUps(Req r) {
        Map<String, String> a = r.args(), own = new HashMap<>();
        for (String k : new String[]{"customerId", "sealsleadId"}) {
            if (a.get(k) != null && !a.get(k).isEmpty()) own.put(k, a.get(k));
        }
        String group = group(a.get("method")), time = "2".equals(a.get("filterTimeType")) ? "remindAt" : "createdAt";
        return sp.pageOf("saleactivity", select("saleactivity", a, own,
                f -> Specials.inRange(f, time, a) && (group == null || group.equals(target(f)))), a);
    }

    JsonElement createRemind(Req r) {
        return sp.createRemind(r.bodyObj(), r);
    }

    // ================================================================ calls and push polling

    /** A business-phone call: a task with one of the seed's virtual numbers. */
    JsonElement telX(Req r) {
        JsonArray nums = Store.arr(settings(), "virtualNumbers");
        String telX = nums.get(store.kind("calltask").size() % nums.size()).getAsString();
        JsonObject rec = r.bodyObj().deepCopy();
        rec.addProperty("telX", telX);
        JsonObject t = routes.insert("calltask", rec, r);
        return Store.json("taskid", Store.str(t, "id"), "telX", telX);
    }

    /** The caller's SIP extension (base + the caller's place among the users) on this server's host. */
    JsonElement sipAccount(Req r) {
        JsonObject sip = Store.obj(settings(), "sip");
        String host = r.host.replaceAll(":\\d+$", "");
        return Store.json("extension", Specials.num(sip, "extensionBase") + store.kind("user").indexOf(r.user), "password", Store.str(sip, "password"),
                "domain", host, "ip", host, "port", Specials.num(sip, "port"), "prefix", Store.str(sip, "prefix"),
                "phone", Store.str(r.user, "mobile"), "userName", Store.str(r.user, "name"), "type", 1);
    }

    JsonElement assistantAccount(Req r) {
        return Store.json("number", Store.str(r.user, "mobile"), "password", Store.str(Store.obj(settings(), "assistant"), "password"), "status", 1);
    }

    // The call-assistant SDK's own server (its hosts point here through yh.server.url): answers {code, msg, data}.

    private static JsonObject yh(int code, String msg, Object data) {
        return Store.json("code", code, "msg", msg, "data", data);
    }

    /** POST V5/Info/get_cti_data: a user's mobile with the MD5 of the assistant password; the dial server is this host. */
    JsonElement yhLogin(Req r) {
        Map<String, String> a = r.args();
        JsonObject u = store.userByLogin(Store.str(r.bodyObj(), "mobile"));
        if (u == null || !md5(Store.str(Store.obj(settings(), "assistant"), "password")).equals(a.get("passwd"))) {
            return yh(20004, "账号或密码错误", null);
        }
        return yh(0, "", Store.json("id", Store.str(u, "id"), "verify", store.issueToken(Store.str(u, "id")),
                "limit_config", Specials.num(Store.obj(Store.obj(settings(), "assistant"), "limits"), "limit_config"),
                "company", Store.json("server_ip", r.host, "domain", r.host.replaceAll(":\\d+$", ""))));
    }

    /** The assistant user of an SDK request: its id and verify from the login. */
    private JsonObject yhUser(Req r) {
        String uid = store.userIdOfToken(r.args().get("verify"));
        return uid != null && uid.equals(r.args().get("id")) ? store.user(uid) : null;
    }

    /** POST V5/Info/getServerCallData: the company's dial limits. */
    JsonElement yhDialConfig(Req r) {
        return yhUser(r) == null ? yh(20005, "请重新登录", null) : yh(0, "", Store.obj(Store.obj(settings(), "assistant"), "limits").deepCopy());
    }

    /** POST V5/Limit/limitPhone: today's dials of the number by the caller, kept here; past the day's limit it refuses. */
    JsonElement yhLimitPhone(Req r) {
        r.user = yhUser(r);
        if (r.user == null) return yh(20005, "请重新登录", null);
        String phone = r.args().get("phone");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        int n = 0;
        for (JsonObject d : store.kind("assistantdial")) {
            if (phone.equals(Store.str(d, "phone")) && Store.str(d, "creatorId").equals(Store.str(r.user, "id"))
                    && Specials.num(d, "createdAt") >= day.getTimeInMillis() / 1000) n++;
        }
        if (n >= Specials.num(Store.obj(settings(), "assistant"), "perNumberDay")) return yh(4030, "该号码今日拨打次数已达上限", null);
        routes.insert("assistantdial", Store.json("phone", phone), r);
        return yh(0, "", "ok");
    }

    /** POST V5/Info/checkNumber: the number's state, 101 when it is on the company's blacklist. */
    JsonElement yhCheckNumber(Req r) {
        if (yhUser(r) == null) return yh(20005, "请重新登录", null);
        String phone = r.args().get("mobileStr");
        boolean black = false;
        for (JsonElement e : Store.arr(Store.obj(settings(), "assistant"), "blacklist")) black |= e.getAsString().equals(phone);
        JsonArray list = new JsonArray();
        list.add(Store.json("mobile", phone, "status", black ? 101 : 1, "score", 0, "is_risk", false));
        return yh(0, "", Store.json("company", Store.json("wayset", 0), "list", list));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pushes to the caller of the last ten minutes (the app drops the ones it has seen). */
    JsonElement lunxun(Req r) {
        JsonArray ids = new JsonArray();
        for (JsonObject p : routes.query("push", r, "receiverId=@me")) {
            if (Specials.num(p, "createdAt") >= Store.now() - 600) ids.add(Store.str(p, "id"));
        }
        return Store.json("uuids", ids, "jpushIsOk", true);
    }

    JsonElement lunxunDetail(Req r) {
        JsonArray out = new JsonArray();
        for (String id : list(r.args().get("uuids"))) {
            JsonObject p = store.get("push", id);
            if (p == null) continue;
            JsonObject extras = p.deepCopy();
            extras.addProperty("notifyTime", Specials.num(p, "createdAt"));
            out.add(Store.json("title", Store.str(p, "title"), "alert", Store.str(p, "alert"), "extras", extras));
        }
        return out;
    }

    /** The log switch (HomeService.getLogSwitch): on for the users the seed's settings.logUploadUsers names. */
    JsonElement logSwitch(Req r) {
        return Store.json("enable", Store.arr(settings(), "logUploadUsers").contains(new JsonPrimitive(me(r))));
    }

    /** Usage records (RecordService.record): each element of the posted list is kept as a "collection" record. */
    JsonElement collection(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray()) {
            out.add(routes.insert("collection", e.getAsJsonObject().deepCopy(), r));
        }
        return out;
    }

    // ================================================================ orders

    private static final String[] ORDER_TIMES = {"createdAt", "reviewAt", "startAt", "endAt", "planAt"};

    /** Orders I direct (mine) or take part in, filtered by status, time (type picks the field), productId and deal money. */
    private List<JsonObject> orderRows(Req r, boolean mine) {
        Map<String, String> a = r.args();
        String field = ORDER_TIMES[Math.min(Math.max(Store.intArg(a, "type", 0), 0), ORDER_TIMES.length - 1)];
        String product = a.remove("productId");
        a.remove("type");
        double min = a.containsKey("dealMoneyMin") ? Double.parseDouble(a.get("dealMoneyMin")) : -Double.MAX_VALUE;
        double max = a.containsKey("dealMoneyMax") ? Double.parseDouble(a.get("dealMoneyMax")) : Double.MAX_VALUE;
        return select("order", a, fix(mine ? "directorId" : "members", me(r)), o -> {
            double deal = Specials.dbl(o, "dealMoney");
            boolean timeOk = field.equals("planAt") ? Store.first(a, "startAt", "endAt") == null : Specials.inRange(o, field, a);
            for (JsonElement p : Store.arr(o, "planPayments")) timeOk |= field.equals("planAt") && Specials.inRange(p.getAsJsonObject(), "planAt", a);
            boolean productOk = product == null;
            for (JsonElement p : product == null ? new JsonArray() : Store.arr(o, "proInfo")) {
                productOk |= product.equals(Store.str(p.getAsJsonObject(), "id")) || product.equals(Store.str(p.getAsJsonObject(), "itemId"));
            }
            return timeOk && productOk && deal >= min && deal <= max;
        });
    }

    Handler orders(final boolean mine) {
        return r -> sp.pageOf("order", orderRows(r, mine), r.args());
    }

    /** My opportunities; the filter's time type 2 puts its range on the estimated close (else on the creation), productId keeps those with that intention product. */
    JsonElement myOpportunities(Req r) {
        Map<String, String> a = r.args();
        String field = "2".equals(a.remove("type")) ? "estimatedTime" : "createdAt", product = a.remove("productId");
        return sp.pageOf("opportunity", select("opportunity", a, fix("creatorId", me(r)), o -> {
            boolean productOk = product == null;
            for (JsonElement p : product == null ? new JsonArray() : Store.arr(o, "product")) {
                productOk |= product.equals(Store.str(p.getAsJsonObject(), "id")) || product.equals(Store.str(p.getAsJsonObject(), "itemId"));
            }
            return productOk && Specials.inRange(o, field, a);
        }), a);
    }

    JsonElement myOrderTotal(Req r) {
        double sum = 0;
        for (JsonObject o : orderRows(r, true)) sum += Specials.dbl(o, "dealMoney");
        return Store.json("dealMoney", sum);
    }

    JsonElement addOrder(Req r) {
        JsonObject b = r.bodyObj().deepCopy();
        if (b.has("memberIds")) b.add("members", memberList(r.args().get("memberIds")));
        JsonObject o = routes.insert("order", b, r);
        orderLog(o, r, "10000", "创建订单", "", JsonNull.INSTANCE, JsonNull.INSTANCE, "");
        for (JsonElement e : Store.arr(sp.dicts(), "orderWorkflows")) {
            JsonObject wf = e.getAsJsonObject();
            if (Store.str(wf, "id").equals(Store.str(o, "wfProcessId"))) orderApproval(o, wf, r);
        }
        return sp.view("order", o);
    }

    /** The approval of an order sent to a workflow: the workflow's approvers in turn; the order names it (wfId, wfName). */
    private void orderApproval(JsonObject o, JsonObject wf, Req r) {
        JsonObject info = Store.json("id", Store.str(o, "id"), "title", Store.str(o, "title"), "dealMoney", Specials.dbl(o, "dealMoney"),
                "productInfo", Store.str(o, "proName"), "planNum", Store.arr(o, "planPayments").size(), "remark", Store.str(o, "remark"));
        double plan = 0;
        for (JsonElement p : Store.arr(o, "planPayments")) plan += Specials.dbl(p.getAsJsonObject(), "planMoney");
        info.addProperty("planMoney", plan);
        JsonObject w = routes.insert("wfinstance", Store.json("title", Store.str(wf, "title") + "：" + Store.str(o, "title"),
                "approverIds", Store.arr(wf, "approverIds"), "customerId", Store.str(o, "customerId"),
                "customerName", Store.str(o, "customerName"), "order", info), r);
        store.update("order", Store.str(o, "id"), Store.json("wfId", Store.str(w, "id"), "wfName", Store.str(wf, "title")));
    }

    /**
     * The lists of an order that are logged item by item, as OrderLogBinder reads them: the list, the
     * log's field and name, then each item field with the key the log shows it under.
     */
    private static final String[][] ORDER_ITEMS = {
            {"paymentRecords", "paymentRecord", "回款记录", "receivedAt", "received_At", "receivedMoney", "received_money",
                    "billingMoney", "billing_money", "payeeMethodName", "payee_method_name", "remark", "remark"},
            {"planPayments", "planPayment", "回款计划", "planAt", "plan_at", "planMoney", "plan_money",
                    "payeeMethodName", "payee_method_name", "remindType", "remind_type", "remark", "remark"},
            {"proInfo", "proInfo", "产品", "name", "name", "costPrice", "cost_price", "salePrice", "sale_price",
                    "quantity", "quantity", "totalMoney", "total_money", "discount", "discount", "memo", "memo"}};

    /** The order's fields that OrderLogBinder draws itself: the app's key, the log's field, the title the value follows, the filedType. */
    private static final String[][] ORDER_FIELDS = {{"startAt", "start_at", "开始日期修改为：", "number"},
            {"endAt", "end_at", "结束日期修改为：", "number"}, {"dealMoney", "deal_money", "成交金额修改为：", "double"},
            {"orderNum", "order_num", "订单编号修改为：", "string"}};

    /** Edits an order, logging each changed field with its value before and after (an item of a list: 10011 added or changed, 10012 removed). */
    JsonElement updateOrder(Req r) {
        JsonObject old = routes.found("order", r.param("id")).deepCopy();
        JsonObject patch = r.bodyObj();
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            // A list the order did not have yet counts as empty.
            JsonElement before = old.has(e.getKey()) ? old.get(e.getKey()) : e.getValue().isJsonArray() ? new JsonArray() : JsonNull.INSTANCE;
            String[] items = null;
            for (String[] spec : ORDER_ITEMS) if (spec[0].equals(e.getKey()) && e.getValue().isJsonArray()) items = spec;
            for (int i = 0; items != null && i < Math.max(Store.arr(old, items[0]).size(), e.getValue().getAsJsonArray().size()); i++) {
                JsonElement was = logItem(Store.arr(old, items[0]), i, items), now = logItem(e.getValue().getAsJsonArray(), i, items);
                if (now.isJsonNull()) orderLog(old, r, "10012", "删除" + items[2], items[1], was, now, "");
                else if (!withoutZeros(was).equals(withoutZeros(now))) orderLog(old, r, "10011", (was.isJsonNull() ? "添加" : "编辑") + items[2], items[1], was, now, "");
            }
            String[] f = {e.getKey(), e.getKey(), "编辑订单", null};
            for (String[] spec : ORDER_FIELDS) if (spec[0].equals(e.getKey())) f = spec;
            if (items == null && !before.equals(e.getValue())) orderLog(old, r, "10010", f[2], "编辑订单", f[1], f[3], before, e.getValue(), "");
        }
        return sp.view("order", routes.write("order", Store.str(old, "id"), patch, r));
    }

    /** Stops an order (status 5) for the reason given. */
    JsonElement terminateOrder(Req r) {
        JsonObject o = routes.found("order", r.param("id"));
        String reason = Store.str(r.bodyObj(), "terminateReason");
        orderLog(o, r, "10010", "意外终止", "status", o.get("status"), Store.json("v", 5).get("v"), reason);
        return sp.view("order", routes.write("order", Store.str(o, "id"), Store.json("status", 5, "terminateReason", reason), r));
    }

    JsonElement orderMembers(Req r) {
        JsonObject o = routes.found("order", r.param("id"));
        return sp.view("order", routes.write("order", Store.str(o, "id"), Store.json("members", memberList(r.args().get("memberIds"))), r));
    }

    private JsonArray memberList(String ids) {
        JsonArray out = new JsonArray();
        for (String id : list(ids)) {
            JsonObject u = routes.found("user", id);
            out.add(Store.json("id", id, "name", Store.str(u, "name")));
        }
        return out;
    }

    /** The list's item i (null past its end) under the keys of the log, the payee as {realname}. */
    private static JsonElement logItem(JsonArray list, int i, String[] spec) {
        if (i >= list.size()) return JsonNull.INSTANCE;
        JsonObject item = list.get(i).getAsJsonObject(), o = new JsonObject();
        for (int k = 3; k < spec.length; k += 2) if (item.has(spec[k]) && !item.get(spec[k]).isJsonNull()) o.add(spec[k + 1], item.get(spec[k]));
        if (!Store.str(item, "payeeUserName").isEmpty()) o.add("payee_user", Store.json("realname", Store.str(item, "payeeUserName")));
        return o;
    }

    /** A logged item without its fields at 0: the app sends its unset numbers as 0, where a stored item may lack them. */
    private static JsonElement withoutZeros(JsonElement item) {
        if (!item.isJsonObject()) return item;
        JsonObject o = item.getAsJsonObject().deepCopy();
        o.entrySet().removeIf(e -> new JsonPrimitive(0).equals(e.getValue()));
        return o;
    }

    private void orderLog(JsonObject order, Req r, String type, String name, String field, JsonElement before, JsonElement after, String reason) {
        orderLog(order, r, type, name, name, field, null, before, after, reason);
    }

    /** A log entry; without a filedType it is told from the values. */
    private void orderLog(JsonObject order, Req r, String type, String title, String name, String field, String fieldType, JsonElement before, JsonElement after, String reason) {
        if (fieldType == null) fieldType = before.isJsonPrimitive() && before.getAsJsonPrimitive().isNumber() || after.isJsonPrimitive() && after.getAsJsonPrimitive().isNumber()
                ? "number" : before.isJsonObject() || before.isJsonArray() || after.isJsonObject() || after.isJsonArray() ? "object" : "string";
        routes.insert("orderlog", Store.json("busId", Store.str(order, "id"), "logtype", 2,
                "companyId", Store.str(Store.obj(store.seed, "company"), "id"), "title", title,
                "operationType", type, "operationName", name, "filed", field, "filedType", fieldType,
                "beforeContent", before, "backContent", after, "reason", reason), r);
    }

    // ================================================================ KD events

    /**
     * A step on an event: type 1 finish (the next event starts; once all are done the flow waits for
     * its organizer to confirm it, 待确认完成), 2 a note, 3 redo (it runs again). Each adds a remark
     * with its attachments (by uuid) and place.
     */
    JsonElement eventStatus(Req r) {
        JsonObject ev = routes.found("kdevent", r.param("id"));
        JsonObject b = r.bodyObj();
        int type = (int) Specials.num(b, "type");
        JsonArray remarks = Store.arr(ev, "remarks").deepCopy();
        remarks.add(Store.json("id", store.newId(), "type", type, "content", Store.str(b, "content"),
                "attachments", sp.attachmentsOf(Store.str(b, "uuid")), "uuid", Store.str(b, "uuid"), "gpsInfo", Store.str(b, "gpsInfo"),
                "address", Store.str(b, "address"), "creatorName", Store.str(r.user, "name"), "createdAt", Store.now()));
        JsonObject patch = Store.json("remarks", remarks);
        boolean finish = type == 1;
        if (finish) {
            patch.addProperty("status", Specials.EVENT_FINISH);
            patch.addProperty("finishedAt", Store.now());
        } else if (type == 3) {
            patch.addProperty("status", Specials.EVENT_DOING);
            patch.add("finishedAt", JsonNull.INSTANCE);
        }
        store.update("kdevent", Store.str(ev, "id"), patch);
        JsonObject flow = routes.found("kdflow", Store.str(ev, "flowId"));
        List<JsonObject> events = sp.eventsOf(Store.str(flow, "id"));
        if (finish) {
            for (JsonObject next : events) {
                if (Specials.num(next, "status") == Specials.EVENT_NOTSTART) {
                    store.update("kdevent", Store.str(next, "id"), Store.json("status", Specials.EVENT_DOING, "startAt", Store.now()));
                    break;
                }
            }
        }
        boolean done = true;
        for (JsonObject e : events) done &= Specials.num(e, "status") == Specials.EVENT_FINISH;
        store.update("kdflow", Store.str(flow, "id"), done ? Store.json("status", Specials.FLOW_MAKESURE)
                : Store.json("status", 2, "finishedAt", JsonNull.INSTANCE));
        return sp.view("kdflow", flow);
    }

    /** Flows of the company (isAll) or those I organise; my executed flows; events of the company (isAll) or mine. */
    JsonElement kdFlows(Req r) {
        Map<String, String> a = r.args();
        boolean all = !"false".equals(a.remove("isAll"));
        return sp.pageOf("kdflow", select("kdflow", a, fix(), f -> (all || Store.str(f, "organizerId").equals(me(r))) && Specials.inRange(f, "startAt", a)), a);
    }

    JsonElement kdEvents(Req r) {
        Map<String, String> a = r.args();
        boolean all = "true".equals(a.remove("isAll"));
        return sp.pageOf("kdevent", select("kdevent", a, fix(), e -> (all || Specials.names(e.get("executorIds"), me(r), null)) && Specials.inRange(e, "startAt", a)), a);
    }

    /** type 1 confirms the flow finished, 2 stops it. */
    JsonElement flowStatus(Req r) {
        JsonObject flow = routes.found("kdflow", r.param("id"));
        boolean finish = Specials.num(r.bodyObj(), "type") == 1;
        store.update("kdflow", Store.str(flow, "id"), finish ? Store.json("status", Specials.FLOW_FINISH, "finishedAt", Store.now())
                : Store.json("status", 5));
        return sp.view("kdflow", flow);
    }

    /** Gives the executors to every event of the flow that has none; the flow then runs. */
    JsonElement massDistribute(Req r) {
        JsonObject flow = routes.found("kdflow", r.param("id"));
        JsonArray ids = Store.arr(r.bodyObj(), "executorIds");
        for (JsonObject e : sp.eventsOf(Store.str(flow, "id"))) {
            if (Store.arr(e, "executorIds").size() == 0) store.update("kdevent", Store.str(e, "id"), Store.json("executorIds", ids));
        }
        if (Specials.num(flow, "status") == Specials.FLOW_ASSIGNMENT) store.update("kdflow", Store.str(flow, "id"), Store.json("status", 2));
        return new JsonObject();
    }

    // ================================================================ tasks, work reports, approvals

    /** My tasks: joinType 1 created by me, 2 I am responsible, 3 I take part; else any of these. */
    JsonElement myTasks(Req r) {
        Map<String, String> a = r.args();
        int join = Store.intArg(a, "joinType", 0);
        Set<String> depts = Specials.deptIds(r.user);
        return sp.pageOf("task", select("task", a, fix(), t -> {
            boolean[] rel = {Store.str(t, "creatorId").equals(me(r)), Store.str(t, "responsorId").equals(me(r)),
                    Specials.names(t.get("members"), me(r), depts)};
            return (join >= 1 && join <= 3 ? rel[join - 1] : rel[0] || rel[1] || rel[2]) && Specials.inRange(t, "createdAt", a);
        }), a);
    }

    /** My reports: sendType 1 I review, 2 I wrote, 3 copied to me (else any); isReviewed; reportType. */
    JsonElement myReports(Req r) {
        Map<String, String> a = r.args();
        int send = Store.intArg(a, "sendType", 0);
        String reviewed = a.get("isReviewed"), type = a.get("reportType");
        Set<String> depts = Specials.deptIds(r.user);
        return sp.pageOf("workreport", select("workreport", a, fix(), w -> {
            boolean[] rel = {Store.str(w, "reviewerId").equals(me(r)), Store.str(w, "creatorId").equals(me(r)),
                    Specials.names(w.get("members"), me(r), depts)};
            boolean ok = send >= 1 && send <= 3 ? rel[send - 1] : rel[0] || rel[1] || rel[2];
            if (reviewed != null && !reviewed.isEmpty()) ok &= (Specials.num(w, "status") == 1) == reviewed.equals("true");
            if (type != null && !Store.isWildcard(type)) ok &= Store.str(w, "type").equals(type);
            return ok && Specials.inRange(w, "createdAt", a);
        }), a);
    }

    /** The user's follow-ups and visits in the period, counted by visitType (1, 2, 3 always listed). */
    JsonElement reportDynamic(Req r) {
        Map<String, String> a = r.args();
        String user = a.containsKey("userId") && !a.get("userId").isEmpty() ? a.get("userId") : me(r);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String t : new String[]{"1", "2", "3"}) counts.put(t, 0);
        for (JsonObject f : followUps(a)) {
            if (Store.str(f, "creatorId").equals(user)) counts.merge(Store.str(f, "visitType"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        JsonObject names = Store.obj(sp.dicts(), "visitTypes");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            out.add(Store.json("visitType", Integer.parseInt(e.getKey()), "num", e.getValue(), "name", Store.str(names, e.getKey())));
        }
        return out;
    }

    /** type 1 mine (status filter), 2 to approve (approveStatus 1 my turn, 2 not yet, 3 agreed, 4 rejected). */
    JsonElement myApprovals(Req r) {
        Map<String, String> a = r.args();
        boolean toMe = "2".equals(a.remove("type"));
        String approve = a.remove("approveStatus");
        if (toMe) a.remove("status");
        return sp.pageOf("wfinstance", select("wfinstance", a, fix(), w -> {
            if (!Specials.inRange(w, "createdAt", a)) return false;
            if (!toMe) return Store.str(w, "creatorId").equals(me(r));
            JsonObject current = Specials.currentNode(w);
            for (JsonElement n : Store.arr(w, "workflowNodes")) {
                JsonObject node = n.getAsJsonObject();
                if (!Store.str(Store.obj(node, "executorUser"), "id").equals(me(r))) continue;
                long result = Specials.num(node, "result");
                int state = result == 1 ? 3 : result == 2 ? 4 : node == current ? 1 : 2;
                if (approve == null || Store.isWildcard(approve) || list(approve).contains(String.valueOf(state))) return true;
            }
            return false;
        }), a);
    }

    /** The current approver agrees (type 1) or rejects (2): status 2 approving, 3 not passed, 4 passed. */
    JsonElement approve(Req r) {
        JsonObject w = routes.found("wfinstance", r.param("id"));
        JsonObject node = Specials.currentNode(w);
        if (node == null || !Store.str(Store.obj(node, "executorUser"), "id").equals(me(r))) throw new ApiError(1, "当前不是您审批");
        JsonObject b = r.bodyObj();
        boolean agree = Specials.num(b, "type") == 1;
        node.addProperty("result", agree ? 1 : 2);
        node.addProperty("comment", Store.str(b, "comment"));
        node.addProperty("updatedAt", Store.now());
        int status = !agree ? 3 : Specials.currentNode(w) != null ? 2 : 4;
        JsonObject out = routes.write("wfinstance", Store.str(w, "id"), Store.json("status", status, "workflowNodes", Store.arr(w, "workflowNodes")), r);
        if (status != 2) sp.message(Store.str(w, "creatorId"), "你的审批「" + Store.str(w, "title") + "」" + (agree ? "已通过" : "未通过"), 3, Store.str(w, "id"), r);
        // An order under approval follows it, as OrderStatus2 names them: 审批中 7, 未通过 2, 进行中 3.
        String orderId = Store.str(Store.obj(w, "order"), "id");
        if (store.get("order", orderId) != null) routes.write("order", orderId, Store.json("status", status == 2 ? 7 : status == 3 ? 2 : 3), r);
        return sp.view("wfinstance", out);
    }

    // ================================================================ attendance

    private List<JsonObject> todaysPunches(Req r) {
        Calendar c = Calendar.getInstance();
        long start = Specials.clock(c, "00:00");
        return select("attendance", new HashMap<String, String>(), fix("creatorId", me(r)), o -> Specials.num(o, "createtime") >= start);
    }

    JsonElement attendanceValidate(Req r) {
        JsonObject cfg = Store.obj(settings(), "attendance");
        boolean in = false, out = false;
        for (JsonObject p : todaysPunches(r)) {
            in |= Specials.num(p, "inorout") == 1;
            out |= Specials.num(p, "inorout") == 2;
        }
        JsonArray valids = new JsonArray();
        valids.add(Store.json("type", 1, "enable", !in, "checked", in));
        valids.add(Store.json("type", 2, "enable", !out, "checked", out));
        return Store.json("valids", valids, "isWorkDay", Specials.num(sp.attendanceState(1, Store.now()), "state") != 3,
                "isPopup", cfg.get("popup"), "isExtraTimeSwitch", cfg.get("extraTimeSwitch"), "isNeedPhoto", cfg.get("needPhoto"),
                "serverTime", Store.now());
    }

    /** What a punch now would be (not saved). */
    JsonElement attendanceCheck(Req r) {
        Map<String, String> a = r.args();
        int inorout = Store.intArg(a, "inorout", 1);
        JsonObject o = sp.attendanceState(inorout, Store.now());
        o.addProperty("inorout", inorout);
        o.addProperty("originalgps", a.containsKey("originalgps") ? a.get("originalgps") : "");
        o.addProperty("createtime", Store.now());
        return o;
    }

    // ================================================================ discussions

    /**
     * With attachmentUUId or bizType + bizId: every post on that item. Else the items I posted
     * on, each by its newest post.
     */
    JsonElement myDiscussions(Req r) {
        Map<String, String> a = r.args();
        String uuid = a.remove("attachmentUUId"), bizId = a.remove("bizId"), bizType = a.remove("bizType");
        boolean item = uuid != null && !uuid.isEmpty() || bizId != null && !bizId.isEmpty();
        Set<String> mine = new HashSet<>();
        for (JsonObject d : store.kind("discussion")) if (Store.str(d, "creatorId").equals(me(r))) mine.add(thread(d));
        Set<String> seen = new HashSet<>();
        for (JsonObject d : item ? sp.postsAtMe(r) : new ArrayList<JsonObject>()) {
            boolean here = bizId != null && !bizId.isEmpty() ? bizId.equals(Store.str(d, "bizId")) : Store.str(d, "attachmentUUId").equals(uuid);
            if (here) d.addProperty("viewed", true);
        }
        return sp.pageOf("discussion", select("discussion", a, fix(), d -> item
                ? (uuid == null || uuid.isEmpty() || uuid.equals(Store.str(d, "attachmentUUId")))
                  && (bizId == null || bizId.isEmpty() || bizId.equals(Store.str(d, "bizId")))
                  && (bizType == null || Store.isWildcard(bizType) || bizType.equals(Store.str(d, "bizType")))
                : mine.contains(thread(d)) && seen.add(thread(d))), a);
    }

    private static String thread(JsonObject d) {
        return Store.str(d, "bizType") + "/" + Store.str(d, "bizId");
    }

    /** Posts of others naming me ("@name" in the content or my id in atUserIds). */
    JsonElement discussionsAtMe(Req r) {
        Map<String, String> a = r.args();
        String at = "@" + Store.str(r.user, "name");
        List<JsonObject> hits = select("discussion", a, fix(), d -> !Store.str(d, "creatorId").equals(me(r))
                && (Store.str(d, "content").contains(at) || Specials.names(d.get("atUserIds"), me(r), null)));
        JsonObject p = sp.pageOf("discussion", hits, a);
        for (JsonElement e : p.getAsJsonArray("records")) e.getAsJsonObject().add("atContent", e.getAsJsonObject().get("content"));
        return p;
    }

    // ================================================================ projects

    /** 1 I take part (in person or by department), 2 I created, 3 I manage. */
    private boolean[] projectRelation(JsonObject p, Req r) {
        return new boolean[]{Specials.names(p.get("members"), me(r), Specials.deptIds(r.user)),
                Store.str(p, "creatorId").equals(me(r)), Specials.names(p.get("managers"), me(r), null)};
    }

    JsonElement myProjects(Req r) {
        Map<String, String> a = r.args();
        int type = Store.intArg(a, "type", 0);
        a.remove("type");
        return sp.pageOf("project", select("project", a, fix(), p -> {
            boolean[] rel = projectRelation(p, r);
            return (type >= 1 && type <= 3 ? rel[type - 1] : rel[0] || rel[1] || rel[2]) && Specials.inRange(p, "createdAt", a);
        }), a);
    }

    JsonElement projectDetail(Req r) {
        JsonObject p = routes.found("project", r.param("id"));
        JsonObject o = sp.view("project", p);
        boolean[] rel = projectRelation(p, r);
        o.addProperty("canRead", rel[0] || rel[1] || rel[2] || Specials.isSuper(r.user));
        o.add("projectNodes", nodesOf(Store.str(p, "id"), ""));
        return o;
    }

    /** The nodes of a project under parentId (top-level ones without it). */
    JsonElement nodes(Req r) {
        String parent = r.args().get("parentId");
        return nodesOf(r.param("id"), parent == null ? "" : parent);
    }

    private JsonArray nodesOf(String projectId, String parentId) {
        Map<String, String> asc = fix("orderBy", "asc");
        JsonArray out = new JsonArray();
        for (JsonObject n : store.query("node", asc, fix("projectId", projectId))) {
            if (Store.str(n, "parentId").equals(parentId)) out.add(sp.view("node", n));
        }
        return out;
    }

    JsonElement nodeDetail(Req r) {
        JsonObject n = routes.found("node", r.param("id"));
        JsonObject o = sp.view("node", n);
        JsonArray users = new JsonArray();
        for (JsonElement id : Store.arr(n, "userIds")) {
            JsonObject u = store.user(id.getAsString());
            if (u != null) users.add(Store.json("id", Store.str(u, "id"), "name", Store.str(u, "name"), "avatar", Store.str(u, "avatar")));
        }
        o.add("users", users);
        return o;
    }

    // ================================================================ attachments

    /** Registers uploaded objects, one attachment per entry {UUId, bizType, mime, name (the object key), size}. */
    JsonElement attachmentBatch(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray()) {
            JsonObject at = e.getAsJsonObject().deepCopy();
            String key = Store.str(at, "name");
            at.addProperty("originalName", key.substring(key.lastIndexOf('/') + 1));
            at.addProperty("url", sp.ossUrl(r, key));
            out.add(routes.insert("attachment", at, r));
        }
        return out;
    }

    /** Upload credentials for the OSS client: the security token is the caller's own token, good for an hour. */
    JsonElement stsToken(Req r) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject cred = Store.json("AccessKeyId", "STS." + me(r), "AccessKeySecret", Integer.toHexString(r.token.hashCode()),
                "SecurityToken", r.token, "Expiration", iso.format(new Date((Store.now() + 3600) * 1000)));
        return Store.json("RequestId", store.newId(), "Credentials", cred, "FederatedUser", new JsonObject());
    }

    // ================================================================ dashboard

    /** Follow-ups (saleactivity) and visits in the period, by visitType when asked. */
    private List<JsonObject> followUps(Map<String, String> a) {
        List<JsonObject> out = new ArrayList<>();
        String vt = a.get("visitType");
        for (String kind : new String[]{"saleactivity", "visit"}) {
            for (JsonObject f : store.kind(kind)) {
                if (Specials.inRange(f, "createdAt", a) && (vt == null || Store.isWildcard(vt) || vt.equals(Store.str(f, "visitType")))) out.add(f);
            }
        }
        return out;
    }

    /** "1" dev customer, "2" signed customer, "3" sea customer, "clue" a clue's follow-up. */
    private String target(JsonObject f) {
        if (!Store.str(f, "sealsleadId").isEmpty()) return "clue";
        JsonObject c = store.get("customer", Store.str(f, "customerId"));
        return c == null ? "" : Store.str(c, "customerType");
    }

    /** The target of an activityObj / method value (1 dev customers, 2 clues, 3 signed customers), null for all. */
    private static String group(String obj) {
        return "2".equals(obj) ? "clue" : "3".equals(obj) ? "2" : obj == null || Store.isWildcard(obj) ? null : "1";
    }

    private static String targetId(JsonObject f) {
        return Store.str(f, Store.str(f, "sealsleadId").isEmpty() ? "customerId" : "sealsleadId");
    }

    /** Users named by userId or by department xpath, else all of the visible ones. */
    private List<JsonObject> users(Map<String, String> a) {
        String uid = a.get("userId"), xpath = a.get("xpath");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.kind("user")) {
            boolean inDept = false;
            for (JsonElement d : Store.arr(u, "depts")) {
                inDept |= xpath != null && Store.str(Store.obj(d.getAsJsonObject(), "shortDept"), "xpath").startsWith(xpath);
            }
            if (uid != null && !uid.isEmpty() ? Store.str(u, "id").equals(uid) : xpath == null || xpath.isEmpty() || inDept) out.add(u);
        }
        return out;
    }

    /** Follow-ups by visitType: all (customers and clues), per customer type, and clues; total and distinct customers and clues. */
    JsonElement statFollowUp(Req r) {
        Map<String, String> a = Specials.statArgs(r);
        Set<String> who = new HashSet<>();
        for (JsonObject u : users(a)) who.add(Store.str(u, "id"));
        Map<String, Map<String, Set<String>>> distinct = new HashMap<>();
        Map<String, Map<String, int[]>> totals = new HashMap<>();
        int total = 0;
        Set<String> all = new HashSet<>();
        for (JsonObject f : followUps(a)) {
            if (!who.contains(Store.str(f, "creatorId"))) continue;
            String vt = Store.str(f, "visitType"), group = target(f);
            for (String g : Arrays.asList("all", group)) {
                totals.computeIfAbsent(g, k -> new HashMap<>()).computeIfAbsent(vt, k -> new int[1])[0]++;
                distinct.computeIfAbsent(g, k -> new HashMap<>()).computeIfAbsent(vt, k -> new HashSet<>()).add(targetId(f));
            }
            total++;
            all.add(targetId(f));
        }
        JsonObject byType = new JsonObject();
        for (String g : totals.keySet()) {
            JsonObject counts = new JsonObject();
            for (Map.Entry<String, int[]> e : totals.get(g).entrySet()) {
                counts.add(e.getKey(), Store.json("total", e.getValue()[0], "distinct", distinct.get(g).get(e.getKey()).size()));
            }
            byType.add(g, counts);
        }
        JsonObject byCustomerType = new JsonObject();
        for (String t : new String[]{"1", "2"}) byCustomerType.add(t, Store.obj(byType, t));
        return Store.json("total", total, "distinct", all.size(), "byVisitType", Store.obj(byType, "all"),
                "byCustomerType", byCustomerType, "clueByVisitType", Store.obj(byType, "clue"));
    }

    /** One row per user, sorted by the requested field, paged. */
    private JsonObject perUser(Map<String, String> a, BiConsumer<JsonObject, JsonObject> fill) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users(a)) {
            JsonObject row = Store.json("userId", Store.str(u, "id"), "name", Store.str(u, "name"));
            fill.accept(u, row);
            rows.add(row);
        }
        if (Store.first(a, "field", "filed") != null) Store.sort(rows, a);
        return Store.page(rows, a);
    }

    /** Per user: follow-ups of visitType on activityObj (1 dev customers, 2 clues, 3 signed customers). */
    JsonElement statFollowUpList(Req r) {
        Map<String, String> a = r.args();
        String group = group(a.get("activityObj"));
        List<JsonObject> fs = followUps(a);
        return perUser(a, (u, row) -> {
            Set<String> targets = new HashSet<>();
            int n = 0;
            long length = 0;
            for (JsonObject f : fs) {
                if (!Store.str(f, "creatorId").equals(Store.str(u, "id")) || group != null && !group.equals(target(f))) continue;
                n++;
                targets.add(targetId(f));
                length += Specials.num(f, "audioLength");
            }
            row.addProperty("total", n);
            row.addProperty("totalCustomer", targets.size());
            row.addProperty("totalLength", length);
        });
    }

    private boolean owns(JsonObject rec, JsonObject u) {
        return Store.str(Store.obj(rec, "owner"), "id").equals(Store.str(u, "id"));
    }

    /** Per user: customers of the status tagItemId, all (count) and added in the period (addCount). */
    JsonElement statStockList(Req r) {
        Map<String, String> a = r.args();
        String tag = a.get("tagItemId");
        return perUser(a, (u, row) -> {
            int all = 0, added = 0;
            for (JsonObject c : store.kind("customer")) {
                if (!owns(c, u) || tag != null && !tag.isEmpty() && !tag.equals(Store.str(c, "statusId"))) continue;
                all++;
                if (Specials.inRange(c, "createdAt", a)) added++;
            }
            row.addProperty("count", all);
            row.addProperty("addCount", added);
        });
    }

    /** Per user: orders of the period by number (sType 1) or deal money (2), against the seed's per-user target. */
    JsonElement statMoneyList(Req r) {
        Map<String, String> a = r.args();
        boolean money = "2".equals(a.get("sType"));
        double target = Specials.dbl(Store.obj(settings(), "userTargets"), money ? "amount" : "number");
        return perUser(a, (u, row) -> {
            double v = 0;
            for (JsonObject o : store.kind("order")) {
                if (Store.str(o, "directorId").equals(Store.str(u, "id")) && Specials.inRange(o, "createdAt", a)) v += money ? Specials.dbl(o, "dealMoney") : 1;
            }
            row.addProperty("orderNum", v);
            row.addProperty("target", target);
            row.addProperty("rate", target > 0 ? v * 100 / target : 0);
        });
    }

    /** Per user: money received and still owed on the orders of the period. */
    JsonElement statPaymentList(Req r) {
        Map<String, String> a = r.args();
        return perUser(a, (u, row) -> {
            double back = 0, deal = 0;
            for (JsonObject o : store.kind("order")) {
                if (!Store.str(o, "directorId").equals(Store.str(u, "id")) || !Specials.inRange(o, "createdAt", a)) continue;
                back += Specials.dbl(o, "backMoney");
                deal += Specials.dbl(o, "dealMoney");
            }
            row.addProperty("backMoney", back);
            row.addProperty("notBackMoney", deal - back);
        });
    }

    /** The customers of one user of the status tagItemId added in the period, whose name has the keywords. */
    JsonElement statStockCustomers(Req r) {
        Map<String, String> a = r.args();
        String tag = a.get("tagItemId"), uid = a.get("userId"), kw = a.get("keywords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.kind("customer")) {
            if (uid != null && !uid.isEmpty() && !Store.str(Store.obj(c, "owner"), "id").equals(uid)) continue;
            if (kw != null && !Store.str(c, "name").toLowerCase().contains(kw.toLowerCase())) continue;
            if (tag != null && !tag.isEmpty() && !tag.equals(Store.str(c, "statusId")) || !Specials.inRange(c, "createdAt", a)) continue;
            rows.add(Store.json("customerId", Store.str(c, "id"), "customerName", Store.str(c, "name"), "tagName", Store.str(c, "statusName"),
                    "directorName", Store.str(Store.obj(c, "owner"), "name"), "createdAt", c.get("createdAt")));
        }
        Store.sort(rows, a);
        return Store.page(rows, a);
    }

    // ================================================================ global search

    /** Customer modules by code: customerType of each. */
    private static final String[][] SEARCH_CODES = {{"0205", "1"}, {"0247", "2"}, {"0251", "3"}};

    /** The customer modules the caller's permission group opens, with whose records it sees (dataRange 1 all, 2 department, 3 own). */
    JsonElement searchAuth(Req r) {
        JsonArray out = new JsonArray();
        for (String[] code : SEARCH_CODES) {
            for (JsonElement m : Store.arr(Store.obj(r.user, "permissionGroup"), "topModules")) {
                JsonObject mod = m.getAsJsonObject();
                if (!Store.str(mod, "code").equals(code[0]) || !Store.str(mod, "enable").equals("true")) continue;
                long range = Specials.num(mod, "dataRange");
                StringBuilder ids = new StringBuilder();
                if (range != 1) {
                    for (JsonObject u : store.kind("user")) {
                        boolean sameDept = !Collections.disjoint(Specials.deptIds(u), Specials.deptIds(r.user)) && range == 2;
                        if (u == r.user || sameDept) ids.append(ids.length() > 0 ? "," : "").append(Store.str(u, "id"));
                    }
                }
                out.add(Store.json("code", code[0], "userIds", ids.toString(), "isAll", range == 1));
            }
        }
        return out;
    }

    /** Per asked module: a page of the customers of that type the caller sees whose name or contact phone has the keyword. */
    JsonElement search(Req r) {
        JsonObject b = r.bodyObj();
        String kw = Store.str(b, "keyword");
        Map<String, String> paging = fix("pageIndex", Store.str(b, "pageIndex"), "pageSize", Store.str(b, "pageSize"));
        JsonArray out = new JsonArray();
        for (JsonElement auth : searchAuth(r).getAsJsonArray()) {
            JsonObject au = auth.getAsJsonObject();
            String code = Store.str(au, "code");
            if (!Store.arr(b, "codes").contains(au.get("code"))) continue;
            String type = "";
            for (String[] c : SEARCH_CODES) if (c[0].equals(code)) type = c[1];
            List<String> who = list(Store.str(au, "userIds"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.kind("customer")) {
                boolean seen = Store.str(au, "isAll").equals("true") || type.equals("3") || who.contains(Store.str(Store.obj(c, "owner"), "id"));
                boolean hit = Store.str(c, "name").contains(kw);
                List<JsonObject> contacts = sp.contactsOf(Store.str(c, "id"));
                for (JsonObject ct : contacts) hit |= !kw.isEmpty() && (Store.str(ct, "tel") + Store.str(ct, "name")).contains(kw);
                if (!seen || !hit || kw.isEmpty() || !Store.str(c, "customerType").equals(type)) continue;
                JsonObject drop = sp.dropRemind(c);
                rows.add(Store.json("id", Store.str(c, "id"), "name", Store.str(c, "name"), "statusName", Store.str(c, "statusName"),
                        "lastActAt", Specials.num(c, "lastActAt"), "tagsString", Specials.tagsString(c), "customerType", c.get("customerType"),
                        "totalTelNum", contacts.size(), "recycledAt", Specials.num(c, "recycledAt"),
                        "activityRecycleAt", drop.get("followUpRecycleAt"), "orderRecycleAt", drop.get("orderRecycleAt"),
                        "activityRemind", Specials.num(drop, "followUpRecycleAt") > 0, "orderRemind", Specials.num(drop, "orderRecycleAt") > 0));
            }
            JsonObject page = Store.page(rows, paging);
            page.addProperty("code", code);
            out.add(page);
        }
        return out;
    }

    // ================================================================ settings: version, SMS codes, web pages

    /** Compares the installed versionCode with the seed's latest release. */
    JsonElement appVersion(Req r) {
        JsonObject v = Store.obj(settings(), "appVersion");
        long mine = Store.intArg(r.args(), "versionCode", 0);
        boolean newer = Specials.num(v, "versionCode") > mine;
        return Store.json("hasNewVersion", newer, "forceUpdate", newer && mine < Specials.num(v, "minVersionCode"),
                "versionCode", v.get("versionCode"), "versionName", v.get("versionName"), "note", v.get("note"),
                "downloadUrl", sp.ossUrl(r, Store.str(v, "downloadKey")), "showNote", newer, "isRemind", newer, "autoUpdate", false);
    }

    /** The after-sales contacts (HomeService.afterSale): the seed's numbers and WeChat account, the QR image on this server. */
    JsonElement afterSale(Req r) {
        JsonObject o = Store.obj(settings(), "afterSale").deepCopy();
        o.addProperty("wxUrl", sp.ossUrl(r, Store.str(o, "wxQrKey")));
        o.remove("wxQrKey");
        return o;
    }

    private void checkCode(Map<String, String> a) {
        if (!Store.str(sp.dicts(), "smsCode").equals(a.get("code"))) throw new ApiError(1, "验证码错误");
    }

    private void codeSent(Req r, String tel) {
        routes.insert("smsrequest", Store.json("tel", tel, "code", Store.str(sp.dicts(), "smsCode")), r);
    }

    JsonElement verifyCode(Req r) {
        checkCode(r.args());
        return new JsonObject();
    }

    /** Sends a code to a new number unless another user has it. */
    JsonElement verifyNewPhone(Req r) {
        String tel = Store.first(r.args(), "tel");
        JsonObject other = tel == null ? null : store.userByLogin(tel);
        if (tel == null) throw new ApiError(1, "请输入手机号");
        if (other != null && other != r.user) throw new ApiError(1, "该手机号已被注册");
        codeSent(r, tel);
        return new JsonObject();
    }

    /** Sends a code for a password reset to a registered number. */
    JsonElement sendCode(Req r) {
        String tel = Store.first(r.args(), "tel");
        if (tel == null || store.userByLogin(tel) == null) throw new ApiError(1, "该手机号未注册");
        codeSent(r, tel);
        return new JsonObject();
    }

    JsonElement resetPassword(Req r) {
        Map<String, String> a = r.args();
        checkCode(a);
        JsonObject u = store.userByLogin(a.containsKey("tel") ? a.get("tel") : "");
        if (u == null) throw new ApiError(1, "该手机号未注册");
        if (Store.first(a, "password") == null || a.get("password").length() < 6) throw new ApiError(1, "密码至少6位");
        store.update("user", Store.str(u, "id"), Store.json("password", a.get("password")));
        return new JsonObject();
    }

    /** The seed's page named by the last path segment, as HTML. */
    JsonElement webPage(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject page = Store.obj(Store.obj(settings(), "pages"), name);
        return html(r, Store.str(page, "title"), "<p>" + Store.str(page, "body").replace("{company}",
                Store.str(Store.obj(store.seed, "company"), "name")).replace("\n", "</p><p>") + "</p>", "");
    }

    /** A blog's page (BlogDetailActivity): the stored blog's title and content. */
    JsonElement blogPage(Req r) {
        JsonObject blog = routes.found("blog", r.param("id"));
        return html(r, escape(Store.str(blog, "title")), "<p>" + escape(Store.str(blog, "content")).replace("\n", "</p><p>") + "</p>", "");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The company-QQ sign-in page: it forwards at once to an address carrying a token of the seed's QQ user. */
    JsonElement bqqLogin(Req r) {
        String token = store.issueToken(Store.str(settings(), "bqqUserId"));
        String next = r.base() + "oapi/bqq/done?access_token=" + token;
        return html(r, "企业QQ登录", "<p><a href=\"" + next + "\">授权登录</a></p><script>location.replace('" + next + "');</script>",
                "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "\">");
    }

    private JsonElement html(Req r, String title, String body, String head) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>" + head
                + "</head><body><h3>" + title + "</h3>" + body + "</body></html>";
        r.reply = Reply.bytes(s.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        return null;
    }
}
