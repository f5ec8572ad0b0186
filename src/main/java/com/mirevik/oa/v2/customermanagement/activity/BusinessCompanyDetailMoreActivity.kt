/*
 * Shows the extra company fields from a BusinessCompanyDetail passed in the "data" extra, putting
 * "--" wherever a value is missing. onCreate runs init to wire the back button and title, then
 * setData to fill every view from that single object. The two list fields feed recycler views
 * through their adapters. Every other field is plain text.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.adapter.BusinessCompanyMoreInfoUsedCompanyNameAdapter
import com.mirevik.oa.v2.customermanagement.adapter.BusinessCompanyMoreInfoWebsiteAdapter
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail

import kotlinx.android.synthetic.main.activity_business_company_detail_more.*

class BusinessCompanyDetailMoreActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_company_detail_more)
        init()
        setData()
    }

    fun init(){
        ll_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        tv_title.setText("更多")
    }

    fun setData(){
        // Non-null cast: if the "data" extra is absent or is another type, this throws before any
        // view is filled.
        var detail=intent.getSerializableExtra("data") as BusinessCompanyDetail
        tvJuridicalPerson.setText(if(!TextUtils.isEmpty(detail.juridicalPerson))detail.juridicalPerson else "--")

        rvWebsites.setLayoutManager(LinearLayoutManager(this))
        // A null or empty list is replaced by a one-item list holding "--", so the section shows a
        // placeholder row instead of nothing.
        if(detail.officialWebsites!=null&&!detail.officialWebsites!!.isEmpty()){
            rvWebsites.setAdapter(BusinessCompanyMoreInfoWebsiteAdapter(detail.officialWebsites!!))
        }else{
            rvWebsites.setAdapter(BusinessCompanyMoreInfoWebsiteAdapter(arrayListOf("--")))
        }

        // Same placeholder rule as the websites list, applied to former names.
        rvBeforeName.setLayoutManager(LinearLayoutManager(this))
        if(detail.historyNames!=null&&!detail.historyNames!!.isEmpty()){
            rvBeforeName.setAdapter(BusinessCompanyMoreInfoUsedCompanyNameAdapter(detail.historyNames!!))
        }else{
            rvBeforeName.setAdapter(BusinessCompanyMoreInfoUsedCompanyNameAdapter(arrayListOf("--")))
        }

        tvProducts.setText(if(!TextUtils.isEmpty(detail.products))detail.products else "--")

        // Joins whichever parts exist: "Guangdong" and "Shenzhen" give "Guangdong/Shenzhen", only
        // "Guangdong" gives "Guangdong", and neither gives "--".
        var address=""
        if (!TextUtils.isEmpty(detail.province)&&!TextUtils.isEmpty(detail.belongCity)) {
            address= detail.province+"/"+detail.belongCity
        }else if(!TextUtils.isEmpty(detail.province)){
            address = detail.province!!
        }else if(!TextUtils.isEmpty(detail.belongCity)){
            address = detail.belongCity!!
        }else{
            address="--"
        }
        tvPc.setText(address)

        // The full street address is shown separately from the province and city line above.
        tvAddress.setText(if(!TextUtils.isEmpty(detail.address))detail.address else "--")

        tvCompanyDescription.setText(if(!TextUtils.isEmpty(detail.companyProfile))detail.companyProfile else "--")
    }
}
