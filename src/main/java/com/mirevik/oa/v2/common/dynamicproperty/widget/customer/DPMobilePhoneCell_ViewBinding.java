/*
 * Connects DPMobilePhoneCell's view fields to the views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor searches the cell itself. Each lookup
 * names the field it fills, so a missing or wrongly typed view fails with that name.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPMobilePhoneCell_ViewBinding implements Unbinder {
    private DPMobilePhoneCell target;

    @UiThread
    public DPMobilePhoneCell_ViewBinding(DPMobilePhoneCell target) {
        this(target, target);
    }

    @UiThread
    public DPMobilePhoneCell_ViewBinding(DPMobilePhoneCell target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent from the source or the view has the wrong
        // type, rather than leaving the field null.
        target.ivCha = Utils.findRequiredViewAsType(source, R.id.ivCha, "field 'ivCha'", ImageView.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.iconAddAction = Utils.findRequiredView(source, R.id.icon_add_action, "field 'iconAddAction'");
        target.phoneSms = Utils.findRequiredViewAsType(source, R.id.phone_sms, "field 'phoneSms'", LinearLayout.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        target.phoneContact = Utils.findRequiredViewAsType(source, R.id.phone_contact, "field 'phoneContact'", LinearLayout.class);
        target.phoneCell = Utils.findRequiredViewAsType(source, R.id.phone_cell, "field 'phoneCell'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DPMobilePhoneCell target = this.target;
        // A second unbind throws; target is cleared before the fields so the check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCha = null;
        target.vLine = null;
        target.llContainer = null;
        target.iconAddAction = null;
        target.phoneSms = null;
        target.edtPhone = null;
        target.tvPhoneName = null;
        target.phoneContact = null;
        target.phoneCell = null;
    }
}
