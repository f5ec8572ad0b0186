/*
 * Shows one follow-up record, fetched by id from KDService, in a full-screen popup that slides in
 * horizontally over a parent view. show() starts the slide-in animation, requests the record and
 * displays the window. When the response arrives, onNext stores it in followUpData and bindData
 * fills the inflated layout, showing or hiding sections by what the record holds. A tap on the
 * background, or dismiss(), runs the slide-out animation and stops recording playback. Recordings
 * play through one lazily created AudioPlayerView docked at the bottom, while the app-wide
 * MainApp.lastView tracks which play button is animating so it can be stopped when playback
 * switches or the window closes.
 */
package com.mirevik.oa.v2.kuaidian.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestgridview.FakerGridView;
import com.mirevik.library.view.nestgridview.VGUtil;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.audio.player.AudioPlayerView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.MapSingleView;
import com.mirevik.oa.v2.activityui.followup.common.FollowupAttachmentsAdapter;
import com.mirevik.oa.v2.activityui.followup.common.FollowupAudioAdapter;
import com.mirevik.oa.v2.activityui.followup.common.FollowupImgAttachmentsAdapter;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.clue.activity.ClueDetailActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.AnimationUtil;

/**
 * Serves as its own reload listener for the loading layout and passes itself, as an
 * AudioPlayCallBack, to the audio list adapter built in bindData.
 */
public class KDFollowUpDetailPopWin extends PopupWindow implements LoadingLayout.OnReloadListener, AudioPlayCallBack {
    TextView tv_name;//姓名
    TextView tv_contact_tag;//联系人职位名称
    TextView tv_customer;//客户名称
    TextView iv_phone_call;//电话录音播放
    TextView tv_audio_length; //电话录音时长
    TextView tv_contact;//联系人
    TextView tv_kind;//跟进类型
    TextView tv_create_time;//创建时间
    TextView tv_address;//地址
    TextView tv_memo;//跟进内容
    TextView tv_toast;//提醒人
    TextView tv_clue;//线索；
    TextView tv_last_time;//上一次跟进时间
    TextView tv_next_follow_end_Time;//下一次 跟进截止时
    TextView tv_follow_creater;//创建人
    TextView tv_follow_remind_person;//提醒人
    LinearLayout layout_clue;
    LinearLayout layout_lasttime; //上一次跟进时间
    LinearLayout layout_address;
    LinearLayout layout_phonely;//电话录音
    LinearLayout layout_customer;
    LinearLayout ll_contact_tag;
    ImageView iv_lasttime;//上个一跟进时间图片
    FakerGridView layout_gridview;
    NestListView lv_comment;
    NestListView lv_options;
    NestListView lv_audio;


    /**
     * Used to inflate the layout, show toasts and start the map and clue activities.
     */
    private Context context;
    /**
     * Null until the first successful response; bindData reads it without a null check, so
     * bindData must only run from onNext.
     */
    private FollowUpListModel followUpData;
    /**
     * Id sent to KDService.getFollowUpDetail on every load and reload.
     */
    private String followUpId;
    /**
     * Anchor for showAtLocation, and its measured width is the slide distance for both animators.
     */
    private View parentView;
    private LinearLayout llCustomerContent;
    private LinearLayout llContact;
    private LinearLayout llGrey;

    // 声音播放接口
    private AudioPlayerView audioPlayer;
    private LinearLayout layout_bottom_voice;
    private String lastUrl;
    /**
     * Root of the inflated layout; both animators move its x, and it is the popup's content view.
     */
    private View view;

    LoadingLayout ll_loading;

    /**
     * Slides the root from the parent's measured width to 0 in 300 ms; hiddenAnimator runs the
     * same path in reverse.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hiddenAnimator;

    //没有查看跟进信息权限
    private LinearLayout ll_show_no_look_followinfo_permission;

    /**
     * parentView must already be measured, because its width is read once here; an unmeasured
     * parent with width 0 gives no visible slide.
     */
    public KDFollowUpDetailPopWin(final Context context, String followUpId, final View parentView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.followUpId = followUpId;
        this.parentView = parentView;
        // initView must run first because the animators target view, which initView creates.
        initView();

        showAnimator = ObjectAnimator.ofFloat(view, "x", parentView.getMeasuredWidth(), 0f).setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The dimmed backdrop is applied only once the panel has fully arrived at x = 0,
                // so it does not slide in with the content.
                if ((float) animation.getAnimatedValue() == 0.0f) {
                    view.setBackgroundColor(Color.parseColor("#2c000000"));
                }
            }
        });


        hiddenAnimator = ObjectAnimator.ofFloat(view, "x", 0f, parentView.getMeasuredWidth()).setDuration(300);
        hiddenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a boxed Float, and the comparisons with 0 and with the int
                // width unbox it, so only exact end values match: a width of 1080 ends at 1080.0f,
                // which equals 1080.
                Float value = (Float) animation.getAnimatedValue();
                // At the start of the slide-out, the backdrop is cleared before the panel moves.
                if (value == 0) {
                    view.setBackgroundColor(0);
                }

                // Reaching the far edge means the panel is fully off-screen, so the window closes.
                if (value == parentView.getMeasuredWidth()) {
                    dismiss();
                }


            }
        });


    }


    /**
     * Each call starts a fresh fetch, so the loading layout shows even if the record was loaded
     * before.
     */
    public void show() {
        showAnimator.start();
        getData();
        // CENTER with zero offsets places the full-screen window over parentView, while the
        // animator already started moves the content in from the right edge.
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }


    @Override
    public void dismiss() {
        // Stops the animation on whichever play button last started playback anywhere in the app,
        // before the player itself is stopped.
        AnimationUtil.stopF2FAnim(MainApp.lastView);
        if (audioPlayer != null) {
            audioPlayer.onStop();
        }
        hiddenAnimator.start();
        super.dismiss();
    }


    public void stopPlayVoice() {
        // The player is touched only when it exists and its isOnPlay flag is false; otherwise only
        // the button animation is stopped.
        AnimationUtil.stopF2FAnim(MainApp.lastView);
        if (audioPlayer != null && !audioPlayer.isOnPlay)
            audioPlayer.onNotPaly();

    }


    private void initView() {
        // Inflated with a null parent because setContentView at the end of this method makes it
        // the popup's content.
        view = LayoutInflater.from(context).inflate(R.layout.kd_followup_detail, null);

        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        // Retry taps on the loading layout come back to onReload, which reruns getData.
        ll_loading.setOnReloadListener(this);

        tv_name = (TextView) view.findViewById(R.id.tv_name); //姓名
        llCustomerContent = (LinearLayout) view.findViewById(R.id.ll_customer_content);


        tv_contact = (TextView) view.findViewById(R.id.tv_contact); //联系人
        tv_kind = (TextView) view.findViewById(R.id.tv_kind);  //跟进类型
        tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);  //创建时间
        tv_address = (TextView) view.findViewById(R.id.tv_address); //地址
        iv_phone_call = (TextView) view.findViewById(R.id.iv_phone_call); //电话录音播放
        tv_toast = (TextView) view.findViewById(R.id.tv_toast); //提醒人
        tv_memo = (TextView) view.findViewById(R.id.tv_memo); //跟进内容
        tv_customer = (TextView) view.findViewById(R.id.tv_customer); //客户名称

        tv_audio_length = (TextView) view.findViewById(R.id.tv_audio_length); //电话录音时长
        tv_last_time = (TextView) view.findViewById(R.id.tv_last_time); // 上次跟进时间
        tv_clue = (TextView) view.findViewById(R.id.tv_clue); //线索
        layout_gridview = (FakerGridView) view.findViewById(R.id.layout_gridview);
        lv_comment = (NestListView) view.findViewById(R.id.lv_comment);
        lv_audio = (NestListView) view.findViewById(R.id.lv_audio);
        lv_options = (NestListView) view.findViewById(R.id.lv_options);

        layout_address = (LinearLayout) view.findViewById(R.id.layout_address); //地址
        layout_lasttime = (LinearLayout) view.findViewById(R.id.layout_lasttime);  // 上次跟进时间
        layout_phonely = (LinearLayout) view.findViewById(R.id.layout_phonely);  // 电话录音
        layout_customer = (LinearLayout) view.findViewById(R.id.layout_customer); //客户
        layout_clue = (LinearLayout) view.findViewById(R.id.layout_clue);  //线索
        tv_contact_tag = (TextView) view.findViewById(R.id.tv_contact_tag); //联系人  职位
        ll_contact_tag = (LinearLayout) view.findViewById(R.id.ll_contact_tag);

        iv_lasttime = (ImageView) view.findViewById(R.id.iv_lasttime); //上次跟进时间图片
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);


        //下次跟进截止时间
        tv_next_follow_end_Time = (TextView) view.findViewById(R.id.tv_next_follow_end_time);
        //下次跟进提醒人
        tv_follow_remind_person = (TextView) view.findViewById(R.id.tv_remind_person);
        //下次跟进创建人
        tv_follow_creater = (TextView) view.findViewById(R.id.tv_creator);
        llGrey = (LinearLayout) view.findViewById(R.id.layout_grey);
        llContact = (LinearLayout) view.findViewById(R.id.ll_contact);

        //没有查看跟进信息的权限
        ll_show_no_look_followinfo_permission = (LinearLayout) view.findViewById(R.id.ll_show_no_look_followinfo_permission);


        // Taps that no child consumes reach the root, start the slide-out (whose listener
        // dismisses the window at the far edge) and stop playback.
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
     * Fills every section from followUpData; it runs after each successful fetch, including
     * reloads, rebinding over the same views.
     */
    private void bindData() {

        //没有查看跟进信息的权限
        if (followUpData.getHiddenSaleactivity()) {
            ll_show_no_look_followinfo_permission.setVisibility(View.VISIBLE);
        } else {
            ll_show_no_look_followinfo_permission.setVisibility(View.GONE);
        }

        //姓名
        if (followUpData.creator!=null)
        tv_name.setText(followUpData.creator.name);

        //跟进类型
        if (followUpData.getHiddenSaleactivity()) {
            tv_kind.setText("");
        } else {
            // The label is chosen by visit type. Type 3 gives "#商务电话". Type 2 gives "#快速记录（name）",
            // with 无 when the type name is empty; for example, an empty name gives "#快速记录（无）". Any
            // other type gives "#" plus the type name.
            String contentType = followUpData.getVisitType() == 3 ? "#" + "商务电话"
                    : (followUpData.getVisitType() == 2 ? "#" + "快速记录（"
                    + (TextUtils.isEmpty(followUpData.getTypeName()) ? "无" : followUpData.getTypeName()) + "）" : "#" + followUpData.getTypeName());
            tv_kind.setText(contentType);
        }
        //联系人姓名
        followUpData.setContactName(tv_contact);
        // The contact row's visibility is decided from the text setContactName just wrote, so this
        // check has to stay after that call.
        if (TextUtils.isEmpty(tv_contact.getText().toString())) {
            llContact.setVisibility(View.GONE);
        } else {
            llContact.setVisibility(View.VISIBLE);
        }
        //是否是电话录音
        followUpData.setPhoneRecord(layout_phonely, tv_audio_length, iv_phone_call);
        //上一次跟进时间
        followUpData.setFullowUpTime(tv_last_time, iv_lasttime, layout_lasttime);

        // 下次跟进截止时间
        String nextFollowTime = DateTool.getDateTimeFriendly(followUpData.getEndTime());
        if (!TextUtils.isEmpty(nextFollowTime)) {
            tv_next_follow_end_Time.setText(String.format("下次跟进截止时间：%s", nextFollowTime));
            tv_next_follow_end_Time.setVisibility(View.VISIBLE);
        }

        // The remind-person and creator rows follow the same rule: they are shown with a non-empty
        // name and are not hidden here.
        if (!TextUtils.isEmpty(followUpData.getRemindUserName())) {
            tv_follow_remind_person.setText(String.format("提醒对象：%s", followUpData.getRemindUserName()));
            tv_follow_remind_person.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(followUpData.getRemindCreatorName())) {
            tv_follow_creater.setText(String.format("创建人：%s", followUpData.getRemindCreatorName()));
            tv_follow_creater.setVisibility(View.VISIBLE);
        }

        //跟进详情
        followUpData.setContent(context, tv_memo);

        // The model fills the customer-content container itself, receiving its own instance plus
        // its extra fields.
        followUpData.setCustomerContent(llCustomerContent, followUpData, followUpData.getExtFields());

        // 线索
        followUpData.setCuleName(tv_clue, layout_clue);
        //客户名称
        if (!TextUtils.isEmpty(followUpData.customerName)) {
            // The type text is joined directly to the customer name after the "跟进对象: " prefix,
            // with no separator between them.
            String customerName = "跟进对象: " + followUpData.getType() + followUpData.customerName;
            tv_customer.setText(customerName);
            layout_customer.setVisibility(View.VISIBLE);
        }
        //联系人岗位
        followUpData.setContactRole(tv_contact_tag, ll_contact_tag);
        //地址
        followUpData.setAddress(layout_address, tv_address);
        //提醒人
        followUpData.setAtPerson(tv_toast);

        // The audio list shows whenever audioInfo is non-null, even if it is empty, unlike the two
        // attachment views below, which also require a size above 0.
        if (followUpData.audioInfo != null) {
            lv_audio.setVisibility(View.VISIBLE);
            FollowupAudioAdapter followupAudioAdapter = new FollowupAudioAdapter(R.layout.item_sigfollw_audio, followUpData.audioInfo, this);
            lv_audio.setAdapter(followupAudioAdapter);
        } else {
            lv_audio.setVisibility(View.GONE);
        }


        if (followUpData.attachments != null && followUpData.attachments.size() > 0) {
            lv_options.setVisibility(View.VISIBLE);
            FollowupAttachmentsAdapter adapter = new FollowupAttachmentsAdapter(R.layout.item_dynamic_listorlist, followUpData.attachments, context);
            lv_options.setAdapter(adapter);
        } else {
            lv_options.setVisibility(View.GONE);
        }
        if (followUpData.imgAttachments != null && followUpData.imgAttachments.size() > 0) {
            layout_gridview.setVisibility(View.VISIBLE);
            // Image attachments are bound into the grid through VGUtil rather than set as a list
            // adapter.
            new VGUtil(layout_gridview, new FollowupImgAttachmentsAdapter(context, followUpData.imgAttachments, R.layout.item_grid_img)).bind();
        } else {
            layout_gridview.setVisibility(View.GONE);
        }

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null loc array falls back to the toast. Otherwise index 0 is sent as "la"
                // and index 1 as "lo", together with the address text, to MapSingleView.
                if (followUpData.location.loc != null) {
                    Intent intent = new Intent(context, MapSingleView.class);
                    intent.putExtra("la", followUpData.location.loc[0]);
                    intent.putExtra("lo", followUpData.location.loc[1]);
                    intent.putExtra("address", followUpData.location.addr);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "GPS坐标不全!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_clue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ClueDetailActivity for the record's sealsleadId, with is_team set to
                // false.
                Intent intent = new Intent();
                intent.putExtra("is_team", false);
                intent.putExtra("extra_id", followUpData.sealsleadId);
                intent.setClass(context, ClueDetailActivity.class);
                context.startActivity(intent);
            }
        });


        iv_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone recording is wrapped in a fresh AudioModel built from the record's
                // audioUrl and audioLength, with iv_phone_call as the button to animate.
                AudioModel audioModel = new AudioModel();
                audioModel.url = followUpData.audioUrl;
                audioModel.length = followUpData.audioLength;
                playVoice(followUpData, audioModel, iv_phone_call);

            }
        });

        // The grey block is shown if any of these three views is visible, so this check must run
        // after the setters above have set their visibility.
        if (llCustomerContent.getVisibility() == View.VISIBLE || tv_toast.getVisibility() == View.VISIBLE || layout_address.getVisibility() == View.VISIBLE) {
            llGrey.setVisibility(View.VISIBLE);
        } else {
            llGrey.setVisibility(View.GONE);
        }


    }

    @Override
    public void onReload(View v) {
        getData();
    }


    private void getData() {
        // Status 4 is set before the request and status 0 on success; the subscriber is also
        // handed ll_loading, and since only onNext is overridden, errors are left to
        // DefaultLoyoSubscriber.
        ll_loading.setStatus(4);

        KDService.getFollowUpDetail(followUpId).subscribe(new DefaultLoyoSubscriber<FollowUpListModel>(ll_loading) {
            @Override
            public void onNext(FollowUpListModel data) {
                ll_loading.setStatus(0);
                // The field must be stored before bindData, which reads only the field.
                followUpData = data;
                bindData();
            }
        });
    }


    @Override
    public void playVoice(FollowUp followUp, AudioModel audioModel, TextView startAnimImg) {

        if (TextUtils.isEmpty(audioModel.url)) {
            LoyoToast.info(context, "无录音资源!");
            return;
        }
        if (audioPlayer == null)
            audioPlayer = new AudioPlayerView(context);
        audioPlayer.setDatas(followUp, audioModel);
        layout_bottom_voice.setVisibility(View.VISIBLE);

        // Clearing the bar first lets the reused player be re-added, because Android rejects
        // adding a view that still has a parent.
        layout_bottom_voice.removeAllViews();
        layout_bottom_voice.addView(audioPlayer);

        // The previous button's animation is stopped before the decision below, whatever that
        // decision turns out to be.
        if (MainApp.lastView != null)
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        //判断是否播放中
        audioPlayer.onInit(startAnimImg);
        // A tap on the same button while playing pauses and clears lastView. A different button,
        // or no playback, starts the given model, flags the follow-up and model as running, and
        // records this button in lastView. For example, tapping A starts A, tapping A again pauses
        // it, and tapping B while A plays starts B.
        if (audioPlayer.isPlaying()) {
            if (MainApp.lastView == startAnimImg) {
                LogUtil.d("同一条");
                AnimationUtil.stopF2FAnim(startAnimImg);
                audioPlayer.onPause(startAnimImg);
                MainApp.lastView = null;
            } else {
                LogUtil.d("另一条");
                audioPlayer.onStart(audioModel, startAnimImg);
                if (followUp != null) {
                    followUp.isRunRecord = true;
                }
                audioModel.isRecordRun = true;
                lastUrl = audioModel.url;
                MainApp.lastView = startAnimImg;
            }
        } else {
            LogUtil.d("第一次播放");
            audioPlayer.onStart(audioModel, startAnimImg);
            if (followUp != null) {
                followUp.isRunRecord = true;
            }
            audioModel.isRecordRun = true;
            lastUrl = audioModel.url;
            MainApp.lastView = startAnimImg;
        }
    }


}
