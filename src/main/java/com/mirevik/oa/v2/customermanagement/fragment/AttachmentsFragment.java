package com.mirevik.oa.v2.customermanagement.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.customermanagement.cell.AttachmentCell;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户详情--附件：客户的附件以客户 id 为 uuid 登记；上传、删除在附件页（AttachmentActivity）完成。
 */
public class AttachmentsFragment extends CustomerChildFragment {

    private static final int REQUEST_ATTACHMENT = 0x41;

    ViewGroup layout_add;
    LoadingLayout ll_loading;

    /**
     * The adapter and the preview both hold this instance. It is only cleared and refilled, never
     * replaced.
     */
    private final ArrayList<Attachment> attachments = new ArrayList<>();
    private RecyclerView.Adapter<AttachmentCell> adapter;
    private Unbinder unbinder;

    public AttachmentsFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_attachments, container, false);
        unbinder = ButterKnife.bind(this, view);
        RecyclerView recyclerView = view.findViewById(R.id.file_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<AttachmentCell>() {
            @NonNull
            @Override
            public AttachmentCell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                AttachmentCell cell = AttachmentCell.instance(parent);
                // The preview gets the whole list, so it can page from the tapped file to the
                // others.
                cell.setOnSelectListener(attachment ->
                        PreviewFileScanUtil.scanAll(getActivity(), AttachmentsFragment.this, attachment, attachments, false));
                return cell;
            }

            @Override
            public void onBindViewHolder(@NonNull AttachmentCell holder, int position) {
                holder.loadAttachment(attachments.get(position));
            }

            @Override
            public int getItemCount() {
                return attachments.size();
            }
        };
        recyclerView.setAdapter(adapter);
        ll_loading.setEmptyText("还没有附件");
        ll_loading.setOnReloadListener(v -> getData());
        // showAdd needs layout_add bound, so it must run after ButterKnife.bind.
        showAdd();
        getData();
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
        // Takes the count from the customer's counter, 0 when the counter is null. showAttachments
        // later replaces it with the loaded size.
        totalCount = customer.counter == null ? 0 : customer.counter.getAttachmentNum();
    }

    @Override
    public void reloadWithCustomer(Customer customer) {
        setCustomer(customer);
        notifyTotalCountChange();
        // layout_add is null when the view was never created or has been unbound. The count is
        // still updated in that case.
        if (layout_add != null) {
            showAdd();
        }
    }

    private boolean canAdd() {
        // Adding is hidden for state 2 or customerType 3, even when the user has EDIT authority.
        return customer.state != 2 && customer.customerType != 3
                && PermissionManager.getInstance().hasCustomerAuthority(customer.relationState, customer.state,
                CustomerAction.EDIT, customer.getOprationCode());
    }

    private void showAdd() {
        layout_add.setVisibility(canAdd() ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        ll_loading.setStatus(LoadingLayout.Loading);
        AttachmentService.getInstance().getAttachments(customer.getId())
                .compose(this.<ArrayList<Attachment>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<Attachment>>(ll_loading) {
                    @Override
                    public void onNext(ArrayList<Attachment> list) {
                        showAttachments(list);
                    }
                });
    }

    /**
     * Takes ArrayList<?> because the activity result is an unchecked Serializable. Elements that
     * are not Attachment are dropped, and a null list counts as empty.
     */
    private void showAttachments(ArrayList<?> list) {
        attachments.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof Attachment) {
                    attachments.add((Attachment) o);
                }
            }
        }
        // Sorts before notifying, so rows bind in sorted order.
        Attachment.Sort(attachments);
        adapter.notifyDataSetChanged();
        ll_loading.setStatus(attachments.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        // After a load, the count is the real list size, not the customer counter.
        totalCount = attachments.size();
        notifyTotalCountChange();
    }

    void addAttachment() {
        Intent intent = new Intent(getActivity(), AttachmentActivity.class);
        // Customer attachments are registered under the customer id as uuid.
        intent.putExtra("uuid", customer.getId());
        intent.putExtra("bizType", LoyoBizType.Customer.getCode());
        intent.putExtra("isOver", false);
        intent.putExtra("canAdd", true);
        intent.putExtra("title", "客户附件");
        startActivityForResult(intent, REQUEST_ATTACHMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancel, and results without data.
        if (requestCode != REQUEST_ATTACHMENT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Serializable list = data.getSerializableExtra("data");
        if (list instanceof ArrayList) {
            // The list returned by the attachment page replaces the shown one without a new
            // request.
            showAttachments((ArrayList<?>) list);
        }
    }
}
