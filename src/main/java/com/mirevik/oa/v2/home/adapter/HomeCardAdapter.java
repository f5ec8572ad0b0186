/*
 * Shows the home screen cards as RecyclerView rows, one per enabled and opened card. It also
 * renders a short nested list inside each card for customers to follow up, approvals, reports or
 * tasks. The host calls setData first to pick the visible cards, then the setNeed* methods, which
 * keep each pagination and copy its total into the matching card's count. Task, report and
 * approval cards are dropped when their list is null or empty. onBindViewHolder chooses a layout
 * branch by the card code. The follow-up card's time filter goes through changeFollowUpType and
 * loadFollowUp, which reload data, update followTimeTypeChecked and refresh the whole list.
 */
package com.mirevik.oa.v2.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.popup.OnMenuItemClickListener;
import com.mirevik.oa.popup.TopRightMenu;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.needfollow.NeedFollowActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.cache.biz.LoyoBizCacheKey;
import com.mirevik.oa.v2.cache.biz.LoyoBizCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.home.HomeNeedDealActivity;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;
import com.mirevik.oa.v2.home.model.HomeNeedApproveItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedFollowUpItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedReportItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedTaskItemModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter {
    /**
     * Only the cards kept by setData, in their given order; getItemCount and every position in
     * onBindViewHolder index into this list.
     */
    private ArrayList<HomeCardSetModel> data;
    private Activity activity;

    /**
     * Each pagination starts as a fresh instance, so onBindViewHolder has a non-null object to
     * read even before the matching setter has run.
     */
    private XPagination<HomeNeedFollowUpItemModel> needFollowUp = new XPagination<>();
    private XPagination<HomeNeedTaskItemModel> needTask = new XPagination<>();

    private XPagination<HomeNeedReportItemModel> needReport = new XPagination<>();
    private XPagination<HomeNeedApproveItemModel> needApprove = new XPagination<>();

    public HomeCardAdapter(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
    }

    /**
     * Selected follow-up time range: 0 is today, 1 is tomorrow, 2 is the next whole week, matching
     * the labels in onBindViewHolder and the menu order in changeFollowUpType.
     */
    public int followTimeTypeChecked = 0;

    /**
     * Resets the filter label to today without reloading data or refreshing rows; the caller must
     * supply matching data and notify.
     */
    public void setFollowTimeTypeIsToday() {
        followTimeTypeChecked = 0;
    }

    /**
     * Unlike the other setters, this never removes the follow-up card. That card stays visible at
     * count zero and shows an empty-state text instead.
     */
    public void setNeedFollowUp(XPagination<HomeNeedFollowUpItemModel> list) {
        needFollowUp = list;
        // Writes the server total, not the number of loaded records, into the card count; the loop
        // ends at the first card with the code. If setData has not run yet, nothing is updated.
        for (HomeCardSetModel card : data) {
            if (TextUtils.equals("0102", card.getCode())) {
                card.setNum(list.getTotalRecords());
                break;
            }
        }
    }

    public void setNeedTask(XPagination<HomeNeedTaskItemModel> list) {
        needTask = list;
        // Null or zero loaded records removes the task card from data, so onBindViewHolder never
        // reads a null needTask. The caller still has to notify the adapter afterwards.
        if (list == null || list.getLoadedTotalRecords() == 0) {
            removeNotNeed("0202");
            return;
        }
        for (HomeCardSetModel card : data) {
            if (TextUtils.equals("0202", card.getCode())) {
                card.setNum(list.getTotalRecords());
                break;
            }
        }
    }

    public void setNeedReport(XPagination<HomeNeedReportItemModel> list) {
        needReport = list;
        // Same rule as for tasks: with no report records the report card is removed instead of
        // shown at zero.
        if (list == null || list.getLoadedTotalRecords() == 0) {
            removeNotNeed("0203");
            return;
        }

        for (HomeCardSetModel card : data) {
            if (TextUtils.equals("0203", card.getCode())) {
                card.setNum(list.getTotalRecords());
                break;
            }
        }
    }

    public void setNeedApprove(XPagination<HomeNeedApproveItemModel> list) {
        needApprove = list;
        // Same rule for approvals: an empty or null result removes the approval card.
        if (list == null || list.getLoadedTotalRecords() == 0) {
            removeNotNeed("0204");
            return;
        }

        for (HomeCardSetModel card : data) {
            if (TextUtils.equals("0204", card.getCode())) {
                card.setNum(list.getTotalRecords());
                break;
            }
        }
    }

    /**
     * Clears and refills data with only the cards that are both enabled and opened. Counts set
     * earlier by the setNeed* methods live on the old card objects, so call this before them. No
     * notify happens here.
     */
    public void setData(ArrayList<HomeCardSetModel> list) {
        data.clear();

        for (HomeCardSetModel card : list) {
            if (card.isEnable() && card.isOpened())
                data.add(card);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same card layout; the content differs only by the branch chosen in
        // onBindViewHolder.
        return new CardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_card, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // The time selector is hidden first, because recycled holders may come from the follow-up
        // card and only that branch shows it again.
        final HomeCardSetModel cardSet = data.get(position);
        cardViewHolder.img.setImageResource(cardSet.getIcon());
        cardViewHolder.llTime.setVisibility(View.GONE);

        // Cards other than follow-up hide when their count is zero or negative. Follow-up stays
        // visible so its filter can still be changed.
        if (cardSet.getNum() <= 0 && !TextUtils.equals(cardSet.getCode(), "0102"))
            cardViewHolder.itemView.setVisibility(View.GONE);
        else
            cardViewHolder.itemView.setVisibility(View.VISIBLE);

        if (TextUtils.equals(cardSet.getCode(), "0102")) {
            //客户跟进
            cardViewHolder.llTime.setVisibility(View.VISIBLE);
            // The listeners are set again on every bind, so a recycled holder always acts for the
            // card it currently shows.
            cardViewHolder.llTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFollowUpType(cardViewHolder);
                }
            });
            cardViewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_home_page_to_follow_up_the_customer_s_details_button);
                    Intent intent = new Intent(activity, NeedFollowActivity.class);
                    // The detail screen opens on the same time range the card is showing, passed
                    // as 0, 1 or 2.
                    intent.putExtra("NeedFollowActivity.type", followTimeTypeChecked);
                    activity.startActivity(intent);
                }
            });
            // Any value other than 0, 1 or 2 leaves the label with whatever text the recycled
            // holder had.
            switch (followTimeTypeChecked) {
                case 0:
                    cardViewHolder.ivTime.setText(activity.getString(R.string.today));
                    break;
                case 1:
                    cardViewHolder.ivTime.setText(activity.getString(R.string.tomorrow));
                    break;
                case 2:
                    cardViewHolder.ivTime.setText(activity.getString(R.string.next_whole_week));
                    break;
            }

            // With no records, the nested list is hidden and a fixed message replaces the count.
            // Otherwise the header uses the card count, which holds the server total, so it can be
            // larger than the rows listed.
            if (needFollowUp.isEmpty()) {
                cardViewHolder.textView.setText("暂无客户需要我跟进");
                cardViewHolder.itemContainer.setVisibility(View.GONE);
            } else {
                cardViewHolder.itemContainer.setVisibility(View.VISIBLE);
                cardViewHolder.textView.setText(cardSet.getNum() + "个客户需要我跟进");
                // A new nested adapter is built on each bind from the current records. Each row
                // click opens the customer detail with that customer's id.
                cardViewHolder.itemContainer.setAdapter(new NestListViewAdapter<HomeNeedFollowUpItemModel>(R.layout.item_home_card_list_item, needFollowUp.getRecords()) {
                    @Override
                    public void onBind(int i, final HomeNeedFollowUpItemModel homeNeedFollowUpItemModel, NestViewHolder nestViewHolder) {
                        // Follow-up rows never show the overdue marker; only the task branch can
                        // turn it on.
                        nestViewHolder.setVisible(R.id.home_card_list_item_timeout, false);
                        nestViewHolder.setText(R.id.home_card_list_item_title, homeNeedFollowUpItemModel.getName());
                        nestViewHolder.setText(R.id.home_card_list_item_content, "上次跟进时间：" + homeNeedFollowUpItemModel.getLastActAt());
                        nestViewHolder.setOnClickListener(R.id.home_card_list_item_con, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MtaTool.trackCustomKVEvent(MtaPoints.On_the_home_page_click_the_node_in_the_customer_card);
                                Intent intent = new Intent(activity, CustomerDetailActivity.class);
                                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", homeNeedFollowUpItemModel.getId());
                                activity.startActivity(intent);
                            }
                        });
                    }
                });
            }

            // The divider appears only when the list is empty, taking the place of the hidden
            // list's separation.
            if (needFollowUp.isEmpty()) {
                cardViewHolder.split.setVisibility(View.VISIBLE);
            } else
                cardViewHolder.split.setVisibility(View.GONE);
        } else {
            // Approvals, reports and tasks share one pattern: the header count, a detail button
            // that opens the pending-work screen with its own index, a nested list from the stored
            // records, and the divider tied to emptiness.
            if (TextUtils.equals(cardSet.getCode(), "0204")) {
                //待我审批的申请
                cardViewHolder.textView.setText(cardSet.getNum() + "个申请待我审批");

                cardViewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MtaTool.trackCustomKVEvent(MtaPoints.Click_the_details_button_on_the_home_page_for_approval);
                        // Index 1 opens the pending-work screen on approvals; reports use 0 and
                        // tasks use 2.
                        HomeNeedDealActivity.start(activity, 1);
                    }
                });

                // The list is made visible again here because a recycled holder may have hidden it
                // in the follow-up branch.
                cardViewHolder.itemContainer.setVisibility(View.VISIBLE);
                //设置列表数据源
                cardViewHolder.itemContainer.setAdapter(new NestListViewAdapter<HomeNeedApproveItemModel>(R.layout.item_home_card_list_item, needApprove.getRecords()) {
                    @Override
                    public void onBind(int i, final HomeNeedApproveItemModel homeNeedApproveItemModel, NestViewHolder nestViewHolder) {
                        nestViewHolder.setText(R.id.home_card_list_item_title, homeNeedApproveItemModel.getTitle());
                        nestViewHolder.setVisible(R.id.home_card_list_item_timeout, false);
                        // Reads the public creatorName field directly instead of calling a getter.
                        nestViewHolder.setText(R.id.home_card_list_item_content, "申请人：" + homeNeedApproveItemModel.creatorName);
                        nestViewHolder.setOnClickListener(R.id.home_card_list_item_con, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MtaTool.trackCustomKVEvent(MtaPoints.On_the_home_page_click_the_node_in_the_approval_card);
                                Intent intent = new Intent();
                                // The approval id is passed under "extra_id", the same key the
                                // report and task rows use for their detail screens.
                                intent.putExtra("extra_id", homeNeedApproveItemModel.getId());
                                intent.setClass(activity, WfinstanceInfoActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    }
                });
                // needApprove is non-null here, since setNeedApprove removes the card whenever its
                // list is null.
                if (needApprove.isEmpty()) {
                    cardViewHolder.split.setVisibility(View.VISIBLE);
                } else
                    cardViewHolder.split.setVisibility(View.GONE);

            } else if (TextUtils.equals(cardSet.getCode(), "0203")) {
                //待我点评的报告
                cardViewHolder.textView.setText(cardSet.getNum() + "个报告待我点评");

                cardViewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MtaTool.trackCustomKVEvent(MtaPoints.Click_the_details_button_of_the_review_report_on_the_home_page);
                        HomeNeedDealActivity.start(activity, 0);
                    }
                });
                // The list is shown again for the same recycling reason as in the approval branch.
                cardViewHolder.itemContainer.setVisibility(View.VISIBLE);
                //设置列表数据源
                cardViewHolder.itemContainer.setAdapter(new NestListViewAdapter<HomeNeedReportItemModel>(R.layout.item_home_card_list_item, needReport.getRecords()) {
                    @Override
                    public void onBind(int i, final HomeNeedReportItemModel homeNeedReportItemModel, NestViewHolder nestViewHolder) {
                        nestViewHolder.setText(R.id.home_card_list_item_title, homeNeedReportItemModel.getTitle());
                        nestViewHolder.setVisible(R.id.home_card_list_item_timeout, false);
                        nestViewHolder.setText(R.id.home_card_list_item_content, "提交人：" + homeNeedReportItemModel.creatorName);
                        nestViewHolder.setOnClickListener(R.id.home_card_list_item_con, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MtaTool.trackCustomKVEvent(MtaPoints.Click_on_the_node_in_the_report_card_on_the_home_page);
                                Intent intent = new Intent();
                                intent.putExtra("extra_id", homeNeedReportItemModel.getId());
                                intent.setClass(activity, WorkReportsInfoActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    }
                });
                // The divider follows the same rule as the other branches and shows only with an
                // empty list.
                if (needReport.isEmpty()) {
                    cardViewHolder.split.setVisibility(View.VISIBLE);
                } else
                    cardViewHolder.split.setVisibility(View.GONE);

            } else if (TextUtils.equals(cardSet.getCode(), "0202")) {
                //待我完成的任务
                cardViewHolder.textView.setText(cardSet.getNum() + "个任务待我完成");

                cardViewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MtaTool.trackCustomKVEvent(MtaPoints.Click_the_details_button_to_complete_the_task_on_the_home_page);
                        HomeNeedDealActivity.start(activity, 2);
                    }
                });
                // The list is shown again, as in the approval and report branches.
                cardViewHolder.itemContainer.setVisibility(View.VISIBLE);
                //设置列表数据源
                cardViewHolder.itemContainer.setAdapter(new NestListViewAdapter<HomeNeedTaskItemModel>(R.layout.item_home_card_list_item, needTask.getRecords()) {
                    @Override
                    public void onBind(int i, final HomeNeedTaskItemModel model, NestViewHolder viewHolder) {
                        viewHolder.setText(R.id.home_card_list_item_title, model.getTitle());

                        TextView content = (TextView) viewHolder.getView(R.id.home_card_list_item_content);
                        TextView hintTv = (TextView) viewHolder.getView(R.id.home_card_list_item_timeout);

                        // The click listener is set before the content parsing, so a row stays
                        // clickable even if the parsing below throws.
                        viewHolder.setOnClickListener(R.id.home_card_list_item_con, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MtaTool.trackCustomKVEvent(MtaPoints.Click_the_node_in_the_task_card_on_the_home_page);

                                Intent intent = new Intent(activity, TasksInfoActivity.class);
                                intent.putExtra("extra_id", model.getId());
                                activity.startActivity(intent);
                            }
                        });
                        // Any exception while formatting is handed to Global.ProcException, and
                        // the row keeps whatever text it had before.
                        try {
                            if (model.getCornBody() != null && model.getCornBody().getType() != 0) {
                                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_repeattask);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                // Recurring tasks never show the overdue marker.
                                hintTv.setVisibility(View.GONE);
                                String wkDay = "";
                                // Type 1 is daily, 2 weekly and 3 monthly. Any other nonzero type
                                // leaves wkDay empty and sets no content text.
                                if (model.getCornBody().getType() == 1) {
                                    wkDay = "每天";
                                } else if (model.getCornBody().getType() == 2) {
                                    wkDay = "每周";
                                } else if (model.getCornBody().getType() == 3) {
                                    wkDay = "每月";
                                }

                                String hour = "" + model.getCornBody().getHour();
                                String min = "" + model.getCornBody().getMinute();

                                // Zero-pads single digits: hour 9 and minute 5 give "09:05", while
                                // hour 14 and minute 30 stay "14:30".
                                String hourMin = hour.length() == 1 ? "0" + hour : hour;
                                hourMin += ":";
                                hourMin += min.length() == 1 ? "0" + min : min;

                                if (model.getCornBody().getType() == 1) {
                                    content.setText(wkDay + " " + hourMin + " 重复");
                                }
                                if (model.getCornBody().getType() == 2) {
                                    String day = "";
                                    // weekDay 1 maps to Sunday (日) and 2 to 7 map to Monday
                                    // through Saturday. So weekly type with weekDay 2 at 09:05
                                    // reads "每周一 09:05 重复", and an out-of-range value leaves the
                                    // day blank.
                                    switch (model.getCornBody().getWeekDay()) {
                                        case 1:
                                            day = "日";
                                            break;
                                        case 2:
                                            day = "一";
                                            break;
                                        case 3:
                                            day = "二";
                                            break;
                                        case 4:
                                            day = "三";
                                            break;
                                        case 5:
                                            day = "四";
                                            break;
                                        case 6:
                                            day = "五";
                                            break;
                                        case 7:
                                            day = "六";
                                            break;
                                    }
                                    content.setText(wkDay + day + " " + hourMin + " 重复");
                                }
                                if (model.getCornBody().getType() == 3) {
                                    // Monthly repeats append 号 to the day of month: day 15 at
                                    // 08:00 gives "每月 15号 08:00 重复".
                                    String day = model.getCornBody().getDay() + "号";

                                    content.setText(wkDay + " " + day + " " + hourMin + " 重复");
                                }
                            } else {
                                // The overdue marker shows only when the current stamp is past
                                // planendAt and the status is 1. Both conditions must hold.
                                if (DateTool.getStamp(true) > model.planendAt && model.getStatus() == 1)
                                    hintTv.setVisibility(View.VISIBLE);
                                else
                                    hintTv.setVisibility(View.GONE);

                                content.setText("任务截止时间: " + DateTool.getDateTimeFriendly(model.planendAt));
                            }
                        } catch (Exception e) {
                            Global.ProcException(e);
                        }
                    }
                });
                // Same divider rule as the other branches.
                if (needTask.isEmpty()) {
                    cardViewHolder.split.setVisibility(View.VISIBLE);
                } else
                    cardViewHolder.split.setVisibility(View.GONE);

            } else {
                // An unknown code shows an error text. The nested list and divider keep their
                // state from whatever card the holder last showed.
                cardViewHolder.textView.setText("code错误，无效模块");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the cards that setData kept, minus any that the setters removed.
        return data.size();
    }

    /**
     * Removes only the first card with the given code. The break right after the removal also
     * keeps the index shift from skipping an element. The caller must notify the adapter
     * afterwards.
     */
    public void removeNotNeed(String code) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getCode(), code)) {
                data.remove(i);
                break;
            }
        }
    }

    /**
     * Opens the time-range menu below the arrow. The arrow rotates while the menu is open and the
     * window is dimmed to 0.8 alpha until it closes.
     */
    private void changeFollowUpType(final CardViewHolder holder) {
        AnimationUtil.rotateAnimation(holder.timeImg, true);

        TopRightMenu topRightMenu = new TopRightMenu(activity);
        List<MenuItem> menuItems = new ArrayList<>();
        // The three items follow the order today, tomorrow, next whole week, so the tapped
        // position equals the new followTimeTypeChecked value. The current one is flagged as
        // checked.
        menuItems.add(new MenuItem(activity.getString(R.string.today), followTimeTypeChecked == 0));
        menuItems.add(new MenuItem(activity.getString(R.string.tomorrow), followTimeTypeChecked == 1));
        menuItems.add(new MenuItem(activity.getString(R.string.next_whole_week), followTimeTypeChecked == 2));

        topRightMenu
                .setWidth(DensityUtil.dp2px(activity, 148f))
                .setBackgroundResId(R.drawable.home_popu_menu)
                .setColor(activity.getResources().getColor(R.color.color_333333))
                .setTextSize(16)
                .setShowBaseLine(true)//菜单是否有基线
                .setRightIcon(R.drawable.icon_checkmark)
                .showIcon(false) //显示菜单图标
                .dimBackground(false) //背景变暗
                .needAnimationStyle(true) //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE_RIGHT)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // The menu position goes straight to loadFollowUp. followTimeTypeChecked
                        // changes only after the data arrives.
                        loadFollowUp(holder, position);
                    }
                })
                .setOnDismissListener(new TopRightMenu.OnDismissListener() {   //菜单关闭事件
                    @Override
                    public void onDismiss() {
                        // Dismissal rotates the arrow back and restores full window alpha, undoing
                        // both changes made when the menu opened.
                        AnimationUtil.rotateAnimation(holder.timeImg, false);

                        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                        layoutParams.alpha = 1.0f;
                        activity.getWindow().setAttributes(layoutParams);
                    }
                })
                .showAsDropDown(holder.timeImg, -DensityUtil.dp2px(activity, 125f), DensityUtil.dp2px(activity, 6f));  //带偏移量

        // The dim is applied after showAsDropDown, so the window darkens only once the menu is
        // actually showing.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.80f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Same value as the public field, so the host can read the current range.
     */
    public int getFollowupTimeTypePos() {
        return followTimeTypeChecked;
    }

    /**
     * Today reads through the business cache manager, while tomorrow and next week query the
     * service with pos + 1. Position 1 sends 2 and position 2 sends 3.
     */
    private void loadFollowUp(CardViewHolder holder, final int pos) {
        if (pos == 0) {
            LoyoBizCacheManager.getInstance().get(false,
                    LoyoBizCacheKey.HomeNeedFollowUp, new OnCacheDataListener<XPagination<HomeNeedFollowUpItemModel>>() {
                        @Override
                        public void onData(boolean fromCache, XPagination<HomeNeedFollowUpItemModel> list, Long updateTime, Throwable error) {
                            // On a null result a failure toast shows and the previous list and
                            // label stay unchanged.
                            if (list == null) {
                                LoyoToast.info(activity, "加载失败");
                                return;
                            }
                            // A successful load updates the records and count, then the range,
                            // then refreshes every row so the label, header and nested list match.
                            setNeedFollowUp(list);
                            followTimeTypeChecked = pos;
                            notifyDataSetChanged();
                        }
                    });
        } else {
            // No cache is used here. The range value pos + 1 is passed with fixed arguments 3 and
            // 1.
            HomeInfoService.getHomeNeedFollowUp(pos + 1, 3, 1).subscribe(new DefaultLoyoSubscriber<XPagination<HomeNeedFollowUpItemModel>>() {
                @Override
                public void onNext(XPagination<HomeNeedFollowUpItemModel> list) {
                    // Same failure handling as the cached path: a toast, and the previous range is
                    // kept.
                    if (list == null) {
                        LoyoToast.info(activity, "加载失败");
                        return;
                    }
                    setNeedFollowUp(list);
                    followTimeTypeChecked = pos;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds the views of one card row; ButterKnife binds every field from the inflated
     * item_home_card layout in the constructor.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_home_card_detail)
        LinearLayout llDetail;

        @BindView(R.id.ll_home_card_time)
        LinearLayout llTime;

        /**
         * Despite its name, this is the TextView that shows the selected range label; timeImg is
         * the arrow that rotates.
         */
        @BindView(R.id.tv_home_card_time)
        TextView ivTime;
        @BindView(R.id.iv_home_card_time)
        ImageView timeImg;

        @BindView(R.id.iv_home_card_img)
        ImageView img;
        @BindView(R.id.tv_home_card_text)
        TextView textView;
        @BindView(R.id.split_home_card)
        View split;
        /**
         * Nested list view that receives a new NestListViewAdapter on every bind.
         */
        @BindView(R.id.item_home_card_con)
        NestListView itemContainer;

        public CardViewHolder(View itemView) {
            super(itemView);
            // Binding must happen in the constructor, because onBindViewHolder reads these fields
            // right away.
            ButterKnife.bind(this, itemView);
        }
    }

}
