/*
 * Shows a paged list of shareholder records for the id passed in the launching intent, with
 * pull-to-refresh and load-more on the recycler view. XPagination holds the record list that the
 * adapter displays and tracks which page to request next. getData sends that page index and the
 * page size of 20 to CustomerService, and each reply is merged through loadRecords. Refresh resets
 * to the first page before fetching, load-more fetches the next page, and a reload from the
 * loading layout sets its status and then fetches again.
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
import com.mirevik.oa.v2.customermanagement.adapter.BusinessCompanyShareHolderAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.model.ShareholderInfo
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber
import kotlinx.android.synthetic.main.activity_business_company_share_holder.*

/**
 * 股东信息
 */
class BusinessCompanyShareHolderActivity : BaseActivity(), XRecyclerView.LoadingListener {

    //region 网络请求参数
    private val xPagination = XPagination<ShareholderInfo>(20)
    //endregion

    lateinit var id: String

    lateinit var adapter : BusinessCompanyShareHolderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_company_share_holder)

        // init has to run before getData because it assigns the lateinit id, and reading id before
        // that throws.
        init()

        //region findView

        xPagination.setupLoyoRecyclerView(rvShareHolder)
        xPagination.setupWithLoadingLayout(llLoading)

        // The adapter wraps xPagination.records itself, so the records that loadRecords adds are
        // the ones the adapter shows.
        adapter = BusinessCompanyShareHolderAdapter(xPagination.records)
        rvShareHolder.layoutManager = LinearLayoutManager(this)
        rvShareHolder.setEmptyView(null)
        rvShareHolder.adapter = adapter
        //下拉刷新
        rvShareHolder.setPullRefreshEnabled(true)
        //加载更多
        rvShareHolder.setLoadingMoreEnabled(true)
        rvShareHolder.setLoadingListener(this)
        //添加头部文本
        rvShareHolder.addHeaderView(listNumView)
        // The count header starts hidden, and setTvListNum is given this view along with the
        // format whose %s receives the count.
        listNumView.visibility = View.GONE
        xPagination.setTvListNum(listNumTextView, "共%s条股东信息", listNumView)

        //endregion

        getData()

        llLoading.setOnReloadListener {
            // 4: 加载中
            llLoading.status = 4
            getData()
        }


    }

    fun init() {
        id = intent.getStringExtra("id")

        ll_back.setOnClickListener {
            finish()
        }
        tv_title.text = "股东信息"


    }

    fun getData() {
        var params: HashMap<String, Any> = HashMap()
        params["pageIndex"] = xPagination.shouldLoadPageIndex
        params["pageSize"] = xPagination.pageSize

        CustomerService.getShareHolderList(id,params).subscribe(object : DefaultLoyoSubscriber<XPagination<ShareholderInfo>>(findViewById<LoadingLayout>(R.id.ll_loading)) {
            override fun onNext(t: XPagination<ShareholderInfo>) {
               // The page in the reply is merged into the shared pagination rather than replacing
               // the adapter's list.
               xPagination.loadRecords(t)
            }
        })

    }

    override fun onLoadMore() {
        getData()
    }

    override fun onRefresh() {
        // Resetting to the first page makes a refresh request page one again instead of the next
        // page in sequence.
        xPagination.setFirstPage()
        getData()
    }
}
