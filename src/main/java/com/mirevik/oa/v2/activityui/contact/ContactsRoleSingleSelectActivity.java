package com.mirevik.oa.v2.activityui.contact;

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
import com.mirevik.oa.v2.activityui.contact.api.ContactRoleService;
import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人角色单选。extra "currentRoleId"：当前角色 id（打勾）；结果 extra "data"：选中的 ContactsRoleModel。
 */
public class ContactsRoleSingleSelectActivity extends BaseActivity {

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private String currentRoleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_role_single_select);
        ((TextView) findViewById(R.id.org_title)).setText(R.string.org_contacts_role);
        findViewById(R.id.org_title_back).setOnClickListener(v -> onBackPressed());

        currentRoleId = getIntent().getStringExtra("currentRoleId");
        loadingLayout = findViewById(R.id.contacts_role_loading);
        loadingLayout.setEmptyText(getString(R.string.org_contacts_role_empty));
        // Reload goes through getData, which first switches the layout back to Loading.
        loadingLayout.setOnReloadListener(v -> getData());
        recyclerView = findViewById(R.id.contacts_role_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // bindToLifecycle ends the subscription with the page, so onNext does not touch views of a
        // finished activity.
        ContactRoleService.getContactRoles()
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<ContactsRoleModel>>(loadingLayout) {
                    @Override
                    public void onNext(ArrayList<ContactsRoleModel> roles) {
                        // A null or empty list shows the empty text set in onCreate. The current
                        // adapter is left as it was.
                        if (roles == null || roles.isEmpty()) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            return;
                        }
                        loadingLayout.setStatus(LoadingLayout.Success);
                        // Each successful load installs a new adapter, so a reload replaces the
                        // whole list.
                        recyclerView.setAdapter(new RoleAdapter(roles));
                    }
                });
    }

    private void choose(ContactsRoleModel role) {
        Intent intent = new Intent();
        // The whole model goes back under "data". ContactsRoleModel must therefore match a
        // putExtra overload such as Serializable or Parcelable.
        intent.putExtra("data", role);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class RoleAdapter extends RecyclerView.Adapter<RoleHolder> {

        private final List<ContactsRoleModel> roles;

        RoleAdapter(List<ContactsRoleModel> roles) {
            this.roles = roles;
        }

        @NonNull
        @Override
        public RoleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_role, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoleHolder holder, int position) {
            final ContactsRoleModel role = roles.get(position);
            holder.name.setText(role.name);
            // The isEmpty test matters because TextUtils.equals treats two nulls or two empty
            // strings as equal. Without it, a missing currentRoleId would tick a role whose id is
            // null or empty.
            holder.check.setVisibility(!TextUtils.isEmpty(currentRoleId) && TextUtils.equals(currentRoleId, role.id)
                    ? View.VISIBLE : View.INVISIBLE);
            // Tapping any row, including the one already ticked, returns it and closes the page.
            holder.itemView.setOnClickListener(v -> choose(role));
        }

        @Override
        public int getItemCount() {
            return roles.size();
        }
    }

    private static class RoleHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View check;

        RoleHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contacts_role_name);
            check = itemView.findViewById(R.id.contacts_role_check);
        }
    }
}
