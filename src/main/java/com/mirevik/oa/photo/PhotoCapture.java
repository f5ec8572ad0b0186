/*
 * Opens PhotoCaptureActivity for a result once camera and storage permissions are obtained,
 * reached through builder() and one of the start overloads. Devices whose agent string contains
 * "xiaomi" go through PermissionTool, asking for storage and then camera in turn; all others ask
 * for both at once through RxPermissions and get a dialog on denial.
 */
package com.mirevik.oa.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.mirevik.library.util.PermissionDialogUtil;
import com.mirevik.oa.common.utils.PermissionTool;
import com.mirevik.oa.v2.activityui.other.model.CellInfo;
import com.mirevik.oa.v2.tool.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhotoCapture {
    /**
     * Request code used by the overloads that take none; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = 555;

    public static PhotoCaptureBuilder builder() {
        return new PhotoCaptureBuilder();
    }

    public static class PhotoCaptureBuilder {
        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        /**
         * Delegates with the fragment's host activity, so the result returns to that activity.
         */
        public void start(Fragment fragment) {
            start(fragment.getActivity(), REQUEST_CODE);
        }

        public void start(Activity activity, int requestCode) {
            CellInfo cellInfo = Utils.getCellInfo();
            if (cellInfo != null && cellInfo.getLoyoAgent() != null && cellInfo.getLoyoAgent().toLowerCase().contains("xiaomi")) {
                // The camera request runs only when the storage request returns true, and the
                // activity launches only when both do; code 999 tags the storage request.
                if ( PermissionTool.requestPermission(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},"需要使用存储权限",999)){
                    if (PermissionTool.requestPermission(activity,new String[]{Manifest.permission.CAMERA},"需要使用相机权限",PhotoCaptureActivity.PERMISSIN_CODE)){
                        Intent intent = new Intent();
                        intent.setClass(activity, PhotoCaptureActivity.class);
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }else {
                // The cast requires the activity to be a FragmentActivity, or it throws
                // ClassCastException; the callback fires after the user answers, so the launch
                // happens asynchronously.
                new RxPermissions((FragmentActivity)activity).request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->{
                    // RxPermissions emits true only if every requested permission was granted.
                    if (granted){
                        Intent intent = new Intent();
                        intent.setClass(activity, PhotoCaptureActivity.class);
                        activity.startActivityForResult(intent, requestCode);
                    }else {
                        PermissionDialogUtil.showDialog(activity,"需要使用相机权限和储存权限");
                    }
                });
            }
        }
    }
}
