/*
 * Shows or hides a customer's recycle-countdown row. When the customer reports a drop reminder,
 * both the container and the text view become visible and the text view gets the formatted span.
 * Otherwise both are set to GONE, so they take no layout space.
 */
package com.mirevik.oa.v2.activityui.customer.common;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.oa.v2.activityui.customer.model.Customer;

public class CommonMethod {

    public static void commonCustomerRecycleTime(Customer customer, ViewGroup llCustomerDeal, TextView tvCustomerRecyle) {
        // The span is fetched before the check, so it is built even when the row ends up hidden.
        SpannableStringBuilder span = customer.getFormattedDropRemind();
        if (customer.hasDropRemind()) {
            llCustomerDeal.setVisibility(View.VISIBLE);
            tvCustomerRecyle.setVisibility(View.VISIBLE); //距离回收时间

            tvCustomerRecyle.setText(span);
        } else {
            llCustomerDeal.setVisibility(View.GONE);
            tvCustomerRecyle.setVisibility(View.GONE);
        }
    }
}
