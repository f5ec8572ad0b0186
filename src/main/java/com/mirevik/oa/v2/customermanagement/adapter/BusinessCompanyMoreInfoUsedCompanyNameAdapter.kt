package com.mirevik.oa.v2.customermanagement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.oa.v2.R

/*
曾用名adapter
 */
class BusinessCompanyMoreInfoUsedCompanyNameAdapter(private val names: List<String>) : RecyclerView.Adapter<BusinessCompanyMoreInfoUsedCompanyNameAdapter.ViewHolder>() {

    override fun getItemCount() = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false keeps the row's layout params while letting
        // RecyclerView attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_used_name, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null or empty entry is shown as "--".
        holder.tvUsedName.text = if (names[position].isNullOrEmpty()) "--" else names[position]
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * !! makes a layout without tvUsedName fail when the holder is created, not later at bind
         * time.
         */
        val tvUsedName = itemView.findViewById<TextView>(R.id.tvUsedName)!!
    }
}
