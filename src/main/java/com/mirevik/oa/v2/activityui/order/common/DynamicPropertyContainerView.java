/*
 * A LinearLayout that shows one dynamic property as a label row and a formatted value row. The
 * constructor stores the model and binds it at once. bindView inflates the row, sets the label
 * with a trailing full-width colon, fills the value from getFormatValue and adds the row. When the
 * model has no properties, nothing is added.
 */
package com.mirevik.oa.v2.activityui.order.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

public class DynamicPropertyContainerView extends LinearLayout {


    private DynamicModel mData;
    private View convertView;
    private TextView name;
    private TextView value;

    public DynamicPropertyContainerView(Context context, DynamicModel mData) {
        super(context);
        this.mData = mData;
        bindView(mData);
    }

    /**
     * Each call inflates and adds one more row and leaves earlier rows in place.
     */
    public void bindView(DynamicModel model) {
        if (model.properties == null) {
            return;
        }
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_saledetils_extra, null);
        name = (TextView) convertView.findViewById(R.id.saledetils_name);
        value = (TextView) convertView.findViewById(R.id.saledetils_value);
        if (model.properties != null) {
            name.setText(model.properties.label + "：");
        }

        value.setText(getFormatValue(model));

        addView(convertView);
    }



    /**
     * The types birth, long and date show a friendly date, and datetime shows a friendly
     * date-time. Values at or below Constants.DATE_1900_01_01 become empty. Any other type, or a
     * value that does not parse, falls back to the raw val.
     */
    private static String getFormatValue(DynamicModel model) {

        if (model.properties == null) {
            return model.val;
        }
        try {
            if ("birth".equals(model.properties.type)
                    || "long".equals(model.properties.type)
                    || "date".equals(model.properties.type)) {
                if (!TextUtils.isEmpty(model.val)) {
                    long dateTime = Long.valueOf(model.val);
                    if (dateTime <= Constants.DATE_1900_01_01) {
                        return "";
                    }

                    return DateTool.getDateFriendly(dateTime);
                }
            } else if ("datetime".equals(model.properties.type)) {
                // Unlike the date branch, an empty or null val here throws an exception, and the
                // catch then returns the raw val.
                long dateTime = Long.valueOf(model.val);
                if (dateTime <= Constants.DATE_1900_01_01) {
                    return "";
                }
                return DateTool.getDateTimeFriendly(dateTime);
            } else {
                return model.val;
            }

        } catch (Exception e) {
            return model.val;
        }

        // Reached only for a date-type property whose val is empty.
        return model.val;
    }


}
