/*
 * A form cell that shows a clue's chosen tags as one line of text and lets the user change them
 * through its host screen. setup registers the cell for responses when the context implements
 * DynamicPropertyRequestInterface. onClick sends a CLUE_FLAG request unless the cell is read-only,
 * and response stores the returned list, rebuilds the text with loadChoice and marks the cell as
 * edited. tagReadOnly, set by setReadOnly, is the state that the read-only switch and the tap
 * handler share.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.clue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.clue.model.SimpleItemTag;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Desction:线索标签
 */
public class DPClueTagCell extends DynamicPropertyCell<ArrayList<SimpleItemTag>> implements DynamicPropertyResponseInterface {

    TextView labelView;
    EditText inputView;
    View arrow;

    /**
     * Set by setReadOnly; while true, onClick sends no request.
     */
    private boolean tagReadOnly;

    public DPClueTagCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_single_cell);
        ButterKnife.bind(this, this);
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).addResponseListener(this);
        }
    }

    public void onClick() {
        if (tagReadOnly) {
            return;
        }
        // The request carries no parameters, only the current tag list.
        if (context instanceof DynamicPropertyRequestInterface) {
            ((DynamicPropertyRequestInterface) context).request(RequestType.CLUE_FLAG, null, data);
        }
    }

    @Override
    public void loadData(final NewPropertyModel metaProperty, ArrayList<SimpleItemTag> data) {
        this.metaProperty = metaProperty;
        this.data = data;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // loadChoice reads data without a null check, so it runs only for a non-null list; a null
        // list leaves the input text as it was.
        if (data != null) {
            loadChoice();
        }
    }

    void loadChoice() {
        // Joins the tag names in list order. A name follows "/" when its tId equals the previous
        // tag's, and "、" otherwise, and only neighbours are compared: A(t1), B(t1), C(t2) gives
        // "A/B、C", while A(t1), C(t2), B(t1) gives "A、C、B". An empty list gives empty text.
        StringBuffer stringBuffer = new StringBuffer();
        if (data.size() > 0) {
            stringBuffer.append(data.get(0).getItemName());
            for (int i = 1; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i - 1).gettId(), data.get(i).gettId())) {
                    stringBuffer.append("/" + data.get(i).getItemName());
                } else {
                    stringBuffer.append("、" + data.get(i).getItemName());
                }
            }
        }
        inputView.setText(stringBuffer.toString());
    }

    /**
     * Sets the shown text directly without changing data; a later loadChoice overwrites it.
     */
    public void setTagsString(String string) {
        inputView.setText(string);
    }

    @Override
    public void response(ResponseType type, HashMap<String, Object> params, Object data) {
        if (type == ResponseType.ClueFlag) {
            // The response object is cast unchecked to a tag list and replaces data.
            this.data = (ArrayList<SimpleItemTag>) data;
            loadChoice();
            // Any ClueFlag response counts as user input and is reported through notifyDataChange.
            hasInput = true;
            notifyDataChange(hasInput);
        }
    }

    @Override
    public void receiveMessage(MessageType type, HashMap<String, String> params, Object data) {
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        tagReadOnly = readOnly;
        arrow.setVisibility(readOnly ? GONE : VISIBLE);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }
}
