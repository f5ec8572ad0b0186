/*
 * Builds the home screen: a pull-to-refresh list whose header holds a search entry, a row of up to
 * four frequently used app shortcuts and a no-card prompt, and whose body shows configurable cards
 * through HomeCardAdapter. On creation and on each pull refresh, loadData fetches the shortcut
 * configuration, the card configuration and the current user. The card configuration then drives
 * loadCardItemData, which fetches data only for cards that are configured. Each finished fetch
 * calls refreshComplete, which counts completions in completeApiCount and ends the refresh spinner
 * once seven have arrived. Event bus subscribers reload everything after card settings change,
 * redraw the shortcuts after app settings change, and refetch a single card after a delay.
 */
package com.mirevik.oa.v2.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attendance.AttendanceManagerActivity;
import com.mirevik.oa.v2.activityui.clue.ClueManagerActivity;
import com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity;
import com.mirevik.oa.v2.activityui.order.OrderManagementActivity;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.product.ProductListActivity;
import com.mirevik.oa.v2.activityui.sale.SaleOpportunitiesManagerActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksManageActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInstanceManageActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsManageActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.biz.LoyoBizCacheKey;
import com.mirevik.oa.v2.cache.biz.LoyoBizCacheManager;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.cache.listener.OnSyncCompleteListener;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.log.LogService;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.home.CommonAppSettingActivity;
import com.mirevik.oa.v2.home.HomeCardSetActivity;
import com.mirevik.oa.v2.home.HomeSearchAllActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.home.adapter.HomeCardAdapter;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.event.HasNetWorkEvent;
import com.mirevik.oa.v2.home.event.HomeCardSettedEvent;
import com.mirevik.oa.v2.home.event.HomeCustomApplicationSettedEvent;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;
import com.mirevik.oa.v2.home.model.HomeBizModel;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;
import com.mirevik.oa.v2.home.model.HomeNeedApproveItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedFollowUpItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedReportItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedTaskItemModel;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;
import com.mirevik.oa.v2.kuaidian.KDAllActivity;
import com.mirevik.oa.v2.kuaidian.KDMyExeActivity;
import com.mirevik.oa.v2.kuaidian.KDMyLaunchActivity;
import com.mirevik.oa.v2.kuaidian.KDMyOrganizeActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.activity.ProManageActivity;
import com.mirevik.oa.v2.service.OrganizationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements LoyoLoadingListener {
    /**
     * Counts finished fetches of the current load round; refreshComplete stops the spinner at 7
     * and then resets it. A round is 3 from loadData (shortcut config, card config, user) plus 4
     * from loadCardItemData (one per card type, whether it was fetched or skipped).
     */
    private int completeApiCount = 0;

    /**
     * Last shortcut configuration received; it is null until the first load delivers data, and
     * while it is null the header click handlers and onHomeCommonAppChanged do nothing.
     */
    private HomeBizModel<HomeSettingItemModel> bizModel;

    /*卡片配置*/
    private ArrayList<HomeCardSetModel> homeCardSetModels;

    /**
     * Maps a shortcut code to the activity class name to open; filled once by initBindData from
     * the two parallel arrays below, and its 17 entries fit within the initial capacity of 20.
     */
    private Map<String, String> codeMap = new HashMap<>(20);
    /**
     * Shortcut codes; entry i is paired with clses[i], so both arrays must keep the same length
     * and order, and a code absent here opens nothing when tapped.
     */
    private String[] codes = new String[]{
            "0217",
            "0205",
            "0247",
            "0251",
            "0215",
            "0216",
            "0229",
            "0249",
            "0250",
            "0248",
            "0246",
            "0201",
            "0202",
            "0203",
            "0204",
            "0211",
            "0210"
    };

    /**
     * Activity class names paired by index with codes; they are stored as strings and resolved
     * with Class.forName when a shortcut is clicked.
     */
    private String[] clses = new String[]{
            ClueManagerActivity.class.getName(),
            DevCustomerManagerActivity.class.getName(),
            SignedCustomerManagerActivity.class.getName(),
            SeaCustomerActivity.class.getName(),
            SaleOpportunitiesManagerActivity.class.getName(),
            OrderManagementActivity.class.getName(),
            FollowUpManagerActivity.class.getName(),
            KDMyExeActivity.class.getName(),
            KDMyOrganizeActivity.class.getName(),
            KDMyLaunchActivity.class.getName(),
            KDAllActivity.class.getName(),
            ProManageActivity.class.getName(),
            TasksManageActivity.class.getName(),
            WorkReportsManageActivity.class.getName(),
            WfInstanceManageActivity.class.getName(),
            AttendanceManagerActivity.class.getName(),
            ProductListActivity.class.getName()
    };

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroy, which is why
     * refreshComplete checks it before use.
     */
    @BindView(R.id.home_recycler_view)
    LoyoRecyclerView mRecyclerView;
    /**
     * Not a ButterKnife binding: it lives in the header layout and is assigned in buildHeader, so
     * buildHeader must run before setupNoCard touches it.
     */
    TextView tvNoCard;

    /**
     * Holds the card configuration and each card's data; it is created in initView before the
     * first load, and its follow-up time selection decides whether that card's data comes from the
     * cache or from a direct request.
     */
    HomeCardAdapter adapter;
    /**
     * Kept so that notifyCommonApp can find the shortcut list inside the header each time it
     * redraws.
     */
    private ViewGroup headerView;
    private TextView emptyView;

    /**
     * Root view cached across onCreateView calls, so inflation, binding and the initial load
     * happen once per fragment instance even if the view is requested again.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and initializes; later calls return the same view, which
        // keeps its listeners and loaded data.
        if (null == view) {
            // Inflated with a null parent, so the container is not used to resolve the root's
            // layout params.
            view = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull refresh is on and load-more is off, so onRefresh drives reloading and onLoadMore
        // stays empty.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        // The header is added before anything else because buildHeader assigns tvNoCard and
        // emptyView, which setupNoCard and notifyCommonApp use.
        mRecyclerView.addHeaderView(buildHeader());
        adapter = new HomeCardAdapter(getActivity());
        mRecyclerView.setEmptyView(null);
        mRecyclerView.setAdapter(adapter);

        // The code-to-class map must be filled before any shortcut can be tapped; setupNoCard runs
        // while the adapter is still empty, so the no-card prompt shows until a card configuration
        // arrives.
        initBindData();
        setupNoCard();

        // The initial load accepts cached values; pull refresh later calls loadData(false)
        // instead.
        loadData(true);
        // Checks the log switch once at start-up; onRefresh repeats the check.
        LogService.INSTANCE.checkLogSwitch();
    }

    private void initBindData() {
        // Iterates up to codes.length and indexes clses with the same counter, so clses must be at
        // least as long as codes.
        for (int i = 0; i < codes.length; i++) {
            codeMap.put(codes[i], clses[i]);
        }
    }

    private void setupNoCard() {

        // With no cards the prompt is shown, with the characters at indices 2 and 3 of its text
        // colored blue; otherwise it is hidden. The click listener is set again on every call.
        if (adapter.getItemCount() == 0) {
            tvNoCard.setVisibility(View.VISIBLE);

            SpannableStringBuilder styleAdd = new SpannableStringBuilder("试试添加卡片，帮助您更好地工作~");
            styleAdd.setSpan(new ForegroundColorSpan(Color.parseColor("#2588FB")), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNoCard.setText(styleAdd);

        } else {
            tvNoCard.setVisibility(View.GONE);
        }

        tvNoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card settings open only once the shortcut configuration has loaded; the current
                // card list is passed along and may still be null if no card configuration has
                // arrived.
                if (null == bizModel) return;
                HomeCardSetActivity.startForResult(getActivity(), 0x12c, homeCardSetModels);
            }
        });
    }

    private View buildHeader() {
        // Inflated against the recycler with attachToRoot false, so layout params come from the
        // recycler while the recycler itself adds the view as a header.
        headerView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.item_home_header, mRecyclerView, false);
        headerView.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MtaTool.trackCustomKVEvent(MtaPoints.Click_the_global_search_bar_to_get_the_focus_of_global_search_once);
                Intent intent = new Intent(mActivity, HomeSearchAllActivity.class);
                startActivity(intent);
            }
        });
        emptyView = headerView.findViewById(R.id.home_no_often_app);
        tvNoCard = headerView.findViewById(R.id.home_no_card);
        // The characters at indices 9 and 10 of the empty-shortcuts text are colored blue.
        SpannableStringBuilder style = new SpannableStringBuilder("暂无常用应用，快去添加吧~");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2588FB")), 9, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setText(style);
        // Shared by the settings button and the empty-shortcuts text: both open the shortcut
        // settings screen, but only after bizModel has loaded.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bizModel) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Click_the_common_configuration_button);
                    CommonAppSettingActivity.start(getActivity(), bizModel, homeCardSetModels);
                }
            }
        };
        headerView.findViewById(R.id.home_often_setting).setOnClickListener(onClickListener);
        emptyView.setOnClickListener(onClickListener);
        return headerView;
    }

    /**
     * Items are taken in list order. An opened item is kept unless its code is 0246 and
     * PermissionManager reports data range 3 for it. An item with code 0102 is kept when it is not
     * opened but is enabled. Selection stops at four, so with items A(opened), B(closed, other
     * code), C(opened), D(opened), E(opened), F(opened) the row shows A, C, D, E.
     */
    private void notifyCommonApp(ArrayList<HomeSettingItemModel> itemModels) {
        NestListView listView = headerView.findViewById(R.id.home_often_use_app);
        final ArrayList<HomeSettingItemModel> showItem = new ArrayList<>();

        if (null != itemModels && !itemModels.isEmpty()) {
            for (HomeSettingItemModel it : itemModels) {
                if (it.opened) {
                    if (!(TextUtils.equals(it.code, "0246")
                            && PermissionManager.getInstance().dataRange(it.code) == 3)) {
                        showItem.add(it);
                    }
                } else if (TextUtils.equals(it.code, "0102") && it.enable) {
                    showItem.add(it);
                }

                if (showItem.size() >= 4) {
                    break;
                }
            }
        }

        // When no item qualifies, the empty hint replaces the list.
        if (showItem.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Pads the row to exactly four cells with closed placeholder items; for example two
            // kept items become two real cells plus two blank ones.
            for (int i = showItem.size(); i < 4; i++) {
                showItem.add(new HomeSettingItemModel(0, null, null, false, false));
            }

            listView.setAdapter(new NestListViewAdapter<HomeSettingItemModel>(R.layout.item_home_often_use_app, showItem) {
                @Override
                public void onBind(final int pos, final HomeSettingItemModel settingItemModel, NestViewHolder util) {

                    // The divider before a cell is hidden for the first cell, and also for a
                    // closed cell that follows another closed cell, so runs of blank cells show no
                    // dividers; with cells [open, open, blank, blank], dividers appear only before
                    // cells 1 and 2.
                    if (pos == 0) {
                        util.setVisible(R.id.home_item_often_split, false);
                    } else {
                        util.setVisible(R.id.home_item_often_split, true);
                    }
                    // Only opened items show an icon and name; closed ones, including padding
                    // placeholders and an enabled-but-closed 0102 item, have their content hidden.
                    if (settingItemModel.opened) {
                        util.setImageResource(R.id.home_often_iv_icon, settingItemModel.getIcon());
                        util.setText(R.id.home_often_tv_name, settingItemModel.name);
                        util.setVisible(R.id.home_often_con, true);
                    } else {
                        util.setVisible(R.id.home_often_con, false);
                        if (pos > 0 && !showItem.get(pos - 1).opened) {
                            util.setVisible(R.id.home_item_often_split, false);
                        }
                    }
                    util.setOnClickListener(R.id.home_often_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The switch only sends an analytics event for known codes; navigation
                            // below does not depend on it.
                            if (null == settingItemModel)
                                return;

                            switch (settingItemModel.code) {
                                case "0217":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_sales_lead_in_the_usual_column_on_the_home_page);
                                    break;
                                case "0246":
                                    MtaTool.trackCustomKVEvent(MtaPoints.In_the_main_page_of_the_main_page_click_all_the_faster_process);
                                    break;
                                case "0216":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_order_management_in_the_usual_column_of_the_home_page);
                                    break;
                                case "0205":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_development_client_in_the_usual_column_of_the_home_page);
                                    break;
                                case "0247":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_client_in_the_usual_column_of_the_home_page);
                                    break;
                                case "0215":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_sales_opportunity_in_the_usual_column_of_the_home_page);
                                    break;
                                case "0229":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_follow_up_in_the_usual_column_of_the_home_page);
                                    break;
                                case "0249":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_event_I_execute_in_the_usual_column_on_the_home_page);
                                    break;
                                case "0250":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_my_organization_s_process_in_the_common_column_on_the_home_page);
                                    break;
                                case "0248":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_process_I_initiated_in_the_common_column_on_the_home_page);
                                    break;
                                case "0201":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_project_management_in_the_common_column_on_the_home_page);
                                    break;
                                case "0202":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_task_plan_in_the_common_column_on_the_home_page);
                                    break;
                                case "0203":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_work_report_in_the_common_column_on_the_home_page);
                                    break;
                                case "0204":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_the_approval_process_in_the_usual_column_of_the_home_page);
                                    break;
                                case "0211":
                                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_attendance_management_in_the_usual_column_of_the_home_page);
                                    break;

                            }

                            // A code with no entry in codeMap, or with an empty class name, opens
                            // nothing; a class that cannot be loaded is logged and the click is
                            // ignored.
                            String cls = codeMap.get(settingItemModel.code);

                            if (!TextUtils.isEmpty(cls)) {
                                try {
                                    Intent intent = new Intent(mActivity, Class.forName(cls));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Once the recycler is destroyed and released, late callbacks that reach refreshComplete
        // skip the spinner and adapter update.
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * 加载数据
     */
    private void loadData(boolean fromCache) {

        //首页模块列表,及相关配置
        LoyoConfigCacheManager.getInstance().get(fromCache, LoyoConfigCacheKey.HomeCommonAppModel, new OnCacheDataListener<HomeBizModel<HomeSettingItemModel>>() {
            @Override
            public void onData(boolean isFromCache, HomeBizModel<HomeSettingItemModel> data, Long version, Throwable e) {
                // Null data leaves the previous shortcut configuration and row unchanged. Items
                // are sorted in place before rendering, so their sort order decides which four
                // reach the row.
                if (null != data) {
                    bizModel = data;
                    Collections.sort(data.getItem());
                    notifyCommonApp(data.getItem());
                }

                // Counted whether or not data arrived, so a fetch that returns nothing still helps
                // end the refresh.
                refreshComplete();
            }
        });


        //卡片配置列表
        LoyoConfigCacheManager.getInstance().get(fromCache, LoyoConfigCacheKey.HomeCard, new OnCacheDataListener<HomeBizModel<HomeCardSetModel>>() {
            @Override
            public void onData(boolean isFromCache, HomeBizModel<HomeCardSetModel> data, Long version, Throwable e) {
                // Cards are sorted, handed to the adapter and kept in homeCardSetModels before
                // loadCardItemData runs, so hasOpenCard sees the new configuration; with null
                // data, the previous configuration decides which cards are fetched.
                if (null != data) {
                    //卡片配置列表
                    Collections.sort(data.getItem());
                    adapter.setData(data.getItem());
                    homeCardSetModels = data.getItem();
                    setupNoCard();
                }

                // Card data is loaded only inside this callback, because which cards to fetch
                // depends on the configuration just received.
                loadCardItemData(fromCache);
                refreshComplete();
            }
        });

        // The user refresh is the third of loadData's counted completions; a returned user is
        // passed to the host, which is cast to MainActivity, only while the fragment is attached.
        UserManager.getInstance().refresh(new UserManager.OnGetUserListener() {
            @Override
            public void onGetUser(User user) {
                refreshComplete();
                if (null != user && getActivity() != null)
                    ((MainActivity) getActivity()).onGetUserData(user);
            }
        });
    }

    /**
     * 加载卡片数据
     */
    private void loadCardItemData(boolean fromCache) {

        //待跟进数据
        if (hasOpenCard("0102")) {
            // Follow-up time position 0 reads through the business cache; any other position
            // requests the server directly with position + 1 as the first argument, so position 2
            // sends 3.
            if (null != adapter) {
                if (adapter.getFollowupTimeTypePos() == 0) {

                    LoyoBizCacheManager.getInstance().get(fromCache, LoyoBizCacheKey.HomeNeedFollowUp, new OnCacheDataListener<XPagination<HomeNeedFollowUpItemModel>>() {
                        @Override
                        public void onData(boolean isFromCache, XPagination<HomeNeedFollowUpItemModel> data, Long version, Throwable e) {
                            if (null != data) {
                                adapter.setNeedFollowUp(data);
                            }
                            refreshComplete();
                        }
                    });

                } else {

                    HomeInfoService.getHomeNeedFollowUp(adapter.getFollowupTimeTypePos() + 1, 3, 1).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<XPagination<HomeNeedFollowUpItemModel>>() {
                        @Override
                        public void onNext(XPagination<HomeNeedFollowUpItemModel> model) {
                            if (null != model) {
                                adapter.setNeedFollowUp(model);
                            }

                            refreshComplete();
                        }
                    });
                }
            }
        } else {
            // A card that is not configured still counts once, keeping the round at seven
            // completions.
            refreshComplete();
        }


        //待完成任务
        if (hasOpenCard("0202")) {
            // Task card data goes through the business cache with fromCache passed through, so a
            // pull refresh does not accept cached values.
            LoyoBizCacheManager.getInstance().get(fromCache, LoyoBizCacheKey.HomeNeedTask, new OnCacheDataListener<XPagination<HomeNeedTaskItemModel>>() {
                @Override
                public void onData(boolean isFromCache, XPagination<HomeNeedTaskItemModel> data, Long version, Throwable e) {
                    if (null != data) {
                        adapter.setNeedTask(data);
                    }
                    refreshComplete();
                }
            });
        } else {
            refreshComplete();
        }

        //待提交的工作报告
        if (hasOpenCard("0203")) {
            // Report card data follows the same cache path and counts once either way.
            LoyoBizCacheManager.getInstance().get(fromCache, LoyoBizCacheKey.HomeNeedReport, new OnCacheDataListener<XPagination<HomeNeedReportItemModel>>() {
                @Override
                public void onData(boolean isFromCache, XPagination<HomeNeedReportItemModel> data, Long version, Throwable e) {
                    if (null != data) {
                        adapter.setNeedReport(data);
                    }

                    refreshComplete();
                }
            });
        } else {
            refreshComplete();
        }

        // Approval card data follows the same pattern; it is the fourth and last card completion
        // of the round.
        if (hasOpenCard("0204")) {
            LoyoBizCacheManager.getInstance().get(fromCache, LoyoBizCacheKey.HomeNeedApprove, new OnCacheDataListener<XPagination<HomeNeedApproveItemModel>>() {
                @Override
                public void onData(boolean isFromCache, XPagination<HomeNeedApproveItemModel> data, Long version, Throwable e) {
                    if (null != data) {
                        adapter.setNeedApprove(data);
                    }
                    refreshComplete();
                }
            });
        } else {
            refreshComplete();
        }

    }


    /**
     * Returns true when any configured card has the given code; a null or empty configuration
     * means no card is shown, so nothing is fetched.
     */
    private boolean hasOpenCard(String code) {
        if (homeCardSetModels == null || homeCardSetModels.isEmpty()) {
            return false;
        }

        for (HomeCardSetModel item : homeCardSetModels) {
            if (TextUtils.equals(item.getCode(), code)) {
                return true;
            }
        }

        return false;
    }


    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCardItem(final RefreshCardItemEvent event) {

        // Runs on the main thread and waits 1000 ms before refetching the single card named by the
        // event.
        AppUtil.runOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCardItem(event.cardCode);
            }
        }, 1000);
    }

    /**
     * Refetches one card with fromCache false and notifies the adapter directly, since these
     * callbacks do not go through refreshComplete. Codes other than the four card codes do
     * nothing, and null data leaves the card unchanged.
     */
    private void refreshCardItem(String cardCode) {
        switch (cardCode) {
            case "0202":
                LoyoBizCacheManager.getInstance().get(false, LoyoBizCacheKey.HomeNeedTask, new OnCacheDataListener<XPagination<HomeNeedTaskItemModel>>() {
                    @Override
                    public void onData(boolean isFromCache, XPagination<HomeNeedTaskItemModel> data, Long version, Throwable e) {
                        if (null != data) {
                            adapter.setNeedTask(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case "0203":
                LoyoBizCacheManager.getInstance().get(false, LoyoBizCacheKey.HomeNeedReport, new OnCacheDataListener<XPagination<HomeNeedReportItemModel>>() {
                    @Override
                    public void onData(boolean isFromCache, XPagination<HomeNeedReportItemModel> data, Long version, Throwable e) {
                        if (null != data) {
                            adapter.setNeedReport(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;

            case "0204":
                LoyoBizCacheManager.getInstance().get(false, LoyoBizCacheKey.HomeNeedApprove, new OnCacheDataListener<XPagination<HomeNeedApproveItemModel>>() {
                    @Override
                    public void onData(boolean isFromCache, XPagination<HomeNeedApproveItemModel> data, Long version, Throwable e) {
                        if (null != data) {
                            adapter.setNeedApprove(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case "0102":
                // Reads the adapter's followTimeTypeChecked field to choose between a cached fetch
                // (0) and a direct request with that value plus one.
                if (adapter.followTimeTypeChecked == 0) {
                    LoyoBizCacheManager.getInstance().get(false, LoyoBizCacheKey.HomeNeedFollowUp, new OnCacheDataListener<XPagination<HomeNeedFollowUpItemModel>>() {
                        @Override
                        public void onData(boolean isFromCache, XPagination<HomeNeedFollowUpItemModel> data, Long version, Throwable e) {
                            if (null != data) {
                                adapter.setNeedFollowUp(data);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });

                } else {
                    HomeInfoService.getHomeNeedFollowUp(adapter.followTimeTypeChecked + 1, 3, 1).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<XPagination<HomeNeedFollowUpItemModel>>() {
                        @Override
                        public void onNext(XPagination<HomeNeedFollowUpItemModel> model) {
                            if (null != model) {
                                adapter.setNeedFollowUp(model);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
        }
    }


    /**
     * The threshold 7 matches one full load round: after the three loadData callbacks and the four
     * card results, the seventh call stops the spinner, redraws the cards and resets the counter.
     * Any calls after that start counting a new round.
     */
    private void refreshComplete() {
        completeApiCount++;
        if (completeApiCount >= 7) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                adapter.notifyDataSetChanged();
            }
            completeApiCount = 0;
        }
    }

    @Subscribe
    public void onHomeCardChanged(HomeCardSettedEvent event) {
        // Changing card settings reloads the whole page without the cache, so both the new card
        // list and its data are fetched.
        loadData(false);
    }

    @Subscribe
    public void onHomeCommonAppChanged(HomeCustomApplicationSettedEvent event) {
        //更新本地缓存

        if (null == bizModel) return;

        // The event's list is cast to the shortcut item type, replaces the in-memory items and
        // redraws the row without sorting; the config cache entry is then updated with null as its
        // first argument.
        bizModel.setItem((ArrayList<HomeSettingItemModel>) event.data);
        notifyCommonApp((ArrayList<HomeSettingItemModel>) event.data);
        LoyoConfigCacheManager.getInstance().update(null, LoyoConfigCacheKey.HomeCommonAppModel);
    }


    @Override
    public void onRefresh() {
        // Starts a full organization fetch only when no organization data is cached and
        // OrganizationService reports a fetch in progress.
        if (!OrganizationManager.isOrganizationCached() && OrganizationService.isFetchingOrganziationData()) {
            OrganizationService.startActionFetchAll(mActivity);
        }

        // Clearing the business cache before reloading makes card data come from the server.
        LoyoBizCacheManager.getInstance().clearAll();

        // Config versions are synced first. Only on completion is the counter reset, which drops
        // leftovers from an unfinished round, and loadData(false) runs.
        LoyoConfigCacheManager.getInstance().syncVersion(new OnSyncCompleteListener() {
            @Override
            public void complete() {
                completeApiCount = 0;
                loadData(false);
            }

            @Override
            public void onStart() {
            }
        });

        /*发送连接网络的完成事件*/
        if (NetWorkUtil.isNetworkConnected(getContext())) {
            // Listeners on AppBus are told the network is connected whenever a refresh finds it
            // up.
            HasNetWorkEvent carrier = new HasNetWorkEvent();
            AppBus.getInstance().post(carrier);
        }

        //检测token
        TokenManager.getInstance().refresh();
        //检测日志的switch状态
        LogService.INSTANCE.checkLogSwitch();
    }

    /**
     * Empty because load-more is disabled in initView.
     */
    @Override
    public void onLoadMore() {

    }
}
