// Stand-in for the Gaode (AMap) track service: each start takes one fix from LocationUtilGD (itself a stand-in) and reports it.
package com.mirevik.oa.v2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mirevik.oa.common.utils.LocationLogInfor;
import com.mirevik.oa.v2.tool.LocationUtilGD;

/**
 * 轨迹定位服务：每次启动定位一次并上报，然后结束
 */
public class AMapService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One location fix per start. Every callback calls stopSelf, so the service ends after a
        // report, a failure or a denied permission.
        new LocationUtilGD(this, new LocationUtilGD.AfterLocation() {
            @Override
            public void OnLocationGDFailed() {
                stopSelf();
            }

            @Override
            public void OnLocationGDSucessed(String address, double longitude, double latitude, String city) {
                LocationLogInfor.sendLocationInfo(address, longitude, latitude);
                stopSelf();
            }

            @Override
            public void onPermissionDenied() {
                stopSelf();
            }
        });
        // After the process is killed, the system does not restart the service. The next fix needs
        // a new start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
