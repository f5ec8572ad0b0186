/*
 * Orders ProSelectCanVisibleUser items by getGroupNameByFirstPinyin: "@" sorts first and "#" last,
 * two "@" or two "#" tie, and other group names compare as case-sensitive strings, so "a" sorts
 * after "Z".
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.project.model.ProSelectCanVisibleUser;

import java.util.Comparator;

/**
 * 成员按汉语拼音排序
 */
public class UserPinyinComparator2 implements Comparator<ProSelectCanVisibleUser> {

    @Override
    @SuppressWarnings("NullableProblems")
    public int compare(ProSelectCanVisibleUser lhs, ProSelectCanVisibleUser rhs) {

        if (("@".equals(lhs.getGroupNameByFirstPinyin()) && "@".equals(rhs.getGroupNameByFirstPinyin()))
                || ("#".equals(lhs.getGroupNameByFirstPinyin()) && "#".equals(rhs.getGroupNameByFirstPinyin()))) {
            return 0;
        } else if ("@".equals(lhs.getGroupNameByFirstPinyin())
                || "#".equals(rhs.getGroupNameByFirstPinyin())) {
            return -1;
        } else if ("#".equals(lhs.getGroupNameByFirstPinyin())
                || "@".equals(rhs.getGroupNameByFirstPinyin())) {
            return 1;
        } else {
            // Reached only when neither side is "@" or "#"; a null group name on the left throws
            // here.
            return lhs.getGroupNameByFirstPinyin().compareTo(rhs.getGroupNameByFirstPinyin());
        }
    }

}
