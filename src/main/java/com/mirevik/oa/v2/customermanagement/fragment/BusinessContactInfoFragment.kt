/*
 * Loads the contact categories for one id and shows them in a list whose groups are all expanded
 * and cannot be collapsed. While the contacts are still locked, a blurred snapshot of the list is
 * laid over it together with a hint, and the canUnlock flag chooses the hint text. getInstance
 * packs the id and both flags into the arguments, and onActivityCreated reads the flags before the
 * first getData call. The reload button and a LockSuccessEvent both run getData again; the event
 * first sets unlocked, so the rebuilt view is shown without the overlay.
 */
package com.mirevik.oa.v2.customermanagement.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout

import com.mirevik.library.view.loading.LoadingLayout
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.base.BaseFragment
import com.mirevik.oa.v2.customermanagement.adapter.BusinessContactClassifyAdapter
import com.mirevik.oa.v2.customermanagement.api.CustomerService
import com.mirevik.oa.v2.customermanagement.event.LockSuccessEvent
import com.mirevik.oa.v2.customermanagement.model.BusinessContactClassify
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber

import jp.wasabeef.blurry.Blurry

import kotlinx.android.synthetic.main.fragment_business_contact_info.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessContactInfoFragment : BaseFragment() {

    /**
     * Starts from the arguments and is flipped to true by lockSuccess; onNext reads it to decide
     * whether the overlay is shown.
     */
    var unlocked = false
    /**
     * Only changes the hint text; it has no effect on whether the overlay is shown.
     */
    var canUnlock = false

    companion object {
        fun getInstance(id: String, unlocked: Boolean, canUnlock: Boolean): BusinessContactInfoFragment {
            val f = BusinessContactInfoFragment()
            val bundle = Bundle()
            // Stored with putSerializable but read back with getString in getData, which works
            // because a String is Serializable.
            bundle.putSerializable("id", id)
            bundle.putBoolean("unlocked", unlocked)
            bundle.putBoolean("canUnlock", canUnlock)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_business_contact_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flags are read before getData because onNext branches on unlocked.
        unlocked = arguments!!.getBoolean("unlocked", false)
        canUnlock = arguments!!.getBoolean("canUnlock", false)
        getData()
        // Reload runs the same getData path as the first load, so a retry rebuilds the whole view
        // from a fresh response.
        llLoading.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View) {
                getData()
            }
        })

    }

    fun getData() {
        // The loading layout is passed to the subscriber as well, while onNext sets its status
        // itself on both the empty and the non-empty branch.
        llLoading.setStatus(4)
        val id = arguments!!.getString("id")
        CustomerService.getContactClassify(id, 3)
                .subscribe(object : DefaultLoyoSubscriber<List<BusinessContactClassify>>(llLoading) {
                    override fun onNext(t: List<BusinessContactClassify>) {
                        if (t.isNotEmpty()) {
                            llLoading.setStatus(0)
                            // Stretches the loading layout to full height so that it can hold the
                            // list.
                            llLoading.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                            nestedSv.visibility = View.VISIBLE
                            lvContactList.setGroupIndicator(null)
                            lvContactList.setAdapter(BusinessContactClassifyAdapter(t, id, requireContext()))
                            // Expands each group by position, from 0 to size − 1, so every
                            // category starts open.
                            var i=0
                            for(classify in t){
                                lvContactList.expandGroup(i)
                                i ++
                            }
                            lvContactList.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                                // Returning true consumes every group click, so the expanded
                                // groups can never be collapsed.
                                override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
                                    return true
                                }
                            })
                            if(unlocked){
                                img_overlay.visibility = View.GONE
                                llHint.visibility = View.GONE
                            }else {
                                img_overlay.visibility = View.VISIBLE
                                llHint.visibility = View.VISIBLE

                                // Posted so the blur captures nestedSv after it has been laid out
                                // with the new adapter; the blurred image is then drawn
                                // asynchronously into img_overlay.
                                img_overlay.post(Runnable {
                                    Blurry.with(context)
                                            .async().capture(nestedSv)
                                            .into(img_overlay)
                                })
                                // When unlocking is not allowed, tvHint keeps the text set in the
                                // layout.
                                if(canUnlock){
                                    tvHint.text = "点击解锁即可查看联系方式（每日每用户可解锁200条）"
                                }
                            }
                        } else {
                            llLoading.setStatus(1)
                        }
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lockSuccess(event: LockSuccessEvent){
        // Set before getData so the next onNext hides the overlay instead of blurring the list
        // again.
        unlocked = true
        getData()
    }
}
