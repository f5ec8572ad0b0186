package com.mirevik.oa.v2.common.dynamicproperty2.fragment;

import android.view.View;

import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;

/**
 * 单选列表：点一行即选中，回调后出栈
 */
public class SingleChoiceFragment extends ChoiceListFragment {
    public SingleChoiceCallback callback;

    public static SingleChoiceFragment newInstance(ActivityFragmentsStackManager manager) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.stackManager = manager;
        return fragment;
    }

    /**
     * A row tap completes the choice, so there is no confirm button.
     */
    @Override
    protected void setupRightButton(View rightButton) {
        rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void onRowClick(String value) {
        // Clearing first keeps at most one selected entry.
        selectedData.clear();
        selectedData.add(value);
        adapter.notifyDataSetChanged();
        // The callback runs before the pop, while the fragment is still on the stack.
        if (callback != null) {
            callback.onSelect(value);
        }
        if (stackManager != null) {
            stackManager.pop();
        }
    }

    public interface SingleChoiceCallback {
        void onSelect(String data);
    }
}
