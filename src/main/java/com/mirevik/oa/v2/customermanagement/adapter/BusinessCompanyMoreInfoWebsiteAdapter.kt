/*
 * Shows one website string per row. A non-empty entry is drawn in the link color and opens through
 * a VIEW intent when tapped. A null or empty entry is shown as "--" in the text66 color, and that
 * branch sets no click listener. The context captured in onCreateViewHolder supplies both the
 * colors and the activity launch.
 */
package com.mirevik.oa.v2.customermanagement.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirevik.oa.v2.R

import kotlinx.android.synthetic.main.item_business_website.view.*

/*
网站adapter
 */
class BusinessCompanyMoreInfoWebsiteAdapter(private val websites: List<String>) : RecyclerView.Adapter<BusinessCompanyMoreInfoWebsiteAdapter.ViewHolder>() {

    lateinit var context: Context

    override fun getItemCount() = websites.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_business_website, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null or empty entries become "--", which the next check then uses to pick the
        // placeholder styling.
        val website = if (websites[position].isNullOrEmpty()) "--" else websites[position]

        if (website == "--") {
            holder.itemView.tvWebsite.setTextColor(context.resources.getColor(R.color.text66))
        } else {
            holder.itemView.tvWebsite.setTextColor(context.resources.getColor(R.color.color_2C9DFC))
            holder.itemView.tvWebsite.setOnClickListener {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = if (website.contains("https://") || website.contains("http://")) {
                    Uri.parse(website)
                } else Uri.parse("https://$website")
                intent.data = uri
                context.startActivity(intent)
            }
        }

        // The text is set after the branch, so placeholder and link rows both display the value
        // chosen above.
        holder.itemView.tvWebsite.text = website
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
