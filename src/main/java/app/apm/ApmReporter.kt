/*
 * Receives performance records through the LogListener callbacks, converts each one with the
 * app.convert extensions, and passes it to the inherited uploadLog. The singleton is built from
 * NezhaConfig app credentials and executor plus the SLS auth held by InternalNezhaContext.
 * Registration sets up LogUploadManager with the same config and auth and installs
 * SlsAuthCallback, which stores each new SLS auth and adds its host to a NezhaConfig builder.
 */
package app.apm

import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.ActivityRecord
import com.elnolin.android.apm.base.bean.CustomRecord
import com.elnolin.android.apm.base.bean.FpsRecord
import com.elnolin.android.apm.base.bean.FragmentRecord
import com.elnolin.android.apm.base.bean.H5Record
import com.elnolin.android.apm.base.bean.HttpRecord
import com.elnolin.android.apm.base.internal.InternalNezhaContext
import com.elnolin.nezha.bean.AppConfig
import com.elnolin.nezha.bean.LogData
import com.elnolin.nezha.bean.SLSAuth

import app.base.AuthCallback
import app.base.BaseLogUploader
import app.base.LogUploadManager
import app.convert.saveSLSAuth
import app.convert.toActivityLog
import app.convert.toCustomLog
import app.convert.toFpsLog
import app.convert.toFragmentLog
import app.convert.toH5Log
import app.convert.toHttpLog
import apm.monitor.LogListener

/**
 * 性能数据上报类。
 */
object ApmReporter : BaseLogUploader(
    AppConfig(NezhaConfig.appId, NezhaConfig.appSecret),
    InternalNezhaContext.slsAuth,
    NezhaConfig.executor
), LogListener {

    /**
     * Runs on first access to the object, so every listener call below comes after registration.
     */
    init {
        register()
    }

    override fun onCustomRecord(record: CustomRecord) {
        uploadLog(record.toCustomLog())
    }

    override fun onH5Record(record: H5Record) {
        uploadLog(record.toH5Log())
    }

    override fun onHttpRecord(record: HttpRecord) {
        uploadLog(record.toHttpLog())
    }

    override fun onFpsRecord(record: FpsRecord) {
        uploadLog(record.toFpsLog())
    }

    override fun onActivityRecord(record: ActivityRecord) {
        uploadLog(record.toActivityLog())
    }

    override fun onFragmentRecord(record: FragmentRecord) {
        uploadLog(record.toFragmentLog())
    }

    /**
     * Already in log form, so it is uploaded without conversion.
     */
    override fun onLogData(logData: LogData) {
        uploadLog(logData)
    }

    fun register() {
        LogUploadManager.instance.init(config, auth)
        setAuthCallback(SlsAuthCallback())
    }

    class SlsAuthCallback : AuthCallback<SLSAuth>() {
        override fun onSuccess(auth: SLSAuth?) {
            // A null auth is skipped, so nothing is saved and no host is added.
            auth?.let {
                it.saveSLSAuth()
                NezhaConfig.toBuilder().addHosts(auth.buildHost()).build()
            }
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

}
