package com.mirevik.oa.v2.project.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.project.activity.ProSubNodeActivity;
import com.mirevik.oa.v2.project.fragment.ProDetailFragment;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.NodeModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 项目结构中的一个目录；点击打开目录内容页
 */
public class CatalogViewBinder extends ItemViewBinder<NodeModel, CatalogViewBinder.ViewHolder> {

    /**
     * Used only for its activity when a row is clicked.
     */
    private final ProDetailFragment fragment;
    private final HttpProject project;

    public CatalogViewBinder(ProDetailFragment fragment, HttpProject project) {
        this.fragment = fragment;
        this.project = project;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_pro_catalog, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NodeModel item) {
        holder.name.setText(item.getNodeName());
        // A null or empty memo hides the line, so the row has no blank gap.
        if (TextUtils.isEmpty(item.getMemo())) {
            holder.memo.setVisibility(View.GONE);
        } else {
            // VISIBLE must be restored because a recycled holder may come from a row that hid it.
            holder.memo.setVisibility(View.VISIBLE);
            holder.memo.setText(item.getMemo());
        }
        // Name and time are joined by two spaces. A null name or a createdAt of 0 or less drops
        // that part, so the line can end up empty.
        String info = (item.creatorName == null ? "" : item.creatorName + "  ")
                + (item.createdAt > 0 ? DateTool.getDateTimeFriendly(item.createdAt) : "");
        holder.info.setText(info);
        // Set on every bind, so a recycled holder opens the node it shows now and not an earlier
        // one. item is final for capture.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProSubNodeActivity.builder()
                        .setProject(project)
                        .setNode(item)
                        .setSubNode(false)
                        .start(fragment.getActivity());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView memo;
        TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.pro_catalog_name);
            memo = (TextView) itemView.findViewById(R.id.pro_catalog_memo);
            info = (TextView) itemView.findViewById(R.id.pro_catalog_info);
        }
    }
}
