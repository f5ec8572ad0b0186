/*
 * Maps server codes for work report categories to constants, each with its own display name. It
 * also supplies a Gson adapter that writes a category as its bare int code and reads it back by a
 * linear search over values(). Codes that no constant carries fall back to NONE, whose name is
 * empty, instead of raising an error.
 */
package com.mirevik.oa.v2.activityui.work.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 工作日志记录类别
 */
public enum WorkReportCategory2 {

    DAY_REPORT(1) {
        @Override
        public String getReportTypeName() {
            return "日报";
        }
    },
    WEEK_REPORT(2) {
        @Override
        public String getReportTypeName() {
            return "周报";
        }
    },
    MONTH_REPORT(3) {
        @Override
        public String getReportTypeName() {
            return "月报";
        }
    },
    /**
     * Fallback for unmatched codes; reading -1 also yields NONE, through an ordinary match.
     */
    NONE(-1) {
        @Override
        public String getReportTypeName() {
            return "";
        }
    };

    // 服务器定义的值
    public int code;

    WorkReportCategory2(int code) {
        this.code = code;
    }

    /**
     * 该类别在界面上名字
     */
    public abstract String getReportTypeName();

    /**
     * GSOn在解析此枚举类型时用此类
     */
    public static class EnumSerializer implements JsonSerializer<WorkReportCategory2>, JsonDeserializer<WorkReportCategory2> {

        @Override
        public JsonElement serialize(WorkReportCategory2 src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the int, so MONTH_REPORT becomes 3 and the deserializer below turns 3
            // back into MONTH_REPORT.
            return new JsonPrimitive(src.code);
        }

        @Override
        public WorkReportCategory2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            WorkReportCategory2[] categories = WorkReportCategory2.values();
            for (int i = 0; i < categories.length; i++) {
                // Compares each constant's code with the JSON number in declaration order, so 2
                // returns WEEK_REPORT on the second pass.
                if (categories[i].code == json.getAsInt()) {
                    return categories[i];
                }
            }
            // Reached for any number that no constant carries, such as 0 or 7.
            return NONE;
        }

    }


}
