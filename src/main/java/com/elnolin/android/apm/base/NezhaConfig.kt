/*
 * Holds the monitoring settings as process-wide state in one object whose fields anyone can read
 * but only its Builder can write. A caller gets a Builder from toBuilder, which copies the current
 * settings, changes some through chained setters and calls build. build validates the input,
 * initializes KeyValueStore with the application Context, merges in a host from any stored SLS
 * auth, then copies the Builder's values into the object and returns it. Each build therefore
 * starts from the result of the previous one, and the defaults here seed the first. Common
 * parameters live in a separate lazily created map that build never touches.
 */
package com.elnolin.android.apm.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import apm.monitor.ErrorListener
import app.convert.loadSLSAuth
import com.elnolin.android.apm.base.internal.InternalNezhaContext
import storage.KeyValueStore
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * The object keeps a Context for the life of the process; build stores the application Context
 * here, not the one passed to setContext.
 */
@SuppressLint("StaticFieldLeak")
object NezhaConfig {

    /**
     * Null until a build succeeds; build refuses to finish without appId and appSecret, so after
     * it both are non-null.
     */
    var appId: String? = null
        private set
    var appSecret: String? = null
        private set
    var userId: String? = null
        private set
    var deviceId :String? = null
        private set

    var channel :String? = null
        private set
    var appVersion: String? = null
        private set
    var environment: String? = null
        private set

    var encryptEnabled: Boolean = false
        private set
    var errorCallback: ErrorListener? = null
        private set
    var executor: ExecutorService? = null
        private set
    var logDir: File? = null
        private set
    var context: Context? = null
        private set


    var realtimeEnabled = false
        private set
    var logEnabled: Boolean = true
        private set
    var traceEnabled: Boolean = true
        private set
    var maxFileSize: Long = 409600L
        private set
    var flushInterval = 500L
        private set
    /**
     * Starting host set; build replaces it with the Builder's set, which keeps these entries
     * because toBuilder copies them, plus any added by addHosts or the stored auth.
     */
    var hosts = setOf("app-monitor.cn-hangzhou.log.aliyuncs.com")
        private set

    var expiredDays = 2
        private set

    /**
     * Created on first access to commonParamsMap or commonParams; being a ConcurrentHashMap it can
     * be shared across threads and rejects null keys and values.
     */
    private val commonParamsLazy = lazy { ConcurrentHashMap<String, String>() }
    internal val commonParamsMap: ConcurrentHashMap<String, String>
        get() = commonParamsLazy.value

    /***
     * 可用空间的百分占比
     * 取值范围：小于1大于0
     * 默认：0.2
     * */
    var availableSpacePercentThreshold: Float = 0.2f
        private set

    /**
     * A read-only Map view of the same map, so entries written through commonParamsMap show up
     * here.
     */
    val commonParams: Map<String, String>
        get() = commonParamsMap

    fun toBuilder() = Builder(this)

    /**
     * The constructor is internal, so code outside the module starts from toBuilder; the initial
     * field values below are overwritten at once by init.
     */
    class Builder internal constructor(nezhaConfig: NezhaConfig) {
        private var logEnabled = true
        private var traceEnabled = true
        private var hosts = HashSet<String>()
        private var appId: String? = null
        private var appSecret: String? = null
        private var deviceId :String? = null
        private var channel :String? = null
        private var appVersion: String? = null
        private var environment: String? = null
        private var userId: String? = null
        private var maxFileSize: Long = 0
        private var flushInterval: Long = 0
        private var errorCallback: ErrorListener? = null
        private var encryptEnabled: Boolean = false
        private var executor: ExecutorService? = null
        private var logDir: File? = null
        private var context: Context? = null

        private var realtimeEnabled: Boolean = false
        private var expiredDays: Int = 0
        private var availableSpacePercentThreshold: Float = 0f

        init {
            appId = nezhaConfig.appId
            appSecret = nezhaConfig.appSecret
            deviceId = nezhaConfig.deviceId
            channel = nezhaConfig.channel
            appVersion = nezhaConfig.appVersion
            environment = nezhaConfig.environment
            userId = nezhaConfig.userId
            logEnabled = nezhaConfig.logEnabled
            traceEnabled = nezhaConfig.traceEnabled
            maxFileSize = nezhaConfig.maxFileSize
            flushInterval = nezhaConfig.flushInterval
            errorCallback = nezhaConfig.errorCallback
            encryptEnabled = nezhaConfig.encryptEnabled
            // Copied into the Builder's own HashSet, so addHosts never mutates the object's
            // current set.
            hosts.addAll(nezhaConfig.hosts)
            executor = nezhaConfig.executor

            logDir = nezhaConfig.logDir

            context = nezhaConfig.context
            realtimeEnabled = nezhaConfig.realtimeEnabled
            expiredDays = nezhaConfig.expiredDays

            availableSpacePercentThreshold = nezhaConfig.availableSpacePercentThreshold
        }

        // Duplicates collapse in the set, and new hosts reach NezhaConfig only when build runs.
        fun addHosts(vararg hosts: String): Builder {
            this.hosts.addAll(hosts)
            return this
        }

        // Settings with no setter here, such as maxFileSize, expiredDays or the space threshold,
        // keep the values the object held when toBuilder was called.
        fun build(): NezhaConfig {
            require(context != null && context?.applicationContext != null) { "context is null" }
            // These checks run before any NezhaConfig field below is written.
            requireNotNull(appId) { "the appId is null" }
            requireNotNull(appSecret) { "the appSecret is null" }

            // The require above guarantees both values are non-null, so the object keeps the
            // application Context rather than an Activity.
            val ctx = context!!.applicationContext
            KeyValueStore.init(ctx)
            // When stored auth exists, its host joins the Builder's set before the copy below, so
            // it ends up in NezhaConfig.hosts, and the auth is published to InternalNezhaContext.
            val auth = loadSLSAuth()
            auth?.apply {
                hosts.add(buildHost())
                InternalNezhaContext.slsAuth = this
            }
            NezhaConfig.apply {
                this.appId = this@Builder.appId
                appSecret = this@Builder.appSecret
                deviceId = this@Builder.deviceId
                channel = this@Builder.channel
                appVersion = this@Builder.appVersion
                environment = this@Builder.environment
                userId = this@Builder.userId
                logEnabled = this@Builder.logEnabled
                errorCallback = this@Builder.errorCallback
                maxFileSize = this@Builder.maxFileSize
                flushInterval = this@Builder.flushInterval
                encryptEnabled = this@Builder.encryptEnabled
                // A copy, so a later addHosts on this Builder changes nothing until build.
                hosts = this@Builder.hosts.toSet()
                executor = this@Builder.executor
                logDir = this@Builder.logDir
                expiredDays = this@Builder.expiredDays
                context = ctx

                // This check and the expiredDays one run after the assignments above, so a throw
                // here leaves those fields already updated. Example: the default 0.2 passes, while
                // 0 or 1 throws.
                require(this@Builder.availableSpacePercentThreshold > 0 && this@Builder.availableSpacePercentThreshold < 1) { "availableSpacePercentThreshold 取值范围：大于0小于1" }
                availableSpacePercentThreshold =
                    this@Builder.availableSpacePercentThreshold
                require(expiredDays > 0) { "expiredDays must great than 0" }
                // With no directory given, logs go to nlog under the app's private files
                // directory, which is created if missing.
                if (logDir == null) {
                    val dir = File(ctx.filesDir, "nlog")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    logDir = dir
                }

                realtimeEnabled = this@Builder.realtimeEnabled
            }

            // Reads the Builder's flag, since this is outside the apply block; a disabled log only
            // prints an error line and build still succeeds.
            if (!logEnabled) {
                Log.e("NezhaConfig", "Nezha 日志已经被禁用 !!!!")
            }
            // Returns the object itself, so every holder of it also sees later builds.
            return NezhaConfig
        }

        fun setLogEnabled(logEnabled: Boolean): Builder {
            this.logEnabled = logEnabled
            return this
        }

        fun setErrorCallback(errorCallback: ErrorListener): Builder {
            this.errorCallback = errorCallback
            return this
        }

        fun setAppId(appId: String?): Builder {
            this.appId = appId
            return this
        }

        fun setAppSecret(appSecret: String?): Builder {
            this.appSecret = appSecret
            return this
        }


        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        /**
         * 设置环境
         * */
        fun setEnvironment(environment: String?): Builder {
            this.environment = environment
            return this
        }

        fun setChannel(channel:String?):Builder{
            this.channel = channel
            return this
        }

        fun setRealtimeEnabled(realtimeEnabled: Boolean): Builder {
            this.realtimeEnabled = realtimeEnabled
            return this
        }

        fun setUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun setAppVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
            return this
        }

        fun setDeviceId(deviceId:String?):Builder{
            this.deviceId = deviceId
            return this
        }
    }

}
