package com.mirevik.oa.v2.common.filter;

/**
 * 排序方向；WITHOUTTITLE 的两项不在名称中显示方向
 */
public enum SortOrder {
    /**
     * Each key appears twice. The WITHOUTTITLE entries differ only by their empty label.
     */
    ASC("asc", "升序"),
    DESC("desc", "倒序"),
    ASCWITHOUTTITLE("asc", ""),
    DESCWITHOUTTITLE("desc", "");

    private String key;
    private String value;

    SortOrder(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
