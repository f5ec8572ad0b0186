/*
 * Binds a list of ChangeRecord items into rows showing the change date, the changed item and the
 * before and after content, using "--" for any missing value. The before and after content is
 * parsed as HTML, with strong tags recoloured red. Once the text is laid out, a row whose before
 * or after text exceeds five lines gets an expand toggle. The toggle switches both text views
 * between five lines and unlimited lines. It also rotates an arrow icon using one animation that
 * every row shares.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.mirevik.oa.common.utils.DateTool
import com.mirevik.oa.v2.R
import com.mirevik.oa.v2.customermanagement.model.ChangeRecord
import kotlinx.android.synthetic.main.item_business_record_changed.view.*

/**
 *desc:变更记录适配器
 */
class BusinessCompanyRecordChangedAdapter(private val data: List<ChangeRecord>) :
    RecyclerView.Adapter<BusinessCompanyRecordChangedAdapter.ViewHolder>() {
    // One RotateAnimation instance is built once and reused by every row; it always animates from
    // 0 to 180 degrees, and each row supplies its own starting angle by setting the icon's
    // rotation before starting it.
    val rotationAnim: RotateAnimation = initAnimation()
    // Assigned from the parent in onCreateViewHolder, so it is only initialised once the first
    // holder has been created.
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BusinessCompanyRecordChangedAdapter.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_record_changed, parent, false)
        return BusinessCompanyRecordChangedAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BusinessCompanyRecordChangedAdapter.ViewHolder, position: Int) {
        // Rotation state of the expand icon, tracked per bound item
        var startAngle = 0f
        val changeRecord = data[position]
        holder.itemView.vtChangeDate.text = if (changeRecord.changeDate != null) DateTool.getDateReal(changeRecord.changeDate) else "--"
        holder.itemView.tvChangeItem.text = if (!TextUtils.isEmpty(changeRecord.changeItem)) changeRecord.changeItem else "--"
        if (!TextUtils.isEmpty(changeRecord.beforeContent)) {
            // Strong markers are swapped for a red font tag, so that Html.fromHtml renders the
            // marked parts in red rather than bold.
            holder.itemView.tvChangeBefore.text = Html.fromHtml(changeRecord.beforeContent.replace("<strong>", "<font color='#FF6363'>").replace("</strong>", "</font>"))
        } else {
            holder.itemView.tvChangeBefore.text = "--"
        }
        if (!TextUtils.isEmpty(changeRecord.afterContent)) {
            holder.itemView.tvChangeAfter.text = Html.fromHtml(changeRecord.afterContent.replace("<strong>", "<font color='#FF6363'>").replace("</strong>", "</font>"))
        } else {
            holder.itemView.tvChangeAfter.text = "--"
        }
        // Line counts are only known after the TextViews are laid out, so the check is posted to
        // run after layout; reading lineCount directly here could return 0.
        holder.itemView.tvChangeBefore.post {
            val beforeLine = holder.itemView.tvChangeBefore.lineCount
            val afterLine = holder.itemView.tvChangeAfter.lineCount
            // The toggle appears if either side is over five lines; otherwise it is hidden, which
            // also hides it on a recycled holder that showed it for a longer record.
            if (beforeLine > 5 || afterLine > 5) {
                holder.itemView.llExpand.visibility = View.VISIBLE
                holder.itemView.llExpand.setOnClickListener {
                    // First click: rotation is set to 0, the arrow animates to 180, and startAngle
                    // becomes 180. Second click: rotation is set to 180, and the animation adds 0
                    // to 180 on top, ending at 360, which looks like the original direction.
                    holder.itemView.ivIcon.rotation = startAngle
                    holder.itemView.ivIcon.startAnimation(rotationAnim)
                    startAngle = if (startAngle == 0f) {
                        180f
                    } else {
                        0f
                    }
                    // A startAngle of 0 means collapsed, with both texts capped at five lines and
                    // the label 展开; 180 means expanded, with no line cap and the label 收起.
                    if (startAngle == 0f) {
                        holder.itemView.tvExpand.text = "展开"
                        holder.itemView.tvChangeBefore.maxLines = 5
                        holder.itemView.tvChangeAfter.maxLines = 5
                    } else {
                        holder.itemView.tvExpand.text = "收起"
                        holder.itemView.tvChangeBefore.maxLines = Integer.MAX_VALUE
                        holder.itemView.tvChangeAfter.maxLines = Integer.MAX_VALUE
                    }
                }
            } else {
                holder.itemView.llExpand.visibility = View.GONE
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 初始化动画
     */
    private fun initAnimation(): RotateAnimation {
        /**
         * The pivot is the view's centre (0.5 relative to itself); fillAfter with fill enabled
         * keeps the 180-degree end state after the 200 ms run instead of snapping back.
         */
        val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 200
        rotate.fillAfter = true
        rotate.isFillEnabled = true
        return rotate
    }
}
