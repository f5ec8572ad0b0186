package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.widget.EditText;

import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;

/**
 * 客户详情中的一个 tab（跟进、联系人、拜访……），也是各跟进列表的基类。
 * totalCount 是本 tab 的记录数，变化时经 OnTotalCountChangeListener 通知宿主更新 tab 标题。
 */
public class CustomerChildFragment extends BaseFragment {

    /**
     * 宿主（客户详情）监听 tab 记录数和丢公海提醒的变化
     */
    public interface OnTotalCountChangeListener {
        /**
         * @param index      tab 的位置
         * @param totalCount 新的记录数
         */
        void onTotalCountChange(int index, int totalCount);

        /**
         * 跟进有变化，丢公海提醒需要重新获取
         */
        void onDropRemindRefresh();
    }

    /**
     * Base state of every tab. Subclasses fill totalCount and report it through
     * notifyTotalCountChange.
     */
    public Customer customer;
    public int index;
    public String title;
    public int totalCount;
    public OnTotalCountChangeListener onTotalCountChangeListener;

    /**
     * 人员筛选：选人页的请求码与当前选中的人员/部门
     */
    public final int requestPickFilterMemberCode = ContactPickManager.getRequestCode();
    /**
     * Starts as an empty choice, meaning no member filter.
     */
    public ContactSingleChooseModel pickedFilterMember = new ContactSingleChooseModel();

    public SweetAlertDialogView sweetAlertDialogView;

    public CustomerChildFragment() {
    }

    /**
     * setCustomer is overridable and runs here, before subclass field initializers. An override
     * may use only its argument and fields without initializers.
     */
    public CustomerChildFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        this.index = index;
        this.onTotalCountChangeListener = listener;
        this.title = title;
        setCustomer(customer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is used, so this must not move before the fragment is attached.
        sweetAlertDialogView = new SweetAlertDialogView(mActivity);
    }

    /**
     * 设置客户（创建时调用，不通知宿主）
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * 客户信息更新后重新加载
     */
    public void reloadWithCustomer(Customer customer) {
        // The base class only stores the customer. Subclasses refresh their views and counts.
        this.customer = customer;
    }

    public void notifyTotalCountChange() {
        // The listener is null when built with the no-arg constructor. The notify is then skipped.
        if (onTotalCountChangeListener != null) {
            onTotalCountChangeListener.onTotalCountChange(index, totalCount);
        }
    }

    public void notifyDropRemindRefresh() {
        if (onTotalCountChangeListener != null) {
            onTotalCountChangeListener.onDropRemindRefresh();
        }
    }

    public void hideInputKeyboard(EditText view) {
        KeyboardUtil.hideKeyboard(mActivity, view);
    }
}
