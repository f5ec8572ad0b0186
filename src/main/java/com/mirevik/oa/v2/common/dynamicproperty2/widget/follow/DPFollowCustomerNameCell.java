/*
 * A display cell for a customer name that is never typed into or picked from here: it has no tap
 * handler, and the arrow is hidden. The name comes either from loadData or from the hosting
 * context through response. setReadOnly does nothing.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 客户名称
 */
public class DPFollowCustomerNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

    public DPFollowCustomerNameCell(Context context) {
        super(context);
    }

    TextView labelView;

    EditText inputView;

    View arrow;

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // Hiding the arrow must follow binding, because arrow is only assigned by it.
        arrow.setVisibility(View.GONE);
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface callback = (DynamicPropertyRequestInterface) context;
            callback.addResponseListener(this);
        }
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, String data) {
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        // A null name leaves the field text and hasInput untouched; a non-null name is shown and
        // counts as input.
        if (data != null) {
            inputView.setText(data);
            hasInput = true;
        }
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> optionsType, Object obj) {
        switch (type) {
            case CustomerName:
                // A null result still clears data but keeps the old text on screen, and hasInput
                // is not changed here.
                data = (String) obj;
                if (data != null) {
                    inputView.setText(data);
                }
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object obj) {

    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {

    }
}
