package com.mirevik.oa.v2.common.dynamicproperty.common;

import java.util.HashMap;

/**
 * Response data maps keys to Object, unlike the String-valued property maps, so receivers must
 * cast values.
 */
public interface DynamicPropertyResponseInterface {

    /**
     * 请求回调
     *
     * @param responseType 回调类型
     * @param data         回调数据源
     * @param object       接口jar传入参数
     */
    void response(ResponseType responseType, HashMap<String, Object> data, Object object);

    /**
     * 通信消息回调
     *
     * @param messageType 消息类型
     * @param property    字段信息
     * @param object      接口jar传入参数
     */
    void receiveMessage(MessageType messageType, HashMap<String, String> property, Object object);
}
