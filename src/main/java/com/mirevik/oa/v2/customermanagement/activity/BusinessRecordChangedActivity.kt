/*
 * Shows a paged, pull-to-refresh list of business registration change records for the id passed in
 * the intent. onCreate reads the intent and sets up the title bar through init. It then attaches
 * the XPagination to the list and the loading layout and requests the first page. getData builds
 * pageIndex and pageSize from the pagination, calls CustomerService.getChangeRecords and passes
 * the response to xPagination.loadRecords, whose records list the adapter is built on. Refresh
 * resets to the first page before fetching, while load-more and reload fetch with the pagination's
 * current page index.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.adapter.BusinessCompanyRecordChangedAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.model.ChangeRecord
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber
import kotlinx.android.synthetic.main.activity_business_record_changed.*

class BusinessRecordChangedActivity: BaseActivity(),XRecyclerView.LoadingListener {
    lateinit var id:String
    // Pages hold 20 items; this object supplies the page index and size for each request and the
    // records list the adapter is built on.
    private val xPagination=XPagination<ChangeRecord>(20)
    lateinit var adapter:BusinessCompanyRecordChangedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_record_changed)
        // init must run first, because it assigns the lateinit id that getData reads.
        init()
        xPagination.setupLoyoRecyclerView(rvRecordChanged)
        xPagination.setupWithLoadingLayout(llLoading)
        adapter= BusinessCompanyRecordChangedAdapter(xPagination.records)
        rvRecordChanged.layoutManager=LinearLayoutManager(this)
        rvRecordChanged.setEmptyView(null)
        rvRecordChanged.adapter=adapter
        rvRecordChanged.isPullRefreshEnabled=true
        rvRecordChanged.isLoadingMoreEnabled=true
        rvRecordChanged.setLoadingListener(this)
        // The count header is added but hidden; setTvListNum also receives this header view, with
        // a format whose %s slot takes the count.
        rvRecordChanged.addHeaderView(listNumView)
        listNumView.visibility=View.GONE
        xPagination.setTvListNum(listNumTextView,"共%s条变更记录",listNumView)
        getData()
        // A retry after a failure changes the loading layout status and then repeats the request
        // for the same page.
        llLoading.setOnReloadListener(object:LoadingLayout.OnReloadListener{
            override fun onReload(v: View?) {
                llLoading.status=4
                getData()
            }
        })
    }
    fun init(){
        id=intent.getStringExtra("id")
        ll_back.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        tv_title.text="工商变更"
    }
    fun getData(){
        val params= HashMap<String,Any>()
        params["pageIndex"]=xPagination.shouldLoadPageIndex
        params["pageSize"]=xPagination.pageSize
        // llLoading is passed to the subscriber, and only onNext is overridden here, so a
        // successful page goes straight into xPagination.
        CustomerService.getChangeRecords(id,params).subscribe(object : DefaultLoyoSubscriber<XPagination<ChangeRecord>>(llLoading){
            override fun onNext(t: XPagination<ChangeRecord>) {
                xPagination.loadRecords(t)
            }
        })
    }

    override fun onLoadMore() {
        getData()
    }

    override fun onRefresh() {
        // Resetting first makes getData request the first page instead of the next one.
        xPagination.setFirstPage()
        getData()
    }
}
