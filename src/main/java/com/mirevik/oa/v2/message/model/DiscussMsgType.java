package com.mirevik.oa.v2.message.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mirevik.oa.v2.R;

import java.lang.reflect.Type;

public enum DiscussMsgType {

    REPORT(1) {
        @Override
        public int getBackground() {
            return R.drawable.msg_bg_report;
        }

        @Override
        public String getName() {
            return "报告";
        }
    },
    TASK(2) {
        @Override
        public int getBackground() {
            return R.drawable.msg_bg_task;
        }

        @Override
        public String getName() {
            return "任务";
        }
    },
    PROJECT(5) {
        @Override
        public int getBackground() {
            return R.drawable.msg_bg_project;
        }

        @Override
        public String getName() {
            return "项目";
        }
    };

    private int bizType;

    DiscussMsgType(int bizType) {
        this.bizType = bizType;
    }

    public abstract int getBackground();

    public abstract String getName();

    public int getBizType() {
        return bizType;
    }

    public static class EnumSerializer implements JsonSerializer<DiscussMsgType>,
            JsonDeserializer<DiscussMsgType> {

        @Override
        public JsonElement serialize(DiscussMsgType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getBizType());
        }

        @Override
        public DiscussMsgType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            DiscussMsgType[] types = DiscussMsgType.values();
            for (int i = 0; i < types.length; i++) {
                if (types[i].getBizType() == json.getAsInt()) {
                    return types[i];
                }
            }
            return null;
        }
    }

}
