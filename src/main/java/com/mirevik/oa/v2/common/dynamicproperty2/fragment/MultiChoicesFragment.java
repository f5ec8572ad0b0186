package com.mirevik.oa.v2.common.dynamicproperty2.fragment;

import android.view.View;

import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;

import java.util.ArrayList;

/**
 * 多选列表：点行切换勾选，点右上按钮把选中项交给回调后出栈
 */
public class MultiChoicesFragment extends ChoiceListFragment {
    public MultiChoiceCallback callback;

    public static MultiChoicesFragment newInstance(ActivityFragmentsStackManager manager) {
        MultiChoicesFragment fragment = new MultiChoicesFragment();
        fragment.stackManager = manager;
        return fragment;
    }

    /**
     * Hands over the current selection, in the order it was picked.
     */
    void onSelect() {
        if (callback != null) {
            // The callback gets a copy, so later toggles in this fragment never change the list it
            // received.
            callback.onSelect(new ArrayList<>(selectedData));
        }
        // The list closes only after the callback has run.
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    @Override
    protected void setupRightButton(View rightButton) {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect();
            }
        });
    }

    @Override
    protected void onRowClick(String value) {
        // Toggles the value; remove drops only its first occurrence.
        if (selectedData.contains(value)) {
            selectedData.remove(value);
        } else {
            selectedData.add(value);
        }
        // Rebinds every row so the checkbox states match selectedData again.
        adapter.notifyDataSetChanged();
    }

    public interface MultiChoiceCallback {
        void onSelect(ArrayList<String> data);
    }
}
