/*
 * Declares an app-local subclass of JPush's JCommonService that adds nothing.
 */
package com.mirevik.oa.v2.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
