/*
 * Shows a region value as one line of text and lets the user change it with a three-level picker
 * of province, city and county. A ButterKnife binding fills the view fields and sends taps on the
 * input to onClick. onClick builds the picker and asks AddressPickerDataUtil for the address tree.
 * Only when that data arrives through the listener are the three option lists stored, the current
 * value preselected and the picker shown. Choosing an entry writes the three names into data, the
 * text and hasInput, then notifies listeners; clearing in the picker resets data, text and
 * hasInput. loadData must run before setReadOnly or setCompress, since both read metaProperty.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.content.Context;
import android.text.TextUtils;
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
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择单元格
 */

public class DPRegionCell extends DynamicPropertyCell<CustomerRegional> {

    ViewGroup containerView;
    protected TextView labelView;
    protected EditText inputView;
    View arrow;

    /**
     * These are parallel lists from the address loader, indexed as [province], [province][city]
     * and [province][city][county]. They stay empty until a load completes, and the select
     * callback indexes into them.
     */
    private List<AddressModel> options1Items = new ArrayList<>();
    private List<List<AddressModel>> options2Items = new ArrayList<>();
    private List<List<List<AddressModel>>> options3Items = new ArrayList<>();

    public DPRegionCell(Context context) {
        super(context);
    }

    public void onClick() {
        //选项选择器
        final OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
                // data is null after a clear or when no value was loaded, so a fresh
                // CustomerRegional is created before the names are written.
                if (data == null) data = new CustomerRegional();
                // The picker indices walk the nested lists. For example, options1 2, option2 0 and
                // options3 3 take the third province, its first city and that city's fourth
                // county. The fourth index is not read.
                data.province = options1Items.get(options1).getName();
                data.city = options2Items.get(options1).get(option2).getName();
                data.county = options3Items.get(options1).get(option2).get(options3).getName();
                inputView.setText(data.province + " " + data.city + " " + data.county);
                hasInput = true;
                notifyDataChange(hasInput);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                data = null;
                inputView.setText("");
                hasInput = false;
            }
        }).build();

        //地址选择器数据获取, 选项选择器数据填充
        final AddressPickerDataUtil addressPickerDataUtil = new AddressPickerDataUtil(context);
        addressPickerDataUtil.setGetDataSuccessLitener(new AddressPickerDataUtil.GetDataSuccessLitener() {
            @Override
            public void getData(List<AddressModel> proviceData, List<List<AddressModel>> cityData, List<List<List<AddressModel>>> areaData) {
                // The picker and the stored lists get the same objects, so the indices the picker
                // reports point into the lists the select callback reads.
                optionsPickerView.setPicker(proviceData, cityData, areaData);
                options1Items = proviceData;
                options2Items = cityData;
                options3Items = areaData;

                // With a current value, setPersetData turns the three stored names into indices,
                // and the first three of those preselect the picker before it opens.
                if (data != null) {
                    String[] citys = new String[]{data.province, data.city, data.county};
                    List<Integer> options = addressPickerDataUtil.setPersetData(citys[0], citys[1], citys[2]);
                    optionsPickerView.setSelectOptions(options.get(0), options.get(1), options.get(2));
                }

                //弹出选择器
                optionsPickerView.show();
            }
        });
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_action_pattern_cell);
        ButterKnife.bind(this, this);
    }

    @Override
    public void loadData(PropertyModel metaProperty, CustomerRegional value) {
        this.metaProperty = metaProperty;
        this.data = value;

        labelView.setText(metaProperty.label);
        inputView.setHint(metaProperty.required ? "必填" : null);

        if (this.data != null) {
            // String concatenation turns a null part into the text "null", so this check only
            // catches blank parts. With province, city and county all "", fullStr is two spaces,
            // becomes empty once spaces are removed, and the text is not set.
            String fullStr = value.province + " " + value.city + " " + value.county;
            if (!TextUtils.isEmpty(fullStr.replace(" ", ""))) {
                inputView.setText(fullStr);
            }
        }
    }

    @Override
    public void setReadOnly(Boolean readOnly) {
        // Read-only hides the arrow and disables the input, so a disabled input no longer takes
        // taps that would open the picker.
        arrow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        inputView.setEnabled(!readOnly);
        if (readOnly) {
            inputView.setHint("");
        } else {
            inputView.setHint(metaProperty.required ? "必填" : "");
        }
    }

    @Override
    public void setCompress(Boolean compress) {
        // This switches the cell to a compact look: 10dp top padding, no divider lines, 14sp grey
        // label and input text, a colon after the label, and a left-aligned input.
        int paddingPx = DensityUtil.dp2px(context,10f);

        showLines = false;

        labelView.setTextColor(context.getResources().getColor(R.color.text66));
        labelView.setTextSize(14);
        labelView.setText(metaProperty.label + "：");

        inputView.setGravity(Gravity.LEFT);

        containerView.setPadding(0, paddingPx, 0, 0);
        containerView.setMinimumHeight(0);

        inputView.setPadding(DensityUtil.dp2px(5f), 0, 0, 0);
        // The cast requires the input's parent to be a LinearLayout.
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        inputLayoutParams.setMargins(0, 0, 0, 0);
        inputView.setLayoutParams(inputLayoutParams);
        inputView.setTextSize(14);
        inputView.setTextColor(context.getResources().getColor(R.color.text66));

        postInvalidate();
    }
}
