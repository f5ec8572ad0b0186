/*
 * Holds a numeric range as two text fields, each with its own clear icon. TextWatchers keep each
 * row's selected state and clear-icon visibility in step with whether its field has text.
 * getInputData reads both fields, puts them in ascending order and returns them as ints under
 * "first_input" and "second_input". setInitData writes those same keys back into the fields.
 * resetView and the clear icons empty the fields, and the watchers then update the icons.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;

import java.util.HashMap;
import java.util.Map;

public class LabelTwoInputFilterView extends LinearLayout implements OnResetViewListener, BuildInitDataCallBack, OnSaveMapCallBack {

    TextView tvTitle;
    EditText edtInputFirst;
    ImageView imgClearFirst;
    EditText edtInputNext;
    ImageView imgClearNext;
    LinearLayout llInputFirst;
    LinearLayout llInputNext;

    private String title = "";
    private String firstHint = "";
    private String secondHint = "";

    private Context context;

    public LabelTwoInputFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LabelTwoInputFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Only this constructor sets the title and hints; the other two leave them as empty strings.
     */
    public LabelTwoInputFilterView(Context context, String title, String firstHint, String NextHint) {
        super(context);
        this.context = context;
        this.title = title;
        this.firstHint = firstHint;
        this.secondHint = NextHint;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.input_range_filter_widgt, this);
        ButterKnife.bind(this);
        tvTitle.setText(title);

        edtInputFirst.setHint(firstHint);
        edtInputFirst.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtInputFirst.setFilters(DecimalFilter.newInstances(20, 2));
        edtInputFirst.addTextChangedListener(inputFirstWatcher);
        // The cursor stays hidden until the field is first touched.
        edtInputFirst.setCursorVisible(false);
        edtInputFirst.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edtInputFirst.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch for focus and the
                // keyboard.
                return false;
            }
        });

        edtInputNext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtInputNext.setHint(secondHint);
        edtInputNext.setFilters(DecimalFilter.newInstances(20, 2));
        edtInputNext.addTextChangedListener(inputNextWatcher);
        edtInputNext.setCursorVisible(false);
        edtInputNext.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edtInputNext.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Replaces the input filters that initView set on both fields, so it has effect only when
     * called after construction.
     */
    public void setNumberMaxEms(int num) {
        edtInputFirst.setFilters(DecimalFilter.newInstances(num, 0));
        edtInputNext.setFilters(DecimalFilter.newInstances(num, 0));
    }

    /**
     * Last text seen by the watchers; getInputData overwrites both with the fields' current text
     * before using them.
     */
    private String inputFirst;
    private String inputNext;

    private TextWatcher inputFirstWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs when setText is called from code, so clearing a field hides its clear icon
            // and deselects its row.
            inputFirst = s.toString();
            if (!TextUtils.isEmpty(inputFirst)) {
                llInputFirst.setSelected(true);
                imgClearFirst.setVisibility(View.VISIBLE);
            } else {
                llInputFirst.setSelected(false);
                imgClearFirst.setVisibility(View.GONE);
            }
        }
    };

    private TextWatcher inputNextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            inputNext = s.toString();
            if (!TextUtils.isEmpty(inputNext)) {
                llInputNext.setSelected(true);
                imgClearNext.setVisibility(View.VISIBLE);
            } else {
                llInputNext.setSelected(false);
                imgClearNext.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The swap happens only when both fields have text, comparing them as floats: "50" and "10"
     * come out as first_input 10 and second_input 50. Text with a decimal point, such as "12.5",
     * also fails Integer.parseInt and is left out.
     */
    public Map<String, Object> getInputData() {
        inputFirst = edtInputFirst.getText().toString();
        inputNext = edtInputNext.getText().toString();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(inputFirst) && !TextUtils.isEmpty(inputNext)) {
            float first = Float.parseFloat(inputFirst);
            float section = Float.parseFloat(inputNext);
            if (first > section) {
                String temp = inputFirst;
                inputFirst = inputNext;
                inputNext = temp;
            }
        }
        if (!TextUtils.isEmpty(inputFirst)) {
            try {
                map.put("first_input", Integer.parseInt(inputFirst));
            } catch (NumberFormatException e) {
                // A value outside the int range is left out of the map.
            }
        }

        if (!TextUtils.isEmpty(inputNext)) {
            try {
                map.put("second_input", Integer.parseInt(inputNext));
            } catch (NumberFormatException e) {
                // A value outside the int range is left out of the map.
            }
        }

        return map;
    }

    @Override
    public void setInitData(Map<String, Object> tag) {
        // The values are read from the map now, but the fields are written later on the UI queue.
        final Object firstObj = tag.get("first_input");
        final Object secondObj = tag.get("second_input");
        post(new Runnable() {
            @Override
            public void run() {
                // -1 marks an absent value, so a stored -1 is treated as missing. Example: 80 and
                // 20 fill the fields as 20 and 80. When only one value is present, only that field
                // is set and the other is left as it is.
                int first = -1;
                if (firstObj != null) {
                    first = (int) firstObj;
                }
                int section = -1;
                if (secondObj != null) {
                    section = (int) secondObj;
                }
                if (first != -1 && section != -1) {
                    if (first > section) {
                        edtInputFirst.setText("" + section);
                        edtInputNext.setText("" + first);
                    } else {
                        edtInputFirst.setText("" + first);
                        edtInputNext.setText("" + section);
                    }
                } else if (first != -1) {
                    edtInputFirst.setText("" + first);
                } else if (section != -1) {
                    edtInputNext.setText("" + section);
                }
            }
        });

    }

    /**
     * Picks the field to empty from the id of the clicked icon; the clear icons' click listeners
     * in the binding class call this.
     */
    void clear(View v) {
        switch (v.getId()) {
            case R.id.img_clear_first:
                edtInputFirst.setText("");
                break;
            case R.id.img_clear_next:
                edtInputNext.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void resetView() {
        // Emptying both fields fires the watchers, which hide both clear icons and deselect both
        // rows.
        edtInputFirst.setText("");
        edtInputNext.setText("");
    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        return getInputData();
    }
}
