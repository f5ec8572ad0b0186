package com.mirevik.oa.v2.customermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 企业小本（用于关联客户）
 */

public class BusinessCompany implements Serializable {

    public String id;//企业小本Id
    public String companyName;//企业知名
    public String officialWebsite;//企业官网
    public String address;//公司地址
    public String businessStatus;//经营状态
    public String registeredCapital;//注册资金
    public String juridicalPerson;//法人
    public String establishTime;//成立时间
    /**
     * Boxed Double, so a missing coordinate stays null rather than 0.0. Check for null before
     * unboxing.
     */
    public Double baiduLat;//lat
    public Double baiduLng;//lng

    //exp 字段，非企业小本真实字段
    public boolean companyUpdate;//表明企业小本数据发生变动
    /**
     * Primitive flags read false when the key is absent, the same as "no change".
     */
    public boolean contactsUpdate;//表明常规联系方式发生变动
    /**
     * Integer may be null, so check it before unboxing.
     */
    public Integer findCount;//关联客户存在的数量
    public List<String> historyNames;//名称变更记录
    public List<String> companyTags;//标签
    public String companyProfile;//企业扩展信息
}
