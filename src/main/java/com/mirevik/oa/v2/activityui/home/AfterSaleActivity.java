/*
 * Shows a support screen filled from one HomeService.afterSale request: a hotline, an emergency
 * number, a WeChat id and a WeChat QR image. onCreate binds the layout, initView wires the
 * buttons, and loadData fetches the model. The model is stored in mModel, and setUpView fills the
 * views from it. Both click handlers also read mModel. The save button copies the QR image URL,
 * and the call button asks for CALL_PHONE before dialing the cleaned hotline number.
 */
package com.mirevik.oa.v2.activityui.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.photo.utils.SavePhotoUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.api.HomeService;
import com.mirevik.oa.v2.activityui.home.model.AfterSaleModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.databinding.ActivityAfterSaleBinding;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

public class AfterSaleActivity extends BaseActivity {

    private ActivityAfterSaleBinding mBindView;
    /**
     * Assigned only in loadData's onNext; setUpView and both click handlers read their values from
     * it.
     */
    private AfterSaleModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads every view through it.
        mBindView = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
        loadData();
    }

    protected void initView() {
        // Status 4 is set before the first request, and the reload listener sets it again before
        // calling loadData, so a retry takes the same path as the first load.
        mBindView.llLoading.setStatus(4);
        mBindView.llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mBindView.llLoading.setStatus(4);
                loadData();
            }
        });
        mBindView.title.tvTitle.setText("云帆客服");
        mBindView.title.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBindView.tvWechatSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same QR image URL that setUpView loads into ivWechatQr.
                SavePhotoUtil.copyPhoto(AfterSaleActivity.this, mModel.getWxUrl());
            }
        });

        mBindView.ivFreeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh permission request is made on each tap; dialing happens only inside
                // onNext.
                RxPermissions rxPermissions = new RxPermissions(AfterSaleActivity.this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean result) {
                                // A false or null result both return here, so a refused permission
                                // never starts a call.
                                if (!Boolean.TRUE.equals(result)) {
                                    return;
                                }
                                // strip punctuation and spaces from the hotline number before dialing
                                Pattern p = Pattern.compile("[`~☆★!@#$%^&*()+\\-=|{}':;,\\[\\]》·.<>/?~！@#￥%……（）——+|{}【】‘；：”“’。，、？]");
                                // For example, "400-800 1234" loses the hyphen to the pattern and
                                // the space to replace(" ", ""), giving tel:4008001234;
                                // backslashes are removed separately because the pattern does not
                                // list them.
                                String phoneNumber = p.matcher(mModel.getCsTelPhone()).replaceAll("").trim().replace(" ", "").replace("\\", "");
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which is why CALL_PHONE is requested first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    protected void loadData() {
        // Each call issues a new request; DefaultLoyoSubscriber is given llLoading and handles
        // what this override does not.
        HomeService.afterSale()
                .compose(this.<AfterSaleModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<AfterSaleModel>(mBindView.llLoading) {
                    @Override
                    public void onNext(AfterSaleModel model) {
                        mBindView.llLoading.setStatus(0);
                        // mModel has to be set before setUpView, which reads every field from it.
                        mModel = model;
                        setUpView();
                    }
                });
    }

    private void setUpView() {
        mBindView.tvFreePhone.setText("免费热线：" + mModel.getCsTelPhone());
        // The emergency number fills the %s in the template.
        mBindView.tvEmergent.setText(String.format("- 24h紧急电话：%s -", mModel.getEmTelPhone()));
        mBindView.tvWechatNo.setText("微信号：" + mModel.getWx());
        ImageLoadUtil.load(this, mModel.getWxUrl(), mBindView.ivWechatQr);
    }

    protected int getLayoutId() {
        return R.layout.activity_after_sale;
    }

}
