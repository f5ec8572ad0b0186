/*
 * Lists bulletins page by page in a pull-to-refresh RecyclerView, with a loading layout for the
 * initial, empty and error states. One PaginationX instance holds the paging state and the
 * records. loadData and pull-down reset it to the first page before getData, while pull-up calls
 * getData on the current state. Tapping a row opens MsgBulletinDetailActivity and marks the
 * bulletin read locally and on the server. A successful return from BulletinAddActivity reloads
 * the first page.
 */
package com.mirevik.oa.v2.message.bulletin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.BulletinAddActivity;
import com.mirevik.oa.v2.announcement.api.AnnouncementService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgBulletinListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView2 recyclerView;

    @BindView(R.id.ll_loading)
    LoadingLayout ll_loading;

    @BindView(R.id.layout_top_left)
    LinearLayout mLayoutBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;

    /**
     * Created with a page size of 20, which getData sends as pageSize.
     */
    PaginationX<Bulletin> paginationX = new PaginationX<>(20);

    private BulletinAdapter adapter;


    /**
     * Passed when opening BulletinAddActivity; onActivityResult does not compare it against the
     * returned request code.
     */
    private final int REQUEST_NEW = 1;

    @OnClick(R.id.layout_top_left)
    void onLeftButton() {
        onBackPressed();
    }

    @OnClick(R.id.iv_submit)
    void onAddBulletin() {
        Intent intent = new Intent(this, BulletinAddActivity.class);
        startActivityForResult(intent, REQUEST_NEW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_bulletin_list_activity);
        ButterKnife.bind(this);
        setup();
    }

    private void setup() {
        ButterKnife.bind(this);

        mLayoutBack.setOnTouchListener(Global.GetTouch());
        mIvSubmit.setOnTouchListener(Global.GetTouch());
        mIvSubmit.setImageResource(R.drawable.add);
        mTvTitle.setText("公告通知");
        mTvTitle.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // BOTH enables pull-down, which restarts at the first page, and pull-up, which requests
        // whatever page getShouldLoadPageIndex reports without resetting.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(this);

        // Reloading from the loading layout goes through loadData, so it restarts at the first
        // page.
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });

        // This is the only line that makes the add button visible, and only when the permission
        // manager grants that code.
        if (PermissionManager.getInstance().hasPermission("0402")) {
            mIvSubmit.setVisibility(View.VISIBLE);
        }

        // The adapter receives the list from getRecords() once, here; later pages reach the screen
        // through loadRecords followed by notifyDataSetChanged in getData.
        adapter = new BulletinAdapter(paginationX.getRecords(), mContext);
        recyclerView.getRefreshableView().setAdapter(adapter);

        loadData();

    }

    private void loadData() {
        // getData's subscriber later replaces this status with 1 for an empty result or 0
        // otherwise.
        ll_loading.setStatus(4);
        paginationX.setFirstPage();
        getData();
    }

    void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The page index comes from paginationX, so callers choose between first and next page by
        // calling setFirstPage beforehand or not.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());

        AnnouncementService.getNoticeList(map).subscribe(new DefaultLoyoSubscriber<PaginationX<Bulletin>>(ll_loading) {

            @Override
            public void onError(Throwable e) {
                // onRefreshComplete also runs on error, so a failed request still ends the pull
                // gesture's refresh state.
                super.onError(e);
                recyclerView.onRefreshComplete();
            }

            @Override
            public void onNext(PaginationX<Bulletin> paginationX) {
                // The response is merged into the activity's own PaginationX, and the emptiness
                // check reads that merged state.
                MsgBulletinListActivity.this.paginationX.loadRecords(paginationX);
                if (MsgBulletinListActivity.this.paginationX.isEmpty()) {
                    ll_loading.setStatus(1);
                } else {
                    ll_loading.setStatus(0);
                }
                adapter.notifyDataSetChanged();
                recyclerView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result whose data holds a non-null bulletin under "data" triggers the
        // first-page reload and a MessageManager sync.
        if (resultCode == RESULT_OK && data != null) {
            Bulletin bulletin = (Bulletin) data.getSerializableExtra("data");

            if (bulletin != null) {
                paginationX.setFirstPage();
                getData();
                MessageManager.getInstance().syncData();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    public class BulletinAdapter extends RecyclerView.Adapter<BulletinAdapter.BulletinViewHolder> {

        private ArrayList<Bulletin> mBulletins;
        private Context mContext;

        public BulletinAdapter(ArrayList<Bulletin> bulletins, Context context) {
            mBulletins = bulletins;
            mContext = context;
            // Stable ids let RecyclerView keep rows matched to bulletins across
            // notifyDataSetChanged calls.
            setHasStableIds(true);
        }

        @Override
        public BulletinViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.msg_bulletin_list_viewholder, viewGroup, false);
            return new BulletinViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BulletinViewHolder bulletinViewHolder, int i) {
            Bulletin bulletin = mBulletins.get(i);
            bulletinViewHolder.bulletin = bulletin;
            bulletinViewHolder.tv_time.setText(DateTool.getDateTimeFriendly(bulletin.createdAt));
            bulletinViewHolder.tv_title.setText(bulletin.title);
            bulletinViewHolder.tv_content.setText(bulletin.content);
            // The unread marker is visible only while the bulletin's viewed flag is false.
            bulletinViewHolder.unreadView.setVisibility(bulletin.viewed ? View.GONE : View.VISIBLE);

            ImageLoadUtil.load(MainApp.getMainApp(),bulletin.creator.avatar,bulletinViewHolder.iv_avatar);
        }

        @Override
        public void onViewRecycled(BulletinViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            return mBulletins.size();
        }

        @Override
        public long getItemId(int position) {
            // The row id is the hash of the bulletin's id string.
            return mBulletins.get(position).getId().hashCode();
        }

        public class BulletinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView tv_time, tv_title, tv_content;
            private CircleImageView iv_avatar;
            private Bulletin bulletin;
            private View unreadView;

            public BulletinViewHolder(View itemView) {
                super(itemView);
                tv_time = (TextView) itemView.findViewById(R.id.tv_notice_time);
                tv_title = (TextView) itemView.findViewById(R.id.tv_notice_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_notice_content);
                iv_avatar = (CircleImageView) itemView.findViewById(R.id.iv_notice_publisher_avatar);
                unreadView = itemView.findViewById(R.id.view_ack);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The detail screen opens first, whatever the read state.
                MsgBulletinDetailActivity.builder().setBulletinId(bulletin.id).start(MsgBulletinListActivity.this);

                // The flag check means the unread count drops only on the first tap of an unread
                // bulletin; later taps change nothing locally.
                if (bulletin.viewed) { // 已读不做处理

                } else {
                    bulletin.viewed = true;
                    MessageManager.getInstance().decreaseUnreadBulletinCount();
                }
                // Redraws all rows so the unread marker disappears at once.
                adapter.notifyDataSetChanged();

                // 告知服务端本公告已阅
                MessageService.readSystemMessageOne(bulletin.id).subscribe(new DefaultLoyoSubscriber<Object>(1) {
                    // The reply is ignored, since the viewed flag was set before the request; the
                    // request is sent on every tap, read or not.
                    @Override
                    public void onNext(Object o) {
                    }
                });
            }
        }
    }
}
