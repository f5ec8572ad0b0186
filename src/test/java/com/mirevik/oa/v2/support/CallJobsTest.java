package com.mirevik.oa.v2.support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.belvavio.apps.db.observable.YHDataBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.callrecorder.SmartCallBoardCast;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.service.CallJobService;
import com.mirevik.oa.v2.activityui.callrecorder.service.CallService;
import com.mirevik.oa.v2.activityui.callrecorder.service.SmartCallService;
import com.mirevik.oa.v2.activityui.callrecorder.service.UpLoadRecordService;
import com.mirevik.oa.v2.activityui.clue.ClueManagerActivity;
import com.mirevik.oa.v2.activityui.needfollow.NeedFollowActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.businessphone.ChooseContactsPhonesActivity;
import com.mirevik.oa.v2.businessphone.WriteJunyuAPhonesService;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.message.businessphone.BPCallMessageActivity;
import com.mirevik.oa.v2.service.PollMessageService;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.stub.host.DevicePhoneProvider;
import com.mirevik.stub.host.HostSupport;
import com.mirevik.stub.host.ShadowVoxSuaApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The call helper and its ways, the smart-call records and their sync. */
public class CallJobsTest extends AppTest {

    /**
     * The intent's "id" extra, the stored call tasks' bizId and the server's dial tasks all use
     * this id, so the contact-phones screen and the checks on what was stored refer to the same
     * customer.
     */
    private static final String CUSTOMER = "5f1c00000000000000000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void phone() throws Exception {
        Screens.newProcess();
        // a new process sets the SIP and call-assistant SDKs up again on its start (LoadingActivity)
        MainApp.voxSuaApp = null;
        // Every test here dials, reads the call log or records, so these permissions are granted
        // before sign-in rather than test by test.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        DevicePhoneProvider.install();
        signIn(ADMIN, PASSWORD);
    }

    /** The customer's contact phones, as the follow-up list opens them. */
    private Activity contactPhones() throws Exception {
        Intent intent = new Intent(app, ChooseContactsPhonesActivity.class);
        intent.putExtra("id", CUSTOMER);
        intent.putExtra("customerName", "深圳华盛贸易有限公司");
        Activity contacts = HostSupport.start(intent);
        // The phones load after the screen starts; returning only once the first number is drawn
        // lets callers tap rows that are already there.
        HostSupport.settleUntil(() -> Screens.withText(contacts.getWindow().getDecorView(), "13911110001") != null);
        return contacts;
    }

    /** A tap on the phone's call button opens the call helper. */
    private Activity tapToCall(Activity screen, String phone) throws Exception {
        // Taps that follow closely on an earlier one can fall inside the row's repeat-tap guard
        // and be dropped, so its window is waited out first.
        Screens.waitTapGuard(1000);
        Screens.clickRow(screen, phone);
        Activity helper = next(3000);
        assertTrue(String.valueOf(helper), helper instanceof BPCallDialogActivity);
        return helper;
    }

    private Activity dialFromContacts(String phone) throws Exception {
        return tapToCall(contactPhones(), phone);
    }

    /** The number of the next ACTION_CALL the app starts, or null. */
    private static String dialed(long millis) throws Exception {
        // This polls until the deadline because the helper may start the call some time after it
        // opens, for example after a server round trip or a dialog.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The queue is drained as it is read, so other intents taken here are gone; only the
            // first ACTION_CALL counts.
            for (Intent i; (i = nextIntent()) != null; ) {
                if (Intent.ACTION_CALL.equals(i.getAction())) {
                    // For data "tel:13911110002" this returns "13911110002".
                    return i.getData().getSchemeSpecificPart();
                }
            }
            HostSupport.settle(50);
        }
        // Null means no call within the window; callers pass a short window (300 or 500 ms) to
        // check that nothing was dialed.
        return null;
    }

    private void savedWay(int way) {
        // This presets the way the helper remembers. Any saved way makes the next call skip the
        // choice, and CALL_WAY_NO, as set from 我-设置, makes it ask again.
        SharedUtil.putInt(app, BPCallDialogActivity.CALL_WAY, way);
    }

    private static View dialog() {
        // This is the dialog shown most recently; callers wait for the text they expect first,
        // since until then it may still be an earlier dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<JsonObject> stored(String path) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // The data at the path must be an object with a "records" array. An empty list means
        // nothing matched the query.
        for (JsonElement e : StandIn.data(path).getAsJsonObject().getAsJsonArray("records")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A count from the call-assistant SDK's own database. */
    private static int roomCount(String sql, Object... args) {
        // The arguments are bound to the ? marks, and the cursor is closed even when the read
        // fails.
        try (Cursor c = YHDataBase.Companion.getInstance().query(new SimpleSQLiteQuery(sql, args))) {
            // count(*) always yields one row; the 0 only covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void pickContactPhoneAndCallNormally() throws Exception {
        Activity helper = dialFromContacts("13911110002");
        waitFor(() -> Screens.withText(dialog(), "SIP电话") != null);
        View first = dialog();
        assertNotNull(Screens.texts(first).toString(), Screens.withText(first, "SIP电话"));
        Screens.tap(first.findViewById(id(helper, "ll_call_way_normal")));
        Screens.tap(first.findViewById(id(helper, "tv_sure")));
        // Choosing a way with tv_sure shows a notice; the dial is checked only after 知道了 closes
        // it.
        Screens.clickText(dialog(), "知道了");
        assertEquals("13911110002", dialed(HostSupport.WAIT));
        // The default 0 is returned if the way was never saved, so a match proves the choice above
        // was stored.
        assertEquals(BPCallDialogActivity.CALL_WAY_NORMAL, SharedUtil.getInt(app, BPCallDialogActivity.CALL_WAY, 0));

        // the search over the customer's contacts; the saved way dials at once
        Activity contacts = contactPhones();
        Screens.click(contacts, "tv_search");
        Activity search = next(3000);
        ((EditText) search.findViewById(id(search, "edt_search"))).setText("刘");
        Screens.click(search, "tv_search");
        HostSupport.settleUntil(() -> Screens.withText(search.getWindow().getDecorView(), "13911110001") != null);
        // The search for 刘 matches only that contact, so the other phone must not be listed.
        assertEquals(null, Screens.withText(search.getWindow().getDecorView(), "13911110002"));
        tapToCall(search, "13911110001");
        assertEquals("13911110001", dialed(HostSupport.WAIT));

        // 我-设置 shows the saved way and changes it: asked for on each call, the next call shows the ways
        Screens.click(personalPage(), "ll_setting");
        Activity settings = next(3000);
        assertEquals("普通电话", Screens.text(settings, "tv_call_way"));
        Screens.click(settings, "ll_call_way");
        Screens.clickText(dialog(), "每次拨打时询问");
        assertEquals("每次拨打时询问", Screens.text(settings, "tv_call_way"));
        assertEquals(BPCallDialogActivity.CALL_WAY_NO, SharedUtil.getInt(app, BPCallDialogActivity.CALL_WAY, 0));
        Activity asking = dialFromContacts("13911110002");
        // With the way set to ask each time, the choice dialog shows again, and tapping 普通电话 dials
        // with no further confirmation.
        Screens.tap(dialog().findViewById(id(asking, "tv_call_way_normal")));
        assertEquals("13911110002", dialed(HostSupport.WAIT));
    }

    @Test
    public void callFromTheFollowUpListPhoneDialog() throws Exception {
        savedWay(BPCallDialogActivity.CALL_WAY_NORMAL);
        Activity main = mainScreen();
        waitFor(() -> Screens.withText(main.getWindow().getDecorView(), "个客户需要我跟进") != null);
        View card = Screens.withText(main.getWindow().getDecorView(), "个客户需要我跟进");
        // This walks up to the card that is a direct child of the list, so the detail button found
        // belongs to this card and not to another.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        Screens.tap(card.findViewById(id(main, "home_card_detail")));
        Activity list = next(3000);
        assertTrue(String.valueOf(list), list instanceof NeedFollowActivity);
        HostSupport.settleUntil(() -> Screens.withText(list.getWindow().getDecorView(), "深圳华盛贸易有限公司") != null);
        View row = Screens.withText(list.getWindow().getDecorView(), "深圳华盛贸易有限公司");
        // Same walk as for the card: the call icon must come from this customer's row.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Screens.tap(row.findViewById(id(list, "ivCall")));
        HostSupport.settleUntil(() -> Screens.withText(dialog(), "13911110002") != null);
        // The phone dialog lists every contact phone, labelled with the contact's name and role.
        assertNotNull(Screens.withText(dialog(), "刘洋（采购负责人）13911110001"));
        Screens.clickRow(dialog(), "13911110002");
        assertTrue(next(3000) instanceof BPCallDialogActivity);
        assertEquals("13911110002", dialed(HostSupport.WAIT));
    }

    @Test
    public void serverDialTaskOpensTheCallHelper() throws Exception {
        // The main screen must be up before the poller runs so the helper it starts has a task to
        // open; the poller can take several seconds, hence the 15 s wait below.
        start(MainActivity.class);
        runStarted(PollMessageService.class);
        HostSupport.server().dialTask(ADMIN, 77, CUSTOMER, "5f1d00000000000000000002");
        Activity helper = next(15000);
        assertTrue(String.valueOf(helper), helper instanceof BPCallDialogActivity);
        assertEquals("13911110002", dialed(HostSupport.WAIT));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "请拨打 孙丽".equals(n.extras.getString(Notification.EXTRA_TEXT))));
    }

    @Test
    public void callFromThePhoneCallMessages() throws Exception {
        // The task is created before the main screen opens so the message list already holds it on
        // first load.
        HostSupport.server().dialTask(ADMIN, 79, CUSTOMER, "5f1d00000000000000000001");
        Activity main = mainScreen();
        Screens.click(main, "main_tabbar_msg");
        Screens.clickRow(main, "拨打电话");
        Activity box = next(3000);
        assertTrue(String.valueOf(box), box instanceof BPCallMessageActivity);
        HostSupport.settleUntil(() -> Screens.withText(box.getWindow().getDecorView(), "请拨打 刘洋") != null);
        Screens.waitTapGuard(1000);
        Screens.clickRow(box, "请拨打 刘洋");
        assertTrue(next(3000) instanceof BPCallDialogActivity);
        assertTrue(dialed(HostSupport.WAIT).startsWith("171"));
    }

    @Test
    public void businessPhoneDialsAVirtualNumber() throws Exception {
        savedWay(BPCallDialogActivity.CALL_WAY_BUSINESS_PHONE);
        dialFromContacts("13911110001");
        assertNotNull(Screens.withText(dialog(), "正在分配随机号码"));
        String first = dialed(HostSupport.WAIT);
        dialFromContacts("13911110002");
        String second = dialed(HostSupport.WAIT);
        assertTrue(first, first.startsWith("171"));
        // Each business-phone call gets a number of its own, so two calls in a row dial different
        // numbers.
        assertNotEquals(first, second);
        // The stored task is found by the number actually dialed (telX), which links it back to
        // the real phone and the customer.
        JsonObject task = stored("api/v2/calltask?telX=" + second).get(0);
        assertEquals("13911110002", task.get("telPhone").getAsString());
        assertEquals(CUSTOMER, task.get("bizId").getAsString());
    }

    @Test
    public void returnCallsAskTheServerToCallBothSides() throws Exception {
        savedWay(BPCallDialogActivity.CALL_WAY_RETURN_CALL);
        Activity one = dialFromContacts("13911110001");
        waitFor(() -> Screens.withText(dialog(), "正在呼叫主被叫双方") != null);
        assertNotNull(Screens.withText(dialog(), "正在呼叫主被叫双方"));
        // The helper closes itself once the request is sent; the second call starts only after the
        // first helper has finished.
        HostSupport.settleUntil(one::isFinishing);
        // the second from a clue's phone in the clue list (the apps tab's entry)
        savedWay(BPCallDialogActivity.CALL_WAY_RETURN_CALL2);
        Activity clues = start(ClueManagerActivity.class);
        HostSupport.settleUntil(() -> Screens.withText(clues.getWindow().getDecorView(), "郑凯") != null);
        View row = Screens.withText(clues.getWindow().getDecorView(), "郑凯");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.tap(row.findViewById(id(clues, "ivCall")));
        // The clue row's call icon was just tapped, so the guard is waited out before the phone
        // dialog's row is tapped.
        Screens.waitTapGuard(1000);
        Screens.clickRow(dialog(), "13944440001");
        Activity two = next(3000);
        HostSupport.settleUntil(two::isFinishing);
        assertTrue(one.isFinishing() && two.isFinishing());
        assertEquals("13911110001", stored("api/v2/calltask?callWay=5").get(0).get("telPhone").getAsString());
        JsonObject clueCall = stored("api/v2/calltask?callWay=7").get(0);
        assertEquals("13944440001", clueCall.get("telPhone").getAsString());
        assertEquals("2", clueCall.get("bizType").getAsString());
        assertEquals("5f2a00000000000000000001", clueCall.get("bizId").getAsString());
    }

    @Test
    public void sipCallRegistersCallsAndHangsUp() throws Exception {
        mainScreen();
        savedWay(BPCallDialogActivity.CALL_WAY_SIP);
        dialFromContacts("13911110001");
        // The calling dialog appears only once registration and the call have gone through.
        HostSupport.settleUntil(() -> MainApp.callingDialog != null);
        assertEquals("8001@127.0.0.1:5060 127.0.0.1 1800", ShadowVoxSuaApp.registered);
        assertEquals("913911110001", ShadowVoxSuaApp.called);
        View calling = MainApp.callingDialog.getWindow().getDecorView();
        assertTrue(MainApp.callingDialog.isShowing());
        Screens.tap(calling.findViewById(app.getResources().getIdentifier("image_hangup", "id", app.getPackageName())));
        // Hanging up clears MainApp.callingDialog, so waiting for null also proves the dialog was
        // torn down.
        waitFor(() -> MainApp.callingDialog == null);
        assertEquals(null, MainApp.callingDialog);
    }

    @Test
    public void smartOfficePhoneRecordsAndFollowsUp() throws Exception {
        savedWay(BPCallDialogActivity.CALL_WAY_SMART_OFFICE_PHONE);
        dialFromContacts("13911110001");
        // first use: the recording hint; cancel goes on with the call
        waitFor(() -> Screens.withText(dialog(), "建议您开启通话录音") != null);
        Screens.clickText(dialog(), "取消");
        assertEquals("13911110001", dialed(HostSupport.WAIT));
        // The call-state watching service is started by the app; it has to run before the state
        // changes below or they go unseen.
        runStarted(CallService.class);

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The call log row and the recording are written while the call is off-hook, so they
        // already exist when the state returns to idle.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        deviceCall("13911110001", 42);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);

        // The dial wrote this record; get(0) assumes it is the only one in the table after the
        // fresh process.
        CallRecordModel record = MainApp.getMainApp().getDaoSession().getCallRecordModelDao().loadAll().get(0);
        HostSupport.settleUntil(() -> {
            // The service updates the row in the database, not this instance, so the record is
            // refreshed on each poll.
            MainApp.getMainApp().getDaoSession().getCallRecordModelDao().refresh(record);
            return record.isUploadRecord();
        }, 10000);
        assertTrue(record.isCreatedFollow() && record.isUploadRecord());
        JsonObject follow = StandIn.data("api/v2/saleactivity/detail?id=" + record.getFollowId()).getAsJsonObject();
        // The 42 seconds written into the call log become the follow-up's call length.
        assertEquals(42, follow.get("callLength").getAsInt());
        assertTrue(follow.toString(), follow.toString().contains("callrecord/"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> SmartCallBoardCast.ACTION_CALL_FOLLOW_CREATED.equals(i.getAction())));
    }

    /** What the phone leaves after a call: a call-log row and the recorder's file in the media store. */
    private void deviceCall(String phone, int seconds) throws Exception {
        long now = System.currentTimeMillis();
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, phone);
        call.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        call.put(CallLog.Calls.DATE, now);
        call.put(CallLog.Calls.DURATION, seconds);
        // Account id "1" is the same id the call-assistant test registers for its SIM account.
        call.put(CallLog.Calls.PHONE_ACCOUNT_ID, "1");
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        // The name carries the number and the call time in milliseconds, e.g.
        // 13911110001_<now>.amr.
        File file = new File(app.getCacheDir(), phone + "_" + now + ".amr");
        // The bytes begin with the AMR header, so the file reads as AMR audio.
        Files.write(file.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        ContentValues audio = new ContentValues();
        audio.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        audio.put(MediaStore.Audio.Media.SIZE, file.length());
        // The media store keeps these times in seconds while the call log's DATE is in
        // milliseconds: now = 1700000000123 gives 1700000000.
        audio.put(MediaStore.Audio.Media.DATE_ADDED, now / 1000);
        audio.put(MediaStore.Audio.Media.DATE_MODIFIED, now / 1000);
        audio.put(MediaStore.Audio.Media.MIME_TYPE, "audio/amr");
        // Media duration is in milliseconds, e.g. 42 s gives 42000.
        audio.put(MediaStore.Audio.Media.DURATION, seconds * 1000L);
        audio.put(MediaStore.Audio.Media.TITLE, file.getName());
        audio.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio);
    }

    @Test
    public void callAssistantLogsInChecksAndDials() throws Exception {
        mainScreen();
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("com.android.phone", "TelephonyConnectionService"), "1");
        // A SIM account that can place calls must be registered and enabled, with the same id "1"
        // that deviceCall writes as PHONE_ACCOUNT_ID.
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        shadowOf(telecom).enablePhoneAccount(sim, true);
        savedWay(BPCallDialogActivity.CALL_WAY_CALL_ASSISTANT);
        dialFromContacts("13911110001");
        waitFor(() -> Screens.withText(dialog(), "建议您开启通话录音") != null);
        Screens.clickText(dialog(), "取消");
        // After the hint is cancelled, a progress dialog stays up while the assistant logs in and
        // checks the number.
        assertNotNull(Screens.withText(dialog(), "正在处理"));
        assertEquals("13911110001", dialed(HostSupport.WAIT));
        assertTrue(SharedUtil.getBoolean(app, "IsLoginCallAssistant"));
        assertEquals(13, MainApp.getMainApp().getDaoSession().getCallRecordModelDao().loadAll().get(0).getVisitType());
        assertEquals(1, stored("api/v2/assistantdial?phone=13911110001").size());
        assertEquals(1, roomCount("select count(*) from Record where phone = ?", "13911110001"));
        // the call ends: the SDK copies the phone's call-log entry, with its SIM, into its database
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        deviceCall("13911110001", 20);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        HostSupport.settleUntil(() -> roomCount("select count(*) from CalendarInfo where phone = ?", "13911110001") > 0);
        // The copied entry's subscriptionId is the call-log account id "1" followed by ADMIN, and
        // its duration is the 20 s written above.
        assertEquals(1, roomCount("select count(*) from CalendarInfo where phone = ? and subscriptionId = ? and duration = 20",
                "13911110001", "1" + ADMIN));

        // the service's daily limit per number (two): the second dial goes out, the third is refused
        Screens.waitTapGuard(1000);
        // The dial above was the first call of the day to this number, so this one is the second
        // and still goes out.
        BPCallDialogActivity.builder().setPhoneNum("13911110001").start(app);
        next(3000);
        assertEquals("13911110001", dialed(HostSupport.WAIT));
        Screens.waitTapGuard(1000);
        BPCallDialogActivity.builder().setPhoneNum("13911110001").start(app);
        next(3000);
        HostSupport.settleUntil(() -> Screens.withText(dialog(), "上限") != null);
        assertNotNull(Screens.texts(dialog()).toString(), Screens.withText(dialog(), "该号码今日拨打次数已达上限"));

        // a number on the company's blacklist: the service's check refuses it and nothing is dialed
        Screens.waitTapGuard(1000);
        BPCallDialogActivity.builder().setPhoneNum("13900000099").start(app);
        next(3000);
        HostSupport.settleUntil(() -> Screens.withText(dialog(), "黑名单") != null);
        assertNotNull(Screens.texts(dialog()).toString(), Screens.withText(dialog(), "该号码为黑名单,限制呼叫"));
        // A short window is enough: a refused number is never handed to the dialer.
        assertEquals(null, dialed(500));
    }

    /** Hung-up smart calls whose follow-up was not made yet, as the phone left them: call log and recording. */
    private List<CallRecordModel> hungUpCalls(String... phones) throws Exception {
        CallRecordModelDao dao = MainApp.getMainApp().getDaoSession().getCallRecordModelDao();
        List<CallRecordModel> out = new ArrayList<>();
        for (String phone : phones) {
            CallRecordModel m = new CallRecordModel();
            m.setBizType(1);
            m.setCustomerId(CUSTOMER);
            m.setPhoneNum(phone);
            m.setVisitType(5);
            m.setHasRecord(false);
            m.setIsHangUp(true);
            // The follow-up creation date is stored in seconds.
            m.setFollowCreateDate(System.currentTimeMillis() / 1000);
            dao.insert(m);
            // Durations are 30 + index: the first phone gets 30 s and the second 31 s, which the
            // upload checks read back.
            deviceCall(phone, 30 + out.size());
            out.add(m);
        }
        return out;
    }

    private static boolean uploaded(List<CallRecordModel> records) {
        for (CallRecordModel m : records) {
            // The upload runs against the database, so each record is refreshed before its flag is
            // read; a single record not yet uploaded makes this return false.
            MainApp.getMainApp().getDaoSession().getCallRecordModelDao().refresh(m);
            if (!m.isUploadRecord()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void recordingsListedAndUploaded() throws Exception {
        List<CallRecordModel> calls = hungUpCalls("13911110001", "13911110002");
        Activity settings = personalPage();
        Screens.click(settings, "ll_setting");
        settings = next(3000);
        Screens.click(settings, "ll_call_record");
        Activity list = next(3000);
        List<String> shown = Screens.waitTexts(list, "13911110001", "13911110002");
        assertTrue(shown.toString(), shown.contains("13911110001") && shown.contains("13911110002"));

        Screens.click(list, "img_title_right");
        Screens.clickText(dialog(), "上传全部录音");
        Screens.clickText(dialog(), "确认");
        runStarted(UpLoadRecordService.class);
        HostSupport.settleUntil(() -> uploaded(calls), 15000);
        assertTrue(uploaded(calls));
        JsonObject follow = StandIn.data("api/v2/saleactivity/detail?id=" + calls.get(1).getFollowId()).getAsJsonObject();
        // 31 is the second hung-up call's duration from hungUpCalls.
        assertEquals(31, follow.get("callLength").getAsInt());
        assertTrue(follow.toString(), follow.toString().contains("callrecord/"));
    }

    @Test
    public void mainScreenSyncsCallLogAndSmartCalls() throws Exception {
        List<CallRecordModel> calls = hungUpCalls("13911110001", "13911110002");
        // Contact access is granted only here, because only this test writes numbers into the
        // phone's contacts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        start(MainActivity.class);
        waitFor(() -> {
            MainApp.getMainApp().getDaoSession().getCallRecordModelDao().refresh(calls.get(0));
            // The call-log sync and the job scheduling are separate steps, so both must be seen
            // before going on.
            return calls.get(0).getCallLogDuration() == 30
                    && !((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().isEmpty();
        });
        // The main screen read the call log into the smart calls and set the sync job up
        MainApp.getMainApp().getDaoSession().getCallRecordModelDao().refresh(calls.get(0));
        assertEquals(30, calls.get(0).getCallLogDuration());
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(CallJobService.class.getName(), job.getService().getClassName());
        // The sync job is scheduled to run only while charging.
        assertTrue(job.isRequireCharging());
        // The pending job is run by hand with no parameters; the service it starts is then run by
        // runStarted.
        Robolectric.buildService(CallJobService.class).create().get().onStartJob(null);
        runStarted(SmartCallService.class);
        HostSupport.settleUntil(() -> uploaded(calls), 15000);
        assertTrue(uploaded(calls));
        assertEquals(30, StandIn.data("api/v2/saleactivity/detail?id=" + calls.get(0).getFollowId()).getAsJsonObject().get("callLength").getAsInt());

        // The operator's line numbers went into the phone's contacts, once each
        runStarted(WriteJunyuAPhonesService.class);
        waitFor(() -> {
            try (Cursor n = app.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)) {
                // The line numbers are written asynchronously, so this waits for at least two
                // phone rows.
                return n.getCount() >= 2;
            }
        });
        Cursor c = app.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        List<String> numbers = new ArrayList<>();
        while (c.moveToNext()) {
            numbers.add(c.getString(0));
        }
        c.close();
        // Exactly two rows in this order, so each number was written once.
        assertEquals("[02088880001, 02088880002]", numbers.toString());
    }

    /** What the helper refuses before dialing: a number without digits, a company without the service. */
    @Test
    public void callHelperRefusals() throws Exception {
        Screens.waitTapGuard(1000);
        // "未知" holds no digits, so the helper refuses it with a toast and closes before asking for
        // any way.
        BPCallDialogActivity.builder().setPhoneNum("未知").start(app);
        Activity empty = next(3000);
        assertEquals("电话号码不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // This changes the signed-in user's company in memory; the helper reads it before the
        // return-call request, so no task is sent.
        UserManager.getInstance().getUser().company.callDial = 0;
        savedWay(BPCallDialogActivity.CALL_WAY_RETURN_CALL);
        Activity noDial = dialFromContacts("13911110001");
        waitFor(noDial::isFinishing);
        assertEquals("企业尚未开通外呼服务，请联系快启服务人员", ShadowToast.getTextOfLatestToast());
        assertTrue(noDial.isFinishing());

        // With the business-voice service off, the helper offers to apply for it instead of
        // dialing.
        UserManager.getInstance().getUser().company.businessVoice = 0;
        savedWay(BPCallDialogActivity.CALL_WAY_BUSINESS_PHONE);
        dialFromContacts("13911110002");
        waitFor(() -> Screens.withText(dialog(), "企业尚未开通商务电话服务") != null);
        assertNotNull(Screens.withText(dialog(), "企业尚未开通商务电话服务"));
        Screens.clickText(dialog(), "申请开通");
        HostSupport.settleUntil(() -> "申请成功，服务人员会尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请成功，服务人员会尽快与您联系", ShadowToast.getTextOfLatestToast());
        // Applying stores exactly one request of type 2.
        assertEquals(1, stored("api/v2/approve?type=2").size());
        assertEquals(null, dialed(300));
    }
}
