/*
 * Shows the follow-up statistics card on the dashboard and opens a detail screen for each
 * statistic row. Data flows from initData or a retry or date change into getFollowUpData, which
 * sets the loading state and asks the presenter. The presenter answers through followUpSuccessEmbl
 * or followUpErrorEmbl, which cache or clear the statistic and post a DashBoardRefreshOkEvent on
 * AppBus. bindFowUpData copies the cached numbers into the bound TextViews for the customer type
 * picked in the type dialog. Each click handler builds an Intent for DashBoardDetailActivity from
 * the same shared followUpType and followUpPage fields, so the detail screen matches the card.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.cusview.FollowUpSelectTypeDialog;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshOkEvent;
import com.mirevik.oa.v2.activityui.home.presenter.impl.FollowupPresenterImpl;
import com.mirevik.oa.v2.activityui.home.view.FollowupView;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.home.dashboard.DashBoardDetailActivity;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.common.LoadStatus;
import com.mirevik.oa.v2.home.dashboard.common.ScreenType;
import com.mirevik.oa.v2.home.dashboard.model.FollowupStatistic;

/**
 * 仪表盘 跟进统计
 */
public class FollowupFragment extends BaseDashBoardFragment<FollowupView, FollowupPresenterImpl> implements FollowupView {
    /**
     * Most statistic rows come as a pair of TextViews: a "total" view for the number of records
     * and a "count" or "CustomerCount" view for the distinct count, and bindFowUpData fills each
     * pair from the matching getter pair.
     */
    @BindView(R.id.fw_totalsize)
    TextView fw_totalsize;

    @BindView(R.id.fw_count)
    TextView fw_count;

    @BindView(R.id.voice_totalsize)
    TextView voice_totalsize;

    @BindView(R.id.visit_count)
    TextView visit_count;

    @BindView(R.id.visit_totalsize)
    TextView visit_totalsize;

    @BindView(R.id.voice_count)
    TextView voice_count;

    @BindView(R.id.ll_followup)
    LinearLayout ll_followup;

    /**
     * These three loading views and ll_followup are always passed together to setOnSucssView,
     * which receives a LoadStatus to switch the card between its loading, error and success
     * states.
     */
    @BindView(R.id.loading_view)
    RelativeLayout loading_view1;

    @BindView(R.id.loading_load)
    ImageView loading_load1;

    @BindView(R.id.loading_error)
    LinearLayout loading_error1;

    @BindView(R.id.ll_case_follow)
    LinearLayout ll_case1;
    @BindView(R.id.tv_click_rest)
    TextView tv_click_rest1;
    @BindView(R.id.tv_screen_title)
    TextView tv_screen_title1;
    /**
     * Label views beside the distinct counts; bindFowUpData sets them to 客户数 for customer types
     * and to 线索数 for sales leads.
     */
    @BindView(R.id.tv_nums1)
    TextView tv_nums1;

    @BindView(R.id.tv_nums2)
    TextView tv_nums2;
    @BindView(R.id.tv_nums3)
    TextView tv_nums3;
    @BindView(R.id.tv_nums4)
    TextView tv_nums4;

    @BindView(R.id.mTvNums5)
    TextView mTvNums5;
    @BindView(R.id.mTvNums6)
    TextView mTvNums6;
    //  电话开始
    @BindView(R.id.mTvSmartCallCustomerCount)
    TextView mTvSmartCallCustomerCount;
    @BindView(R.id.mTvSmartCallCount)
    TextView mTvSmartCallCount;
    @BindView(R.id.mTvReturnCallCustomerCount)
    TextView mTvReturnCallCustomerCount;
    @BindView(R.id.mTvReturnCallCount)
    TextView mTvReturnCallCount;
    @BindView(R.id.mTvSipCallCustomerCount)
    TextView mTvSipCallCustomerCount;
    @BindView(R.id.mTvSipCallCount)
    TextView mTvSipCallCount;
    @BindView(R.id.tvSmartPhoneCustomerCount)
    TextView tvSmartPhoneCustomerCount;
    @BindView(R.id.tvSmartPhoneCount)
    TextView tvSmartPhoneCount;
    @BindView(R.id.tvCallAssistantCustomerCount)
    TextView tvCallAssistantCustomerCount;
    @BindView(R.id.tvCallAssistantCount)
    TextView tvCallAssistantCount;
    @BindView(R.id.tvNums7)
    TextView tvNums7;
    @BindView(R.id.tvNums8)
    TextView tvNums8;
    //  电话结束

    @BindView(R.id.mTvType)
    TextView mTvType;
    @BindView(R.id.ll_dashboard_followup)
    LinearLayout ll_dashboard_followup;
    @BindView(R.id.tvReturnCall2CustomerCount)
    TextView tvReturnCall2CustomerCount;
    @BindView(R.id.tvReturnCall2Count)
    TextView tvReturnCall2Count;

    /**
     * Row for the second return-call statistic; its click opens the CUS_RETURN_CALL2 or
     * SALE_RETURN_CALL2 detail.
     */
    @BindView(R.id.ll_dashboard_return_call2)
    LinearLayout llDashboardReturnCall2;
    /**
     * Sign-in row, made visible for the three customer types and set to GONE for TYPE_SALE, since
     * lead data has no sign-in figures bound here.
     */
    @BindView(R.id.ll_dashboard_signin)
    LinearLayout ll_dashboard_signin;
    @BindView(R.id.ll_dashboard_record)
    LinearLayout ll_dashboard_record;
    @BindView(R.id.tvNums9)
    TextView tvNums9;
    @BindView(R.id.ll_dashboard_smart_phone)
    LinearLayout llDashboardSmartPhone;
    @BindView(R.id.ll_dashboard_smart_call)
    LinearLayout mLlDashboardSmartCall;
    @BindView(R.id.ll_dashboard_return_call)
    LinearLayout mLlDashboardReturnCall;
    @BindView(R.id.ll_dashboard_sip_call)
    LinearLayout mLlDashboardSipCall;

    @BindView(R.id.mLlSelectType)
    LinearLayout mLlSelectType;

    /**
     * Frame animation taken from the background of loading_load1 in initView; it is handed to
     * setOnSucssView with each state change.
     */
    private AnimationDrawable loadAnim1;
    /**
     * Last statistic returned by the presenter; null until the first success and reset to null on
     * error. getFollowUpData uses its null state to decide whether to show the loading view.
     */
    private FollowupStatistic csclueFowUp;


    /**
     * Created on the first tap of mLlSelectType and reused afterwards, so its listener is attached
     * only once.
     */
    private FollowUpSelectTypeDialog mFollowUpSelectTypeDialog;
    /**
     * Time range code sent to the presenter and passed to every detail Intent as the "time" extra;
     * onDateChossed replaces it with the type the date picker returns.
     */
    private int followUpType = 1;//统计时间类型

    /**
     * Customer type currently shown. It starts at TYPE_ALL, is changed only by the type dialog,
     * and selects both the getters in bindFowUpData and the extras in onClick.
     */
    private FollowUpPageContract followUpPage = FollowUpPageContract.TYPE_ALL;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView so the bound
     * views are not held after the view is gone.
     */
    Unbinder unbinder;

    /**
     * Customer types the user can pick in FollowUpSelectTypeDialog; each constant carries the
     * label that is written into mTvType when picked.
     */
    public enum FollowUpPageContract {

        TYPE_DEV_CUS("开发客户"),
        TYPE_SIGNED_CUS("签约客户"),
        TYPE_SALE("销售线索"),
        TYPE_ALL("全部类型");

        /**
         * Display label for the type, set once by the constructor and read by onSelectType's
         * listener.
         */
        public String name;

        FollowUpPageContract(String name) {
            this.name = name;
        }
    }

    /**
     * The layout is inflated with a null parent, which is why the InflateParams lint warning is
     * suppressed; the container argument is not used.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sourceView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dashbord1, null);
        // Binding must happen before initView, because initView reads loading_load1 and passes the
        // bound rows to Global.SetTouchView.
        unbinder = ButterKnife.bind(this, sourceView);
        return sourceView;
    }


    /**
     * Supplies the presenter that the base class stores in the presenter field used by
     * getFollowUpData.
     */
    @Override
    public FollowupPresenterImpl createPresenter() {
        return new FollowupPresenterImpl();
    }

    /**
     * First load uses the default followUpType of 1 and whatever followUpPage is set, TYPE_ALL at
     * start.
     */
    @Override
    public void initData() {
        getFollowUpData(followUpType);
    }

    /**
     * Runs after binding; it reads the loading animation so that later setOnSucssView calls have a
     * non-null animation to drive.
     */
    @Override
    public void initView() {
        Global.SetTouchView(ll_case1, tv_click_rest1, ll_dashboard_followup, ll_dashboard_signin, ll_dashboard_record);
        // The cast only succeeds if loading_load1's background in the layout is an
        // AnimationDrawable; any other drawable throws ClassCastException here.
        loadAnim1 = (AnimationDrawable) loading_load1.getBackground();
    }

    /**
     * Unbinding after super.onDestroyView clears the ButterKnife view fields, so code that runs
     * after this must not touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取跟进的数据
     *
     * @param time 统计时间类型
     */
    private void getFollowUpData(int time) {
        // Loading view appears only on a user-triggered reload with nothing cached; if a previous
        // statistic exists, the card stays in SUCCESS so old numbers remain visible until the
        // presenter answers. For example, after an error csclueFowUp is null, so a retry with
        // isLoading true shows LOAD.
        if (isLoading && csclueFowUp == null) {
            setOnSucssView(loadAnim1, ll_followup, loading_load1, loading_error1, loading_view1, LoadStatus.LOAD);
        } else {
            setOnSucssView(loadAnim1, ll_followup, loading_load1, loading_error1, loading_view1, LoadStatus.SUCCESS);
        }

        // Request result comes back asynchronously through followUpSuccessEmbl or
        // followUpErrorEmbl; the time code is passed unchanged.
        presenter.getFollowUpData(time);
    }

    /**
     * Retry entry point; setting isLoading first lets getFollowUpData show the loading view when
     * the cache is empty, such as after followUpErrorEmbl cleared it.
     */
    public void onRestClicked() {
        isLoading = true;
        getFollowUpData(followUpType);
    }

    /**
     * Opens the customer type picker; picking a type only rebinds the cached statistic and makes
     * no new request, because one statistic already holds every type's numbers.
     */
    @OnClick(R.id.mLlSelectType)
    void onSelectType() {
        if (null == mFollowUpSelectTypeDialog) {
            mFollowUpSelectTypeDialog = new FollowUpSelectTypeDialog(mActivity);
            mFollowUpSelectTypeDialog.setListener(new FollowUpSelectTypeDialog.OnTypeSelectedListener() {
                @Override
                public void onPicked(FollowUpPageContract followUpPageContract) {
                    // The new type must be stored before bindFowUpData runs, since bindFowUpData
                    // and later clicks both branch on followUpPage.
                    followUpPage = followUpPageContract;
                    mTvType.setText(followUpPage.name);
                    // If no statistic has arrived yet, csclueFowUp is null and bindFowUpData ends
                    // in its catch branch, which shows 数据准备中 instead of numbers.
                    bindFowUpData();
                }
            });
        }

        mFollowUpSelectTypeDialog.show();
    }

    /**
     * Asks the base class to show the date screen controls for ScreenType.FOLLOWUP; the chosen
     * date comes back through the two-argument onDateChossed.
     */
    public void onDateChossed() {
        screenControlViews(ScreenType.FOLLOWUP);
    }

    /**
     * Applies a date picked in the screen controls: the type code becomes the new followUpType,
     * the date text becomes the card title, and the data is requested again with isLoading set.
     */
    @Override
    public void onDateChossed(String date, int type) {
        isLoading = true;
        followUpType = type;
        tv_screen_title1.setText(date);
        getFollowUpData(followUpType);
    }

    /**
     * Presenter success callback; it switches the card to SUCCESS, caches the statistic and binds
     * it for the current followUpPage.
     */
    @Override
    public void followUpSuccessEmbl(FollowupStatistic followupStatistic) {
        setOnSucssView(loadAnim1, ll_followup, loading_load1, loading_error1, loading_view1, LoadStatus.SUCCESS);
        // Cached here so that later type changes from the dialog can rebind without another
        // request.
        this.csclueFowUp = followupStatistic;
        bindFowUpData();

        // Success posts eventCode 0 and failure posts 111 on the same bus, so subscribers tell the
        // two outcomes apart by this code alone.
        DashBoardRefreshOkEvent dashBoardRefreshOkEvent = new DashBoardRefreshOkEvent();
        dashBoardRefreshOkEvent.eventCode = 0;
        AppBus.getInstance().post(dashBoardRefreshOkEvent);
    }

    /**
     * Presenter failure callback; clearing the cache makes the next retry show the loading view
     * and makes a type change show 数据准备中.
     */
    @Override
    public void followUpErrorEmbl() {
        csclueFowUp = null;
        setOnSucssView(loadAnim1, ll_followup, loading_load1, loading_error1, loading_view1, LoadStatus.ERROR);

        // Failure is still posted on AppBus, with a different eventCode from followUpSuccessEmbl.
        DashBoardRefreshOkEvent dashBoardRefreshOkEvent = new DashBoardRefreshOkEvent();
        dashBoardRefreshOkEvent.eventCode = 111;
        AppBus.getInstance().post(dashBoardRefreshOkEvent);
    }

    /**
     * Copies the cached statistic into the rows for the selected customer type, then calls
     * refreshOk. Any exception, including NullPointerException when csclueFowUp is null, is caught
     * so the card keeps its previous text and a 数据准备中 message appears.
     */
    private void bindFowUpData() {
        try {
            // For TYPE_ALL the getTotal... getters are used, which take no customer type argument.
            if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                ll_dashboard_signin.setVisibility(View.VISIBLE);
                tv_nums1.setText("客户数");
                tv_nums2.setText("客户数");
                tv_nums3.setText("客户数");
                tv_nums4.setText("客户数");
                mTvNums5.setText("客户数");
                mTvNums6.setText("客户数");
                tvNums7.setText("客户数");
                tvNums8.setText("客户数");
                // Each row sets the total first and the distinct count second, for example
                // getTotalFastRecordCount into fw_totalsize and getTotalFastRecordDistinctCount
                // into fw_count.
                fw_totalsize.setText(csclueFowUp.getTotalFastRecordCount());
                fw_count.setText(csclueFowUp.getTotalFastRecordDistinctCount());
                visit_totalsize.setText(csclueFowUp.getTotalVisitCount());
                visit_count.setText(csclueFowUp.getTotalVisitDistinctCount());
                voice_totalsize.setText(csclueFowUp.getTotalVoiceCount());
                voice_count.setText(csclueFowUp.getTotalVoiceDistinctCount());
                mTvSmartCallCount.setText(csclueFowUp.getTotalSmartCallCount());
                mTvSmartCallCustomerCount.setText(csclueFowUp.getTotalSmartCallDistinctCount());
                mTvReturnCallCount.setText(csclueFowUp.getTotalCallBackCount());
                tvReturnCall2Count.setText(csclueFowUp.getTotalCallBack2Count());
                mTvReturnCallCustomerCount.setText(csclueFowUp.getTotalCallBackDistinctCount());
                tvReturnCall2CustomerCount.setText(csclueFowUp.getTotalCallBack2DistinctCount());
                mTvSipCallCount.setText(csclueFowUp.getTotalSipCount());
                mTvSipCallCustomerCount.setText(csclueFowUp.getTotalSipDistinctCount());
                tvSmartPhoneCount.setText(csclueFowUp.getTotalKoalaCount());
                tvSmartPhoneCustomerCount.setText(csclueFowUp.getTotalKoalaDistinctCount());
                tvCallAssistantCount.setText(csclueFowUp.getTotalTongXunZhuShouCount());
                tvCallAssistantCustomerCount.setText(csclueFowUp.getTotalTongXunZhuShouDistinctCount());
            } else if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                ll_dashboard_signin.setVisibility(View.VISIBLE);
                tv_nums1.setText("客户数");
                tv_nums2.setText("客户数");
                tv_nums3.setText("客户数");
                tv_nums4.setText("客户数");
                mTvNums5.setText("客户数");
                mTvNums6.setText("客户数");
                tvNums7.setText("客户数");
                tvNums8.setText("客户数");
                // Worked case: with 开发客户 picked, fw_totalsize shows getActivityTotal(1) and
                // fw_count shows getActivityDistinct(1).
                fw_totalsize.setText(csclueFowUp.getActivityTotal(1));
                fw_count.setText(csclueFowUp.getActivityDistinct(1));
                visit_totalsize.setText(csclueFowUp.getVisitTotal(1));
                visit_count.setText(csclueFowUp.getVisitDistinct(1));
                voice_totalsize.setText(csclueFowUp.getVoiceTotal(1));
                voice_count.setText(csclueFowUp.getVoiceDistinct(1));
                mTvSmartCallCount.setText(csclueFowUp.getSmartCallTotal(1));
                mTvSmartCallCustomerCount.setText(csclueFowUp.getSmartCallDistinct(1));
                mTvReturnCallCount.setText(csclueFowUp.getCallBackTotal(1));
                tvReturnCall2Count.setText(csclueFowUp.getCallBack2Total(1));
                mTvReturnCallCustomerCount.setText(csclueFowUp.getCallBackDistinct(1));
                tvReturnCall2CustomerCount.setText(csclueFowUp.getCallBack2Distinct(1));
                mTvSipCallCount.setText(csclueFowUp.getSipTotal(1));
                mTvSipCallCustomerCount.setText(csclueFowUp.getSipDistinct(1));
                tvSmartPhoneCount.setText(csclueFowUp.getKoalaTotal(1));
                tvSmartPhoneCustomerCount.setText(csclueFowUp.getKoalaDistinct(1));
                tvCallAssistantCount.setText(csclueFowUp.getTongXunZhuShouTotal(1));
                tvCallAssistantCustomerCount.setText(csclueFowUp.getTongXunZhuShouDistinct(1));
            } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                ll_dashboard_signin.setVisibility(View.VISIBLE);
                tv_nums1.setText("客户数");
                tv_nums2.setText("客户数");
                tv_nums3.setText("客户数");
                tv_nums4.setText("客户数");
                mTvNums5.setText("客户数");
                mTvNums6.setText("客户数");
                tvNums7.setText("客户数");
                tvNums8.setText("客户数");
                fw_totalsize.setText(csclueFowUp.getActivityTotal(2));
                fw_count.setText(csclueFowUp.getActivityDistinct(2));
                visit_totalsize.setText(csclueFowUp.getVisitTotal(2));
                visit_count.setText(csclueFowUp.getVisitDistinct(2));
                voice_totalsize.setText(csclueFowUp.getVoiceTotal(2));
                voice_count.setText(csclueFowUp.getVoiceDistinct(2));
                mTvSmartCallCount.setText(csclueFowUp.getSmartCallTotal(2));
                mTvSmartCallCustomerCount.setText(csclueFowUp.getSmartCallDistinct(2));
                mTvReturnCallCount.setText(csclueFowUp.getCallBackTotal(2));
                tvReturnCall2Count.setText(csclueFowUp.getCallBack2Total(2));
                mTvReturnCallCustomerCount.setText(csclueFowUp.getCallBackDistinct(2));
                tvReturnCall2CustomerCount.setText(csclueFowUp.getCallBack2Distinct(2));
                mTvSipCallCount.setText(csclueFowUp.getSipTotal(2));
                mTvSipCallCustomerCount.setText(csclueFowUp.getSipDistinct(2));
                tvSmartPhoneCount.setText(csclueFowUp.getKoalaTotal(2));
                tvSmartPhoneCustomerCount.setText(csclueFowUp.getKoalaDistinct(2));
                tvCallAssistantCount.setText(csclueFowUp.getTongXunZhuShouTotal(2));
                tvCallAssistantCustomerCount.setText(csclueFowUp.getTongXunZhuShouDistinct(2));
            } else {
                // The sign-in row is hidden for leads; a GONE view receives no clicks, so the
                // CUS_SIGNIN detail cannot be opened from this mode.
                ll_dashboard_signin.setVisibility(View.GONE);
                tv_nums1.setText("线索数");
                tv_nums3.setText("线索数");
                tv_nums4.setText("线索数");
                mTvNums5.setText("线索数");
                mTvNums6.setText("线索数");
                tvNums7.setText("线索数");
                tvNums8.setText("线索数");

                // Lead values go into the same TextViews as customer values, so switching back to
                // a customer type overwrites them in the branches above.
                fw_totalsize.setText(csclueFowUp.getClueActivityTotal());
                fw_count.setText(csclueFowUp.getClueActivityDistinct());
                voice_totalsize.setText(csclueFowUp.getClueVoiceTotal());
                voice_count.setText(csclueFowUp.getClueVoiceDistinct());
                mTvSmartCallCount.setText(csclueFowUp.getClueSmartCallTotal());
                mTvSmartCallCustomerCount.setText(csclueFowUp.getClueSmartCallDistinct());
                mTvReturnCallCount.setText(csclueFowUp.getClueCallBackTotal());
                tvReturnCall2Count.setText(csclueFowUp.getClueCallBack2Total());
                mTvReturnCallCustomerCount.setText(csclueFowUp.getClueCallBackDistinct());
                tvReturnCall2CustomerCount.setText(csclueFowUp.getClueCallBack2Distinct());
                mTvSipCallCount.setText(csclueFowUp.getClueSipTotal());
                mTvSipCallCustomerCount.setText(csclueFowUp.getClueSipDistinct());
                tvSmartPhoneCount.setText(csclueFowUp.getClueKoalaTotal());
                tvSmartPhoneCustomerCount.setText(csclueFowUp.getClueKoalaDistinct());
                tvCallAssistantCount.setText(csclueFowUp.getClueTongXunZhuShouTotal());
                tvCallAssistantCustomerCount.setText(csclueFowUp.getClueTongXunZhuShouDistinct());
            }
            // Called only when every setText above has run without throwing; the catch branch
            // skips it.
            refreshOk();
        } catch (Exception e) {
            e.printStackTrace();
            Toast("数据准备中");
        }
    }

    /**
     * 各统计项点击，跳转到对应详情
     *
     * @param v 事件View
     */
    @OnClick({
            R.id.ll_dashboard_followup, R.id.ll_dashboard_record,
            R.id.ll_dashboard_smart_phone, R.id.ll_dashboard_smart_call,
            R.id.ll_dashboard_return_call, R.id.ll_dashboard_sip_call, R.id.ll_dashboard_signin, R.id.ll_dashboard_return_call2, R.id.ll_dashboard_call_assistant
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dashboard_followup:
                // When checkPermission returns false the tap is ignored here, and no Intent is
                // built.
                if (!checkPermission(DashboardType.CUS_FOLLOWUP))
                    return;
                Intent intent = new Intent(mActivity, DashBoardDetailActivity.class);
                // The detail screen receives the same time code that produced the numbers on the
                // card, so both show the same range.
                intent.putExtra("time", followUpType);
                // Worked case: with 签约客户 picked, this row opens the detail with type CUS_FOLLOWUP
                // and customerType 2.
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent.putExtra("type", DashboardType.CUS_FOLLOWUP);
                    intent.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent.putExtra("type", DashboardType.CUS_FOLLOWUP);
                    intent.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent.putExtra("type", DashboardType.CUS_FOLLOWUP);
                    intent.putExtra("customerType", 0);
                } else {
                    // TYPE_SALE is the only case reaching this else, since the other three
                    // constants are tested first.
                    intent.putExtra("type", DashboardType.SALE_FOLLOWUP);
                }
                startActivity(intent);
                // Applies the right-to-left slide animation after starting the detail activity.
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
            // Call record row; the same type mapping as the follow-up row, but with the
            // CUS_CELL_RECORD and SALE_CELL_RECORD detail types.
            case R.id.ll_dashboard_record:
                if (!checkPermission(DashboardType.CUS_CELL_RECORD))
                    return;
                Intent intent_record = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_record.putExtra("time", followUpType);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_record.putExtra("type", DashboardType.CUS_CELL_RECORD);
                    intent_record.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_record.putExtra("type", DashboardType.CUS_CELL_RECORD);
                    intent_record.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_record.putExtra("type", DashboardType.CUS_CELL_RECORD);
                    intent_record.putExtra("customerType", 0);
                } else {
                    intent_record.putExtra("type", DashboardType.SALE_CELL_RECORD);
                }
                startActivity(intent_record);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
            // Smart phone row, bound in bindFowUpData to the Koala getters and opening the
            // CUS_SMART_PHONE or SALE_SMART_PHONE detail.
            case R.id.ll_dashboard_smart_phone:
                if (!checkPermission(DashboardType.CUS_SMART_PHONE))
                    return;
                Intent intent_smart_phone = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_smart_phone.putExtra("time", followUpType);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_smart_phone.putExtra("type", DashboardType.CUS_SMART_PHONE);
                    intent_smart_phone.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_smart_phone.putExtra("type", DashboardType.CUS_SMART_PHONE);
                    intent_smart_phone.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_smart_phone.putExtra("type", DashboardType.CUS_SMART_PHONE);
                    intent_smart_phone.putExtra("customerType", 0);
                } else {
                    intent_smart_phone.putExtra("type", DashboardType.SALE_SMART_PHONE);
                }
                startActivity(intent_smart_phone);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
            // SIP call row, filled from the Sip getters; this case starts the activity without
            // calling overridePendingTransition.
            case R.id.ll_dashboard_sip_call://通话记录--sip电话
                if (!checkPermission(DashboardType.CUS_SIP_CALL))
                    return;
                Intent intent_sip_call = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_sip_call.putExtra("time", followUpType);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_sip_call.putExtra("type", DashboardType.CUS_SIP_CALL);
                    intent_sip_call.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_sip_call.putExtra("type", DashboardType.CUS_SIP_CALL);
                    intent_sip_call.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_sip_call.putExtra("type", DashboardType.CUS_SIP_CALL);
                    intent_sip_call.putExtra("customerType", 0);
                } else {
                    intent_sip_call.putExtra("type", DashboardType.SALE_SIP_CALL);
                }
                startActivity(intent_sip_call);
                break;
            // Return call row, filled from the CallBack getters; like the SIP case it starts the
            // activity without calling overridePendingTransition.
            case R.id.ll_dashboard_return_call://通话记录--回访电话
                if (!checkPermission(DashboardType.CUS_RETURN_CALL))
                    return;
                Intent intent_return_call = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_return_call.putExtra("time", followUpType);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_return_call.putExtra("type", DashboardType.CUS_RETURN_CALL);
                    intent_return_call.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_return_call.putExtra("type", DashboardType.CUS_RETURN_CALL);
                    intent_return_call.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_return_call.putExtra("type", DashboardType.CUS_RETURN_CALL);
                    intent_return_call.putExtra("customerType", 0);
                } else {
                    intent_return_call.putExtra("type", DashboardType.SALE_RETURN_CALL);
                }
                startActivity(intent_return_call);
                break;
            // Second return call row; here the customer type is set first and the type is set for
            // TYPE_SALE in its else branch.
            case R.id.ll_dashboard_return_call2://通话记录--回访电话2
                if (!checkPermission(DashboardType.CUS_RETURN_CALL2))
                    return;
                Intent intent_return_call2 = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_return_call2.putExtra("time", followUpType);
                // Set for every page first; for TYPE_SALE the later putExtra with the same "type"
                // key replaces it with SALE_RETURN_CALL2.
                intent_return_call2.putExtra("type", DashboardType.CUS_RETURN_CALL2);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_return_call2.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {

                    intent_return_call2.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_return_call2.putExtra("customerType", 0);
                } else {
                    // TYPE_SALE gets no customerType extra here, as in the other rows.
                    intent_return_call2.putExtra("type", DashboardType.SALE_RETURN_CALL2);
                }
                startActivity(intent_return_call2);
                break;
            // Smart call row, filled from the SmartCall getters and opening the CUS_SMART_CALL or
            // SALE_SMART_CALL detail.
            case R.id.ll_dashboard_smart_call: // 智能电话--电话记录
                if (!checkPermission(DashboardType.CUS_SMART_CALL))
                    return;
                Intent intent_smart_call = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_smart_call.putExtra("time", followUpType);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_smart_call.putExtra("type", DashboardType.CUS_SMART_CALL);
                    intent_smart_call.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_smart_call.putExtra("type", DashboardType.CUS_SMART_CALL);
                    intent_smart_call.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_smart_call.putExtra("type", DashboardType.CUS_SMART_CALL);
                    intent_smart_call.putExtra("customerType", 0);
                } else {
                    intent_smart_call.putExtra("type", DashboardType.SALE_SMART_CALL);
                }
                startActivity(intent_smart_call);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
            // Call assistant row, filled from the TongXunZhuShou getters; its view id is only
            // listed in the OnClick annotation and has no bound field.
            case R.id.ll_dashboard_call_assistant:
                if (!checkPermission(DashboardType.CUS_CALL_ASSISTANT))
                    return;
                Intent intent_call_assistant = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_call_assistant.putExtra("time", followUpType);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_call_assistant.putExtra("type", DashboardType.CUS_CALL_ASSISTANT);
                    intent_call_assistant.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_call_assistant.putExtra("type", DashboardType.CUS_CALL_ASSISTANT);
                    intent_call_assistant.putExtra("customerType", 2);
                } else if (followUpPage == FollowUpPageContract.TYPE_ALL) {
                    intent_call_assistant.putExtra("type", DashboardType.CUS_CALL_ASSISTANT);
                    intent_call_assistant.putExtra("customerType", 0);
                } else {
                    intent_call_assistant.putExtra("type", DashboardType.SALE_CALL_ASSISTANT);
                }
                startActivity(intent_call_assistant);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
            // Sign-in always uses the CUS_SIGNIN type, whatever page is selected.
            case R.id.ll_dashboard_signin:
                if (!checkPermission(DashboardType.CUS_SIGNIN))
                    return;
                Intent intent_cus_signin = new Intent(mActivity, DashBoardDetailActivity.class);
                intent_cus_signin.putExtra("time", followUpType);
                intent_cus_signin.putExtra("type", DashboardType.CUS_SIGNIN);
                if (followUpPage == FollowUpPageContract.TYPE_DEV_CUS) {
                    intent_cus_signin.putExtra("customerType", 1);
                } else if (followUpPage == FollowUpPageContract.TYPE_SIGNED_CUS) {
                    intent_cus_signin.putExtra("customerType", 2);
                } else {
                    intent_cus_signin.putExtra("customerType", 0);
                }
                // Started through mActivity rather than the fragment, followed by the same slide
                // animation as the other rows.
                mActivity.startActivity(intent_cus_signin);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                break;
        }
    }
}
