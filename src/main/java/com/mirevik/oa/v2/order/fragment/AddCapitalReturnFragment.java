package com.mirevik.oa.v2.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.order.cell.AddButtonCell;
import com.mirevik.oa.v2.order.cell.CapitalReturnAddCell;
import com.mirevik.oa.v2.order.cell.OrderAddBaseCell;
import com.mirevik.oa.v2.order.common.PayeeMethod;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加回款记录。顶部统计成交金额、产品总金额、已回款、未回款和回款率；确定后经 callback 交回记录列表。
 * 编辑的是传入列表的副本。
 */
public class AddCapitalReturnFragment extends BaseStackFragment {

    /**
     * Attachment results with any other request code are ignored.
     */
    private static final int REQUEST_ATTACHMENT = 0x31;

    ViewGroup backButton;
    ViewGroup rightButton;
    TextView titleView;
    RecyclerView recyclerView;
    TextView tv_rate_payment;
    TextView tv_dealprice;
    TextView tv_totalprice;
    TextView tv_aleryprice;
    TextView tv_faileprice;

    public CapitalReturnCallback callback;

    private ActivityFragmentsStackManager stackManager;
    /**
     * Fixed at construction; used only for display and the payment rate.
     */
    private double dealMoney;
    private double productMoney;
    private ArrayList<EstimateAdd> items = new ArrayList<>();
    /**
     * The row waiting for a payee or attachment result, or -1 for none. Results re-check the
     * bounds, since rows may have been deleted in the meantime.
     */
    private int actionIndex = -1;
    /**
     * A new code is taken for each payee pick, so contact events from other pickers on the bus are
     * ignored.
     */
    private int payeeRequestCode;
    private Adapter adapter = new Adapter();

    public interface CapitalReturnCallback {
        void onCapitalReturnPicked(ArrayList<EstimateAdd> items);
    }

    public AddCapitalReturnFragment(ActivityFragmentsStackManager stackManager, double dealMoney, double productMoney) {
        this.stackManager = stackManager;
        this.dealMoney = dealMoney;
        this.productMoney = productMoney;
    }

    /**
     * Edits apply to copies, so the caller's list stays untouched until commit. Call this before
     * the view is built, since onCreateView adds a blank record only when the list is empty.
     */
    public void setData(ArrayList<EstimateAdd> data) {
        items.clear();
        if (data != null) {
            for (EstimateAdd e : data) {
                items.add(copy(e));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not only while it is visible, so a payee
        // picked on another screen still arrives. It must stay paired with the unregister in
        // onDestroy.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_capital_return, container, false);
        ButterKnife.bind(this, view);
        titleView.setText("回款记录");
        // At least one record is always shown.
        if (items.isEmpty()) {
            items.add(newRecord());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        updateStatistics();
        return view;
    }

    void onBack() {
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    void onCommit() {
        // A fast second tap is dropped so the callback cannot run twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The first record missing a date or amount stops the commit, with a 1-based number in the
        // message. The other fields are optional.
        for (int i = 0; i < items.size(); i++) {
            EstimateAdd e = items.get(i);
            if (e.receivedAt <= 0) {
                LoyoToast.info(getActivity(), "\u201c回款记录" + (i + 1) + "\u201d回款日期未填写");
                return;
            }
            if (e.receivedMoney <= 0) {
                LoyoToast.info(getActivity(), "\u201c回款记录" + (i + 1) + "\u201d回款金额未填写");
                return;
            }
        }
        if (callback != null) {
            // The callback receives this fragment's own list, not another copy.
            callback.onCapitalReturnPicked(items);
        }
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the key, so back always goes through the stack manager.
        onBack();
        return true;
    }

    private EstimateAdd newRecord() {
        EstimateAdd e = new EstimateAdd();
        // Each new record gets an attachment uuid up front, so attachments can be added before the
        // record is saved.
        e.attachmentUUId = StringUtil.getUUID();
        return e;
    }

    /**
     * Example: deal 1000 and records of 250 and 150 give received 400, outstanding 600 and rate
     * 40%. Overpayment clamps outstanding to 0, but the rate can exceed 100%. With a deal of 0 the
     * rate shows "--".
     */
    private void updateStatistics() {
        double received = 0;
        for (EstimateAdd e : items) {
            received += e.receivedMoney;
        }
        tv_dealprice.setText("成交金额：¥" + NumberFormatTool.format(dealMoney));
        tv_totalprice.setText("产品总金额：¥" + NumberFormatTool.format(productMoney));
        tv_aleryprice.setText("已回款：¥" + NumberFormatTool.format(received));
        tv_faileprice.setText("未回款：¥" + NumberFormatTool.format(Math.max(dealMoney - received, 0)));
        tv_rate_payment.setText("回款率：" + (dealMoney > 0 ? NumberFormatTool.format(received * 100 / dealMoney) + "%" : "--"));
    }

    private void pickDate(final int index) {
        Calendar calendar = Calendar.getInstance();
        // The picker starts on the stored date (seconds times 1000), otherwise today. Only year,
        // month and day are offered.
        if (items.get(index).receivedAt > 0) {
            calendar.setTimeInMillis(items.get(index).receivedAt * 1000);
        }
        TimePickerView picker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                items.get(index).receivedAt = date.getTime() / 1000;
                // Rebinding the row shows the new date; the totals don't depend on it.
                adapter.notifyItemChanged(index);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        picker.setDate(calendar);
        picker.show();
    }

    private void pickPayment(final int index) {
        PayeeMethod.pick(getActivity(), (code, name) -> {
            items.get(index).payeeMethod = code;
            items.get(index).payeeMethodName = name;
            adapter.notifyItemChanged(index);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayeePicked(ContactSureChooseEvent<DBUser> event) {
        // Ignores events for other pickers and results for rows that no longer exist.
        if (event.requestCode != payeeRequestCode || actionIndex < 0 || actionIndex >= items.size()) {
            return;
        }
        // The raw cast reads data regardless of the generic type; the instanceof check guards the
        // actual type.
        Object picked = ((ContactSureChooseEvent) event).data;
        if (picked instanceof DBUser) {
            items.get(actionIndex).payeeUserId = ((DBUser) picked).id;
            items.get(actionIndex).payeeUserName = ((DBUser) picked).name;
            adapter.notifyItemChanged(actionIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ATTACHMENT || resultCode != Activity.RESULT_OK || data == null
                || actionIndex < 0 || actionIndex >= items.size()) {
            return;
        }
        Serializable list = data.getSerializableExtra("data");
        // A missing or non-list extra resets the count to 0.
        items.get(actionIndex).attachmentCount = list instanceof ArrayList ? ((ArrayList) list).size() : 0;
        adapter.notifyItemChanged(actionIndex);
    }

    private static EstimateAdd copy(EstimateAdd e) {
        EstimateAdd c = new EstimateAdd();
        c.id = e.id;
        c.orderId = e.orderId;
        c.receivedAt = e.receivedAt;
        c.receivedMoney = e.receivedMoney;
        c.billingMoney = e.billingMoney;
        c.payeeUserId = e.payeeUserId;
        c.payeeUserName = e.payeeUserName;
        c.payeeMethod = e.payeeMethod;
        c.payeeMethodName = e.payeeMethodName;
        c.remark = e.remark;
        // The uuid is kept so existing attachments stay linked; a record without one gets a new
        // one.
        c.attachmentUUId = TextUtils.isEmpty(e.attachmentUUId) ? StringUtil.getUUID() : e.attachmentUUId;
        c.attachmentCount = e.attachmentCount;
        return c;
    }

    private class Adapter extends RecyclerView.Adapter<OrderAddBaseCell> {
        private static final int TYPE_RECORD = 0;
        private static final int TYPE_ADD = 1;

        @Override
        public int getItemViewType(int position) {
            // The position after the last record is the add button.
            return position < items.size() ? TYPE_RECORD : TYPE_ADD;
        }

        @Override
        public OrderAddBaseCell onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                AddButtonCell cell = AddButtonCell.instance(parent);
                cell.setText("添加回款记录");
                cell.actionListener = actionListener;
                return cell;
            }
            CapitalReturnAddCell cell = CapitalReturnAddCell.instance(parent);
            cell.actionListener = actionListener;
            // Each holder gets its own listener. The index is not needed, since the totals are
            // summed over all records.
            cell.statisticsListener = new OrderAddBaseCell.StatisticsListener() {
                @Override
                public void onStatisticsChange(int index) {
                    updateStatistics();
                }
            };
            cell.capitalReturnListener = new CapitalReturnAddCell.CapitalReturnListener() {
                @Override
                public void onDateForIndex(int index) {
                    pickDate(index);
                }

                @Override
                public void onPayeeForIndex(int index) {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    actionIndex = index;
                    // A fresh code marks this request; the current payee is passed so it starts
                    // selected.
                    payeeRequestCode = ContactPickManager.getRequestCode();
                    ContactPickManager.startSingleChoose(ContactPickManager.SINGLE_TYPE_USER, getActivity(), payeeRequestCode, items.get(index).payeeUserId);
                }

                @Override
                public void onPaymentForIndex(int index) {
                    pickPayment(index);
                }

                @Override
                public void onAttachmentForIndex(int index) {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    actionIndex = index;
                    Intent intent = new Intent(getActivity(), AttachmentActivity.class);
                    intent.putExtra("bizType", LoyoBizType.Order.getCode());
                    intent.putExtra("uuid", items.get(index).attachmentUUId);
                    intent.putExtra("isOver", false);
                    intent.putExtra("canAdd", true);
                    startActivityForResult(intent, REQUEST_ATTACHMENT);
                }
            };
            return cell;
        }

        @Override
        public void onBindViewHolder(OrderAddBaseCell holder, int position) {
            if (holder instanceof CapitalReturnAddCell) {
                ((CapitalReturnAddCell) holder).loadModel(items.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the add button.
            return items.size() + 1;
        }
    }

    private OrderAddBaseCell.ActionListener actionListener = new OrderAddBaseCell.ActionListener() {
        @Override
        public void onAdd() {
            items.add(newRecord());
            // A full rebind refreshes every cell's index and title. After a removal the later rows
            // shift, and stale indices would point to the wrong record.
            adapter.notifyDataSetChanged();
            // Scrolls to the new record, just above the add button.
            recyclerView.scrollToPosition(items.size() - 1);
        }

        @Override
        public void onDeleteAtIndex(int index) {
            if (index < 0 || index >= items.size()) {
                return;
            }
            items.remove(index);
            adapter.notifyDataSetChanged();
            // Totals are recomputed without the deleted amount. Adding needs no recompute, because
            // a new record has amount 0.
            updateStatistics();
        }
    };
}
