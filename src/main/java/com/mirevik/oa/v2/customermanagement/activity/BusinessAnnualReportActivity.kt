/*
 * Shows one annual report fetched by id. onCreate sets the layout, then init reads the "id" extra
 * and wires the back button and title, then getData requests the report through CustomerService.
 * The LoadingLayout gets status 4 before the request and status 0 once onNext delivers a result.
 * onNext fills each TextView from the AnnualReportDetail and its socialSecurity part, showing "--"
 * for any empty value.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.model.AnnualReportDetail
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

/**
 * 年报详情
 */
class BusinessAnnualReportActivity : BaseActivity() {

    /**
     * Assigned only in init from the intent extra "id"; reading it before init runs throws
     * UninitializedPropertyAccessException, so getData must come after init.
     */
    lateinit var id: String

    /**
     * The order matters: setContentView must run before init and getData look up views, and init
     * must run before getData because getData sends id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_annual_report)
        init()
        getData()
    }

    fun init() {
        // The extra key "id" must match the key the launching screen puts into the intent.
        id = intent.getStringExtra("id")
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        (findViewById<TextView>(R.id.tv_title) as TextView).text = "年报详情"
    }

    fun getData() {
        // Status 4 is set before the request starts; the same LoadingLayout is also handed to
        // DefaultLoyoSubscriber, and onNext sets it to 0 again.
        findViewById<LoadingLayout>(R.id.llLoading).setStatus(4)
        CustomerService.getAnnualReportDetail(id).subscribe(object : DefaultLoyoSubscriber<AnnualReportDetail>(findViewById<LoadingLayout>(R.id.llLoading)) {
            // Every field uses the same rule: TextUtils.isEmpty is true for null and for "", so a
            // totalEquity of "" or null shows "--", while "120.5" shows as "120.5". No value is
            // parsed or formatted.
            override fun onNext(t: AnnualReportDetail) {
                findViewById<LoadingLayout>(R.id.llLoading).setStatus(0)
                findViewById<TextView>(R.id.tvTotalEquity).text = if (TextUtils.isEmpty(t.totalEquity)) "--" else t.totalEquity
                findViewById<TextView>(R.id.tvProfitReta).text = if (TextUtils.isEmpty(t.profitReta)) "--" else t.profitReta
                findViewById<TextView>(R.id.tvSaleIncome).text = if (TextUtils.isEmpty(t.saleIncome)) "--" else t.saleIncome

                findViewById<TextView>(R.id.tvProfitTotal).text = if (TextUtils.isEmpty(t.profitTotal)) "--" else t.profitTotal
                findViewById<TextView>(R.id.tvServFareIncome).text = if (TextUtils.isEmpty(t.servFareIncome)) "--" else t.servFareIncome
                findViewById<TextView>(R.id.tvNetAmount).text = if (TextUtils.isEmpty(t.netAmount)) "--" else t.netAmount

                findViewById<TextView>(R.id.tvTaxTotal).text = if (TextUtils.isEmpty(t.taxTotal)) "--" else t.taxTotal
                findViewById<TextView>(R.id.tvDebitAmount).text = if (TextUtils.isEmpty(t.debitAmount)) "--" else t.debitAmount

                // When socialSecurity is null, this whole block is skipped, and these TextViews
                // keep whatever text the layout gave them rather than "--".
                t.socialSecurity?.let {
                    findViewById<TextView>(R.id.tvYanglaobxNum).text = if (TextUtils.isEmpty(it.yanglaobxNum)) "--" else it.yanglaobxNum
                    findViewById<TextView>(R.id.tvYiliaobxNum).text = if (TextUtils.isEmpty(it.yiliaobxNum)) "--" else it.yiliaobxNum
                    findViewById<TextView>(R.id.tvShengyubxNum).text = if (TextUtils.isEmpty(it.shengyubxNum)) "--" else it.shengyubxNum
                    findViewById<TextView>(R.id.tvShiyebxNum).text = if (TextUtils.isEmpty(it.shiyebxNum)) "--" else it.shiyebxNum
                    findViewById<TextView>(R.id.tvGongshangbxNum).text = if (TextUtils.isEmpty(it.gongshangbxNum)) "--" else it.gongshangbxNum

                    // The Dw…Js fields fill one row of five views, using the same "--" fallback as
                    // the fields above.
                    findViewById<TextView>(R.id.tvDwYanglaobxJs).text = if (TextUtils.isEmpty(it.dwYanglaobxJs)) "--" else it.dwYanglaobxJs
                    findViewById<TextView>(R.id.tvDwShiyebxJs).text = if (TextUtils.isEmpty(it.dwShiyebxJs)) "--" else it.dwShiyebxJs
                    findViewById<TextView>(R.id.tvDwYiliaobxJs).text = if (TextUtils.isEmpty(it.dwYiliaobxJs)) "--" else it.dwYiliaobxJs
                    findViewById<TextView>(R.id.tvDwGongshangbxJs).text = if (TextUtils.isEmpty(it.dwGongshangbxJs)) "--" else it.dwGongshangbxJs
                    findViewById<TextView>(R.id.tvDwShengyubxJs).text = if (TextUtils.isEmpty(it.dwShengyubxJs)) "--" else it.dwShengyubxJs

                    // The Bq…Je fields fill another row of five views in the same order:
                    // Yanglaobx, Shiyebx, Yiliaobx, Gongshangbx, Shengyubx.
                    findViewById<TextView>(R.id.tvBqYanglaobxJe).text = if (TextUtils.isEmpty(it.bqYanglaobxJe)) "--" else it.bqYanglaobxJe
                    findViewById<TextView>(R.id.tvBqShiyebxJe).text = if (TextUtils.isEmpty(it.bqShiyebxJe)) "--" else it.bqShiyebxJe
                    findViewById<TextView>(R.id.tvBqYiliaobxJe).text = if (TextUtils.isEmpty(it.bqYiliaobxJe)) "--" else it.bqYiliaobxJe
                    findViewById<TextView>(R.id.tvBqGongshangbxJe).text = if (TextUtils.isEmpty(it.bqGongshangbxJe)) "--" else it.bqGongshangbxJe
                    findViewById<TextView>(R.id.tvBqShengyubxJe).text = if (TextUtils.isEmpty(it.bqShengyubxJe)) "--" else it.bqShengyubxJe

                    // The Dw…Je fields fill the last row of five views. Each view id must exist in
                    // activity_business_annual_report, or findViewById returns null.
                    findViewById<TextView>(R.id.tvDwYanglaobxJe).text = if (TextUtils.isEmpty(it.dwYanglaobxJe)) "--" else it.dwYanglaobxJe
                    findViewById<TextView>(R.id.tvDwShiyebxJe).text = if (TextUtils.isEmpty(it.dwShiyebxJe)) "--" else it.dwShiyebxJe
                    findViewById<TextView>(R.id.tvDwYiliaobxJe).text = if (TextUtils.isEmpty(it.dwYiliaobxJe)) "--" else it.dwYiliaobxJe
                    findViewById<TextView>(R.id.tvDwGongshangbxJe).text = if (TextUtils.isEmpty(it.dwGongshangbxJe)) "--" else it.dwGongshangbxJe
                    findViewById<TextView>(R.id.tvDwShengyubxJe).text = if (TextUtils.isEmpty(it.dwShengyubxJe)) "--" else it.dwShengyubxJe
                }
            }
        })
    }
}
