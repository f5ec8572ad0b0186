/*
 * Shows a two-field amount range filter with a fixed title and hints, where each field takes
 * decimals limited by DecimalFilter with arguments 20 and 2. Two text watchers copy each field's
 * text into inputFirst and inputNext and toggle that row's selected state and clear icon, so the
 * strings mirror the fields after any edit. getInputData and getNeedSaveMap turn the strings into
 * Float values under first_money and next_money, smaller first. setInitData reverses this by
 * formatting saved Floats back into the fields. resetView and the clear icons empty the fields,
 * which runs the watchers and empties the stored strings.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.DecimalFilter;

import java.util.HashMap;
import java.util.Map;

//带有标签类型的金额
public class LabelVolmoneyFilterView extends LinearLayout implements OnResetViewListener,BuildInitDataCallBack, OnSaveMapCallBack {

    /**
     * Held so initView can inflate the layout; both constructors set it before calling initView.
     */
    private Context context;
    public LabelVolmoneyFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LabelVolmoneyFilterView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initView();
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_input_first)
    EditText edtInputFirst;
    @BindView(R.id.img_clear_first)
    ImageView imgClearFirst;
    @BindView(R.id.edt_input_next)
    EditText edtInputNext;
    @BindView(R.id.img_clear_next)
    ImageView imgClearNext;
    @BindView(R.id.ll_input_first)
    LinearLayout llInputFirst;
    @BindView(R.id.ll_input_next)
    LinearLayout llInputNext;

    /**
     * Latest text of the low field, written only by inputFirstWatcher; it is null before the first
     * edit and empty after clearing, and getInputData treats both as absent.
     */
    private String inputFirst;
    private String inputNext;


    /**
     * Runs on every change, including setText from setInitData, resetView and clear, so the row
     * background and clear icon also follow programmatic changes.
     */
    private TextWatcher inputFirstWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            inputFirst = editable.toString();
            if (!TextUtils.isEmpty(inputFirst)){
                llInputFirst.setSelected(true);
                imgClearFirst.setVisibility(VISIBLE);
            }else {
                llInputFirst.setSelected(false);
                imgClearFirst.setVisibility(GONE);

            }
        }
    };
    /**
     * Same as the low-field watcher but for the high field, keeping inputNext, llInputNext and
     * imgClearNext in step.
     */
    private TextWatcher inputNextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            inputNext = editable.toString();
            if (!TextUtils.isEmpty(inputNext)){
                llInputNext.setSelected(true);
                imgClearNext.setVisibility(VISIBLE);
            }else {
                llInputNext.setSelected(false);
                imgClearNext.setVisibility(GONE);
            }
        }
    };

    /**
     * Inflates the range layout into this view and binds the ButterKnife fields, which every later
     * line needs. The watcher fields are already set because field initializers run before the
     * constructor body that calls this.
     */
    private void initView() {
        inflate(context, R.layout.input_range_filter_widgt, this);
        ButterKnife.bind(this);

        tvTitle.setText("成交金额");
        edtInputFirst.setHint("输入最低价");
        edtInputFirst.setFilters(DecimalFilter.newInstances(20, 2));
        edtInputFirst.addTextChangedListener(inputFirstWatcher);
        // The cursor stays hidden until the user first presses the field; the touch listener below
        // turns it on.
        edtInputFirst.setCursorVisible(false);
        edtInputFirst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() ==  MotionEvent.ACTION_DOWN) {
                    edtInputFirst.setCursorVisible(true);
                }
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }
        });


        edtInputNext.setHint("输入最高价");
        edtInputNext.setFilters(DecimalFilter.newInstances(20, 2));
        edtInputNext.addTextChangedListener(inputNextWatcher);
        edtInputNext.setCursorVisible(false);
        edtInputNext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() ==  MotionEvent.ACTION_DOWN) {
                    edtInputNext.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Bound to both clear icons by id; setting empty text fires the matching watcher, which hides
     * the icon and empties the stored string.
     */
    @OnClick({R.id.img_clear_first, R.id.img_clear_next})
    void clear(View view) {
        switch (view.getId()) {
            case R.id.img_clear_first:
                edtInputFirst.setText("");
                break;
            case R.id.img_clear_next:
                edtInputNext.setText("");
                break;
        }

    }

    public Map<String, Object> getInputData() {
        Map<String, Object> map = new HashMap();
        // Swaps local copies of the strings, not the stored strings or the edit fields. For example,
        // "500" and "100" are saved as first_money 100 and next_money 500, while the fields still
        // show 500 and 100. Both values must parse as floats here.
        String first = inputFirst;
        String next = inputNext;
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(next) && Float.parseFloat(first) > Float.parseFloat(next)) {
            String temp = first;
            first = next;
            next = temp;
        }
        // Each bound is optional: only next_money means a ceiling with no floor, and an empty map
        // means no amount filter.
        if (!TextUtils.isEmpty(first)) {
            map.put("first_money", Float.parseFloat(first));
        }
        if (!TextUtils.isEmpty(next)) {
            map.put("next_money", Float.parseFloat(next));
        }
        return map;
    }

    @Override
    public void setInitData(final Map<String, Object> data) {
        // Both values must be Float, as getInputData stores them, because the casts below unbox
        // them.
        final Object firstMoney =  data.get("first_money");
        final Object nextMoney =  data.get("next_money");
        // The text is set in a posted Runnable, so it lands after this method returns;
        // getInputData called before then still sees the old strings.
        post(new Runnable() {
            @Override
            public void run() {
                // -1 marks a missing key. For example, first_money 300f and next_money 100f take
                // the swap branch, and the fields show 100 and 300 formatted to two decimals by
                // NumberFormatTool.
                float first = firstMoney != null ? (float) firstMoney : -1;
                float next = nextMoney != null ? (float) nextMoney : -1;
                if (first != -1 && next != -1) {
                    if (first > next) {
                        edtInputFirst.setText("" + NumberFormatTool.format(next, 2, true));
                        edtInputNext.setText("" + NumberFormatTool.format(first, 2, true));
                    }else {
                        edtInputFirst.setText("" + NumberFormatTool.format(first, 2, true));
                        edtInputNext.setText("" + NumberFormatTool.format(next, 2, true));
                    }
                }else if (first != -1) {
                    edtInputFirst.setText("" + NumberFormatTool.format(first, 2, true));
                }else if (next != -1) {
                    edtInputNext.setText("" + NumberFormatTool.format(next, 2, true));
                }

            }
        });

    }

    /**
     * Clearing through setText lets the watchers reset the row state and stored strings, so a
     * following getNeedSaveMap returns an empty map.
     */
    @Override
    public void resetView() {
        edtInputFirst.setText("");
        edtInputNext.setText("");
    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        // Saving also applies the swap to the returned map; the stored fields keep their order.
        return getInputData();
    }
}
