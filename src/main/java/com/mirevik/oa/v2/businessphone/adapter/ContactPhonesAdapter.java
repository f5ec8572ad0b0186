/*
 * Adapter listing contact phone numbers in a dialog; tapping a row opens BPCallDialogActivity for
 * a two-way call to that number and then asks the listener to dismiss the dialog. Whether the
 * row's id is sent as a lead (sale) id or as a contact id under a customer depends on whether
 * customerId is empty.
 */
package com.mirevik.oa.v2.businessphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.businessphone.ItemClickListener;

import java.util.List;

public class ContactPhonesAdapter extends RecyclerView.Adapter<ContactPhonesAdapter.ViewHolder> {

    Context context;
    List<ContactPhone> data;
    String customerId;
    ItemClickListener itemClickListener;

    public ContactPhonesAdapter(List<ContactPhone> data,String customerId,ItemClickListener itemClickListener) {
        this.data = data;
        this.customerId = customerId;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_call, parent, false);
        // Saved for the click handler, which uses it to start the call activity.
        context = parent.getContext();
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactPhone contactPhone = data.get(position);
        // Name, then the role in full-width brackets or a single space, then the number with no
        // separator; for example name "A", empty role and tel "123" give "A 123".
        holder.tvContactInfo.setText(String.format("%s%s%s", contactPhone.getName(), TextUtils.isEmpty(contactPhone.getContactRoleName()) ? " " : "（"+contactPhone.getContactRoleName()+"）",contactPhone .getTel()));
        holder .itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BPCallDialogActivity.Builder builder = BPCallDialogActivity.builder()
                        .setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                        .setContactName(contactPhone.getName())
                        .setPhoneNum(contactPhone.getTel());
                // An empty or null customerId selects the lead path; otherwise both the customer
                // id and the contact id are set.
                if (TextUtils.isEmpty(customerId)) {
                    //线索
                    builder.setSaleId(contactPhone.getId());
                }else{
                    // 客户联系人
                    builder.setCustomerId(customerId )
                            .setContactId(contactPhone .getId());
                }
                builder.start(context);
                // Dismissal happens only after the call activity has been started, and only if a
                // listener was supplied.
                if(itemClickListener != null){
                    itemClickListener.dialogDismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return data == null ? 0 : data.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContactInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContactInfo = itemView.findViewById(R.id.tv_call);
        }
    }
}
