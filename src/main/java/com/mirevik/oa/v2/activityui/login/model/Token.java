/*
 * Response holder for a new-token request, carrying an error string or access token.
 */
package com.mirevik.oa.v2.activityui.login.model;

/**
 * 刷新token
 */
public class Token {
    public String error;
    public String access_token;
}
