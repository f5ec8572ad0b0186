/*
 * Holds one planned payment-return entry that the user edits, and converts it to and from
 * PlanEstimateAdd. Both constructors record an MD5 of a fingerprint string built from the editable
 * fields. hasChanged rebuilds that fingerprint and compares it with the stored hash. A planned
 * date of zero or less falls back to planDefaultReceivedAt.
 */
package com.mirevik.oa.v2.order.model;

import android.text.TextUtils;
import android.util.Log;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.activityui.order.bean.PlanEstimateAdd;
import com.mirevik.oa.v2.tool.Utils;

import java.util.Date;

public class PlanCapitalReturn {
    // 回款提醒类型
    public int remainType = 5;
    // 计划回款日期
    public long planReceivedAt;
    // 计划回款金额
    public double planReceivedMoney;
    //计划付款方式id
    public int payeeMethod;
    private String id;

    //计划付款方式名称
    public String payeeMethodName;
    // 默认日期
    public long planDefaultReceivedAt = new Date().getTime() / 1000;

    //备注
    public String remark;
    //生成专属的md5，用于判断是否修改
    private String md5;

    public PlanCapitalReturn() {
        md5 = getFingerprint();
    }

    public PlanCapitalReturn(PlanEstimateAdd planEstimateAdd) {
        id = planEstimateAdd.id;
        planReceivedAt = planEstimateAdd.planAt;
        planReceivedMoney = planEstimateAdd.planMoney;
        // A payeeMethod of 0 counts as unset, so the method stays 0 and the name stays null.
        if (planEstimateAdd.payeeMethod != 0) {
            this.payeeMethod = planEstimateAdd.payeeMethod;
            this.payeeMethodName = planEstimateAdd.payeeMethodName;
        }
        remainType = planEstimateAdd.remindType;
        // An empty remark is stored as null, so the fingerprint reads "remarknull" both when there
        // is no remark and when the remark is empty.
        remark = TextUtils.isEmpty(planEstimateAdd.remark) ? null : planEstimateAdd.remark;

        // The hash must be taken after every field is copied. Taken earlier, hasChanged would
        // report an untouched object as changed.
        md5 = getFingerprint();
    }

    public String getplanReceivedAtString() {
        if (planReceivedAt <= 0) {
            return DateTool.getDateTimeReal(planDefaultReceivedAt);
        }
        return DateTool.getDateTimeReal(planReceivedAt);
    }

    public long getPlanReceivedAt(){
        if (planReceivedAt <= 0) {
            return planDefaultReceivedAt;
        }
        return planReceivedAt;
    }

    /**
     * 获取回款方式
     */
    public String getPaymentMethod() {
        if (payeeMethodName != null) {
            return payeeMethodName;
        }
        return null;
    }

    /**
     * 获取提醒方式
     */
    public String getRemainMethod() {
        // Any value outside 0 to 5 gives an empty string, the same as 0.
        switch (remainType) {
            case 0:
                return "";
            case 1:
                return "计划回款前1天";
            case 2:
                return "计划回款前2天";
            case 3:
                return "计划回款前3天";
            case 4:
                return "计划回款前一周";
            case 5:
                return "不提醒";
        }
        return "";
    }

    public String getPlanReceiveMoney() {
        // An amount of zero or less is shown as blank instead of a formatted number.
        if (planReceivedMoney > 0) {
            return NumberFormatTool.format(planReceivedMoney);
        }
        return "";
    }

    public String getRemark() {
        return remark;
    }

    public boolean isEmpty() {
        // Types 0 and 5 both mean no reminder. For example, a freshly built object (all zeros,
        // remainType 5, remark null) counts as empty.
        if (planReceivedAt == 0 && planReceivedMoney == 0 && payeeMethod == 0 && (remainType == 0 || remainType == 5) && TextUtils.isEmpty(remark)) {
            return true;
        }
        return false;
    }

    public PlanEstimateAdd toEstimateAdd() {
        PlanEstimateAdd planEstimate = new PlanEstimateAdd();
        // Only a value of exactly 0 is replaced by the default here. A negative value is passed
        // through unchanged.
        planEstimate.planAt = planReceivedAt == 0 ?  planDefaultReceivedAt : planReceivedAt;
        planEstimate.id = id;
        planEstimate.planMoney = planReceivedMoney;
        if (payeeMethod != 0) {
            planEstimate.payeeMethod = payeeMethod;
            planEstimate.payeeMethodName = payeeMethodName;
        }
        planEstimate.remindType = remainType;
        planEstimate.remark = remark;
        return planEstimate;
    }

    private String getFingerprint() {
        // Only these five fields count. Edits to id, payeeMethodName or planDefaultReceivedAt
        // never make hasChanged true. A new object gives
        // "planReceivedAt0planReceivedMoney0.0remainType5payeeMethod0remarknull".
        String fingerprint = "planReceivedAt" + planReceivedAt + "planReceivedMoney" + planReceivedMoney
                + "remainType" + remainType + "payeeMethod" + payeeMethod + "remark" + remark;
        Log.v("finger", fingerprint);
        return Utils.md5(fingerprint);
    }

    /**
     * 判断对象是否改变
     */
    public boolean hasChanged() {
        String ads = getFingerprint();
        // A missing stored hash is reported as changed.
        if (md5 == null) {
            return true;
        }
        if (!md5.equals(ads)) {
            return true;
        }
        return false;
    }
}
