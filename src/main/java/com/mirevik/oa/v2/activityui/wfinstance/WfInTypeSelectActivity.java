package com.mirevik.oa.v2.activityui.wfinstance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.wfinstance.api.WfinstanceService;
import com.mirevik.oa.v2.activityui.wfinstance.bean.BizForm;
import com.mirevik.oa.v2.activityui.wfinstance.common.WfinstanceBizformConfig;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请审批第一步：选审批类别（表单），然后填写申请；申请的结果交回给打开本页的页面
 */
public class WfInTypeSelectActivity extends BaseActivity {

    private LoadingLayout llLoading;
    private ArrayAdapter<String> adapter;
    private final ArrayList<BizForm> forms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wfin_type_select);
        ((TextView) findViewById(R.id.tv_title1)).setText("选择审批类别");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        llLoading.setEmptyText("没有可用的审批类别");
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_wf_type);
        adapter = new ArrayAdapter<>(this, R.layout.item_wf_type, R.id.tv_wf_type_name, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WfInTypeSelectActivity.this, WfInAddActivity.class);
                // forms and the adapter rows are filled in the same order, so position indexes
                // both.
                intent.putExtra("bizForm", forms.get(position));
                // FORWARD_RESULT plus finish() passes WfInAddActivity's result straight to the
                // screen that opened this one. It must be started with startActivity, not
                // startActivityForResult, for the flag to be accepted.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });
        // Forms already cached in WfinstanceBizformConfig are reused. The network is queried only
        // when the cache is empty.
        if (WfinstanceBizformConfig.getBizForms().isEmpty()) {
            getData();
        } else {
            show(WfinstanceBizformConfig.getBizForms());
        }
    }

    private void getData() {
        llLoading.setStatus(LoadingLayout.Loading);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        // A page size of 2000 is meant to fetch every form at once. This screen loads no further
        // pages.
        map.put("pageSize", 2000);
        WfinstanceService.getWfBizForms(map)
                .compose(this.<PaginationX<BizForm>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<BizForm>>(llLoading) {
                    @Override
                    public void onNext(PaginationX<BizForm> data) {
                        // The cache is replaced first, then read back for display, so the list
                        // shows exactly what was cached.
                        WfinstanceBizformConfig.setBizForms(data.getRecords());
                        show(WfinstanceBizformConfig.getBizForms());
                    }
                });
    }

    /**
     * Copies into forms rather than holding on to the shared cached list.
     */
    private void show(ArrayList<BizForm> list) {
        forms.clear();
        forms.addAll(list);
        adapter.clear();
        for (BizForm form : forms) {
            adapter.add(form.name);
        }
        adapter.notifyDataSetChanged();
        // An empty list switches to the empty-text state instead of showing a blank list.
        llLoading.setStatus(forms.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
    }
}
