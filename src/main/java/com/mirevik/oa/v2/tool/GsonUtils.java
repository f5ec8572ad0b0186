/*
 * Converts between JSON text and Java objects with Gson through static helpers. newInstance builds
 * a Gson with custom adapters for a fixed set of status and type enums. getResult, toJson, toMap
 * and parseString2List each create a plain Gson, so those enum adapters are not used there. toMap
 * round-trips an object through JSON to get a generic map. parseString2List builds a List type at
 * runtime through the nested ParameterizedTypeImpl so that Gson knows the element class.
 */
package com.mirevik.oa.v2.tool;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.order.common.OrderStatus2;
import com.mirevik.oa.v2.activityui.tasks.common.TaskStatus;
import com.mirevik.oa.v2.activityui.wfinstance.common.SubmitStatus;
import com.mirevik.oa.v2.activityui.wfinstance.common.WfInstanceStatus;
import com.mirevik.oa.v2.activityui.work.common.WorkReportCategory2;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.KDEventTimeType;
import com.mirevik.oa.v2.kuaidian.common.KDRemarkType;
import com.mirevik.oa.v2.message.model.DiscussMsgType;
import com.mirevik.oa.v2.message.model.SystemMessageItemType;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    /**
     * 创建Gson实例
     */
    public static Gson newInstance() {
        // A new builder is made on every call, so each caller gets its own Gson and no instance is
        // shared or cached here.
        GsonBuilder builder = new GsonBuilder();

        //自定义枚举类解析
        builder.registerTypeAdapter(SubmitStatus.class, new SubmitStatus.EnumSerializer());
        builder.registerTypeAdapter(SystemMessageItemType.class, new SystemMessageItemType.SystemMessageSerializer());
        builder.registerTypeAdapter(Customer.RecycleType.class, new Customer.RecycleType.RecycleTypeSerializer());
        builder.registerTypeAdapter(EventStatus.class, new EventStatus.EnumSerializer());
        builder.registerTypeAdapter(FlowStatus.class, new FlowStatus.EnumSerializer());
        builder.registerTypeAdapter(KDEventTimeType.class, new KDEventTimeType.EnumSerializer());
        builder.registerTypeAdapter(KDRemarkType.class, new KDRemarkType.EnumSerializer());
        builder.registerTypeAdapter(DiscussMsgType.class, new DiscussMsgType.EnumSerializer());
        builder.registerTypeAdapter(WfInstanceStatus.class, new WfInstanceStatus.EnumSerializer());
        builder.registerTypeAdapter(WorkReportCategory2.class, new WorkReportCategory2.EnumSerializer());
        builder.registerTypeAdapter(TaskStatus.class, new TaskStatus.EnumSerializer());
        builder.registerTypeAdapter(OrderStatus2.class, new OrderStatus2.EnumSerializer());
        // Only the Gson returned here carries the enum adapters registered above, and the other
        // helpers in this class fall back to Gson's default enum handling.
        return builder.create();
    }

    /**
     * 通过Gson转换实体
     * @param result json
     */
    public static <T> T getResult(String result, Class<T> clazz) {
        // A null input string yields null, and malformed JSON makes Gson throw
        // JsonSyntaxException.
        Gson gson = new Gson();
        T t = gson.fromJson(result, clazz);
        return t;
    }

    /**
     * 把任意对象映射成json
     */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * 把任意对象映射成Map
     */
    public static Map<String, Object> toMap(Object object) {
        // The token leaves the value type as Object, so nested objects and lists are read as
        // maps and lists.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Gson gson = new Gson();
        // Numbers come back as Double because the map's value type is Object, so an int field
        // holding 3 reads as 3.0 in the map.
        String json = gson.toJson(object);
        Map<String, Object> map = gson.fromJson(json, type);
        return map;
    }

    /**
     * 解析json到List
     * @param result List<T> json
     */
    public static <T> List<T> parseString2List(String result, Class<T> clazz) {
        // A Class<T> alone cannot express List<T>, so a ParameterizedType is built; with clazz =
        // Customer, Gson parses each array element as a Customer rather than as a map.
        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(clazz);
        Gson gson = new Gson();
        List<T> list = gson.fromJson(result, listType);
        return list;
    }


    /**
     * Describes List with exactly one type argument, the class given to the constructor, which is
     * all Gson needs to pick a collection adapter.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            // With List as the raw type, Gson creates its default list implementation, an
            // ArrayList, to hold the parsed elements.
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so it has no owner type.
            return null;
        }
    }
}
