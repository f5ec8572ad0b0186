/*
 * Lists the project templates for picking one. getData fetches the whole template list and passes
 * it to success, or passes the error to fail. isDefault marks the entry whose id equals current.
 */
package com.mirevik.oa.v2.project.activity;

import android.text.TextUtils;

import com.mirevik.oa.v2.base.BaseSingleSelectActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.ProProjectTemplateItemModel;

import java.util.ArrayList;

public class ProTemplateSelectActivity extends BaseSingleSelectActivity<ProProjectTemplateItemModel> {


    /**
     * isMore is ignored, so every call fetches the complete template list again.
     */
    @Override
    protected void getData(boolean isMore) {
        ProjectService.getProjectTemplate()
                .compose(this.<ArrayList<ProProjectTemplateItemModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<ProProjectTemplateItemModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }

                    @Override
                    public void onNext(ArrayList<ProProjectTemplateItemModel> list) {
                        success(list);
                    }

                });

    }

    @Override
    protected boolean isDefault(ProProjectTemplateItemModel entity) {
        if (!TextUtils.isEmpty(current)) {
            return current.equals(entity.id);
        }
        return false;
    }

    @Override
    protected String getPageTitle() {
        return "选择模版";
    }


}
