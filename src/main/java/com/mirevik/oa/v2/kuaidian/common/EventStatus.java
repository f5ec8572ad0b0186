/*
 * Event statuses, each with a numeric code, a filter label and value, a text color and a label
 * background drawable, all supplied by per-constant overrides. The nested EnumSerializer lets Gson
 * read and write a status as its bare integer code. ALL and DEFAULT sit beside the numbered
 * statuses: both give an empty filter value, and DEFAULT is what unknown codes turn into when
 * parsing.
 */
package com.mirevik.oa.v2.kuaidian.common;

import android.graphics.Color;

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

public enum EventStatus implements FilterOption{

    /**
     * The filter value is the code turned into text, so DOING gives "1"; the other numbered
     * statuses follow the same pattern.
     */
    DOING(1) {
        @Override
        public String getFilterName() {
            return "执行中";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getColor() {
            return Color.parseColor("#2C9DFC");
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.kd_event_circle_label_blue;
        }
    },  // 1.执行中
    /**
     * Unlike its siblings, FINISH returns 0 from both getColor and getBackgroundRes instead of a
     * parsed color or a drawable id; as a color int, 0 is fully transparent.
     */
    FINISH(2) {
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
            return 0;
        }

        @Override
        public int getColor() {
            return 0;
        }
    }, //2.已完成

    NOTSTART(3) {
        @Override
        public String getFilterName() {
            return "未开始";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getColor() {
            return Color.parseColor("#B3B3B3");
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.kd_event_circle_label_gray;
        }
    }, //3.未开始
    STOP(4) {
        @Override
        public String getFilterName() {
            return "意外终止";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getColor() {
            return Color.parseColor("#B3B3B3");
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.kd_event_circle_label_gray;
        }
    }, //4.意外终止
    ASSIGNMENT(5) {
        @Override
        public String getFilterName() {
            return "待分派";
        }

        @Override
        public String getFilterValue() {
            return code + "";
        }

        @Override
        public int getColor() {
            return Color.parseColor("#B3B3B3");
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.kd_event_circle_label_gray;
        }
    }, //5.待分派
    /**
     * DEFAULT has code 0 and is the deserializer's fallback for codes that no constant matches;
     * its name and filter value are both empty strings.
     */
    DEFAULT(0) {
        @Override
        public String getFilterName() {
            return "";
        }

        @Override
        public String getFilterValue() {
            return "";
        }

        @Override
        public int getColor() {
            return Color.parseColor("#B3B3B3");
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.kd_event_circle_label_gray;
        }
    },

    /**
     * ALL has code -1 and is labelled as covering every status, but its filter value is an empty
     * string like DEFAULT's rather than its code.
     */
    ALL(-1) {
        @Override
        public String getFilterName() {
            return "全部状态";
        }

        @Override
        public String getFilterValue() {
            return "";
        }

        @Override
        public int getColor() {
            return Color.parseColor("#B3B3B3");
        }

        @Override
        public int getBackgroundRes() {
            return R.drawable.kd_event_circle_label_gray;
        }
    },;

    /**
     * The integer written to JSON and matched against JSON; it is public and not final, so any
     * caller can change it.
     */
    public int code;

    public abstract int getColor();

    public abstract int getBackgroundRes();

    EventStatus(int code) {
        this.code = code;
    }

    /**
     * The Gson adapter converts a status to its code and back, so serializing DOING writes 1.
     */
    public static class EnumSerializer implements JsonSerializer<EventStatus>,
            JsonDeserializer<EventStatus> {

        @Override
        public JsonElement serialize(EventStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.code);
        }

        @Override
        public EventStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Scans the constants, comparing each code with the JSON integer: 4 yields STOP, while
            // 9 matches nothing and falls through to DEFAULT rather than raising an error.
            for (EventStatus fs : values()) {
                if (fs.code == json.getAsInt())
                    return fs;
            }
            return DEFAULT;
        }
    }

}
