package com.mirevik.oa.v2.activityui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.base.BaseActivity;

import java.util.ArrayList;

/**
 * 跟进时选择客户的一个联系人。extras："extra_data" 客户的联系人列表，"currentRoleId" 当前联系人 id（打勾）；
 * 结果 extra "data"：选中的 Contact。
 */
public class FollowContactSingleSelectActivity extends BaseActivity {

    /**
     * Starts empty so a missing "extra_data" shows the empty state instead of failing.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();
    private String currentId;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tag_select);
        ((TextView) findViewById(R.id.cp_title)).setText("选择联系人");
        findViewById(R.id.cp_title_back).setOnClickListener(v -> onBackPressed());

        // Unchecked cast: the extra must be an ArrayList of Contact, or binding fails later.
        ArrayList<Contact> data = (ArrayList<Contact>) getIntent().getSerializableExtra("extra_data");
        if (data != null) {
            contacts = data;
        }
        // Null when no contact is current; then no row is checked.
        currentId = getIntent().getStringExtra("currentRoleId");

        LoadingLayout loadingLayout = findViewById(R.id.tag_select_loading);
        loadingLayout.setEmptyText("该客户还没有联系人");
        // The status is set once and the list is not reloaded while the page is open.
        loadingLayout.setStatus(contacts.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        RecyclerView recyclerView = findViewById(R.id.tag_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ContactAdapter());
    }

    /**
     * A back press sets no result, so only a tap on a row yields RESULT_OK.
     */
    private void choose(Contact contact) {
        Intent intent = new Intent();
        intent.putExtra("data", contact);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_tag_select, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Contact contact = contacts.get(position);
            String text = contact.getName();
            if (!TextUtils.isEmpty(contact.getContactRoleName())) {
                text += "（" + contact.getContactRoleName() + "）";
            }
            ((TextView) holder.itemView.findViewById(R.id.tag_item_name)).setText(text);
            // The checkmark shows only when currentRoleId is non-empty and equals this contact's
            // id. INVISIBLE keeps its space so the names stay aligned.
            holder.itemView.findViewById(R.id.tag_item_check).setVisibility(
                    !TextUtils.isEmpty(currentId) && TextUtils.equals(currentId, contact.getId()) ? View.VISIBLE : View.INVISIBLE);
            // Tapping the contact that is already checked still returns it.
            holder.itemView.setOnClickListener(v -> choose(contact));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
