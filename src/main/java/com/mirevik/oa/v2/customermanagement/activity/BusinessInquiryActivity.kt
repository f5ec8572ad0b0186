/*
 * Searches companies by the keyword typed in edt_search and pages the results into rvList through
 * xPagination, whose records list the adapter reads. Edits (after a 500 ms delay), the keyboard
 * search action, the reload handler and pull-to-refresh reset to the first page before calling
 * search, while load-more calls search without that reset. search posts the page index, page size
 * and keyword, and ignores any response whose keyword no longer matches the field. setInit must
 * run before the keyword is prefilled, because setText fires the text watcher that uses the
 * adapter and xPagination.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener
import com.mirevik.library.view.xrecyclerview.XPagination
import com.mirevik.oa.common.utils.LoyoUIThread
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.customermanagement.adapter.BusinessInquiryAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.event.BackFillEvent
import com.mirevik.oa.v2.customermanagement.model.BusinessCompany
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

import kotlinx.android.synthetic.main.activity_business_inquiry.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 企业信息查询
 */
class BusinessInquiryActivity : BaseActivity(), LoyoLoadingListener {

    private val xPagination = XPagination<BusinessCompany>(20)
    lateinit var adapter: BusinessInquiryAdapter
    lateinit var fieldNames: java.util.ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_inquiry)

        val keywords = intent.getStringExtra("Keyword")
        // fieldNames must be set before setInit, which passes it to the adapter.
        fieldNames = intent.getStringArrayListExtra("fieldNames")

        setInit()

        // A non-empty keyword from the intent fills the field, which triggers a search, and
        // returns early so the keyboard is not opened and the list is not hidden.
        if (keywords != null) {
            if (!TextUtils.isEmpty(keywords)) {
                edt_search.setText(keywords)
                return
            }
        }
        showInputKeyboardDelay(edt_search, 200)
        // The list stays hidden until onNext receives a matching result.
        rvList.visibility = View.GONE
    }

    private fun setInit() {
        edt_search.hint = "请输入企业的名称"
        tvDataFrom.setOnClickListener {
            val intent = Intent(this, BusinessDataFromActivity::class.java)
            startActivity(intent)
        }

        iv_clean.setOnClickListener {
            edt_search.setText("")
            listNumView.visibility = View.GONE

            // Replacing the records with a new empty list means adapter.data must be reassigned
            // too, or the adapter would keep showing the old list.
            xPagination.records = ArrayList()
            adapter.data = xPagination.records
            adapter.notifyDataSetChanged()

            showInputKeyboard(edt_search)

            rvList.visibility = View.GONE
            llDataFrom.visibility = View.GONE
        }


        img_title_left.setOnClickListener {finish()
        }


        // xPagination is wired to the list and the loading layout before the adapter is built from
        // its records list.
        xPagination.setupLoyoRecyclerView(rvList)
        xPagination.setupWithLoadingLayout(ll_loading)
        adapter = BusinessInquiryAdapter(fieldNames, this)
        adapter.data = xPagination.records
        rvList.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(this))
        rvList.setEmptyView(null)
        rvList.setAdapter(adapter)
        rvList.setPullRefreshEnabled(true)
        rvList.setLoadingMoreEnabled(true)
        rvList.setLoadingListener(this)

        // The header row carries the result-count text and stays hidden until xPagination shows
        // it.
        rvList.addHeaderView(listNumView)
        listNumView.visibility = View.GONE
        xPagination.setTvListNum(listNumTextView, "搜索出%s条结果", 5000, listNumView)

        ll_loading.setOnReloadListener {
            ll_loading.setStatus(4)
            // Reload only searches again when there is text to search for.
            if (!TextUtils.isEmpty(edt_search.text.toString())) {
                ll_loading.setStatus(4)
                xPagination.setFirstPage()
                search()
            }
        }

        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Each non-empty edit schedules its own search 500 ms later, so earlier scheduled
                // searches still run, and onNext drops any result whose keyword differs from the
                // field by then. Clearing the text cancels nothing; it only sets the loading
                // status and hides the data-source row.
                if (!TextUtils.isEmpty(s.toString())) {
                    LoyoUIThread.runAfterDelay({
                        ll_loading.setStatus(4)
                        xPagination.setFirstPage()
                        search()
                    }, 500)
                } else {
                    ll_loading.setStatus(0)
                    llDataFrom.visibility = View.GONE
                }
            }
        })

        edt_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The action result is false, so the keyboard action is not consumed here.
                if (edt_search.text != null && !TextUtils.isEmpty(edt_search.text.toString())) {
                    ll_loading.setStatus(4)
                    xPagination.setFirstPage()
                    search()
                }
            }
            false
        }
    }

    /**
     * 企业信息查询接口
     */
    fun search() {
        // The keyword is captured when the request is built, so onNext can compare it with the
        // field once the response arrives.
        val keywords = edt_search.text.toString()
        val body = HashMap<String?, Any?>().apply {
            // After setFirstPage this is the first page; onLoadMore skips that reset, so whichever
            // page index xPagination reports at that point is requested.
            put("pageIndex", xPagination.shouldLoadPageIndex)
            put("pageSize", xPagination.pageSize)
            put("keywords", keywords)
        }

        CustomerService.getBusinessCompanyList(body)
                .subscribe(object : DefaultLoyoSubscriber<XPagination<BusinessCompany>>(ll_loading) {
                    override fun onNext(t: XPagination<BusinessCompany>) {
                        if (keywords != edt_search.text.toString()) {
                            return
                        }
                        rvList.visibility = View.VISIBLE
                        xPagination.loadRecords(t)
                        // The data-source row is shown only when the response reports at least one
                        // record; for example, totalRecords 0 hides it.
                        if (t.totalRecords == 0) {
                            llDataFrom.visibility = View.GONE
                        } else {
                            llDataFrom.visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Keeps the current keyword and page state, so more results for the same search are appended.
     */
    override fun onLoadMore() {
        search()
    }

    override fun onRefresh() {
        xPagination.setFirstPage()
        search()
    }

    // 监听回填事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFillSuccess(event: BackFillEvent) {
        // Closes this screen whenever a BackFillEvent is delivered to it on the main thread.
        finish()
    }


}
