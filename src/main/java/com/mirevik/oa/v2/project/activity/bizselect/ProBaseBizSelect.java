package com.mirevik.oa.v2.project.activity.bizselect;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.project.model.ProBizBaseModel;

import java.util.ArrayList;

/**
 * 业务选择页的基类：持有已选的业务（selects，各列表共用同一个 list），
 * 提交时把它作为 "data" 返回。业务类型由 intent 的 EXTRA_BIZ_TYPE 传入或由子类固定。
 */
public abstract class ProBaseBizSelect extends BaseActivity {

    public static final String EXTRA_BIZ_TYPE = "ProBaseBizSelect.biztype";

    /**
     * Fragments hold this exact list through setSelects. Change its contents, but never assign a
     * new list.
     */
    public ArrayList<ProBizBaseModel> selects = new ArrayList<>();

    public abstract int getBizType();

    /**
     * 已选数据变化后刷新列表
     */
    public abstract void notifyDataChanged();

    protected abstract void submit();

    /**
     * 提交按钮显示已选数量
     */
    public void selectNumChanged() {
        // A subclass layout may lack tv_submit, and then nothing is shown.
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        if (tvSubmit != null) {
            // For example, 3 selected gives "确定(3)".
            tvSubmit.setText(selects.isEmpty() ? "确定" : "确定(" + selects.size() + ")");
        }
    }

    /**
     * 已选中是否有该业务（按业务 id）
     */
    public boolean isSelected(ProBizBaseModel item) {
        return indexOf(item) >= 0;
    }

    /**
     * 选中或取消选中一个业务
     */
    public void toggleSelect(ProBizBaseModel item) {
        int index = indexOf(item);
        if (index >= 0) {
            selects.remove(index);
        } else {
            selects.add(item);
        }
        selectNumChanged();
    }

    /**
     * Matching is by bizId, not by object. A selected entry whose bizId is null never matches
     * anything.
     */
    private int indexOf(ProBizBaseModel item) {
        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i).getBizId() != null && selects.get(i).getBizId().equals(item.getBizId())) {
                return i;
            }
        }
        return -1;
    }

    public static class Builder {
        private final Class<?> theClass;
        private int bizType;

        public Builder(Class theClass) {
            this.theClass = theClass;
        }

        public Builder setBizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        public Intent getIntent(Activity activity) {
            Intent intent = new Intent(activity, theClass);
            // bizType is 0 when setBizType was not called.
            intent.putExtra(EXTRA_BIZ_TYPE, bizType);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }
    }
}
