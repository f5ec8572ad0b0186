/*
 * Shows a company's detail screen: a four-cell grid built from the passed-in
 * BusinessCompanyDetail, and a paged list of reports fetched from CustomerService. getInstance
 * stores the detail in the arguments, and onViewCreated reads it back, wires the report list to
 * XPagination and requests the first page only when reportNum is above zero. Pull-to-refresh
 * resets XPagination to its first page before fetching, while load-more fetches whatever page
 * index XPagination reports next. Each response is handed to XPagination, whose records list is
 * the one the adapter displays.
 */
package com.mirevik.oa.v2.customermanagement.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseFragment
import com.mirevik.oa.v2.customermanagement.adapter.BusinessBaseInfoAdapter
import com.mirevik.oa.v2.customermanagement.adapter.BusinessReportAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail
import com.mirevik.oa.v2.customermanagement.model.BusinessReportList
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

import kotlinx.android.synthetic.main.business_company_info_fragment.*

class BusinessCompanyInfoFragment : BaseFragment(), XRecyclerView.LoadingListener {

    // Set only by getIntentExtra, so reading it before onViewCreated throws an
    // uninitialized-property error.
    lateinit var data: BusinessCompanyDetail
    private val xPagination = XPagination<BusinessReportList>(15)
    lateinit var adapter: BusinessReportAdapter

    companion object {
        /**
         * Stores the detail as a Serializable under "data", the same key getIntentExtra reads
         * back.
         */
        fun getInstance(data: BusinessCompanyDetail): BusinessCompanyInfoFragment {
            val f = BusinessCompanyInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.business_company_info_fragment, container, false)
    }

    private fun getIntentExtra() {
        // Throws if the fragment was built without getInstance, because arguments is then null.
        data = arguments!!.getSerializable("data") as BusinessCompanyDetail
    }

    private fun init() {
        xPagination.setupLoyoRecyclerView(rvReport)
        xPagination.setupWithLoadingLayout(null)
        // The adapter wraps xPagination.records, so records loaded into xPagination are the ones
        // this list shows.
        adapter = BusinessReportAdapter(xPagination.records)
        rvReport.layoutManager = LinearLayoutManager(requireContext())
        rvReport.setEmptyView(null)
        rvReport.adapter = adapter

        // With both gestures enabled and this fragment as listener, a pull calls onRefresh and
        // reaching the end calls onLoadMore.
        rvReport.setPullRefreshEnabled(true)
        rvReport.setLoadingMoreEnabled(true)
        rvReport.setLoadingListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the lines below, which read data for the title, the report request and
        // the grid adapter.
        getIntentExtra()
        init()
        tvReportNum.text = "年报信息（${data.reportNum}）"
        // With zero reports no request is made, so the progress view keeps whatever visibility the
        // layout gives it.
        if (data.reportNum > 0) {
            progress.visibility = View.VISIBLE
            getReportList()
        }
        // Four columns match the four titles and four drawables, which pair up by index: title i
        // goes with drawable i.
        rvBaseInfo.layoutManager = GridLayoutManager(activity, 4)
        rvBaseInfo.adapter = BusinessBaseInfoAdapter(
                arrayListOf("工商信息", "股东信息", "工商变更", "分支机构"),
                data,
                arrayListOf<Drawable>().also {
                    it.add(resources.getDrawable(R.drawable.enterprise_details_icon_business))
                    it.add(resources.getDrawable(R.drawable.enterprise_details_icon_shareholder))
                    it.add(resources.getDrawable(R.drawable.enterprise_details_icon_change))
                    it.add(resources.getDrawable(R.drawable.enterprise_details_icon_mechanism))
                }
        )
    }

    private fun getReportList() {
        val params = HashMap<String, Any>()
        // The page index comes from xPagination, so onRefresh only has to reset it with
        // setFirstPage to make this request ask for the first page.
        params["pageIndex"] = xPagination.shouldLoadPageIndex
        params["pageSize"] = xPagination.pageSize
        CustomerService.getReportList(data.id, params)
                .subscribe(object : DefaultLoyoSubscriber<XPagination<BusinessReportList>>() {
                    override fun onNext(t: XPagination<BusinessReportList>) {
                        progress.visibility = View.GONE
                        // The spinner is hidden before the page is handed to xPagination, which
                        // fills the records list the adapter reads.
                        xPagination.loadRecords(t)
                    }

                    override fun onError(e: Throwable) {
                        // The parent handler runs first so its default error handling still
                        // happens, and then the spinner is hidden.
                        super.onError(e)
                        progress.visibility = View.GONE
                    }
                })
    }

    override fun onLoadMore() {
        getReportList()
    }

    override fun onRefresh() {
        // The reset has to come before the fetch, otherwise the request would ask for the next
        // page rather than the first.
        xPagination.setFirstPage()
        getReportList()
    }
}
