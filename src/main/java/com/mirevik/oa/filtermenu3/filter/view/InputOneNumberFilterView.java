/*
 * Filter row with a single numeric text field whose value is saved under a configurable key,
 * Const.CALL_TIME by default. The title, hint and key can come from XML attributes, which are read
 * before initView applies them. A text watcher keeps the row's selected state and clear icon in
 * step with the text, so clearing, resetting and restoring only have to set the text.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.filtermenu3.filter.model.Const;
import com.mirevik.oa.v2.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Tip: 输入框数字的筛选条件
 */

public class InputOneNumberFilterView extends LinearLayout implements BuildInitDataCallBack, OnSaveMapCallBack, OnResetViewListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_input_one)
    EditText edtInputOne;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_input_one)
    LinearLayout llInputOne;
    private Context context;
    private String titleName;
    private String inputHint;
    /**
     * Key for the shared map; setInitData and getNeedSaveMap both use it, so change it before
     * either one runs.
     */
    private String filterType = Const.CALL_TIME;

    public InputOneNumberFilterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public InputOneNumberFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null)
            getAttrs(context, attrs);
        initView();
    }

    private void initView() {
        inflate(context, R.layout.input_one_decimal_filter_widgt, this);
        ButterKnife.bind(this);
        edtInputOne.addTextChangedListener(inputWatcher);
        if (!TextUtils.isEmpty(titleName)) {
            tvTitle.setText(titleName);
        }
        if (!TextUtils.isEmpty(inputHint)) {
            edtInputOne.setHint(inputHint);
        }
        // The cursor stays hidden until the first touch down; returning false lets the field still
        // handle the touch and take focus.
        edtInputOne.setCursorVisible(false);
        edtInputOne.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edtInputOne.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.input_one_filter);
        if (typedArray != null) {
            // 属性下标：0 输入类型，1 提示文字，2 标题
            titleName = typedArray.getString(2);
            // A missing input type yields -1, which keeps the default key.
            initInputType(typedArray.getInt(0, -1));
            inputHint = typedArray.getString(1);
            typedArray.recycle();
        }
    }
    /**
     * 自定义筛选的字段tag（filter中的Const中可以获取已有的）
     */
    public void setFilterType(String filterType){this.filterType=filterType;}

    /**
     * Only stores the title; tvTitle receives it in initView, which runs in the constructor.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Like the title, the hint is stored here and applied to the field only in initView.
     */
    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    /**
     * Type 1 selects CALL_TIME; any other value leaves the key unchanged.
     */
    private void initInputType(int type) {
        switch (type) {
            case 1:
                filterType = Const.CALL_TIME;
                break;
            default:
                break;
        }
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text marks the row selected and shows the clear icon; empty text reverses
            // both.
            if (!TextUtils.isEmpty(s.toString())) {
                llInputOne.setSelected(true);
                imgClear.setVisibility(VISIBLE);
            } else {
                llInputOne.setSelected(false);
                imgClear.setVisibility(GONE);
            }
        }
    };

    @OnClick(R.id.img_clear)
    void clearInput() {
        // Setting empty text triggers the watcher, which deselects the row and hides the icon.
        edtInputOne.setText("");

    }

    //初始化
    @Override
    public void setInitData(Map<String, Object> map) {
        // Any stored type is turned into text, e.g. Integer 30 becomes "30"; an absent key changes
        // nothing.
        Object data = map.get(filterType);
        if (data != null) {
            final String s = String.valueOf(data);
            if (!TextUtils.isEmpty(s)) {
                // Posted so the text is set later on the UI thread; the watcher then updates the
                // selected state.
                post(new Runnable() {
                    @Override
                    public void run() {
                        edtInputOne.setText(s);
                    }
                });
            }
        }

    }

    @Override
    public Map<String, Object> getNeedSaveMap() {
        Map<String, Object> map = new HashMap<>();
        String s = edtInputOne.getText().toString();
        if(!TextUtils.isEmpty(s)){
            // Saved as an Integer, e.g. the text "45" gives {call_time=45} under the default key;
            // empty text gives an empty map.
            map.put(filterType,Integer.valueOf(s));
        }

        return map;
    }


    @Override
    public void resetView() {
        // Relies on the watcher to clear the selected state and the icon.
        edtInputOne.setText("");
    }
}
