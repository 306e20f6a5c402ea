/*
 * Collects timing, size and payload data for one OkHttp Call and decides when that record is
 * complete. Callers fill the timestamps as the call progresses. onCallEnd stamps callEnd, counts
 * end signals and finishes the record through finishRecord, which removes it from
 * HttpRecordContainer and passes it to the secondary listener. Each onCallEnd also sweeps the
 * container for records that stamped callEnd but were never finished, and finishes them after a
 * timeout. The cost methods subtract paired timestamps, so they mean something only after both
 * ends are set.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.internal.InternalNezhaContext
import apm.monitor.DebugLog
import network.HttpRecordContainer
import okhttp3.Call

class HttpRecord : Record<Call>() {
    var url: String? = null
    var urlId: String? = null
    var statusCode = -1
    var requestHeader: String? = null
    var queryParams: String? = null
    var postParams: String? = null
    var responseHeader: String? = null
    var responseBody: String? = null
    var error: String? = null
        private set
    var responseSize: Long = 0
    /**
     * Zero until onCallEnd runs; both totalCost and the stale-record sweep read it.
     */
    private var callEnd: Long = 0//用于判定超时日志上传
    var totalSize: Long = 0
    var dnsStartTime: Long = 0
    var dnsEndTime: Long = 0
    var connectStartTime: Long = 0
    var connectEndTime: Long = 0
    var requestHeaderStart: Long = 0
    var requestHeaderEnd: Long = 0
    var requestBodyStart: Long = 0
    var requestBodyEnd: Long = 0
    var responseHeaderStart: Long = 0
    var responseHeaderEnd: Long = 0
    var responseBodyStart: Long = 0
    var responseBodyEnd: Long = 0
    var secureConnectStart: Long = 0
    var secureConnectEnd: Long = 0
    var contentType: String? = null
    var msg: String? = null
    var callStart: Long = 0

    var businessCode = -1
    var businessErrCode: String? = null
    var businessErrMsg: String? = null
    /**
     * Counts END_TYPE_CALL and END_TYPE_INTERCEPTOR signals; two are needed before a normal
     * finish.
     */
    private var hit = 0

    /**
     * Finishes records whose callEnd is set but whose finish never came. Elapsed time is measured
     * in whole seconds, so 8999 ms gives 8 and the record is kept, while 9000 ms gives 9 and the
     * record is finished, removed from the container and reported to errorCallback.
     */
    private fun handleOldRecord() {//每次记录新的http, 都遍历旧的记录，防止有的记录失去控制
        val keySet = HttpRecordContainer.keys()
        if (keySet == null || keySet.isEmpty()) {
            return
        }

        for (key in keySet) {
            val httpRecord = HttpRecordContainer.get(key)
            if (httpRecord != null) {
                val endTime = httpRecord.callEnd
                if (endTime > 0) {//请求走到了callEnd的收尾环境
                    if ((System.currentTimeMillis() - endTime) / 1000 > 8) {//走到收尾环境时间过长了，该http回调可能丢失，手动记一条日志
                        if (DebugLog.isDebugMode()) DebugLog.logDebug("==========upload log from container")

                        httpRecord.finishRecord(key)

                        NezhaConfig.errorCallback?.onErrorOccur("upload log from container")
                    }
                }
            }
        }
    }

    override val logType: String
        get() = "network"

    fun connectCost(): Long {
        return connectEndTime - connectStartTime
    }

    fun dnsCost(): Long {
        return dnsEndTime - dnsStartTime
    }

    /**
     * Time from the start to the end of reading the response headers.
     */
    fun firstPackConst(): Long {
        return responseHeaderEnd - responseHeaderStart
    }

    /**
     * An error ends the record at once. Otherwise it waits until hit reaches 2, for example after
     * one END_TYPE_CALL and one END_TYPE_INTERCEPTOR. callEnd is stamped even when the record
     * stays open, which lets a later sweep finish it.
     */
    fun onCallEnd(key: Call, endType: Int) {
        callEnd = System.currentTimeMillis()
        if (endType == END_TYPE_CALL || endType == END_TYPE_INTERCEPTOR) {
            hit++
        }
        if (endType == END_TYPE_ERR || hit >= 2) {
            finishRecord(key)
        }

        // The sweep is private and runs only from here, so stale records are found only when some
        // call reports an end.
        handleOldRecord()
    }

    fun requestSendCost(): Long {
        // Returns -1 while requestBodyEnd is unset; the span starts at requestHeaderStart, so
        // header writing is included.
        return if (requestBodyEnd <= 0) -1 else requestBodyEnd - requestHeaderStart
    }

    fun responseTransCost(): Long {
        return responseBodyEnd - responseBodyStart
    }

    fun secureConnectCost(): Long {
        // Returns -1 when secureConnectStart was never set.
        return if (secureConnectStart <= 0) -1 else secureConnectEnd - secureConnectStart
    }

    fun setError(e: Exception) {
        // Falls back to the exception class name when there is no message, and raises logLevel to
        // error.
        error = if (e.message != null) e.message else e.javaClass.name
        logLevel = LOG_LEVEL_ERROR
    }


    fun totalCost(): Long {
        // Measured from connectStartTime to callEnd, so 1000 and 1450 give 450. DNS time before
        // the connect is not counted. Returns -1 when no connect start was recorded.
        return if (connectStartTime <= 0) -1 else callEnd - connectStartTime
    }

    override fun toString(): String {
        return "HttpRecord:{" +
                "url=" + url +
                ", urlId=" + urlId +
                ", statusCode=" + statusCode +
                ", requestHeader=" + requestHeader +
                ", \n" +
                "                              queryParams=" + queryParams +
                ", postParams=" + postParams +
                ", responseHeader=" + responseHeader +
                ", error=" + error +
                ", \n" +
                "                              responseSize=" + responseSize +
                ", dndCost=" + dnsCost() +
                ", connectCost=" + connectCost() +
                ", \n" +
                "                              requestSendCost=" + requestSendCost() +
                ", responseTransCost=" + responseTransCost() +
                ", \n" +
                "                              secureConnectCost=" + secureConnectCost() +
                ", firstPackConst=" + firstPackConst() +
                ", \n" +
                "                              totalCost=" + totalCost() +
                ", businessCode=" + businessCode +
                ", businessErrCode=" + businessErrCode +
                ", \n" +
                "                              contentType=" + contentType +
                ", businessErrMsg=" + businessErrMsg +
                ", responseBody='" + responseBody + '\''.toString() +
                "}\n" +
                "                     " + SystemInfo.toString() +
                "\n" +
                "                     " + AppInfo.toString() +
                "\n" +
                "                     " + UserInfo.toString()
    }

    /**
     * Removes the Call's entry from the container before notifying the listener, if one is set.
     */
    public override fun finishRecord(key: Call) {
        HttpRecordContainer.remove(key)

        InternalNezhaContext.secondaryListener?.onHttpRecord(this)
    }

    companion object {

        const val KEY_URL = "url"
        const val KEY_URL_ID = "url_id"
        const val KEY_BUSINESS_CODE = "business_code"
        const val KEY_BUSINESS_ERR_CODE = "business_err_code"
        const val KEY_BUSINESS_ERR_MSG = "business_err_msg"
        const val KEY_STATUS_CODE = "status_code"
        const val KEY_REQUEST_HEADER = "request_header"
        const val KEY_RESPONSE_HEADER = "response_header"
        const val KEY_QUERY_PARAMS = "query_params"
        const val KEY_POST_PARAMS = "post_params"
        const val KEY_ERROR = "error"
        const val KEY_RESPONSE_SIZE = "response_size"
        const val KEY_SOCKET_CONNECT_COST = "socket_connect_cost"
        const val KEY_REQUEST_TIME = "request_time"
        const val KEY_RESPONSE_TIME = "response_time"
        const val KEY_MSG = "msg"

        const val KEY_DNS = "dns"
        const val KEY_TLS = "tls"
        const val KEY_REQUEST_SEND_COST = "request_send_cost"
        const val KEY_RESPONSE_TRANS_COST = "response_trans_cost"
        const val KEY_TOTAL_SIZE = "size"
        const val KEY_TOTAL_TIME = "total_time"
        const val KEY_FIRST_PACK_CONST = "first_pack_const"
        const val KEY_RESPONSE_BODY = "response_body"
        const val KEY_CONTENT_TYPE = "content_type"

        /**
         * END_TYPE_ERR finishes the record at once; each of the other two counts toward the two
         * signals that onCallEnd waits for.
         */
        const val END_TYPE_ERR = 1//因错误跳出
        const val END_TYPE_CALL = 2//finish回调跳出
        const val END_TYPE_INTERCEPTOR = 3
    }
}
