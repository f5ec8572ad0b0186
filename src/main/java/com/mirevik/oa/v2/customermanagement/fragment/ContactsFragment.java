package com.mirevik.oa.v2.customermanagement.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerContactActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.cell.ContactCardCell;
import com.mirevik.oa.v2.customermanagement.event.CustomerContactEditedEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户详情--联系人：联系人卡片（默认联系人、电话），新建、查看/编辑/删除联系人（CustomerContactActivity）。
 * 公海客户的联系人挑入后才能看。
 */
public class ContactsFragment extends CustomerChildFragment implements ContactCardCell.ActionListener {

    /**
     * Request codes that tell the add result apart from the view/edit/delete result in
     * onActivityResult.
     */
    private static final int REQUEST_ADD = 0x31;
    private static final int REQUEST_VIEW = 0x32;

    ViewGroup layout_add;
    LoadingLayout ll_loading;
    ImageView imgOverlay;
    LinearLayout llAfterPickinShow;

    private RecyclerView recyclerView;
    private ContactAdapter adapter;
    private ArrayList<Contact> contacts;
    private Unbinder unbinder;

    /**
     * The super constructor calls the setCustomer override below, so contacts is filled before any
     * view exists. contacts has no field initializer, so nothing overwrites that list once this
     * constructor continues.
     */
    public ContactsFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.contact_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContactAdapter();
        recyclerView.setAdapter(adapter);
        ll_loading.setEmptyText("还没有联系人");
        ll_loading.setOnReloadListener(v -> getData());
        // The cards are drawn first from the customer's own contact copy. Customers that match
        // isSea() get no fetch at all, so their list stays as received.
        showState();
        if (!isSea()) {
            getData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setCustomer(Customer customer) {
        this.customer = customer;
        // This is a copy, so edits to the local list never touch customer.contacts directly. A
        // null list becomes empty, so size() and isEmpty() never fail.
        contacts = customer.contacts == null ? new ArrayList<Contact>() : new ArrayList<>(customer.contacts);
        totalCount = contacts.size();
    }

    @Override
    public void reloadWithCustomer(Customer customer) {
        setCustomer(customer);
        notifyTotalCountChange();
        // The host can call this before onCreateView. Then the views are still null, and only the
        // list and count are updated.
        if (ll_loading != null) {
            showState();
        }
    }

    private boolean isSea() {
        // Rule for read-only contacts: state 2 or customerType 3. The header and the record tabs
        // use the same test.
        return customer.state == 2 || customer.customerType == 3;
    }

    private boolean canEdit() {
        return PermissionManager.getInstance().hasCustomerAuthority(customer.relationState, customer.state,
                CustomerAction.EDIT, customer.getOprationCode());
    }

    private void showState() {
        boolean sea = isSea();
        imgOverlay.setVisibility(sea ? View.VISIBLE : View.GONE);
        llAfterPickinShow.setVisibility(sea ? View.VISIBLE : View.GONE);
        // The add button needs both a non-isSea() customer and the edit permission.
        layout_add.setVisibility(!sea && canEdit() ? View.VISIBLE : View.GONE);
        showContacts();
    }

    private void showContacts() {
        adapter.notifyDataSetChanged();
        ll_loading.setStatus(contacts.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        totalCount = contacts.size();
        notifyTotalCountChange();
    }

    /**
     * 重新取本客户的联系人
     */
    private void getData() {
        // The full loading state shows only when nothing is on screen. A reload with cards already
        // shown keeps them visible until the reply arrives.
        if (contacts.isEmpty()) {
            ll_loading.setStatus(LoadingLayout.Loading);
        }
        CustomerService.getCustomerContacts(customer.getId())
                .compose(this.<Customer>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Customer>(ll_loading) {
                    @Override
                    public void onNext(Customer c) {
                        // The fetched list replaces the old one, so repeated reloads never
                        // duplicate contacts.
                        contacts.clear();
                        if (c.contacts != null) {
                            contacts.addAll(c.contacts);
                        }
                        // customer.contacts always gets a fresh copy after a change, so the
                        // customer and this list never share one instance.
                        customer.contacts = new ArrayList<>(contacts);
                        showContacts();
                    }
                });
    }

    void addNewContact() {
        Intent intent = new Intent(getActivity(), CustomerContactActivity.class);
        intent.putExtra(CustomerContactActivity.EXTRA_CUSTOMER_ID, customer.getId());
        intent.putExtra(CustomerContactActivity.EXTRA_TYPE, CustomerContactActivity.EXTRA_TYPE_ADD);
        startActivityForResult(intent, REQUEST_ADD);
    }

    @Override
    public void onSelect(int index) {
        Intent intent = new Intent(getActivity(), CustomerContactActivity.class);
        intent.putExtra(CustomerContactActivity.EXTRA_CUSTOMER_ID, customer.getId());
        intent.putExtra(CustomerContactActivity.EXTRA_TYPE, CustomerContactActivity.EXTRA_TYPE_VIEW);
        intent.putExtra(CustomerContactActivity.EXTRA_CONTACT, contacts.get(index));
        intent.putExtra(CustomerContactActivity.EXTRA_CONTACT_INDEX, index);
        // An isSea() customer, or a user without edit permission, opens the contact read-only.
        intent.putExtra(CustomerContactActivity.EXTRA_SEA_CUSTOMER, isSea() || !canEdit());
        startActivityForResult(intent, REQUEST_VIEW);
    }

    @Override
    public void onSetDefault(int index) {
        // Permission is checked again here, because the card can still report a tap.
        if (!canEdit()) {
            return;
        }
        final Contact contact = contacts.get(index);
        showCommitLoading();
        CustomerService.setDefaultContact(customer.getId(), contact.getId())
                .compose(this.<Contact>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Contact>(hud, "已设为默认联系人") {
                    @Override
                    public void onNext(Contact c) {
                        // Only the contact just set keeps isDefault, and matching is by id.
                        // TextUtils.equals treats two null ids as equal.
                        for (Contact other : contacts) {
                            other.isDefault = TextUtils.equals(other.getId(), contact.getId());
                        }
                        customer.contacts = new ArrayList<>(contacts);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onCall(Contact contact, String phone) {
        BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.JustCall)
                .setContactName(contact.getName()).setCustomerId(customer.getId())
                .setContactId(contact.getId()).setPhoneNum(phone).start(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data leaves the list untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD) {
            // An added contact comes back under "data". A viewed one comes back under "contact",
            // "contactIndex" and "action".
            Contact contact = (Contact) data.getSerializableExtra("data");
            if (contact != null) {
                contacts.add(contact);
                customer.contacts = new ArrayList<>(contacts);
                showContacts();
            }
        } else if (requestCode == REQUEST_VIEW) {
            Contact contact = (Contact) data.getSerializableExtra("contact");
            int index = data.getIntExtra("contactIndex", -1);
            int action = data.getIntExtra("action", 0);
            // A missing index (-1) or one past the current size is dropped, so remove/set never
            // throw.
            if (index < 0 || index >= contacts.size()) {
                return;
            }
            // Any other action leaves the list as is, but it is still copied to the customer and
            // redrawn.
            if (action == CustomerContactActivity.CONTACT_DELETE) {
                contacts.remove(index);
            } else if (action == CustomerContactActivity.CONTACT_UPDATED && contact != null) {
                contacts.set(index, contact);
            }
            customer.contacts = new ArrayList<>(contacts);
            showContacts();
        }
    }

    /**
     * 联系人在别处被编辑
     */
    @Subscribe
    public void onContactEdited(CustomerContactEditedEvent event) {
        if (event.data == null || contacts == null) {
            return;
        }
        // Only the first contact with the same id is replaced. The size stays the same, so the tab
        // count is not notified.
        for (int i = 0; i < contacts.size(); i++) {
            if (TextUtils.equals(contacts.get(i).getId(), event.data.getId())) {
                contacts.set(i, event.data);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactCardCell> {

        @NonNull
        @Override
        public ContactCardCell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ContactCardCell cell = ContactCardCell.instance(parent);
            cell.setActionListener(ContactsFragment.this);
            return cell;
        }

        @Override
        public void onBindViewHolder(@NonNull ContactCardCell holder, int position) {
            // The last argument turns card actions off for isSea() customers.
            holder.loadContact(contacts.get(position), position, !isSea());
        }

        @Override
        public int getItemCount() {
            // isSea() customers show no rows even when contacts are loaded.
            return isSea() ? 0 : contacts.size();
        }
    }
}
