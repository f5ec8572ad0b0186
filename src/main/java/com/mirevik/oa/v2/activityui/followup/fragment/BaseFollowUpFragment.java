/*
 * Base class for a follow-up list tab inside a customer screen, holding the paging, filter, sort,
 * comment and voice-playback state its subclasses share. Subclasses supply initView, initAdapter,
 * loadFilterOptions and getData; getData loads pages into mPagination, and bindData copies them
 * into followUpList and rebuilds the adapter. Comment input from CommentRecordView comes back
 * through onSendMsg or onRecord, is sent to mPresenter for the item at commentPosition, and the
 * presenter reports back through commentSuccessEmbl, rushListData or getListDataErrorEmbl.
 * mRecyclerView, and filterMenu when userId is set, must be assigned before onViewCreated runs,
 * since it uses them directly.
 */
package com.mirevik.oa.v2.activityui.followup.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.audio.player.AudioPlayerView;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.adpter.DefaultMenuAdapter;
import com.mirevik.oa.filtermenu3.menu.model.DefaultOrderOption;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;
import com.mirevik.oa.v2.activityui.clue.event.FollowUpCommentShowBottomEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.FollowupDetailFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.persenter.FollowUpFragPresenter;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.AudioModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.activityui.signin.fragment.SigninDetailFragment;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：跟进类型的 base Fragment，封装公共数据和 Ui 交互
 */

public abstract class BaseFollowUpFragment<T extends FollowUp> extends CustomerChildFragment implements
        XRecyclerView.LoadingListener, BaseFollowUpView, AudioPlayCallBack,
        CommentRecordView.OnCommentCallBackListener {

    //最外部通用的 容器view
    public View mView;
    public LoadingLayout ll_loading;
    public LoyoRecyclerView mRecyclerView;

    public BaseFollowUpFragment(Customer customer, int index, CustomerChildFragment.OnTotalCountChangeListener listener,
            String key) {
        super(customer, index, listener, key);
    }

    @Override
    public DropDownMenu getFilterMenu() {
        return filterMenu;
    }

    /**
     * Returned by getFilterMenu; setDefaultPickedUser writes the preset staff name into it.
     */
    public DropDownMenu filterMenu;
    public ViewGroup layout_add;  //部分页面没有
    /**
     * Receives every comment create and delete request, so it must be set before the comment bar
     * or delete sheet can be used.
     */
    public FollowUpFragPresenter mPresenter;
    public LinearLayout layout_bottom_voice;
    public AudioPlayerView audioPlayer;
    public TextView voiceView;
    /*
     * 留存 LinearLayoutManager,用于列表尺寸变化时滚动到评论位置
     */
    public LinearLayoutManager mLinearLayoutManager;

    /**
     * Parsed with Integer.parseInt in getIntentTimeType, so it must stay a numeric string; "0"
     * means no preset time range.
     */
    public String timeType = "0";//从别的页面进来时 ，指定的时间

    //菜单筛选出来的见key
    public String menuChosKey = "";
    //跟进类型id  跟进类型跳转来的
    public String typeId = "";
    //客户动态页面传过来的，跟进状态筛选
    public String activityType = "";
    //客户动态页面进入 跟进tab默认做人员筛选 跟进类型的责任人 id
    public String userId = "";
    public String xPath = "";
    public String method = "0";

    //是否是从客户详情过来的(区别是否可以编辑，评论等)
    public boolean isCustomer;
    //是否可以添加 跟进计划
    public boolean canAdd;
    /**
     * Holds the loaded pages of T; initPageData and onRefresh reset it to the first page, and
     * bindData reads all of its records.
     */
    public XPagination<T> mPagination = new XPagination<>();
    /**
     * Flat copy of the loaded records; commentPosition indexes into it, while adapter positions
     * are offset by two.
     */
    public ArrayList<FollowUp> followUpList = new ArrayList<>();
    public RecyclerView.Adapter mAdapter;

    //筛选日期开始 结束
    public long startAt = -1;
    public long endAt = -1;
    //筛选的字段
    public String field = "createdAt";
    //排序的方式
    public String orderBy = "desc";
    //点击按钮的 uuid
    public String uuid = StringUtil.getUUID();
    //评论控件
    public CommentRecordView mCommentRecordView;
    /**
     * Index into followUpList of the item being commented on. Adapter positions use
     * commentPosition + 2, so index 0 maps to adapter position 2.
     */
    public int commentPosition;

    //当前播放的 路径
    public String lastUrl = "";
    public Map<String, Object> mFilterMap;
    public boolean isDetail;
    public LinearLayout layoutBottomVoice;//语音播放

    //全局排序数据
    public List<QueryDefaultSetting> settings;

    public DefaultMenuAdapter menuAdapter;

    /**
     * Used in playVoice to check whether this instance is a detail fragment, which changes how the
     * comment bar is hidden.
     */
    public Fragment fragment = this;
    public int defaultSortIndex = 0;
    public int defaultSortOptionIndex = 0;
    /**
     * Two sort options; the key of the first matches the default value of field, "createdAt".
     */
    public OrderOption[] orderOptions = new OrderOption[]{
            new DefaultOrderOption("跟进时间", "createdAt", "从近到远", "从远到近"),
            new DefaultOrderOption("下次跟进提醒时间", "remindAt", "从近到远", "从远到近")
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the serialized "settings" argument; settings stays null when no
            // arguments were passed.
            settings = (List<QueryDefaultSetting>) getArguments().getSerializable("settings");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed and nulled here so a later getListDataErrorEmbl callback sees null and does
        // nothing.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDefaultPickedUser();
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        // When the list gets shorter, scrolls the commented item so its bottom sits just above the
        // comment bar. Example: h = 1000, item height 300, bar height 100 gives offset -(300 -
        // 1000 + 100) = 600, so the item spans 600 to 900, leaving the bottom 100 for the bar.
        mRecyclerView.setOnResizeListener(new LoyoRecyclerView.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                if (oldh > h) {
                    // findViewByPosition returns null when the item is not laid out, in which case
                    // no scroll happens.
                    View view = mLinearLayoutManager.findViewByPosition(commentPosition + 2);
                    if (view != null) {
                        mLinearLayoutManager.scrollToPositionWithOffset(commentPosition + 2, -(view.getHeight() - h + mCommentRecordView.getHeight()));
                    }
                }

            }
        });
    }

    /**
     * Only acts when userId is non-empty; it creates the inherited pickedFilterMember if needed,
     * but if the organization lookup finds no user, the model is left without a user and the menu
     * unchanged.
     */
    private void setDefaultPickedUser() {
        if (!TextUtils.isEmpty(userId)) {
            if (pickedFilterMember == null) {
                pickedFilterMember = new ContactSingleChooseModel();
            }
            DBUser user = OrganizationManager.shareManager().getUser(userId);
            if (user != null) {
                pickedFilterMember.setUser(user);
                filterMenu.setOrgStaff(user.name);
            }
        }
    }

    /**
     * Resets paging to the first page and binds it to the loading layout and recycler view before
     * fetching, so the first result is shown through both.
     */
    public void initPageData() {
        ll_loading.setStatus(4);
        mPagination.setFirstPage();
        mPagination.setupWithLoadingLayout(ll_loading);
        mPagination.setupLoyoRecyclerView(mRecyclerView);
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stops audio before the superclass handles the hide, so the bottom player does not keep
        // playing on a hidden tab.
        if (hidden) stopRecords();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pager tabs, where leaving the tab reports invisibility here rather than through
        // onHiddenChanged.
        if (!isVisibleToUser) {
            stopRecords();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopRecords();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any comment recording in progress; the player is only told via onNotPaly when its
        // isOnPlay flag is false.
        if (mCommentRecordView != null)
            mCommentRecordView.stopRecord();
        if (audioPlayer != null && !audioPlayer.isOnPlay) {
            audioPlayer.onNotPaly();
        }
    }

    public abstract void initView(View mView);

    protected abstract void initAdapter();

    public abstract void loadFilterOptions();

    @Override
    public void onRefresh() {
        // Stops audio and resets to the first page so getData reloads from the start; onLoadMore
        // leaves the page state alone and lets getData continue from it.
        stopRecords();
        mPagination.setFirstPage();
        getData();
    }


    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * 获取导航栏携带的时间类型
     *
     * @return
     */
    public TimeFilterModel getIntentTimeType() {
        // Throws NumberFormatException for a non-numeric timeType. Codes without a case, such as
        // 7, fall through like 0 and return null; for example "3" gives THIS_WEEK and "16" gives
        // LAST_7_DAY.
        int timeTypeInt = Integer.parseInt(timeType);
        TimeFilterModel timeFilterModel = null;
        switch (timeTypeInt) {
            case 0:
                break;
            case 1:
                timeFilterModel = TimeFilterModel.TODAY;
                break;
            case 2:
                timeFilterModel = TimeFilterModel.YESTERDAY;
                break;
            case 3:
                timeFilterModel = TimeFilterModel.THIS_WEEK;
                break;
            case 4:
                timeFilterModel = TimeFilterModel.LAST_WEEK;
                break;
            case 5:
                timeFilterModel = TimeFilterModel.THIS_MONTH;
                break;
            case 6:
                timeFilterModel = TimeFilterModel.LAST_MONTH;
                break;
            case 16:
                timeFilterModel = TimeFilterModel.LAST_7_DAY;
                break;
            case 17:
                timeFilterModel = TimeFilterModel.LAST_30_DAY;
                break;
        }

        return timeFilterModel;
    }

    public abstract void getData();


    /**
     * Stops playback and empties the bottom voice bar, but keeps the audioPlayer instance so
     * playVoice can reuse it.
     */
    public void stopRecords() {
        if (audioPlayer != null) {
            audioPlayer.onStop();
        }
        if (layout_bottom_voice != null) {
            layout_bottom_voice.setVisibility(View.GONE);
            layout_bottom_voice.removeAllViews();
        }
    }

    /**
     * Rebuilds followUpList from every loaded page, stamping each record with this fragment's
     * isDetail flag, then lets the subclass rebuild the adapter. A null record list yields an
     * empty list, which also hides the comment bar.
     */
    public void bindData() {
        ArrayList<T> list = mPagination.getRecords();
        followUpList.clear();
        if (list != null) {
            for (T t : list) {
                t.isDetail = isDetail;
                followUpList.add(t);
            }
        }
        initAdapter();
        if (followUpList == null || followUpList.size() == 0) {
            if (mCommentRecordView != null) mCommentRecordView.setVisibility(View.GONE);
        }

    }


    /**
     * Text comment (commentType 1) on the item at commentPosition; commentPosition must be a valid
     * index or get throws.
     */
    public void requestComment(String s) {
        FollowUp fp = followUpList.get(commentPosition);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("bizzId", fp.getId());
        params.put("title", s);
        params.put("commentType", 1);
        params.put("bizzType", fp.getCommentBizzType());

        LogUtil.d("评论参数:" + MainApp.gson.toJson(params));
        mPresenter.requestComment(params);
    }

    /**
     * Voice comment (commentType 2) carrying the Record as audioInfo, for the same item as the
     * text variant.
     */
    public void requestComment(Record r) {

        FollowUp fp = followUpList.get(commentPosition);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("bizzId", fp.getId());
        params.put("commentType", 2);
        params.put("bizzType", fp.getCommentBizzType());
        params.put("audioInfo", r);

        LogUtil.d("评论参数:" + MainApp.gson.toJson(params));
        mPresenter.requestComment(params);
    }

    /**
     * 删除评论
     *
     * @param list
     * @param position
     * @param id
     */
    @Override
    public void deleteCommentEmbl(final NestListView list, final int position, final String id) {
        // Deletion only happens after the user picks the red sheet item; the presenter then calls
        // back rushListData.
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity).builder();
        dialog.addSheetItem("删除评论", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                mPresenter.deleteComment(list, position, id);
            }
        });
        dialog.show();
    }

    /**
     * Removes the deleted comment from the nested list, hides its container once no comments
     * remain, then refreshes the outer list.
     */
    @Override
    public void rushListData(NestListView listView, int position) {
        NestListViewAdapter adapter = listView.getAdapeter();
        adapter.getDatas().remove(position);
        listView.updateUI();
        if (adapter.getDatas().size() == 0) {
            ((ViewGroup) listView.getParent()).setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentSuccessEmbl(CommentModel commentModel) {

        // Hides and resets the comment bar, then appends the new comment to the item's own list so
        // it shows without reloading.
        mCommentRecordView.setVisibility(View.GONE);
        mCommentRecordView.commentSuccess();
        FollowUp fp = followUpList.get(commentPosition);
        fp.getComments().add(commentModel);

        //滚动到底部
        if (commentPosition == followUpList.size() - 1) {
            FollowUpCommentShowBottomEvent event = new FollowUpCommentShowBottomEvent();
            AppBus.getInstance().post(event);
        }
        mAdapter.notifyItemChanged(commentPosition + 2);
    }

    public void getListDataErrorEmbl(Throwable error) {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            // Picks status 4 when nothing is loaded yet and 2 otherwise, so the error display
            // depends on whether records are already shown.
            LoyoErrorChecker.checkLoyoError(error, mPagination.isEmpty() ? 4 : 2, ll_loading);
        }
    }

    @Override
    public void playVoice(FollowUp followUp, AudioModel model, TextView voiceView) {
        // Items without an audio URL only show a toast and leave the current playback untouched.
        if (TextUtils.isEmpty(model.url)) {
            Toast("无录音资源!");
            return;
        }
        //为了防止发语音时 隐藏评论view
        if (mCommentRecordView != null && (fragment instanceof FollowupDetailFragment || fragment instanceof SigninDetailFragment)) hideInputKeyboard(mCommentRecordView.getEtComment());
        else if (mCommentRecordView != null) mCommentRecordView.setVisibility(View.GONE);
        // Shows the add button again when adding is allowed, since the comment bar that was hidden
        // above is replaced by the voice bar.
        if (layout_add != null && canAdd)
            layout_add.setVisibility(View.VISIBLE);

        this.voiceView = voiceView;
        layout_bottom_voice.setVisibility(View.VISIBLE);
        layout_bottom_voice.removeAllViews();

        // One player is created lazily and reused; each call rebinds it to the new item and puts
        // it back into the emptied bottom bar.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayerView(getActivity());
        }
        audioPlayer.setDatas(followUp, model);
        layout_bottom_voice.addView(audioPlayer);

        // MainApp.lastView holds the last animated voice view across screens; its animation is
        // stopped before any new playback.
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
        audioPlayer.onInit(voiceView);
        // Tapping the item that is playing pauses it and clears lastView; tapping another item, or
        // starting fresh, plays it and marks both the follow-up and the audio model as running.
        if (audioPlayer.isPlaying()) {
            if (MainApp.lastView == voiceView) {
                LogUtil.d("同一条");
                AnimationUtil.stopF2FAnim(voiceView);
                audioPlayer.onPause(voiceView);
                MainApp.lastView = null;
            } else {
                LogUtil.d("另一条");
                audioPlayer.onStart(model, voiceView);
                if (followUp != null)
                    followUp.isRunRecord = true;
                model.isRecordRun = true;
                lastUrl = model.url;
                MainApp.lastView = voiceView;
            }
        } else {
            LogUtil.d("第一次播放");
            audioPlayer.onStart(model, voiceView);
            if (followUp != null)
                followUp.isRunRecord = true;
            model.isRecordRun = true;
            lastUrl = model.url;
            MainApp.lastView = voiceView;
        }
    }

    @Override
    public void onSendMsg(String s) {
        requestComment(s);
    }

    @Override
    public void onRecord(Record record) {
        requestComment(record);
    }


}
