/*
 * Receives a string-keyed map of initial filter values through setInitData.
 */
package com.mirevik.oa.filtermenu3.filter.callback;

import java.util.Map;

/**
 * 获取filterMenuLayout缓存初始Map map
 */
public interface BuildInitDataCallBack {
    void setInitData(Map<String, Object> map);
}
