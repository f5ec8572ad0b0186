/*
 * Orders users by the upper-cased letter from getSortLetter: "@" first, then letters and other
 * symbols, then digits, then "#". Users sharing a letter compare equal, so a stable sort keeps
 * them in their incoming order.
 */
package com.mirevik.oa.v2.db.sort;

import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 成员按汉语拼音排序
 */

public class UserPinyinComparator implements Comparator<DBUser> {
    /**
     * Each entry is a one-character string, so contains matches only a sort letter that is exactly
     * one digit.
     */
    private final String[] numberArray = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private final List<String> numberList = Arrays.asList(numberArray);

    @Override
    public int compare(DBUser lhs, DBUser rhs) {

        // getSortLetter must not return null here; upper-casing makes "b" and "B" tie.
        String left = lhs.getSortLetter().toUpperCase();
        String right = rhs.getSortLetter().toUpperCase();

        if (left.equals(right)) {
            return 0;
        } else if ("@".equals(left) || "#".equals(right)) {
            return -1;
        } else if ("#".equals(left) || "@".equals(right)) {
            return 1;
        } else if (numberList.contains(left) && numberList.contains(right)) {
            return left.compareTo(right);
        } else if (numberList.contains(left)) {
            return 1;
        } else if (numberList.contains(right)) {
            return -1;
        } else {
            return left.compareTo(right);
        }
    }

}
