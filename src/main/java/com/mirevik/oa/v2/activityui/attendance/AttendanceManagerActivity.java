package com.mirevik.oa.v2.activityui.attendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attendance.api.AttendanceService;
import com.mirevik.oa.v2.activityui.attendance.model.HttpAttendanceDetial;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 考勤记录：按月查看打卡记录（签到/签退、时间、状态、地点），点开看说明
 */
public class AttendanceManagerActivity extends BaseActivity {

    private TextView tvMonth;
    private LoadingLayout llLoading;
    /**
     * 显示的月份：0 为本月，1 为上月
     */
    private int monthsAgo;
    private final List<HttpAttendanceDetial> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_manager);
        ((TextView) findViewById(R.id.tv_title1)).setText("考勤记录");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvMonth = (TextView) findViewById(R.id.tv_attendance_month);
        findViewById(R.id.tv_attendance_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthsAgo++;
                getData();
            }
        });
        findViewById(R.id.tv_attendance_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bound is checked here, so monthsAgo can drop below 0.
                monthsAgo--;
                getData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_attendance);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        llLoading.setEmptyText("本月没有考勤记录");
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(DateTool.getSomeMonthBeginMillis(monthsAgo));
        // Calendar.MONTH counts from 0, hence the +1.
        tvMonth.setText(begin.get(Calendar.YEAR) + "年" + (begin.get(Calendar.MONTH) + 1) + "月");

        HashMap<String, Object> map = new HashMap<>();
        // Both bounds are sent in seconds, as the query expects.
        map.put("startAt", begin.getTimeInMillis() / 1000);
        map.put("endAt", DateTool.getSomeMonthEndMillis(monthsAgo) / 1000);
        // A single page of 200 is fetched. Records past 200 in a month are never requested.
        map.put("pageIndex", 1);
        map.put("pageSize", 200);
        llLoading.setStatus(LoadingLayout.Loading);
        AttendanceService.getAttendances(map)
                .compose(this.<PaginationX<HttpAttendanceDetial>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpAttendanceDetial>>(llLoading) {
                    @Override
                    public void onNext(PaginationX<HttpAttendanceDetial> data) {
                        // Cleared first so the previous month's rows never mix in. Null records
                        // show the empty state.
                        records.clear();
                        if (data.getRecords() != null) {
                            records.addAll(data.getRecords());
                        }
                        llLoading.setStatus(records.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void showDetail(HttpAttendanceDetial record) {
        StringBuilder sb = new StringBuilder();
        sb.append("时间：").append(DateTool.getDateTimeFriendly(record.getTime()));
        sb.append("\n状态：").append(record.getStateName());
        // A null address prints as empty text instead of "null".
        sb.append("\n地点：").append(record.address == null ? "" : record.address);
        if (!TextUtils.isEmpty(record.reason)) {
            sb.append("\n说明：").append(record.reason);
        }
        // The title only separates sign-in from sign-out. Overtime sign-out is titled 签退 here,
        // unlike the list row.
        new AlertDialog.Builder(this)
                .setTitle(record.inorout == 1 ? "签到" : "签退")
                .setMessage(sb.toString())
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Reads the outer records list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final HttpAttendanceDetial record = records.get(position);
            holder.kind.setText(record.inorout == 1 ? "签到" : record.outstate == 2 ? "加班签退" : "签退");
            holder.time.setText(DateTool.getDateTimeFriendly(record.getTime()));
            holder.state.setText(record.getStateName());
            // The same abnormal rule as AttendanceAddActivity: late (2) or early (4).
            boolean abnormal = record.state == 2 || record.state == 4;
            holder.state.setTextColor(getResources().getColor(abnormal ? R.color.wfinstance_notagree : R.color.isfinish));
            holder.address.setText(record.address);
            // Reset on every bind so a recycled row opens its current record.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(record);
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView kind;
            TextView time;
            TextView state;
            TextView address;

            Holder(View itemView) {
                super(itemView);
                kind = (TextView) itemView.findViewById(R.id.tv_attendance_kind);
                time = (TextView) itemView.findViewById(R.id.tv_attendance_record_time);
                state = (TextView) itemView.findViewById(R.id.tv_attendance_record_state);
                address = (TextView) itemView.findViewById(R.id.tv_attendance_record_address);
            }
        }
    }
}
