/*
 * Shows each stored call record as a list row, with the name or number, the time, the duration, an
 * upload button with progress state and a play button. Binding reads the record's contact name,
 * phone number, dates, recording path and uploadStatus to set texts and visibility. Tapping upload
 * runs a chain of checks: the upload setting, storage read permission, that the file exists and
 * that the network is up. It then uploads either directly or through createFollowAndUpload, and
 * the callbacks update the row and the record, saving successes to the database. Tapping play
 * forwards the position and record to the listener set through setOnPlayClickListener.
 */
package com.mirevik.oa.v2.activityui.callrecorder.adapter;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.util.CallRecordUtil;
import com.mirevik.oa.v2.activityui.commonview.bean.RadioModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.BaseRecyclerAdapter;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

/**
 * 通话记录
 */
public class CallRecordAdapter extends BaseRecyclerAdapter<CallRecordModel, CallRecordAdapter.ViewHolder> {
    private SweetAlertDialog dialog2;

    public CallRecordAdapter(AppCompatActivity activity, List<CallRecordModel> dataList) {
        super(activity, dataList);
    }

    /**
     * Receives play taps. It may stay null, in which case a play tap does nothing after its file
     * and network checks pass.
     */
    private CallRecordAdapter.OnPlayClickListener mListener;

    public void setOnPlayClickListener(CallRecordAdapter.OnPlayClickListener listener) {
        mListener = listener;
    }

    /**
     * The new holder binds its views through ButterKnife while it is being constructed.
     */
    @Override
    protected CallRecordAdapter.ViewHolder getViewHolder(View view) {
        return new CallRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHold(CallRecordAdapter.ViewHolder holder, int position, CallRecordModel model) {

        // With a contact name the row reads name（number）, using full-width brackets; without one
        // it shows only the number.
        if (!TextUtils.isEmpty(model.getContactName())) {
            holder.mTvName.setText(String.format("%s（%s）", model.getContactName(), model.getPhoneNum()));
        } else {
            holder.mTvName.setText(model.getPhoneNum());
        }

        // The duration is appended only when a recording path exists, so calls without a recording
        // show the date alone.
        String date = DateTool.getDateTimeReal(model.getFollowCreateDate());
        if (!TextUtils.isEmpty(model.getData())) {
            date += "（" + DateTool.gethms(model.getDuration()) + "）";
        }
        holder.mTvDate.setText(date);
        //失败 ,其他未完成
        if (!TextUtils.isEmpty(model.getData()) && !model.isUploadRecord()) {
            // uploadStatus matters only for rows that have a recording not yet uploaded. 3 shows
            // the retry icon, 1 shows the spinner, and any other value hides both.
            switch (model.uploadStatus) {
                // 上传失败
                case 3:
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.mIvUpload.setVisibility(View.VISIBLE);
                    break;
                // 上传中
                case 1:
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.mIvUpload.setVisibility(View.GONE);
                    break;
                default:
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.mIvUpload.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Rows without a recording, and rows already uploaded, never offer upload.
            holder.mIvUpload.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.GONE);
        }

        // The listener captures this position, model and holder. A fresh listener is set on every
        // bind, so a recycled holder acts on its current record.
        holder.mIvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that follow the previous one too quickly are ignored, so one tap starts at
                // most one upload.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // When the call-record setting forbids uploads, the method stops here, before any
                // permission is requested.
                if (PermissionManager.getInstance().getCallRecordPermissionType() == RadioModel.CallRecordType.not_allow_up) {
                    ToastUtil.toast(mActivity.getString(R.string.no_upload_call_record_permission));
                    return;
                }
                //权限判断,录音文件
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // Reading the recording file needs storage read permission. A denial sends the
                // user to the settings screen through BaseActivity, so mActivity must be a
                // BaseActivity.
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                File file = new File(model.getData());
                                if (file.exists()) {
                                    // With no connection the upload stops. A mobile connection
                                    // only shows a warning and the upload continues.
                                    if (!NetWorkUtil.isNetworkConnected(mActivity)) {
                                        ToastUtil.toast(mActivity.getString(R.string.no_network));
                                        return;
                                    }
                                    if (NetWorkUtil.isMobileConnected(mActivity)) {
                                        ToastUtil.toast(mActivity.getString(R.string.mobile_network_alert));
                                    }

                                    // The row switches to the uploading state and uploadStatus
                                    // becomes 1 before the request starts, so a rebind during the
                                    // upload keeps showing the spinner.
                                    holder.mProgressBar.setVisibility(View.VISIBLE);
                                    holder.mIvUpload.setVisibility(View.GONE);
                                    model.uploadStatus = 1;
                                    // Records with isCreatedFollow set, or with zero call-log
                                    // duration and no recording path, upload directly with a fresh
                                    // UUID. All others go through createFollowAndUpload with the
                                    // activity.
                                    if (model.isCreatedFollow() || (model.getCallLogDuration() == 0 && TextUtils.isEmpty(model.getData()))) {
                                        CallRecordUtil.uplodingRecord(model, model.getData(), model.getDuration() + "", StringUtil.getUUID(), new CallRecordUtil.OnUploadListener() {
                                            @Override
                                            public void onSuccess(CallRecordModel model, int id) {
                                                // On success, the record passed to the callback is
                                                // marked uploaded with status 2 and written to the
                                                // database, so later binds hide both upload
                                                // controls.
                                                model.setUploadRecord(true);
                                                model.uploadStatus = 2;
                                                holder.mProgressBar.setVisibility(View.GONE);
                                                holder.mIvUpload.setVisibility(View.GONE);
                                                MainApp.getMainApp().getDaoSession().getCallRecordModelDao().update(model);
                                            }

                                            @Override
                                            public void onFail(int id) {
                                                // The failure work is posted to the row view so the
                                                // toast and the visibility changes run on the UI
                                                // thread. Status 3 makes later binds show the retry
                                                // icon again.
                                                holder.mIvUpload.post(() -> {
                                                    ToastUtil.toast("上传失败");
                                                    model.uploadStatus = 3;
                                                    holder.mProgressBar.setVisibility(View.GONE);
                                                    holder.mIvUpload.setVisibility(View.VISIBLE);
                                                });
                                            }
                                        }, position);
                                    } else {
                                        CallRecordUtil.createFollowAndUpload(mActivity, model, new CallRecordUtil.OnUploadListener() {
                                            @Override
                                            public void onSuccess(CallRecordModel model, int id) {
                                                // This path uses the same success handling as the
                                                // direct upload: the record is marked uploaded, gets
                                                // status 2, both controls are hidden and the record
                                                // is saved.
                                                model.setUploadRecord(true);
                                                model.uploadStatus = 2;
                                                holder.mProgressBar.setVisibility(View.GONE);
                                                holder.mIvUpload.setVisibility(View.GONE);
                                                MainApp.getMainApp().getDaoSession().getCallRecordModelDao().update(model);
                                            }

                                            @Override
                                            public void onFail(int id) {
                                                // A failure here also returns the row to the retry
                                                // state with status 3.
                                                holder.mIvUpload.post(() -> {
                                                    ToastUtil.toast("上传失败");
                                                    model.uploadStatus = 3;
                                                    holder.mProgressBar.setVisibility(View.GONE);
                                                    holder.mIvUpload.setVisibility(View.VISIBLE);
                                                });
                                            }
                                        }, position);
                                    }


                                } else {
                                    // The stored path no longer points to a file, so nothing is
                                    // uploaded.
                                    ToastUtil.toast("录音文件已被删除");
                                }
                            } else {
                                ((BaseActivity) mActivity).go2settingPermission();
                            }
                        });


            }
        });

        // Play is offered only for records with a recording path, and its selected state mirrors
        // isPlay.
        holder.mIvPlay.setVisibility(TextUtils.isEmpty(model.getData()) ? View.GONE : View.VISIBLE);
        holder.mIvPlay.setSelected(model.isPlay);
        holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs the file on disk and a network connection before the listener is
                // called.
                File file = new File(model.getData());
                if (file.exists()) {
                    if (!NetWorkUtil.isNetworkConnected(mActivity)) {
                        ToastUtil.toast(mActivity.getString(R.string.no_network));
                        return;
                    }
                    if (mListener != null) {
                        mListener.onClick(position, model);
                    }
                } else {
                    ToastUtil.toast("录音文件已被删除");
                }
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.item_call_record;
    }

    /**
     * The field names must match the ones the binding class assigns by id when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvDate;
        ImageView mIvUpload;
        ImageView mIvPlay;
        ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called only after the play tap's file and network checks pass, with the bound row position
     * and its record.
     */
    public interface OnPlayClickListener {
        void onClick(int position, CallRecordModel model);
    }


}
