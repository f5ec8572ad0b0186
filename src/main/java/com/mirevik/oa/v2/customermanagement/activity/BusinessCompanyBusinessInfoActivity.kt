/*
 * Shows a read-only screen of company registration details passed in by the caller. onCreate
 * inflates the layout, then init reads the serialized detail from the intent and wires the back
 * button, and setData copies each field into its text view. The order matters because setData
 * reads the data field that init assigns.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.os.Bundle
import android.text.TextUtils

import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail
import kotlinx.android.synthetic.main.activity_business_company_business_info.*

/**
 * Desc：工商信息
 */
class BusinessCompanyBusinessInfoActivity : BaseActivity() {

    // Assigned only in init, so reading it before init runs throws an uninitialized-property
    // exception.
    lateinit var data: BusinessCompanyDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_company_business_info)
        init()
        setData()
    }

    fun init() {
        // A missing "data" extra returns null, and the cast to a non-null type then fails, so the
        // caller must always supply this extra.
        data = intent.getSerializableExtra("data") as BusinessCompanyDetail
        ll_back.setOnClickListener { finish() }
        tv_title.text = "工商信息"
    }

    fun setData() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows "--"; every
        // field below follows the same rule.
        tvCreditNumber.text = if (!TextUtils.isEmpty(data.creditNumber)) data.creditNumber else "--"
        tvLicenseNumber.text = if (!TextUtils.isEmpty(data.licenseNumber)) data.licenseNumber else "--"
        tvOrgCode.text = if (!TextUtils.isEmpty(data.orgCode)) data.orgCode else "--"
        tvBusinessStatus.text = if (!TextUtils.isEmpty(data.businessStatus)) data.businessStatus else "--"
        tvJuridicalPerson.text = if (!TextUtils.isEmpty(data.juridicalPerson)) data.juridicalPerson else "--"
        tvRegisteredCapital.text = if (!TextUtils.isEmpty(data.registeredCapital)) data.registeredCapital else "--"
        tvCompanyType.text = if (!TextUtils.isEmpty(data.companyType)) data.companyType else "--"
        tvEstablishTime.text = if (!TextUtils.isEmpty(data.establishTime)) data.establishTime else "--"
        tvBusinessPeriod.text = if (!TextUtils.isEmpty(data.businessPeriod)) data.businessPeriod else "--"
        tvIssuingAuthority.text = if (!TextUtils.isEmpty(data.issuingAuthority)) data.issuingAuthority else "--"
        tvApproveDate.text = if (!TextUtils.isEmpty(data.approveDate)) data.approveDate else "--"
        tvStaffNumber.text = if (!TextUtils.isEmpty(data.staffNumber)) data.staffNumber else "--"
        // This field skips the "--" fallback and always shows its toString form, such as 0 for a
        // zero count.
        tvSocialSecurityNum.text = data.socialSecurityNum.toString()
        tvAnnualTurnover.text = if (!TextUtils.isEmpty(data.annualTurnover)) data.annualTurnover else "--"
        tvCompanyIndustry.text = if (!TextUtils.isEmpty(data.companyIndustry)) data.companyIndustry else "--"
        tvAddress.text = if (!TextUtils.isEmpty(data.address)) data.address else "--"
        tvBusinessScope.text = if (!TextUtils.isEmpty(data.businessScope)) data.businessScope else "--"

    }
}
