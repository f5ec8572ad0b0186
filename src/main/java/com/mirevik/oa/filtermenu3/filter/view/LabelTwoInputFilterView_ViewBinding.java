/*
 * Finds the title, both input fields, both clear icons and both input rows in source, and assigns
 * them to LabelTwoInputFilterView's package-visible fields. Both clear icons get click listeners
 * that call clear with the tapped view, so clear tells them apart by id. unbind nulls every bound
 * field and removes both listeners, so the widgets drop their references to the target view.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class LabelTwoInputFilterView_ViewBinding implements Unbinder {
    private LabelTwoInputFilterView target;

    private View imgClearFirstView;
    private View imgClearNextView;

    public LabelTwoInputFilterView_ViewBinding(LabelTwoInputFilterView target) {
        // Uses the view itself as the root for all lookups.
        this(target, target);
    }

    public LabelTwoInputFilterView_ViewBinding(final LabelTwoInputFilterView target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout or if the view is of the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtInputFirst = Utils.findRequiredViewAsType(source, R.id.edt_input_first, "field 'edtInputFirst'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear_first, "field 'imgClearFirst' and method 'clear'");
        target.imgClearFirst = Utils.castView(view, R.id.img_clear_first, "field 'imgClearFirst'", ImageView.class);
        imgClearFirstView = view;
        // Passes the tapped view so that clear can switch on its id; the debouncing listener drops
        // repeated taps that arrive together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear(p0);
            }
        });
        target.edtInputNext = Utils.findRequiredViewAsType(source, R.id.edt_input_next, "field 'edtInputNext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear_next, "field 'imgClearNext' and method 'clear'");
        target.imgClearNext = Utils.castView(view, R.id.img_clear_next, "field 'imgClearNext'", ImageView.class);
        // Kept so that unbind can remove this icon's listener after the field itself is nulled.
        imgClearNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear(p0);
            }
        });
        target.llInputFirst = Utils.findRequiredViewAsType(source, R.id.ll_input_first, "field 'llInputFirst'", LinearLayout.class);
        target.llInputNext = Utils.findRequiredViewAsType(source, R.id.ll_input_next, "field 'llInputNext'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LabelTwoInputFilterView target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edtInputFirst = null;
        target.imgClearFirst = null;
        target.edtInputNext = null;
        target.imgClearNext = null;
        target.llInputFirst = null;
        target.llInputNext = null;

        // Each listener holds the target, so it is removed before the view references are dropped.
        imgClearFirstView.setOnClickListener(null);
        imgClearFirstView = null;
        imgClearNextView.setOnClickListener(null);
        imgClearNextView = null;
    }
}
