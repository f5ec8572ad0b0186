/*
 * Shows a paged, pull-to-refresh list of contact entries, filtered by contact type, for the id
 * passed in the intent. init reads id, contactType and contactTypeName from the intent and sets
 * the title bar. onCreate then attaches the XPagination to the list and the loading layout, sets
 * the label for the count header and fetches the first page. getData sends pageIndex, pageSize and
 * type to CustomerService.getAllContacts and passes the result to xPagination.loadRecords. Refresh
 * resets to page one before fetching, while load-more and reload fetch with the current page
 * index.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.adapter.BusinessAllContactsAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.model.ContactInfo
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber
import kotlinx.android.synthetic.main.activity_business_show_all_contacts.*

/**
 * 全部联系方式
 */
class BusinessShowAllContactsActivity : BaseActivity(), XRecyclerView.LoadingListener {
    lateinit var id: String
    // Falls back to 0 when the intent has no contactType extra, and is sent as the type parameter
    // with every page request.
    private var contactType = 0
    private val xPagination = XPagination<ContactInfo>(20);
    lateinit var adapter: BusinessAllContactsAdapter
    lateinit var contactTypeName:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_show_all_contacts)
        // init must run before the header label and getData, because they read the lateinit
        // contactTypeName and id that it assigns.
        init()
        xPagination.setupLoyoRecyclerView(rvContacts)
        xPagination.setupWithLoadingLayout(llLoading)
        adapter=BusinessAllContactsAdapter(xPagination.records)
        rvContacts.layoutManager= LinearLayoutManager(this)
        rvContacts.setEmptyView(null)
        rvContacts.adapter=adapter
        rvContacts.isPullRefreshEnabled=true
        rvContacts.isLoadingMoreEnabled=true
        rvContacts.setLoadingListener(this)
        rvContacts.addHeaderView(listNumView)
        listNumView.visibility=View.GONE
        // Header label: a type name of 手机 gives 手机（%s）, and an empty name gives 联系方式（%s）; the %s
        // slot is filled with the count.
        xPagination.setTvListNum(listNumTextView,(if(!TextUtils.isEmpty(contactTypeName)) contactTypeName else "联系方式")+"（%s）",listNumView)
        getData()
        llLoading.setOnReloadListener ( object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View?) {
                llLoading.status=4
                getData()
            }

        })
    }
    fun init(){
        id=intent.getStringExtra("id")
        contactType=intent.getIntExtra("contactType",0)
        ll_back.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        // A missing extra becomes an empty string, which the header label then treats as having no
        // type name.
        contactTypeName=intent.getStringExtra("contactTypeName") ?: ""
        tv_title.text="联系方式"
    }
    fun getData(){
        val params= HashMap<String,Any>()
        params["pageIndex"]=xPagination.shouldLoadPageIndex
        params["pageSize"]=xPagination.pageSize
        // The type filter goes with every page, so refresh and load-more stay on the same contact
        // type.
        params["type"]=contactType
        CustomerService.getAllContacts(id,params).subscribe(object :DefaultLoyoSubscriber<XPagination<ContactInfo>>(llLoading){
            override fun onNext(t: XPagination<ContactInfo>) {
                xPagination.loadRecords(t)
            }
        })
    }

    override fun onLoadMore() {
        getData()
    }

    override fun onRefresh() {
        // Resetting first makes getData request page one instead of the next page.
        xPagination.setFirstPage()
        getData()
    }
}
