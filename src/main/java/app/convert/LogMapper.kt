/*
 * Flattens APM records plus device, app and user state into string maps and wraps them as LogData
 * with a fixed platform tag. Each toXxxLog builds the shared base through toCommonMap and then
 * layers the record's own toMap fields on top. Because HashMap.put replaces an existing key,
 * whatever is written later wins on a key clash. The private fields helpers read SystemInfo,
 * AppInfo and UserInfo, and many optional values are left out rather than written empty.
 */
package app.convert

import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.ActivityRecord
import com.elnolin.android.apm.base.bean.AppInfo
import com.elnolin.android.apm.base.bean.CustomRecord
import com.elnolin.android.apm.base.bean.FpsRecord
import com.elnolin.android.apm.base.bean.FragmentRecord
import com.elnolin.android.apm.base.bean.H5Record
import com.elnolin.android.apm.base.bean.HttpRecord
import com.elnolin.android.apm.base.bean.Record
import com.elnolin.android.apm.base.bean.SystemInfo
import com.elnolin.android.apm.base.bean.UserInfo
import com.elnolin.nezha.bean.LogData

/**
 * One map instance is passed as the tags of every LogData built in this file.
 */
val PLATFORM_TAGS = hashMapOf("__platform__" to "android")

/**
 * Order decides precedence: record fields go first, then NezhaConfig.commonParams, then system,
 * app and user fields, so a key in a later map replaces the same key from an earlier one. Numbers
 * are written with toString, so a createTime of 1234 becomes the string "1234".
 */
fun Record<*>.toCommonMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("__logType__", logType)
    put("create_time", createTime.toString())
    put("operation_path", operationPath.toString())
    put("log_level", logLevel)
    putAll(NezhaConfig.commonParams)
    putAll(SystemInfo.fields())
    putAll(AppInfo.fields())
    putAll(UserInfo.fields())
}

/**
 * Builds the log for a failed upload. The caller's entries go in after the info fields, so they
 * override them. __logType__ is set last, so the caller can never replace it.
 */
fun Map<String, String>.toUploadErrorLog() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        putAll(SystemInfo.fields())
        putAll(AppInfo.fields())
        putAll(UserInfo.fields())
        putAll(this@toUploadErrorLog)
        put("__logType__", "uploadLogError")
    }
)


fun ActivityRecord.toActivityLog() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        // Record-specific keys are added after the common map, so on a clash the activity's own
        // value is kept.
        putAll(toCommonMap())
        putAll(this@toActivityLog.toMap())
    }
)

fun CustomRecord.toCustomLog() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        putAll(toCommonMap())
        // Each custom entry is put after the common fields, so a custom key such as create_time or
        // __logType__ replaces the common value.
        data.forEach {
            put(it.key, it.value)
        }
    }
)

fun FpsRecord.toFpsLog() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        putAll(toCommonMap())
        putAll(this@toFpsLog.toMap())
    }
)

fun FragmentRecord.toFragmentLog() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        putAll(toCommonMap())
        putAll(this@toFragmentLog.toMap())
    }
)

fun H5Record.toH5Log() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        putAll(toCommonMap())
        putAll(this@toH5Log.toMap())
    }
)

fun HttpRecord.toHttpLog() = LogData(
    PLATFORM_TAGS, HashMap<String, String?>().apply {
        putAll(toCommonMap())
        putAll(this@toHttpLog.toMap())
    }
)

/**
 * A negative pageShowTime() leaves show_time out. exit_time is written only when exitTime is above
 * 0, so a page with exitTime 0 carries only enter_time.
 */
fun ActivityRecord.toMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("page_id", pageId)
    put("page_name", pageName)
    put("page_instance", pageHashName)
    put("page_status", pageStatus)
    if (pageShowTime() >= 0) {
        put("show_time", pageShowTime().toString())
    }
    put("enter_time", enterTime.toString())
    if (exitTime > 0) {
        put("exit_time", exitTime.toString())
    }
}

private fun AppInfo.fields(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("app_id", appId)
    put("version_name", versionName)
    put("version_code", versionCode.toString())
    put("package", packageName)
    put("foreground", isForeground.toString())
    put("app_start_time", appStartTime.toString())
    put("app_time", appTime.toString())
    put("app_memory", appMemory.toString())
    put("cpu_used", appCpu.toString())
    put("thread_count", threadCount.toString())
    put("log_dir_size", logDirSize.toString())
    // The reported apm_version is a fixed literal, not a value read from AppInfo.
    put("apm_version", "4.0.18")
}

fun FpsRecord.toMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("fps", fps.toString())
    put("frame_cost", frameCost.toString())
    // stack is added only when non-null, so an FPS sample without a captured stack has just fps
    // and frame_cost.
    stack?.apply {
        put("stack", this)
    }
}

fun FragmentRecord.toMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    // These two keys also exist in toCommonMap. Because toFragmentLog adds this map second, the
    // FragmentRecord values are the ones sent.
    put("create_time", createTime.toString())
    put("operation_path", operationPath.toString())
    put("page_id", pageId)
    put("page_name", pageName)
    if (pageShowTime() >= 0) {
        put("show_time", pageShowTime().toString())
    }
    put("enter_time", enterTime.toString())
    if (exitTime > 0) {
        put("exit_time", exitTime.toString())
    }
}

fun H5Record.toMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("page_id", pageId)
    put("page_name", pageName)
    put("enter_time", enterTime.toString())
    // Unlike HttpRecord.toMap, an empty queryParams is still written here; only null is skipped.
    queryParams?.apply {
        put("query_params", this)
    }
}

fun HttpRecord.toMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("url_id", urlId)
    put("url", url)
    // Optional string fields are skipped when null or empty, so the uploaded map carries no blank
    // values for them.
    if (!contentType.isNullOrEmpty()) {
        put("content_type", contentType)
    }
    if (!postParams.isNullOrEmpty()) {
        put("post_params", postParams)
    }
    if (!queryParams.isNullOrEmpty()) {
        put("query_params", queryParams)
    }
    // Phase costs come from the record's own helper methods. request_time and response_time are
    // the raw callStart and responseBodyEnd values.
    put("socket_connect_cost", connectCost().toString())
    put("dns", dnsCost().toString())
    put("tls", secureConnectCost().toString())
    put("request_send_cost", requestSendCost().toString())
    put("response_trans_cost", responseTransCost().toString())
    put("status_code", statusCode.toString())
    put("first_pack_const", firstPackConst().toString())
    put("request_time", callStart.toString())
    put("response_time", responseBodyEnd.toString())
    if (!responseBody.isNullOrEmpty()) {
        put("response_body", responseBody)
    }
    if (!requestHeader.isNullOrEmpty()) {
        put("request_header", requestHeader)
    }
    if (!responseHeader.isNullOrEmpty()) {
        put("response_header", responseHeader)
    }
    put("total_time", totalCost().toString())
    put("response_size", responseSize.toString())
    put("size", totalSize.toString())
    if (!error.isNullOrEmpty()) {
        put("error", error)
    }
    put("business_code", businessCode.toString())
    if (!businessErrCode.isNullOrEmpty()) {
        put("business_err_code", businessErrCode)
    }
    if (!businessErrMsg.isNullOrEmpty()) {
        put("business_err_msg", businessErrMsg)
    }
    if (!msg.isNullOrEmpty()) {
        put("msg", msg)
    }
}

private fun SystemInfo.fields(): Map<String, String?> = hashMapOf<String, String?>().apply {
    put("pid", pid.toString())
    put("brand", brand)
    put("sdk_int", sdkInt.toString())
    put("system_version", systemVersion)
    put("device_model", deviceModel)
    put("cpu_arch", cpuArch)
    put("available_memory", availMemory.toString())
    put("total_memory", totalMemory.toString())
    put("memory_threshold", memoryThreshold.toString())
    put("low_memory", lowMemory.toString())
    put("device_id", getDeviceId())
    put("network_type", networkType.toString())
    put("rom_total_size", romTotalSize.toString())
    put("rom_avail_size", romAvailableSize.toString())
    // SD card sizes are sent only when NezhaConfig.encryptEnabled is true; otherwise both keys are
    // absent.
    if (NezhaConfig.encryptEnabled) {
        put("sd_total_size", sdTotalSize.toString())
        put("sd_avail_size", sdAvailableSize.toString())
    }
}

/**
 * Each identifier is added only when its getter returns a non-null, non-empty string, so a user
 * with none of them contributes no keys at all.
 */
private fun UserInfo.fields(): Map<String, String?> = hashMapOf<String, String?>().apply {
    getUserId()?.apply {
        if (isNotEmpty()) {
            put("user_id", this)
        }
    }
    getEntityId()?.apply {
        if (isNotEmpty()) {
            put("entity_id", this)
        }
    }
    getShopCode()?.apply {
        if (isNotEmpty()) {
            put("shop_code", this)
        }
    }
    getMobile()?.apply {
        if (isNotEmpty()) {
            put("mobile", this)
        }
    }
}
