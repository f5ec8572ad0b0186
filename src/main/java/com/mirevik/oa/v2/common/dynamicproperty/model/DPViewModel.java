package com.mirevik.oa.v2.common.dynamicproperty.model;

import java.util.HashMap;

/**
 * Description 所有实现动态表单的 view 的 model 需要实现 DPViewModel
 * 1. 验证
 * 2. 获取输出
 */

public interface DPViewModel {

    /**
     * 表单验证控制器
     *
     * @param property model
     * @return string 当校验失败时返回一个字符串信息以便于展示**/
    String validate(PropertyModel property);

    /**
     * 同上，用于view在group中的验证
     *
     * @param property model
     * @param name     view在group中的序号
     * @return 验证结果：null 验证通过，否则为错误信息
     */
    String validate(PropertyModel property, String name);

    /**
     * 外部获取返回结果的方法
     *
     * @param property model
     * @return 输出的键值对
     */
    HashMap<String, Object> getMap(PropertyModel property);
}
