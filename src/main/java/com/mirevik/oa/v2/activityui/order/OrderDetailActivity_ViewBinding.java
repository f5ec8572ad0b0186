/*
 * Binds three layout views to fields of OrderDetailActivity and routes debounced clicks on the
 * participant image to onParticipantClick; unbind clears those fields and the listener, and may
 * run only once.
 */
package com.mirevik.oa.v2.activityui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;
    /**
     * Kept so unbind can detach the participant image's click listener.
     */
    private View view7f0902b3;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;
        target.mTvParticipant = Utils.findRequiredViewAsType(source, R.id.tv_participant, "field 'mTvParticipant'", TextView.class);
        // Fetched once as a plain View so the cast field, the listener and the saved reference
        // share it.
        View view=Utils.findRequiredView(source, R.id.img_participant, "field 'mImgParticipant' and method 'onParticipantClick'");
                target.mImgParticipant = Utils.castView(view, R.id.img_participant, "field 'mImgParticipant'", ImageView.class);
        view7f0902b3=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onParticipantClick();
                    }
        });

        target.mLlParticipant = Utils.findRequiredViewAsType(source, R.id.ll_participant, "field 'mLlParticipant'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvParticipant = null;
        target.mImgParticipant = null;
        target.mLlParticipant = null;

        // Removes the listener, whose anonymous class holds the activity.
        view7f0902b3.setOnClickListener(null);
        view7f0902b3 = null;

    }
}
