/*
 * Shows a paged list of products. onCreate wires the header, adapter, loading layout and classify
 * panel, then loadFirstData sends the first request. loadData builds the request parameters from
 * paginationX and categoryId. Its subscriber merges each page into paginationX and pushes the
 * records into mAdapter. Pull-to-refresh resets the page before loading, while load-more keeps the
 * current pagination state. Confirming a category stores categoryId, clears the records and
 * reloads from the first page.
 */
package com.mirevik.oa.v2.activityui.product

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.activityui.product.adapter.ProductListAdapter
import com.mirevik.oa.v2.activityui.product.api.ProductService
import com.mirevik.oa.v2.activityui.product.model.ProductListModel
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.beans.PaginationX
import com.mirevik.oa.v2.customview.classify_seletor.ClassifySeletorItem
import com.mirevik.oa.v2.customview.classify_seletor.ClassifySeletorView
import com.mirevik.oa.v2.databinding.ActivityProductBinding
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber
import com.mirevik.oa.v2.network.LoyoErrorChecker
import com.recyclerviewhelper.base.BaseQuickAdapter
import com.recyclerviewhelper.base.BaseViewHolder

class ProductListActivity : BaseActivity(), View.OnClickListener, XRecyclerView.LoadingListener {
    lateinit var mBindView: ActivityProductBinding

    private lateinit var mAdapter: ProductListAdapter

    /**
     * Null or empty means no category filter: loadData sends it only when it is non-empty, and the
     * panel's dismiss listener uses the same test to keep tvClassfiy selected.
     */
    var categoryId: String? = null

    /**
     * Set only after categories load successfully, so a failed fetch leaves it false and the next
     * click fetches again.
     */
    var loadClassData = false

    /**
     * Refreshed from every successful page response and passed to ProductDetailActivity on item
     * click.
     */
    private var isStockEnable = false // 当前公司是否需要库存

    /**
     * Accumulates the loaded pages; both the requested page index and the adapter's data come from
     * it.
     */
    val paginationX = PaginationX<ProductListModel.ProductList>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindView = DataBindingUtil.setContentView(this, R.layout.activity_product)
        mBindView.let {
            it.title.tvTitle.setText(R.string.product_manage)
            it.title.llBack.setOnClickListener(this)
            it.flSearch.setOnClickListener(this)
            it.flShowClassfiy.setOnClickListener(this)
            it.recyclerView.setEmptyView(null)
            it.llLoading.setOnReloadListener(LoadingLayout.OnReloadListener {
                loadFirstData()
            })
            mBindView.recyclerView.addHeaderView(listNumView)
            mAdapter = ProductListAdapter(null)
            mBindView.recyclerView.layoutManager = LinearLayoutManager(this@ProductListActivity)
            mBindView.recyclerView.adapter = mAdapter
            mBindView.recyclerView.setLoadingListener(this)
            mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // two header views precede the data rows
                    val bean = adapter!!.data[position - 2] as ProductListModel.ProductList
                    val intent = Intent(mContext, ProductDetailActivity::class.java)
                    intent.putExtra("product.id", bean.id)
                    intent.putExtra("product.isStockEnable", isStockEnable)
                    mContext.startActivity(intent)
                }
            }
            // The loading layout is put in status 4 before the first request; clickOk sets the
            // same value before it reloads.
            mBindView.llLoading.status = 4
            loadFirstData()
            mBindView.classify.setOnDismissListener(object : ClassifySeletorView.onDismissListener {
                override fun show() {
                    mBindView.tvClassfiy.isSelected = true
                }

                override fun dismiss() {
                    mBindView.tvClassfiy.isSelected = !TextUtils.isEmpty(categoryId)
                }
            })
        }
    }

    fun loadFirstData() {
        paginationX.setFirstPage()
        loadData()
    }

    /**
     * Reused across requests: each loadData call overwrites the page fields and adds or removes
     * categoryId, so a cleared filter does not linger.
     */
    private val mParamMap: MutableMap<String, Any> = ArrayMap<String, Any>(5)

    private fun loadData() {
        mParamMap["pageIndex"] = paginationX.shouldLoadPageIndex
        mParamMap["pageSize"] = paginationX.pageSize

        if (!TextUtils.isEmpty(categoryId)) {
            mParamMap["categoryId"] = categoryId!!
        } else {
            mParamMap.remove("categoryId")
        }

        // A HashMap copy is passed, so later edits to mParamMap do not change the map already
        // handed to this request.
        ProductService.getProductList(HashMap(mParamMap))
            .compose(bindToLifecycle())
            .subscribe(object : DefaultLoyoSubscriber<ProductListModel>() {
                override fun onNext(t: ProductListModel) {
                    // The header count shows the server's totalRecords, not the number of rows
                    // loaded so far.
                    listNumTextView.text = String.format("共%d个产品", t.totalRecords)

                    isStockEnable = t.records.stockEnabled

                    // The response fields are repacked into a fresh PaginationX so that
                    // loadRecords can merge them into paginationX.
                    val temp = PaginationX<ProductListModel.ProductList>()
                    temp.records = t.records.products
                    temp.pageIndex = t.pageIndex
                    temp.pageSize = t.pageSize
                    temp.totalRecords = t.totalRecords
                    paginationX.loadRecords(temp)
                    // An empty result switches the loading layout to status 1 and leaves the
                    // adapter untouched; otherwise the accumulated records replace the adapter's
                    // data.
                    if (paginationX.isEmpty) {
                        mBindView.llLoading.status = 1
                    } else {
                        mBindView.llLoading.status = 0
                        mAdapter.setNewData(paginationX.records)
                    }
                    // Page 1 ends the pull-to-refresh indicator; any later page ends the load-more
                    // indicator.
                    if (paginationX.pageIndex == 1) {
                        mBindView.recyclerView.refreshComplete()
                    } else {
                        mBindView.recyclerView.loadMoreComplete()
                    }
                }

                override fun onError(e: Throwable) {
                    // Refresh is ended only when the failed request was for page 1, but load-more
                    // is always ended. The status passed on is 4 when nothing is loaded yet and 2
                    // when earlier records remain visible.
                    if (paginationX.shouldLoadPageIndex == 1) {
                        mBindView.recyclerView.refreshComplete()
                    }
                    mBindView.recyclerView.loadMoreComplete()
                    LoyoErrorChecker.checkLoyoError(e, if (paginationX.isEmpty) 4 else 2, mBindView.llLoading)
                }
            })
    }

    override fun onRefresh() {
        paginationX.setFirstPage()
        loadData()
    }

    /**
     * Unlike onRefresh, the page index is not reset, so the request uses whatever index
     * paginationX reports next.
     */
    override fun onLoadMore() {
        loadData()
    }


    override fun onClick(v: View?) {
        val viewid = v!!.id
        when (viewid) {
            R.id.ll_back -> finish()
            R.id.fl_search -> {
                startActivity(Intent(this, ProductListSearchActivity::class.java))
            }
            R.id.fl_show_classfiy -> {
                // The reload listener and the first fetch are set up only until a fetch succeeds;
                // after that a click just calls autoDisPlay on the data already loaded.
                if (!loadClassData) {
                    mBindView.classify.autoDisPlay()
                    mBindView.classify.loadingLayout.setOnReloadListener(LoadingLayout.OnReloadListener {
                        loadClassifyData()
                    })
                    loadClassifyData()
                } else {
                    mBindView.classify.autoDisPlay()
                }
            }
        }
    }

    private fun loadClassifyData() {
        ProductService.getProductClassify()
                .compose(bindToLifecycle())
                .subscribe(object : DefaultLoyoSubscriber<List<ClassifySeletorItem>>(mBindView.classify.loadingLayout) {
                    override fun onNext(data: List<ClassifySeletorItem>) {
                        loadClassData = true
                        mBindView.classify.setup(data, object : ClassifySeletorView.SeletorListener() {
                            override fun clickOk(selectItem: List<ClassifySeletorItem>) {
                                // With an empty selection categoryId becomes "", which
                                // TextUtils.isEmpty treats as no filter. The next request then
                                // drops categoryId, and dismiss clears tvClassfiy's selection.
                                // Picking an item with id 7 instead sends categoryId=7.
                                categoryId = if (selectItem.isNotEmpty()) selectItem[0].id else ""
                                // Old records are cleared before the reload so nothing from the
                                // previous category stays in paginationX.
                                paginationX.records.clear()
                                paginationX.setFirstPage()
                                mBindView.llLoading.status = 4
                                mBindView.classify.autoDisPlay()
                                loadFirstData()
                            }
                        })
                        mBindView.classify.setSingleSelete(true)
                        mBindView.classify.status = 0
                    }
                })
    }
}
