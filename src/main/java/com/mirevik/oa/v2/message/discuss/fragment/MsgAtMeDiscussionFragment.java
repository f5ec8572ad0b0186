package com.mirevik.oa.v2.message.discuss.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.GlideCircleTransform;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.DiscussDetialActivity;
import com.mirevik.oa.v2.activityui.discuss.HttpMyDiscussItem;
import com.mirevik.oa.v2.activityui.discuss.api.DiscussService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgAtMeDiscussionFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    LoadingLayout ll_loading;
    PullToRefreshRecyclerView2 refreshRecyclerView2;

    private PaginationX<HttpMyDiscussItem> paginationX = new PaginationX<>();
    private HaitAdapter adapter;

    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.msg_discussion_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecyclerView2.getRefreshableView().setLayoutManager(manager);
        refreshRecyclerView2.setMode(PullToRefreshBase.Mode.BOTH);
        refreshRecyclerView2.setOnRefreshListener(this);
        adapter = new HaitAdapter();
        refreshRecyclerView2.getRefreshableView().setAdapter(adapter);

        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(4);
                getData();
            }
        });
        ll_loading.setStatus(4);
        getData();
        return view;
    }

    public void getData() {
        HashMap<String, Object> filters = new HashMap<>();

        filters.put("pageIndex", paginationX.getShouldLoadPageIndex());
        filters.put("pageSize", paginationX.getPageSize());
        DiscussService.getMyDisscussList(filters).subscribe(new DefaultLoyoSubscriber<PaginationX<HttpMyDiscussItem>>() {
            @Override
            public void onError(Throwable e) {
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, ll_loading);
                if (refreshRecyclerView2 != null) {
                    refreshRecyclerView2.onRefreshComplete();
                }
            }

            @Override
            public void onNext(PaginationX<HttpMyDiscussItem> data) {
                refreshRecyclerView2.onRefreshComplete();
                paginationX.loadRecords(data);
                if (paginationX.isEmpty()) {
                    ll_loading.setStatus(1);
                } else {
                    ll_loading.setStatus(0);
                    adapter.setData(paginationX.getRecords());
                }
            }
        });

    }

    public class HaitViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private ImageView iv_avatar;
        private TextView tv_title;
        private TextView tv_content;

        public HaitViewHolder(View itemView) {
            super(itemView);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            this.iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            itemView.setTag(this);
        }

        public void openItem(final HttpMyDiscussItem itemData) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 清除红点
                    if (!itemData.viewed) {
                        // 本地减少讨论消息的未读数
                        itemData.viewed = true;
                        MessageManager.getInstance().decreaseUnreadDiscussCount();
                    }
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(getActivity(), DiscussDetialActivity.class);
                    intent.putExtra("extra_type", itemData.bizType);
                    intent.putExtra("extra_uuid", itemData.attachmentUUId);
                    intent.putExtra("extra_id", " ");
                    intent.putExtra("extra_type_id", itemData.bizId);
                    startActivity(intent);
                }
            });
            itemView.setOnTouchListener(Global.GetTouch());
        }
    }

    private class HaitAdapter extends RecyclerView.Adapter<HaitViewHolder> {

        private List<HttpMyDiscussItem> datas = new ArrayList<>();

        public void setData(List<HttpMyDiscussItem> data) {
            this.datas.clear();
            this.datas.addAll(data);
            notifyDataSetChanged();
        }

        public void cleanData() {
            this.datas.clear();
        }

        @Override
        public HaitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_hait_layout, null);
            return new HaitViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HaitViewHolder holder, int position) {
            HttpMyDiscussItem dataTemp = datas.get(position);
            // 设置时间
            if (dataTemp.newUpdatedAt != 0) {
                holder.tv_time.setText(DateTool.getDateTimeFriendly(dataTemp.newUpdatedAt));
            } else {
                //HH:mm:ss
                holder.tv_time.setText(dataTemp.updatedAt.substring(11, 19));
            }


            // 设置评论
            String comment = dataTemp.atContent;
            if (comment != null) {
                if (comment.length() > 100) {
                    holder.tv_content.setText(comment.substring(0, 99));
                } else {
                    holder.tv_content.setText(dataTemp.atContent);
                }
            }

            // 设置分享的信息
            holder.tv_title.setText(parseTitle(dataTemp.creator.name, dataTemp.title));

            //设置头像
            Glide.with(MainApp.getMainApp())
                    .load(dataTemp.creator.avatar)
                    .placeholder(R.drawable.img_default_user)
                    .override(150, 150)
                    .transform(new GlideCircleTransform())
                    .into(holder.iv_avatar);

            // 点击事件
            holder.openItem(datas.get(position));
        }

        /**
         * 转换标题成 Span
         *
         * @param creatorName 创建人名字
         * @param title       标题
         * @return 转换后的Spannable String
         */
        private SpannableStringBuilder parseTitle(String creatorName, String title) {
            if (TextUtils.isEmpty(creatorName) || TextUtils.isEmpty(title)) return null;
            // 标题的内容
            String content = creatorName + "在\u2005" + title + "\u2005中@你";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);

            // 标题部分高亮
            int start = creatorName.length() + "在\u2005".length();
            int end = start + title.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2c9dfc")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }

        @Override
        public long getItemId(int position) {
            String key = datas.get(position).id;
            return key.hashCode();
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public void onViewRecycled(HaitViewHolder holder) {
            super.onViewRecycled(holder);
            Glide.with(holder.iv_avatar).clear(holder.iv_avatar);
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

}
