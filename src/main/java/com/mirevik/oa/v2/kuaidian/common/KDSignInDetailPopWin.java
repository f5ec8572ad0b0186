/*
 * Slide-in popup that loads one sign-in record by id from the server and fills a detail layout
 * with its creator, time, contact, customer, address, memo, distance, images and audio clips. The
 * constructor inflates the layout and builds two 300 ms horizontal animators. show() slides the
 * content in, requests the record and displays the window; the reply's onNext then binds the data.
 * hidden(), or a tap on the root view, stops audio and slides the content out, and the popup
 * dismisses itself once the slide reaches the parent's width. Audio clips play through one shared
 * AudioPlayerView placed in a bottom bar, and the time label currently animating is tracked in the
 * global MainApp.lastView.
 */
package com.mirevik.oa.v2.kuaidian.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestgridview.VGUtil;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.audio.player.AudioPlayerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.common.FollowupAudioAdapter;
import com.mirevik.oa.v2.activityui.followup.common.FollowupImgAttachmentsAdapter;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.signin.api.SignInService;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.HashMap;

/**
 * Implements OnReloadListener so the loading layout's retry re-runs getData, and AudioPlayCallBack
 * so the audio list adapter routes clip taps back to playVoice.
 */
public class KDSignInDetailPopWin extends PopupWindow implements LoadingLayout.OnReloadListener, AudioPlayCallBack {

    private Context context;
    private View view;
    private ObjectAnimator showAnimator, hiddenAnimator;
    /**
     * Set only by a successful reply and null until then, so bindData must not run before the
     * first onNext.
     */
    private SigninNewListModel signInData;
    /**
     * Sent to getSignInDetails on every load; it is fixed for the lifetime of the popup.
     */
    private String signInId;
    /**
     * Anchor for showAtLocation and the source of the slide distance.
     */
    private View parentView;
    LoadingLayout ll_loading;

    TextView tv_contact, tv_contact_role, tv_name, tv_position,
            tv_offset, tv_create_time, tv_memo, tv_address, tv_customer,
            tv_kind;
    LinearLayout layout_offset;
    TextView tv_toast;
    LinearLayout layout_address;
    LinearLayout layout_customer;

    FakerGridView layout_gridview;
    //评论列表
    NestListView lv_comment;
    //录音列表
    NestListView lv_audio;
    private LinearLayout llGray;
    LinearLayout layout_comment;
    private LinearLayout layout_bottom_voice;
    /**
     * Created on the first playVoice and reused for every later clip.
     */
    private AudioPlayerView audioPlayer;
    /**
     * Url of the clip most recently started.
     */
    private String lastUrl;
    private LinearLayout ll_show_no_look_followinfo_permission;//随访记录无查看权限

    /**
     * initView must run before the animators are built, because both animators target the inflated
     * view.
     */
    public KDSignInDetailPopWin(Context mContext, String signInId, View parentView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = mContext;
        this.signInId = signInId;
        this.parentView = parentView;
        initView();
        // The slide distance is the parent's measured width, read once here. For example, with a
        // width of 1080 the content moves from x=1080 to x=0 over 300 ms. If the parent has not
        // been measured yet, the width is 0 and the content does not move.
        showAnimator = ObjectAnimator.ofFloat(view, "x", parentView.getMeasuredWidth(), 0).setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The dim backdrop is applied only on the frame where x is exactly 0, which is
                // when the content has fully arrived.
                if (value == 0) {
                    view.setBackgroundColor(Color.parseColor("#2c000000"));
                }
            }
        });

        hiddenAnimator = ObjectAnimator.ofFloat(view, "x", 0, parentView.getMeasuredWidth()).setDuration(300);
        hiddenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // x is 0 on the first frame of the slide-out, so the dim backdrop is cleared
                // before the content starts moving.
                if (value == 0) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
                // Reaching the parent's width means the content is fully off screen. The window is
                // dismissed here, not in hidden().
                if (value == parentView.getMeasuredWidth()) {
                    KDSignInDetailPopWin.this.dismiss();
                }
            }
        });
    }

    /**
     * The animation starts first, then the request, then the window is shown. Each show issues a
     * fresh request, even when data from an earlier show exists.
     */
    public void show() {
        showAnimator.start();
        getData();
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Does not dismiss directly; dismissal comes from hiddenAnimator's update listener when the
     * slide-out ends.
     */
    public void hidden() {
        AnimationUtil.stopF2FAnim(MainApp.lastView);
        if (audioPlayer != null)
            audioPlayer.onStop();
        hiddenAnimator.start();
    }

    /**
     * Reached from ListItemClickAction.onPause. It stops the label animation and calls onNotPaly
     * only when the player's isOnPlay flag is false. If no clip has been played yet, only the
     * animation stop happens.
     */
    public void stopPlayVoice() {
        AnimationUtil.stopF2FAnim(MainApp.lastView);
        if (null != audioPlayer && !audioPlayer.isOnPlay) {
            audioPlayer.onNotPaly();
        }
    }

    private void initView() {
        // Inflated without a parent; the result is set as the popup content at the end of this
        // method.
        view = LayoutInflater.from(context).inflate(R.layout.kd_sign_in_detail, null);
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_kind = (TextView) view.findViewById(R.id.tv_kind);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        tv_contact_role = (TextView) view.findViewById(R.id.tv_contact_role);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_offset = (TextView) view.findViewById(R.id.tv_offset);
        tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
        tv_toast = (TextView) view.findViewById(R.id.tv_toast);
        tv_memo = (TextView) view.findViewById(R.id.tv_memo);
        tv_customer = (TextView) view.findViewById(R.id.tv_customer);
        layout_gridview = (FakerGridView) view.findViewById(R.id.layout_gridview);
        lv_comment = (NestListView) view.findViewById(R.id.lv_comment);
        lv_audio = (NestListView) view.findViewById(R.id.lv_audio);
        layout_comment = (LinearLayout) view.findViewById(R.id.layout_comment);
        layout_address = (LinearLayout) view.findViewById(R.id.layout_address);
        layout_customer = (LinearLayout) view.findViewById(R.id.layout_customer);
        layout_offset = (LinearLayout) view.findViewById(R.id.ll_offset);
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        ll_show_no_look_followinfo_permission = (LinearLayout) view.findViewById(R.id.ll_show_no_look_followinfo_permission);
        llGray = (LinearLayout) view.findViewById(R.id.layout_grey);


        // Taps that reach the root view close the popup with the same three steps as hidden():
        // slide out, stop the label animation, stop the player.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenAnimator.start();
                AnimationUtil.stopF2FAnim(MainApp.lastView);
                if (audioPlayer != null)
                    audioPlayer.onStop();
            }
        });
        setContentView(view);
    }

    /**
     * Requires signInData to be set, and it is called only from onNext. Several views here are
     * only ever made visible and never hidden, so when a value is empty their state comes from the
     * layout or from an earlier bind.
     */
    private void bindData() {
        // When the sales activity is hidden, the kind label is cleared, the distance row is
        // removed and the no-permission notice is shown in its place.
        if (signInData.getHiddenSaleactivity()) {
            tv_kind.setText("");
            layout_offset.setVisibility(View.GONE);
            ll_show_no_look_followinfo_permission.setVisibility(View.VISIBLE);
        } else {
            layout_offset.setVisibility(View.VISIBLE);
            ll_show_no_look_followinfo_permission.setVisibility(View.GONE);
        }
        if (signInData.creator != null) {
            tv_name.setText(signInData.creator.name);
        }

        if (!TextUtils.isEmpty(signInData.address)) {
            tv_position.setText(String.format("客户定位: %s", signInData.address));
            tv_position.setVisibility(View.VISIBLE);
        }

        String time = DateTool.getDateTimeFriendly(signInData.createdAt);
        if (!TextUtils.isEmpty(time)) {
            tv_create_time.setText("创建时间：" + time);
            tv_create_time.setVisibility(View.VISIBLE);
        }

        String contact = signInData.contactName;

        if (!TextUtils.isEmpty(contact)) {
            tv_contact.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(signInData.contactTpl))
                tv_contact.setText(String.format("联系人：%s(%s)", contact, signInData.contactTpl));
            else
                tv_contact.setText(String.format("联系人：%s", contact));
            // Runs after the normal text is set, so the placeholder overrides it. It is only
            // reached when a contact name exists.
            if (signInData.getHiddenContact())
                tv_contact.setText("联系人：-公海客户，暂不可见-");
        }

        if (!TextUtils.isEmpty(signInData.contactRoleName)) {
            tv_contact_role.setText(String.format("联系人角色：%s", signInData.contactRoleName));
            tv_contact_role.setVisibility(View.VISIBLE);
            if (signInData.getHiddenContact())
                tv_contact_role.setText("联系人角色：-公海客户，暂不可见-");
        }
        // The model writes the distance, address, memo and @-person views itself.
        signInData.setDistanceInfo(tv_offset);

        if (signInData.customerName != null && !TextUtils.isEmpty(signInData.customerName)) {
            layout_customer.setVisibility(View.VISIBLE);
            tv_customer.setText(signInData.getCustomerTypeName() + signInData.customerName);
        } else {
            layout_customer.setVisibility(View.GONE);
        }

        signInData.setAddressInfo(context, layout_address, tv_address);
        signInData.setMemoInfo(tv_memo);
        signInData.setAtPesionInfo(tv_toast);
        //语音
        if (signInData.audioInfo != null) {
            lv_audio.setVisibility(View.VISIBLE);
            lv_audio.setAdapter(new FollowupAudioAdapter(R.layout.item_sigfollw_audio, signInData.audioInfo, this));
        } else
            lv_audio.setVisibility(View.GONE);

        // A null or empty attachment list hides the image grid.
        if (signInData.imgAttachments != null && signInData.imgAttachments.size() > 0) {
            layout_gridview.setVisibility(View.VISIBLE);
            VGUtil vgUtil = new VGUtil(layout_gridview, new FollowupImgAttachmentsAdapter(context, signInData.imgAttachments, R.layout.item_grid_img));
            vgUtil.bind();
        } else
            layout_gridview.setVisibility(View.GONE);

        // Reads visibility set by the model calls above, so it must stay after setAddressInfo and
        // setAtPesionInfo. The grey block shows if either the @-person text or the address row is
        // visible.
        if ((tv_toast.getVisibility() == View.VISIBLE) || (layout_address.getVisibility() == View.VISIBLE))
            llGray.setVisibility(View.VISIBLE);
        else
            llGray.setVisibility(View.GONE);
    }

    /**
     * Retry from the loading layout reloads the same signInId.
     */
    @Override
    public void onReload(View v) {
        getData();
    }

    /**
     * 获取服务器的详细信息，刷新显示
     */
    private void getData() {
        // 4: loading state
        ll_loading.setStatus(4);
        HashMap<String, Object> params = new HashMap<>();
        // Every detail request sends split=true.
        params.put("split", true);
        // Only onNext is handled here; a failure is shown in the loading layout by DefaultLoyoSubscriber.
        SignInService.getSignInDetails(signInId, params).subscribe(new DefaultLoyoSubscriber<SigninNewListModel>(ll_loading) {
            @Override
            public void onNext(SigninNewListModel signinNewListModel) {
                // 0: success state
                ll_loading.setStatus(0);
                // Replaces any previously loaded record before binding, so a reload refreshes the
                // views with the new data.
                signInData = signinNewListModel;
                bindData();
            }
        });
    }

    @Override
    public void playVoice(FollowUp followUp, AudioModel audioModel, TextView tvTime) {
        // A clip without a url only shows a toast; the player and the labels are left unchanged.
        if (TextUtils.isEmpty(audioModel.url)) {
            LoyoToast.info(context, "无录音资源!");
            return;
        }
        //判断是否正在播放
        layout_bottom_voice.setVisibility(View.VISIBLE);
        // The bar holds only the shared player: it is emptied and the same AudioPlayerView is
        // re-added on every tap.
        layout_bottom_voice.removeAllViews();
        if (audioPlayer == null)
            audioPlayer = new AudioPlayerView(context);
        audioPlayer.setDatas(followUp, audioModel);
        layout_bottom_voice.addView(audioPlayer);
        // Stops the previously animating label before deciding what this tap does.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
        audioPlayer.onInit(tvTime);
        // If a clip is already playing, tapping the same time label pauses it and clears lastView.
        // Tapping a different label starts that clip on the same player.
        if (audioPlayer.isPlaying()) {
            // Identity comparison: only the exact TextView that started playback counts as the
            // same clip.
            if (MainApp.lastView == tvTime) {
                LogUtil.d("同一条");
                AnimationUtil.stopF2FAnim(tvTime);
                audioPlayer.onPause(tvTime);
                MainApp.lastView = null;
            } else {
                LogUtil.d("另一条");
                audioPlayer.onStart(audioModel, tvTime);
                if (followUp != null)
                    followUp.isRunRecord = true;
                // Flags the clip, and its follow-up when one is given, as running, and records
                // this label as the active one for later taps and stops.
                audioModel.isRecordRun = true;
                lastUrl = audioModel.url;
                MainApp.lastView = tvTime;
            }
        } else {
            // Nothing is playing, so the tapped clip starts and becomes the active one.
            LogUtil.d("第一次播放");
            audioPlayer.onStart(audioModel, tvTime);
            if (followUp != null)
                followUp.isRunRecord = true;
            audioModel.isRecordRun = true;
            lastUrl = audioModel.url;
            MainApp.lastView = tvTime;
        }
    }
}
