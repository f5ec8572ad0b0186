/*
 * Inner adapter for a single contact's phone numbers, built by ContactCallNumsRecycleViewAdapter
 * with the customer id, contact id and contact name. Each row shows one number, and tapping its
 * call icon opens BPCallDialogActivity for a two-way call with the customer and contact ids.
 */
package com.mirevik.oa.v2.businessphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;

import java.util.List;

public class PhonesRecycleViewAdapter extends RecyclerView.Adapter<PhonesRecycleViewAdapter.ViewHolder> {

    List<String> data;
    String customerId;
    String contactId;
    String contactName;
    Context context;


    /**
     * Package-private, so only code in this package can create it; the list given here is the
     * merged tel and wiretel list for one contact.
     */
    PhonesRecycleViewAdapter(List<String> data, String customerId, String contactId, String contactName) {
        this.data = data;
        this.customerId = customerId;
        this.contactId = contactId;
        this.contactName = contactName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so the click handler can start the call activity.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =inflater.inflate(R.layout.item_phone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final String phone = data.get(position);
        holder.tvPhone.setText(phone);
        // Only the call icon reacts to taps; the rest of the row does nothing.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike ContactPhonesAdapter, it always sends the customer and contact ids and
                // never a sale id, even when customerId is empty.
                BPCallDialogActivity.builder()
                        .setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                        .setContactName(contactName)
                        .setPhoneNum(phone)
                        .setCustomerId(customerId)
                        .setContactId(contactId)
                        .start(context);
            }
        });

    }

    @Override
    public int getItemCount() {
        // data must not be null.
        return data.size();
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPhone;
        private ImageView ivCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            ivCall = itemView.findViewById(R.id.ivCall);
        }

    }
}
