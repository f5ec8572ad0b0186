package com.mirevik.oa.v2.customermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 详情常规
 * 常规联系方式
 */
public class ContactInfo implements Serializable{

    /**
     * contactType : 2
     * comeFrom : -2 类型: -1、天眼查 -2、百度 -3、企业微信
     */

    public int contactType; // 1: "电邮",2: "微信" 3: "QQ" 4: "手机" 5: "座机" 6: "地址"
    public String contactPerson;//联系人
    public String contactPosition;   //联系人职位
    public String contactDetail;
    /**
     * A string holding negative codes such as "-2", so compare it as text, not as a number.
     */
    public String comeFrom;
    public List<ComeFromInfoArr> comeFromArr;

    /**
     * Inner class with an implicit reference to its ContactInfo. Serializing one also serializes
     * that enclosing object.
     */
    public class ComeFromInfoArr implements Serializable{
        /**
         * comeFromName : kk
         * comeFromUrl : www.baidu.com
         */


        public String comeFromName;
        public String comeFromUrl;
    }
}
