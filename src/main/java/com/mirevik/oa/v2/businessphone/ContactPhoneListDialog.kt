/*
 * Builds a bottom-anchored dialog listing a contact's phone numbers. When the caller passes a
 * non-empty phoneData list, or no customerId, the list is filled at once. Otherwise a progress bar
 * shows while phones for customerId are requested, and ContactPhonesSubscriber fills the list
 * later. Both paths give the adapter an ItemClickListener whose dialogDismiss closes this
 * fragment, and the cancel text cancels the dialog.
 */
package com.mirevik.oa.v2.businessphone

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone
import com.mirevik.oa.v2.businessphone.adapter.ContactPhonesAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService

/**
 * 选择联系人电话的dialog
 */
class ContactPhoneListDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity ?: throw IllegalStateException("Activity cannot be null"))
        val inflater = requireActivity().layoutInflater
        val view: View = inflater.inflate(R.layout.dialog_contact_phone_list, null)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val rvContacts = view.findViewById<RecyclerView>(R.id.rv_list)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        builder.setView(view)

        val customerId = arguments?.getString("customerId")
        @Suppress("UNCHECKED_CAST")
        val phoneData = arguments?.get("phoneData") as ArrayList<ContactPhone>?
        if (phoneData != null && phoneData.size != 0 || TextUtils.isEmpty(customerId)) {
            rvContacts.adapter = ContactPhonesAdapter(phoneData, customerId, object : ItemClickListener {
                override fun dialogDismiss() {
                    dismiss()
                }
            })
        } else {
            progressBar.visibility = View.VISIBLE
            val map = HashMap<String, Any>()
            // The branch condition already ensures customerId is non-empty here, so the id is
            // always set, and this check only satisfies nullability.
            if (customerId != null) {
                map["id"] = customerId
            }
            map["bizType"] = 1
            CustomerService.getContactPhones(map).subscribe(ContactPhonesSubscriber(progressBar, rvContacts, customerId, this))
        }

        // The layout manager is set after both branches, so it covers both the immediate adapter
        // and the one installed later by the subscriber.
        rvContacts.layoutManager = LinearLayoutManager(activity)

        val builderD = builder.create()
        builderD.window?.setGravity(Gravity.BOTTOM)
        builderD.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches don't close the dialog, leaving the cancel text or an item callback as
        // the ways out.
        builderD.setCanceledOnTouchOutside(false)
        tvCancel.setOnClickListener(DialogCancelListener(builderD))
        return builderD
    }
}
