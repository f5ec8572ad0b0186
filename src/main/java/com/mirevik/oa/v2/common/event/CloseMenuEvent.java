/*
 * An event whose Integer data names the kind of menu to close: dialog 1, popu 2, filter 3 or
 * rightMenuPopu 4, as listed in Type.
 */
package com.mirevik.oa.v2.common.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloseMenuEvent extends CommonEvent<Integer> {

    public CloseMenuEvent(@Type int type) {
        data = type;
    }

    /**
     * Source retention: the annotation does not survive into class files, and nothing here limits
     * the int to Type's values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * dialog
         */
        int dialog = 1;
        /**
         * popu
         */
        int popu = 2;
        /**
         * filter  筛选器
         */
        int filter = 3;
        /**
         * rightMenuPopu 导航上右边的更多菜单
         */
        int rightMenuPopu = 4;
    }
}
