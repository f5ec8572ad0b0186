package com.mirevik.oa.v2.home.model;

/**
 * Description：首页卡片类
 */
public class HomeCardModel {
}
