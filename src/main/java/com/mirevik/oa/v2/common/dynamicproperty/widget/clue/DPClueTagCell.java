/*
 * Shows a clue's tags as one joined string and lets the hosting Context choose them. A click sends
 * CLUE_FLAG with the current list. A ClueFlag response replaces the list, rebuilds the text
 * through loadChoice and reports a change. loadChoice joins neighbouring tags that share a tId
 * with "/" and separates other tags with "、".
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.clue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.clue.model.SimpleItemTag;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

public class DPClueTagCell extends DynamicPropertyCell<ArrayList<SimpleItemTag>> implements DynamicPropertyResponseInterface {
    TextView labelView;
    EditText inputView;
    View arrow;

    public void onClick() {
        // Sends the current list, which is still null if no data has been loaded.
        if (this.context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) this.context).request(RequestType.CLUE_FLAG, null, data);
        }
    }

    public DPClueTagCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_single_cell);
        ButterKnife.bind(this, this);
        if (this.context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) this.context).addResponseListener(this);
        }
    }

    @Override
    public void loadData(PropertyModel metaProperty, ArrayList<SimpleItemTag> data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // A null list leaves the field's existing text in place.
        if (data != null) {
           loadChoice();
        }
    }

    /**
     * 初始化展示的标签
     */
    void  loadChoice(){
        // data must be non-null here. Example: tags A(t1), B(t1), C(t2) give "A/B、C". Only
        // adjacent items are compared, so A(t1), C(t2), B(t1) gives "A、C、B". An empty list gives
        // empty text.
        StringBuffer sb = new StringBuffer();
        if (data.size() > 0) {
            sb.append(data.get(0).getItemName());
            for (int i = 1; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i - 1).gettId(), data.get(i).gettId())) {
                    sb.append("/" + data.get(i).getItemName());
                } else {
                    sb.append("、" + data.get(i).getItemName());
                }
            }
        }
        inputView.setText(sb.toString());
    }


    /**
     * Changes only the text; data is not updated, so the text and the list can differ until
     * loadChoice runs again.
     */
    public void setTagsString(String tags){
        inputView.setText(tags);
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> extras, Object value) {
        if (type == ResponseType.ClueFlag) {
            // value must be a non-null ArrayList of SimpleItemTag, because loadChoice calls
            // data.size() on it.
            data = (ArrayList<SimpleItemTag>) value;
            loadChoice();
            this.hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        // Disabling the field also stops taps from reaching onClick in read-only mode.
        inputView.setEnabled(!readOnly);
        if (readOnly) {
            inputView.setHint("");
        } else {
            // metaProperty must already be set by loadData before an editable call.
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> extras, Object value) {

    }
}
