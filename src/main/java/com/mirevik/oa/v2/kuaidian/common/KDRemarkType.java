/*
 * Defines the kinds of remark by integer code, each with a display name, a color string and a
 * drawable, and converts them to and from JSON numbers through EnumSerializer.
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.v2.R;

import java.lang.reflect.Type;

/**
 * Description 备注类型
 */

public enum KDRemarkType {

    /**
     * The codes are 1, 2, 3 and -1; only REDO has its own color and drawable, and the other three
     * share the same pair.
     */
    COMMIT_FINISH(1) {
        @Override
        public String getColor() {
            return "#83C850";
        }

        @Override
        public String getName() {
            return "提交完成";
        }

        @Override
        public int getResource() {
            return R.drawable.kd_finish_node_green;
        }
    },
    AMEND(2) {
        @Override
        public String getColor() {
            return "#83C850";
        }

        @Override
        public String getName() {
            return "补充说明";
        }

        @Override
        public int getResource() {
            return R.drawable.kd_finish_node_green;
        }
    },
    REDO(3) {
        @Override
        public String getColor() {
            return "#F5625A";
        }

        @Override
        public String getName() {
            return "打回重做";
        }

        @Override
        public int getResource() {
            return R.drawable.kd_finish_node_red;
        }
    },
    /**
     * Fallback type: the deserializer returns it for any code that matches no constant, as well as
     * for -1 itself.
     */
    NONE(-1) {
        @Override
        public String getColor() {
            return "#83C850";
        }

        @Override
        public String getName() {
            return "其他";
        }

        @Override
        public int getResource() {
            return R.drawable.kd_finish_node_green;
        }
    };

    public abstract String getName();

    public abstract String getColor();

    public abstract int getResource();

    /**
     * Numeric value carried in JSON; the serializer writes it and the deserializer matches against
     * it.
     */
    private int code;

    private KDRemarkType(int code) {
        this.code = code;
    }

    /**
     * Gson adapter that writes the enum as its code rather than as its constant name.
     */
    public static class EnumSerializer implements JsonSerializer<KDRemarkType>, JsonDeserializer<KDRemarkType> {
        @Override
        public JsonElement serialize(KDRemarkType src, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(src.code);
        }

        @Override
        public KDRemarkType deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // A linear scan compares each constant's code with the JSON integer; for example, 3
            // returns REDO and 7 falls through to NONE. An element that cannot be read as an int
            // makes getAsInt throw.
            KDRemarkType[] types = KDRemarkType.values();
            for (int i = 0; i < types.length; i++) {
                if (types[i].code == json.getAsInt()) {
                    return types[i];
                }
            }
            return NONE;
        }
    }
}
