/*
 * Builds one display string from a customer's tags and returns the placeholder when the list is
 * null or empty or yields no names. When every tag has a category id, the list is first sorted by
 * NewTag's natural ordering before a single pass joins the names. When any tag lacks a category
 * id, the list keeps its given order.
 */
package com.mirevik.oa.v2.activityui.customer.common;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.customer.model.NewTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 客户标签展示
 * <p>
 * 同一分类的标签以"/"隔开，不同分类的标签以"、"隔开
 */
public class CustomerTagsDisplay {
    /**
     * 客户标签字符串
     */
    public static String tagsToString(ArrayList<NewTag> tags) {
        String tagStr = "无";
        if (tags == null || tags.isEmpty()) return tagStr;

        StringBuffer sbTagStr = new StringBuffer();
        String iId = "";
        boolean hasAppended = false;//=true表示已追加过标签

        //判断是否存在无分类的标签
        boolean isOneLevelModel = false;
        for (NewTag tag :
                tags) {
            if (TextUtils.isEmpty(tag.gettId())) {
                isOneLevelModel = true;
                break;
            }
        }

        //全部有分类,排序处理
        if (!isOneLevelModel) {
            // Sorts the caller's list in place, so the caller sees the new order after this
            // returns.
            Collections.sort(tags);
        }

        for (NewTag tag : tags) {
            if (hasAppended) {
                if (!TextUtils.isEmpty(tag.tId) && tag.tId.equals(iId)) {
                    if (TextUtils.isEmpty(tag.getItemName())) {
                        continue;
                    }
                    //与前一个同一分类,以斜杠隔开
                    sbTagStr.append("/");
                } else {
                    // The category is recorded before a nameless tag is skipped, so the next tag
                    // of that category still joins with a slash. For example, tags (a,"x"),
                    // (b,""), (b,"y") give "x、y": b is remembered at the empty tag, and y then
                    // counts as a new category after a.
                    iId = tag.gettId();
                    if (TextUtils.isEmpty(tag.getItemName())) {
                        continue;
                    }
                    //无tId或tId与前一个不一样,以顿号隔开
                    sbTagStr.append("、");
                }
            } else {
                iId = tag.gettId();
            }

            sbTagStr.append(tag.getItemName());
            hasAppended = true;
        }

        tagStr = sbTagStr.toString();
        if (TextUtils.isEmpty(tagStr))
            tagStr = "无";

        return tagStr;
    }
}
