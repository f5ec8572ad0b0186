/*
 * Binds ShareholderInfo items into rows showing the shareholder name, the subscribed and paid-in
 * capital amounts, and their dates. Each amount and date is prefixed with its Chinese label. Empty
 * text fields and non-positive dates show "--" after the label.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirevik.oa.common.utils.DateTool
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.model.ShareholderInfo
import kotlinx.android.synthetic.main.item_business_share_holder.view.*

/**
 *desc:股东信息适配器
 */
class BusinessCompanyShareHolderAdapter(private val data: List<ShareholderInfo>) : RecyclerView.Adapter<BusinessCompanyShareHolderAdapter.ViewHolder>() {

    // Assigned in onCreateViewHolder but not read during binding.
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BusinessCompanyShareHolderAdapter.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_share_holder, parent, false)
        return BusinessCompanyShareHolderAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BusinessCompanyShareHolderAdapter.ViewHolder, position: Int) {
        val shareholderInfo = data[position]
        // An empty or null name falls back to a bare "--", while the other fields keep their label
        // in front of the placeholder.
        holder.itemView.tvName.text = if (!TextUtils.isEmpty(shareholderInfo.name)) shareholderInfo.name else "--"
        holder.itemView.tvPlanPayedNumber.text = if (!TextUtils.isEmpty(shareholderInfo.planPayedNumber)) "认缴出资金额：" + shareholderInfo.planPayedNumber else "认缴出资金额：--"
        // Dates are numbers, and only values above zero are formatted through
        // DateTool.getDateReal, so 0 or a negative value shows the label followed by "--".
        holder.itemView.tvPlanPayedDate.text = if (shareholderInfo.planPayedDate > 0) "认缴出资时间：" + DateTool.getDateReal(shareholderInfo.planPayedDate) else "认缴出资时间：--"
        holder.itemView.tvPayedNumber.text = if (!TextUtils.isEmpty(shareholderInfo.payedNumber)) "实缴出资金额：" + shareholderInfo.payedNumber else "实缴出资金额：--"
        holder.itemView.tvPayedDate.text = if (shareholderInfo.payedDate > 0) "实缴出资时间：" + DateTool.getDateReal(shareholderInfo.payedDate) else "实缴出资时间：--"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
