package com.mirevik.oa.v2.activityui.customer;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.PermissionTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.event.ContactMaillistRushEvent;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.AddCustomerAndContactActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机通讯录。extra "extra_name"：1 为联系人填写姓名和电话（选中后发 ContactMaillistRushEvent 并返回），
 * 2 为通讯录导入客户（选中后打开新建客户，联系人预填）；导入时 "AddCustomerAndContactActivity.KEY_CUSTOMER_TYPE" 为客户类型。
 */
public class MyContactMailList extends BaseActivity {

    /**
     * Request code that ties onRequestPermissionsResult back to this screen's contacts request.
     */
    private static final int REQUEST_READ_CONTACTS = 0x31;
    public static final int MODE_FILL_CONTACT = 1;
    public static final int MODE_IMPORT_CUSTOMER = 2;

    private LoadingLayout loadingLayout;
    private EditText searchView;
    private MailAdapter adapter;
    private final ArrayList<PhoneContact> allContacts = new ArrayList<>();
    private int mode;
    private int customerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact_mail_list);
        // Any value other than MODE_IMPORT_CUSTOMER behaves as fill mode.
        mode = getIntent().getIntExtra("extra_name", MODE_FILL_CONTACT);
        // Only used in import mode; defaults to 1.
        customerType = getIntent().getIntExtra(AddCustomerAndContactActivity.KEY_CUSTOMER_TYPE, 1);
        ((TextView) findViewById(R.id.cp_title)).setText(mode == MODE_IMPORT_CUSTOMER ? "通讯录导入" : "手机通讯录");
        findViewById(R.id.cp_title_back).setOnClickListener(v -> onBackPressed());

        loadingLayout = findViewById(R.id.mail_list_loading);
        loadingLayout.setEmptyText("通讯录中没有联系人");
        // A retry goes through the permission check again, not straight to the query.
        loadingLayout.setOnReloadListener(v -> requestContacts());
        RecyclerView recyclerView = findViewById(R.id.mail_list_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MailAdapter();
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.mail_list_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the cached list in memory on each change; no new query is made.
                filter(s.toString().trim());
            }
        });
        requestContacts();
    }

    private void requestContacts() {
        // A false return shows the error state at once; if the result callback later reports
        // success, loadContacts replaces it.
        if (PermissionTool.requestPermission(this, Manifest.permission.READ_CONTACTS,
                "读取通讯录权限已关闭，请在设置中打开", REQUEST_READ_CONTACTS)) {
            loadContacts();
        } else {
            loadingLayout.setErrorText("没有读取通讯录的权限");
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other requests are ignored.
        if (requestCode != REQUEST_READ_CONTACTS) {
            return;
        }
        PermissionTool.requestPermissionsResult(permissions, grantResults, new PermissionTool.PermissionsResultCallBack() {
            @Override
            public void success() {
                loadContacts();
            }

            @Override
            public void fail() {
                loadingLayout.setErrorText("没有读取通讯录的权限");
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        });
    }

    private void loadContacts() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The query runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle drops them once the activity's lifecycle ends the subscription.
        Observable.fromCallable(this::queryPhoneContacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ArrayList<PhoneContact>>bindToLifecycle())
                .subscribe(list -> {
                    // Replaces the cache, then reapplies the current search text so a keyword
                    // typed during loading still filters. filter also sets the Empty or Success
                    // state.
                    allContacts.clear();
                    allContacts.addAll(list);
                    filter(searchView.getText().toString().trim());
                }, e -> {
                    loadingLayout.setErrorText("读取通讯录失败");
                    loadingLayout.setStatus(LoadingLayout.Error);
                });
    }

    /**
     * 每个号码一行，按姓名排序
     */
    private ArrayList<PhoneContact> queryPhoneContacts() {
        ArrayList<PhoneContact> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor yields an empty list, which is shown as the empty state.
        if (cursor == null) {
            return list;
        }
        try {
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                String number = cursor.getString(numberIndex);
                // Rows without a number are skipped, so phone is never null or empty afterwards.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                PhoneContact contact = new PhoneContact();
                contact.name = cursor.getString(nameIndex);
                // Strips whitespace and hyphens, e.g. "010-1234 5678" becomes "01012345678".
                // Search matches this cleaned form, so a keyword containing a hyphen can only
                // match names.
                contact.phone = number.replaceAll("[\\s-]", "");
                list.add(contact);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            cursor.close();
        }
        return list;
    }

    private void filter(String key) {
        ArrayList<PhoneContact> shown = new ArrayList<>();
        for (PhoneContact c : allContacts) {
            // An empty key keeps everything. The name can be null but the phone cannot. Matching
            // is a case-sensitive substring test.
            if (TextUtils.isEmpty(key) || (c.name != null && c.name.contains(key)) || c.phone.contains(key)) {
                shown.add(c);
            }
        }
        // A fresh list each time, so the adapter never holds allContacts itself.
        adapter.setData(shown);
        loadingLayout.setStatus(shown.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
    }

    /**
     * Both modes finish this page. Import mode opens the new-customer page first; fill mode hands
     * the contact over through the event bus rather than as a result.
     */
    private void choose(PhoneContact contact) {
        if (mode == MODE_IMPORT_CUSTOMER) {
            Intent intent = new Intent(this, AddCustomerAndContactActivity.class);
            intent.putExtra(AddCustomerAndContactActivity.KEY_CUSTOMER_TYPE, customerType);
            intent.putExtra(AddCustomerAndContactActivity.KEY_CONTACT_NAME, contact.name);
            intent.putExtra(AddCustomerAndContactActivity.KEY_CONTACT_TEL, contact.phone);
            startActivity(intent);
        } else {
            ContactMaillistRushEvent event = new ContactMaillistRushEvent();
            Bundle bundle = new Bundle();
            // The name goes under "extra_name" and the phone under "extra_data".
            bundle.putString("extra_name", contact.name);
            bundle.putString("extra_data", contact.phone);
            event.bundle = bundle;
            AppBus.getInstance().post(event);
        }
        finish();
    }

    static class PhoneContact {
        String name;
        String phone;
    }

    private class MailAdapter extends RecyclerView.Adapter<MailHolder> {

        private List<PhoneContact> data = new ArrayList<>();

        void setData(List<PhoneContact> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_contact_mail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MailHolder holder, int position) {
            final PhoneContact contact = data.get(position);
            holder.name.setText(contact.name);
            holder.phone.setText(contact.phone);
            holder.itemView.setOnClickListener(v -> choose(contact));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class MailHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;

        MailHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.mail_item_name);
            phone = itemView.findViewById(R.id.mail_item_phone);
        }
    }
}
