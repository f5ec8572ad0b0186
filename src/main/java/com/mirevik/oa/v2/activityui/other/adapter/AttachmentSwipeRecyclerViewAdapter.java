/*
 * Shows attachments in a RecyclerView, one swipeable row per item, with a delete action revealed
 * by swiping. Each bind sets the thumbnail or type icon, the title, the uploader and the time, and
 * opens a preview on tap. Swipe is enabled only while isOver is false, and only when the current
 * user is the uploader or no current user is known. Deleting asks for confirmation and calls the
 * attachment service. Only on success does it remove the item from the stored list, refresh, close
 * open rows and report to the delete listener and the load callback. The list is kept as passed,
 * not copied, so changes show up in the caller's list.
 */
package com.mirevik.oa.v2.activityui.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customermanagement.common.AttachmentDeleteListener;
import com.mirevik.oa.v2.customview.SweetAlertDialogView;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.mirevik.oa.v2.tool.OnLoadSuccessCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用附件列表。支持删除
 */
public class AttachmentSwipeRecyclerViewAdapter extends RecyclerSwipeAdapter<AttachmentSwipeRecyclerViewAdapter.ViewHolder> {

    protected List<Attachment> mList;
    private Fragment mFragment;
    private int bizType;
    private String uuid;
    /**
     * When true, swipe, and with it delete, is turned off for every row, whoever uploaded it.
     */
    private boolean isOver;
    private Context mContext;
    public final static int REQUEST_ATTACHMENT = 4000;
    private ArrayList<User> users = new ArrayList<>();

    private OnLoadSuccessCallback mCallback;
    /**
     * Caller-chosen id handed back with each onLoadSuccess, so one callback can tell adapters
     * apart.
     */
    private int id;

    public void setCallback(int id, OnLoadSuccessCallback callback) {
        this.id = id;
        mCallback = callback;
    }

    public void setListener(AttachmentDeleteListener listener) {
        this.listener = listener;
    }

    private AttachmentDeleteListener listener;

    public AttachmentSwipeRecyclerViewAdapter(Context context, Fragment fragment, List<Attachment> list) {
        this.mContext = context;
        this.mList = list;
        this.mFragment = fragment;
    }

    public AttachmentSwipeRecyclerViewAdapter(Context pContext, ArrayList<Attachment> list, ArrayList<User> users, int bizType, String uuid, boolean isOver) {
        // The fragment stays null on this path, so previews started from these rows get a null
        // fragment.
        this(pContext, null, list);
        this.mContext = pContext;
        this.bizType = bizType;
        this.uuid = uuid;
        this.isOver = isOver;
        // With null the empty default list is kept. Otherwise the given list itself loses the
        // element equal to the current user, if there is one.
        if (users != null) {
            this.users = users;
            this.users.remove(UserManager.getInstance().getUser());
        }
    }

    public void setData(final List<Attachment> list) {
        this.mList = list;
        notifyDataSetChanged();
        // Open swipe rows are closed so that an open state does not stay on positions that now
        // hold other attachments.
        mItemManger.closeAllItems();
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    @Override
    public AttachmentSwipeRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swiperecyclerview_attachments, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        onBindViewHold(viewHolder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null mList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    private void onBindViewHold(final ViewHolder holder, final int position, final Attachment attachment) {
        // Registers the row with the swipe item manager, so its open or closed state follows the
        // position rather than the recycled view.
        mItemManger.bindView(holder.itemView, position);
        boolean isImageAttachment;

        isImageAttachment = attachment.getAttachmentType() == Attachment.AttachmentType.IMAGE;

        File localFile = attachment.getFile();
        // Both outcomes hide the spinner and return false, which leaves Glide to apply the image
        // or the fallback drawable to the target as usual.
        RequestListener requestListener = new RequestListener() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                holder.pb_progress.setVisibility(View.INVISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                holder.pb_progress.setVisibility(View.INVISIBLE);
                return false;
            }
        };

        if (null == localFile) {
            if (isImageAttachment) {
                holder.pb_progress.setVisibility(View.VISIBLE);
                ImageLoadUtil.load(mContext, attachment.getUrl(), holder.img_attachment, R.drawable.annex_icon_unknown, requestListener);
            } else {
                // Non-image attachments without a local file get a static icon chosen from the
                // URL. No network load is made and no spinner is shown.
                int iconResId = Global.getAttachmentIcon(attachment.getUrl());
                holder.img_attachment.setImageResource(iconResId);
            }
        } else {//本地有文件时，非图片附件直接加载本地文件
            if (isImageAttachment) {
                holder.pb_progress.setVisibility(View.VISIBLE);
                ImageLoadUtil.load(mContext, attachment.getUrl(), holder.img_attachment, R.drawable.annex_icon_unknown, requestListener);
            } else
                ImageLoadUtil.load(Uri.fromFile(localFile).toString(), holder.img_attachment);

        }
        holder.tv_title.setText(attachment.getOriginalName());

        holder.tv_creator.setText(String.format("%s 上传", attachment.getCreator().getRealname()));

        // createdAt must hold a numeric string, because Long.parseLong throws
        // NumberFormatException on null or non-digits.
        holder.tv_time.setText(DateTool.getDateTimeFriendly(Long.parseLong(attachment.getCreatedAt())));

        holder.front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, or the cast below throws ClassCastException.
                // isCustom is true only inside the customer detail screen.
                boolean isCustom = mContext instanceof CustomerDetailActivity;
                PreviewFileScanUtil.scanAll((Activity) mContext, mFragment, attachment, mList, isCustom);
            }
        });

        // Example: current user id "7", creator id "9" gives swipe off. Creator "7" with isOver
        // false gives swipe on in LayDown mode. With no current user, only isOver decides.
        if (UserManager.getInstance().getUser() != null && !UserManager.getInstance().getUser().id.equals(attachment.getCreator().getId())) {
            holder.swipe.setSwipeEnabled(false);
        } else if (!isOver) {
            holder.swipe.setSwipeEnabled(true);
            holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
        } else {
            holder.swipe.setSwipeEnabled(false);
        }

        // Asks the parents, including the swipe layout and the list, not to intercept touches that
        // start on the delete view.
        holder.delete.requestDisallowInterceptTouchEvent(true);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first listener only closes the dialog. The second sends the removal request.
                new SweetAlertDialogView(mContext).alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        HashMap<String, Object> map = new HashMap<>();
                        // bizType is 0 unless set by the six-argument constructor. uuid comes from
                        // the attachment, not from this adapter's uuid field.
                        map.put("bizType", bizType);
                        map.put("uuid", attachment.UUId);
                        AttachmentService.getInstance().remove(attachment.getId(), map).subscribe(new DefaultLoyoSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // Runs only after the server confirms. The row is removed by the
                                // attachment it holds, and the callbacks then get the
                                // new size.
                                mList.remove(attachment);
                                notifyDataSetChanged();
                                mItemManger.closeAllItems();
                                if (listener != null) listener.onSucess();
                                if (null != mCallback) mCallback.onLoadSuccess(id, mList.size());
                            }
                        });
                        // Closes at once, before the server answers. A failed request leaves the
                        // row and the list untouched.
                        sweetAlertDialog.dismiss();
                    }
                }, "提示", "附件删除后不能恢复，你确定要删除吗？");
            }
        });
    }

    /**
     * The fields are filled through ButterKnife.bind, which resolves the matching binding class,
     * so each field name must match what that class assigns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipe;
        ImageView img_attachment;
        RelativeLayout delete;
        ProgressBar pb_progress;
        FrameLayout mLlAttachment;
        TextView tv_title;
        TextView tv_creator;
        TextView tv_time;
        LinearLayout front;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
