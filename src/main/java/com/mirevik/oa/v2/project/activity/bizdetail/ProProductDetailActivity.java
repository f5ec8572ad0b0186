/*
 * Opens a product's details within the project business-detail screens. It reuses the product
 * detail screen and registers it with ProBizDetailOptionTool once the parent's onCreate has built
 * it. Builder starts it with the product id under "product.id" and an optional editable flag.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.activityui.product.ProductDetailActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;

public class ProProductDetailActivity extends ProductDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the tool acts on a screen that has already finished
        // the parent's setup.
        ProBizDetailOptionTool.setOption(this);
    }

    public static Builder make() {
        return new Builder();
    }

    public static class Builder {
        private String productId;
        private Boolean editAble = null;

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public void start(Activity activity) {
            // A null id shows a toast instead of starting the screen; editAble goes into the
            // intent only when it was set, since it stays null otherwise.
            if (productId != null) {
                Intent intent = new Intent();
                intent.setClass(activity, ProProductDetailActivity.class);
                intent.putExtra("product.id", productId);
                if (editAble != null) {
                    intent.putExtra("ProBizDetailOptionTool.option", editAble);
                }
                activity.startActivity(intent);
            } else {
                LoyoToast.info(MainApp.getMainApp(), "参数错误");
            }
        }
    }


}
