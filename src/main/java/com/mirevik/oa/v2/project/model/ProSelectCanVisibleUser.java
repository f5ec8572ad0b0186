package com.mirevik.oa.v2.project.model;

/**
 * 可见范围选人列表中的一项：按名字拼音首字母分组
 */
public interface ProSelectCanVisibleUser {

    /**
     * 分组名：拼音首字母，"@" 排最前，"#" 排最后
     */
    String getGroupNameByFirstPinyin();
}
