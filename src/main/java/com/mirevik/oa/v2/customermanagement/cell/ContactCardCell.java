package com.mirevik.oa.v2.customermanagement.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Contact;

import java.util.ArrayList;

/**
 * 客户详情联系人 tab 的一张联系人卡片：姓名、角色、电话（点电话拨打），右上角标出/设为默认联系人。
 */
public class ContactCardCell extends RecyclerView.ViewHolder {

    LinearLayout mLlContainer;
    TextView nameText;
    ImageView actionView;

    private Contact contact;
    private int index;
    private ActionListener actionListener;

    /**
     * 卡片上的操作交给联系人列表处理
     */
    public interface ActionListener {
        /**
         * index is the position passed to loadContact, not the adapter position at click time.
         */
        void onSelect(int index);

        void onSetDefault(int index);

        void onCall(Contact contact, String phone);
    }

    public static ContactCardCell instance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_customer_contact_card, parent, false);
        return new ContactCardCell(itemView);
    }

    private ContactCardCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * canCall 为 false 时（公海客户）不显示拨号按钮
     */
    public void loadContact(Contact contact, int index, boolean canCall) {
        this.contact = contact;
        this.index = index;
        nameText.setText(contact.getName());
        actionView.setImageResource(contact.isDefault() ? R.drawable.common_label_blue : R.drawable.common_label_gray);
        // Recycled holders keep their old lines, so the container is emptied before the lines are
        // added again.
        mLlContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        if (contact.getContactRoleName() != null && !contact.getContactRoleName().isEmpty()) {
            // The role line passes no phone, so its call button is hidden.
            addLine(inflater, "角色：" + contact.getContactRoleName(), null, false);
        }
        addPhones(inflater, contact.tel, "手机：", canCall);
        addPhones(inflater, contact.wiretel, "座机：", canCall);
    }

    private void addPhones(LayoutInflater inflater, ArrayList<String> phones, String label, boolean canCall) {
        // A null list adds nothing. Null or empty numbers are skipped one by one.
        if (phones == null) {
            return;
        }
        for (String phone : phones) {
            if (phone != null && !phone.isEmpty()) {
                addLine(inflater, label + phone, phone, canCall);
            }
        }
    }

    private void addLine(LayoutInflater inflater, String text, final String phone, boolean canCall) {
        View line = inflater.inflate(R.layout.item_customer_contact_phone, mLlContainer, false);
        ((TextView) line.findViewById(R.id.contact_phone_text)).setText(text);
        View call = line.findViewById(R.id.contact_phone_call);
        // The call button shows only for a phone line when canCall is true. Otherwise it is GONE,
        // not just disabled.
        if (phone != null && canCall) {
            call.setOnClickListener(v -> {
                if (actionListener != null) {
                    // Reads the holder's current contact when clicked.
                    actionListener.onCall(contact, phone);
                }
            });
        } else {
            call.setVisibility(View.GONE);
        }
        mLlContainer.addView(line);
    }

    void onSelect() {
        if (actionListener != null) {
            actionListener.onSelect(index);
        }
    }

    /**
     * 已是默认联系人时不做什么
     */
    void setDefaultContact() {
        if (actionListener != null && contact != null && !contact.isDefault()) {
            actionListener.onSetDefault(index);
        }
    }
}
