/*
 * Three callbacks reporting an upload's success, failure or progress, each passed the View
 * concerned.
 */
package com.mirevik.oa.v2.activityui.callrecorder;

import android.view.View;

public interface OnUpLoadRecordListener {

    void success(View view);

    void fail(View view);

    void uploading(View view);


}
