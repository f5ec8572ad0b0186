// Stand-in for the Baidu location SDK (device location, not rebuilt): receives location results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
