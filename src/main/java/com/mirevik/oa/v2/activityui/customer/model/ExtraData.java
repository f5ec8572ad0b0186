package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 扩展字段的取值：字段定义 properties 与值 val
 */
public class ExtraData implements Serializable {

    /**
     * The field definition this value belongs to. val holds the value as a String.
     */
    private Properties properties;
    private String val;

    public Properties getProperties() {
        return properties;
    }

    public String getVal() {
        return val;
    }

    public static class Properties implements Serializable {
        /**
         * No getter here, unlike name, label and type.
         */
        private String id;
        private String name;
        private String label;
        private String type;

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }
    }
}
