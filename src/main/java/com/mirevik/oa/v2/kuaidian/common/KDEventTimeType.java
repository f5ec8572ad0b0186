/*
 * Time units, each with an integer code and a display name from a per-constant getName override.
 * Gson reads and writes a unit as its bare code through the nested EnumSerializer, and unmatched
 * codes parse to NONE.
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Description : 快点中所涉及到的时间单位枚举
 */
public enum KDEventTimeType {

    MINUTE(1) {
        @Override
        public String getName() {
            return "分钟";
        }
    },  // 1.分钟
    HOUR(2) {
        @Override
        public String getName() {
            return "小时";
        }
    }, //2.小时

    DAY(3) {
        @Override
        public String getName() {
            return "天";
        }
    }, //3.天

    /**
     * NONE carries code -1, so serializing it writes -1, and it is also what any unmatched code
     * reads back as.
     */
    NONE(-1) {
        @Override
        public String getName() {
            return "其他";
        }
    }; //-1.其他

    /**
     * The code is private and read only by the nested serializer, which can reach it because it is
     * nested inside this enum.
     */
    private int code;

    KDEventTimeType(int code) {
        this.code = code;
    }

    public abstract String getName();

    public static class EnumSerializer implements JsonSerializer<KDEventTimeType>,
            JsonDeserializer<KDEventTimeType> {

        @Override
        public JsonElement serialize(KDEventTimeType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.code);
        }

        @Override
        public KDEventTimeType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Compares each constant's code with the JSON integer: 2 yields HOUR, while 5 matches
            // nothing and yields NONE.
            for (KDEventTimeType fs : values()) {
                if (fs.code == json.getAsInt())
                    return fs;
            }
            return NONE;
        }
    }

}
