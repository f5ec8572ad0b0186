package com.mirevik.oa.v2.activityui.signin.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 签到类型筛选（queryType）
 */
public enum SigninFilterByKind implements FilterOption {
    ALL("全部", "0"),
    SELF("我的", "1"),
    CALLME("@我的", "2");

    public String key;
    public String value;

    /**
     * Same argument order as the time filter: display name, then the queryType key.
     */
    SigninFilterByKind(String value, String key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getFilterValue() {
        return key;
    }

    @Override
    public String getFilterName() {
        return value;
    }
}
