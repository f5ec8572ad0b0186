package com.mirevik.oa.v2.kuaidian.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.MapSingleView;
import com.mirevik.oa.v2.kuaidian.model.KDRemark;

/**
 * 备注里的定位地址，点击在地图上查看（gpsInfo 为 "经度,纬度"）
 */
public class LocationItemView extends LinearLayout implements View.OnClickListener {

    private TextView addressView;
    private KDRemark remark;

    public static LocationItemView instance(Context context) {
        return new LocationItemView(context);
    }

    public LocationItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.kd_location_item_view, this, true);
        addressView = (TextView) findViewById(R.id.kd_location_address);
        setOnClickListener(this);
    }

    public void setAddress(KDRemark remark) {
        this.remark = remark;
        addressView.setText(remark.getAddress(getContext()));
    }

    @Override
    public void onClick(View v) {
        if (remark == null || TextUtils.isEmpty(remark.gpsInfo)) {
            return;
        }
        String[] loc = remark.gpsInfo.split(",");
        if (loc.length < 2) {
            return;
        }
        try {
            Intent intent = new Intent(getContext(), MapSingleView.class);
            intent.putExtra("la", Double.valueOf(loc[1]));
            intent.putExtra("lo", Double.valueOf(loc[0]));
            intent.putExtra("address", remark.address);
            intent.putExtra("title", "定位地址");
            getContext().startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
