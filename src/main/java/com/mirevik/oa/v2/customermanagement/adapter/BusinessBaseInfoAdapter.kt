/*
 * Shows a fixed menu of info entries for one BusinessCompanyDetail. The names and images lists are
 * parallel and indexed by row position. Positions have fixed meanings: 0 is business info, 1 is
 * shareholders, 2 is change records, and 3 or above is branches. Rows 1 to 3 show a count read
 * from the detail, and row 0 hides its count. Tapping a row starts the matching activity with the
 * context captured at holder creation. Row 0 passes the whole detail, and every other row passes
 * only its id.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.activity.BusinessCompanyBusinessInfoActivity
import com.mirevik.oa.v2.customermanagement.activity.BusinessCompanyShareHolderActivity
import com.mirevik.oa.v2.customermanagement.activity.BusinessOrgListActivity
import com.mirevik.oa.v2.customermanagement.activity.BusinessRecordChangedActivity
import com.mirevik.oa.v2.customermanagement.model.BusinessCompanyDetail

import kotlinx.android.synthetic.main.item_business_base_info.view.*

/*
企业中心基本资料 adapter
 */
class BusinessBaseInfoAdapter(val names: ArrayList<String>, val data: BusinessCompanyDetail, val images: ArrayList<Drawable>) : RecyclerView.Adapter<BusinessBaseInfoAdapter.ViewHolder>() {

    // Captured in onCreateViewHolder and used later by click listeners to start activities.
    lateinit var context: Context

    // The row count follows names, so images must hold at least as many entries or
    // images[position] fails.
    override fun getItemCount() = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_base_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only positions 0 to 3 touch tvNum, so a row at position 4 or above keeps whatever the
        // reused view last showed.
        when (position) {
            0 -> holder.itemView.tvNum.visibility = View.GONE
            1 -> holder.itemView.tvNum.text = data.shareholderNum.toString()
            2 -> holder.itemView.tvNum.text = data.changeRecordNum.toString()
            3 -> holder.itemView.tvNum.text = data.branchesNum.toString()
        }
        holder.itemView.ivIcon.setImageDrawable(images[position])
        holder.itemView.tvName.text = names[position]
        // The listener is replaced on every bind, so it always captures the position of the
        // current bind.
        holder.itemView.setOnClickListener {// BusinessCompanyBusinessInfoActivity
            when (position) {
                0 -> {
                    val intent = Intent(context, BusinessCompanyBusinessInfoActivity::class.java).apply {
                        // The whole detail object goes under key "data", unlike the other rows,
                        // which send only "id".
                        putExtra("data", this@BusinessBaseInfoAdapter.data)
                    }
                    context.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(context, BusinessCompanyShareHolderActivity::class.java).apply {
                        putExtra("id", this@BusinessBaseInfoAdapter.data.id)
                    }
                    context.startActivity(intent)
                }//股东信息
                2 -> {
                    val intent = Intent(context, BusinessRecordChangedActivity::class.java).apply {
                        putExtra("id", this@BusinessBaseInfoAdapter.data.id)
                    }
                    context.startActivity(intent)
                }//变更记录
                else -> {
                    // This branch covers position 3 and any higher position, all opening the
                    // branch list for the same id.
                    val intent = Intent(context, BusinessOrgListActivity::class.java).apply {
                        putExtra("id", this@BusinessBaseInfoAdapter.data.id)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
