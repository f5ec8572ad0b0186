/*
 * Lists the device's call-capable phone accounts as PhoneSimInfo entries, pairing each handle with
 * an imsi string derived from the account id. The method reads the shared Utils.mApplication
 * context and checks READ_PHONE_STATE before querying TelecomManager. A denied permission or any
 * exception is logged through RLog instead of being thrown.
 */
package com.belvavio.apps.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager
import androidx.core.app.ActivityCompat
import com.belvavio.apps.entity.PhoneSimInfo
import com.belvavio.apps.manager.YHSPUtils
import java.util.ArrayList

object PhoneUtils {

    /**
     * 获取sim卡信息   需要动态权限 >23
     */
    @SuppressLint("MissingPermission")
    fun  getPhoneAccountHandle(): List<PhoneSimInfo>? {
        // Stays null on API below 23, on denied permission, on an empty account list or on any
        // exception, so callers must treat null differently from an empty list.
        var phoneS: List<PhoneSimInfo>? = null
        try{
            if (Build.VERSION.SDK_INT >= 23) {
                if(ActivityCompat.checkSelfPermission(Utils.mApplication,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){
                    RLog.e("PhoneInfo: not permission Manifest.permission.READ_PHONE_STATE")
                }else{
                    val telecomManager = Utils.mApplication.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                    val accounts = telecomManager.getCallCapablePhoneAccounts();
                    if (accounts != null&&accounts.size>0) {
                        // Created only once accounts exist, and it can still end up empty when
                        // every account id is empty.
                        phoneS=ArrayList()
                        accounts?.apply {
                            for (item in this){
                                item.id?.apply {
                                    if(length>0){
                                        val it= PhoneSimInfo()
                                        it.phoneAccountHandle=item;
                                        // Ids shorter than 10 characters get YHSPUtils.getAppId()
                                        // appended, so id "1" becomes "1" followed by the app id,
                                        // while longer ids are used unchanged.
                                        if(item.id.length<10){
                                            it.imsi = "${item.id}${YHSPUtils.getAppId()}"
                                        }else{
                                            it.imsi = item.id
                                        }
                                        (phoneS as ArrayList<PhoneSimInfo>).add(it)

                                    }
                                }
                            }


                        }
                    }
                }
            }
        } catch (e: Exception) {
            RLog.e("PhoneInfo:" + e.message)
        }

        return phoneS
    }
}
