/*
 * Zips the app's log directory into a timestamped archive on external storage and uploads it to
 * the OSS bucket set in NetworkConfig, but only when the server's log switch is on. checkLogSwitch
 * fetches a LogSwitch and calls uploadLogs when enable is true. uploadLogs zips on an IO thread
 * and hands the file to uploadFile on the main thread. uploadFile then runs a blocking OSS put on
 * another IO thread. Once the put reports full progress, the file URL is sent back through
 * HomeService and the local zip is deleted.
 */
package com.mirevik.oa.v2.common.log

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.mirevik.library.util.AppUtil
import com.mirevik.library.util.LogUtil
import com.mirevik.library.util.ZipUtils
import com.mirevik.oa.common.utils.NetWorkUtil
import com.mirevik.oa.upload.UploadTask
import com.mirevik.oa.upload.alioss.AliOSSManager
import com.mirevik.oa.v2.activityui.home.api.HomeService
import com.mirevik.oa.v2.activityui.other.file.Md5Tool
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber
import com.mirevik.oa.v2.network.NetworkConfig
import com.mirevik.oa.v2.tool.StringUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object LogService {

    val TAG = "LogService"

    /**
     * Does nothing when the switch is disabled; request errors are left to DefaultLoyoSubscriber.
     */
    fun checkLogSwitch() {
        HomeService.getLogSwitch().subscribe(object : DefaultLoyoSubscriber<LogSwitch>(1){
            override fun onNext(t: LogSwitch) {
                if (t.enable) {
                    uploadLogs()
                }
            }
        })
    }

    /**
     * 上传日志的方法

     */
    fun uploadLogs() {
        // The zip is written in the parent app folder rather than inside the log directory, so the
        // archive never ends up among the files being zipped.
        val logDirPath = Environment.getExternalStorageDirectory().path + File.separator + "快启" + File.separator + "log"
        val zipFilePath = Environment.getExternalStorageDirectory().path + File.separator + "快启"
        val logDir = File(logDirPath)
        // Second-resolution stem, e.g. a 14-digit yyyyMMddHHmmss value plus .zip; two runs in the
        // same second get the same name, hence the delete below.
        val ft = SimpleDateFormat("yyyyMMddHHmmss")
        val zipFile = File(zipFilePath, ft.format(Date()) + ".zip")
        Observable.create(ObservableOnSubscribe<File> { subscriber ->
            val time = System.currentTimeMillis()
            if (logDir.exists()) {
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                try {
                    // An IOException is only printed, and the zip file is still emitted below, as
                    // it is when the log directory is absent.
                    ZipUtils.zipFile(logDir, zipFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            LogUtil.i(TAG, "结束时间：" + (System.currentTimeMillis() - time))
            LogUtil.i(TAG, "结束时间：" + Thread.currentThread().name)
            subscriber.onNext(zipFile)
            subscriber.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file -> uploadFile(file) }) { throwable ->
                    throwable.printStackTrace()
                    LogUtil.i(TAG, "日志长传失败" + throwable.message)
                }
    }

    private fun uploadFile(file: File) {
        // Never emits or completes; the create block only serves to run the upload on an IO
        // thread.
        Observable.create(ObservableOnSubscribe<File> { e ->
            if (!NetWorkUtil.isNetworkConnected(AppUtil.getAppContext())) {
                LogUtil.i(TAG, "没有网络不进行上传")
                // With no connection the zip stays on disk.
                return@ObservableOnSubscribe
            }
            val uploadTask = UploadTask(file.absolutePath, StringUtil.getUUID())
            var fileName = file.name
            // Keeps the extension after the last dot and replaces the rest with hashKey of the
            // full name, e.g. stem.zip becomes hash + .zip.
            fileName = Md5Tool.hashKey(fileName) + fileName.substring(fileName.lastIndexOf('.'))
            uploadTask.name = fileName
            LogUtil.d("日志列表 key:  " + uploadTask.key)
            LogUtil.d("ossBucketName:  " + NetworkConfig.ossBucketName)
            val put = PutObjectRequest(NetworkConfig.ossBucketName, uploadTask.key, file.absolutePath)
            // Runs repeatedly during the put; only the call where currentSize equals totalSize
            // reports the URL and deletes the zip.
            put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                LogUtil.d("${totalSize}上传进度: $currentSize")
                if (currentSize == totalSize) {
                    LogUtil.i(TAG, "日志上传成功")
                    HomeService.sendLogUrl(NetworkConfig.baseUrlOfOssFile + "/" + uploadTask.key).subscribe(object : DefaultLoyoSubscriber<Any>(1){
                        override fun onNext(t: Any) {
                            LogUtil.i(TAG, "sendLogUrl success")
                        }

                    })
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            try {
                // putObject blocks this IO thread until the upload finishes or throws.
                AliOSSManager.getInstance().oss.putObject(put)
            } catch (e1: ClientException) {
                // Both failure branches delete the zip too, so a failed archive is not retried.
                if (file.exists()) {
                    file.delete()
                }
                LogUtil.d(TAG, "日志上传失败")
                e1.printStackTrace()
            } catch (e1: ServiceException) {
                if (file.exists()) {
                    file.delete()
                }
                LogUtil.d(TAG, "日志上传失败")
                e1.printStackTrace()
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe()
    }
}
