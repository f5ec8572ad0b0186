/*
 * Shows home-screen application entries as section headers and icon items, filtered by the user's
 * permissions. setData copies the permitted subset of the given list into mAvaliableList, which
 * item count, view type, binding and callers of getList all read. An item with tag 4 is a header
 * (view type 4, SplitViewHolder); any other is an entry (type 5, CommonViewHolder) whose click
 * starts the activity named by its cls string.
 */
package com.mirevik.oa.v2.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.bean.HomeItem;
import com.mirevik.oa.v2.activityui.wfinstance.WfInstanceManageActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class HomeApplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HomeItem> mList;

    /**
     * Rebuilt in place on each setData and never replaced, so the list returned by getList stays
     * the same object and follows later updates.
     */
    private List<HomeItem> mAvaliableList = new ArrayList<>(20);

    private AppCompatActivity mContext;

    public HomeApplicationAdapter(AppCompatActivity context) {
        mContext = context;
    }

    /**
     * Returns the live filtered list, not a copy.
     */
    public List<HomeItem> getList() {
        return mAvaliableList;
    }

    /**
     * list must be non-null, since getAvailableList iterates it directly.
     */
    public void setData(List<HomeItem> list) {
        mList = list;

        getAvailableList();
        notifyDataSetChanged();
    }

    /**
     * Headers (tag 4) are always kept. Other items are kept if the user holds the permission named
     * by their code or the code is "0"; an item coded "0246" is then dropped when its data range
     * is 3. The order of mList is preserved.
     */
    private void getAvailableList() {
        mAvaliableList.clear();
        for (HomeItem model : mList) {
            if (model.tag == 4) {
                mAvaliableList.add(model);
            } else if (PermissionManager.getInstance().hasPermission(model.code) || TextUtils.equals("0", model.code)) {
                // 0246 的数据范围为 3 时不显示
                if (TextUtils.equals(model.code, "0246")) {
                    int dataRange = PermissionManager.getInstance().dataRange(model.code);
                    if (dataRange != 3) {
                        mAvaliableList.add(model);
                    }
                } else {
                    mAvaliableList.add(model);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 4 is returned by getItemViewType for header items.
        if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_application_header, parent, false);
            return new SplitViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_application, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final HomeItem model = mAvaliableList.get(pos);
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder viewHolder = (CommonViewHolder) holder;
            viewHolder.mIvIcon.setImageResource(model.imageViewRes);
            viewHolder.mTvName.setText(model.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Intent intent = new Intent();
                    //字符串对应类名
                    try {
                        // When MainApp.lstDepartment is null or empty, opening
                        // WfInstanceManageActivity also passes extra_obj 0; every other case
                        // starts the class without extras, with the same slide animation.
                        if (MainApp.lstDepartment == null || MainApp.lstDepartment.size() == 0) {
                            if (WfInstanceManageActivity.class.getName().equals(mAvaliableList.get(pos).cls)) {
                                intent.setClass(mContext, Class.forName(mAvaliableList.get(pos).cls));
                                intent.putExtra("extra_obj", 0);
                                mContext.startActivity(intent);
                                mContext.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                            } else {
                                intent.setClass(mContext, Class.forName(mAvaliableList.get(pos).cls));
                                mContext.startActivity(intent);
                                mContext.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                            }
                        } else {
                            intent.setClass(mContext, Class.forName(mAvaliableList.get(pos).cls));
                            mContext.startActivity(intent);
                            mContext.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
                        }
                        // The tracking event is sent only after the activity started, so an
                        // unresolved class name skips it.
                        if (mAvaliableList.get(pos).mtaPoint != null) {
                            MtaTool.trackCustomKVEvent(mAvaliableList.get(pos).mtaPoint);
                        }
                    } catch (ClassNotFoundException e) {
                        // A cls naming no loadable class prints the stack trace and opens nothing.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            LogUtil.i("ContentValues", "model.title: " + model.title);
            SplitViewHolder viewHolder = (SplitViewHolder) holder;
            viewHolder.itemView.setOnClickListener(null);
            // The first header has no separator line above it; later headers show one.
            viewHolder.mSplit.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            viewHolder.mTvName.setText(model.title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any tag other than 4 maps to the entry type 5.
        if (mAvaliableList.get(position).tag != 4)
            return 5;
        else
            return 4;
    }

    @Override
    public int getItemCount() {
        return mAvaliableList == null ? 0 : mAvaliableList.size();
    }


    static class SplitViewHolder extends RecyclerView.ViewHolder {

        View mSplit;
        TextView mTvName;

        public SplitViewHolder(View view) {
            super(view);
            mSplit = view.findViewById(R.id.split);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }


    static class CommonViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvIcon;

        TextView mTvName;

        public CommonViewHolder(View view) {
            super(view);
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
