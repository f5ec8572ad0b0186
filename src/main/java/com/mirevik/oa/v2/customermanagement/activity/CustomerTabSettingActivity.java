/*
 * Lets the user reorder the customer tab list for a given type by dragging rows. The order for
 * that type is read from CustomerTabFactory and shown through CustomerTabSettingAdapter, with an
 * ItemTouchHelper driven by CustomerTabItemDragHelperCallback. onStartDrag and orderHasChanged are
 * the public hooks for starting a drag and marking a change. Leaving through back goes to
 * complete, which saves the list and reports RESULT_OK only after a change; otherwise it reports
 * RESULT_CANCELED.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customermanagement.adapter.CustomerTabSettingAdapter;
import com.mirevik.oa.v2.customermanagement.common.CustomerTabFactory;
import com.mirevik.oa.v2.customermanagement.common.CustomerTabItemDragHelperCallback;
import com.mirevik.oa.v2.customermanagement.model.CustomerTabSettingModel;

import java.util.ArrayList;

public class CustomerTabSettingActivity extends BaseActivity
{
    public           static final String           EXTRA_TYPE                   = "CustomerTabSettingActivity.type";
    /**
     * Stays false until orderHasChanged is called, and decides whether complete saves anything.
     */
    private          boolean                       changed                      = false;
    private          ArrayList<CustomerTabSettingModel> data;
    ViewGroup                        right;
    RecyclerView                     recyclerView;
    private int                           type;
    private CustomerTabSettingAdapter mAdapter;
    private ItemTouchHelper               itemTouchHelper;

    public static Builder Builder()
    {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_tab_setting);
        ButterKnife.bind(this);
        super.setTitle("模块设置");
        right.setVisibility(View.GONE);
        // The tab type defaults to 1 when the extra is absent.
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // The same list reference goes to the adapter and is later passed to setCustomerOrder in
        // complete.
        data = CustomerTabFactory.getInstance().getCustomerOrder(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CustomerTabSettingAdapter(this, data);
        recyclerView.setAdapter(mAdapter);
        itemTouchHelper = new ItemTouchHelper(new CustomerTabItemDragHelperCallback(mAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        setSwipeBackEnable(false);
    }


    /**
     * Saves the order and sets RESULT_OK only when changed is true; otherwise it sets
     * RESULT_CANCELED. The screen finishes in both cases.
     */
    void complete()
    {
        if (changed)
        {
            CustomerTabFactory.getInstance().setCustomerOrder(type, data);
            setResult(RESULT_OK);
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back never uses the default finish; it always goes through complete so the result is
        // set.
        complete();
    }

    public void onStartDrag(RecyclerView.ViewHolder viewHolder)
    {
        // Starts a manual drag for the given row through the attached ItemTouchHelper.
        itemTouchHelper.startDrag(viewHolder);
    }

    public void orderHasChanged()
    {
        changed = true;
    }

    public static class Builder
    {
        private int requestCode;
        private int type;

        /**
         * Sets both the request code and the tab type in one call; without it both stay 0.
         */
        public Builder setType(int requestCode, int type)
        {
            this.requestCode = requestCode;
            this.type = type;
            return this;
        }

        public void start(BaseActivity activity)
        {
            Intent intent = new Intent(activity, CustomerTabSettingActivity.class);
            intent.putExtra(EXTRA_TYPE, type);
            // Uses startActivityForResult so the caller receives RESULT_OK or RESULT_CANCELED from
            // complete.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
