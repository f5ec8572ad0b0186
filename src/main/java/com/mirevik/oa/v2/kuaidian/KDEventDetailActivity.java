/*
 * Shows the detail screen for one event. It loads the event node by id from KDService and renders
 * it in a three-section list: basic info, remarks, and comments framed by a header and a footer
 * row. It then shows action buttons based on the current user's role and the event and flow
 * status. Comment sends and deletes update eventDetail in place, while executor changes reload
 * through getData. Changes are posted on AppBus tagged with sessionId, and onEventChange reloads
 * when a FlowChangeEvent carries the same session.
 */
package com.mirevik.oa.v2.kuaidian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.sectionrecycler.SectionedRecyclerViewAdapter;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.EventDetailViewType;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.event.EventCommentChange;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.model.KDEventNode;
import com.mirevik.oa.v2.kuaidian.model.KDExecutor2;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDRemark;
import com.mirevik.oa.v2.kuaidian.viewholder.AudioCommentViewHolder;
import com.mirevik.oa.v2.kuaidian.viewholder.BasicInfoVH;
import com.mirevik.oa.v2.kuaidian.viewholder.CommentFooter;
import com.mirevik.oa.v2.kuaidian.viewholder.CommentHeader;
import com.mirevik.oa.v2.kuaidian.viewholder.CommentHeaderFooter;
import com.mirevik.oa.v2.kuaidian.viewholder.CommentVH;
import com.mirevik.oa.v2.kuaidian.viewholder.EmptySectionHeader;
import com.mirevik.oa.v2.kuaidian.viewholder.EventDetailHeader;
import com.mirevik.oa.v2.kuaidian.viewholder.KDRemarkViewHolder;
import com.mirevik.oa.v2.kuaidian.viewholder.ReusableCell;
import com.mirevik.oa.v2.kuaidian.viewholder.TextCommentViewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommentHeaderFooter.HeaderFooterCallback so that taps on the comment header or footer
 * rows open the comment input box.
 */
public class KDEventDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, CommentHeaderFooter.HeaderFooterCallback {
    /**
     * Intent extra keys shared by Builder.getIntent, which writes them, and getParams_2, which
     * reads them; both sides must use these same constants.
     */
    public static String KEY_EVENT_ID = "KDEventDetailActivity.KEY_EVENT_ID";
    public static final String KEY_SESSION = "KDEventDetailActivity.KEY_SESSION";
    public static final String KEY_INITIATORID = "KDEventDetailActivity.KEY_INITIATORID";
    public static final String KEY_READONLY = "KDEventDetailActivity.KEY_READONLY";
    public static final String KEY_ISLASTEXECTOR = "KDEventDetailActivity.KEY_ISLASTEXECTOR";
    @Bind({R.id.title_txt})
    TextView titleView;
    @Bind({R.id.swipe_container}) PullToRefreshRecyclerView2 recyclerView;
    @Bind({R.id.comment_container}) ViewGroup commentInputContainer;
    @Bind({R.id.edittext}) EditText editComment;
    @Bind({R.id.tv_message}) TextView tvMessage;
    @Bind({R.id.action_container}) ViewGroup actionContainer;
    @Bind({R.id.ll_loading}) LoadingLayout ll_loading;
    @Bind({R.id.execution_container}) ViewGroup exeContainer;
    @Bind({R.id.confirm_btn}) ViewGroup confirmButton;@Bind({R.id.redo_btn}) ViewGroup redoButton;
    @Bind({R.id.additional_btn}) ViewGroup additionalButton;
    @Bind({R.id.organizer_container}) ViewGroup orgContainer;
    @Bind({R.id.assign_btn}) ViewGroup assignButton;
    @Bind({R.id.change_btn}) ViewGroup changeButton;
    @Bind({R.id.sep_line}) View sepLine;

    /**
     * Recomputed by loadData whenever an executor or organizer button is made visible; the focus
     * listener reads it to decide whether to bring the action bar back after the comment box
     * closes.
     */
    private boolean hasAction;
    /**
     * When true, the action bar is hidden both in setup and at the end of loadData, and comment
     * rows are told to hide their edit controls through setReadOnly.
     */
    private boolean readOnly = false;
    private String eventId;
    /**
     * May arrive null from the Intent; onCommit and onAdditional create a UUID on demand, and the
     * value tags every bus event this screen posts and filters incoming FlowChangeEvents.
     */
    private String sessionId;
    public String initiatorId;
    private KDEventNode eventDetail;
    /**
     * Grants access to the organizer panel in loadData even when the user is neither an organizer
     * nor the initiator.
     */
    private boolean isLastExector;
    /**
     * Replaced with a fresh code on every onChange tap, so onContactPicked only accepts a picker
     * result from the most recent change request.
     */
    private int requestCode;
    DetailAdapter adapter;

    /**
     * Filled from the event's executors just before the change picker opens, then replaced by the
     * picked users in onContactPicked.
     */
    private List<DBUser> executorUsers = new ArrayList<>();

    /**
     * Fixed when the activity is created and used for every assign request; onContactPicked
     * accepts results matching either this code or requestCode.
     */
    private final int requesDtistributeCode = ContactPickManager.getRequestCode();

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Opens the submit screen with type 1 and request code 100 for the current event; eventDetail
     * must already be loaded, since its id is read here.
     */
    @OnClick(R.id.confirm_btn) void onCommit() {
        // The session is created lazily so this screen and the submit screen share one id; a
        // FlowChangeEvent later posted with it makes onEventChange reload here.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = StringUtil.getUUID();
        }
        KDSubmitActivity.builder().setEventId(eventDetail.id)
                .setSession(sessionId)
                .setType(1).start(this, 100);
    }

    /**
     * Same as onCommit but with type 3, and it passes sessionId as is, which may still be null
     * because no UUID is generated on this path.
     */
    @OnClick(R.id.redo_btn) void onRedo() {
        KDSubmitActivity.builder().setEventId(eventDetail.id)
                .setSession(sessionId)
                .setType(3).start(this, 100);
    }

    /**
     * Uses type 2 and, like onCommit, makes sure a session id exists before launching.
     */
    @OnClick(R.id.additional_btn) void onAdditional() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = StringUtil.getUUID();
        }
        KDSubmitActivity.builder().setEventId(eventDetail.id)
                .setType(2)
                .setSession(sessionId)
                .start(this, 100);
    }

    @OnClick(R.id.assign_btn) void onAssign() {
        // Starts the multi-user picker with no preselected users; the choice comes back as a
        // ContactSureChooseEvent that onContactPicked matches against requesDtistributeCode.
        ContactPickManager.startMultiChooseUsers(3, (BaseActivity) mContext, requesDtistributeCode, null);
    }

    @OnClick(R.id.change_btn) void onChange() {
        // The fresh code must be stored before the picker opens, because onContactPicked compares
        // incoming results against it.
        requestCode = ContactPickManager.getRequestCode();
        setExecutors(eventDetail);
        ContactPickManager.startMultiChooseUsers(3, (BaseActivity) mContext, requestCode, executorUsers);
    }

    /**
     * Rebuilds executorUsers from the node's executor ids through the local organization store;
     * ids with no local user are skipped, so the preselected list can be shorter than
     * node.executors.
     */
    private void setExecutors(KDEventNode node) {
        // Cleared first so repeated taps on the change button do not pile up duplicate users.
        executorUsers.clear();
        if (node == null || node.executors == null) {
            return;
        }
        for (KDExecutor2 e : node.executors) {
            DBUser user = OrganizationManager.shareManager().getUser(e.getExecutorId());
            if (user != null) {
                executorUsers.add(user);
            }
        }
    }

    @OnClick(R.id.back_layout) void onBackActivity() {
        this.onBackPressed();
    }

    /**
     * Clearing focus fires the focus listener, which hides the keyboard and restores the action
     * bar if hasAction is set.
     */
    @OnClick(R.id.blank) void onEndInput() {
        editComment.clearFocus();
        commentInputContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the input, then posts the trimmed text as a comment. Whitespace-only text or a
     * not-yet-loaded event sends nothing. On success the new comment is appended locally instead
     * of reloading the whole node.
     */
    @OnClick(R.id.tv_message) void onSend() {
        commentInputContainer.setVisibility(View.GONE);
        String text = editComment.getText().toString().trim();

        if (text.length() > 0 && eventDetail != null) {
            showCommitLoading();
            HashMap<String, Object> body = new HashMap<>();
            body.put("bizzId", eventDetail.id);
            body.put("title", text);
            body.put("commentType", 1);
            body.put("bizzType", 3);
            KDService.commentEvent(body).subscribe(new DefaultLoyoSubscriber<CommentModel>(hud){
                @Override
                public void onNext(CommentModel commentModel) {
                    // The comment list can be null when the event had no comments, so it is
                    // created before the first append.
                    if (eventDetail.comments == null) {
                        eventDetail.comments = new ArrayList<>();
                    }
                    eventDetail.comments.add(commentModel);
                    // The count is kept in step with the append so the header row shows the new
                    // total after notifyDataSetChanged.
                    eventDetail.commentCount = eventDetail.commentCount + 1;
                    adapter.notifyDataSetChanged();
                    editComment.setText("");
                    // Broadcasts the event id and the new count under this session so other
                    // screens can update their comment counts without refetching.
                    EventCommentChange _event = new EventCommentChange();
                    _event.session = sessionId;
                    EventCommentChange.CommentInfo comment = new EventCommentChange.CommentInfo();
                    comment.eventId = eventDetail.id;
                    comment.commentCount = eventDetail.commentCount;
                    _event.data = comment;
                    AppBus.getInstance().post(_event);
                }
            });
        }
    }

    /**
     * Showing the box and requesting focus triggers the focus listener, which hides the action bar
     * while the keyboard is open.
     */
    @Override
    public void onClick(CommentHeaderFooter view) {
        commentInputContainer.setVisibility(View.VISIBLE);
        editComment.requestFocus();
        showKeyboard();
    }

    /**
     * The order matters. Views are bound before setup touches them, params are read before setup
     * checks readOnly, and the adapter is attached before getData so that loadData's
     * notifyDataSetChanged reaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_event_detail_activity);
        ButterKnife.bind(this);
        getParams_2();
        setup();
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter =  new DetailAdapter();
        recyclerView.getRefreshableView().setAdapter(adapter);
        // This same status value is set again before each reload; getData's error path checks it
        // to choose what to pass to the error checker.
        ll_loading.setStatus(4);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(4);
                getData();
            }
        });
        getData();
    }

    private void setup() {
        titleView.setText("事件详情");
        commentInputContainer.setVisibility(View.GONE);
        // On gaining focus the action bar is hidden. On losing it, the keyboard and input box are
        // hidden and the action bar returns only if loadData found an action for this user.
        editComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    actionContainer.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    commentInputContainer.setVisibility(View.GONE);
                    if (hasAction) {
                        actionContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The send button is enabled for any non-empty text. For example, typing "  " enables
            // it, but onSend trims the text to "" and sends nothing.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvMessage.setEnabled(false);
                    tvMessage.setBackgroundResource(R.drawable.gray_button_background);
                    tvMessage.setTextColor(Color.parseColor("#333333"));
                }else{
                    tvMessage.setEnabled(true);
                    tvMessage.setBackgroundResource(R.drawable.kd_btn_green);
                    tvMessage.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        // Early hide only; loadData sets visibility again after each load and applies readOnly
        // once more at its end.
        if (readOnly) {
            actionContainer.setVisibility(View.GONE);
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
    }


    /**
     * Pull-down reloads the whole event node; pull-up has no paging here and does nothing.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Reads the launch params written by Builder.getIntent; missing boolean extras default to
     * false and missing strings come back null.
     */
    void getParams_2() {
        if (getIntent() != null) {
            eventId = getIntent().getExtras().getString(KEY_EVENT_ID);
            this.sessionId = getIntent().getStringExtra(KEY_SESSION);
            this.initiatorId = getIntent().getStringExtra(KEY_INITIATORID);
            this.readOnly = getIntent().getBooleanExtra(KEY_READONLY, false);
            this.isLastExector = getIntent().getBooleanExtra(KEY_ISLASTEXECTOR, false);
        }
    }

    /**
     * Collects launch params for this screen. start launches with startActivity, so the caller
     * receives no result.
     */
    public static class Builder {
        private String eventId;
        private String sessionId;
        private String initiatorId;
        private boolean readOnly = false;
        private boolean isLastExector;

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            Log.i("KDEventDetailActivity", "setEventId: " + eventId);
            return this;
        }

        public Builder setSession(String session) {
            this.sessionId = session;
            return this;
        }

        public Builder setInitiatorId(String initiatorId) {
            this.initiatorId = initiatorId;
            return this;
        }

        public Builder setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        public Builder setIsLastExector(boolean isLastExector) {
            this.isLastExector = isLastExector;
            return this;
        }

        public void start(BaseActivity activity) {
            activity.startActivity(getIntent(activity));
        }

        /**
         * Writes every field under the same keys that getParams_2 reads, including null strings
         * and default false flags.
         */
        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, KDEventDetailActivity.class);
            intent.putExtra(KEY_EVENT_ID, eventId);
            intent.putExtra(KEY_SESSION, sessionId);
            intent.putExtra(KEY_INITIATORID, initiatorId);
            intent.putExtra(KEY_READONLY, readOnly);
            intent.putExtra(KEY_ISLASTEXECTOR, isLastExector);
            return intent;
        }
    }

    /**
     * Fetches the node for eventId. On success it stops the pull-to-refresh indicator, marks
     * loading done with status 0, replaces eventDetail entirely and redraws through loadData.
     */
    void getData() {
        KDService.getEventNode(this.eventId).subscribe(new DefaultLoyoSubscriber<KDEventNode>(ll_loading){
            @Override
            public void onNext(KDEventNode detail) {
                recyclerView.onRefreshComplete();
                ll_loading.setStatus(0);
                eventDetail = detail;
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                // Passes 4 when the layout is still in the status set before loading and 2
                // otherwise, letting the checker tell a first load from a refresh.
                LoyoErrorChecker.checkLoyoError(e, ll_loading.getStatus() != 4 ? 2 : 4, ll_loading);
                recyclerView.onRefreshComplete();
            }
        });
    }

    /**
     * Redraws the list first, so rows update even when the method returns early for a null detail
     * or a finished flow, then works out which action buttons this user gets.
     */
    void loadData() {
        User user = UserManager.getInstance().getUser();
        adapter.notifyDataSetChanged();
        if (eventDetail == null) return;

        // A finished flow shows no actions at all, whatever the user's role.
        if (eventDetail.flowStatus == FlowStatus.FINISH) {
            actionContainer.setVisibility(View.GONE);
            return;
        } else {
            actionContainer.setVisibility(View.VISIBLE);
        }

        hasAction = false;

        // Executor panel. Status FINISH offers the additional button, DOING offers confirm, and
        // any other status hides the panel without an action. For example, an executor on a DOING
        // event sees confirm and hasAction becomes true.
        if (eventDetail.getExecutorIds().contains(UserManager.getInstance().getUser().id)) {
            exeContainer.setVisibility(View.VISIBLE);
            if (eventDetail.status == EventStatus.FINISH) {
                additionalButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                hasAction = true;
            } else if (eventDetail.status == EventStatus.DOING) {
                additionalButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                hasAction = true;
            }else {
                exeContainer.setVisibility(View.GONE);
            }
        } else {
            exeContainer.setVisibility(View.GONE);
        }


        // Organizer panel, shown to organizers, to the initiator or to the last executor; the
        // branches below then pick which single button it holds.
        if (eventDetail.getOrganizerIds().contains(user.id)
                || user.id.equals(initiatorId)
                || isLastExector) {
            orgContainer.setVisibility(View.VISIBLE);
            sepLine.setVisibility(View.VISIBLE);
            // Set visible here but overridden by each branch below except the first.
            redoButton.setVisibility(View.VISIBLE);

            // A finished event offers redo only to organizers or the initiator. A user who
            // qualifies only as last executor falls through to the next branch, where the panel is
            // hidden again.
            if (eventDetail.status == EventStatus.FINISH
                    && (eventDetail.getOrganizerIds().contains(user.id)
                        || user.id.equals(initiatorId))) {
                redoButton.setVisibility(View.VISIBLE);
                assignButton.setVisibility(View.GONE);
                changeButton.setVisibility(View.GONE);
                hasAction = true;
            } else if ((eventDetail.status == EventStatus.STOP || eventDetail.status == EventStatus.FINISH)){
                sepLine.setVisibility(View.GONE);
                orgContainer.setVisibility(View.GONE);
            } else if (eventDetail.executors != null && eventDetail.executors.size() != 0) {
                redoButton.setVisibility(View.GONE);
                assignButton.setVisibility(View.GONE);
                changeButton.setVisibility(View.VISIBLE);
                hasAction = true;
            } else {
                redoButton.setVisibility(View.GONE);
                assignButton.setVisibility(View.VISIBLE);
                changeButton.setVisibility(View.GONE);
                hasAction = true;
            }

        } else {
            orgContainer.setVisibility(View.GONE);
        }

        // A stopped flow suppresses the action bar even if buttons were made visible above.
        if (FlowStatus.STOP == eventDetail.flowStatus) {
            hasAction = false;
        }

        if (hasAction) {
            actionContainer.setVisibility(View.VISIBLE);
        } else {
            actionContainer.setVisibility(View.GONE);
        }
        // readOnly wins over every rule above, so it is applied last.
        if (readOnly) {
            actionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates to the base class; results from the submit screen launched with code 100 are
     * not read here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles results from both the assign and change pickers; results from other requests are
     * ignored. The picked users replace the executor list on the server, and on success the node
     * is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> result) {
        if (this.requestCode != result.requestCode
                && this.requesDtistributeCode != result.requestCode) {
            return;
        }
        executorUsers = result.data.getUsers();
        // Sized to the picked list; an empty pick sends an empty id list.
        List<String> executorIds = new ArrayList<>(executorUsers.size());
        for (DBUser u : executorUsers) {
            executorIds.add(u.id);
        }
        showLoading2("");
        KDService.changeExecutor(eventId, executorIds).subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud) {
            @Override
            public void onNext(KDFlowDetailModel detailModel) {
                KDEventDetailActivity.this.getData();
                // The flow change is broadcast only when a session exists, so screens sharing that
                // session can refresh.
                if (!TextUtils.isEmpty(KDEventDetailActivity.this.sessionId)) {
                    FlowChangeEvent event = new FlowChangeEvent();
                    event.session = sessionId;
                    event.data = detailModel;
                    AppBus.getInstance().post(event);
                }
            }
        });
    }

    /**
     * Reloads only for events from the same session; a null session on the event never matches,
     * even when this screen's own sessionId is null.
     */
    @Subscribe
    public void onEventChange(FlowChangeEvent event) {
        if (event.session == null || !event.session.equals(sessionId)) {
            return;
        }
        getData();
    }

    /**
     * Three fixed sections: one basic-info row, one row per remark, and the comments wrapped by a
     * header row and a footer row.
     */
    public class DetailAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

        @Override
        public int getSectionCount() {
            return 3;
        }

        @Override
        public int getItemCount(int section) {
            if (section == 0) { // 基本信息
                return 1;
            } else if (section == 1) { // remarks
                // Remarks need a loaded node; before the first load this section is empty.
                return eventDetail != null ? eventDetail.remarkCount() : 0;
            } else if (section == 2){
                return getCommentSectionSize();
            }
            return 0;
        }

        /**
         * For example, 3 loaded comments give 5 rows: header at 0, comments at 1 to 3, footer at
         * 4. With no node loaded the section still has its 2 frame rows.
         */
        private int getCommentSectionSize() {
            int _count = eventDetail != null ? eventDetail.commentListSize() : 0;
            return 2 + _count; // 包含头、脚
        }

        /**
         * Maps each view type to its holder; -2 gives the empty section header, and any unknown
         * type falls back to the text comment holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // -2: section header view type
            if (viewType == -2) {
                return EmptySectionHeader.instance(parent);
            }
            if (viewType == EventDetailViewType.DETAIL_HEADER.ordinal()) {
                return EventDetailHeader.instance(parent);
            }
            if (viewType == EventDetailViewType.COMMENT_HEADER.ordinal()) {
                return CommentHeader.instance(parent);
            }
            if (viewType == EventDetailViewType.COMMENT_FOOTER.ordinal()) {
                return CommentFooter.instance(parent);
            }
            if (viewType == EventDetailViewType.COMMENT_AUDIO.ordinal()) {
                return AudioCommentViewHolder.instance(parent);
            }
            if (viewType == EventDetailViewType.COMMENT_TEXT.ordinal()) {
                return TextCommentViewHolder.instance(parent);
            }
            if (viewType == EventDetailViewType.FINISH_NODE.ordinal()) {
                return KDRemarkViewHolder.instance(parent);
            }
            return TextCommentViewHolder.instance(parent);
        }

        /**
         * Section 0 is the detail header, section 1 is remark rows, and section 2 marks its first
         * and last rows as header and footer and picks audio or text for each comment row.
         */
        @Override
        public int getItemViewType(int section, int position, int relativePosition) {
            if (section == 0) {
                return EventDetailViewType.DETAIL_HEADER.ordinal(); // eventDetailheader
            }
            if (section == 1) {
                return EventDetailViewType.FINISH_NODE.ordinal();
            }
            if (section == 2) {
                if (position == 0) { // header
                    return EventDetailViewType.COMMENT_HEADER.ordinal();
                }
                if (position == getCommentSectionSize() - 1) { // footer
                    return EventDetailViewType.COMMENT_FOOTER.ordinal();
                }
                // Comment rows exist only when commentListSize is above zero, which requires a
                // loaded node, so eventDetail is not null here; the row before them is the header,
                // hence the minus one.
                CommentModel comment = eventDetail.getCommentAt(position - 1);
                if (comment.getType() == CommentModel.CommentType.AUDIO) {
                    return EventDetailViewType.COMMENT_AUDIO.ordinal();
                } else {
                    return EventDetailViewType.COMMENT_TEXT.ordinal();
                }
            }
            return super.getItemViewType(section, position, relativePosition);
        }

        /**
         * Section headers carry no data, so nothing is bound.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

        }

        /**
         * Binds each row to eventDetail. Remark rows also get first and last flags, and comment
         * rows get the readOnly flag and an entry index one lower than their row because of the
         * header.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
            if (section == 0) {
                BasicInfoVH infoVH = (BasicInfoVH) holder;
                infoVH.setDetailModel(eventDetail);
            } else if (section == 1) {
                KDRemarkViewHolder finishHolder = (KDRemarkViewHolder) holder;
                KDRemark remark = eventDetail.getRemarkAt(relativePosition);
                finishHolder.setIsFirst(relativePosition == 0);
                // Compared with the live remark count, so only the final remark gets the last
                // flag.
                finishHolder.setIsLast(relativePosition == eventDetail.remarkCount() - 1);
                finishHolder.setRemark(remark);
            } else if (section == 2) {
                // The header and footer share one holder type; both get the total comment count
                // and the loaded list size, and route taps back to this activity to open the input
                // box.
                if (holder instanceof CommentHeaderFooter) {
                    CommentHeaderFooter commentHeader = (CommentHeaderFooter) holder;
                    commentHeader.setReadOnly(readOnly);
                    commentHeader.setCounts(eventDetail != null ? eventDetail.commentCount : 0,
                            eventDetail != null ? eventDetail.commentListSize() : 0);
                    commentHeader.callback = KDEventDetailActivity.this;
                } else if (holder instanceof CommentVH) {
                    CommentVH commentVH = (CommentVH) holder;
                    commentVH.setReadOnly(readOnly);
                    // Passes this adapter so the comment row can reach removeComment.
                    commentVH.setComment(eventDetail.getCommentAt(relativePosition - 1), this);
                }
            }
        }

        /**
         * Asks for confirmation first; the first listener only dismisses the dialog, and the
         * second deletes the comment on the server. On success the comment leaves the local list,
         * the count drops by one, and the change is broadcast like a new comment.
         */
        public void removeComment(final CommentModel comment) {
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    showLoading2("");
                    FollowUpService.deleteComment(comment.id).subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                        @Override
                        public void onNext(Object o) {
                            // Guards against a null list so the remove call below cannot throw.
                            if (eventDetail.comments == null) {
                                eventDetail.comments = new ArrayList<>();
                            }
                            eventDetail.comments.remove(comment);
                            eventDetail.commentCount = eventDetail.commentCount - 1;
                            adapter.notifyDataSetChanged();
                            // Also clears any draft in the comment input, as the send path does.
                            editComment.setText("");
                            EventCommentChange _event = new EventCommentChange();
                            _event.session = sessionId;
                            // From this line on, the name comment refers to this CommentInfo,
                            // which hides the deleted CommentModel parameter.
                            EventCommentChange.CommentInfo comment = new EventCommentChange.CommentInfo();
                            comment.eventId = eventDetail.id;
                            comment.commentCount = eventDetail.commentCount;
                            _event.data = comment;
                            AppBus.getInstance().post(_event);
                        }
                    });
                }
            }, "提示", "你是否要删除评论，删除以后不可以恢复？");
        }

        /**
         * Holders that implement ReusableCell reset themselves through onReuse when the list
         * recycles them.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof ReusableCell) {
                ((ReusableCell) holder).onReuse();
            }
        }
    }
}
