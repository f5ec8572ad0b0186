package com.mirevik.oa.sectionrecycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分段列表适配器：每段先是一个段头（类型 VIEW_TYPE_HEADER），再是该段的条目。
 * 子类给出段数、每段条目数以及段头和条目的绑定。
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /**
     * 条目的视图类型，默认 VIEW_TYPE_ITEM；子类可按段和段内位置区分
     */
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // Each section takes one position more than its item count, for its header, so a
            // section with no items still shows its header. Sections of 2 and 0 items give 3 + 1 =
            // 4 positions.
            count += getItemCount(s) + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] sp = sectionAndPosition(position);
        if (sp[1] == -1) {
            return VIEW_TYPE_HEADER;
        }
        return getItemViewType(sp[0], sp[1], position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] sp = sectionAndPosition(position);
        if (sp[1] == -1) {
            onBindHeaderViewHolder(holder, sp[0]);
        } else {
            onBindViewHolder(holder, sp[0], sp[1], position);
        }
    }

    /**
     * Maps an adapter position to {section, position in section}; -1 as the second value is the
     * section header.
     */
    private int[] sectionAndPosition(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int size = getItemCount(s) + 1;
            if (position < start + size) {
                // The header sits at start and gives -1; the first item gives 0. With sections of
                // 2 and 3 items, the second section starts at 3, so position 4 maps to {1, 0}.
                return new int[]{s, position - start - 1};
            }
            start += size;
        }
        // A position past the last section gives {-1, -1}, and both callers read the second -1 as
        // a header.
        return new int[]{-1, -1};
    }
}
