package com.mirevik.oa.v2.message.businessphone.fragment;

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
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.common.MessageManager;
import com.mirevik.oa.v2.message.common.OnReadMessage;
import com.mirevik.oa.v2.message.model.SystemMessageItem;
import com.mirevik.oa.v2.message.system.adapter.MsgUnreadSystemMessageListAdapter;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

/**
 * 智能通话未读消息列表
 */
public class BPCallUnreadMessageFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.ll_loading)
    LoadingLayout ll_loading;

    @BindView(R.id.lv_discuss)
    PullToRefreshRecyclerView2 refreshRecyclerView2;
    private View view;
    private PaginationX<SystemMessageItem> paginationX = new PaginationX<>();
    MsgUnreadSystemMessageListAdapter adapter;
    public OnReadMessage callback;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.msg_sytem_message_fragment, container, false);
            ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            refreshRecyclerView2.getRefreshableView().setLayoutManager(linearLayoutManager);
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
                public void onItemClick(int index, SystemMessageItem messageItem) {
                    MessageService.readSystemMessageOne(messageItem.id).subscribe(new DefaultLoyoSubscriber<Object>(1) {
                        @Override
                        public void onNext(Object o) {
                            MessageManager.getInstance().decreaseUnreadBPCallMessageCount();
                        }
                    });

                    // 未读状态<===> 已读状态
                    if (!messageItem.viewed || messageItem.viewedAt == 0) {
                        messageItem.viewed = true;
                        messageItem.viewedAt = 1;
                        if (callback != null)
                            callback.onReadUnreadTabMessage();
                        MessageManager.getInstance().decreaseUnreadSystemMessageCount();
                    }

                    // 弹出拨打电话界面
                    BPCallDialogActivity.Builder builder = BPCallDialogActivity.builder()
                            .setCustomerName((String) messageItem.extData.get("bizName"))
                            .setContactName((String) messageItem.extData.get("contactName"))
                            .setContactId((String) messageItem.extData.get("contactId"))
                            .setPhoneNum((String) messageItem.extData.get("telPhone"));

                    double bizType = (Double) messageItem.extData.get("bizType");// bizType 业务类型
                    if (bizType == 1) {
                        builder.setCustomerId((String) messageItem.extData.get("bizId"));
                    } else if (bizType == 2) {
                        builder.setSaleId((String) messageItem.extData.get("bizId"));
                    }
                    int callWay = BPCallDialogActivity.CALL_WAY_SMART_OFFICE_PHONE;
                    BPCallDialogActivity.CallType type;
                    switch (messageItem.bizzType) {
                        case BPCALL: {// 呼叫系(智能通话)
                            type = BPCallDialogActivity.CallType.SmartCall;
                        }
                        break;
                        case BUSINESS_CALL: { // 呼叫系(呼吧)
                            type = BPCallDialogActivity.CallType.BusinessCall;
                            callWay = BPCallDialogActivity.CALL_WAY_BUSINESS_PHONE;
                        }
                        break;
                        case CALLASSISTANT: { // 呼叫系(呼叫助手)
                            type = BPCallDialogActivity.CallType.CallAssistant;
                            callWay = BPCallDialogActivity.CALL_WAY_CALL_ASSISTANT;
                        }
                        break;
                        default: { // 呼叫系(普通)
                            type = BPCallDialogActivity.CallType.JustCall;
                            callWay = BPCallDialogActivity.CALL_WAY_NORMAL;
                        }
                    }
                    builder.setCallType(type).setCallWay(callWay);
                    builder.start(getActivity());
                    paginationX.getRecords().remove(index);
                    adapter.setData(paginationX.getRecords());
                }
            };

            getData();
        }
        return view;
    }

    public void getData() {
        HashMap<String, Object> paramData = new HashMap<>();
        paramData.put("pageIndex", paginationX.getShouldLoadPageIndex());
        paramData.put("pageSize", paginationX.getPageSize());
        paramData.put("msgType", 1); //  按消息类型 1:拨打电话
        MessageService.getUnreadSystemMessage(paramData)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<SystemMessageItem>>(ll_loading) {
            @Override
            public void onError(Throwable e) {
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, ll_loading);
                if (refreshRecyclerView2 != null) {
                    refreshRecyclerView2.onRefreshComplete();
                }
            }

            @Override
            public void onNext(PaginationX<SystemMessageItem> messageItemPaginationX) {
                refreshRecyclerView2.onRefreshComplete();
                paginationX.loadRecords(messageItemPaginationX);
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
