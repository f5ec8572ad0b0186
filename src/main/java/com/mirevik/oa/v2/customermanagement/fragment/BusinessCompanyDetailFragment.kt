/*
 * Shows one business company's details: its name, tags, legal representative, website and first
 * former name, then a two-page pager of company info and contact info. The company record arrives
 * as a serializable fragment argument and is read once in init, which onViewCreated calls. A
 * page-change callback shows, relabels or hides the lock bar in the activity layout whenever the
 * contact page is selected. Unlocking goes through CustomerService, and a successful unlock is
 * announced with a LockSuccessEvent on AppBus. onDestroyView unregisters the callback.
 */
package com.mirevik.oa.v2.customermanagement.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.mirevik.library.util.ToastUtil
import com.mirevik.oa.common.utils.DensityUtil
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseFragment
import com.mirevik.oa.v2.beans.BaseBean
import com.mirevik.oa.v2.common.event.AppBus
import com.mirevik.oa.v2.customermanagement.activity.BusinessCompanyDetailMoreActivity
import com.mirevik.oa.v2.customermanagement.adapter.BusinessCompanyAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.event.LockSuccessEvent
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber
import com.mirevik.oa.v2.network.model.APIException
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.fragment_business_company_detail.*

class BusinessCompanyDetailFragment : BaseFragment() {

    // The lock bar lives in the activity layout. It is looked up there on first use, so a fragment
    // the fragment manager restores through the empty constructor finds it too.
    val llLock: LinearLayout by lazy { requireActivity().findViewById<LinearLayout>(R.id.llLock) }
    // Found lazily in the activity layout, the same way as llLock.
    val tvLock: TextView by lazy { requireActivity().findViewById<TextView>(R.id.tvLock) }

    companion object {

        /**
         * Stores the record under the key "data", which init reads back; a fragment built without
         * this factory has no arguments and fails at the arguments!! read in init.
         */
        fun getInstance(businessCompanyDetail: BusinessCompanyDetail): BusinessCompanyDetailFragment {
            val fragment = BusinessCompanyDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", businessCompanyDetail)
            fragment.arguments = bundle
            return fragment
        }

    }

    // Assigned at the start of init, before any view, listener or child page reads it.
    lateinit var data: BusinessCompanyDetail

    // Created near the end of init, so it stays uninitialized if init throws before that point;
    // onDestroyView checks for this.
    lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //根据布局文件生成view
        return inflater.inflate(R.layout.fragment_business_company_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Fills the header views and builds the pager, tabs and callback in that order; the record
    // comes from the fragment arguments.
    fun init() {
        //初始化解析数据
        data = arguments!!.getSerializable("data") as BusinessCompanyDetail
        // A null or empty name shows "--".
        tvCompanyName.text = if (!TextUtils.isEmpty(data.companyName)) data.companyName else "--"
        // If the tag list is null or empty, no adapter is set and the flow layout stays empty.
        data.companyTags?.let {
            if (it.isNotEmpty()) {
                alContainer.adapter = object : TagAdapter<String>(it) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String): View {
                        val tv = TextView(requireContext())
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        tv.layoutParams = params
                        // setMargins changes the params object already attached to tv, so the 4dp
                        // right margin still spaces the tags apart.
                        params.setMargins(0, 0, DensityUtil.dp2px(4F), 0)
                        tv.setPadding(
                            DensityUtil.dp2px(8F),
                            DensityUtil.dp2px(2F),
                            DensityUtil.dp2px(8F),
                            DensityUtil.dp2px(2F)
                        )
                        tv.text = t
                        tv.textSize = 12F
                        tv.setTextColor(Color.parseColor("#FF13C2C2"))

                        tv.background = resources.getDrawable(R.drawable.bg_company_tag)
                        return tv
                    }
                }
            }
        }

        tvJuridicalPerson.text =
            if (!TextUtils.isEmpty(
                    data.juridicalPerson
                )
            ) "法定代表人：${data.juridicalPerson}" else "法定代表人：--"
        if (!TextUtils.isEmpty(data.officialWebsite)) {
            tvWebsite.setTextColor(resources.getColor(R.color.color_2C9DFC))
            tvWebsite.text = data.officialWebsite
            tvWebsite.setOnClickListener {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val officialWebsite =
                    if (!data.officialWebsite!!.contains("https://") && !data.officialWebsite!!.contains("http://")) "https://${data.officialWebsite}" else data.officialWebsite!!
                val uri =
                    Uri.parse(officialWebsite) //指定网址
                intent.data = uri
                startActivity(intent) //执行动作
            }
        } else {
            tvWebsite.setTextColor(resources.getColor(R.color.text99))
            tvWebsite.text = "--"
        }
        // Only the first former name is shown, and "--" is kept when the list is null or empty.
        var historyName = "公司曾用名：--"
        data.historyNames?.let {
            if (it.isNotEmpty()) {
                historyName = "公司曾用名：${it.get(0)}"
            }
        }
        tvCompanyUsedName.text = historyName

        tvMore.setOnClickListener {
            val intent = Intent(requireContext(), BusinessCompanyDetailMoreActivity::class.java)
            // The whole record is passed on, so the more-details screen needs no new request.
            intent.putExtra("data", data)
            startActivity(intent)
        }
        // Page 0 gets the full record; page 1 gets only the id and the two unlock flags, which
        // must match the tab order set below.
        val list = arrayListOf<BaseFragment>(
            BusinessCompanyInfoFragment.getInstance(data),
            BusinessContactInfoFragment.getInstance(data.id, data.unlocked, data.canUnlock)
        )
        viewPager.adapter = BusinessCompanyAdapter(list, this)
        // The tab for position 0 is fixed; every later position is labelled with the contact count
        // from the record.
        val mediator = TabLayoutMediator(
            tabLayout, viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = when (position) {
                    0 -> {
                        "企业信息"
                    }
                    else -> {
                        "联系方式(${data.contactNum})"
                    }
                }
            })
        // Attaching links the tabs to the pager, and the pager adapter has to be set before this
        // call.
        mediator.attach()

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // This override and onPageScrolled only call super; the logic is in onPageSelected.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Uses viewPager.currentItem rather than position. Page 1, not unlocked and unable
                // to unlock leads to the apply branch. Page 1, not unlocked and able to unlock
                // leads to the unlock branch. Any other case, such as page 0 or already unlocked,
                // hides the bar.
                if (viewPager.currentItem == 1 && !data.canUnlock && !data.unlocked) {
                    llLock.visibility = View.VISIBLE
                    tvLock.isEnabled = true
                    llLock.isClickable = true
                    tvLock.text = "申请开通"
                    llLock.setOnClickListener {
                        // After a successful request, the label is disabled and the bar stops
                        // taking clicks, so the same selection cannot send a second request.
                        CustomerService.approve(1).subscribe(object : DefaultLoyoSubscriber<Any>() {
                            override fun onNext(t: Any) {
                                ToastUtil.toast("申请成功，稍后专属服务人员会与您联系")
                                tvLock.isEnabled = false
                                llLock.isClickable = false
                            }
                        })
                    }
                } else if (viewPager.currentItem == 1 && data.canUnlock && !data.unlocked) {
                    llLock.visibility = View.VISIBLE
                    tvLock.text = "解锁"
                    llLock.setOnClickListener {
                        // Sends the request with the record's id. An errcode of 0 counts as
                        // success and anything else goes to the subscriber's onError.
                        CustomerService.lockContacts(data.id)
                            .subscribe(object : DefaultLoyoSubscriber<BaseBean>() {

                                override fun onNext(t: BaseBean) {
                                    if (t.errcode == 0) {
                                        ToastUtil.toast("解锁成功")
                                        // Posting LockSuccessEvent lets other subscribers on the
                                        // bus react to the unlock.
                                        AppBus.getInstance()
                                            .post(LockSuccessEvent())
                                        llLock.visibility = View.GONE
                                    } else super.onError(APIException(t.errcode, t.errmsg, null))
                                }
                            })
                    }
                } else llLock.visibility = View.GONE
            }
        }
        // Registered once for each created view, and paired with the unregister in onDestroyView.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroyView() {
        // The guard avoids touching a callback that init never reached.
        if (this::pageChangeCallback.isInitialized){
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // Unregistering runs before super, while the pager view still exists.
        super.onDestroyView()
    }

}
