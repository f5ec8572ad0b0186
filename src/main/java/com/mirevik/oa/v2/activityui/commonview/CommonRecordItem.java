package com.mirevik.oa.v2.activityui.commonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.alioss.AliOSSManager;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.network.NetworkConfig;

import java.io.File;

/**
 * 新建跟进里的一条录音：创建后立即上传（附件 uuid 下），可试听、可删除。
 * 上传成功回调 Success(Record)，删除回调 deleteRecord(文件名)。
 */
public class CommonRecordItem extends LinearLayout {

    /**
     * Success fires after the upload finishes. deleteRecord fires after the item removes itself,
     * with the file name rather than the full path.
     */
    public interface RecordUploadingCallback {
        void Success(Record record);

        void deleteRecord(String fileName);
    }

    private final String mPath;
    private final String mFileName;
    private final RecordUploadingCallback mCallback;
    private final RecordUtils mPlayer = new RecordUtils();
    private final TextView mTvPlay;
    private final TextView mTvStatus;

    /**
     * time must parse as an int, because the upload success path runs Integer.parseInt on it. The
     * upload starts inside this constructor.
     */
    public CommonRecordItem(Context context, String path, String time, String uuid, RecordUploadingCallback callback) {
        super(context);
        this.mPath = path;
        // The bare file name is both the upload task name and the value passed to deleteRecord.
        this.mFileName = new File(path).getName();
        this.mCallback = callback;
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.item_common_record, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvPlay = (TextView) findViewById(R.id.common_record_play);
        mTvStatus = (TextView) findViewById(R.id.common_record_status);
        ((TextView) findViewById(R.id.common_record_time)).setText(time + "''");
        mTvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is true whenever a player exists, so a second tap stops playback
                // instead of restarting it.
                if (mPlayer.isPlaying()) {
                    cleanPlayRecord();
                } else {
                    mTvPlay.setText("■");
                    // This callback also runs when playback fails to start, so the icon always
                    // returns to "▶".
                    mPlayer.play(mPath, new Runnable() {
                        @Override
                        public void run() {
                            mTvPlay.setText("▶");
                        }
                    });
                }
            }
        });
        findViewById(R.id.common_record_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback stops before the view detaches, so the player is released rather than
                // left running.
                cleanPlayRecord();
                // The item removes itself only when it is attached to a ViewGroup.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(CommonRecordItem.this);
                }
                if (mCallback != null) {
                    mCallback.deleteRecord(mFileName);
                }
            }
        });
        // The upload runs last because it writes mTvStatus, which must already be found.
        upload(time, uuid);
    }

    private void upload(final String time, String uuid) {
        mTvStatus.setText("上传中...");
        final UploadTask task = new UploadTask(mPath, uuid);
        task.name = mFileName;
        PutObjectRequest put = new PutObjectRequest(NetworkConfig.ossBucketName, task.getKey(), mPath);
        AliOSSManager.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // post moves the view update onto the UI thread, since the OSS callback may arrive
                // on another thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        mTvStatus.setText("");
                        if (mCallback != null) {
                            // The Record carries the OSS object key, not the local path.
                            mCallback.Success(new Record(task.getKey(), Integer.parseInt(time)));
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the status text changes. The callback is not told, and
                        // no retry happens here.
                        mTvStatus.setText("上传失败");
                    }
                });
            }
        });
    }

    /**
     * 停止试听
     */
    public void cleanPlayRecord() {
        // If nothing is playing, the player is left alone, but the icon is reset either way.
        mPlayer.clean_play();
        mTvPlay.setText("▶");
    }
}
