package com.mirevik.oa.v2.support;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.contact.AlterWechatActivity;
import com.mirevik.oa.v2.activityui.contact.SexSelectActivity;
import com.mirevik.oa.v2.activityui.home.AboutKuaiqiActivity;
import com.mirevik.oa.v2.activityui.home.AfterSaleActivity;
import com.mirevik.oa.v2.activityui.setting.PrivacyPolicyActivity;
import com.mirevik.oa.v2.activityui.setting.ServiceAgreeMentActivity;
import com.mirevik.oa.v2.home.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal page's own jobs: edit profile, about, after-sales support. */
public class ProfileJobsTest extends AppTest {

    /**
     * A separate account from ADMIN, which the other tests here sign in with.
     */
    private static final String OFFICE = "13800000004";

    @Test
    public void editProfile() throws Exception {
        signIn(OFFICE, PASSWORD);
        Activity personal = personalPage();
        Screens.click(personal, "my_portrait");
        Activity info = next(3000);
        assertTrue(info instanceof PersonalInfoActivity);

        Screens.click(info, "layout_weixin");
        // Robolectric does not pass a finished activity's result back on its own, so the intent
        // started here is kept and the result is handed to info by hand below.
        Intent toWechat = Screens.startedForResult(info, AlterWechatActivity.class);
        Activity wechat = next(3000);
        ((EditText) wechat.findViewById(id(wechat, "alter_wechat_edit"))).setText("cj_office_2");
        Screens.click(wechat, "org_title_action");
        shadowOf(info).receiveResult(toWechat, shadowOf(wechat).getResultCode(), shadowOf(wechat).getResultIntent());
        // Each edit is waited for in the stored profile before the next one starts, so each check
        // sees its own save.
        waitFor(() -> "cj_office_2".equals(StandIn.data("api/v2/user/profile").getAsJsonObject().get("weixinId").getAsString()));

        Screens.click(info, "ll_sex");
        Intent toSex = Screens.startedForResult(info, SexSelectActivity.class);
        Activity sex = next(3000);
        Screens.click(sex, "sex_select_male");
        shadowOf(info).receiveResult(toSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        waitFor(() -> StandIn.data("api/v2/user/profile").getAsJsonObject().get("gender").getAsInt() == 1);

        Screens.click(info, "layout_birthday");
        // The birthday picker is a dialog, not an activity, so its wheels are searched for in the
        // dialog's window.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the first wheel is turned. The month and day of the expected 1991-09-30 are the
        // ones the dialog opened with.
        turn(firstWheel(picker), 1991);
        Screens.clickText(picker, "确定");
        waitFor(() -> "1991-09-30".equals(StandIn.data("api/v2/user/profile").getAsJsonObject().get("birthDay").getAsString())
                && Screens.texts(info).contains("1991-09-30"));

        JsonObject me = StandIn.data("api/v2/user/profile").getAsJsonObject();
        assertEquals("cj_office_2", me.get("weixinId").getAsString());
        assertEquals(1, me.get("gender").getAsInt());
        assertEquals("1991-09-30", me.get("birthDay").getAsString());
        List<String> shown = Screens.texts(info);
        assertTrue(shown.toString(), shown.contains("cj_office_2") && shown.contains("男") && shown.contains("1991-09-30"));

        Screens.click(info, "layout_set_avartar");
        // The picked PNG is expected back under a .jpg name, and its bytes must be readable
        // through StandIn.
        Screens.pickPhotos(info, StandIn.photo("me.png"));
        waitFor(() -> StandIn.data("api/v2/user/profile").getAsJsonObject().get("avatar").getAsString().endsWith("/me.jpg"));
        String avatar = StandIn.data("api/v2/user/profile").getAsJsonObject().get("avatar").getAsString();
        assertTrue(avatar, avatar.endsWith("/me.jpg"));
        assertTrue(StandIn.bytes(avatar).length > 0);
    }

    @Test
    public void aboutPageWithVersionPrivacyAndTerms() throws Exception {
        signIn(ADMIN, PASSWORD);
        Activity personal = personalPage();
        Screens.click(personal, "ll_about_kuaidian");
        Activity about = next(3000);
        assertTrue(about instanceof AboutKuaiqiActivity);
        assertTrue(Screens.texts(about).toString(), Screens.texts(about).contains("快启 2.31.5"));

        Screens.click(about, "layout_privacy_policy");
        Activity privacy = next(3000);
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        assertTrue(page(privacy).contains("米瑞维克科技有限公司重视您的隐私"));
        Screens.click(about, "layout_service_agreement");
        Activity terms = next(3000);
        assertTrue(terms instanceof ServiceAgreeMentActivity);
        assertTrue(page(terms).contains("<title>服务协议</title>"));
    }

    @Test
    public void afterSaleContactsAndHotline() throws Exception {
        signIn(ADMIN, PASSWORD);
        // Granted up front so the hotline tap can start a call without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity personal = personalPage();
        Screens.click(personal, "lL_after_sale");
        Activity support = next(3000);
        assertTrue(support instanceof AfterSaleActivity);
        List<String> shown = Screens.waitTexts(support, "免费热线：400-820-1234", "微信号：mirevik_service", "- 24h紧急电话：138 0013 8000 -");
        assertTrue(shown.toString(), shown.contains("免费热线：400-820-1234") && shown.contains("微信号：mirevik_service")
                && shown.contains("- 24h紧急电话：138 0013 8000 -"));
        Screens.click(support, "iv_free_call");
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dashes of 400-820-1234 are dropped in the dial URI, which gives tel:4008201234.
        assertEquals("tel:4008201234", call.getDataString());
    }

    /** What the page's web view shows: the address it loaded, as the server answers it. */
    private static String page(Activity activity) throws Exception {
        WebView web = activity.findViewById(id(activity, "web_page"));
        return new String(StandIn.bytes(shadowOf(web).getLastLoadedUrl()), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first in layout order. Returns the view itself if it is a wheel, the first wheel below
     * it otherwise, or null if the tree has none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns a wheel to the value as a finger does: the value changes and the wheel tells its listener. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        int old = wheel.getValue();
        // setValue does not call the value-change listener, so the listener is read from its
        // private field and called by hand with the old and new values. The wheel must already
        // have a listener.
        wheel.setValue(value);
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, value);
    }
}
