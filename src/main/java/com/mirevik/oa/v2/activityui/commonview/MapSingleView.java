// Stand-in for the Gaode map showing one position: no map is drawn; the address and coordinates are shown and can be opened in a map app.
package com.mirevik.oa.v2.activityui.commonview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * 查看位置。Extras: "la" latitude, "lo" longitude, "address", and "title" of the page.
 */
public class MapSingleView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_single);
        // Missing extras default to 0, so the page then shows longitude 0 and latitude 0.
        final double latitude = getIntent().getDoubleExtra("la", 0);
        final double longitude = getIntent().getDoubleExtra("lo", 0);
        final String address = getIntent().getStringExtra("address");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_map_title)).setText(title);
        }
        ((TextView) findViewById(R.id.tv_map_address)).setText(address);
        ((TextView) findViewById(R.id.tv_map_position)).setText("经度 " + longitude + "，纬度 " + latitude);
        findViewById(R.id.ll_map_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_map_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String label = TextUtils.isEmpty(address) ? "" : "(" + address + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + Uri.encode(label)));
                // The check avoids ActivityNotFoundException when no app handles geo URIs.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast("没有可以打开地图的应用");
                }
            }
        });
    }
}
