/*
 * A multiple-choice cell whose value is the chosen entries joined by "|", shown in the input
 * joined by "；". loadData splits the stored string into the selected list. Tapping the input
 * pushes a MultiChoicesFragment built from the property's defVal options. Its callback replaces
 * the list, refreshes the text and data, and reports the change. syncData rebuilds the string from
 * the list whenever a selection arrives.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.ArrayToStringWithSplitTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.dynamicproperty.fragment.MultiChoicesFragment;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;

/**
 * 复选框
 */

public class DPMultiChoicesCell extends DynamicPropertyCell<String> {
  @BindView(R.id.container)
  ViewGroup containerView;
  @BindView(R.id.label)
  TextView labelView;
  @BindView(R.id.edit)
  EditText inputView;
  @BindView(R.id.img_title_right_status)
  View arrow;
  /**
   * Choices in order. This list is the source for both the displayed text and the stored string.
   */
  ArrayList<String> selected=new ArrayList<>();

  @OnClick(R.id.edit)
   void onClick(){
    // Nothing happens on tap unless the hosting Context is an ActivityFragmentsStackManager, since
    // that object pushes the fragment.
    if(this.context instanceof ActivityFragmentsStackManager){
      ActivityFragmentsStackManager activityFragmentsStackManager=(ActivityFragmentsStackManager)this.context;

      MultiChoicesFragment fragment= MultiChoicesFragment.newInstance(activityFragmentsStackManager);

      if(metaProperty!=null){
        fragment.setTitle(metaProperty.label);
        // The option list comes from the property's defVal, and the current choices are passed
        // along to preselect.
        fragment.setData(metaProperty.defVal);
        if(selected!=null){
          fragment.setSelectedData(selected);
        }
      }
      fragment.callback = new MultiChoicesFragment.MultiChoiceCallback() {
        @Override
        public void onSelect(ArrayList<String> select) {
          // The fragment's list replaces the field outright, so later loadData calls clear that
          // list.
          selected=select;
          loadChoice();
          // syncData must follow the list update so that data matches what loadChoice just
          // displayed.
          syncData();
          hasInput=true;
          notifyDataChange(hasInput);
        }
      };
      activityFragmentsStackManager.push(fragment,"multi_choice");
    }

  }

  @Override
  protected void setup() {
    inflateView(R.layout.widget_action_pattern_cell);
    ButterKnife.bind(this, this);
  }

  @Override
  public void loadData(PropertyModel data, String value) {
    this.metaProperty = data;
    this.data = value;
    labelView.setText(data.label);
    // Cleared first so a reload does not add to choices left over from a previous value.
    selected.clear();
    inputView.setHint(data.required ? "必填" : null);
       if(value!=null){
         // Empty segments are dropped: "a||b|" yields [a, b].
         String[] arr=value.split("\\|");
         for (int i = 0; i <arr.length ; i++) {
           if(!TextUtils.isEmpty(arr[i])){
            selected.add(arr[i]);
           }
         }
         loadChoice();
       }

  }

  @Override
  protected void syncData() {
    // Joins with "|" and no trailing separator: [a, b] gives "a|b", and an empty list gives "",
    // not null.
    StringBuilder stringBuilder=new StringBuilder();
    int position=0;
    for (String s:selected ) {
      if(position!=0){
        stringBuilder.append("|");
      }
      stringBuilder.append(s);
      position++;
    }
    data=stringBuilder.toString();
  }

  void loadChoice(){
    // The semicolon here is for display only and is never parsed back.
    String value= ArrayToStringWithSplitTool.format(selected,"；");
    inputView.setText(value);
  }

  @Override
  public void setReadOnly(Boolean readOnly) {
    arrow.setVisibility(readOnly ? GONE : VISIBLE);
    // The arrow, the hint and the input's enabled state follow the read-only flag.
    inputView.setHint(readOnly ? "" : (metaProperty.required ? "必填" : ""));
    inputView.setEnabled(!readOnly);
  }

  @Override
  public void setCompress(Boolean compressLayout) {
    // Compact layout: 10dp top padding, no minimum height, 14sp grey text and a colon after the
    // label. metaProperty must already be set by loadData.
    int padding = DensityUtil.dp2px(context, 10);
    showLines = false;
    labelView.setTextColor(context.getResources().getColor(R.color.text66));
    labelView.setTextSize(14);
    labelView.setText(metaProperty.label + "：");

    inputView.setGravity(Gravity.LEFT);
    containerView.setPadding(0, padding, 0, 0);
    containerView.setMinimumHeight(0);
    inputView.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
    LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
    inputLayoutParams.setMargins(0, 0, 0, 0);
    inputView.setLayoutParams(inputLayoutParams);
    inputView.setTextSize(14);

    inputView.setTextColor(context.getResources().getColor(R.color.text66));
    postInvalidate();
  }

  public DPMultiChoicesCell(Context context) {
    super(context);
  }

  public DPMultiChoicesCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DPMultiChoicesCell(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
