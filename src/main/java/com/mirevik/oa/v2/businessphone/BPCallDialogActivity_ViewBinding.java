/*
 * Binds the views of the call-way dialog into fields of BPCallDialogActivity and clears them again
 * on unbind. The constructor looks up each required view by id and casts it to the field's type.
 * unbind() nulls every field it set, so the activity no longer holds those views. Binding must
 * happen before the activity reads these fields, and unbind may run only once per binding.
 */
package com.mirevik.oa.v2.businessphone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class BPCallDialogActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is null once unbind() has run, which is how a second
     * unbind is detected.
     */
    private BPCallDialogActivity target;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout,
     * including the dialog content.
     */
    public BPCallDialogActivity_ViewBinding(BPCallDialogActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is absent from the view tree or has a
     * different type; the quoted field name appears in that message to show which binding failed.
     */
    public BPCallDialogActivity_ViewBinding(BPCallDialogActivity target, View view) {
        this.target = target;
        target.mCk2 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck2, "field 'mCk2'", CheckBox.class);
        target.mLlCallWaySmartOfficePhone = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_call_way_smart_office_phone, "field 'mLlCallWaySmartOfficePhone'", LinearLayout.class);
        target.mCk3 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck3, "field 'mCk3'", CheckBox.class);
        target.mLlCallWayReturnCall = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_call_way_return_call, "field 'mLlCallWayReturnCall'", LinearLayout.class);
        target.mCk4 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck4, "field 'mCk4'", CheckBox.class);
        target.mLlCallWaySip = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_call_way_sip, "field 'mLlCallWaySip'", LinearLayout.class);
        target.mCk5 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck5, "field 'mCk5'", CheckBox.class);
        target.mLlCallWayNormal = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_call_way_normal, "field 'mLlCallWayNormal'", LinearLayout.class);
        target.mCk6 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck6, "field 'mCk6'", CheckBox.class);
        target.mLlSetCallWayEveryTime = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_set_call_way_every_time, "field 'mLlSetCallWayEveryTime'", LinearLayout.class);
        target.mTvCancel = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvSure = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        target.mTvSmartCall = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_smart_call, "field 'mTvSmartCall'", TextView.class);
        target.mTvReturnCall = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_return_call, "field 'mTvReturnCall'", TextView.class);
        target.mTvSip = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_sip, "field 'mTvSip'", TextView.class);
        target.mTvNormalCall = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_normal_call, "field 'mTvNormalCall'", TextView.class);
        // The later fields (tvBusinessPhone through llCallWayCallAssistant) follow the same rule:
        // every id here must exist in the activity's layout or construction fails.
        target.tvBusinessPhone = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
        target.ck1 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck1, "field 'ck1'", CheckBox.class);
        target.llCallWayBusinessPhone = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_call_way_business_phone, "field 'llCallWayBusinessPhone'", LinearLayout.class);
        target.tvCallAssistant = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_call_assistant, "field 'tvCallAssistant'", TextView.class);
        target.ck8 = (CheckBox) Utils.findRequiredViewAsType(view, R.id.ck8, "field 'ck8'", CheckBox.class);
        target.llCallWayCallAssistant = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_call_way_call_assistant, "field 'llCallWayCallAssistant'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local first so the activity's fields can still be cleared after
        // this.target is set to null.
        BPCallDialogActivity target = this.target;
        // A second unbind on the same binding ends here with an exception instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears exactly the fields bound in the constructor; a field added there must also be
        // nulled here.
        target.mCk2 = null;
        target.mLlCallWaySmartOfficePhone = null;
        target.mCk3 = null;
        target.mLlCallWayReturnCall = null;
        target.mCk4 = null;
        target.mLlCallWaySip = null;
        target.mCk5 = null;
        target.mLlCallWayNormal = null;
        target.mCk6 = null;
        target.mLlSetCallWayEveryTime = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mTvSmartCall = null;
        target.mTvReturnCall = null;
        target.mTvSip = null;
        target.mTvNormalCall = null;
        target.tvBusinessPhone = null;
        target.ck1 = null;
        target.llCallWayBusinessPhone = null;
        target.tvCallAssistant = null;
        target.ck8 = null;
        target.llCallWayCallAssistant = null;
    }
}
