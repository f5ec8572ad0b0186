package com.mirevik.oa.v2.home;

import com.mirevik.oa.v2.activityui.callrecorder.service.SmartCallService;

/**
 * Starts SmartCallService with the held activity when run.
 */
class SmartCallStarter implements Runnable {
    final MainActivity activity;

    SmartCallStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SmartCallService.start(this.activity);
    }
}
