// Stand-in for the Gaode map picker: no map is drawn; the position comes from LocationUtilGD (a stand-in too) or the one passed in, and the address can be edited.
package com.mirevik.oa.v2.activityui.commonview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.bean.PositionResultItem;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.tool.LocationUtilGD;

/**
 * 选择位置。Extras: "loc" (double[] longitude, latitude) and "address" of the current position,
 * "page" of the caller. The result "data" is a PositionResultItem.
 */
public class MapModifyView extends BaseActivity {

    private EditText addressView;
    private TextView positionView;
    /**
     * located stays false until some position is known, and confirm refuses until then.
     */
    private boolean located;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_modify);
        addressView = findViewById(R.id.et_map_address);
        positionView = findViewById(R.id.tv_map_position);
        findViewById(R.id.ll_map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_map_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        findViewById(R.id.tv_map_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        double[] loc = getIntent().getDoubleArrayExtra("loc");
        // "loc" is {longitude, latitude}. {0, 0} counts as no position and starts locating, while
        // {121.5, 31.2} is shown directly.
        if (loc != null && loc.length >= 2 && (loc[0] != 0 || loc[1] != 0)) {
            show(getIntent().getStringExtra("address"), loc[0], loc[1]);
        } else {
            locate();
        }
    }

    private void locate() {
        positionView.setText("正在定位…");
        new LocationUtilGD(this, new LocationUtilGD.AfterLocation() {
            @Override
            public void OnLocationGDFailed() {
                // If locating fails after an earlier fix, that fix stays on screen instead of the
                // error text.
                positionView.setText(located ? format() : "定位失败");
                Toast(R.string.LOCATION_FAILED);
            }

            @Override
            public void OnLocationGDSucessed(String address, double longitude, double latitude, String city) {
                // The arguments are passed in the order longitude, then latitude.
                show(address, longitude, latitude);
            }

            @Override
            public void onPermissionDenied() {
                positionView.setText(located ? format() : "没有定位权限");
            }
        });
    }

    private void show(String address, double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        // This is the only place located becomes true.
        located = true;
        addressView.setText(address);
        positionView.setText(format());
    }

    private String format() {
        return "经度 " + longitude + "，纬度 " + latitude;
    }

    private void confirm() {
        String address = addressView.getText().toString().trim();
        if (!located) {
            Toast("还没有定位到位置");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast("请输入地址");
            return;
        }
        Intent data = new Intent();
        // PositionResultItem takes latitude before longitude, the reverse of show and of the "loc"
        // extra.
        data.putExtra("data", new PositionResultItem(address, latitude, longitude));
        setResult(RESULT_OK, data);
        finish();
    }
}
