/*
 * Shows annual report names in a RecyclerView and opens the annual report screen for the tapped
 * entry, passing its id as the "id" extra. The context is captured when holders are created and is
 * used by the click listeners set during binding.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.activity.BusinessAnnualReportActivity
import com.mirevik.oa.v2.customermanagement.model.BusinessReportList

class BusinessReportAdapter(val data: List<BusinessReportList>) : RecyclerView.Adapter<BusinessReportAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessReportAdapter.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_report, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BusinessReportAdapter.ViewHolder, position: Int) {
        // An empty reportName is shown as "--".
        holder.itemView.findViewById<TextView>(R.id.tvReportName).text = if (!TextUtils.isEmpty(data[position].reportName))
            data[position].reportName else "--"
        // The listener looks up data[position] at click time, using the position captured when
        // this holder was bound; the list itself is fixed at construction.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, BusinessAnnualReportActivity::class.java)
            intent.putExtra("id", data[position].id)
            context.startActivity(intent)
        }
    }
}
