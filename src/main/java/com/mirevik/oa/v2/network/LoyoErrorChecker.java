package com.mirevik.oa.v2.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.network.model.APIException;
import com.mirevik.oa.v2.network.model.LoyoError;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text to show, and shows it the way the flag asks.
 */
public class LoyoErrorChecker {

    /** Show nothing; the caller uses the returned message itself. */
    public static final int SILENCE = 1;
    /** A list is already on screen: a toast. */
    public static final int TOAST = 2;
    /** Nothing loaded yet: the error goes into the LoadingLayout (a toast without one). */
    public static final int LOADING_LAYOUT = 4;
    /** A commit with a progress HUD: the caller dismisses the HUD with the message. */
    public static final int COMMIT_DIALOG = 8;

    public static LoyoError checkLoyoError(Throwable e, int flag) {
        return checkLoyoError(e, flag, null);
    }

    /**
     * Always returns the message. Only TOAST and LOADING_LAYOUT show it here; SILENCE and
     * COMMIT_DIALOG leave that to the caller.
     */
    public static LoyoError checkLoyoError(Throwable e, int flag, LoadingLayout loadingLayout) {
        LogUtil.d("LoyoErrorChecker", String.valueOf(e));
        boolean network = false;
        String message;
        if (e instanceof APIException) {
            // An APIException whose errmsg is null or empty gets a generic failure text instead.
            message = e.getMessage() == null || e.getMessage().isEmpty() ? "操作失败" : e.getMessage();
        } else if (e instanceof HttpException) {
            message = serverMessage((HttpException) e);
        } else if (e instanceof SocketTimeoutException) {
            network = true;
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketException || e instanceof EOFException) {
            network = true;
            message = "网络异常，请检查网络连接";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else {
            message = "发生未知错误";
        }

        // The flags look like bits (1, 2, 4, 8), but the switch matches one exact value. A
        // combined flag such as TOAST | LOADING_LAYOUT hits default and shows nothing.
        switch (flag) {
            case TOAST:
                ToastUtil.toast(message);
                break;
            case LOADING_LAYOUT:
                if (loadingLayout != null) {
                    // Network failures set status 3 and no text. Other errors set their message
                    // first, then status 2.
                    if (network) {
                        loadingLayout.setStatus(3);
                    } else {
                        loadingLayout.setErrorText(message);
                        loadingLayout.setStatus(2);
                    }
                } else {
                    ToastUtil.toast(message);
                }
                break;
            default:
                break;
        }
        return new LoyoError(message);
    }

    /** The errmsg of the envelope the server sent with an HTTP error status, if it sent one. */
    private static String serverMessage(HttpException e) {
        // The error body can be read only once. Any failure while reading or parsing it is
        // swallowed: a body that is not JSON, not an object, or has no usable errmsg falls
        // through. A 500 without an envelope gives "服务器错误(500)".
        try {
            if (e.response() != null && e.response().errorBody() != null) {
                JsonObject body = JsonParser.parseString(e.response().errorBody().string()).getAsJsonObject();
                if (body.has("errmsg") && !body.get("errmsg").isJsonNull()) {
                    return body.get("errmsg").getAsString();
                }
            }
        } catch (Exception ignored) {
        }
        return "服务器错误(" + e.code() + ")";
    }
}
