/*
 * Serializable holder of three public int counts, each 0 until a caller assigns it.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

public class NearCount implements Serializable{
        public int total; //个人有查看权限的销售机会总数
        public int count; //个人点附近的销售机会数
        public int winCount; //个人点附近的赢单率大于0的总数
}
