/*
 * Workflow statuses, each with a numeric code, a filter label, a filter value and a label
 * background drawable, all supplied by per-constant overrides. The nested EnumSerializer stores a
 * status in JSON as its integer code and maps it back, turning unmatched codes into ALL. Its
 * numbering differs from EventStatus: here ASSIGNMENT is 1 and DOING is 2.
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.v2.R;

import java.lang.reflect.Type;

public enum FlowStatus implements FilterOption {

    /**
     * The filter value is the code as text, so ASSIGNMENT gives "1"; the constants with codes 1
     * through 5 all follow this rule.
     */
    ASSIGNMENT(1) {
        @Override
        public String getFilterName() {
            return "待分派";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.common_label_red;
        }
    },  // 1.待分派
    DOING(2) {
        @Override
        public String getFilterName() {
            return "进行中";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.common_label_purple;
        }
    }, //2.进行中
    MAKESURE(3) {
        @Override
        public String getFilterName() {
            return "待确认完成";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.common_label_blue;
        }
    }, //3.待确认完成
    FINISH(4) {
        @Override
        public String getFilterName() {
            return "已完成";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.common_label_green;
        }
    }, //4.已完成
    STOP(5) {
        @Override
        public String getFilterName() {
            return "意外终止";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.common_label_gray;
        }
    }, //5.意外终止
    /**
     * ALL uses code 0 and an empty filter value; it is also the deserializer fallback, so both a
     * stored 0 and any unknown code read back as ALL.
     */
    ALL(0) {
        @Override
        public String getFilterName() {
            return "全部状态";
        }

        @Override
        public String getFilterValue() {
            return "";
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.common_label_gray;
        }
    },;

    public int code;

    public abstract int getBackgroundRes();

    FlowStatus(int code) {
        this.code = code;
    }

    /**
     * The Gson adapter writes the bare code, so FINISH becomes 4.
     */
    public static class EnumSerializer implements JsonSerializer<FlowStatus>,
            JsonDeserializer<FlowStatus> {

        @Override
        public JsonElement serialize(FlowStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.code);
        }

        @Override
        public FlowStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Scans the constants for a matching code: 3 gives MAKESURE, while 8 falls through to
            // ALL instead of failing.
            for (FlowStatus fs : values()) {
                if (fs.code == json.getAsInt())
                    return fs;
            }
            return ALL;
        }
    }

}
