/*
 * Checks a planned payment and fails when neither date is set or the planned amount is zero,
 * optionally showing a centered toast that names the product. The shared mCurrentToast is
 * cancelled before each new toast, so messages replace each other instead of queuing.
 */
package com.mirevik.oa.v2.order.common;

import android.view.Gravity;
import android.widget.Toast;

import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.order.model.PlanCapitalReturn;

public class PlanCapitalReturnValidator {
    private static Toast mCurrentToast;

    public static boolean validateAndToast(PlanCapitalReturn planCapitalReturn, String product_name){
        return validate(planCapitalReturn, true, product_name);
    }

    public static boolean validate(PlanCapitalReturn planCapitalReturn, boolean needToast, String product_name){
        // Either date being non-zero passes. Because the date check runs first, only one message
        // appears even when both date and amount are missing.
        if(planCapitalReturn.planReceivedAt == 0l && planCapitalReturn.planDefaultReceivedAt == 0l){
            if(needToast) Toast("\u201c" + product_name + "\u201d计划回款日期未填写");
            return false;
        }
        if(planCapitalReturn.planReceivedMoney == 0){
            if(needToast)  Toast("\u201c" + product_name + "\u201d计划回款金额未填写");
            return false;
        }
        return true;
    }

    protected static void Toast(String content){
        if(mCurrentToast != null){
            mCurrentToast.cancel();
        }
        mCurrentToast=Toast.makeText(MainApp.getMainApp().getApplicationContext(), content, Toast.LENGTH_SHORT);
        mCurrentToast.setGravity(Gravity.CENTER, 0, 0);
        mCurrentToast.show();
    }
}
