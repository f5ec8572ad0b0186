/*
 * Connects InputOneNumberFilterView's fields to views by id, wires the clear icon to clearInput,
 * and reverses both in unbind.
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

public class InputOneNumberFilterView_ViewBinding implements Unbinder {
    private InputOneNumberFilterView target;

    /**
     * Kept so unbind can remove the clear icon's listener.
     */
    private View view7f0902a0;

    public InputOneNumberFilterView_ViewBinding(InputOneNumberFilterView target) {
        this(target, target);
    }

    public InputOneNumberFilterView_ViewBinding(final InputOneNumberFilterView target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The text field has no click handler, so it is bound by a typed lookup; its watcher is
        // added later in initView.
        target.edtInputOne = Utils.findRequiredViewAsType(source, R.id.edt_input_one, "field 'edtInputOne'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'clearInput'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        view7f0902a0 = view;
        // Debouncing collapses rapid repeat taps into one clearInput call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearInput();
            }
        });
        target.llInputOne = Utils.findRequiredViewAsType(source, R.id.ll_input_one, "field 'llInputOne'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InputOneNumberFilterView target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edtInputOne = null;
        target.imgClear = null;
        target.llInputOne = null;

        // The listener is removed before the reference is dropped.
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;
    }
}
