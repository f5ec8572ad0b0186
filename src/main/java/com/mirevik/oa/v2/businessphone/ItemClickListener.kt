/*
 * Callback that lets a list adapter close the dialog hosting it.
 */
package com.mirevik.oa.v2.businessphone

interface ItemClickListener {
    fun dialogDismiss()
}
