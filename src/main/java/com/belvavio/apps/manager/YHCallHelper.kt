/*
 * Prepares an outgoing call and reports the outcome to an ApiInterface.CallBack as either
 * onSuccess with the filled CallInfo or onError with a code. makeCall runs local checks first (app
 * id, called number, caller for mode 11, permissions, SIM list), then mode-specific card and limit
 * handling. After that it runs the asynchronous chain dialOverclockingDetection → dialCheckNumber,
 * which ends in callbackSuccess, callbackError or, for modes 10 and 11, dialCloudPhone. The shared
 * callInfo field is replaced on each entry call, and the chain methods take it as a parameter so
 * each pending request keeps its own object. callMultiNumber is a shorter path that only picks a
 * number and SIM and then succeeds.
 */
package com.belvavio.apps.manager

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.google.gson.internal.LinkedTreeMap
import com.belvavio.apps.api.ApiExceptionHandle
import com.belvavio.apps.api.ApiInterface
import com.belvavio.apps.app.Injection
import com.belvavio.apps.data.http.response.BaseEntity
import com.belvavio.apps.data.http.response.BaseObserver
import com.belvavio.apps.data.repository.MainRepository
import com.belvavio.apps.db.observable.YHDataBase
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.db.table.Record
import com.belvavio.apps.entity.CallInfo
import com.belvavio.apps.entity.PhoneSimInfo
import com.belvavio.apps.entity.analysis.DialNumber
import com.belvavio.apps.utils.ConvertUtils
import com.belvavio.apps.utils.PhoneUtils
import com.belvavio.apps.utils.RLog
import com.belvavio.apps.utils.RxUtils
import com.belvavio.apps.utils.Utils

class YHCallHelper {

    /**
     * Reassigned at the start of makeCall and callMultiNumber; asynchronous steps use the object
     * passed to them, not this field, so a newer request does not alter one still in flight.
     */
    private lateinit var callInfo: CallInfo

    /**
     * Resolved once when the single instance is built and reused for every request.
     */
    private var mainRepository: MainRepository = Injection.provideMainRepository()


    companion object {
        // The one shared helper, created on first access under a lock so concurrent first callers
        // get the same object.
        val instance: YHCallHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YHCallHelper() }
    }

    /**
     * dialCheckNumber  号码检测接口 根据返回code 判断跳转执行
     */

    fun makeCall(caller: String, called: String, xNumber: String, dialMode: Int, dialId: Int, callId: String, customParam: String, callback: ApiInterface.CallBack) {
        // A fresh CallInfo per request keeps values such as simIndex, deputy and phoneNum from
        // leaking between calls.
        callInfo = CallInfo()
        callInfo.apply {
            this.caller = caller
            this.called = called
            this.xNumber = xNumber
            this.dialMode = dialMode
            this.dialId = dialId
            this.callId = callId
            this.customParam = customParam
        }
        // Checks run in a fixed order and the first failure wins; for example, an empty app id and
        // an empty called number together report 1012, not 1001.
        if (YHSPUtils.getAppId().isEmpty()) {
            callbackError(callInfo, callback, 1012, null)
            return
        }
        if (callInfo.called.isNullOrEmpty()) {
            callbackError(callInfo, callback, 1001, null)

            return
        }
        // Only mode 11 requires a caller here; mode 10 passes this block without a check.
        if (callInfo.dialMode == 10 || callInfo.dialMode == 11) {
            if (callInfo.dialMode == 11) {
                if (callInfo.caller.isNullOrEmpty()) {
                    callbackError(callInfo, callback, 1024, null)

                    return
                }
            }
        }
        // Error 1003 is raised when either CALL_PHONE or READ_PHONE_STATE is denied.
        if (ActivityCompat.checkSelfPermission(Utils.mApplication, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED || ActivityCompat.checkSelfPermission(Utils.mApplication, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            callbackError(callInfo, callback, 1003, null)
            return
        }
        // phoneNum starts as the called number; mode 14 later prefixes it, and modes 10 and 11
        // replace it with a number returned by the server.
        callInfo.phoneNum = callInfo.called
        val phoneSimListInfo = PhoneUtils.getPhoneAccountHandle()
        // A null or empty list of phone accounts means there is no SIM to dial from, reported as
        // 1002.
        if (phoneSimListInfo == null || phoneSimListInfo.size == 0) {
            callbackError(callInfo, callback, 1002, null)
            return
        } else {
            var multiNumber: MultiNumber? = null
            if (callInfo.dialMode == 14) {
                // The multi-number record is loaded only for mode 14; when none is stored, a new
                // MultiNumber is used so mode selection can still run.
                multiNumber = YHDataBase.getInstance().multiNumberDao.getMultiNumber(YHSPUtils.getAppId())
                if (multiNumber == null) {
                    multiNumber = MultiNumber()
                }
                RLog.e("makeCall - simListSize:" + phoneSimListInfo.size + " - poll:" + multiNumber!!.poll + " - addUp:" + multiNumber.addUp + " - mode:" + multiNumber.mode)
            }
            if (callInfo.dialMode == 9 || callInfo.dialMode == 14) {
                if (YHSPUtils.isDialLimitOpen()) {
                    // queryDialLimit returns true only after it has already sent an error, so
                    // makeCall just stops; when it returns false it may already have set simIndex.
                    if (queryDialLimit(callInfo, phoneSimListInfo, callback)) {
                        return
                    }
                }
                // android 6.0 以上 && 多卡  指定默认卡
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && phoneSimListInfo.size > 1) {
                    // The stored default card is applied only if queryDialLimit left simIndex at
                    // -1, and it is compared with the imsi of the first two entries only; if
                    // neither matches, simIndex is unchanged.
                    if (callInfo.simIndex == -1) {
                        val defCardImei = YHSPUtils.getDialDefaultCard()
                        if (defCardImei.isNotEmpty()) {
                            if (phoneSimListInfo[0].imsi == defCardImei) {
                                callInfo.simIndex = 0
                            } else if (phoneSimListInfo[1].imsi == defCardImei) {
                                callInfo.simIndex = 1
                            }
                        }

                    }
                }
                RLog.i("makeCall- simIndex:" + callInfo.simIndex)

                if (callInfo.dialMode == 14) {
                    // Negative results are failure codes: -5 or lower gives 1009, -1 gives 1011,
                    // -2 gives 1026 and -3 gives 1027; any value not matched below is used as the
                    // selected mode.
                    val multiNumberModel = mainRepository.getMultiNumberDialMode(phoneSimListInfo, multiNumber!!)
                    if (multiNumberModel <= -5) {
                        // 用完了
                        callbackError(callInfo, callback, 1009, null)
                        return
                    }
                    if (multiNumberModel == -1) {
                        callbackError(callInfo, callback, 1011, null)
                        return
                    }
                    if (multiNumberModel == -2) {
                        callbackError(callInfo, callback, 1026, null)
                        return
                    }
                    if (multiNumberModel == -3) {
                        callbackError(callInfo, callback, 1027, null)
                        return
                    }
                    val deputy = mainRepository.getMultiNumberDeputy(multiNumber!!, multiNumberModel)
                    if (phoneSimListInfo.size > 1) {
                        // On multi-SIM devices this overrides any earlier simIndex choice: a mode
                        // below 5 uses the first card and 5 or above uses the second, so mode 3
                        // gives index 0 and mode 6 gives index 1.
                        callInfo.simIndex = if (multiNumberModel < 5) 0 else 1
                    }
                    callInfo.deputy = deputy
                    // The deputy string is prepended to the number to dial, so a deputy "12" and a
                    // called number "555" give phoneNum "12555".
                    callInfo.phoneNum = deputy + callInfo.phoneNum
                }
            }
            //#region 调用dialOverclockingDetection检测是否超频，dialOverclockingDetection里面调用dialCheckNumber，dialCheckNumber里面调用者dialCloudPhone或callbackSuccess或callbackError
            dialOverclockingDetection(callInfo, callback)
            //#endregion 调用dialOverclockingDetection检测是否超频，dialOverclockingDetection里面调用dialCheckNumber，dialCheckNumber里面调用者dialCloudPhone或callbackSuccess或callbackError
        }
    }


    /**
     * 检测通话次数是否超过上限
     */
    private fun queryDialLimit(callInfo: CallInfo, simPhoneList: List<PhoneSimInfo>, callback: ApiInterface.CallBack): Boolean {
        // Returns true when a limit was hit and an error was already reported, and false when
        // dialing may continue. If a default card is set or there are fewer than two SIMs, the
        // cards are scanned in order and may set simIndex. Otherwise both of the first two cards
        // are checked together.
        var simInfos = simPhoneList
        //指定默认卡imei为空 自动开启切卡 [多卡]  检查通话次数
        //指定默认卡imei不为空 默认卡不可用 检查另外一张卡的通话次数
        val defCardImei = YHSPUtils.getDialDefaultCard()
        val cardAutomatic = YHSPUtils.getDialCardAutomatic()
        var reverseSim = false
        var dialLimitCount = 0
        // With exactly two SIMs the list is reordered so the default card is checked first, and
        // reverseSim records the swap so list positions can be mapped back to real SIM indexes.
        if (defCardImei.isNotEmpty() || simInfos.size < 2) {//指定默认卡
            if (simInfos.size == 2) {
                if (defCardImei == simInfos[1].imsi) {
                    simInfos = mutableListOf(simPhoneList[1], simPhoneList[0])
                    reverseSim = true
                } else {
                    simInfos = mutableListOf(simPhoneList[0], simPhoneList[1])
                    reverseSim = false
                }
            }

            run {
                // A count of 0 means the card is usable. A non-zero count moves on to the next
                // card only when automatic card switching is on; otherwise the scan stops. If the
                // scan runs out, dialLimitCount holds the last card's count.
                simInfos.forEachIndexed { index, sim ->
                    dialLimitCount = mainRepository.getCalendarPowerCount(sim.imsi)
                    if (dialLimitCount != 0 && cardAutomatic) {
                        //当前卡不能用，   开启自动切卡
                    } else {//当前卡能用，禁止切卡
                        if (dialLimitCount == 0) {//当前卡可用
                            // Maps a list position back to the real card after a swap; for
                            // example, in a reversed list a usable card at position 0 is SIM 1.
                            if (reverseSim) {
                                callInfo.simIndex = if (index == 0) 1 else 0
                            } else {
                                callInfo.simIndex = index
                            }
                        }
                        return@run
                    }
                }
            }

            // Counts 1 to 4 map to 1005 through 1008 and any larger count to 1009; a zero or
            // negative count lets the call continue.
            if (dialLimitCount > 0) {
                when (dialLimitCount) {
                    1 -> callbackError(callInfo, callback, 1005, null)
                    2 -> callbackError(callInfo, callback, 1006, null)
                    3 -> callbackError(callInfo, callback, 1007, null)
                    4 -> callbackError(callInfo, callback, 1008, null)
                    else -> callbackError(callInfo, callback, 1009, null)
                }
                return true
            }

        } else {//2张卡
            // Without a default card, a positive count on either of the two cards stops the call.
            // The first card's count is used unless it is zero or less; for example, counts 0 and
            // 3 report 1007.
            dialLimitCount = mainRepository.getCalendarPowerCount(simInfos[0].imsi)
            val dialLimitCount1 = mainRepository.getCalendarPowerCount(simInfos[1].imsi)
            if (dialLimitCount > 0 || dialLimitCount1 > 0) {
                if (dialLimitCount <= 0) dialLimitCount = dialLimitCount1
                when (dialLimitCount) {
                    1 -> callbackError(callInfo, callback, 1005, null)
                    2 -> callbackError(callInfo, callback, 1006, null)
                    3 -> callbackError(callInfo, callback, 1007, null)
                    4 -> callbackError(callInfo, callback, 1008, null)
                    else -> callbackError(callInfo, callback, 1009, null)
                }
                return true
            }

        }
        return false
    }

    /**
     *拨打之前 查询是否超频
     */
    private fun dialOverclockingDetection(callInfo: CallInfo, callback: ApiInterface.CallBack) {
        // When the setting is off, the server frequency check is skipped. When it is on, a
        // successful response and error code 4021 both continue to dialCheckNumber; any other
        // error or unsuccessful response reports the server's own code and message.
        if (YHSPUtils.getDialOverclockingDetection()) {
            mainRepository.checkDialLimit(callInfo.called!!)?.
            compose(RxUtils.schedulersTransformer())?.compose(RxUtils.exceptionTransformer<BaseEntity<String>>())?.
            subscribe(object : BaseObserver<String>(){
                override fun onHandleError(code: Int, message: String) {
                    RLog.i("code:$code + message:$message")
                    if (code == 4021) {
                        //继续拨号
                        dialCheckNumber(callInfo, callback)
                    } else {
                        callbackError(callInfo, callback, code, message)
                    }
                }

                override fun onHandleSuccess(t: BaseEntity<String>) {
                    if (t.isSuccess) {
                        //继续拨号
                        dialCheckNumber(callInfo, callback)
                    } else{
                        callbackError(callInfo, callback, t.code, t.msg)
                    }
                }

            })
        }else{
            dialCheckNumber(callInfo, callback)
        }
    }

    /**
     * 拨打前检测号码状态
     */
    private fun dialCheckNumber(callInfo: CallInfo, callback: ApiInterface.CallBack){
        // Asks the server about the called number. Error codes 4021 and 50001 are treated as
        // permission to dial. A successful response is run through blacklist, callee, caller and
        // anti-fraud rules before routing on dialMode.
        mainRepository.checkDialNumber(callInfo.called!!)?.compose(RxUtils.schedulersTransformer())
            ?.compose(RxUtils.exceptionTransformer<BaseEntity<DialNumber>>())
            ?.subscribe(object : BaseObserver<DialNumber>() {

                override fun onHandleError(code: Int, message: String) {
                    RLog.i("code:$code + message:$message")
                    if (code == 4021 || code == 50001) {//允许拨号  回拨异常时也继续跑回拨
                        // Modes 10 and 11 still need the server call set up by dialCloudPhone;
                        // every other mode, 9 and 14 included, succeeds directly.
                        if (callInfo.dialMode == 9 || callInfo.dialMode == 14) {
                            callbackSuccess(callInfo, callback)
                        } else if (callInfo.dialMode == 10 || callInfo.dialMode == 11) {
                            dialCloudPhone(callInfo, callback)
                        } else {
                            callbackSuccess(callInfo, callback)
                        }
                    } else {
                        callbackError(callInfo, callback, code, message)
                    }
                }

                override fun onHandleSuccess(t: BaseEntity<DialNumber>) {
                    if (t.isSuccess && t.data != null && t.data!!.list != null) {
                        // Only the first entry of the returned list is checked.
                        val space = t.data!!.list!![0]!!
                        //拨号策略
                        // agent 代理商拨号规则    company：个人账号拨号规则
                        val agent = t.data!!.agent ?: t.data!!.company!!
                        //#region 被叫风控(staus:0~5) 主叫风控(staus:201~202)
                        if (space.status == 101) {//黑名单
                            callbackError(callInfo, callback, 1013, null)
                            return
                        }
                        //拨号策略 1：被叫风控 2：主叫风控 3：反欺诈
                        if (agent.wayset == 1 && (space.status == 0 && agent.isOpenType1 || space.status == 2 && agent.isOpenType4 ||
                                    space.status == 4 && agent.isOpenType3 || space.status == 5 && agent.isOpenType2)) {
                            when (space.status) {
                                0 -> callbackError(callInfo, callback, 1014, null)
                                2 -> callbackError(callInfo, callback, 1015, null)
                                4 -> callbackError(callInfo, callback, 1016, null)
                                5 -> callbackError(callInfo, callback, 1017, null)
                            }
                            return
                        }
                        //主叫风控
                        if (agent.wayset == 2 && (space.status == 202 && agent.isOpenType5 || space.status == 201 && agent.isOpenType6)) {
                            if (space.status == 202) {
                                callbackError(callInfo, callback, 1019, null)
                            } else {
                                callbackError(callInfo, callback, 1018, null)
                            }
                            return
                        }
                        //反欺诈
                        if (agent.wayset == 3 && space.`is_risk`) {
                            when (space.score) {
                                in 31..50 -> {
                                    callbackError(callInfo, callback, 1020, null)
                                }
                                in 51..70 -> {
                                    callbackError(callInfo, callback, 1021, null)
                                }
                                in 71..100 -> {
                                    callbackError(callInfo, callback, 1022, null)
                                }
                                else -> callbackError(callInfo, callback, 1020, null)
                            }
                            return
                        }

                        //#endregion 被叫风控(staus:0~5) 主叫风控(staus:201~202)

                        if (callInfo.dialMode == 9 || callInfo.dialMode == 14) {
                            callbackSuccess(callInfo, callback)
                        } else if (callInfo.dialMode == 10 || callInfo.dialMode == 11) {
                            dialCloudPhone(callInfo, callback)
                        } else {
                            callbackSuccess(callInfo, callback)
                        }

                    } else {
                        callbackError(callInfo, callback, t.code, t.msg)
                    }

                }
            })

    }

    /**
     * AXB 回拨
     */
    private fun dialCloudPhone(callInfo: CallInfo, callback: ApiInterface.CallBack) {
        // Reached only for modes 10 and 11, which is why caller and xNumber are required here. The
        // fifth argument is always passed as an empty string.
        mainRepository.dialCloudPhone(callInfo.caller!!, callInfo.called!!, callInfo.xNumber!!, callInfo.dialId, "",callInfo.callId, callInfo.customParam)
            ?.compose(RxUtils.schedulersTransformer())
            ?.compose(RxUtils.exceptionTransformer())
            ?.subscribe(object : BaseObserver<Any>() {

                override fun onHandleError(code: Int, message: String) {
                    callbackError(callInfo, callback, code, message)
                }

                override fun onHandleSuccess(t: BaseEntity<Any>) {
                    if (t.isSuccess) {
                        // For mode 10 the response data is read as a map, and its telX value
                        // becomes the number to dial; an empty or absent telX reports 1025.
                        if (callInfo.dialMode == 10) {
                            val map = t.data as LinkedTreeMap<String, String>
                            val telX = map["telX"]
                            if (telX.isNullOrEmpty()) {//回拨虚拟电话为空 拨号失败
                                callbackError(callInfo, callback, 1025, null)
                            } else {
                                callInfo.phoneNum = telX
                                callbackSuccess(callInfo, callback)
                            }
                        } else if (callInfo.dialMode == 11) {
                            // For mode 11 the whole response data, turned into text, becomes the
                            // number to dial.
                            callInfo.phoneNum = t.data.toString()
                            callbackSuccess(callInfo, callback)
                        }

                    } else {
                        callbackError(callInfo, callback, t.code, t.msg)
                    }
                }
            })
    }


    //错误回调
    private fun callbackError(callInfo: CallInfo, callback: ApiInterface.CallBack, error: Int, msg: String?) {
        // A non-empty server message is passed through with its code unchanged. Otherwise the code
        // is resolved through ApiExceptionHandle.handleException, so the caller receives the code
        // and message from the returned object; for example, a local 1003 with no message is
        // reported through handleException(1003).
        if (msg != null && msg.isNotEmpty()) {
            callback.onError(callInfo, error, msg)
            RLog.i("callbackError $error  $msg")
        } else {
            val responeThrowable = ApiExceptionHandle.handleException(error)
            RLog.i("callbackError ${responeThrowable.code}  ${responeThrowable.message}")
            callback.onError(callInfo, responeThrowable.code, responeThrowable.message)
        }
    }

    //成功回调
    private fun callbackSuccess(callInfo: CallInfo, callback: ApiInterface.CallBack) {
        // The callback is notified first, and only then is the call logged and phone listening
        // started.
        callback.onSuccess(callInfo)
        RLog.i("callbackSuccess")
        // The record stores the called number and deputy separately rather than the combined
        // phoneNum, and it is typed as an outgoing call.
        val record = Record()
        record.phone = callInfo.called
        record.deputy = callInfo.deputy
        record.type = 1 // 主动拨出
        record.time = ConvertUtils.millis2TimeSpan(System.currentTimeMillis(), 1000)
        mainRepository.addCallRecord(record) // 拨打记录写入数据库

        // Runs after every successful path, including callMultiNumber.
        YHApiUtil.getInstance().setPhoneListen()
    }

    // 多号拨号
    fun callMultiNumber(called: String, callback: ApiInterface.CallBack) {
        // Unlike makeCall, this skips the app id, empty-number and permission checks, the dial
        // limits and all server checks, and it never sets dialMode. It only picks a deputy and SIM
        // with the same rules as mode 14 and then reports success.
        callInfo = CallInfo()
        callInfo.apply {
            this.called = called
        }
        callInfo.phoneNum = callInfo.called
        val phoneSimListInfo = PhoneUtils.getPhoneAccountHandle()
        if (phoneSimListInfo == null || phoneSimListInfo.size == 0) {
            callbackError(callInfo, callback, 1002, null)
            return
        } else {
            var multiNumber = YHDataBase.getInstance().multiNumberDao.getMultiNumber(YHSPUtils.getAppId())
            if (multiNumber == null) {
                multiNumber = MultiNumber()
            }
            RLog.e("makeCall - simListSize:" + phoneSimListInfo.size + " - poll:" + multiNumber!!.poll + " - addUp:" + multiNumber.addUp + " - mode:" + multiNumber.mode)
            // Result codes are mapped exactly as in makeCall's mode 14 branch, so any change to
            // the mapping needs to be made in both places.
            val multiNumberModel = mainRepository.getMultiNumberDialMode(phoneSimListInfo, multiNumber)
            if (multiNumberModel <= -5) {
                // 用完了
                callbackError(callInfo, callback, 1009, null)
                return
            }
            if (multiNumberModel == -1) {
                callbackError(callInfo, callback, 1011, null)
                return
            }
            if (multiNumberModel == -2) {
                callbackError(callInfo, callback, 1026, null)
                return
            }
            if (multiNumberModel == -3) {
                callbackError(callInfo, callback, 1027, null)
                return
            }
            val deputy = mainRepository.getMultiNumberDeputy(multiNumber, multiNumberModel)
            if (phoneSimListInfo.size > 1) {
                callInfo.simIndex = if (multiNumberModel < 5) 0 else 1
            }
            callInfo.deputy = deputy
            callInfo.phoneNum = deputy + callInfo.phoneNum
            callbackSuccess(callInfo, callback)
        }
    }

}
