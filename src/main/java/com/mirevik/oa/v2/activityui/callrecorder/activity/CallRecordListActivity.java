/*
 * Lists call recordings stored in the local greenDAO database, plays them one at a time and offers
 * bulk upload or delete from a title-bar menu. onCreate binds the views, then init sets up the
 * RecyclerView and adapter, and getData queries the database and switches between the empty and
 * content states. Playback goes through one reused AudioPlayerView in the bottom bar, with
 * lastPlayModel tracking which record's isPlay flag the player callbacks change. Upload progress
 * arrives as UploadRecordEvent and updates a row by list position, so event indices must match the
 * order getData loaded.
 */
package com.mirevik.oa.v2.activityui.callrecorder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.audio.player.AudioPlayerView;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.adapter.CallRecordAdapter;
import com.mirevik.oa.v2.activityui.callrecorder.event.UploadRecordEvent;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.service.UpLoadRecordService;
import com.mirevik.oa.v2.activityui.commonview.bean.RadioModel;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 :智能通话录音列表
 */

public class CallRecordListActivity extends BaseActivity implements View.OnClickListener,
        CallRecordAdapter.OnPlayClickListener, LoadingLayout.OnReloadListener {
    /**
     * Filled in by CallRecordListActivity_ViewBinding during ButterKnife.bind and set back to null
     * by its unbind.
     */
    RecyclerView loyoList;
    LoadingLayout mLlLoading;
    LinearLayout layout_bottom_voice;
    TextView tvTitle1;
    RelativeLayout imgTitleRight;
    public static final String EXTRA_RECORDS = "extra_records";
    private CallRecordAdapter mAdapter;

    //声音相关
    public AudioPlayerView audioPlayer;
    public String lastUrl = "";
    /**
     * The record the player is currently tied to; the player callbacks flip this object's isPlay,
     * not that of the record passed to the latest playVoice call.
     */
    public CallRecordModel lastPlayModel;
    /**
     * Starts empty so the adapter built in init has a list before getData replaces this reference
     * with the query result.
     */
    public List<CallRecordModel> list = new ArrayList<>();
    private SweetAlertDialogView sweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_record_list);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        tvTitle1.setText(R.string.call_record_list);
        tvTitle1.setVisibility(View.VISIBLE);
        loyoList.setLayoutManager(new LinearLayoutManager(this));
        loyoList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mLlLoading.setOnReloadListener(this);

        mAdapter = new CallRecordAdapter(this, list);

        mAdapter.setOnPlayClickListener(this);
        loyoList.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // Status 4 is set before the query and replaced below by 1 when no rows came back or by 0
        // when some did; deleteAllRecord also sets 1.
        mLlLoading.setStatus(4);
        // Detaching every entity from the DAO's identity scope makes the query build new objects
        // from the rows, instead of returning cached instances that may carry in-memory changes
        // such as isPlay.
        MainApp.getMainApp().getDaoSession().getCallRecordModelDao().detachAll();
        // Keeps a row if its call duration is above 0 or its data path is set, so only rows with a
        // duration of 0 or less and a null path are dropped; the newest FollowCreateDate comes
        // first.
        list = MainApp.getMainApp().getDaoSession().getCallRecordModelDao().queryBuilder()
                //筛选掉duration==0且data为null的录音
                .whereOr(CallRecordModelDao.Properties.CallLogDuration.gt(0),
                        CallRecordModelDao.Properties.Data.isNotNull())
                .orderDesc(CallRecordModelDao.Properties.FollowCreateDate).build().list();
        // The title-bar menu button is hidden when the list is empty, so bulk upload and delete
        // can only be opened while records are shown.
        if (list == null || list.isEmpty()) {
            mLlLoading.setStatus(1);
            imgTitleRight.setVisibility(View.GONE);
        } else {
            mLlLoading.setStatus(0);
            imgTitleRight.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        }

    }

    @Override
    public void onClick(View v) {
        // The binding class wires both ids to this method through debouncing listeners; any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_title_right:
                showActionDialog();
                break;
        }
    }


    private void showActionDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Each sheet item dismisses the sheet and then asks for confirmation; only the confirm
        // button runs the bulk action, and the cancel button just closes the alert.
        dialog.addSheetItem("上传全部录音", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        dialog.dismiss();
                        sweetAlertDialog = new SweetAlertDialogView(CallRecordListActivity.this);
                        sweetAlertDialog.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                },
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        upLoadAllRecord();
                                    }
                                },
                                "提示",
                                "上传全部未上传的语音，可能会占用你一些时间。是否继续上传？",
                                "取消",
                                "确认");

                    }
                });
        dialog.addSheetItem("删除全部录音", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        dialog.dismiss();
                        sweetAlertDialog = new SweetAlertDialogView(CallRecordListActivity.this);
                        sweetAlertDialog.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog2) {
                                        sweetAlertDialog2.dismiss();
                                    }
                                },
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog2) {
                                        sweetAlertDialog2.dismiss();
                                        deleteAllRecord();
                                    }
                                },
                                "提示",
                                "你确定要删除已上传的全部录音？",
                                "取消",
                                "确认");

                    }
                });

        dialog.show();


    }

    /**
     * Removes every CallRecordModel row through deleteAll, then shows the same empty state that
     * getData shows after an empty query.
     */
    private void deleteAllRecord() {
        MainApp.getMainApp().getDaoSession().getCallRecordModelDao().deleteAll();
        if (list != null) {
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
        imgTitleRight.setVisibility(View.GONE);
        mLlLoading.setStatus(1);
    }

    /**
     * Checks run in order: an empty list, upload permission, then any network at all; a mobile
     * connection only shows a warning and carries on.
     */
    private void upLoadAllRecord() {

        if (list == null || list.isEmpty())
            return;
        //没有录音上传权限
        RadioModel.CallRecordType callRecordType = PermissionManager.getInstance().getCallRecordPermissionType();
        if (callRecordType == RadioModel.CallRecordType.not_allow_up) {
            ToastUtil.toast(getString(R.string.no_upload_call_record_permission));
            return;
        }

        //是否有网络
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.toast(getString(R.string.no_network));
            return;
        }
        if (NetWorkUtil.isMobileConnected(this)) {
            ToastUtil.toast(getString(R.string.mobile_network_alert));
        }

        // Rows without a data path are skipped; hasDataCount counts rows with a path, deleteCount
        // counts those whose file no longer exists, and hasUpLoad notes whether any existing file
        // is not yet uploaded.
        boolean hasUpLoad = false;
        int deleteCount = 0;
        int hasDataCount = 0;
        for (CallRecordModel item : list) {
            if (!TextUtils.isEmpty(item.getData())) {
                hasDataCount++;
                File file = new File(item.getData());
                if (file.exists()) {
                    if (!item.isUploadRecord()) {
                        hasUpLoad = true;
                    }   //未上传

                } else {
                    deleteCount++;
                }

            }
        }
        // Example: 3 rows with paths whose files are all missing gives 3 == 3, so the all-deleted
        // toast shows; with no paths at all hasDataCount is 0 and this check is skipped.
        if (deleteCount == hasDataCount && hasDataCount > 0) {   //录音被删除了
            ToastUtil.toast("所有的录音文件均已被删除");
            return;
        }

        // A single service call covers the whole batch. Example: 3 paths, 2 files missing and 1
        // already uploaded leaves hasUpLoad false, so the all-uploaded toast shows; when no row
        // has a path, nothing is shown.
        if (hasUpLoad) {
            UpLoadRecordService.upLoadRecords(this);
        } else {
            if (hasDataCount > 0) {
                ToastUtil.toast("录音已全部上传完毕");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops playback before teardown, then empties the bottom bar that holds the player view.
        if (audioPlayer != null) {
            audioPlayer.onStop();
        }
        if (layout_bottom_voice != null) {
            layout_bottom_voice.setVisibility(View.GONE);
            layout_bottom_voice.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Play-button callback from the adapter; forwards the row position and record to playVoice.
     */
    @Override
    public void onClick(int postion, CallRecordModel callRecordModel) {
        playVoice(postion, callRecordModel);
    }

    /**
     * Toggles playback for the tapped record: a tap on the record that is playing pauses it, a tap
     * on another record switches to it, and with nothing playing the tapped record starts.
     */
    public void playVoice(final int postion, final CallRecordModel callRecordModel) {
        AudioModel audioModel = new AudioModel();
        audioModel.fileName = callRecordModel.getTitle();
        audioModel.length = callRecordModel.getDuration();
        audioModel.url = callRecordModel.getData();
        // A record with no data path can't be played, and the bar and player state stay untouched.
        if (TextUtils.isEmpty(audioModel.url)) {
            Toast("无录音资源!");
            return;
        }

        layout_bottom_voice.setVisibility(View.VISIBLE);
        // The one player view is reused, so the bar is emptied before adding it again; adding a
        // view that still has a parent would throw.
        layout_bottom_voice.removeAllViews();
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayerView(this);
        }
        layout_bottom_voice.addView(audioPlayer);
        // Each call replaces the listener; its callbacks refresh row postion from this call and
        // change lastPlayModel, which the branches below point at this record whenever it starts.
        audioPlayer.setonPlayStateChangeListenr(new AudioPlayerView.onPlayStateChangeListenr() {
            @Override
            public void onStart() {

                lastPlayModel.isPlay = true;
                mAdapter.notifyItemChanged(postion);

            }

            @Override
            public void onPause() {
                lastPlayModel.isPlay = false;
                mAdapter.notifyItemChanged(postion);
            }

            @Override
            public void onStop() {
                lastPlayModel.isPlay = false;
                mAdapter.notifyItemChanged(postion);
            }

            @Override
            public void onPlay() {

            }
        });

        audioPlayer.onInit(null);
        if (audioPlayer.isPlaying()) {
            // If the tapped record's isPlay is true, the tap pauses it; otherwise the previous
            // record's flag is cleared and this one starts.
            if (callRecordModel.isPlay) {
                LogUtil.d("同一条");
                audioPlayer.onPause(null);
                callRecordModel.isPlay = false;
            } else {
                LogUtil.d("另一条");
                lastPlayModel.isPlay = false;
                callRecordModel.isPlay = true;
                audioPlayer.onStart(audioModel, null);
                lastUrl = audioModel.url;
                lastPlayModel = callRecordModel;
            }
        } else {
            LogUtil.d("第一次播放");
            audioPlayer.onStart(audioModel, null);
            lastUrl = audioModel.url;
            lastPlayModel = callRecordModel;
            callRecordModel.isPlay = true;
        }
        // A full refresh, so the rows of both the previous record and the new one redraw their
        // play state.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Reload from the LoadingLayout reruns the database query.
     */
    @Override
    public void onReload(View v) {
        getData();
    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadRecordEvent(UploadRecordEvent recordEvent) {

        int index = recordEvent.data.intValue();
        // data is read as a list position, and values outside 0 to size minus 1 are ignored; for
        // example, index 5 with 5 rows does nothing.
        if (index > -1 && list != null && index < list.size()) {
            CallRecordModel callRecordModel = list.get(index);
            // Only eventCode 2 marks the record as uploaded; any other code clears that flag,
            // while the raw code is kept in uploadStatus.
            boolean hasUp = recordEvent.eventCode == 2;
            callRecordModel.setUploadRecord(hasUp);
            callRecordModel.uploadStatus = recordEvent.eventCode;
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(index);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen hides and empties the player bar; the audioPlayer field is kept for
        // the next playVoice.
        if (layout_bottom_voice != null) {
            layout_bottom_voice.setVisibility(View.GONE);
            layout_bottom_voice.removeAllViews();
        }


    }
}
