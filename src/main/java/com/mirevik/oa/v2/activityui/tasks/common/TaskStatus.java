package com.mirevik.oa.v2.activityui.tasks.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.lang.reflect.Type;

/**
 * 任务状态，code 为服务器的 status：1 未完成，2 待审核，3 已完成；ALL 为不筛选
 */
public enum TaskStatus implements FilterOption {

    /**
     * ALL uses code 0, which is not a server status. It stands for "no status filter".
     */
    ALL(0, "全部状态"),
    NOT_FINISHED(1, "未完成"),
    WAIT_APPROVE(2, "待审核"),
    FINISHED(3, "已完成");

    public final int code;
    public final String label;

    TaskStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Unknown codes fall back to ALL instead of throwing, so an unexpected server status reads as
     * ALL.
     */
    public static TaskStatus getByCode(int code) {
        for (TaskStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return ALL;
    }

    @Override
    public String getFilterName() {
        return label;
    }

    @Override
    public String getFilterValue() {
        // The filter value is the code as a string, e.g. "2" for WAIT_APPROVE.
        return String.valueOf(code);
    }

    /**
     * Gson 按 code 读写
     */
    public static class EnumSerializer implements JsonSerializer<TaskStatus>, JsonDeserializer<TaskStatus> {

        @Override
        public JsonElement serialize(TaskStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.code);
        }

        @Override
        public TaskStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsInt also accepts a numeric string such as "3".
            return getByCode(json.getAsInt());
        }
    }
}
