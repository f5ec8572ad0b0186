/*
 * Serves as the app's single entry point for login, dial-limit settings, multi-number settings,
 * dial-card choice and call placing. It is a lazily created singleton that implements
 * ApiDataSource and writes its settings into YHSPUtils. It passes data work on to MainRepository,
 * the YHDataBase multi-number table and YHCallHelper. Login stores the credentials and mode, then
 * runs one request (mode 0) or two chained requests (mode 1). The results go into YHSPUtils
 * dial-limit fields and are relayed to the caller's observer. Multi-number rows are read and
 * written under YHSPUtils.appId, which login sets, so login must run before those calls if they
 * are to see the right account's data.
 */
package com.belvavio.apps.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.belvavio.apps.api.ApiDataSource
import com.belvavio.apps.api.ApiExceptionHandle
import com.belvavio.apps.api.ApiInterface
import com.belvavio.apps.app.Injection
import com.belvavio.apps.data.http.response.BaseEntity
import com.belvavio.apps.data.http.response.BaseObserver
import com.belvavio.apps.data.repository.MainRepository
import com.belvavio.apps.db.observable.YHDataBase
import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.db.table.Record
import com.belvavio.apps.entity.ApiException
import com.belvavio.apps.entity.DialMode
import com.belvavio.apps.entity.MultiCallSize
import com.belvavio.apps.entity.analysis.DialLimitConfig
import com.belvavio.apps.entity.analysis.LoginAnalysis
import com.belvavio.apps.receiver.PhoneBroadcastListener
import com.belvavio.apps.utils.ConvertUtils
import com.belvavio.apps.utils.PhoneUtils
import com.belvavio.apps.utils.RLog
import com.belvavio.apps.utils.RxUtils
import com.belvavio.apps.utils.Utils
import io.reactivex.Observable
import java.util.ArrayList

/**
 * The private constructor means the companion's lazy instance is the only object of this class.
 */
class YHApiUtil private constructor() : ApiDataSource {

    /**
     * Non-null exactly while a listener is registered with TelephonyManager; setPhoneListen and
     * cancelPhoneListen use it to avoid registering twice or unregistering nothing.
     */
    private var phoneBroadcastListener: PhoneBroadcastListener? = null

    /**
     * Taken once from Injection when the singleton is built; being internal, code in the same
     * module can swap it.
     */
    internal var mainRepository: MainRepository = Injection.provideMainRepository()

    companion object {
        // Created on first access under a lock, so concurrent first calls still get one object.
        // The JvmName gives the property getter a different JVM name so it does not clash with
        // getInstance() below.
        @get:JvmName("lazyInstance") private val instance: YHApiUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            YHApiUtil()
        }

        // Hands the Application to Utils.initialization and initializes MMKV. It does not create
        // the singleton, which stays lazy until getInstance is first called.
        fun init(application: Application, isDebug: Boolean = false, onLogListener: ApiInterface.OnLogListener?) {
            Utils.initialization(application, isDebug, onLogListener)
            MMKV.initialize(application)
        }

        fun getInstance() = instance
    }

    /**
     * Stores the point as given, with no validation.
     */
    override fun setDomainPoint(point: String) {
        RLog.i("YHApiUtil - setDomainPoint:$point")
        YHSPUtils.domainPoint = point
    }

    /**
     * Calling this again while a listener is registered does nothing, so only one
     * PhoneBroadcastListener ever receives call-state changes.
     */
    fun setPhoneListen() {
        RLog.i("YHApiUtil - setPhoneListen")
        if (phoneBroadcastListener == null) {
            phoneBroadcastListener = PhoneBroadcastListener()
            val telephonyManager =
                Utils.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.listen(phoneBroadcastListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    /**
     * LISTEN_NONE detaches this listener. Clearing the field afterwards lets a later
     * setPhoneListen register a fresh one.
     */
    fun cancelPhoneListen() {
        RLog.i("YHApiUtil - cancelPhoneListen")
        if (phoneBroadcastListener != null) {
            val telephonyManager =
                Utils.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.listen(phoneBroadcastListener, PhoneStateListener.LISTEN_NONE)
            phoneBroadcastListener = null
        }
    }

    /**
     * 登录
     * @param account 登录账号
     * @param passWord 登录密码
     * @param mode 登录模式 0:仅获取拨号限制配置；1:账号登录后获取拨号限制配置
     */
    override fun login(
        account: String,
        passWord: String,
        mode: Int,
        observer: BaseObserver<DialLimitConfig>
    ) {
        // The account and password are saved before any request. Nothing here rolls them back if
        // the request fails.
        YHSPUtils.appId = account
        YHSPUtils.appToken = passWord

        RLog.i("YHApiUtil - login: $account")

        // Any mode other than 0 or 1 saves the credentials and mode but starts no request, so the
        // observer then gets no callback.
        YHSPUtils.netMode = mode

        if (mode == 0){
            // If the repository returns null, the safe calls skip the subscription and the
            // caller's observer is never notified.
            mainRepository.getDialLimitConfig()
                ?.compose(RxUtils.schedulersTransformer())
                ?.compose(RxUtils.exceptionTransformer())
                ?.subscribe(object : BaseObserver<DialLimitConfig>() {
                    override fun onHandleError(code: Int, message: String) {
                        RLog.e("YHApiUtil - DialLimitConfig - onHandleError")

                        observer.onHandleError(code, message)
                    }

                    override fun onHandleSuccess(value: BaseEntity<DialLimitConfig>) {
                        RLog.i("YHApiUtil - DialLimitConfig - onHandleSuccess")

                        // The caller is notified before the YHSPUtils limit fields below are
                        // written, so values read inside its callback are the previous ones.
                        observer.onHandleSuccess(value)

                        // An empty payload turns limiting off but leaves the older numeric limit
                        // fields as they were.
                        YHSPUtils.isDialLimitOpen = value.data != null
                        if (value.data != null) {
                            // calltype 1 stores mode 0; any other value, such as 0 or 2, stores
                            // mode 1.
                            YHSPUtils.dialLimitMode = if (value.data!!.calltype == 1) 0 else 1
                            YHSPUtils.dialLimitMinute1 = value.data!!.min1
                            // The mapping is by position: hour1 is stored as dialLimitMinute30,
                            // hour2 as dialLimitMinute60 and hour3 as dialLimitDay1.
                            YHSPUtils.dialLimitMinute30 = value.data!!.hour1
                            YHSPUtils.dialLimitMinute60 = value.data!!.hour2
                            YHSPUtils.dialLimitDay1 = value.data!!.hour3
                            YHSPUtils.dialLimitSpace = value.data!!.interval_num

                            // In mode 0 this flag comes from the limit config; in mode 1 it comes
                            // from the login response instead.
                            YHSPUtils.isDialOverclockingDetection = value.data!!.limit_config == 1
                        }
                    }
                })
        }else if (mode == 1){

            // The login request runs first. The limit config is fetched only after login succeeds,
            // and a login error ends the chain with one onHandleError.
            mainRepository.getLoginAndLimitConfig(account, passWord)
                ?.compose(RxUtils.schedulersTransformer())
                ?.compose(RxUtils.exceptionTransformer())
                ?.subscribe(object : BaseObserver<LoginAnalysis>() {
                    override fun onHandleError(code: Int, message: String) {
                        RLog.e("YHApiUtil - getLoginAndLimitConfig - onHandleError")
                        observer.onHandleError(code, message)
                    }

                    override fun onHandleSuccess(value: BaseEntity<LoginAnalysis>) {
                        RLog.i("YHApiUtil - getLoginAndLimitConfig - onHandleSuccess")

                        // A login response without data stores nothing here, yet the limit-config
                        // request below still runs.
                        if (value.data != null) {
                            // A missing id or verify is stored as an empty string.
                            // enterpriseServer becomes null when company or server_ip is absent.
                            YHSPUtils.loginId = value.data!!.id ?: ""

                            YHSPUtils.loginVerify = value.data!!.verify ?: ""

                            YHSPUtils.enterpriseServer = value.data!!.company?.server_ip

                            YHSPUtils.isDialOverclockingDetection = value.data!!.limit_config == 1
                        }

                        // Errors from this second stage reach the same observer.onHandleError as
                        // login errors, so the caller can tell them apart only by code and
                        // message.
                        mainRepository.getDialLimitConfig()
                            ?.compose(RxUtils.schedulersTransformer())
                            ?.compose(RxUtils.exceptionTransformer())
                            ?.subscribe(object : BaseObserver<DialLimitConfig>() {
                                override fun onHandleError(code: Int, message: String) {
                                    RLog.e("YHApiUtil - DialLimitConfig - onHandleError")

                                    observer.onHandleError(code, message)
                                }

                                override fun onHandleSuccess(value: BaseEntity<DialLimitConfig>) {
                                    RLog.i("YHApiUtil - DialLimitConfig - onHandleSuccess")

                                    observer.onHandleSuccess(value)

                                    // This matches the mode 0 handling, except that
                                    // isDialOverclockingDetection is left as the login step set
                                    // it.
                                    YHSPUtils.isDialLimitOpen = value.data != null
                                    if (value.data != null) {
                                        YHSPUtils.dialLimitMode = if (value.data!!.calltype == 1) 0 else 1
                                        YHSPUtils.dialLimitMinute1 = value.data!!.min1
                                        YHSPUtils.dialLimitMinute30 = value.data!!.hour1
                                        YHSPUtils.dialLimitMinute60 = value.data!!.hour2
                                        YHSPUtils.dialLimitDay1 = value.data!!.hour3
                                        YHSPUtils.dialLimitSpace = value.data!!.interval_num
                                    }
                                }
                            })
                    }
                })
        }
    }

    /**
     * 拨打电话
     */
    private fun call(
        context: Context,
        phone: String,
        callType: Int,
        subscriptionId: String?,
        isRecord: Boolean
    ) {
        val intent = Intent()

        intent.action = if (callType == 0) Intent.ACTION_CALL else Intent.ACTION_DIAL

        val iSubscriptionId = subscriptionId.takeIf { !it.isNullOrEmpty() } ?: "0"

        //左右卡
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 系统版本必须大于等于6.0
                val telAny = context.getSystemService("telecom") as TelecomManager
                val list = telAny.callCapablePhoneAccounts // sdk版本必须大于等于6.0
                //因为里边有两张SIM卡，所以大小是2
                if (list != null && list.size == 2) {
                    if (iSubscriptionId == "1") {
                        val accountExtra = "android.telecom.extra.PHONE_ACCOUNT_HANDLE"
                        intent.putExtra(accountExtra, list[1]) // 1 in 2
                    } else {
                        val accountExtra = "android.telecom.extra.PHONE_ACCOUNT_HANDLE"
                        intent.putExtra(accountExtra, list[0]) // 0 in 2
                    }
                }
            } else {
                Log.e("YHApi", "error:Build.VERSION.SDK_INT >= Build.VERSION_CODES.M")
            }
        } catch (e: java.lang.Exception) {
            Log.e("YHApi", "error:" + e.message)
        }
        //左右卡结束

        intent.data = Uri.parse("tel:" + Uri.encode(phone))

        if (context is Activity) {
            context.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getApplication().startActivity(intent)
        }

        Log.e("YHApi", "startActivity " + intent.data.toString())

        //本地记录保存
        if (isRecord) {
            val record = Record()
            record.phone = phone
            record.type = 1
            record.time = ConvertUtils.millis2TimeSpan(System.currentTimeMillis(), 1000)
            mainRepository.addCallRecord(record)
        }
    }

    /**
     * 获取系统日历下的日历事件
     * @param startTime 起始时间
     */
    override fun getCalendars(startTime: Long): Observable<MutableList<CalendarInfo>> {
        // Delegates directly; the start time is passed on unchanged.
        return mainRepository.getCalendars(startTime)
    }

    /**
     * Entry 0 is always listed. Entry 1 is added only when the stored row for the current appId
     * has a non-empty deputy1_1; for example, a row with deputy1_1 = "" yields just one entry.
     */
    override fun getDialMode(): List<DialMode> {
        val dialModeList: ArrayList<DialMode> = ArrayList()
        dialModeList.add(DialMode(0, "手机直拨"))

        // Despite its name, this variable holds the MultiNumber row found for appId, or null.
        val multiNumberDao =
            YHDataBase.getInstance().multiNumberDao.getMultiNumber(YHSPUtils.appId)
        if (multiNumberDao != null && multiNumberDao.deputy1_1?.isNotEmpty() == true) {
            dialModeList.add(DialMode(1, "工作小号"))
        }

        return dialModeList
    }

    /**
     * The type is stored without any range check.
     */
    override fun setDialMode(type: Int) {
        YHSPUtils.callType = type
    }

    /**
     * Encoding: 0 clears the default card. 1 and 3 pick the first phone account, and 2 and 4 pick
     * the second. Values above 2 also turn automatic switching on. For example, mode 4 stores the
     * second account's imsi and sets automatic to true.
     */
    override fun setAutomaticSwitch(mode: Int) {
        RLog.i("YHApiUtil - setAutomaticSwitch - $mode")

        if (mode == 0) {
            YHSPUtils.dialDefaultCard = ""
        } else {
            val phoneAccountHandle = PhoneUtils.getPhoneAccountHandle()

            // With fewer than two phone accounts the stored default card is left unchanged, but
            // the automatic flag below is still written.
            if (phoneAccountHandle != null && phoneAccountHandle.size > 1) {
                YHSPUtils.dialDefaultCard = if (mode == 1 || mode == 3)
                    // The !! throws if that account's imsi is null.
                    phoneAccountHandle[0].imsi!!
                else
                    phoneAccountHandle[1].imsi!!
            }
        }

        YHSPUtils.dialCardAutomatic = mode > 2
    }

    /**
     * Rebuilds the setAutomaticSwitch code: it starts at 2 when automatic or 0 otherwise, then
     * adds 1 for the first card or 2 for any other card. For example, automatic with the default
     * card equal to the first imsi gives 3.
     */
    override fun getAutomaticSwitch(): Int {
        val defaultCard = YHSPUtils.dialDefaultCard
        val cardAutomatic = YHSPUtils.dialCardAutomatic
        val phoneAccountHandle = PhoneUtils.getPhoneAccountHandle()
        var mode: Int = if (cardAutomatic) 2 else 0

        // With no default card or fewer than two accounts it returns 0, even when the automatic
        // flag is set.
        if (defaultCard.isNotEmpty() && phoneAccountHandle != null && phoneAccountHandle.size > 1) {

            if (defaultCard == phoneAccountHandle[0].imsi!!) {
                mode += 1
            } else {
                // A stored card that matches neither account is still counted as the second card.
                mode += 2
            }
            return mode
        }

        return 0
    }

    /**
     * The mode is stored as given; getRecordUploadMode returns the same value.
     */
    override fun setRecordUploadMode(mode: Int) {
        YHSPUtils.recordAutomaticSwitchMode = mode
    }

    override fun getRecordUploadMode(): Int = YHSPUtils.recordAutomaticSwitchMode

    /**
     * Checks run in a fixed order: duplicate deputy1 numbers report 2002, then duplicate deputy2
     * numbers (mode 2 only) report 2002, then negative limits report 2004. Only if all pass is the
     * row saved and code 0 reported.
     */
    override fun setMultiNumberConfig(multiNumber: MultiNumber, onSetListener: ApiInterface.OnSetListener?) {
        RLog.i("YHApiUtil - setMultiNumberConfig - ${Gson().toJson(multiNumber)}")

        if (compareToDeputy(multiNumber.deputy1_1, multiNumber.deputy1_2) ||
            compareToDeputy(multiNumber.deputy1_1, multiNumber.deputy1_3) ||
            compareToDeputy(multiNumber.deputy1_1, multiNumber.deputy1_4) ||
            compareToDeputy(multiNumber.deputy1_2, multiNumber.deputy1_3) ||
            compareToDeputy(multiNumber.deputy1_2, multiNumber.deputy1_4) ||
            compareToDeputy(multiNumber.deputy1_3, multiNumber.deputy1_4)
        ) {
            onSetListener?.onResume(ApiExceptionHandle.handleException(2002))
            return
        }

        // The deputy2 numbers are checked for duplicates only when mode is 2; otherwise they are
        // saved unchecked.
        if (multiNumber.mode != null && multiNumber.mode == 2) {
            if (compareToDeputy(multiNumber.deputy2_1, multiNumber.deputy2_2) ||
                compareToDeputy(multiNumber.deputy2_1, multiNumber.deputy2_3) ||
                compareToDeputy(multiNumber.deputy2_1, multiNumber.deputy2_4) ||
                compareToDeputy(multiNumber.deputy2_2, multiNumber.deputy2_3) ||
                compareToDeputy(multiNumber.deputy2_2, multiNumber.deputy2_4) ||
                compareToDeputy(multiNumber.deputy2_3, multiNumber.deputy2_4)
            ) {
                onSetListener?.onResume(ApiExceptionHandle.handleException(2002))
                return
            }
        }

        // Zero passes this check; only negative values are rejected.
        if (multiNumber.halfHour < 0 || multiNumber.limitDay < 0 || multiNumber.callInterval < 0) {
            onSetListener?.onResume(ApiExceptionHandle.handleException(2004))
            return
        }

        // Ties the row to the current appId, which getMultiNumberConfig and getDialMode query by.
        multiNumber.pid = YHSPUtils.appId

        YHDataBase.getInstance().multiNumberDao.insert(multiNumber)

        val apiException = ApiException()
        apiException.code = 0
        apiException.message = "设置成功"
        // With a null listener the row is still saved, but no result is reported.
        onSetListener?.onResume(apiException)
    }

    /**
     * Blank or null numbers never count as equal, so several empty slots pass. For example, ("",
     * "") gives false, while ("100", "100") gives true.
     */
    private fun compareToDeputy(string1: String?, string2: String?): Boolean {
        if (string1 == null || string1.isEmpty())
            return false

        if (string2 == null || string2.isEmpty())
            return false

        return string1 == string2
    }

    /**
     * Returns a freshly built MultiNumber when the current appId has no stored row, so callers
     * never receive null.
     */
    override fun getMultiNumberConfig(): MultiNumber {

        val multiNumber = YHDataBase.getInstance().multiNumberDao.getMultiNumber(YHSPUtils.appId)
        return multiNumber ?: MultiNumber()
    }

    override fun getMultiNumberCallSize(): MultiCallSize {
        // Falls back to a new MultiCallSize when the repository returns null.
        return mainRepository.getMultiNumberCallSize() ?: MultiCallSize()
    }

    override fun callPhone(caller: String,
                           called: String,
                           xNumber: String,
                           dialMode: Int,
                           dialId: Int,
                           callId: String,
                           customParam: String,
                           callback: ApiInterface.CallBack) {
        // Below API 23 nothing happens and the callback is never invoked.
        if (Build.VERSION.SDK_INT >= 23) {
            YHCallHelper.instance
                .makeCall(caller, called, xNumber,
                    dialMode, dialId, callId, customParam, callback)
        }
    }

    override fun callMultiNumber(called: String, callback: ApiInterface.CallBack) {
        // Like callPhone, this does nothing below API 23, and the callback gets no result.
        if (Build.VERSION.SDK_INT >= 23) {
            YHCallHelper.instance.callMultiNumber(called, callback)
        }
    }

    /**
     * 配置同步
     */
    override fun configurationSynchronization() {
    }

    /**
     * Returns a fixed integer built into the code, not a value read from the package.
     */
    override fun getVersion(): Int = 2022051017
}
