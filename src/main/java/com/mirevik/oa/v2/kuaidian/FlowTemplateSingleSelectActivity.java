/*
 * Single-choice picker over flow templates: getData fetches the list from KDService and passes it
 * to success, or the error to fail. The template the caller passes in is read once in onCreate,
 * and isDefault marks the row whose id matches it.
 */
package com.mirevik.oa.v2.kuaidian;

import android.os.Bundle;
import android.text.TextUtils;

import com.mirevik.oa.v2.base.BaseSingleSelectActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.model.KDFolwTemplateModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.List;

public class FlowTemplateSingleSelectActivity extends BaseSingleSelectActivity<KDFolwTemplateModel> {

    private KDFolwTemplateModel flow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The caller passes a whole template model under the "currentRoleId" extra; if it is
            // absent, flow stays null and isDefault matches no row.
            flow = (KDFolwTemplateModel) getIntent().getSerializableExtra("currentRoleId");
        }
    }

    @Override
    protected void getData(boolean issRefresh) {
        KDService.getLaunchFlowTemplate().subscribe(new DefaultLoyoSubscriber<List<KDFolwTemplateModel>>() {
            @Override
            public void onNext(List<KDFolwTemplateModel> results) {
                success(results);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }
        });

    }

    @Override
    protected boolean isDefault(KDFolwTemplateModel model) {
        // TextUtils.equals treats two null ids as equal, so a passed template without an id
        // matches every row whose id is also null.
        return flow != null && model != null && TextUtils.equals(flow.id, model.id);
    }

    @Override
    protected String getPageTitle() {
        return "选择流程";
    }
}
