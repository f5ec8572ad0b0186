/*
 * Receives the phone list requested by ContactPhoneListDialog, hides its progress bar and installs
 * an adapter whose dismiss callback closes that dialog.
 */
package com.mirevik.oa.v2.businessphone

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mirevik.oa.v2.activityui.customer.model.ContactPhone
import com.mirevik.oa.v2.businessphone.adapter.ContactPhonesAdapter
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

/**
 * 获取联系人手机号
 */
class ContactPhonesSubscriber(private val progressBar: ProgressBar,
                              private val rvContacts: RecyclerView,
                              private val customerId: String?,
                              private val dialog: ContactPhoneListDialog) : DefaultLoyoSubscriber<ArrayList<ContactPhone>>() {
    override fun onNext(t: ArrayList<ContactPhone>) {
        progressBar.visibility = View.GONE
        rvContacts.adapter = ContactPhonesAdapter(t, customerId, object : ItemClickListener {
            override fun dialogDismiss() {
                dialog.dismiss()
            }
        })
    }

    /**
     * The progress bar is also hidden here, so it goes away even when the stream completes without
     * emitting a list.
     */
    override fun onComplete() {
        super.onComplete()
        progressBar.visibility = View.GONE
    }
}
