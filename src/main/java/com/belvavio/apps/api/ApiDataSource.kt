/*
 * Declares the contract for the app's network and settings operations. Dialing calls (callPhone,
 * callMultiNumber) report back through ApiInterface.CallBack, and saving the multi-number config
 * reports through an optional OnSetListener. Login reports through a BaseObserver, and calendars
 * come back as an RxJava Observable. The dial mode, the automatic-dial switch and the
 * record-upload mode each have a setter paired with a getter.
 */
package com.belvavio.apps.api

import com.belvavio.apps.data.http.response.BaseObserver
import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.entity.DialMode
import com.belvavio.apps.entity.MultiCallSize
import com.belvavio.apps.entity.analysis.DialLimitConfig

import io.reactivex.Observable

/**
 * 获取网络数据的接口
 */
interface ApiDataSource {

    /**
     * 版本
     */
    fun getVersion(): Int

    /**
     * 外呼手机号
     */
    fun callPhone(caller: String, called: String, xNumber: String, dialMode: Int, dialId: Int, callId: String, customParam: String, callback: ApiInterface.CallBack)

    /**
     * 拨打多号通
     */
    fun callMultiNumber(called: String, callback: ApiInterface.CallBack)

    /**
     * 获取多号通号码
     */
    fun getMultiNumberConfig(): MultiNumber

    /**
     * 获取多号通配置状态
     */
    fun getMultiNumberCallSize(): MultiCallSize

    /**
     * 存储多号通配置
     */
    fun setMultiNumberConfig(multiNumber: MultiNumber, onSetListener:ApiInterface.OnSetListener?)

    /**
     * mode defaults to 0. Because observer comes after this defaulted parameter, a call that
     * leaves mode out must pass observer by name.
     */
    fun login(account: String, passWord: String, mode:Int = 0, observer: BaseObserver<DialLimitConfig>)

    /**
     * 配置云端同步
     */
    fun configurationSynchronization()

    fun getCalendars(startTime: Long): Observable<MutableList<CalendarInfo>>

    /**
     * 设置域名和端口号
     */
    fun setDomainPoint(point: String)

    fun getDialMode(): List<DialMode>

    /**
     * Takes a single type code, while getDialMode returns a whole list of DialMode entries.
     */
    fun setDialMode(type: Int)

    /**
     * 自动拨号设置
     * @return 1开启   0关闭
     */
    fun setAutomaticSwitch(mode: Int)
    /**
     * Reads the switch written by setAutomaticSwitch, whose doc gives 1 for on and 0 for off.
     */
    fun getAutomaticSwitch(): Int

    /**
     * 录音上传设置  0不上传 1导入上传 2实时上传
     */
    fun setRecordUploadMode(mode: Int)
    /**
     * Uses the same codes as setRecordUploadMode: 0, 1 or 2.
     */
    fun getRecordUploadMode(): Int
}
