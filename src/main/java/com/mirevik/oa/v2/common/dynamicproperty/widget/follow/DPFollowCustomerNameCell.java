/*
 * Display-only form cell for a new follow-up record that shows a customer name. The value comes
 * either from loadData or from a CustomerName response delivered by the hosting context. setup
 * hides the arrow and registers the cell as a response listener when the context implements the
 * request interface. The cell has no click handler and no setReadOnly behaviour.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * com.mirevik.oa.v2.common.dynamicproperty.widget.follow
 * 新建跟进记录客户名称（只读展示）
 */
public class DPFollowCustomerNameCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {
    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.edit)
    EditText inputView;

    @BindView(R.id.img_title_right_status)
    View arrow;

    public DPFollowCustomerNameCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
        // GONE removes the arrow from the layout entirely, because the cell offers no picker to
        // open.
        arrow.setVisibility(GONE);
        if (context instanceof DynamicPropertyRequestInterface) {
            DynamicPropertyRequestInterface requestInterface = (DynamicPropertyRequestInterface) this.context;
            requestInterface.addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, String data) {
        // metaProperty must be non-null for the label read. No hint is set here.
        this.data = data;
        this.metaProperty = metaProperty;
        labelView.setText(this.metaProperty.label);
        // A null value leaves the field text and hasInput as they were. A non-null value is shown
        // and sets hasInput to true.
        if (data != null) {
            inputView.setText(data);
            hasInput = true;
        }
    }

    @Override
    public void setReadOnly(Boolean bReadOnly) {

    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> info, Object data) {
        switch (type) {
            // Only CustomerName responses are handled. Non-null data must be a String for the
            // cast. A null result sets data to null but leaves the field text and hasInput
            // unchanged.
            case CustomerName:
                this.data = (String) data;
                if (this.data != null) {
                    inputView.setText(this.data);
                }
                break;
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> info, Object data) {

    }
}
