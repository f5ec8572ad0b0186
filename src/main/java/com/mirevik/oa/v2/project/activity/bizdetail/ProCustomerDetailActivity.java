/*
 * Shows a customer's details read-only within the project business-detail screens. onCreate lets
 * the customer info screen build itself, hides its action view and loads the customer by the id in
 * the intent. The response fills mCustomer, runs setup and locks the related-persons fragment. On
 * completion the screen is handed to ProBizDetailOptionTool, which also gets the customer name
 * through its static bizName. Builder starts the screen: it needs a customer id and can also pass
 * an editable flag.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.customermanagement.activity.CustomerInfoActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;

public class ProCustomerDetailActivity extends CustomerInfoActivity {

    /**
     * Builder.start writes the id under this key, and onCreate reads it back.
     */
    public static final String KEY_CUSTOMER_ID = "CustomerInfoActivity.KEY_CUSTOMER_ID";

    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        customerId = intent.getStringExtra(KEY_CUSTOMER_ID);
        actionView.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        // Without an id nothing is requested, so the screen stays as the parent left it.
        if(TextUtils.isEmpty(customerId)){
            return;
        }
        CustomerService.getCustomerDetailById(customerId).subscribe(new DefaultLoyoSubscriber<Customer>(ll_loading) {
            @Override
            public void onNext(Customer customer) {
                mCustomer = customer;
                setup();
                customerRelevantPersonsFragment.setReadOnly(true);
                ProBizDetailOptionTool.bizName = customer.name;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // setOption runs on completion, after onNext has already set bizName, so the tool
                // sees the customer name.
                ProBizDetailOptionTool.setOption(ProCustomerDetailActivity.this);
            }
        });
    }

    public static Builder make(){
        return new Builder();
    }

    public static class Builder{
        private String customerId;
        /**
         * The flag is boxed so that "never set" stays null, and start adds the option extra only
         * when a value was given.
         */
        private Boolean editAble = null;

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        /**
         * A null id shows a toast instead of starting; an empty id still starts the screen, but
         * loadData then requests nothing.
         */
        public void start(Activity activity){
            if(customerId != null){
                Intent intent = new Intent();
                intent.setClass(activity,ProCustomerDetailActivity.class);
                intent.putExtra(KEY_CUSTOMER_ID,customerId);
                if(editAble!=null){
                    intent.putExtra("ProBizDetailOptionTool.option",editAble);
                }
                activity.startActivity(intent);
            }else{
                LoyoToast.info(MainApp.getMainApp(), "参数错误");
            }
        }
    }
}
