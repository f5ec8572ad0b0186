package com.mirevik.oa.v2.activityui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.announcement.api.AnnouncementService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.message.bulletin.MsgBulletinDetailActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * 公告管理：公告列表（下拉刷新、上拉加载），有发布权限的可发布新公告
 */
public class BulletinManagerActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    public static final int REQUEST_NEW = 1;

    ImageView imgBack;
    TextView tvBack;
    LinearLayout imgTitleLeft;
    TextView tvTitle1;
    PullToRefreshRecyclerView2 lvNotice;
    LoadingLayout llLoading;
    Button btnNoticeAdd;

    /**
     * Pages of 20. The adapter reads its records directly, so rows and paging state always share
     * one list.
     */
    private final PaginationX<Bulletin> paginationX = new PaginationX<>(20);
    private final NoticeAdapter adapter = new NoticeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ButterKnife.bind(this);
        tvTitle1.setText("公告通知");
        tvBack.setText("返回");
        // The publish button is shown only to users holding permission "0402".
        btnNoticeAdd.setVisibility(PermissionManager.getInstance().hasPermission("0402") ? View.VISIBLE : View.GONE);
        lvNotice.setMode(PullToRefreshBase.Mode.BOTH);
        lvNotice.setOnRefreshListener(this);
        lvNotice.setAdapter(adapter);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Full reload that shows the loading state and starts from the first page. It runs at start,
     * on retry and after a successful publish.
     */
    private void loadData() {
        llLoading.setStatus(LoadingLayout.Loading);
        paginationX.setFirstPage();
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // Index and size come from paginationX, so calling setFirstPage before this restarts the
        // list.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        AnnouncementService.getNoticeList(map)
                .compose(this.<PaginationX<Bulletin>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<Bulletin>>(llLoading) {
                    @Override
                    public void onNext(PaginationX<Bulletin> data) {
                        paginationX.loadRecords(data);
                        llLoading.setStatus(paginationX.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.notifyDataSetChanged();
                        // The pull indicator is released on both success and error; otherwise it
                        // keeps spinning.
                        lvNotice.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lvNotice.onRefreshComplete();
                    }
                });
    }

    void onClick(View view) {
        if (view.getId() == R.id.img_title_left) {
            onBackPressed();
        }
    }

    void onAddNew() {
        startActivityForResult(new Intent(this, BulletinAddActivity.class), REQUEST_NEW);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pull-down restarts from the first page, while pull-up keeps the current paging state and
        // fetches again.
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish reloads the list, so the new notice appears.
        if (requestCode == REQUEST_NEW && resultCode == RESULT_OK) {
            loadData();
        }
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulletin_manage, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Rows map one-to-one onto paginationX records, the same list getItemCount counts.
            final Bulletin bulletin = paginationX.getRecords().get(position);
            holder.title.setText(bulletin.title);
            holder.content.setText(bulletin.content);
            holder.info.setText(bulletin.getUserName() + "  " + DateTool.getDateTimeFriendly(bulletin.createdAt));
            // Each bind sets a new listener, so a recycled holder opens the notice it currently
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MsgBulletinDetailActivity.builder().setBulletinId(bulletin.getId()).start(BulletinManagerActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return paginationX.getRecords().size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView title;
            TextView content;
            TextView info;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_bulletin_title);
                content = (TextView) itemView.findViewById(R.id.tv_bulletin_content);
                info = (TextView) itemView.findViewById(R.id.tv_bulletin_info);
            }
        }
    }
}
