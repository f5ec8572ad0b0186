/*
 * Abstract base for project node detail screens: it loads a node's details, then shows its
 * attachments and comments and lets the user post, delete and play them. Subclasses supply every
 * view through the abstract getters, and initView must run before initData because attachment
 * binding reads views cached there. loadData fetches the node and, on success, stores it in
 * mNodeDetailModel, which both binders read, then calls initView and initData in that order. Voice
 * attachments route through playVoice, which shares one AudioPlayerView in a bottom bar and tracks
 * the last animated view in the static MainApp.lastView.
 */
package com.mirevik.oa.v2.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.audio.player.AudioPlayerView;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.commonview.RecordUtils;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.ProAttachmentModel;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

abstract public class ProBaseDetailActivity extends BaseActivity implements AudioPlayCallBack {

    public static final int REQUEST_EDIT_CODE = 1000;
    /**
     * Intent extra key for a boolean that fills isSubCatalog, defaulting to false when absent.
     */
    public static final String IS_SUBCATALOG = "is_subcatalog";
    protected AudioPlayerView audioPlayer;

    String nodeId;
    boolean isEdited;
    public boolean isSubCatalog;
    /**
     * Starts as an empty model so the field is never null before the first successful load
     * replaces it.
     */
    NodeDetailModel mNodeDetailModel = new NodeDetailModel();

    ScrollView mScrollView;
    LoadingLayout mLlLoading;

    //************************附件*****************************
    LinearLayout mLlContainer;  //附件容器
    NestListView mLvOptions;    //选项
    /**
     * Holds the list bound to the attachment adapter; onBind indexes it by position, so it must be
     * the same list passed to the adapter.
     */
    private List<ProAttachmentModel> mAttachments = new ArrayList<>();

    //************************评论*****************************
    EditText mEditComment;
    ViewGroup mLayoutComment;
    NestListView mLvComment;
    TextView mTvSendMessage;
    private boolean isEditable;
    LinearLayout mCommentInput;
    /**
     * Current comment list; the long-click handler and requestDeleteComment index it by adapter
     * position, so it must stay aligned with what the adapter shows.
     */
    private List<CommentModel> comments;
    /**
     * Animations stopped and reset in onPause; recreated empty on every initAttachment call.
     */
    private ArrayList<AnimationDrawable> voiceAnimates;
    LinearLayout layoutBottomVoice;
    private RecordUtils rs;
    private TextView voiceView;
    /**
     * Voice attachment clicks go through this reference, so they reach this activity's playVoice
     * unless a subclass reassigns it.
     */
    private AudioPlayCallBack audioPlayCallBack = this;
    /**
     * Created once in initComment and reused afterwards, so its item layout and listeners are set
     * up only on the first non-empty bind.
     */
    NestListViewAdapter<CommentModel> commentAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after super so it is dismissed even when the activity is closed
        // by the back key.
        hideInputKeyboard(getEditComent());
    }

    @Override
    public void finish() {
        super.finish();
        hideInputKeyboard(getEditComent());
    }

    /**
     * Caches the subclass-supplied views into fields and wires their listeners; loadData calls it
     * after each successful fetch, before initData.
     */
    void initView() {
        mLvOptions = getAttachmentListView();
        mLvComment = getCommentListView();
        mEditComment = getEditComent();
        mCommentInput = getCommentInput();
        mLlLoading = getLoadingLayout();
        mLayoutComment = getLayoutComment();
        mTvSendMessage = getTVSendMessage();
        mLlContainer = getAttachmentContainer();
        mScrollView = getScrollView();
        layoutBottomVoice=getLayoutBottomVoice();

        // Focus drives the input panel: gaining focus shows the panel and keyboard, losing it
        // hides both, so clearFocus in onEndInput also closes the panel.
        mEditComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mCommentInput.setVisibility(View.VISIBLE);
                    KeyboardUtil.showKeyboard(ProBaseDetailActivity.this, mEditComment);
                    LogUtil.i(TAG, "mScrollView.getChildAt(0).getHeight(): " + mScrollView.getChildAt(0).getHeight());
                } else {
                    KeyboardUtil.hideKeyboard(ProBaseDetailActivity.this, mEditComment);
                    mCommentInput.setVisibility(View.GONE);
                }
            }
        });

        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the box holds text; clearing it in
                // onEndInput disables the button again through this watcher.
                if (TextUtils.isEmpty(s.toString())) {
                    mTvSendMessage.setEnabled(false);
                    mTvSendMessage.setBackgroundResource(R.drawable.gray_button_background);
                    mTvSendMessage.setTextColor(Color.parseColor("#333333"));
                } else {
                    mTvSendMessage.setEnabled(true);
                    mTvSendMessage.setBackgroundResource(R.drawable.kd_btn_green);
                    mTvSendMessage.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading retries the same fetch for the current nodeId.
                loadData();
            }
        });

        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Any scroll of the content hides the keyboard for the comment box.
                hideInputKeyboard(getEditComent());
            }
        });
    }

    private void initIntentData() {
        isSubCatalog = getIntent().getBooleanExtra(IS_SUBCATALOG, false);
        isEditable = getIntent().getBooleanExtra("isEditable", false);
    }

    void initData() {
        initComment();
        initAttachment();
    }

    /**
     * Requires nodeId to be set beforehand. The request is bound to the activity lifecycle, so its
     * result is not delivered after the activity is destroyed.
     */
    void loadData() {
        mLlLoading.setStatus(4);
        ProjectService.getNodeDetail(nodeId)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<NodeDetailModel>(mLlLoading) {
                    @Override
                    public void onNext(NodeDetailModel model) {
                        mLlLoading.setStatus(0);
                        mNodeDetailModel = model;
                        // Only after an edit is the fresh model posted on AppBus, so other
                        // subscribers receive the updated node.
                        if (isEdited) {
                            AppBus.getInstance().post(mNodeDetailModel);
                        }
                        initView();
                        initData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error message is set on the loading layout before its status
                        // changes, and no views are initialised on failure.
                        mLlLoading.setErrorText(e.getMessage());
                        mLlLoading.setStatus(2);
                    }
                });
    }

    //初始化附件
    void initAttachment() {
        voiceAnimates = new ArrayList<>();
        mAttachments = mNodeDetailModel.getAttachmentWithAudio();
        mLvOptions = getAttachmentListView();
        if (mAttachments == null || mAttachments.size() == 0) {
            mLlContainer.setVisibility(View.GONE);

            final LinearLayout tvAttach = (LinearLayout) mLlContainer.getParent();
        } else {
            mLlContainer.setVisibility(View.VISIBLE);

            //获取所有图片附件
            final List<Attachment> imageAttachments = new ArrayList<>();
            for (ProAttachmentModel attachment : mAttachments) {
                if (attachment.getAttachmentType() == Attachment.AttachmentType.IMAGE) {
                    imageAttachments.add(attachment);
                }
            }

            mLvOptions.setAdapter(new NestListViewAdapter<ProAttachmentModel>(R.layout.item_attachment, mAttachments) {
                @Override
                public void onBind(final int pos, ProAttachmentModel item, NestViewHolder holder) {
                    final ProAttachmentModel attachment = mAttachments.get(pos);
                    if (attachment == null) {
                        return;
                    }
                    Attachment.AttachmentType type = attachment.getAttachmentType();
                    if (Attachment.AttachmentType.IMAGE == type) {
                        holder.setImageResource(R.id.iv_type, R.drawable.annex_icon_img);
                        holder.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The clicked item is located by identity among the images: for a
                                // list of file, image A, voice, image B, clicking image B gives
                                // position 1, and the preview opens at that page.
                                int position = -1;
                                for (int i = 0; i < imageAttachments.size(); i++) {
                                    if (imageAttachments.get(i) == attachment) {
                                        position = i;
                                        break;
                                    }
                                }
                                // If the item is not among the images the click does nothing.
                                if (-1 == position) {
                                    return;
                                }
                                PhotoPreview.builder()
                                        .setPhotosWithAttachment(imageAttachments)
                                        .setCurrentItem(position)
                                        .setShowDeleteButton(false)
                                        .start(ProBaseDetailActivity.this);
                            }
                        });
                    } else if (Attachment.AttachmentType.VOICE == type) {
                        final TextView ivPhoneCall = (TextView) holder.getView(R.id.iv_phone_call);
                        final AudioModel audioModel = new AudioModel();
                        audioModel.url = attachment.getUrl();
                        // The size field is parsed as the audio length; a non-numeric value throws
                        // NumberFormatException while binding.
                        audioModel.length = Long.parseLong(attachment.size);
                        final ViewGroup layoutVoice = (ViewGroup) holder.getView(R.id.ll_type_voice);
                        final TextView tvAudioTime = (TextView) holder.getView(R.id.tv_audio_length);
                        audioModel.setRecordUIWithMinute(layoutVoice, ivPhoneCall, tvAudioTime);
                        ivPhoneCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Null is passed for the follow-up because attachment audio has
                                // none; playVoice skips its follow-up flags in that case.
                                audioPlayCallBack.playVoice(null, audioModel, ivPhoneCall);
                            }
                        });
                    } else {
                        int icon = Global.getAttachmentIcon(attachment.getUrl());
                        holder.setImageResource(R.id.iv_type, icon);
                        holder.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Non-image, non-voice files open through the scanner with the
                                // hosting activity as context.
                                PreviewFileScanUtil.scanNoPic((Activity) mContext, attachment);
                            }
                        });
                    }

                    //控制语音和文字两种布局的显示
                    if (Attachment.AttachmentType.VOICE == type) {
                        //语言类型附件
                        holder.setVisible(R.id.ll_type_voice, true);
                        // Voice rows show the player layout and hide the name and size, which are
                        // filled only for file and image rows.
                        holder.setVisible(R.id.ll_type_file, false);

                    } else {
                        holder.setVisible(R.id.ll_type_voice, false);
                        holder.setVisible(R.id.ll_type_file, true);
                        holder.setText(R.id.tv_name, attachment.getOriginalName());
                        holder.setText(R.id.tv_size, attachment.getSizeFormat());
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each voice animation is stopped and reset to its first frame so no item stays
        // mid-animation after the screen pauses.
        if (null != voiceAnimates) {
            for (AnimationDrawable a : voiceAnimates) {
                a.stop();
                a.selectDrawable(0);
            }
        }

        if (rs != null) {
            rs.clean_play();
            rs = null;
        }
    }

    /**
     * Offers edit and delete actions whose behaviour is left to the subclass through the two
     * abstract methods below.
     */
    void showDialog() {

        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                editAttachmentName();
            }
        });
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                deleteAttachment();
            }
        });
        dialog.show();
    }

    abstract void editAttachmentName();

    abstract void deleteAttachment();

    void initComment() {
        // Reads the comments from the current model each time, so callers update the model or the
        // list first and then call this.
        comments = mNodeDetailModel.getComments();
        if (comments != null && comments.size() > 0) {
            getLayoutComment().setVisibility(View.VISIBLE);
            if (commentAdapter == null) {
                commentAdapter = new NestListViewAdapter<CommentModel>(R.layout.item_comment, comments) {
                    @Override
                    public void onBind(int pos, final CommentModel item, NestViewHolder holder) {
                        holder.setText(R.id.tv_name, item.creatorName + ": ");
                        Global.SetTouchView(holder.getView(R.id.ll_container));
                        TextView context = (TextView) holder.getView(R.id.tv_comment);
                        context.setText(item.title);
                        final TextView tvPlay = (TextView) holder.getView(R.id.iv_calls);
                        LinearLayout playLayout = (LinearLayout) holder.getView(R.id.layout_audio);
                        TextView tvTime = (TextView) holder.getView(R.id.tv_audio_length);
                        item.setRecordUI(playLayout, tvPlay, tvTime);

                        FollowUp.UserOnClickListner userOnClickListner = new FollowUp.UserOnClickListner(mContext, item.creatorId);
                        holder.getView(R.id.tv_name).setOnClickListener(userOnClickListner);


                    }
                };
                getCommentListView().setAdapter(commentAdapter);
                getCommentListView().setOnItemLongClickListener(new NestListView.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(NestListView nestListView, View view, final int position) {
                        // Only the comment's author gets the delete sheet; long-pressing anyone
                        // else's comment does nothing.
                        boolean isSelf = PermissionManager.getInstance().isSlef(comments.get(position).creatorId);
                        if (!isSelf) {
                            return;
                        }
                        ActionSheetDialog dialog = new ActionSheetDialog(ProBaseDetailActivity.this).builder();
                        dialog.addSheetItem("删除评论", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestDeleteComment(position);
                            }
                        });
                        dialog.show();

                    }
                });
            } else {
                // Later calls reuse the existing adapter, swapping in the new list and refreshing
                // the nested list view.
                commentAdapter.setDatas(comments);
                getCommentListView().updateUI();
            }
            int total = comments.size();
            // The count is capped for display: 42 shows as "42", while 120 shows as "99+".
            getTvCommentCount().setText(total > 99 ? "99+" : total + "");
        } else {
            getLayoutComment().setVisibility(View.GONE);
            // With no comments the section is hidden and the count reads zero.
            getTvCommentCount().setText("0");
        }
    }

    private void requestDeleteComment(final int position) {
        // The comment is removed by its id; on success it is dropped from the local list at the
        // same position and the section is rebuilt, while a failure only shows a toast.
        ProjectService.deleteComment(comments.get(position).id)
                .subscribe(result -> {
                    comments.remove(position);
                    initComment();
                }, throwable -> Toast("删除评论失败"));
    }

    /**
     * Clearing text disables the send button through the watcher, and clearing focus hides the
     * input panel and keyboard through the focus listener.
     */
    void onEndInput() {
        mEditComment.setText("");
        mEditComment.clearFocus();
    }

    void onSend(String title) {

        // Empty titles send nothing. ProPermissionManager.project must already be set, as its id
        // is read here.
        if (title.length() > 0) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("bizzId", nodeId);
            hashMap.put("title", title);
            hashMap.put("commentType", 1);
            hashMap.put("bizzType", 4);//节点类型
            hashMap.put("hasResponser", true);
            hashMap.put("hasMember", true);
            hashMap.put("projectId", ProPermissionManager.project.id);

            // On success the returned comment is appended to the model's list and the section
            // redrawn; on failure onNext is not called, so the typed text stays in the box.
            ProjectService.requestComment(hashMap)
                    .subscribe(new DefaultLoyoSubscriber<CommentModel>() {
                        @Override
                        public void onNext(CommentModel commentModel) {
                            mNodeDetailModel.getComments().add(commentModel);
                            initComment();
                            onEndInput();
                        }
                    });

        }
    }
     @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void playVoice(FollowUp followUp, AudioModel audioModel, TextView imageView) {
        // Items without a URL show a toast and never touch the player.
        if (TextUtils.isEmpty(audioModel.url)) {
            Toast("无录音资源!");
            return;
        }
        // The comment input is hidden so the bottom bar can show the player instead.
        if (null != mCommentInput) {
            mCommentInput.setVisibility(View.GONE);
        }
        voiceView = imageView;
        if (null != layoutBottomVoice) {
            layoutBottomVoice.setVisibility(View.VISIBLE);
            // The bar is emptied and the single shared player is added back, created lazily on
            // first use.
            layoutBottomVoice.removeAllViews();
            if (null == audioPlayer) {
                audioPlayer = new AudioPlayerView(this);
            }
            audioPlayer.setDatas(followUp, audioModel);
            layoutBottomVoice.addView(audioPlayer);
            // Whatever view animated last, on any screen sharing MainApp.lastView, has its
            // animation stopped before the new request is handled.
            if (null != MainApp.lastView) {
                //上一次播放过语音并显示了动画,需要停止再进行别的操作.
                AnimationUtil.stopF2FAnim(MainApp.lastView);
            }
            audioPlayer.onInit(imageView);
            // When audio is playing, tapping the same view again pauses it and clears lastView;
            // tapping a different view starts the new audio and records that view. When nothing is
            // playing, the audio starts and the view is recorded.
            if (audioPlayer.isPlaying()) {
                if (MainApp.lastView == imageView) {
                    LogUtil.d("同一条");
                    AnimationUtil.stopF2FAnim(imageView);
                    audioPlayer.onPause(imageView);
                    MainApp.lastView = null;
                } else {
                    LogUtil.d("另一条");
                    audioPlayer.onStart(audioModel, imageView);
                    if (null != followUp) {
                        followUp.isRunRecord = true;
                    }
                    audioModel.isRecordRun = true;
                    MainApp.lastView = imageView;
                }
            } else {
                LogUtil.d("第一次播放");
                audioPlayer.onStart(audioModel, imageView);
                if (null != followUp) {
                    followUp.isRunRecord = true;
                }
                audioModel.isRecordRun = true;
                MainApp.lastView = imageView;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != audioPlayer) {
            // On stop, onNotPaly is called on the player only when its isOnPlay flag is false.
            if (!audioPlayer.isOnPlay) {
                audioPlayer.onNotPaly();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecords();
    }

    /**
     * Stops the shared player and empties and hides the bottom bar; also called from onDestroy.
     */
    public void stopRecords() {
        if (null != audioPlayer) {
            audioPlayer.onStop();
        }
        if (null != layoutBottomVoice) {
            layoutBottomVoice.setVisibility(View.GONE);
            layoutBottomVoice.removeAllViews();
        }
    }

    /**
     * Each abstract getter returns a view from the subclass layout; initView and initComment call
     * them, so they must return non-null views once the layout is set.
     */
    abstract TextView getTvCommentCount();

    abstract ViewGroup getLayoutComment();

    abstract LinearLayout getLayoutBottomVoice();

    abstract NestListView getCommentListView();

    protected abstract LinearLayout getCommentInput();

    protected abstract TextView getTVSendMessage();

    abstract EditText getEditComent();

    protected abstract LoadingLayout getLoadingLayout();

    abstract LinearLayout getAttachmentContainer();

    abstract NestListView getAttachmentListView();

    abstract ScrollView getScrollView();

}
