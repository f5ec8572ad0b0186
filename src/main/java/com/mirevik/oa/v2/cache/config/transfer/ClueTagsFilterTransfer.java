/*
 * Builds the parent options of the clue filter menu from the filter groups. Each child of the
 * "tags" group becomes its own option, and every other group becomes an option as it stands. A
 * null input yields an empty list.
 */
package com.mirevik.oa.v2.cache.config.transfer;

import android.text.TextUtils;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigTransfer;

import java.util.ArrayList;

/**
 * 线索筛选项转换
 */

public class ClueTagsFilterTransfer implements LoyoConfigTransfer<ArrayList<ClueFilterModel>, ArrayList<ParentFilterOption>>
{

    @Override
    public ArrayList<ParentFilterOption> transfer(ArrayList<ClueFilterModel> data)
    {
        data = data == null ? new ArrayList<ClueFilterModel>() : data;
        ArrayList<ParentFilterOption> options = new ArrayList<>();
        for (ClueFilterModel item : data)
        {
            if (TextUtils.equals(item.getFilterValue(), "tags"))
            {
                if(item.items != null )
                {
                    for (ClueFilterModel.FilterItem tagItem : item.items)
                    {
                        // ClueFilterModel.ALL is inserted at index 0 so it is listed first; the
                        // lists are changed in place, so a second run on the same data adds ALL
                        // again.
                        tagItem.items = tagItem.items == null ? new ArrayList<>() : tagItem.items;
                        tagItem.items.add(0, ClueFilterModel.ALL);
                        options.add(tagItem);
                    }
                }
            } else
            {
                item.items.add(0, ClueFilterModel.ALL);
                options.add(item);
            }
        }
        return options;
    }
}
