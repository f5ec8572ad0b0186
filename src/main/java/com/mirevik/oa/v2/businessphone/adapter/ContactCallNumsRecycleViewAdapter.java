/*
 * Adapter for a contact list in which each row shows a contact's name, optionally followed by its
 * role, plus a nested list of that contact's numbers. On bind it merges the tel and wiretel lists
 * into a new list and gives it, together with the customer id, contact id and name, to a fresh
 * PhonesRecycleViewAdapter in the row's inner RecyclerView.
 */
package com.mirevik.oa.v2.businessphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.ContactCallNums;

import java.util.ArrayList;
import java.util.List;

public class ContactCallNumsRecycleViewAdapter extends RecyclerView.Adapter<ContactCallNumsRecycleViewAdapter.ViewHolder> {

    Context context;
    List<ContactCallNums> data;
    String customerId;

    public ContactCallNumsRecycleViewAdapter(List<ContactCallNums> data,String customerId) {
        this.data = data;
        this.customerId = customerId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context so onBindViewHolder can create the inner layout manager.
        context  = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =inflater.inflate(R.layout.item_contact_phones, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ContactCallNums callNums = data.get(position);
        String contactRoleName = callNums.getContactRoleName();
        // Example: name "A" with role "B" shows "A（B）"; with an empty or null role only "A" is
        // shown.
        holder.tvName.setText(callNums.getName()+(TextUtils.isEmpty(contactRoleName) ?"" :("（"+contactRoleName+"）")));
        // Copies into a new list with tel numbers before wiretel numbers, so the contact's own
        // lists are not changed.
        List<String> phones =new ArrayList<>();
        phones.addAll(callNums.getTel()) ;
        phones.addAll(callNums.getWiretel()) ;
        // A new inner adapter and layout manager are attached on every bind, so a recycled row
        // drops the numbers of its previous contact.
        PhonesRecycleViewAdapter adapter = new PhonesRecycleViewAdapter(phones,customerId, callNums.getId(), callNums.getName());
        holder.rvPhones.setAdapter(adapter);
        holder.rvPhones.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getItemCount() {
        // data must not be null.
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private RecyclerView rvPhones;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            rvPhones =itemView.findViewById(R.id.rvPhones);
        }


    }


}
