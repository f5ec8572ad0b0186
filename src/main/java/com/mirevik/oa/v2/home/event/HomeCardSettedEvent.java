package com.mirevik.oa.v2.home.event;

import com.mirevik.oa.v2.common.event.CommonEvent;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;

import java.util.List;

/**
 * 首页卡片设置
 */
public class HomeCardSettedEvent extends CommonEvent<List<HomeCardSetModel>>{
}
