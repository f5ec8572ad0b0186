/*
 * Fills one row per ContactInfo with its contact detail, a person-and-position line and a joined
 * list of source names. Missing values show "--" after their label. The divider is hidden on the
 * last row. The context captured when a holder is created is used to inflate each row.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.model.ContactInfo

import kotlinx.android.synthetic.main.item_business_contact_child.view.*

/*
联系人列表 adapter
 */
class BusinessAllContactsAdapter(private val data: List<ContactInfo>) : RecyclerView.Adapter<BusinessAllContactsAdapter.ViewHolder>() {

    // Set in onCreateViewHolder, so it cannot be read before the first holder exists.
    lateinit var context: Context

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_contact_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = data[position]
        holder.itemView.tvContactInfo.text = if (info.contactDetail.isNullOrEmpty()) "--" else info.contactDetail//联系方式

        var contactPerAndPosition = ""
        val contactPerson = if (info.contactPerson.isNullOrEmpty())"" else info.contactPerson
        // The position is wrapped in full-width parentheses only when present, so person "Li" with
        // position "Manager" gives "Li（Manager）", and a position alone gives "（Manager）".
        val contactPosition = if (info.contactPosition.isNullOrEmpty())"" else "（${info.contactPosition}）"

        contactPerAndPosition = "$contactPerson$contactPosition"

        // The joined text is empty only when both person and position are empty, and then the
        // label shows "--".
        holder.itemView.tvContactName.text = if (contactPerAndPosition.isNullOrEmpty()) "联系人：--" else "联系人：$contactPerAndPosition"//联系人及职位

        var contactFrom = ""
        // Null or empty names are skipped, and every name except the one at the last index gets
        // "、" appended, so ["A", "B"] becomes "A、B".
        info.comeFromArr.forEachIndexed { index, comeFromBean ->
            if (!comeFromBean.comeFromName.isNullOrEmpty())
                contactFrom += if (index == info.comeFromArr.size - 1) comeFromBean.comeFromName else "${comeFromBean.comeFromName}、"
        }
        holder.itemView.tvContactFrom.text = if (contactFrom.isNullOrEmpty()) "来源：--" else "来源：$contactFrom"

        // Visibility is set in both branches because recycled holders keep whatever state the
        // previous bind left.
        if (position == data.size - 1) holder.itemView.vline.visibility = View.GONE else holder.itemView.vline.visibility = View.VISIBLE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
