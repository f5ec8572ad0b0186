// Stand-in for the native voxsua SIP library (a device part, not rebuilt): under the Robolectric host the JNI methods of org.zenrilix.voxSuaApp run here.
package com.mirevik.stub.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.zenrilix.voxSuaApp;
import org.zenrilix.voxSuaCallback;

/**
 * Registration always succeeds, a call rings at once and ends on hang-up; every other native call
 * reports success (0) without doing anything. It keeps what was registered and called.
 */
@Implements(value = voxSuaApp.class, isInAndroidSdk = false)
public class ShadowVoxSuaApp {

    private voxSuaCallback callback;

    /** The last registration, "anumber@svrip:port realm exp", and the last number called. */
    public static String registered;
    public static String called;

    @Implementation
    protected static void __staticInitializer__() {
        // the real class loads libvoxsua here
    }

    @Implementation
    protected int voxSuaInit(String logpath, String profilePath, int flag, voxSuaCallback voxcb) {
        callback = voxcb;
        return 0;
    }

    @Implementation
    protected int voxSuaRegist(String anumber, String passwd, String svrip, int port, String realm, int exp) {
        registered = anumber + "@" + svrip + ":" + port + " " + realm + " " + exp;
        callback.voxSuaOnRegistState(200, exp);
        return 0;
    }

    @Implementation
    protected int voxSuaCallMake(String number) {
        called = number;
        callback.voxSuaOnRing();
        return 0;
    }

    @Implementation
    protected int voxSuaCallHangup() {
        callback.voxSuaOnHangup(0);
        return 0;
    }
}
