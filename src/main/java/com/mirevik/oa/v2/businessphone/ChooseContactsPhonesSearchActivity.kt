package com.mirevik.oa.v2.businessphone

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.activityui.customer.model.ContactCallNums
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.businessphone.adapter.ContactCallNumsRecycleViewAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber
import kotlinx.android.synthetic.main.activity_choose_contacts_phones_search.*

/**
 * 搜索客户联系人的拨打电话记录
 */
class ChooseContactsPhonesSearchActivity : BaseActivity(), LoyoLoadingListener {
    lateinit var customerId: String
    val xPagination: XPagination<ContactCallNums> = XPagination()
    var map: HashMap<String, Any> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_contacts_phones_search)
        // !! throws at once if the caller did not pass "id".
        customerId = intent.getStringExtra("id")!!
        layout_back.setOnClickListener { finish() }
        tv_search.setOnClickListener { search() }
        edt_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Consumes only the search action, so other IME actions keep their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        xPagination.setupLoyoRecyclerView(llContactsPhones)
        xPagination.setupWithLoadingLayout(ll_loading)
        // The same layout serves as the empty view and the loading status.
        llContactsPhones.setEmptyView(ll_loading)
        llContactsPhones.setAdapter(ContactCallNumsRecycleViewAdapter(xPagination.records, customerId))
        llContactsPhones.setLayoutManager(LinearLayoutManager(this))
        llContactsPhones.setLoadingListener(this)
        // These fixed parameters are set once. Later requests change only keyWords and pageIndex.
        map["id"] = customerId
        map["pageSize"] = xPagination.pageSize
        map["bizType"] = 1
    }

    private fun search() {
        // Trimmed and kept in map, so refresh and load-more reuse the last search's words.
        map["keyWords"] = edt_search.text.toString().trim()
        // The value returned by setFirstPage is sent as pageIndex.
        map["pageIndex"] = xPagination.setFirstPage()
        ll_loading.setStatus(4)
        hideInputKeyboard(edt_search)
        getData()
    }

    fun getData() {
        // The subscriber gets xPagination, whose records list is the one the adapter shows.
        CustomerService.getContactsCalls(map).subscribe(XPaginationLoyoSubscriber(xPagination))
    }

    override fun onLoadMore() {
        // Only the page changes, so the next page belongs to the same search.
        map["pageIndex"] = xPagination.shouldLoadPageIndex
        getData()
    }

    override fun onRefresh() {
        map["pageIndex"] = xPagination.setFirstPage()
        getData()
    }
}
