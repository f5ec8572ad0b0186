package com.mirevik.oa.v2;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.model.APIException;
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.user.api.UserService;
import com.mirevik.stub.host.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: the reply envelope, the token on requests, the token's 10 minutes. */
public class NetworkRulesTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // The app's singletons would otherwise keep the login from the previous test.
        Screens.newProcess();
    }

    /** errcode 0 hands on data (and nothing when data is null). */
    @Test
    public void envelopeSuccessPassesData() throws Exception {
        assertEquals("x", Screens.await(Observable.just(reply(0, "", "x"))
                .compose(RetrofitAdapterFactory.<String>applySchedulers()))[0]);
        // With errcode 0 and null data, the stream ends with neither a value nor an error, so both
        // slots stay null.
        Object[] empty = Screens.await(Observable.just(NetworkRulesTest.<String>reply(0, "", null))
                .compose(RetrofitAdapterFactory.<String>applySchedulers()));
        assertNull(empty[0]);
        assertNull(empty[1]);
    }

    /** errcode != 0 from the server fails with its code and message, and the message is what the user sees. */
    @Test
    public void serverErrorIsShownWithItsMessage() throws Exception {
        signIn("13800000002", PASSWORD);
        HashMap<String, Object> change = new HashMap<>();
        change.put("weixinId", "someone-else");
        // An array, so the anonymous subscriber can store the error for the assertions below.
        final Throwable[] error = new Throwable[1];
        UserService.updateProfile("5f0a00000000000000000001", change).subscribe(new DefaultLoyoSubscriber<User>() {
            @Override
            public void onNext(User user) {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
                // The base subscriber shows the error to the user; the toast assertion below
                // depends on this call.
                super.onError(e);
            }
        });
        // Runs the main looper until the server's reply has reached onError.
        HostSupport.settleUntil(() -> error[0] != null);
        assertTrue(String.valueOf(error[0]), error[0] instanceof APIException);
        assertEquals(403, ((APIException) error[0]).code);
        assertEquals("没有权限修改他人资料", ShadowToast.getTextOfLatestToast());
        // A server error with an empty message falls back to the generic 操作失败.
        assertEquals("操作失败", LoyoErrorChecker.checkLoyoError(new APIException(1, ""), LoyoErrorChecker.SILENCE).message);
    }

    /** A request without a login token is refused with 401, shown with the server's message; with the token it passes. */
    @Test
    public void requestWithoutTokenIsRefused() throws Exception {
        // Clearing the token makes the next request go out without it.
        TokenManager.getInstance().cleanToken();
        Throwable e = (Throwable) Screens.await(UserService.getProfile())[1];
        assertTrue(String.valueOf(e), e instanceof HttpException);
        assertEquals(401, ((HttpException) e).code());
        assertEquals("未登录，请先登录", LoyoErrorChecker.checkLoyoError(e, LoyoErrorChecker.SILENCE).message);

        signIn(ADMIN, PASSWORD);
        assertEquals("张明", ((User) Screens.await(UserService.getProfile())[0]).getRealname());
    }

    /** TokenManager refreshes once 10 minutes have passed since the token was stored (0: never stored). */
    @Test
    public void tokenTimeRule() {
        long now = System.currentTimeMillis();
        // Stored 9 min 55 s ago (600000 − 5000 ms) is still inside the 10 minutes.
        assertTrue(DateTool.isDateInTime(now - 10 * 60 * 1000L + 5000, 10));
        // Exactly 600000 ms ago is already outside, so the boundary itself triggers a refresh.
        assertFalse(DateTool.isDateInTime(now - 10 * 60 * 1000L, 10));
        // A time of 0 means the token was never stored, and it counts as expired.
        assertFalse(DateTool.isDateInTime(0L, 10));
    }

    /**
     * Builds the server's envelope directly, so the envelope rule can be checked without a
     * request.
     */
    private static <T> BaseResponse<T> reply(int errcode, String errmsg, T data) {
        BaseResponse<T> r = new BaseResponse<>();
        r.errcode = errcode;
        r.errmsg = errmsg;
        r.data = data;
        return r;
    }
}
