/*
 * Shows a paged list of a customer's contact call records, fetched by the customer id passed in
 * the intent. One shared request map holds the id, page size, bizType 1 and the page index. The
 * first load, pull-to-refresh and reload all reset the index to the first page, while load-more
 * moves it to the next page before calling getData. XPaginationLoyoSubscriber feeds each response
 * into xPagination, which also drives the loading layout. The search button opens a separate
 * activity with the same customer id.
 */
package com.mirevik.oa.v2.businessphone

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.activityui.customer.model.ContactCallNums
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.businessphone.adapter.ContactCallNumsRecycleViewAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber
import kotlinx.android.synthetic.main.activity_choose_contacts_phones.*

class ChooseContactsPhonesActivity : BaseActivity(), LoyoLoadingListener {
    lateinit var customerId: String
    var customerName: String? = null
    val xPagination: XPagination<ContactCallNums> = XPagination()
    // One map is reused for every request, and only pageIndex changes between calls.
    var map: HashMap<String, Any> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_contacts_phones)
        getIntentExtras()
        layout_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        if (!TextUtils.isEmpty(customerName)) {
            tv_title.setText(customerName)
        }
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ChooseContactsPhonesActivity, ChooseContactsPhonesSearchActivity::class.java)
                intent.putExtra("id", customerId)
                startActivity(intent)
            }
        })

        xPagination.setupLoyoRecyclerView(llContactsPhones)
        xPagination.setupWithLoadingLayout(ll_loading)
        // The loading layout doubles as the empty view, so empty, loading and reload states share
        // one view.
        llContactsPhones.setEmptyView(ll_loading)
        // The adapter works on xPagination.records, so rows the subscriber adds to that list are
        // the ones displayed.
        llContactsPhones.setAdapter(ContactCallNumsRecycleViewAdapter(xPagination.records, customerId))
        llContactsPhones.setLayoutManager(LinearLayoutManager(this))
        llContactsPhones.setLoadingListener(this)
        map["id"] = customerId
        map["pageSize"] = xPagination.pageSize
        map["bizType"] = 1
        // setFirstPage returns the first page index, which starts paging again from the beginning.
        map["pageIndex"] = xPagination.setFirstPage()
        ll_loading.setStatus(4)
        getData()
        ll_loading.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View?) {
                ll_loading.setStatus(4)
                map["pageIndex"] = xPagination.setFirstPage()
                getData()
            }
        })

    }


    // This must run before the adapter, search intent and request map read customerId, since a
    // lateinit read before assignment throws.
    private fun getIntentExtras() {
        customerId = intent.getStringExtra("id")
        customerName = intent.getStringExtra("customerName")
    }

    /**
     * 获取联系人拨打电话记录
     */
    fun getData(){
        CustomerService.getContactsCalls(map).subscribe(XPaginationLoyoSubscriber(xPagination))
    }


    override fun onLoadMore() {
        // shouldLoadPageIndex gives the next page to fetch, so load-more appends rather than
        // restarting.
        map["pageIndex"] = xPagination.shouldLoadPageIndex
        getData()
    }

    override fun onRefresh() {
        ll_loading.setStatus(4)
        map["pageIndex"] = xPagination.setFirstPage()
        getData()
    }
}
