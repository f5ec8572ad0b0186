/*
 * Filter row that lets the user pick a province, city and county, and keeps the choice in a
 * RegionalModel. The first tap builds a three-level picker and starts loading address data; the
 * picker appears when the data arrives, and later taps toggle it. Choosing an entry fills in the
 * region and its positions, clearing empties them, and setRegional redraws the row in both cases.
 * The region is read from and written to a shared map under the Const.ZONE key, so the choice can
 * be saved and restored.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirevik.oa.Picker3d.AddressPickerDataUtil;
import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.filtermenu3.filter.model.Const;
import com.mirevik.oa.filtermenu3.filter.model.RegionalModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.AddressModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tip:选择地址
 */
public class AddressFilterView extends LinearLayout implements OnResetViewListener, BuildInitDataCallBack, OnSaveMapCallBack {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_select_one_name)
    TextView tvSelectOneName;
    @BindView(R.id.ll_select_one)
    LinearLayout llSelectOne;
    private Context context;
    /**
     * Current choice; setInitData may replace it with the map's own instance, and getNeedSaveMap
     * puts this same instance into the map.
     */
    private RegionalModel mRegional = new RegionalModel();
    private int selectedColor = R.color.title_bg1;
    private int nomalColor = R.color.text99;
    /**
     * 三级数据
     */
    List<AddressModel> options1Items;
    /**
     * Together with options1Items these hold the loader's three levels; onOptionsSelect reads only
     * options1Items and walks the children from there.
     */
    List<List<AddressModel>> options2Items;
    List<List<List<AddressModel>>> options3Items;
    /**
     * 地区选择器
     */
    private OptionsPickerView optionsPickerView;

    public AddressFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AddressFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        inflate(context, R.layout.select_one_filter_widgt, this);
        ButterKnife.bind(this);
        tvTitle.setText(context.getResources().getString(R.string.district));
    }

    @OnClick(R.id.tv_select_one_name)
    public void selectOneClick() {
        // The first tap only builds the picker and starts loading; show() runs from the data
        // callback, and later taps toggle visibility.
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                    AddressModel region1 = options1Items.get(options1);
                    //返回的分别是三个级别的选中位置
                    AddressModel region2 = region1.getChildren().get(options2);
                    AddressModel region3 = region2.getChildren().get(options3);

                    mRegional.province = region1.getName();
                    mRegional.city = region2.getName();
                    mRegional.county = region3.getName();
                    mRegional.setOptions(options1, options2, options3);
                    setRegional();
                }
            }).setClearSelectDataListener(new OnClearSelectDataListener() {
                @Override
                public void clearData() {
                    // Clearing from the picker empties the names and positions, then resets the
                    // row text.
                    mRegional.clear();
                    setRegional();
                }
            }).build();
            AddressPickerDataUtil addressPickerDataUtil = new AddressPickerDataUtil(context);
            addressPickerDataUtil.setGetDataSuccessLitener(new AddressPickerDataUtil.GetDataSuccessLitener() {
                @Override
                public void getData(List<AddressModel> options1Items, List<List<AddressModel>> options2Items, List<List<List<AddressModel>>> options3Items) {
                    optionsPickerView.setPicker(options1Items, options2Items, options3Items);
                    AddressFilterView.this.options1Items = options1Items;
                    AddressFilterView.this.options2Items = options2Items;
                    AddressFilterView.this.options3Items = options3Items;
                    // Restores the previous positions by reading indexes 0 to 2, which
                    // onOptionsSelect always fills with three values.
                    if (!mRegional.options.isEmpty()) {
                        optionsPickerView.setSelectOptions(mRegional.options.get(0), mRegional.options.get(1), mRegional.options.get(2));
                    }
                    optionsPickerView.show();
                }
            });
        } else if (optionsPickerView.isShowing())
            optionsPickerView.dismiss();
        else
            optionsPickerView.show();
    }

    @Override
    public void setInitData(Map<String, Object> map) {
        // The cast expects the ZONE entry to be a RegionalModel; an absent key leaves the current
        // region untouched.
        RegionalModel data = (RegionalModel) map.get(Const.ZONE);
        if (data != null) {
            mRegional = data;
            // Posted to the row's queue, so the redraw runs later on the UI thread after this call
            // returns.
            llSelectOne.post(new Runnable() {
                @Override
                public void run() {
                    setRegional();
                }
            });
        }

    }

    /**
     * Same effect as resetView: clears the region and redraws the row.
     */
    public void reserView() {
        mRegional.clear();
        setRegional();
    }

    private void setRegional() {
        String alreadySelect = mRegional.filterDisplayText();
        // The row counts as selected only when the display text is non-empty and at least one of
        // the three names is set.
        if (!TextUtils.isEmpty(alreadySelect) && !mRegional.isEmpty()) {
            llSelectOne.setSelected(true);
            imgClear.setVisibility(VISIBLE);
            tvSelectOneName.setText(alreadySelect);
        } else {
            llSelectOne.setSelected(false);
            tvSelectOneName.setText(context.getResources().getString(R.string.select_district));
            imgClear.setVisibility(GONE);
        }
    }

    @OnClick(R.id.img_clear)
    void onViewClicked() {
        reserView();
    }

    @Override
    public void resetView() {
        mRegional.clear();
        setRegional();

    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        Map<String, Object> map = new HashMap<>(1);
        // Only a non-empty region is saved; otherwise the map stays empty, and a later restore
        // leaves the row unset.
        if (!mRegional.isEmpty()) {
            map.put(Const.ZONE, mRegional);
        }
        return map;
    }
}
