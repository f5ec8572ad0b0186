/*
 * Contract for field view models: validate returns an error message or null, and getMap returns
 * request body entries.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import java.util.HashMap;

/**
 * 动态控件视图模型 - 接口
 */
public interface DPViewModel {

    String validate(NewPropertyModel model);

    HashMap<String, Object> getMap(NewPropertyModel model);

}
