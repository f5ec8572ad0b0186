/*
 * Base view for one editable property row: it holds the property metadata and a current value of
 * type DATA, checks that value and turns it into the map that gets submitted. loadData stores the
 * metadata and the value. Subclasses fill in setup() and syncData(). Text edits come in through
 * textWatcher and losing focus calls syncData. Each edit marks the cell as changed and is passed
 * to a DynamicPropertyTable parent, which forwards it to its observer. validateMessage calls
 * syncData before any check, so it always checks the latest value that the subclass reports.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.common.dynamicproperty2.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty2.model.DPViewModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.validator.ValueValidator;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicPropertyCell<DATA> extends LinearLayoutWithSeparateLine {
    protected Class<DATA> cls;

    /**
     * The runtime type (String, Number, List, Locate or DPViewModel) decides how formatting,
     * validation and getMap treat the value.
     */
    public DATA data;
    public NewPropertyModel metaProperty;
    protected ArrayList<ValueValidator> validators = new ArrayList<>();
    /**
     * Set only by textWatcher after an edit, and nothing in this class clears it. hasChange
     * returns it.
     */
    protected boolean hasInput;
    private HashMap<String, Configuration> config;

    public DynamicPropertyCell(Context context) {
        super(context);
        init(context);
    }

    public DynamicPropertyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicPropertyCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /***********************************************************************************************
     *
     * 初始方法
     *
     **********************************************************************************************/

    private void init(Context context){
        this.context = context;
        // Runs after this class's field initializers, so textWatcher and focusListener already
        // exist when a subclass's setup() attaches them. A subclass's own field initializers have
        // not run yet at this point.
        setup();
    }

    /***********************************************************************************************
     *
     * 按属性类型转换后的数据
     *
     **********************************************************************************************/

    public Object getFormattedData() {
        // Only String data is converted, according to metaProperty.type. For example, "42" with
        // type "int" gives 42L, "3.14" with "double" gives 3.14, and empty text is returned
        // unchanged. Other data passes through, and null becomes "".
        if (data != null && data instanceof String) {
            String str = (String) data;
            if (TextUtils.isEmpty(str)) return str;

            switch (metaProperty.type) {
                case "date":
                case "long":
                case "int":
                    // "date" is treated as a long as well. longValueExact throws
                    // ArithmeticException for a fraction such as "1.5", and text that is not a
                    // number throws NumberFormatException from the BigDecimal constructor.
                    return new BigDecimal(str).longValueExact();
                case "double":
                    return Double.parseDouble(str);
                default:
                    return str;
            }
        }
        return data == null ? "" : data;
    }

    protected View inflateView(int tpl) {
        // Inflates the layout with this cell as root, so the new views become its children, and
        // returns the cell itself.
        inflate(getContext(), tpl, this);
        return this;
    }

    /***********************************************************************************************
     *
     * 展示/编辑 数据
     *
     **********************************************************************************************/

    public void loadData(NewPropertyModel metaProperty, DATA data) {
        // Only stores the values. Views and hasInput are not touched.
        this.metaProperty = metaProperty;
        this.data = data;
    }

    /***********************************************************************************************
     *
     * Configurable 适配
     *
     **********************************************************************************************/

    public void config(HashMap<String, Configuration> config) {
        this.config = config;
    }

    /***********************************************************************************************
     *
     * 数据校验
     *
     **********************************************************************************************/

    public static ArrayList<DynamicPropertyCell> allChildCell(ViewGroup v) {
        // Collects only direct children of v, so cells nested inside another group are not found.
        ArrayList<DynamicPropertyCell> arr = new ArrayList<>();
        View tmp = null;
        for (int i = 0; i < v.getChildCount(); i++) {
            tmp = v.getChildAt(i);
            if (tmp instanceof DynamicPropertyCell) {
                arr.add((DynamicPropertyCell) tmp);
            }
        }
        return arr;
    }

    public boolean hasChange() {
        return hasInput;
    }

    public String validateMessage() {
        // Pulls the value out of the views first, so the checks below see the latest edit.
        syncData();

        // DPViewModel data validates itself, required or not. Other non-required fields pass with
        // null.
        if (metaProperty != null && (metaProperty.required || data instanceof DPViewModel)) {
            if (data instanceof DPViewModel) {
                return ((DPViewModel) data).validate(metaProperty);
            }
            return requireValidate();
        }

        return null;
    }

    public NewPropertyModel getMetaProperty() {
        return metaProperty;
    }

    /**
     * Treats a per-type marker as empty: null, empty text, a Long or Integer of -1, a Double or
     * Float of -1, an empty List, or a Locate without an address. Any other type passes. Returns
     * the metadata's empty-value warning, or null if the value is set.
     */
    protected String requireValidate() {
        if (data == null) {
            return metaProperty.emptyValueWarningMessage();
        }
        if (data instanceof String) {
            if (TextUtils.isEmpty((String) data)) {
                return metaProperty.emptyValueWarningMessage();
            }
        } else if (data instanceof Long || data instanceof Integer) {
            if (-1 == ((Number) data).longValue()) {
                return metaProperty.emptyValueWarningMessage();
            }
            // For labels containing "时间" (time), 0 also counts as unset. For example, a time field
            // holding 0L fails, while 0 in a count field passes.
            if(metaProperty.label.contains("时间") && 0 == ((Number) data).longValue()){
                return metaProperty.emptyValueWarningMessage();
            }
        } else if (data instanceof Double || data instanceof Float) {
            if (-1 == ((Number) data).doubleValue()) {
                return metaProperty.emptyValueWarningMessage();
            }
        } else if (data instanceof List) {
            if (((List) data).size() == 0) {
                return metaProperty.emptyValueWarningMessage();
            }
        } else if (data instanceof Locate) {
            // 位置的地址[data.addr]为空时报警
            if (TextUtils.isEmpty(((Locate) data).addr)) {
                return metaProperty.emptyValueWarningMessage();
            }
        }
        return null;
    }

    /***********************************************************************************************
     *
     * 提交自定义属性的关键方法
     *
     * 自定义属性只见的约定：
     * for Cell
     *     - 返回值：[HashMap<String,Object>]
     *     - 结构：{[metaProperty.name]（key) : (编辑后的值）}
     *
     **********************************************************************************************/

    public HashMap<String, Object> getMap() {
        // Null data gives an empty map, so no key is sent. A DPViewModel builds its own map. Any
        // other value goes in unchanged under metaProperty.name, for example {"phone":
        // "010-8888"}.
        if (data == null) {
            return new HashMap<>();
        }

        if (data instanceof DPViewModel) {
            return ((DPViewModel) data).getMap(metaProperty);
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(metaProperty.name, data);
            return map;
        }
    }

    /***********************************************************************************************
     *
     * 文本数据对应的 DynamicModel
     *
     **********************************************************************************************/

    public DynamicModel getDynamicModel() {
        // Callers get a model only for String data. Every other value yields null.
        if (data instanceof String) {
            DynamicModel dynamicModel = new DynamicModel();
            dynamicModel.properties = metaProperty;
            dynamicModel.val = (String) data;
            return dynamicModel;
        } else {
            return null;
        }
    }

    /***********************************************************************************************
     *
     * 系统字段还是自定义字段
     *
     **********************************************************************************************/

    public boolean isCustomProperty() {
        // metaProperty must be loaded first; before loadData this throws NullPointerException.
        return !metaProperty.isSystem;
    }

    /***********************************************************************************************
     *
     * 数据改变 & 通知 Table
     *
     **********************************************************************************************/

    protected void syncData() {
    }


    /**
     * Hook for subclasses, called from every constructor through init.
     */
    protected void setup() {
    }

    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit marks the cell as changed, but data is replaced only when it is already a
            // String, so a value of another type keeps its type.
            hasInput = true;
            if (data instanceof String) {
                data = (DATA) editable.toString();
            }

            notifyDataChange(hasInput);
        }
    };

    public void notifyDataChange(boolean hasInput) {
        // Only a direct DynamicPropertyTable parent hears about the change; a cell wrapped in
        // another layout reports nothing.
        ViewParent parent = this.getParent();
        if (parent instanceof DynamicPropertyTable) {
            ((DynamicPropertyTable) parent).receiveDataChange(hasInput, this);
        }
    }

    protected OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Syncing when focus is lost, rather than on every keystroke, copies the value once
            // the user leaves the field.
            if (!b) {
                // 失去焦点的时设置数据
                syncData();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    /***********************************************************************************************
     *
     * Customize 适配
     *
     **********************************************************************************************/

    public void setupConfig(Configuration config) {

    }

    /**
     * Empty here. DynamicPropertyTable.setReadOnly and setCompress call these two methods on every
     * cell, so only subclasses that override them react.
     */
    public void setReadOnly(Boolean readOnly) {

    }

    public void setCompress(Boolean isCompress) {

    }
}
