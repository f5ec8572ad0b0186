package com.mirevik.oa.v2.message.system.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.mirevik.oa.v2.message.system.adapter.MsgUnreadSystemMessageListAdapter;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.project.tool.ProJumpTool;

import java.util.HashMap;

public class MsgUnreadSystemMessageFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    LoadingLayout ll_loading;
    PullToRefreshRecyclerView2 refreshRecyclerView2;
    private PaginationX<SystemMessageItem> paginationX = new PaginationX<>();
    MsgUnreadSystemMessageListAdapter adapter;

    public OnReadMessage callback;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.msg_sytem_message_fragment, container, false);
            ButterKnife.bind(this, view);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            refreshRecyclerView2.getRefreshableView().setLayoutManager(manager);
            refreshRecyclerView2.setMode(PullToRefreshBase.Mode.BOTH);
            refreshRecyclerView2.setOnRefreshListener(this);

            adapter = new MsgUnreadSystemMessageListAdapter(getActivity());
            refreshRecyclerView2.getRefreshableView().setAdapter(adapter);

            ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    ll_loading.setStatus(4);
                    getData();
                }
            });
            ll_loading.setStatus(4);
            adapter.itemClickCallback = new MsgUnreadSystemMessageListAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(final int pos, final SystemMessageItem item) {
                    MessageService.readSystemMessageOne(item.id).subscribe(new DefaultLoyoSubscriber<Object>(1) {
                        @Override
                        public void onNext(Object o) {

                        }
                    });
                    if (!item.viewed || item.viewedAt == 0) {
                        item.viewed = true;
                        item.viewedAt = 1;
                        if (callback != null) {
                            callback.onReadUnreadTabMessage();
                        }
                        MessageManager.getInstance().decreaseUnreadSystemMessageCount();
                    }

                    Intent intent = new Intent();
                    //行为比较特殊的写在这里，不要增加SystemItemType.class中的代码量
                    if (item.bizzType == SystemMessageItemType.MOVE_SUPER_USER) {
                        return;
                    } else if (item.bizzType == SystemMessageItemType.PROJECT_NODE){
                        showLoading2("");
                        ProJumpTool.jumpByType(mActivity, item.bizzId, item.extData, hud);
                    } else if (item.bizzType == SystemMessageItemType.MSG_CUSTOMER && item.jumpType != 0) {//跳转到客户列表
                        if (item.jumpType == HttpJpushNotification.JumpType.COMMON_CUSTOMER.getValue()) {
                            intent.setClass(getActivity(), SeaCustomerActivity.class);
                        } else {
                            if (item.extData != null && ((Double)item.extData.get("customerType")).doubleValue() == 2){//签约
                                intent.setClass(getActivity(), SignedCustomerManagerActivity.class);
                                intent.putExtra("extra_type",item.jumpType);
                            }else{//非签约
                                intent.setClass(getActivity(), DevCustomerManagerActivity.class);
                                intent.putExtra("extra_type",item.jumpType);
                            }

                        }
                        getActivity().startActivity(intent);
                    } else if (item.bizzType == SystemMessageItemType.MSG_ORDER_DETAIL && item.jumpType != 0) {//跳转订单
                        switch (item.jumpType) {
                            case 0x0001:
                                intent.setClass(getActivity(), OrderEstimateListActivity.class);
                                intent.putExtra("isEdit", false);
                                intent.putExtra("com.mirevik.OrderEstimateListActivity.KEY_GET_DATA", true);
                                intent.putExtra("orderId", item.bizzId);
                                break;
                            case 0x0002:// 跳转机会产品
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
                        }
                        intent.putExtra("extra_type", item.jumpType);
                        startActivity(intent);
                    } else if (item.bizzType.getItemClass(item.jumpType) != null) {
                        intent.setClass(getActivity(), item.bizzType.getItemClass(item.jumpType));
                        if (item.bizzType.getExtraName() != null) {
                            intent.putExtra(item.bizzType.getExtraName(), item.bizzId);
                            intent.putExtra("data", item);
                        }
                        intent.putExtra("jumpType", item.jumpType);
                        getActivity().startActivity(intent);
                    }

                    paginationX.getRecords().remove(pos);
                    adapter.setData(paginationX.getRecords());
                }
            };
            getData();
        }
        return view;
    }

    public void getData() {
        HashMap<String, Object> query = new HashMap<>();
        query.put("pageIndex", paginationX.getShouldLoadPageIndex());
        query.put("pageSize", paginationX.getPageSize());
        query.put("msgType", 0);
        MessageService.getUnreadSystemMessage(query)
                .compose(this.<PaginationX<SystemMessageItem>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<SystemMessageItem>>(ll_loading) {
                    @Override
                    public void onError(Throwable e) {
                        LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, ll_loading);
                        if (refreshRecyclerView2 != null) {
                            refreshRecyclerView2.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onNext(PaginationX<SystemMessageItem> models) {
                        refreshRecyclerView2.onRefreshComplete();
                        paginationX.loadRecords(models);
                        if (paginationX.isEmpty()) {
                            ll_loading.setStatus(1);
                            return;
                        }
                        ll_loading.setStatus(0);
                        adapter.setData(paginationX.getRecords());
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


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
        getData();
    }
}
