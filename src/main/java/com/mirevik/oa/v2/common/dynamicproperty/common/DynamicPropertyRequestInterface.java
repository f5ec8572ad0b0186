package com.mirevik.oa.v2.common.dynamicproperty.common;

import java.util.HashMap;

/**
 * Paired with DynamicPropertyResponseInterface: request matches response and sendMessage matches
 * receiveMessage. The object argument is passed through untyped.
 */
public interface DynamicPropertyRequestInterface {

    /**
     * 发送请求
     *
     * @param requestType 请求类型
     * @param property    字段信息
     * @param object      接口jar传入参数
     */
    void request(RequestType requestType, HashMap<String, String> property, Object object);

    /**
     * 通讯请求监听
     *
     * @param responseInterface 监听接口
     */
    void addResponseListener(DynamicPropertyResponseInterface responseInterface);

    /**
     * 发送通信消息
     *
     * @param messageType 消息类型
     * @param property    字段信息
     * @param object      接口jar传入参数
     */
    void sendMessage(MessageType messageType, HashMap<String, String> property, Object object);
}
