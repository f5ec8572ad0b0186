// Stand-in for the Baidu location SDK (device location, not rebuilt): reports the position set in the system properties oa.location.lat / oa.location.lng / oa.location.address, or TypeServerError when they are unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here, unlike the SDK, which needs it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private static BDLocation currentLocation() {
        String lat = System.getProperty("oa.location.lat");
        String lng = System.getProperty("oa.location.lng");
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeServerError);
        }
        try {
            return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng), System.getProperty("oa.location.address"));
        } catch (NumberFormatException e) {
            return new BDLocation(BDLocation.TypeServerError);
        }
    }
}
