/*
 * Maps a business code string to the drawable resource used for its home-screen application icon.
 * A single static method switches on the exact code text and returns the matching R.drawable id.
 * Any code not listed falls back to a generic other-applications icon.
 */
package com.mirevik.oa.v2.home.common;

import com.mirevik.oa.v2.R;

public class HomeAppIconTools {

    /**
     * Matching is exact and case-sensitive on the full string, so "217" or " 0217" falls to the
     * default. A null bizCode throws NullPointerException, because Java's string switch calls
     * hashCode on it.
     */
    public static int getIconByBizCode(String bizCode){
        int ivImg;
        switch (bizCode){
            case "0217":
                ivImg = R.drawable.icon_sales_leads;
                break;
            case "0205":
                ivImg = R.drawable.icon_development_customer;
                break;
            case "0247":
                ivImg = R.drawable.icon_contract_customer;
                break;
            case "0251":
                ivImg = R.drawable.icon_high_seas_customers;
                break;
            case "0215":
                ivImg = R.drawable.icon_sales_opportunities;
                break;
            case "0216":
                ivImg = R.drawable.icon_order_management;
                break;
            case "0229":
                ivImg = R.drawable.icon_follow_up_trends;
                break;
            case "0249":
                ivImg = R.drawable.icon_implement;
                break;
            case "0250":
                ivImg = R.drawable.icon_organization;
                break;
            case "0248":
                ivImg = R.drawable.icon_initiated;
                break;
            case "0246":
                ivImg = R.drawable.icon_kd;
                break;
            case "0201":
                ivImg = R.drawable.icon_project_management;
                break;
            case "0202":
                ivImg = R.drawable.icon_mission_plan;
                break;
            case "0203":
                ivImg = R.drawable.icon_work_report;
                break;
            case "0204":
                ivImg = R.drawable.icon_approval_process;
                break;
            case "0211":
                ivImg = R.drawable.icon_attendance_management;
                break;
            case "0210":
                ivImg = R.drawable.app_icon_product;
                break;
            // Every unmatched code, including an empty string, lands here, so the method never
            // returns an unset value.
            default:
                ivImg = R.drawable.icon_otherapplications;
                break;
        }

        return ivImg;
    }
}
