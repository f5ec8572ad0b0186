/*
 * Lists company search results and lets the user either open a company's detail screen or
 * back-fill chosen company fields. data is assigned from outside after construction, and the item
 * count stays zero until it is. context is captured in onCreateViewHolder and later used by the
 * click handlers bound in onBindViewHolder. fieldNames decides which optional fields the back-fill
 * dialog offers and is also forwarded to the detail screen. Confirming a back-fill posts a
 * BackFillEvent carrying a key-to-value map on AppBus and finishes the hosting activity.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.library.util.ToastUtil
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.common.event.AppBus
import com.mirevik.oa.v2.customermanagement.activity.BusinessCompanyDetailActivity
import com.mirevik.oa.v2.customermanagement.event.BackFillEvent
import com.mirevik.oa.v2.customermanagement.model.BusinessCompany

class BusinessInquiryAdapter(val fieldNames: ArrayList<String>, val activity: BaseActivity) : RecyclerView.Adapter<BusinessInquiryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 要展示的列表数据
     * */
    lateinit var data: ArrayList<BusinessCompany>

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before it binds the created holder, so
     * the click handlers set in onBindViewHolder can use it.
     */
    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessInquiryAdapter.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_inquiry, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Reading data before it is assigned would throw, so an unassigned list counts as empty.
        return if (this::data.isInitialized) data.size else 0
    }

    override fun onBindViewHolder(holder: BusinessInquiryAdapter.ViewHolder, position: Int) {
        val businessCompany = data[position]
        // Highlight tags are stripped, so <strong>Acme</strong> Trading becomes Acme Trading. An
        // empty name falls back to "--", and that value is also what gets back-filled.
        val name = if (!TextUtils.isEmpty(businessCompany.companyName)) businessCompany.companyName.replace("</strong>", "").replace("<strong>", "") else "--"
        holder.itemView.findViewById<TextView>(R.id.tvBackFill).setOnClickListener {
            val dialog = AlertDialog.Builder(context).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_backfill, null, false)
            val tvName = view.findViewById<TextView>(R.id.tvName)
            val llContent = view.findViewById<LinearLayout>(R.id.llContent)
            val tvAddress = view.findViewById<TextView>(R.id.tvAddress)
            val tvWeb = view.findViewById<TextView>(R.id.tvWeb)
            val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
            val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
            val tvSure = view.findViewById<TextView>(R.id.tvSure)
            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setView(view)
            dialog.show()
            // The map is filled right after show() but before the confirm listener can fire, so
            // the event carries name plus whichever optional keys pass the checks below.
            val map = HashMap<String, String>()
            tvName.text = "企业名称：$name"
            map["name"] = name
            // Each optional field is offered only when it has a value and its key appears in
            // fieldNames. For example, with fieldNames holding only loc.addr, a company with both
            // an address and a website shows and back-fills only the address.
            if (!TextUtils.isEmpty(businessCompany.address) && fieldNames.contains("loc.addr")) {
                tvAddress.text = "客户地址：${businessCompany.address}"
                tvAddress.visibility = View.VISIBLE
                map["loc.addr"] = businessCompany.address
            }
            if (!TextUtils.isEmpty(businessCompany.officialWebsite) && fieldNames.contains("webSite")) {
                tvWeb.text = "网站：${businessCompany.officialWebsite}"
                tvWeb.visibility = View.VISIBLE
                map["webSite"] = businessCompany.officialWebsite
            }
            if (!TextUtils.isEmpty(businessCompany.companyProfile) && fieldNames.contains("summary")) {
                tvDescription.text = "简介：${businessCompany.companyProfile}"
                tvDescription.visibility = View.VISIBLE
                map["summary"] = businessCompany.companyProfile!!
            }
            // Confirming shows a toast, posts the map on AppBus and finishes the activity passed
            // to the adapter.
            tvSure.setOnClickListener {
                ToastUtil.toast("回填成功")
                AppBus.getInstance().post(BackFillEvent(map))
                activity.finish()
            }
            tvSure.setTextColor(context.resources.getColor(R.color.color_2C9DFC))
        }
        // Tapping the row itself opens the detail screen with the same fieldNames list and the
        // company id.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, BusinessCompanyDetailActivity::class.java).apply {
                putExtra("fieldNames", fieldNames)
                putExtra("id", businessCompany.id)
            }
            context.startActivity(intent)
        }
        holder.itemView.findViewById<TextView>(R.id.tvCompanyName).text = name
        // Each summary line pairs its label with the value, or with "--" when the value is empty.
        holder.itemView.findViewById<TextView>(R.id.tvRegisteredCapital).text = if (!TextUtils.isEmpty(businessCompany.registeredCapital)) "注册资本：${businessCompany.registeredCapital}" else "注册资本：--"
        holder.itemView.findViewById<TextView>(R.id.tvBusinessStatus).text = if (!TextUtils.isEmpty(businessCompany.businessStatus)) "经营状态：${businessCompany.businessStatus}" else "经营状态：--"
        holder.itemView.findViewById<TextView>(R.id.tvEstablishTime).text = if (!TextUtils.isEmpty(businessCompany.establishTime)) "成立时间：${businessCompany.establishTime}" else "成立时间：--"
    }
}
