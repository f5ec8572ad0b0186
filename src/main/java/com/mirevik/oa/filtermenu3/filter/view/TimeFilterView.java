/*
 * Shows a time filter panel where the user either taps one quick range label or picks a custom
 * start and end day, plus a drop-down that chooses which time type the range applies to. Picking a
 * custom day clears the label selection, and tapping a label clears both custom days, so at most
 * one of the two kinds is active at a time. setData must supply the menu items before
 * setInitData's posted task, resetView, the drop-down or getSelectedTime run, because each of them
 * indexes that list. Custom days are held as epoch seconds. setInitData restores state from a map,
 * and getSelectedTime and getNeedSaveMap produce a map of the same shape with the keys Time_type,
 * Time_selected, Time_start and Time_end.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.filtermenu3.filter.model.TimeFilterModel;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.popup.OnMenuItemClickListener;
import com.mirevik.oa.popup.TopLeftMenu;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the reset, init-data and save-map callback for one filter section. The view fields are
 * filled when initView calls ButterKnife.bind, so they are null until then.
 */
public class TimeFilterView extends LinearLayout implements OnResetViewListener, BuildInitDataCallBack, OnSaveMapCallBack {
    LinearLayout mLlFollowTimeFilter;
    TextView mTvStartTime;
    TextView mTvEndTime;
    LabelsView mLabels;
    TextView mTvTimeType;
    ImageView mIvArrow;
    ImageView imgClear1;
    ImageView imgClear2;
    LinearLayout llStartTime;
    LinearLayout llEndTime;
    LinearLayout mLlCustomerTime;
    private Context mContext;
    /**
     * Default quick range labels. setFollow and setTimeFilters replace this array, and setInitData
     * finds a saved label by its index here, so the array must match what the LabelsView shows.
     */
    private TimeFilterModel[] mFilterModels = {
            TimeFilterModel.TODAY,
            TimeFilterModel.YESTERDAY,
            TimeFilterModel.LAST_7_DAY,
            TimeFilterModel.LAST_30_DAY,
            TimeFilterModel.THIS_WEEK,
            TimeFilterModel.THIS_MONTH,
    };
    /**
     * Built on the first drop-down open and reused after that; its list is refreshed from
     * menuItems on every show.
     */
    private TopLeftMenu mTopLeftMenu;//时间类型菜单
    /**
     * Index into menuItems of the checked time type. Index 0 counts as the default, so
     * getSelectedTime leaves out Time_type when this is 0 and nothing else is chosen.
     */
    private int menuItemCheckedPostion;
    private List<MenuItem> menuItems;
    private TimePickerView endTimePickerView;
    private TimePickerView startTimePickerView;

    /**
     * Custom start and end days in epoch seconds. Whether a day is chosen is tracked by the
     * selected state of llStartTime and llEndTime, not by these values, which go back to
     * Constants.DATE_1900_01_01 when cleared.
     */
    private long startDate = Constants.DATE_1900_01_01;
    private long endDate = Constants.DATE_1900_01_01;
    /**
     * Color resource ids, resolved through getResources() each time a date text is restyled.
     */
    private int selectedColor = R.color.title_bg1;
    private int nomalColor = R.color.text99;
    private final String TAG = "TimeFilterView";
    /**
     * True until a first day is picked or restored. While it is true, a pick in either picker also
     * fills the other field with the same day, so a single pick gives a one-day range.
     */
    private boolean isFirstPickDate = true; //第一次选择日期

    /**
     * Applied to the labels only inside setInitData's posted task, so setSelectType must be called
     * before that task runs to take effect.
     */
    private LabelsView.SelectType selectType = LabelsView.SelectType.SINGLE;

    public TimeFilterView(Context context) {
        super(context);
        initView();
    }

    public TimeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view and binds the fields before any of them is touched; the
     * labels start from the default mFilterModels.
     */
    private void initView() {
        mContext = getContext();
        inflate(getContext(), R.layout.time_filter_widgt, this);
        ButterKnife.bind(this);
        mLabels.setLabels(Arrays.asList(mFilterModels), new LabelsView.LabelTextProvider<TimeFilterModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TimeFilterModel data) {
                return data.name;
            }
        });
        // clearStart and clearEnd leave the labels alone, so the label just tapped stays selected
        // while both custom days are dropped.
        mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                //如果选中，重置起始结束时间
                clearStart();
                clearEnd();
            }
        });
    }

    /**
     * Swaps in a fixed, longer label set that adds last week and last month. mFilterModels is
     * updated too, so restored labels are found by index in this set.
     */
    public void setFollow() {
        mFilterModels = new TimeFilterModel[]{
                TimeFilterModel.TODAY,
                TimeFilterModel.YESTERDAY,
                TimeFilterModel.LAST_7_DAY,
                TimeFilterModel.LAST_30_DAY,
                TimeFilterModel.THIS_WEEK,
                TimeFilterModel.LAST_WEEK,
                TimeFilterModel.THIS_MONTH,
                TimeFilterModel.LAST_MONTH,
        };
        mLabels.setLabels(Arrays.asList(mFilterModels), new LabelsView.LabelTextProvider<TimeFilterModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TimeFilterModel data) {
                return data.name;
            }
        });
    }

    /**
     * Replaces the quick labels with the given models in the given order; a saved Time_selected is
     * later found by its position in this array.
     */
    public void setTimeFilters(TimeFilterModel... filterModels) {
        mFilterModels = filterModels;
        mLabels.setLabels(Arrays.asList(filterModels), new LabelsView.LabelTextProvider<TimeFilterModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TimeFilterModel data) {
                return data.name;
            }
        });
    }

    public void setSelectType(LabelsView.SelectType selectType) {
        this.selectType = selectType;
    }

    /**
     * Hides or shows the custom start and end row; hiding it does not clear days that are already
     * chosen.
     */
    public void setIsShowCustomerTimeFilter(boolean isShowCustomerTimeFilter) {
        mLlCustomerTime.setVisibility(isShowCustomerTimeFilter ? VISIBLE : GONE);
    }

    /**
     * Stores the time type list and shows its first entry, so the list must not be empty. With
     * exactly one entry the arrow is hidden and the header is made non-clickable, so the drop-down
     * cannot be opened.
     */
    public void setData(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
        mTvTimeType.setText(menuItems.get(0).getText());
        if (menuItems.size() == 1) {
            mIvArrow.setVisibility(GONE);
            mLlFollowTimeFilter.setClickable(false);
        }
    }

    @Override
    public void setInitData(final Map<String, Object> map) {
        // The restore is posted to the view's message queue and runs later, so menuItems must be
        // set by then because both branches below read it.
        post(new Runnable() {
            @Override
            public void run() {
                //init time menu
                MenuItem menuItem = (MenuItem) map.get("Time_type");
                // A saved type is matched to the list by its text, not by identity, and its index
                // becomes the checked position. If no text matches, every item is unchecked but
                // the checked position keeps its old value.
                if (menuItem != null) {
                    mTvTimeType.setText(menuItem.getText());
                    for (int i = 0; i < menuItems.size(); i++) {
                        if (menuItem.getText().equals(menuItems.get(i).getText())) {
                            menuItemCheckedPostion = i;
                            menuItems.get(i).setChecked(true);
                        } else {
                            menuItems.get(i).setChecked(false);
                        }
                    }
                } else {
                    // With no saved type, the first entry's text is shown, but the checked
                    // position and item flags are left unchanged.
                    MenuItem item = menuItems.get(0);
                    mTvTimeType.setText(item.getText());
                }

                mLabels.setSelectType(selectType);
                //init Time  select
                TimeFilterModel timeFilterModel = (TimeFilterModel) map.get("Time_selected");
                if (timeFilterModel != null) {
                    // The label is located by its index in mFilterModels, so a model missing from
                    // the current array gives an index of -1.
                    mLabels.setSelects(Arrays.asList(mFilterModels).indexOf(timeFilterModel));
                } else {
                    mLabels.clearAllSelect();
                }

                //start time
                Object startTimeObj = map.get("Time_start");
                Object endTimeObj = map.get("Time_end");
                // A reversed pair is swapped on restore: a start of 200 and an end of 100 seconds
                // become a start of 100 and an end of 200. Each setter clears the label selection
                // made just above, so a map that holds both a label and dates ends up with only
                // the dates.
                if (startTimeObj != null && endTimeObj != null && (((Long) startTimeObj) > (Long) endTimeObj)) {
                    setEndTime((Long) startTimeObj);
                    setStartTime((Long) endTimeObj);
                    isFirstPickDate = false;
                } else {
                    if (startTimeObj != null) {
                        setStartTime((Long) startTimeObj);
                        isFirstPickDate = false;
                    }

                    //end time
                    if (endTimeObj != null) {
                        setEndTime((Long) endTimeObj);
                        isFirstPickDate = false;
                    }
                }
            }
        });
    }

    /**
     * One click handler, keyed by view id, for the header, the two clear icons and the two date
     * texts.
     */
    public void onViewClicked(View view) {
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        switch (view.getId()) {
            //时间类型筛选
            case R.id.ll_follow_time_filter:
                showPopu();
                break;
            case R.id.img_clear1:
                clearStart();
                break;
            case R.id.img_clear2:
                clearEnd();
                break;
            case R.id.tv_start_time:
                // The picker is built on the first tap and reused afterwards, so it starts at the
                // current time only when created; later opens show whatever the picker last held.
                if (startTimePickerView == null) {
                    startTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // The picker gives a Date in milliseconds; dividing by 1000 stores
                            // epoch seconds, the unit the rest of the class uses.
                            setStartTime(date.getTime() / 1000);
                            // On the very first pick the end gets the same day, which makes a
                            // one-day range until the end is picked on its own.
                            if (isFirstPickDate) {
                                setEndTime(date.getTime() / 1000);
                                isFirstPickDate = false;
                            }
                        }
                    }).setClearSelectDataListener(new OnClearSelectDataListener() {
                        @Override
                        public void clearData() {
                            // The picker's clear button empties only the start field and leaves
                            // the end as it is.
                            clearStart();
                        }
                    })
                            .setClearText("清除")
                            .setTitleText("日期选择")
                            .setType(new boolean[]{true, true, true, false, false, false})// 年月日时分秒 的显示与否，不设置则默认全部显示
                            .build();
                    startTimePickerView.setDate(selectedDate);
                }
                startTimePickerView.show();
                break;
            case R.id.tv_end_time:
                if (endTimePickerView == null) {
                    endTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            setEndTime(date.getTime() / 1000);
                            // Mirrors the start picker: the first pick here also sets the start to
                            // the same day.
                            if (isFirstPickDate) {
                                setStartTime(date.getTime() / 1000);
                                isFirstPickDate = false;
                            }
                        }
                    }).setClearSelectDataListener(new OnClearSelectDataListener() {
                        @Override
                        public void clearData() {
                            clearEnd();
                        }
                    })
                            .setClearText("清除")
                            .setTitleText("日期选择")
                            .setType(new boolean[]{true, true, true, false, false, false})// 年月日时分秒 的显示与否，不设置则默认全部显示
                            .build();
                    endTimePickerView.setDate(selectedDate);
                }
                endTimePickerView.show();
                break;
        }
    }


    /**
     * Returns the start field to its unselected look and placeholder text. The layout's selected
     * state is the flag getSelectedTime reads to decide whether Time_start is written.
     */
    private void clearStart() {
        startDate = Constants.DATE_1900_01_01;
        llStartTime.setSelected(false);
        mTvStartTime.setTextColor(getResources().getColor(nomalColor));
        mTvStartTime.setText(getResources().getString(R.string.select_start_time));
        imgClear1.setVisibility(GONE);
    }

    private void clearEnd() {
        endDate = Constants.DATE_1900_01_01;
        llEndTime.setSelected(false);
        mTvEndTime.setTextColor(getResources().getColor(nomalColor));
        mTvEndTime.setText(getResources().getString(R.string.select_end_time));
        imgClear2.setVisibility(View.GONE);
    }

    /**
     * Marks the end as chosen and shows it through DateTool.getDateReal. Clearing the labels first
     * keeps the quick range and custom days exclusive.
     */
    private void setEndTime(long time) {
        mLabels.clearAllSelect();//清除快捷时间的选中
        endDate = time;
        llEndTime.setSelected(true);
        mTvEndTime.setTextColor(getResources().getColor(selectedColor));
        mTvEndTime.setText(DateTool.getDateReal(endDate));
        imgClear2.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as setEndTime for the start field, again clearing any quick label first.
     */
    private void setStartTime(long time) {
        mLabels.clearAllSelect();//清除快捷时间的选中
        startDate = time;
        llStartTime.setSelected(true);
        mTvStartTime.setTextColor(getResources().getColor(selectedColor));
        mTvStartTime.setText(DateTool.getDateReal(startDate));
        imgClear1.setVisibility(View.VISIBLE);
    }


    /**
     * Returns to the default state: no custom days, no label, and the first time type checked.
     */
    @Override
    public void resetView() {
        clearStart();
        clearEnd();
        mLabels.clearAllSelect();
        setMenuIndex(0);
    }


    /**
     * Checks only the item at the given position and shows its text; the position must lie within
     * menuItems.
     */
    private void setMenuIndex(int postion) {
        menuItemCheckedPostion = postion;
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setChecked(menuItemCheckedPostion == i);
        }
        mTvTimeType.setText(menuItems.get(postion).getText());
    }

    /**
     * Builds the filter result. A selected quick label takes priority, and custom days are then
     * not written. Otherwise each chosen day is widened to cover the whole day in the device's
     * default time zone.
     */
    public Map<String, Object> getSelectedTime() {
        Map<String, Object> map = new HashMap<>(3);
        List<Object> selectedDates = mLabels.getSelectLabelDatas();
        if (!selectedDates.isEmpty()) {
            map.put("Time_selected", selectedDates.get(0));
        } else {
            //如果选择的开始日期之前的结束日期，则替换它们
            if (llStartTime.isSelected() && llEndTime.isSelected()) {
                // The swap rewrites startDate and endDate themselves, not just the output map, so
                // the stored fields stay in order afterwards.
                long tpmTime;
                if (startDate > endDate) {
                    tpmTime = startDate;
                    startDate = endDate;
                    endDate = tpmTime;
                }
            }
            //有选择开始日期
            if (llStartTime.isSelected()) {
                //开始时间取当天00:00:00
                Date sd = new Date(startDate * 1000);
                // The stored seconds are turned back into milliseconds. Because they are whole
                // seconds the millisecond field is already zero, so only hour, minute and second
                // need setting. For example, a start at 15:30:20 becomes 00:00:00 of the same day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sd);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                Date date = calendar.getTime();
                map.put("Time_start", date.getTime() / 1000);
            }
            // The end is moved to 23:59:59 of its day so the range includes the whole end day; for
            // example, an end at 09:00 becomes 23:59:59 that day.
            if (llEndTime.isSelected()) {
                Date ed = new Date(endDate * 1000);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(ed);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                Date date = calendar.getTime();
                map.put("Time_end", date.getTime() / 1000);
            }
        }
        //非默认状态时保存时间类型
        if (!(menuItemCheckedPostion == 0 && selectedDates.isEmpty() && !llStartTime.isSelected() && !llEndTime.isSelected())) {
            map.put("Time_type", menuItems.get(menuItemCheckedPostion));
        }
        return map;
    }

    /**
     * Rotates the arrow on open, and through the dismiss listener back on close. The menu is
     * configured once, but setMenuList runs on every open so that a list replaced by setData is
     * shown.
     */
    private void showPopu() {
        AnimationUtil.rotateAnimation(mIvArrow, true);
        if (mTopLeftMenu == null) {
            //弹出Popupwindow
            mTopLeftMenu = new TopLeftMenu(mContext);
            mTopLeftMenu.setWidth(DensityUtil.dp2px(mContext, 200))
                    .setBackgroundResId(R.drawable.dropdown_box)
                    .setColor(getResources().getColor(R.color.color_333333))
                    .setTextSize(16)
                    .setShowBaseLine(true)
                    .setRightIcon(R.drawable.icon_checkmark)
                    .showIcon(false)
                    .dimBackground(false)
                    .needAnimationStyle(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE_LEFT)
                    .addMenuList(menuItems)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {
                            // Picking an entry only updates the checked position, the item flags
                            // and the header text; chosen days and labels are not touched.
                            menuItemCheckedPostion = position;
                            for (int i = 0; i < menuItems.size(); i++) {
                                menuItems.get(i).setChecked(menuItemCheckedPostion == i);
                            }
                            mTvTimeType.setText(menuItems.get(position).getText());
                        }
                    }).setOnDismissListener(new TopLeftMenu.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimationUtil.rotateAnimation(mIvArrow, false);
                }
            });
        }
        mTopLeftMenu.setMenuList(menuItems);
        mTopLeftMenu.showAsDropDown(mTvTimeType, DensityUtil.dp2px(-10), DensityUtil.dp2px(3));
    }

    /**
     * The saved map is the current selection itself, in the form setInitData reads back; building
     * it can swap the stored days as described in getSelectedTime.
     */
    @Override
    public Map<String, Object> getNeedSaveMap() {
        Map<String, Object> map = getSelectedTime();
        return map;
    }
}
