/*
 * Click listener that cancels the AlertDialog it was given.
 */
package com.mirevik.oa.v2.businessphone

import android.app.AlertDialog
import android.view.View

internal class DialogCancelListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.cancel()
    }
}
