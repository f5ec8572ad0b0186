/*
 * Shows the paged system-message list with pull-to-refresh in both directions and opens a detail
 * screen when a message is tapped. onCreateView builds the view once, wires up the adapter,
 * loading layout and click handler, and starts the first load. getData requests the page that
 * paginationX reports, merges the result into paginationX and hands all records to the adapter. A
 * tap marks the message read on the server and locally, notifies callback and MessageManager, then
 * picks a destination from bizzType and jumpType. refresh and pull-down reset paging to the first
 * page before loading; pull-up does not.
 */
package com.mirevik.oa.v2.message.system.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.order.OrderEstimateListActivity;
import com.mirevik.oa.v2.activityui.product.IntentionProductActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.oa.v2.jpush.HttpJpushNotification;
import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.message.common.OnReadMessage;
import com.mirevik.oa.v2.message.model.SystemMessageItem;
import com.mirevik.oa.v2.message.model.SystemMessageItemType;
import com.mirevik.oa.v2.message.system.adapter.MsgSystemMessageListAdapter;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.project.tool.ProJumpTool;

import java.util.HashMap;

public class MsgSystemMessageFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.ll_loading)
    LoadingLayout ll_loading;

    @BindView(R.id.lv_discuss)
    PullToRefreshRecyclerView2 refreshRecyclerView2;
    MsgSystemMessageListAdapter adapter;

    /**
     * Cached root view; once set, later onCreateView calls return it without rebinding, rebuilding
     * the adapter or reloading.
     */
    private View view;
    /**
     * Holds every loaded record plus the paging state that getData reads for each request and that
     * the refresh paths reset.
     */
    private PaginationX<SystemMessageItem> paginationX = new PaginationX<>();
    /**
     * May be null; invoked only when a tapped item was still unread.
     */
    public OnReadMessage callback;//标记已读回调

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.msg_sytem_message_fragment, container, false);
            ButterKnife.bind(this, view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            refreshRecyclerView2.getRefreshableView().setLayoutManager(layoutManager);
            // Both pull directions are enabled and routed to this fragment's onPullDownToRefresh
            // and onPullUpToRefresh.
            refreshRecyclerView2.setMode(PullToRefreshBase.Mode.BOTH);
            refreshRecyclerView2.setOnRefreshListener(this);

            adapter = new MsgSystemMessageListAdapter(getActivity());
            refreshRecyclerView2.getRefreshableView().setAdapter(adapter);

            ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry puts the layout back into status 4, the same status set before the
                    // first load, and asks for data again.
                    ll_loading.setStatus(4);
                    getData();
                }
            });
            ll_loading.setStatus(4);

            adapter.itemClickCallback = new MsgSystemMessageListAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(final int position, final SystemMessageItem item) {

                    // Marks the message read on the server without waiting; the result is ignored,
                    // and the local update and navigation below run at once.
                    MessageService.readSystemMessageOne(item.id).subscribe(new DefaultLoyoSubscriber<Object>(1) {
                        @Override
                        public void onNext(Object object) {
                        }
                    });

                    // Setting viewed=true and viewedAt=1 makes the adapter's unread test fail, and
                    // because this condition then no longer matches, a second tap on the same item
                    // does not decrease the unread count again.
                    if(!item.viewed || item.viewedAt == 0) {
                        item.viewed = true;
                        item.viewedAt = 1;
                        if(callback != null) callback.onReadAllTabMessage();
                        MessageManager.getInstance().decreaseUnreadSystemMessageCount();
                    }
                    Intent intent = new Intent();

                    // This type opens nothing and returns before the adapter is notified at the
                    // end.
                    if (item.bizzType == SystemMessageItemType.MOVE_SUPER_USER) {
                        return;
                    } else if (item.bizzType == SystemMessageItemType.PROJECT_NODE) {
                        // Shows a loading indicator and passes it, with the item's id and extra
                        // data, to ProJumpTool.jumpByType.
                        showLoading2("");
                        ProJumpTool.jumpByType(mActivity, item.bizzId, item.extData, hud);
                    } else if (item.bizzType == SystemMessageItemType.MSG_CUSTOMER && item.jumpType != 0) {
                        if (item.jumpType == HttpJpushNotification.JumpType.COMMON_CUSTOMER.getValue()) {
                            intent.setClass(getActivity(), SeaCustomerActivity.class);
                        } else if (item.extData != null && ((Double) item.extData.get("customerType")).doubleValue() == 2.0) {
                            intent.setClass(getActivity(), SignedCustomerManagerActivity.class);
                            intent.putExtra("extra_type", item.jumpType);
                        } else {
                            intent.setClass(getActivity(), DevCustomerManagerActivity.class);
                            intent.putExtra("extra_type", item.jumpType);
                        }
                        getActivity().startActivity(intent);

                    } else if (item.bizzType == SystemMessageItemType.MSG_ORDER_DETAIL && item.jumpType != 0) {
                        // jumpType 1 opens OrderEstimateListActivity for the order in bizzId, and
                        // 2 opens IntentionProductActivity without edit or delete for the sale in
                        // bizzId. Any other nonzero value opens AttachmentActivity with the uuid
                        // from extData, or null when extData is absent.
                        switch (item.jumpType) {
                            case 1:
                                intent.setClass(getActivity(), OrderEstimateListActivity.class);
                                intent.putExtra("isEdit", false);
                                intent.putExtra("com.mirevik.OrderEstimateListActivity.KEY_GET_DATA", true);
                                intent.putExtra("orderId", item.bizzId);
                                break;
                            case 2:
                                intent.putExtra(IntentionProductActivity.KEY_CAN_EDIT, false);
                                intent.putExtra(IntentionProductActivity.KEY_CAN_DELETE, false);
                                intent.putExtra("saleId", item.bizzId);
                                intent.putExtra("data", 1005);
                                intent.putExtra("push", true);
                                intent.setClass(getActivity(), IntentionProductActivity.class);
                                break;
                            default:
                                intent.putExtra("isOver", true);
                                intent.putExtra("canAdd", false);
                                intent.putExtra("uuid", item.extData != null ? (String) item.extData.get("uuid") : null);
                                intent.setClass(getActivity(), AttachmentActivity.class);
                                break;
                        }
                        intent.putExtra("extra_type", item.jumpType);
                        startActivity(intent);

                    } else if (item.bizzType.getItemClass(item.jumpType) != null) {
                        intent.setClass(getActivity(), item.bizzType.getItemClass(item.jumpType));
                        // The id and the whole item are attached only when the type names an extra
                        // key; jumpType is always attached.
                        if (item.bizzType.getExtraName() != null) {
                            intent.putExtra(item.bizzType.getExtraName(), item.bizzId);
                            intent.putExtra("data", item);
                        }
                        intent.putExtra("jumpType", item.jumpType);
                        getActivity().startActivity(intent);
                    }
                    // Redraws the list so the cleared unread marker disappears.
                    adapter.notifyDataSetChanged();
                }
            };
            getData();
        }
        return view;
    }

    /**
     * 获取系统消息列表
     */
    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // The page index comes from paginationX, so resetting to the first page before this call
        // restarts the list.
        params.put("pageIndex", paginationX.getShouldLoadPageIndex());
        params.put("pageSize", paginationX.getPageSize());
        params.put("msgType", 0);

        MessageService.getSystemMessage(params).subscribe(new DefaultLoyoSubscriber<PaginationX<SystemMessageItem>>(ll_loading) {
            @Override
            public void onError(Throwable e) {
                // On failure the loading layout gets status 4 when nothing has been loaded yet and
                // 2 otherwise, and any pull gesture in progress is ended.
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, ll_loading);
                if (refreshRecyclerView2 != null) refreshRecyclerView2.onRefreshComplete();
            }

            @Override
            public void onNext(PaginationX<SystemMessageItem> data) {
                refreshRecyclerView2.onRefreshComplete();
                paginationX.loadRecords(data);

                // With no records the layout gets status 1 and the adapter keeps its current rows;
                // otherwise it gets status 0 and the full record list replaces the adapter's rows.
                if (paginationX.isEmpty()) {
                    ll_loading.setStatus(1);
                } else {
                    ll_loading.setStatus(0);
                    adapter.setData(paginationX.getRecords());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Public reload entry that works like a pull-down: it goes back to the first page and then
     * fetches.
     */
    public void refresh() {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No reset here, so the request uses whatever page index paginationX currently reports.
        getData();
    }
}
