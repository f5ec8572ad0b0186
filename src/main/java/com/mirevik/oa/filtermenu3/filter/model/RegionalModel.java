/*
 * Adds the chosen picker positions to the customer region so a saved region can reopen the picker
 * at the same entries.
 */
package com.mirevik.oa.filtermenu3.filter.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.customer.model.CustomerRegional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegionalModel extends CustomerRegional {
    /**
        选中的地区的位置
     */
    public List<Integer> options = new ArrayList<>(3);

    public void clear() {
        province = "";
        city = "";
        county = "";
        options.clear();
    }

    public void setOptions(Integer... i) {
        options.clear();
        options.addAll(Arrays.asList(i));
    }

    /**
     * Checks only the three names and ignores the positions, so a region with positions but no
     * names still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(county);
    }

}
