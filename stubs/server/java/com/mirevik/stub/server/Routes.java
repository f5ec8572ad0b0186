// Stand-in for the app's backend server (not the real service): the route table and the generic record operations.
package com.mirevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mirevik.stub.server.StubServer.ApiError;
import com.mirevik.stub.server.StubServer.Reply;
import com.mirevik.stub.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One line per endpoint: method, path (with {params}; {name...} takes the rest of the path), how
 * the answer is wrapped, and what it does. ENV = {errcode, errmsg, data}; CACHE = ENV plus
 * "version" (the config version of the given code, or the current time in ms for business
 * caches); BARE = the model JSON itself. The generic operations (page, list, detail, create,
 * update, delete) work on the kinds of {@link Store}; the rest are in {@link Specials}.
 * Fixed filters and fields are written "key=value", where value may be "{param}" (from the path),
 * "?arg" (a query/body argument) or "@me" (the caller's user id).
 */
final class Routes {

    interface Handler {
        JsonElement handle(Req r);
    }

    enum Mode { ENV, CACHE, BARE }

    static final class Route {
        final String method;
        final String[] segs;
        final Mode mode;
        final String cacheCode;
        final Handler handler;
        final boolean open;
        final int literals;

        Route(String method, String path, Mode mode, String cacheCode, Handler handler, boolean open) {
            this.method = method;
            this.segs = split(path);
            this.mode = mode;
            this.cacheCode = cacheCode;
            this.handler = handler;
            this.open = open;
            int n = 0;
            for (String s : segs) if (!s.startsWith("{")) n++;
            this.literals = n;
        }
    }

    private final Store store;
    private final Specials sp;
    private final Areas ar;
    private final List<Route> routes = new ArrayList<>();

    Routes(Store store) {
        this.store = store;
        this.sp = new Specials(store, this);
        this.ar = new Areas(store, this, sp);
        table();
        sp.fixSeed();
    }

    // ---------------------------------------------------------------- the table

    private void table() {
        Specials s = sp;
        Areas a = ar;
        // --- login (ILogin), profile, organisation
        open("POST", "oapi/auth", Mode.ENV, s::login);
        add("GET", "oapi/auth/newtoken", Mode.BARE, s::newToken);
        env("GET", "api/v2/user/profile", s::profile);
        env("PUT", "api/v2/user/{id}", s::updateProfile);
        env("GET", "api/v2/organization/all", s::organization);
        // --- settings (ISetting)
        open("GET", "oapi/sms/code/verify", Mode.ENV, a::verifyCode);
        open("GET", "oapi/sms/newphonenum", Mode.ENV, a::verifyNewPhone);
        open("GET", "oapi/sms/code", Mode.ENV, a::sendCode);
        open("PUT", "oapi/password/reset", Mode.ENV, a::resetPassword);
        open("GET", "privacyPolicy", Mode.BARE, a::webPage);
        open("GET", "serviceAgreement", Mode.BARE, a::webPage);
        open("GET", "oapi/bqq/login", Mode.BARE, a::bqqLogin);
        open("GET", "oapi/bqq/done", Mode.BARE, a::webPage);
        env("GET", "api/v2/settings/appversion", a::appVersion);
        env("GET", "api/v2/aftersale", a::afterSale);
        env("PUT", "api/v2/user/update/num", s::changeMobile);
        env("PUT", "api/v2/user/bindmobile", s::changeMobile);
        // --- config caches (IConfigCache)
        env("GET", "api/v2/settings/versions", r -> store.versionList());
        add("GET", "api/v2/oa/board/setting/query", Mode.CACHE, s::boardSetting);
        cache("GET", "api/v2/global/district", "30001", dict("district"));
        cache("GET", "api/v2/salestage", "20008", dict("saleStages"));
        cache("GET", "api/v2/saleactivitytype", "20007", dict("saleActivityTypes"));
        cache("GET", "api/v2/customer/reason", "20001", dict("seaReasons"));
        cache("GET", "api/v2/salesleads/getstatus_source", "20002", dict("clueStatusSource"));
        cache("GET", "api/v2/tags", "20004", dict("customerStatusTags"));
        add("GET", "api/v2/properties/new", Mode.CACHE, s::properties);
        add("GET", "api/v2/oa/fields/{bizType}", Mode.CACHE, s::properties);
        env("PUT", "api/v2/querysettings", s::putQuerySetting);
        cache("GET", "api/v2/querysettings", "30002", list("querysetting", "userId=@me"));
        cache("GET", "api/v2/remind/option", "30003", dict("remindOption"));
        // --- home board (IHomeInfo, IBizCache)
        add("PUT", "api/v2/oa/board/setting", Mode.CACHE, s::putBoardSetting);
        add("PUT", "api/v2/oa/board/mobile/setting/4", Mode.CACHE, s::cardSwitch);
        add("GET", "api/v2/customer/mobile/sale_activity/list", Mode.CACHE, s::needFollow);
        add("GET", "api/v2/oa/board/task", Mode.CACHE, s::boardTasks);
        add("GET", "api/v2/oa/board/work/report", Mode.CACHE, s::boardReports);
        add("GET", "api/v2/oa/board/work/flow", Mode.CACHE, s::boardApprovals);
        env("GET", "api/v2/boss/message", s::latestAppMessage);
        env("PUT", "api/v2/boss/message/{id}", update("appmessage", "read=true"));
        env("PUT", "api/v2/boss/blog/{id}", update("blog", "isView=true", "redDotRemind=false"));
        env("GET", "api/v2/boss/blog/list", page("blog"));
        bare("GET", "bowensDetail/{id}", a::blogPage);
        // --- messages (IMessage)
        env("GET", "api/v2/message/latest", s::latestSystemMessage);
        env("GET", "api/v2/message/lunxun", a::lunxun);
        env("GET", "api/v2/message/lunxun/detail", a::lunxunDetail);
        env("GET", "api/v2/log/switch", a::logSwitch);
        env("POST", "api/v2/record/collection", a::collection);
        env("GET", "api/v2/glbSearch/auth", a::searchAuth);
        env("POST", "api/v2/glbSearch", a::search);
        env("PUT", "api/v2/message/read/all", s::readAllMessages);
        env("PUT", "api/v2/message/read/{id}", s::readMessage);
        env("GET", "api/v2/announcement/{bizId}/{msgId}", s::announcement);
        bare("GET", "api/v2/message", s::messages);
        bare("GET", "api/v2/message/unread", s::unreadMessages);
        env("GET", "api/v2/message/summary", s::messageSummary);
        // --- bulletins (IAnnouncement)
        bare("GET", "api/v2/oa/bulletin/query", page("bulletin"));
        bare("POST", "api/v2/oa/bulletin", create("bulletin", "viewed=false"));
        env("GET", "api/v2/oa/bulletin/detail/{id}", s::bulletinDetail);
        // --- products (IProduct)
        env("GET", "api/v2/product", s::productList);
        env("GET", "api/v2/product/web/{id}", detail("product"));
        env("GET", "api/v2/product/category/list", s::productCategories);
        // --- business phone (IBP)
        env("POST", "api/v2/ipvoice/pstn/binding_axb", create("axb"));
        open("GET", "oapi/v2/genericdata/soundtelmodel", Mode.ENV, dict("mobileModels"));
        open("GET", "oapi/v2/genericdata/junyualinetelnumber", Mode.ENV, dict("junyuPhones"));
        env("POST", "internal/pushback", create("pushback"));
        open("GET", "oapi/v2/judgerepeat/{uuid}", Mode.BARE, s::judgeRepeat);
        // --- customers and contacts (ICustomer)
        bare("GET", "api/v2/customer/tags", dict("tags"));
        bare("POST", "api/v2/customer/contact/{id}", create("contact", "customerId={id}"));
        bare("DELETE", "api/v2/customer/{cid}/contact/{id}", delete("contact"));
        bare("PUT", "api/v2/customer/{cid}/contact/{id}", update("contact"));
        bare("PUT", "api/v2/customer/{cid}/defaultcontact/{id}", update("contact", "isDefault=true"));
        bare("DELETE", "api/v2/customer/{id}", delete("customer"));
        bare("PUT", "api/v2/customer/{id}/sea", a::toSea);
        env("GET", "api/v2/customer/{id}/recycle_remind", a::recycleRemind);
        env("GET", "api/v2/contact/roles", dict("contactRoles"));
        bare("GET", "customer/industry", dict("industries"));
        bare("GET", "api/v2/checkrepeat/show/button", dict("checkRepeatFields"));
        bare("GET", "api/v2/config", s::config);
        bare("GET", "api/v2/checkrepeat", dict("checkRepeatFields"));
        bare("GET", "api/v2/contact/fields", dict("contactFields"));
        bare("GET", "api/v2/contact/{id}", detail("customer"));
        env("PUT", "api/v2/customer/mobile/tag/{id}", s::customerTags);
        env("POST", "api/v2/jingxiansuo/mobile/company/contactlist/{id}", subPage("bizcompany", "contacts"));
        env("GET", "api/v2/jingxiansuo/mobile/company/industrialCommercialChange/{id}", subPage("bizcompany", "changes"));
        env("GET", "api/v2/jingxiansuo/mobile/company/branchOrgList/{id}", subPage("bizcompany", "branches"));
        env("GET", "api/v2/jingxiansuo/mobile/company/shareholder/{id}", subPage("bizcompany", "shareholders"));
        env("GET", "api/v2/jingxiansuo/mobile/company/annualReport/{id}", subPage("bizcompany", "reports"));
        env("GET", "api/v2/jingxiansuo/mobile/company/annualReportDetail/{id}", s::annualReport);
        env("GET", "api/v2/jingxiansuo/mobile/company/contact_aggregates/{id}", s::contactClassify);
        env("GET", "api/v2/jingxiansuo/mobile/search", page("bizcompany"));
        env("GET", "api/v2/jingxiansuo/mobile/company/detail/{id}", detail("bizcompany"));
        env("POST", "api/v2/jingxiansuo/unlock/contact/{id}", update("bizcompany", "unlocked=true"));
        env("GET", "api/v2/commoncontact/mobile/call/list", s::contactPhones);
        env("GET", "api/v2/commoncontact/call/list", s::contactCalls);
        env("GET", "api/v2/customer/{type}", s.customers(null));
        bare("GET", "api/v2/properties", s::properties);
        env("GET", "api/v2/ipvoice/callCancel/{id}", update("calllog", "canceled=true"));
        bare("GET", "api/v2/losereason", dict("loseReasons"));
        env("POST", "api/v2/customer/own/sign/mobile", s.customers("2", "owner=@me"));
        env("POST", "api/v2/customer/own/mobile/{type}", s.customers(null, "owner=@me"));
        env("POST", "api/v2/customer/team/sign/mobile", s.customers("2"));
        env("POST", "api/v2/customer/link/mobile/{type}", s.customers(null, "members=@me"));
        env("POST", "api/v2/customer/link/sign/mobile", s.customers("2", "members=@me"));
        env("POST", "api/v2/customer/{type}", s.customers(null));
        env("PUT", "api/v2/customer/owner", s::transferOwner);
        env("POST", "api/v2/customer/to/{type}", s::transferType);
        env("GET", "api/v2/customer/similar", page("customer"));
        env("GET", "api/v2/customer/web/associate", page("customer"));
        env("GET", "api/v2/customer/nearme/web/associate", a::nearMe);
        env("PUT", "api/v2/customer/mobile/status/{id}", update("customer"));
        env("PUT", "api/v2/customer/member", s::customerMembers);
        env("GET", "api/v2/checkrepeat/customerSalesLead/customerNameOrMobile", a::checkRepeat);
        env("POST", "api/v2/customer", s::addCustomer);
        env("PUT", "api/v2/customer/{id}/pick", a::pick);
        env("POST", "api/v2/office/phone", create("officephone"));
        env("POST", "api/v2/approve/{type}", create("approve", "type={type}"));
        bare("GET", "api/v2/oa/wfinstance/cus/{id}", page("wfinstance", "customerId={id}"));
        env("PUT", "api/v2/customer/{id}", update("customer"));
        env("POST", "api/v2/saleactivity", create("saleactivity"));
        env("PUT", "api/v2/saleactivity/{id}/additional", update("saleactivity"));
        env("GET", "api/v2/saleactivity/salesleads", page("saleactivity", "sealsleadId=?sealsleadId"));
        env("POST", "api/v2/visit", create("visit"));
        env("GET", "api/v2/visit/self", page("visit", "creatorId=@me", "@range=createdAt"));
        env("GET", "api/v2/customer/new/{id}", a::customerDetail);
        // --- clues, follow-up reminders, calls (IClue, IFollowUp)
        env("POST", "api/v2/salesleads", create("clue"));
        env("GET", "api/v2/salesleads/mobile/{id}", a::clueDetail);
        env("GET", "api/v2/salesleads/mobile/my", a::myClues);
        env("POST", "api/v2/salesleads/{id}/tocustomer", a::clueToCustomer);
        env("POST", "api/v2/remind/follow", a::createRemind);
        env("GET", "api/v2/remind/follow", page("remind", "buzzId=?buzzId"));
        env("GET", "api/v2/saleactivity/mobile/list", a::followUps);
        env("POST", "api/v2/ipvoice/telx", a::telX);
        env("GET", "api/v2/ipvoice/sip/account", a::sipAccount);
        env("GET", "api/v2/ipvoice/assistant/account", a::assistantAccount);
        env("POST", "api/v2/ipvoice/assistant/login", create("assistantlogin"));
        env("POST", "api/v2/ipvoice/callback", create("calltask", "callWay=5"));
        env("POST", "api/v2/ipvoice/callback2", create("calltask", "callWay=7"));
        open("POST", "V5/Info/get_cti_data", Mode.BARE, a::yhLogin);
        open("POST", "V5/Info/getServerCallData", Mode.BARE, a::yhDialConfig);
        open("POST", "V5/Limit/limitPhone", Mode.BARE, a::yhLimitPhone);
        open("POST", "V5/Info/checkNumber", Mode.BARE, a::yhCheckNumber);
        // --- orders and opportunities (IOrder, ISale)
        env("GET", "api/v2/order/self", a.orders(true));
        env("GET", "api/v2/order/self/total", a::myOrderTotal);
        env("GET", "api/v2/order/link", a.orders(false));
        env("POST", "api/v2/order", a::addOrder);
        env("PUT", "api/v2/order/{id}", a::updateOrder);
        env("PUT", "api/v2/order/{id}/terminate", a::terminateOrder);
        env("PUT", "api/v2/order/{id}/members", a::orderMembers);
        env("GET", "api/v2/order/wfprocess/list", dict("orderWorkflows"));
        env("GET", "api/v2/order/log/list", page("orderlog", "busId=?busId"));
        env("GET", "api/v2/chance/self", a::myOpportunities);
        // --- tasks, work reports, approvals, attendance, discussions (ITask, IWorkReport, IWfinstance, IAttendance, IDiscuss)
        env("GET", "api/v2/oa/task/query/mobile", a::myTasks);
        env("GET", "api/v2/oa/wreport/query/mobile", a::myReports);
        env("GET", "api/v2/oa/wreport/dynamic", a::reportDynamic);
        env("GET", "api/v2/oa/wfinstance/query/mobile", a::myApprovals);
        env("POST", "api/v2/oa/wfinstance", create("wfinstance"));
        env("PUT", "api/v2/oa/wfinstance/{id}/approve", a::approve);
        env("GET", "api/v2/attendance/validate", a::attendanceValidate);
        env("GET", "api/v2/attendance/check", a::attendanceCheck);
        env("POST", "api/v2/attendance", create("attendance"));
        env("GET", "api/v2/attendance/query/mobile", page("attendance", "creatorId=@me", "@range=createtime"));
        env("GET", "api/v2/discussion/my", a::myDiscussions);
        env("GET", "api/v2/discussion/atme", a::discussionsAtMe);
        // --- attachments (IAttachment)
        env("GET", "api/v2/attachment/uuid/{uuid}", list("attachment", "UUId={uuid}"));
        env("POST", "api/v2/attachment/batch", a::attachmentBatch);
        env("GET", "api/v2/attachment/ststoken", a::stsToken);
        bare("GET", "api/v2/order/cus/{id}", page("order", "customerId={id}"));
        // --- KD service flows (IKD)
        env("GET", "api/v2/speedup/flowevent/flow/list/cus/{id}", page("kdflow", "customerId={id}"));
        env("GET", "api/v2/speedup/flowevent/mobile/event/list", a::kdEvents);
        env("GET", "api/v2/speedup/flowevent/{id}/detail", detail("kdflow"));
        env("PUT", "api/v2/speedup/flowevent/{id}/title", update("kdflow", "flowTitle=?title", "titleUserEdited=true"));
        env("GET", "api/v2/speedup/flowevent/mobile/flow/list", a::kdFlows);
        env("GET", "api/v2/speedup/flowevent/mobile/flow/myexec", page("kdflow", "executorIds=@me", "@range=startAt"));
        env("PUT", "api/v2/speedup/flowevent/flow/{id}/status", a::flowStatus);
        env("PUT", "api/v2/speedup/flowevent/node/{id}/status", a::eventStatus);
        env("GET", "api/v2/speedup/flowevent/node/{id}", detail("kdevent"));
        env("PUT", "api/v2/speedup/flowevent/node/{id}/executors", s::updateEvent);
        env("GET", "api/v2/speedup/flowevent/{id}", detail("kdflow"));
        env("GET", "api/v2/saleactivity/detail", s::followUpDetail);
        env("POST", "api/v2/comment", create("comment"));
        env("PUT", "api/v2/speedup/flowevent/{id}/executors", a::massDistribute);
        env("GET", "api/v2/speedup/cusservice/concise", dict("flowTemplates"));
        env("GET", "api/v2/speedup/flowevent/flow/order/{id}", page("kdflow", "orderId={id}"));
        env("GET", "api/v2/speedup/cusservice/launch/concise", dict("flowTemplates"));
        env("POST", "api/v2/speedup/flowevent/mobile", s::launchFlow);
        env("GET", "api/v2/speedup/flowevent/mobile/flow/init_list", page("kdflow", "initiatorId=@me", "@range=startAt"));
        env("PUT", "api/v2/speedup/flowevent/remark/{id}", update("kdflow"));
        env("DELETE", "api/v2/speedup/flowevent/{id}", s::deleteFlow);
        // --- projects (IProject)
        env("GET", "api/v2/oa/project/query/mobile", a::myProjects);
        env("GET", "api/v2/oa/project/query/team/mobile", page("project"));
        env("GET", "api/v2/oa/project/web/associate", page("project"));
        env("POST", "api/v2/oa/project/mobile", create("project", "status=1"));
        env("GET", "api/v2/oa/project/mobile/{id}", a::projectDetail);
        env("PUT", "api/v2/oa/project/mobile/{id}", update("project"));
        bare("DELETE", "api/v2/oa/project/{id}", delete("project"));
        env("POST", "api/v2/oa/project/node/{id}", create("node", "projectId={id}"));
        env("PUT", "api/v2/oa/project/node/{id}", update("node"));
        env("GET", "api/v2/oa/project/node/{id}", a::nodes);
        env("POST", "api/v2/oa/project/batch/node/{id}", s::addNodes);
        env("GET", "api/v2/oa/project/node/detail/{id}", a::nodeDetail);
        env("DELETE", "api/v2/oa/project/node/{id}", delete("node"));
        bare("PUT", "api/v2/oa/project/{id}/status/{status}", update("project", "status={status}"));
        env("GET", "api/v2/oa/project/node/message/{id}", s::nodeDeletable);
        env("GET", "api/v2/oa/wfinstance/web/approve/lite", page("wfinstance", "approverIds=@me"));
        env("GET", "api/v2/oa/wfinstance/query/web/team/lite", page("wfinstance"));
        env("GET", "api/v2/oa/wfinstance/web/lite", page("wfinstance", "userId=@me"));
        env("GET", "api/v2/customer/web/own/lite", page("customer", "customerType=1", "userId=@me"));
        env("GET", "api/v2/customer/web/team/lite", page("customer", "customerType=1"));
        env("GET", "api/v2/customer/web/signed/own/lite", page("customer", "customerType=2", "userId=@me"));
        env("GET", "api/v2/customer/web/signed/team/lite", page("customer", "customerType=2"));
        env("GET", "api/v2/order/web/self/lite", page("order", "userId=@me"));
        env("GET", "api/v2/order/web/team/lite", page("order"));
        env("GET", "api/v2/order/link/lite", page("order", "members=@me"));
        env("GET", "api/v2/customer/web/link/lite", page("customer", "customerType=1", "members=@me"));
        env("GET", "api/v2/customer/web/signed/link/lite", page("customer", "customerType=2", "members=@me"));
        env("GET", "api/v2/oa/wreport/web/lite", page("workreport", "userId=@me"));
        env("GET", "api/v2/oa/wreport/query/web/team/lite", page("workreport"));
        env("GET", "api/v2/oa/task/query/web/team/lite", page("task"));
        env("GET", "api/v2/oa/task/web/query/lite", page("task", "userId=@me"));
        env("GET", "api/v2/product/web/lite", page("product"));
        env("GET", "api/v2/speedup/flowevent/web/flow/list/lite", page("kdflow"));
        env("GET", "api/v2/oa/project/query/cus/{id}", page("project", "customerId={id}"));
        env("GET", "api/v2/oa/project/{id}/log", page("projectlog", "projectId={id}"));
        bare("GET", "api/v2/oa/project/{id}/records/{bizType}/mobile/simplify", s::projectRecords);
        env("DELETE", "api/v2/comment/{id}", delete("comment"));
        env("GET", "api/v2/oa/project/temp/list", dict("projectTemplates"));
        // --- statistics for the dashboard (added: no present interface names them)
        env("GET", "api/v2/statistics/followup", a::statFollowUp);
        env("GET", "api/v2/statistics/money", s::statMoney);
        env("GET", "api/v2/statistics/payment", s::statPayment);
        env("GET", "api/v2/statistics/stock", s::statStock);
        env("GET", "api/v2/statistics/followup/list", a::statFollowUpList);
        env("GET", "api/v2/statistics/stock/list", a::statStockList);
        env("GET", "api/v2/statistics/money/list", a::statMoneyList);
        env("GET", "api/v2/statistics/payment/list", a::statPaymentList);
        env("GET", "api/v2/statistics/stock/customers", a::statStockCustomers);
        env("GET", "api/v2/visit/team", page("visit", "@range=createdAt"));
        // --- uploads (the app's OSS stand-in PUTs the bytes here)
        add("PUT", "oss/{bucket}/{key...}", Mode.BARE, s::ossPut);
        add("POST", "oss/{bucket}/{key...}", Mode.BARE, s::ossPut);
        open("GET", "oss/{bucket}/{key...}", Mode.BARE, s::ossGet);
    }

    // ---------------------------------------------------------------- table helpers

    private void add(String method, String path, Mode mode, Handler h) {
        routes.add(new Route(method, path, mode, null, h, false));
    }

    private void open(String method, String path, Mode mode, Handler h) {
        routes.add(new Route(method, path, mode, null, h, true));
    }

    private void env(String method, String path, Handler h) {
        add(method, path, Mode.ENV, h);
    }

    private void bare(String method, String path, Handler h) {
        add(method, path, Mode.BARE, h);
    }

    private void cache(String method, String path, String code, Handler h) {
        routes.add(new Route(method, path, Mode.CACHE, code, h, false));
    }

    static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    // ---------------------------------------------------------------- dispatch

    Reply dispatch(Req r) {
        String[] segs = split(r.path);
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Map<String, String> p = match(route.segs, segs);
            if (p != null && (best == null || route.literals > best.literals)) {
                best = route;
                bestParams = p;
            }
        }
        if (best == null) return fallback(r, segs);
        r.params.putAll(bestParams);
        if (!best.open || r.token != null) authenticate(r, !best.open);
        Specials.CALLER.set(r);
        try {
            JsonElement data = best.handler.handle(r);
            return r.reply != null ? r.reply : wrap(best, r, data);
        } catch (ApiError e) {
            int http = best.mode == Mode.BARE && e.errcode >= 400 && e.errcode < 600 ? e.errcode : e.http;
            return Reply.json(http, envelope(e.errcode, e.getMessage(), JsonNull.INSTANCE));
        }
    }

    private Reply wrap(Route route, Req r, JsonElement data) {
        // No data is sent as {} so that the app's subscribers see a value; a handler answering
        // "nothing" on purpose returns JsonNull.
        if (route.mode == Mode.BARE) return Reply.json(200, data == null ? new JsonObject() : data);
        JsonObject env = envelope(0, "", data == null ? new JsonObject() : data);
        if (route.mode == Mode.CACHE) {
            long v = r.version != null ? r.version : route.cacheCode != null ? store.version(route.cacheCode) : System.currentTimeMillis();
            env.addProperty("version", v);
        }
        return Reply.json(200, env);
    }

    private void authenticate(Req r, boolean required) {
        String uid = store.userIdOfToken(r.token);
        JsonObject u = store.user(uid);
        if (u == null && required) {
            throw new ApiError(401, r.token == null ? "未登录，请先登录" : "登录已失效，请重新登录", 401);
        }
        r.user = u;
    }

    static Map<String, String> match(String[] pattern, String[] segs) {
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String ps = pattern[i];
            if (ps.endsWith("...}")) {
                if (i >= segs.length) return null;
                p.put(ps.substring(1, ps.length() - 4), String.join("/", Arrays.copyOfRange(segs, i, segs.length)));
                return p;
            }
            if (i >= segs.length) return null;
            if (ps.startsWith("{")) p.put(ps.substring(1, ps.length() - 1), segs[i]);
            else if (!ps.equals(segs[i])) return null;
        }
        return pattern.length == segs.length ? p : null;
    }

    static JsonObject envelope(int errcode, String errmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- fallback for paths not in the table

    private static final Set<String> FILLER = new HashSet<>(Arrays.asList(
            "oa", "mobile", "web", "query", "list", "lite", "self", "team", "my", "detail", "new", "own", "link"));

    /** Paths that map a first segment to a store kind. */
    private static final Map<String, String> ALIAS = new HashMap<>();

    static {
        String[][] a = {{"wreport", "workreport"}, {"salesleads", "clue"}, {"chance", "opportunity"},
                {"saleopportunity", "opportunity"}, {"sale", "opportunity"}, {"signin", "visit"},
                {"attachments", "attachment"}, {"discuss", "discussion"}, {"followup", "saleactivity"},
                {"tasks", "task"}, {"orders", "order"}, {"products", "product"}, {"customers", "customer"}};
        for (String[] x : a) ALIAS.put(x[0], x[1]);
    }

    /**
     * Any other api/v2 path is served REST-style on a kind named by its first meaningful segment:
     * GET .../kind → page, GET .../kind/{id} → detail, POST → create (an id in the path becomes
     * "bizzId"), PUT .../{id} → update, DELETE .../{id} → delete. Always the envelope.
     */
    private Reply fallback(Req r, String[] segs) {
        if (segs.length < 3 || !segs[0].equals("api") || !segs[1].equals("v2")) {
            return Reply.json(404, envelope(404, "没有这个接口: " + r.method + " /" + r.path, JsonNull.INSTANCE));
        }
        authenticate(r, true);
        Specials.CALLER.set(r);
        String kind = null;
        String id = null;
        for (int i = 2; i < segs.length && (kind == null || id == null); i++) {
            String s = segs[i];
            if (FILLER.contains(s)) continue;
            boolean isId = looksLikeId(s);
            if (kind == null && !isId) kind = ALIAS.containsKey(s) ? ALIAS.get(s) : s;
            else if (id == null && isId) id = s;
        }
        if (kind == null) kind = "record";
        r.params.put("id", id == null ? "" : id);
        Handler h;
        switch (r.method) {
            case "GET":
                h = id == null ? page(kind) : detail(kind);
                break;
            case "POST":
                h = id == null ? create(kind) : create(kind, "bizzId={id}");
                break;
            case "PUT":
                h = id == null ? create(kind) : update(kind);
                break;
            case "DELETE":
                h = delete(kind);
                break;
            default:
                return Reply.json(405, envelope(405, "不支持的方法", JsonNull.INSTANCE));
        }
        try {
            return Reply.json(200, envelope(0, "", h.handle(r)));
        } catch (ApiError e) {
            return Reply.json(e.http, envelope(e.errcode, e.getMessage(), JsonNull.INSTANCE));
        }
    }

    private boolean looksLikeId(String s) {
        return s.matches("[0-9a-fA-F]{24}|[0-9a-fA-F]{32}|[0-9a-fA-F-]{36}|\\d+") || store.anyKind(s) != null;
    }

    // ---------------------------------------------------------------- generic operations

    /** The id of the record a route names: {id}, else the last path parameter. */
    static String idOf(Req r) {
        if (r.params.containsKey("id")) return r.params.get("id");
        String id = null;
        for (String v : r.params.values()) id = v;
        return id;
    }

    /** Fixed filters/fields with {param} and @me resolved. */
    static Map<String, String> fixed(Req r, String... spec) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String s : spec) {
            int i = s.indexOf('=');
            String k = s.substring(0, i);
            String v = s.substring(i + 1);
            if (v.equals("@me")) v = r.userId();
            else if (v.startsWith("{")) v = r.param(v.substring(1, v.length() - 1));
            else if (v.startsWith("?")) {
                String arg = r.args().get(v.substring(1));
                v = arg == null ? "" : arg;
            }
            m.put(k, v);
        }
        return m;
    }

    /** "true"/"false" and numbers become JSON booleans/numbers, the rest strings. */
    static JsonPrimitive literal(String v) {
        if (v.equals("true") || v.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(v));
        if (v.matches("-?\\d{1,9}")) return new JsonPrimitive(Integer.parseInt(v));
        return new JsonPrimitive(v);
    }

    /** Records of the kind for the request; the spec "@range=field" keeps those whose field is within startAt..endAt. */
    List<JsonObject> query(String kind, Req r, String... spec) {
        Map<String, String> f = fixed(r, spec);
        String range = f.remove("@range");
        Map<String, String> args = r.args();
        List<JsonObject> out = store.query(kind, args, f);
        if (range != null) out.removeIf(o -> !Specials.inRange(o, range, args));
        return out;
    }

    Handler page(final String kind, final String... spec) {
        return r -> sp.pageOf(kind, query(kind, r, spec), r.args());
    }

    Handler list(final String kind, final String... spec) {
        return r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : query(kind, r, spec)) a.add(o);
            return views(kind, a);
        };
    }

    Handler detail(final String kind) {
        return r -> sp.view(kind, found(kind, idOf(r)));
    }

    Handler create(final String kind, final String... spec) {
        return r -> {
            JsonObject rec = r.bodyObj().deepCopy();
            for (Map.Entry<String, String> e : fixed(r, spec).entrySet()) rec.add(e.getKey(), literal(e.getValue()));
            return sp.view(kind, insert(kind, rec, r));
        };
    }

    Handler update(final String kind, final String... spec) {
        return r -> {
            String id = idOf(r);
            found(kind, id);
            JsonObject patch = r.bodyObj().deepCopy();
            for (Map.Entry<String, String> e : fixed(r, spec).entrySet()) patch.add(e.getKey(), literal(e.getValue()));
            return sp.view(kind, write(kind, id, patch, r));
        };
    }

    Handler delete(final String kind) {
        return r -> {
            String id = idOf(r);
            found(kind, id);
            JsonObject rec = store.remove(kind, id);
            sp.afterDelete(kind, rec, r);
            return rec;
        };
    }

    /** A list or object from the seed's "dicts". */
    Handler dict(final String name) {
        return r -> {
            JsonElement e = Store.obj(store.seed, "dicts").get(name);
            return e == null ? new JsonArray() : e.deepCopy();
        };
    }

    /** A page over an array held inside one record (e.g. the shareholders of a company). */
    Handler subPage(final String kind, final String field) {
        return r -> {
            JsonObject rec = found(kind, idOf(r));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : Store.arr(rec, field)) items.add(e.getAsJsonObject());
            Map<String, String> args = r.args();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject o : items) if (Store.matches(o, args)) hits.add(o);
            return Store.page(hits, args);
        };
    }

    JsonObject insert(String kind, JsonObject rec, Req r) {
        sp.beforeInsert(kind, rec, r);
        JsonObject stored = store.insert(kind, rec, r.user);
        sp.afterWrite(kind, stored, r);
        return stored;
    }

    JsonObject write(String kind, String id, JsonObject patch, Req r) {
        JsonObject rec = store.update(kind, id, patch);
        sp.afterWrite(kind, rec, r);
        return rec;
    }

    JsonObject found(String kind, String id) {
        JsonObject rec = store.get(kind, id);
        if (rec == null) throw new ApiError(404, "记录不存在或已被删除");
        return rec;
    }

    private JsonArray views(String kind, JsonArray records) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) out.add(sp.view(kind, e.getAsJsonObject()));
        return out;
    }
}
