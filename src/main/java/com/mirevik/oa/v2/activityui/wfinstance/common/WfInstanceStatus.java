package com.mirevik.oa.v2.activityui.wfinstance.common;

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
 * 审批的状态，code 为服务器的 status
 */
public enum WfInstanceStatus {

    WAIT_APPROVE(1, "待审批", R.color.title_bg1),
    APPROVING(2, "审批中", R.color.isteston),
    UNAPPROVED(3, "未通过", R.color.wfinstance_notagree),
    APPROVED(4, "已通过", R.color.isfinish),
    /**
     * FINISHED uses the same colour as APPROVED, so codes 4 and 5 look alike in colour.
     */
    FINISHED(5, "已完成", R.color.isfinish);

    public final int code;
    private final String name;
    private final int colorRes;

    WfInstanceStatus(int code, String name, int colorRes) {
        this.code = code;
        this.name = name;
        this.colorRes = colorRes;
    }

    public String getName() {
        return name;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * 未知的 code 当作待审批
     */
    public static WfInstanceStatus getByCode(int code) {
        for (WfInstanceStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        // A status of 0, the int default when none is set, also lands here and shows as pending.
        return WAIT_APPROVE;
    }

    /**
     * Gson 按 code 读写
     */
    public static class EnumSerializer implements JsonSerializer<WfInstanceStatus>, JsonDeserializer<WfInstanceStatus> {

        @Override
        public JsonElement serialize(WfInstanceStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.code);
        }

        @Override
        public WfInstanceStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unlike SubmitStatus, an unknown code deserializes to WAIT_APPROVE rather than null.
            return getByCode(json.getAsInt());
        }
    }
}
