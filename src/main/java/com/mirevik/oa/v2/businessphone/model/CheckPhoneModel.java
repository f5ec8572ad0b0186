/*
 * Plain data holder that Gson fills from the checkPhone response; createdAt and expiredAt are int
 * fields.
 */
package com.mirevik.oa.v2.businessphone.model;

public class CheckPhoneModel {

    public String x;
    public String calling;
    public String called;
    public int createdAt;
    public int expiredAt;
}
