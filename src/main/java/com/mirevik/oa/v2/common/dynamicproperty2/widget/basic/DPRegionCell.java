/*
 * Form cell that picks a province, city and county from a three-level picker and holds them in a
 * CustomerRegional. setup only inflates and binds; the binding class routes taps on the input to
 * onClick. onClick builds the picker, then loads the address lists asynchronously through
 * AddressPickerDataUtil, and its callback stores the lists, preselects the current region and
 * shows the picker. The select listener reads the stored lists by index, so a selection depends on
 * those lists having arrived first.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirevik.oa.Picker3d.AddressPickerDataUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerRegional;
import com.mirevik.oa.v2.beans.AddressModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.List;

public class DPRegionCell extends DynamicPropertyCell<CustomerRegional> {

    ViewGroup containerView;

    protected TextView labelView;

    protected EditText inputView;

    View arrow;

    /**
     * Copies of the picker's three levels. Level two is indexed by province, then city, and level
     * three by province, then city, then county; they stay empty until the data callback runs.
     */
    private List<AddressModel> options1Items = new ArrayList<>();
    private List<List<AddressModel>> options2Items = new ArrayList<>();
    private List<List<List<AddressModel>>> options3Items = new ArrayList<>();

    public DPRegionCell(Context context) {
        super(context);
    }

    /**
     * Builds a new picker on every tap, and the picker appears only when the address data callback
     * fires.
     */
    public void onClick() {

        final OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
                // A cell loaded with null data gets a fresh region object on the first selection.
                if (data == null) {
                    data = new CustomerRegional();
                }

                // Maps the three indices through the nested lists: with indices 2, 0 and 1, the
                // county is options3Items.get(2).get(0).get(1).
                data.province = options1Items.get(options1).getName();
                data.city = options2Items.get(options1).get(option2).getName();
                data.county = options3Items.get(options1).get(option2).get(options3).getName();
                // Shown as the three names joined by single spaces, the same format loadData uses.
                inputView.setText(data.province + " " + data.city + " " + data.county);
                hasInput = true;
                notifyDataChange(hasInput);
            }

        })
                .setClearSelectDataListener(new OnClearSelectDataListener() {
                    @Override
                    public void clearData() {
                        // Clearing drops the whole region and resets hasInput, but unlike a
                        // selection it does not call notifyDataChange.
                        data = null;
                        inputView.setText("");
                        hasInput = false;
                    }
                })
                .build();

        final AddressPickerDataUtil addressPickerDataUtil = new AddressPickerDataUtil(context);
        addressPickerDataUtil.setGetDataSuccessLitener(new AddressPickerDataUtil.GetDataSuccessLitener() {
            @Override
            public void getData(List<AddressModel> options1Items, List<List<AddressModel>> options2Items, List<List<List<AddressModel>>> options3Items) {
                //三级联动效果
                pickerView.setPicker(options1Items, options2Items, options3Items);
                // Stored before show so that the select listener above indexes the same lists the
                // picker displays.
                DPRegionCell.this.options1Items = options1Items;
                DPRegionCell.this.options2Items = options2Items;
                DPRegionCell.this.options3Items = options3Items;
                //设置默认选中的三级项目
                if (data != null) {
                    String[] strings = new String[]{
                            data.province,
                            data.city,
                            data.county
                    };
                    // Turns the saved names into three indices that become the default selection;
                    // this runs only when data is non-null.
                    List<Integer> integers = addressPickerDataUtil.setPersetData(strings[0], strings[1], strings[2]);
                    //设置默认选中的省市区；
                    pickerView.setSelectOptions(integers.get(0), integers.get(1), integers.get(2));
                }
                //弹出选项选择器
                pickerView.show();
            }
        });

    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        // The edit field gets no text watcher or input filter, so its text changes only through
        // the picker.
        ButterKnife.bind(this, this);
    }

    @Override
    public void loadData(NewPropertyModel metaProperty, CustomerRegional data) {
        this.metaProperty = metaProperty;
        this.data = data;
        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);
        // With null data the text is left as it was and only the hint is set.
        if (data != null) {
            inputView.setText(data.province + " " + data.city + " " + data.county);
        }
    }

    @Override
    public void setReadOnly(Boolean isReadOnly) {
        // The arrow appears only while the field is editable.
        arrow.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        // Read-only disables the field; editable enables it so taps reach the picker.
        inputView.setEnabled(!isReadOnly);
        if (isReadOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(
                    metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean isCompress) {
        // Compact style shared with the other cells: a grey 14sp label with a trailing colon, 10dp
        // top padding, no minimum height and a 5dp left inset on the input.
        int dis10 = DensityUtil.dp2px(context, 10f);

        this.showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(this.metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);

        containerView.setPadding(0, dis10, 0, 0);
        containerView.setMinimumHeight(0);

        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(lp);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));
        this.postInvalidate();
    }
}
