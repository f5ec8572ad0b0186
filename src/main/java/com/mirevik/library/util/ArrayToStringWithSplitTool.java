package com.mirevik.library.util;

import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.List;

/**
 * Joins list items into one string.
 */
public class ArrayToStringWithSplitTool {

    public static String format(List<String> list, String split) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (String s : list) {
            // Adds the separator only between items. For example, [a, b, c] with "," gives
            // "a,b,c"; a null or empty list gives "".
            if (sb.length() > 0) {
                sb.append(split);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * "@" mentions of the users, e.g. "@张明 @李华".
     */
    public static String format(List<DBUser> users) {
        StringBuilder sb = new StringBuilder();
        if (users == null) {
            return "";
        }
        for (DBUser user : users) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            // A null name appends "@null".
            sb.append("@").append(user.name);
        }
        return sb.toString();
    }
}
