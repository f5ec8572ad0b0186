// Stand-in for the banner 1.4.x library (not served): page click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
