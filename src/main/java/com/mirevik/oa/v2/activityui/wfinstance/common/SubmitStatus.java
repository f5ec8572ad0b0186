package com.mirevik.oa.v2.activityui.wfinstance.common;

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
 * 我提交的审批的状态筛选，值为审批的 status
 */
public enum SubmitStatus implements FilterOption {

    WAIT_APPROVE(1, "待审批"),
    APPROVING(2, "审批中"),
    UNAPPROVED(3, "未通过"),
    APPROVED(4, "已通过");

    public final int code;
    private final String label;

    SubmitStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String getFilterName() {
        return label;
    }

    @Override
    public String getFilterValue() {
        // The code is sent in decimal text. Codes 1 to 4 equal the WfInstanceStatus codes, and
        // there is no 5 here.
        return String.valueOf(code);
    }

    /**
     * Gson 按 code 读写，未知的 code 读成 null
     */
    public static class EnumSerializer implements JsonSerializer<SubmitStatus>, JsonDeserializer<SubmitStatus> {

        @Override
        public JsonElement serialize(SubmitStatus src, Type typeOfSrc, JsonSerializationContext context) {
            // Written as a bare JSON number, for example APPROVED becomes 4.
            return new JsonPrimitive(src.code);
        }

        @Override
        public SubmitStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A code outside 1 to 4 falls through and yields null rather than an exception, so
            // callers must handle null.
            for (SubmitStatus status : values()) {
                if (status.code == json.getAsInt()) {
                    return status;
                }
            }
            return null;
        }
    }
}
