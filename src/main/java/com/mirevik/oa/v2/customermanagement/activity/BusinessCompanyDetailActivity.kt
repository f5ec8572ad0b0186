/*
 * Fetches a company's detail by the intent's "id", shows it in a fragment, and lets the user
 * confirm a backfill that sends chosen fields onward before closing. onCreate reads both intent
 * extras before calling getDetail, because the request uses id and the dialog later reads
 * fieldNames. getDetail drives llLoading and, on success, replaces the fragment and wires the
 * backfill button. The confirm tap posts a BackFillEvent on AppBus with a key-to-value map built
 * from the detail, then finishes the activity. The reload listener on llLoading reruns the same
 * request.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.mirevik.library.util.ToastUtil
import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseActivity
import com.mirevik.oa.v2.common.event.AppBus
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.event.BackFillEvent
import com.mirevik.oa.v2.customermanagement.fragment.BusinessCompanyDetailFragment
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

import kotlinx.android.synthetic.main.activity_business_company_detail_activity.*

class BusinessCompanyDetailActivity: BaseActivity() {
    // Set from the "id" extra in onCreate. It must be assigned before getDetail runs, or the
    // lateinit access throws.
    lateinit var id:String
    // Keys the receiver accepts. An address, website or summary goes into the backfill map only
    // when its key is listed here. The name is always included.
    lateinit var fieldNames:ArrayList<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_company_detail_activity)
        // Read before getDetail is called on the line below the title, which depends on it.
        id=intent.getStringExtra("id")
        fieldNames=intent.getStringArrayListExtra("fieldNames")
        ll_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        tv_title.setText("企业详情")
        getDetail()
        // Reload repeats the whole request, including the fragment replace and the backfill button
        // wiring below.
        llLoading.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View?) {
                getDetail()
            }
        })
    }

    private fun getDetail(){
        // loading state while the request runs
        llLoading.setStatus(4)
        // The subscriber is handed llLoading, so the loading view is available to it for
        // non-success outcomes.
        CustomerService.getBusinessCompanyDetail(id).subscribe(object :DefaultLoyoSubscriber<BusinessCompanyDetail>(llLoading){
            override fun onNext(t: BusinessCompanyDetail) {
                // content state
                llLoading.setStatus(0)
                val supportFragmentManager = supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                // The lock views live in the activity layout; the fragment looks them up there.
                // Replaced, so a detail restored after a rotation is not shown twice.
                transaction.replace(R.id.fragmentBusinessCompanyDetail,
                        BusinessCompanyDetailFragment.getInstance(t))
                transaction.commit()

                // The button gets its label and listener only after a detail arrives. A later
                // reload rebinds the listener to the newest t.
                tv_add.setText("回填")
                tv_add.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // Each tap builds a fresh dialog and a fresh map, so entries from an
                        // earlier tap never carry over.
                        AlertDialog.Builder(this@BusinessCompanyDetailActivity).create().let {
                            var view= LayoutInflater.from(this@BusinessCompanyDetailActivity).inflate(R.layout.dialog_backfill,null,false)
                            var tvCompanyName= view.findViewById<TextView>(R.id.tvCompanyName)
                            var tvAddress= view.findViewById<TextView>(R.id.tvAddress)
                            var tvWebsite= view.findViewById<TextView>(R.id.tvWebsite)
                            var tvDescription= view.findViewById<TextView>(R.id.tvDescription)
                            var tvCancel= view.findViewById<TextView>(R.id.tvCancel)
                            var tvSure= view.findViewById<TextView>(R.id.tvSure)
                            tvCancel.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(p0: View?) {
                                    it.dismiss()
                                }
                            })
                            // The dialog is shown first and its text views are filled afterwards,
                            // in the same click handler.
                            it.setView(view)
                            it.show()
                            // Keys are the receiver's field names. "name" is always present, even
                            // as "--".
                            var map= hashMapOf<String,String>()
                            // Strips strong tags from the name, e.g. "<strong>Acme</strong> Ltd"
                            // becomes "Acme Ltd". A null or empty name becomes "--", and that
                            // value is also what is sent.
                            var companyName=if(!TextUtils.isEmpty(t.companyName)) t.companyName!!.replace("</strong>","").replace("<strong>","") else "--"
                            tvCompanyName.setText("企业名称："+companyName)
                            map.put("name",companyName)
                            // A row is shown and added only when its value is non-empty and its
                            // key is in fieldNames. For example, with fieldNames ["summary"] and
                            // an address present, the address is neither shown nor sent.
                            if(!TextUtils.isEmpty(t.address)&&fieldNames.contains("loc.addr")){
                                tvAddress.setText("客户地址："+t.address)
                                tvAddress.setVisibility(View.VISIBLE)
                                map.put("loc.addr",t.address!!)
                            }
                            if(!TextUtils.isEmpty(t.officialWebsite)&&fieldNames.contains("webSite")){
                                tvWebsite.setText("网站："+t.officialWebsite)
                                tvWebsite.setVisibility(View.VISIBLE)
                                map.put("webSite",t.officialWebsite!!)
                            }
                            if(!TextUtils.isEmpty(t.companyProfile)&&fieldNames.contains("summary")){
                                tvDescription.setText("简介："+t.companyProfile)
                                tvDescription.setVisibility(View.VISIBLE)
                                map.put("summary",t.companyProfile!!)
                            }
                            // The map captured here is complete by the time the user can tap. The
                            // event is posted and the activity closes, so the detail screen does
                            // not stay open.
                            tvSure.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(p0: View?) {
                                    ToastUtil.toast("回填成功")
                                    AppBus.getInstance().post(BackFillEvent(map))
                                    finish()
                                }
                            })
                            tvSure.setTextColor(resources.getColor(R.color.color_2C9DFC))
                        }
                    }
                })
            }
        })
    }
}
