/*
 * A base form row that pairs a property's metadata with its value of type DATA and lets subclasses
 * build the UI through setup and inflateView. loadData fills the row, and getMap, getDynamicModel
 * and validateMessage read it back. Typing into a field that uses textWatcher sets hasInput and
 * reports to an enclosing DynamicPropertyTable. Losing focus through focusListener calls syncData,
 * so a subclass can copy edited text back into data. Validation is delegated to the value itself
 * when it is a DPViewModel; otherwise requireValidate applies per-type emptiness rules.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mirevik.oa.v2.activityui.customer.model.CustomerRegional;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.common.dynamicproperty.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty.model.DPViewModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.validator.ValueValidator;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

public class DynamicPropertyCell<DATA> extends LinearLayoutWithSeparateLine {

    public DATA data;

    public PropertyModel metaProperty;

    protected ArrayList<ValueValidator> validators = new ArrayList<>();

    protected Class<DATA> cls;

    /**
     * Set once the user edits a text field bound to textWatcher and never reset here; hasChange
     * and the table's hasChange both read it.
     */
    protected boolean hasInput;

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

    private void init(Context context) {
        this.context = context;
        // setup runs from the constructor, before any subclass field initializers, so an override
        // must not rely on its own class's initialized fields.
        setup();
    }

    /**
     * Inflates the layout with this view as parent and attaches it, so the returned view is the
     * cell itself rather than the layout root.
     */
    protected View inflateView(int res) {
        inflate(getContext(), res, this);
        return this;
    }

    protected void setup() {

    }

    /**
     * Stores both values without touching the UI; getMap, isCustomProperty and requireValidate
     * read metaProperty, so call this before them.
     */
    public void loadData(PropertyModel metaProperty, DATA data) {
        this.metaProperty = metaProperty;
        this.data = data;

    }

    private HashMap<String, Configuration> config;

    public void config(HashMap<String, Configuration> config) {
        this.config = config;
    }

    /**
     * No-op hook; the table forwards read-only and compact states to this method and to
     * setCompress for subclasses to apply.
     */
    public void setReadOnly(Boolean bReadOnly) {

    }

    public void setCompress(Boolean bCompress) {

    }

    public void setupConfig(Configuration configuration) {

    }

    /**
     * Collects only direct children that are cells, in child order; cells nested deeper are not
     * found.
     */
    public static ArrayList<DynamicPropertyCell> allChildCell(ViewGroup parent) {
        ArrayList<DynamicPropertyCell> result = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof DynamicPropertyCell) result.add((DynamicPropertyCell) v);
        }

        return result;
    }

    public boolean hasChange() {
        return hasInput;
    }

    public String validateMessage() {
        return validateMessage(null);
    }

    public String validateMessage(String customPro) {
        // Fields without metadata always pass, and so do non-required ones whose value is not a
        // view model.
        if (metaProperty == null || !metaProperty.required && !(data instanceof DPViewModel)) return null;
        // A view model validates itself, using the custom text when one is given; otherwise
        // requireValidate runs, with null turned into an empty string to meet its @Nonnull
        // contract.
        if (data instanceof DPViewModel) {
            if (TextUtils.isEmpty(customPro)) {
                return ((DPViewModel) data).validate(metaProperty);
            } else {
                return ((DPViewModel) data).validate(metaProperty, customPro);
            }
        } else if (TextUtils.isEmpty(customPro)) {
            return requireValidate("");
        } else {
            return requireValidate(customPro);
        }
    }
    public PropertyModel getMetaProperty() {
        return metaProperty;
    }

    /**
     * Returns the empty-value warning when data counts as unset for its type, or null when it
     * passes. Example: a Long of 0 on a field whose label contains 时间 fails, while the same 0
     * under another label passes.
     */
    protected String requireValidate(@Nonnull String customPro) {

        if (data == null) {
            return metaProperty.emptyValueWarningMessage(customPro);
        }

        if (data instanceof String && TextUtils.isEmpty(((String) data))) {
            return metaProperty.emptyValueWarningMessage(customPro);
        }

        // A CustomerRegional value always counts as empty here, whatever it holds.
        if (data instanceof CustomerRegional) {
            return metaProperty.emptyValueWarningMessage(customPro);
        }

        // -1 marks an unset numeric value; 0 also counts as unset for time fields
        if (data instanceof Long || data instanceof Integer) {
            if (-1l == ((Number) data).longValue()) {
                return metaProperty.emptyValueWarningMessage(customPro);
            }
            if (metaProperty.label.contains("时间") && 0 == ((Number) data).longValue()) {
                return metaProperty.emptyValueWarningMessage(customPro);
            }
        }

        if (data instanceof Double || data instanceof Float) {
            // Floating values use -1.0 as unset; 0.0 passes, even on time fields.
            if (-1.0 == ((Number) data).doubleValue()) {
                return metaProperty.emptyValueWarningMessage(customPro);
            }
        }

        if (data instanceof List && ((List) data).size() == 0) {
            return metaProperty.emptyValueWarningMessage(customPro);
        }

        // A location counts as empty when its address text is empty, whatever else it holds.
        if (data instanceof Locate && TextUtils.isEmpty(((Locate) data).addr)) {
            return metaProperty.emptyValueWarningMessage(customPro);
        }

        return null;
    }

    /**
     * Returns a new map: empty for null data, the view model's own entries, or a single entry
     * keyed by the property name.
     */
    public HashMap<String, Object> getMap() {
        if (null == data) {
            return new HashMap<>();
        }
        if (data instanceof DPViewModel) {
            return ((DPViewModel) data).getMap(metaProperty);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put(metaProperty.name, data);

        return map;
    }

    /**
     * Only String values become a DynamicModel; any other type returns null, so callers must check
     * the result.
     */
    public DynamicModel getDynamicModel() {
        if (data instanceof String) {
            DynamicModel dp = new DynamicModel();
            dp.properties = metaProperty;
            dp.val = (String) data;
            return dp;
        }

        return null;
    }

    /**
     * Requires metaProperty to be loaded; system properties count as non-custom.
     */
    public boolean isCustomProperty() {
        return !this.metaProperty.isSystem;
    }


    /**
     * Reports only to a direct DynamicPropertyTable parent; inside any other container the change
     * is dropped.
     */
    public void notifyDataChange(boolean bChange) {
        ViewParent parent = getParent();
        if (parent instanceof DynamicPropertyTable) {
            ((DynamicPropertyTable) parent).receiveDataChange(bChange, this);
        }
    }

    /**
     * Any text edit, even one that restores the old text, marks the cell as changed and notifies
     * the table.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hasInput = true;
            notifyDataChange(hasInput);
        }
    };

    protected OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Syncs only when focus is lost, so the value is committed once per edit rather than
            // on every keystroke.
            if (!hasFocus) {
                syncData();
            }
        }
    };

    protected void syncData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
