/*
 * Builds a vertical list of rows for custom contact fields. Values from extras are first copied
 * into the configured fields whose labels match. Then one row is inflated for each enabled field
 * whose fieldName is longer than 20 characters, and "long" values are shown in a friendly date
 * format. Rows are built once, in the five-argument constructor.
 */
package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.ContactLeftExtras;
import com.mirevik.oa.v2.activityui.customer.model.ExtraData;

import java.util.ArrayList;

public class ContactListExtra extends LinearLayout {
    private ArrayList<ExtraData> extras = new ArrayList<>();
    private Context mContext;
    private ArrayList<ContactLeftExtras> leftExtrases;

    public ContactListExtra(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        this.setOrientation(LinearLayout.VERTICAL);

    }

    public ContactListExtra(Context context, ArrayList<ExtraData> extras, ArrayList<ContactLeftExtras> leftExtras, boolean isEditable, int txtSize) {
        // The XML constructor is reused with null attrs; only this constructor fills the rows.
        this(context,null, 0);
        this.extras = extras;
        this.leftExtrases = leftExtras;
        bindView(isEditable,txtSize);
    }

    public ArrayList<ExtraData> getExtras() {
        return extras;
    }

    private void bindView(boolean isEditable , int txtSize) {
        // Null or empty extras produce no rows at all, even when configured fields exist.
        if (extras == null || extras.isEmpty()) {
            return;
        }
        // 1、过滤配置的属性
        for (ContactLeftExtras extra : leftExtrases) {
            if (extra.enabled && !extra.isSystem) {
                for (ExtraData vo : extras) {
                    //2、赋值
                    if (extra.label.equals(vo.getProperties().getLabel())) {
                        extra.val = vo.getVal();
                    }
                }
            }
        }
        for (int i = 0; i < leftExtrases.size(); i++) {

            // Only fields whose fieldName is longer than 20 characters get a row; a name of
            // exactly 20 characters is skipped.
            if(leftExtrases.get(i).fieldName.length() > 20 ){
                final ContactLeftExtras extra = leftExtrases.get(i);
                View mView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_extra, null, false);
                mView.setEnabled(isEditable);
                final TextView mTvTag = (TextView) mView.findViewById(R.id.tv_tag);
                EditText mEtContent = (EditText) mView.findViewById(R.id.et_content);
                mEtContent.setEnabled(isEditable);
                // A txtSize of 0 keeps the layout's own size; any other value is applied to both
                // the tag and the content, in sp.
                if(txtSize!=0){
                    mTvTag.setTextSize(txtSize);
                    mEtContent.setTextSize(txtSize);
                }
                // Enabled system fields are shown too, but their val was not assigned by the loop
                // above.
                if (leftExtrases.get(i).enabled) {
                    mTvTag.setText(extra.label);
                    // A "long" value is read as a number and shown through DateTool. A value that
                    // does not parse, such as "abc", falls back to the raw text.
                    if ("long".equals(extra.type) && !TextUtils.isEmpty(extra.val)) {
                        try {
                            long time = Long.parseLong(extra.val);
                            mEtContent.setText(DateTool.getDateTimeFriendly(time));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            mEtContent.setText(extra.val);
                        }
                    } else {
                        mEtContent.setText(extra.val);
                    }
                    if (!isEditable) {
                        // INVISIBLE hides the arrow but keeps its space, so the rows stay aligned.
                        mView.findViewById(R.id.img_right_arrow).setVisibility(View.INVISIBLE);
                    }

                    addView(mView);
                }
            }


        }
    }
}
