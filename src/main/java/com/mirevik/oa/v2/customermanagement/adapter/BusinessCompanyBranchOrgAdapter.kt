/*
 * Fills one row per branch organization with its name, operating status, responsible person and
 * establishment date. Each missing value shows "--", after its label where the row has one. Status
 * and person count as missing when null or empty. The date counts as missing only when null and is
 * otherwise formatted by DateTool.getDateReal. The context is captured at holder creation and used
 * only for inflation.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.oa.common.utils.DateTool
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.model.BusinessBranchOrgList

import kotlinx.android.synthetic.main.item_business_branch_org.view.*

/*
分支机构列表 adapter
 */
class BusinessCompanyBranchOrgAdapter(private val data: List<BusinessBranchOrgList>) : RecyclerView.Adapter<BusinessCompanyBranchOrgAdapter.ViewHolder>() {

    // Assigned in onCreateViewHolder and used here only to get the inflater.
    lateinit var context: Context

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_branch_org, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = data[position]
        holder.itemView.tvName.text = if (list.name.isNullOrEmpty()) "--" else list.name

        holder.itemView.tvStatus.text = if (list.companyStatus.isNullOrEmpty()) "经营状态：--" else "经营状态：${list.companyStatus}"
        holder.itemView.tvJudicalPerson.text = if (list.judicalPerson.isNullOrEmpty()) "负责人：--" else "负责人：${list.judicalPerson}"
        // Only null is checked, so any non-null regitDate is passed straight to
        // DateTool.getDateReal for formatting.
        holder.itemView.tvEstablishTime.text = if (list.regitDate == null) "成立日期：--" else "成立日期：${DateTool.getDateReal(list.regitDate)}"

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
