/*
 * RecyclerView adapter that shows a flat list of ClueFlag items: rows with localType 1 render as
 * section titles, and all others render as checkable rows. The constructor marks flags whose id
 * appears in lastSelect as selected. Tapping a normal row toggles that flag's select value and
 * rebinds the row. getSelectList then gathers every selected flag into SimpleItemTag objects.
 * Selection state is stored on the caller's ClueFlag objects themselves, so the passed list is
 * mutated. The row whose name equals the high_sea_clue string is drawn grey and made
 * non-clickable, and it shows its state in a separate checkbox.
 */
package com.mirevik.oa.v2.clue;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.clue.model.ClueFlag;
import com.mirevik.oa.v2.clue.model.SimpleItemTag;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;

import java.util.ArrayList;
import java.util.List;

public class ClueSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType; onCreateViewHolder builds a content row for
     * any value other than TYPE_TITLE.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_COUNT = 2;
    private Context context;
    private List<ClueFlag> list;
    /**
     * Replaced with a new list on every getSelectList call, so a list returned earlier does not
     * follow later taps.
     */
    private List<SimpleItemTag> selectList = new ArrayList<>();
    /**
     * Ids of flags chosen before; null means nothing is preselected.
     */
    private List<String> lastSelect;

    public ClueSelectAdapter(List<ClueFlag> list, Context context, List<String> lastSelect) {
        this.list = list;
        this.context = context;
        this.lastSelect = lastSelect;
        // Runs after list is assigned because it sets select on those same flag objects.
        listWithSelectStatus();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_TITLE) {
            //标题
            View view = LayoutInflater.from(context).inflate(R.layout.item_clue_flag_title_view, null);
            viewHolder = new TitleViewHolder(view);
        } else {
            //内容
            View view = LayoutInflater.from(context).inflate(R.layout.item_clue_flag_view, null);
            viewHolder = new ContentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ClueFlag clueFlag = list.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tvTitle.setText(clueFlag.getName());
        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).tvContent.setText(clueFlag.getName());
            // The grey style is chosen by comparing the display name with a localized string, not
            // by id.
            if (TextUtils.equals(clueFlag.getName(), context.getString(R.string.high_sea_clue))) {  //设置高灰色样式
                ((ContentViewHolder) holder).tvContent.setTextColor(context.getResources().getColor(R.color.textcc));
                ((ContentViewHolder) holder).ll_content.setClickable(false);
                ((ContentViewHolder) holder).ckSeclect.setVisibility(View.GONE);
                ((ContentViewHolder) holder).ckGray.setVisibility(View.VISIBLE);
                // In the grey style the checkbox only mirrors the flag; no listener here changes
                // it.
                if (clueFlag.getSelect()) {  //设置选中状态
                    ((ContentViewHolder) holder).ckGray.setChecked(true);
                } else {
                    ((ContentViewHolder) holder).ckGray.setChecked(false);
                }
            } else {  //原选择样式
                ((ContentViewHolder) holder).tvContent.setTextColor(context.getResources().getColor(R.color.text33));
                ((ContentViewHolder) holder).ll_content.setClickable(true);
                ((ContentViewHolder) holder).ckSeclect.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).ckGray.setVisibility(View.GONE);
                //设置选中状态
                if (clueFlag.getSelect()) {
                    ((ContentViewHolder) holder).ckSeclect.setChecked(true);
                } else {
                    ((ContentViewHolder) holder).ckSeclect.setChecked(false);
                }
                ((ContentViewHolder) holder).ll_content.setOnClickListener(new View.OnClickListener() {
                    // Registered on every bind, replacing the previous listener and capturing this
                    // bind's clueFlag and position.
                    @Override
                    public void onClick(View view) {
                        // Flips the flag; for example, false becomes true and the box gets
                        // checked.
                        if (clueFlag.getSelect()) {
                            clueFlag.setSelect(false);
                            ((ContentViewHolder) holder).ckSeclect.setChecked(false);
                        } else {
                            clueFlag.setSelect(true);
                            ((ContentViewHolder) holder).ckSeclect.setChecked(true);
                        }
                        // Rebinding redraws the row from the flag, keeping the view consistent
                        // with the model.
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count;
        // Only localType 1 means a title; every other value, including 0, gives a content row.
        if (list.get(position).getLocalType() == 1) {
            count = TYPE_TITLE;
        } else {
            count = TYPE_COUNT;
        }
        return count;
    }

    /**
     * 获取已经选中的数据
     */
    public List<SimpleItemTag> getSelectList() {
        // Walks list in order; for example, flags A (selected), B and C (selected) give two tags,
        // A then C. Title rows are not filtered out, so they are included whenever their select
        // flag is set.
        selectList = new ArrayList<>();
        for (ClueFlag flag : list) {
            if (flag.getSelect()) {
                SimpleItemTag simpleItemTag = new SimpleItemTag();
                // The flag's pId becomes the tag's tId.
                simpleItemTag.settId(flag.getpId());
                simpleItemTag.setItemId(flag.getId());
                simpleItemTag.setItemName(flag.getName());
                selectList.add(simpleItemTag);
            }
        }
        return selectList;
    }

    /**
     * 设置已经选中
     */
    private void listWithSelectStatus() {
        // Flags are only ever set to true here, never cleared, so a duplicate id in lastSelect has
        // no extra effect.
        if (lastSelect != null) {
            for (ClueFlag clueFlag : list) {
                for (String string : lastSelect) {
                    if (TextUtils.equals(clueFlag.getId(), string)) {
                        clueFlag.setSelect(true);
                    }
                }
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public TitleViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.txt_flagTitle);
        }
    }

    /**
     * ckSeclect serves normal rows and ckGray serves the grey row; onBindViewHolder shows exactly
     * one of them.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private CheckBox ckSeclect;
        private CheckBox ckGray;
        private LinearLayoutWithSeparateLine ll_content;

        public ContentViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_flag);
            ckSeclect = view.findViewById(R.id.cBox);
            ckGray = view.findViewById(R.id.cBox_gray);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }
}
