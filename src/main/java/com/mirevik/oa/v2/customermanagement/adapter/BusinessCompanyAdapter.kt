/*
 * Hands ViewPager2 the fragments from a prebuilt list, returning the stored instance for each
 * position, hosted by the given fragment.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mirevik.oa.v2.base.BaseFragment

/*
企业中心 adapter
 */
class BusinessCompanyAdapter(var data: ArrayList<BaseFragment>, fragment: BaseFragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return data[position]
    }
}
