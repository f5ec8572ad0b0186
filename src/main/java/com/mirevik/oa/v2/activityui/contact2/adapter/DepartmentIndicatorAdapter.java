/*
 * Shows the chain of opened departments as a breadcrumb row. Each entry shows its department name,
 * or a fixed organization-structure label for the root and, in my-department mode, for the common
 * parent department held by ContactMultiChooseManager. The last entry is the current department:
 * it is grey, has no arrow and is not clickable. Tapping an earlier entry posts a
 * ClickDepartmentIndicatorEvent carrying its position on AppBus, and navigation is left to whoever
 * listens.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ClickDepartmentIndicatorEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactMultiChooseManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.util.List;

/**
 * 作用：组织架构指示器
 */
public class DepartmentIndicatorAdapter extends RecyclerView.Adapter<DepartmentIndicatorAdapter.IndectorViewHolder> {
    private Context context;

    private List<DBDepartment> dbDepartments;

    private boolean isMyDepartment = false;//是否是我的部门

    public DepartmentIndicatorAdapter(Context context,
                                      List<DBDepartment> dbDepartments) {
        this.context = context;
        this.dbDepartments = dbDepartments;
    }



    /**
     * The Boolean is unboxed when stored, so passing null throws.
     */
    public DepartmentIndicatorAdapter(Context context,
                                      List<DBDepartment> dbDepartments,Boolean isMyDepartment) {
        this.context = context;
        this.dbDepartments = dbDepartments;
        this.isMyDepartment=isMyDepartment;
    }

    @Override
    public IndectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndectorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_department_indecator, parent, false));
    }

    @Override
    public void onBindViewHolder(final IndectorViewHolder holder, final int position) {

          // Compared by reference, so only the very DBDepartment instance the manager holds as
          // common parent gets the label.
          boolean isCommonparent=isMyDepartment&& ContactMultiChooseManager.getInstance().getCommonParentDepartment()==dbDepartments.get(position);
        // A null entry keeps whatever text the recycled view last showed.
        if (dbDepartments.get(position) != null) {
            holder.tvIndector.setText(dbDepartments.get(position).isRoot||isCommonparent ? "组织架构" : dbDepartments.get(position).name);
        }
        if (position == getItemCount() - 1) {
            holder.tvIndector.setTextColor(context.getResources().getColor(R.color.text99));
            holder.imgArrow.setVisibility(View.GONE);
            // The listener is cleared because holders are reused; otherwise a click handler from
            // an earlier entry would stay on the last one.
            holder.tvIndector.setOnClickListener(null);
        } else {
            holder.tvIndector.setTextColor(context.getResources().getColor(R.color.color_2C9DFC));
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.tvIndector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickDepartmentIndicatorEvent event = new ClickDepartmentIndicatorEvent();
                    // Carries the position captured at bind time; if entries shift without a
                    // rebind, the event still holds the old index.
                    event.data = position;
                    AppBus.getInstance().post(event);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return dbDepartments.size();
    }

    class IndectorViewHolder extends RecyclerView.ViewHolder {
        ImageView imgArrow;
        TextView tvIndector;

        public IndectorViewHolder(View itemView) {
            super(itemView);
            tvIndector = itemView.findViewById(R.id.tv_indector_name);
            imgArrow = itemView.findViewById(R.id.img_arrow);

        }
    }

}
