/*
 * Feeds an ExpandableListView of business contacts grouped by contact type: each
 * BusinessContactClassify is a group, and its records list supplies that group's children. Group
 * and child rows are inflated afresh on every call rather than reusing convertView. Positions
 * double as IDs, since hasStableIds reports false. A group header can offer a show-all link that
 * opens a separate screen for that type, and child rows fill in detail, person and sources with
 * "--" where a value is empty.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.activity.BusinessShowAllContactsActivity
import com.mirevik.oa.v2.customermanagement.model.BusinessContactClassify

/**
 * 扩展列表的二级适配器
 * */
class BusinessContactClassifyAdapter(val contacts: List<BusinessContactClassify>,
                                     val id: String,
                                     val context: Context)
    : BaseExpandableListAdapter() {
    override fun getGroup(groupPosition: Int): Any {
        return contacts[groupPosition]
    }

    /**
     * The header reads contactTypeName followed by the count in full-width brackets, e.g. a name
     * and a totalRecords of 5. The show-all link appears only when totalRecords exceeds three, so
     * 4 shows it and 3 hides it; it is compared against totalRecords, not records.size.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val contactGroup = contacts[groupPosition]
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_contact_group, parent, false)
        view.findViewById<TextView>(R.id.tvGroupName).text = contactGroup.contactTypeName + "（" + contactGroup.totalRecords + "）"
        val tvShowAll = view.findViewById<TextView>(R.id.tvShowAll)
        if (contactGroup.totalRecords > 3) {
            tvShowAll.visibility = View.VISIBLE
        } else {
            tvShowAll.visibility = View.GONE
        }
        // The listener captures this group's contactGroup, so the launched screen gets the
        // adapter's id plus this group's contactType and contactTypeName.
        tvShowAll.setOnClickListener {
            val intent = Intent(context, BusinessShowAllContactsActivity::class.java).apply {
                putExtra("id", id)
                putExtra("contactType", contactGroup.contactType)
                putExtra("contactTypeName", contactGroup.contactTypeName)
            }
            context.startActivity(intent)
        }
        return view
    }

    /**
     * The child count follows records, independent of the totalRecords shown in the header.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return contacts[groupPosition].records.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return contacts[groupPosition].records[childPosition]
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val contactInfo = contacts[groupPosition].records[childPosition]
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_contact_child, parent, false)
        val tvContactDetail = view.findViewById<TextView>(R.id.tvContactDetail)
        val tvContactPerson = view.findViewById<TextView>(R.id.tvContactPerson)
        val tvSource = view.findViewById<TextView>(R.id.tvSource)
        val v1 = view.findViewById<View>(R.id.v1)
        tvContactDetail.text = if (!TextUtils.isEmpty(contactInfo.contactDetail)) contactInfo.contactDetail else "--"
        // Person and position combine as NAME（POSITION）; with only a position the result is just
        // （POSITION）, and with neither it is empty, which the next line turns into "--".
        val contactPerson = (if (!TextUtils.isEmpty(contactInfo.contactPerson)) contactInfo.contactPerson else "") + if (!TextUtils.isEmpty(contactInfo.contactPosition)) "（${contactInfo.contactPosition}）" else ""
        tvContactPerson.text = if (!TextUtils.isEmpty(contactPerson)) "联系人：$contactPerson" else "联系人：--"
        var source = ""
        // Source names are joined with 、 except after the final array entry, so names A and B give
        // A、B; entries with an empty name add nothing.
        contactInfo.comeFromArr.forEachIndexed { index, comeFrom ->
            if (!TextUtils.isEmpty(comeFrom.comeFromName)) {
                source += if (index == contactInfo.comeFromArr.size - 1) comeFrom.comeFromName else comeFrom.comeFromName + "、"
            }
        }
        tvSource.text = if (!TextUtils.isEmpty(source)) "来源：$source" else "来源：--"
        // The divider v1 is hidden under the last child of each group and shown under every other
        // child.
        if (childPosition == contacts[groupPosition].records.size - 1) {
            v1.visibility = View.GONE
        } else {
            v1.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Returning false means taps on child rows are not delivered as selections.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return contacts.size
    }

    class GroupViewHolder
}
