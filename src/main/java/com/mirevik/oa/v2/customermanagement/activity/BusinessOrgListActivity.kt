/*
 * Lists the branch organizations for the id passed in the "id" extra, loading them page by page
 * through xPagination, whose records list the adapter is built with. onCreate calls init first,
 * because getData sends id, and then fetches the first page straight away. Pull-to-refresh resets
 * to the first page, load-more asks for the page index xPagination reports, and the reload handler
 * requests that index again. Each response is passed to xPagination.loadRecords.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.adapter.BusinessCompanyBranchOrgAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.model.BusinessBranchOrgList
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

import kotlinx.android.synthetic.main.activity_business_org_list.*

/**
 * 分支机构
 */
class BusinessOrgListActivity : BaseActivity(), XRecyclerView.LoadingListener {

    lateinit var adapter: BusinessCompanyBranchOrgAdapter
    lateinit var id: String
    private val xPagination = XPagination<BusinessBranchOrgList>(20)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_org_list)
        init()
        xPagination.setupLoyoRecyclerView(rvOrg)
        xPagination.setupWithLoadingLayout(llLoading)
        adapter = BusinessCompanyBranchOrgAdapter(xPagination.records)
        rvOrg.layoutManager = LinearLayoutManager(this)
        rvOrg.setEmptyView(null)
        rvOrg.adapter = adapter
        rvOrg.setPullRefreshEnabled(true)
        rvOrg.setLoadingMoreEnabled(true)
        rvOrg.setLoadingListener(this)
        rvOrg.addHeaderView(listNumView)
        listNumView.visibility = View.GONE
        // The header row shows the total count and stays hidden until xPagination shows it.
        xPagination.setTvListNum(listNumTextView, "共%s条分支机构信息", listNumView)

        getData()

        llLoading.setOnReloadListener {
            // Reload does not call setFirstPage, so it requests the page index xPagination
            // currently reports.
            llLoading.setStatus(4)
            getData()
        }

    }

    fun init() {
        id = intent.getStringExtra("id")

        ll_back.setOnClickListener {
            finish()
        }
        tv_title.text = "分支机构"
    }

    fun getData() {
        // The body holds only paging values; the organization id goes in the call itself.
        val body = HashMap<String?, Any>().apply {
            put("pageIndex", xPagination.shouldLoadPageIndex)
            put("pageSize", xPagination.pageSize)
        }
        CustomerService.getBranchOrgs(id, body)
                .subscribe(object : DefaultLoyoSubscriber<XPagination<BusinessBranchOrgList>>(llLoading) {
                    override fun onNext(t: XPagination<BusinessBranchOrgList>) {
                        // The page is merged into the shared records list that the adapter
                        // displays.
                        xPagination.loadRecords(t)
                    }
                })
    }

    override fun onLoadMore() {
        getData()
    }

    override fun onRefresh() {
        // Resetting to the first page makes a refresh reload from the start rather than from the
        // next page.
        xPagination.setFirstPage()
        getData()
    }
}
