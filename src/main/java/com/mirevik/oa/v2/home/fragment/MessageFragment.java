package com.mirevik.oa.v2.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.message.blog.BlogsActivity;
import com.mirevik.oa.v2.message.bulletin.MsgBulletinListActivity;
import com.mirevik.oa.v2.message.businessphone.BPCallMessageActivity;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.message.discuss.MsgMyDiscussionActivity;
import com.mirevik.oa.v2.message.model.MsgMyMessageListModel;
import com.mirevik.oa.v2.message.model.MsgPreviewModel;
import com.mirevik.oa.v2.message.system.MsgSystemMessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：系统消息、公告通知、我的讨论、拨打电话和博客五个入口，
 * 显示各自的未读数和最新一条；数据来自 MessageManager（消息预览）
 */
public class MessageFragment extends BaseFragment {

    /**
     * The view is cached and returned again on later onCreateView calls. The setup below runs only
     * for the first inflation.
     */
    private View mView;
    private SwipeRefreshLayout refreshLayout;
    private MessageAdapter adapter = new MessageAdapter();

    /**
     * Both callbacks stop the refresh spinner. Only a change rebinds the rows, so after an error
     * the last shown data stays.
     */
    private MessageManager.OnChangeListener listener = new MessageManager.OnChangeListener() {
        @Override
        public void onError(Throwable error) {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onMessageManagerChanged() {
            refreshLayout.setRefreshing(false);
            bindData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because setup runs only once, the listener is registered once and matches the single
        // unregister in onDestroy.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_message, container, false);
            refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.msg_refresh);
            RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.msg_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    MessageManager.getInstance().syncData();
                }
            });
            MessageManager.getInstance().registerListener(listener);
            // Shows the cached preview right away, before any sync result arrives.
            bindData();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs only while visible. A hidden fragment syncs when it is shown again, through
        // onHiddenChanged.
        if (!isHidden()) {
            MessageManager.getInstance().syncData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MessageManager.getInstance().syncData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the one registration in onCreateView. The listener outlives view
        // teardown until the fragment is destroyed.
        MessageManager.getInstance().unregisterListener(listener);
    }

    /**
     * Always five rows in this fixed order, which is the order shown. The preview and all five of
     * its entries must be non-null, because fill reads them directly.
     */
    private void bindData() {
        MsgPreviewModel preview = MessageManager.getInstance().getPreview();
        List<MsgMyMessageListModel> items = new ArrayList<>();
        items.add(fill(MsgMyMessageListModel.systemMessageModel(), preview.systemMessage));
        items.add(fill(MsgMyMessageListModel.bulletinModel(), preview.announcement));
        items.add(fill(MsgMyMessageListModel.discussModel(), preview.discussion));
        items.add(fill(MsgMyMessageListModel.BusinessPhoneModel(), preview.voiceMessage));
        items.add(fill(MsgMyMessageListModel.blogsModel(), preview.blogMessage));
        adapter.setData(items);
    }

    private MsgMyMessageListModel fill(MsgMyMessageListModel model, MsgPreviewModel.MsgUnreadAndLastMessageInfo info) {
        // The unread count is kept as text; the adapter hides the badge only when it is exactly
        // "0".
        model.num = String.valueOf(info.totalUnread);
        model.content = info.itemTitle == null ? "" : info.itemTitle;
        // A createdAt of 0 or less shows no time.
        model.time = info.createdAt > 0 ? DateTool.getDateTimeFriendly(info.createdAt) : "";
        return model;
    }

    private void open(MsgMyMessageListModel model) {
        Class<?> target;
        // Types 1 to 4 open their own screens. Any other type opens the blog list.
        switch (model.type) {
            case 1:
                target = MsgSystemMessageActivity.class;
                break;
            case 2:
                target = MsgBulletinListActivity.class;
                break;
            case 3:
                target = MsgMyDiscussionActivity.class;
                break;
            case 4:
                target = BPCallMessageActivity.class;
                break;
            default:
                target = BlogsActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), target));
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        private List<MsgMyMessageListModel> data = new ArrayList<>();

        /**
         * Copies the rows into the adapter's own list, so later changes to the caller's list do
         * not reach it.
         */
        void setData(List<MsgMyMessageListModel> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_center, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final MsgMyMessageListModel model = data.get(position);
            // getType() must return a drawable resource id here, unlike the numeric type used in
            // open().
            holder.icon.setImageResource(model.getType());
            holder.title.setText(model.title);
            holder.content.setText(TextUtils.isEmpty(model.content) ? "暂无消息" : model.content);
            holder.time.setText(model.time);
            boolean unread = !"0".equals(model.num);
            holder.num.setVisibility(unread ? View.VISIBLE : View.GONE);
            holder.num.setText(model.num);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;
            TextView content;
            TextView time;
            TextView num;

            Holder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.msg_center_icon);
                title = (TextView) itemView.findViewById(R.id.msg_center_title);
                content = (TextView) itemView.findViewById(R.id.msg_center_content);
                time = (TextView) itemView.findViewById(R.id.msg_center_time);
                num = (TextView) itemView.findViewById(R.id.msg_center_num);
            }
        }
    }
}
