/*
 * Shows a data-source screen with a back control and a link text. Tapping the text fires an
 * ACTION_VIEW intent for a fixed web address, so the system picks a browser or other app to open
 * it.
 */
package com.mirevik.oa.v2.customermanagement.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mirevik.oa.v2.R
import kotlinx.android.synthetic.main.activity_business_data_from.*

class BusinessDataFromActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_data_from)
        ll_back.setOnClickListener {
            finish()
        }
        tv_title.text = "数据来源"
        tvUrl.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri: Uri = Uri.parse("https://www.jingxiansuo.com")
            intent.data = uri
            startActivity(intent)
        }
    }
}
