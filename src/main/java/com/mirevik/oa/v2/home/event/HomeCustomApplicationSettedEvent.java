package com.mirevik.oa.v2.home.event;

import com.mirevik.oa.v2.common.event.CommonEvent;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;

import java.util.ArrayList;

/**
 * 应用设置
 */
public class HomeCustomApplicationSettedEvent extends CommonEvent<ArrayList<HomeSettingItemModel>> {
}
