/*
 * Compound view whose single child is the inflated route control layout. It has only a code-only
 * constructor.
 */
package com.mirevik.oa.v2.activityui.product.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mirevik.oa.v2.R;

/**
 * 描述:  拜访路线控件
 */

public class RouteControlsView extends LinearLayout {

    Context mContext;
    View mView;

    public RouteControlsView(Context context) {
        super(context);
        mContext = context;
        bindView();
    }

    void bindView() {
        // Inflating with a null parent drops the layout attributes of the inflated root, so
        // addView gives the child default LinearLayout params.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_route_control, null);
        addView(mView);
    }

}
