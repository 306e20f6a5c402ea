/*
 * Runs log uploads in a foreground Android service that repeats on a timer while the app has live
 * activities. onStartCommand posts MSG_START to UploadHandler, which submits an UploadTask to a
 * single-thread executor. The task runs LogProcessor.readUploadLog on that worker thread. It then
 * posts either MSG_START after one minute or MSG_NOTIFY_STOP after two seconds. MSG_NOTIFY_STOP
 * stops the service when no activities remain and otherwise schedules another start, while
 * onDestroy clears pending messages.
 */
package com.elnolin.uploadsls

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import com.elnolin.android.apm.base.NezhaConfig
import apm.monitor.ActivityTracker
import apm.monitor.DebugLog
import java.io.File
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 类：UploadService
 * 作用
 *  1. 以前台 Service 的方式运行日志上传。
 *  2. 上传不是单次 runnable 执行完毕，而是周而复去，完毕 -> 问询 ->
 *     判断 App 生命周期，是否继续存活，如果存活，1分钟后再启下一次。
 *  3. 上传任务提交到单线程的线程池执行，线程忙时新任务被丢弃。
 */
internal class UploadService : Service() {

    private var handler: UploadHandler? = null

    override fun onCreate() {
        super.onCreate()
        // The no-argument Handler binds to the looper of the thread running onCreate; the
        // application context is passed, and the nested class holds no reference to this service.
        handler = UploadHandler(application)
    }

    /**
     * 主要作用：
     *  1. 轮询时间消息。
     *  2. 上传完毕，判断 App 生命周期，退出 Service。
     */
    class UploadHandler(context: Context) : Handler() {
        val context: Context = context

        companion object {
            const val MSG_START = 110
            private const val MSG_NOTIFY_STOP = 111
            /**
             * One minute between passes while activities are alive.
             */
            private const val UPLOAD_INTERVAL = 1000 * 60L
            /**
             * Short pause before checking again whether the service may stop.
             */
            private const val DELAY_STOP_INTERVAL = 1000 * 2L
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_START -> {
                    // 任务提交到线程池去处理
                    val logDir = NezhaConfig.logDir
                    // With no log directory nothing is submitted and nothing further is posted, so
                    // the cycle ends until the next onStartCommand. If the worker is busy,
                    // DiscardPolicy drops the task, which also ends this chain, since only a
                    // finished task schedules the next step.
                    logDir?.let { executor.execute(UploadTask(it, this)) }
                }

                MSG_NOTIFY_STOP -> {
                    // Checked again after the delay, so an activity opened during those two
                    // seconds keeps the loop going.
                    if (ActivityTracker.hasNoLiveActivities()) {
                        context.stopService(Intent(context, UploadService::class.java))
                    } else {
                        sendEmptyMessageDelayed(MSG_START, UPLOAD_INTERVAL)
                    }
                }
            }
        }

        internal class UploadTask(private val file: File, private val handler: UploadHandler) : Runnable {
            override fun run() {
                // readUploadLog throws on the main thread, so it must run here on the executor
                // thread; it catches upload Exceptions itself, so the next step below is still
                // scheduled.
                LogProcessor.readUploadLog(handler.context, file)
                if (DebugLog.isDebugMode()) { println("日志处理完毕") }

                if (ActivityTracker.hasNoLiveActivities()) {
                    if (DebugLog.isDebugMode()) { println("2s 后关闭服务") }
                    handler.sendEmptyMessageDelayed(MSG_NOTIFY_STOP, DELAY_STOP_INTERVAL)
                } else {
                    handler.sendEmptyMessageDelayed(MSG_START, UPLOAD_INTERVAL)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending MSG_START and MSG_NOTIFY_STOP so this handler posts no new pass.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Each start resets the timer by removing pending messages and requesting a pass at once; a
     * running pass continues, and the new task is dropped while the worker is busy.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 1️⃣ 设置前台服务通知
        startForegroundNotification()

        // 2️⃣ 移除所有消息并立即发送新消息
        handler?.removeCallbacksAndMessages(null)
        // 3️⃣ 启动任务
        handler?.sendEmptyMessage(UploadHandler.MSG_START)

        // 这样 Service 被系统杀死后不会自动恢复
        return Service.START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? { return null }

    /**
     * Only from Android O does it create the channel and call startForeground, which a service
     * launched by startForegroundService must do soon after starting.
     */
    private fun startForegroundNotification() {
        // 前台服务只需在 Android 8.0（O） 以上使用通道，早期版本不需要通道。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val CHANNEL_ID = "nezha_channel_normal"
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "nezha_log", importance)
            )

            val notification = Notification.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload).build()

            // Int.MAX_VALUE serves as the notification id, which must be nonzero for
            // startForeground.
            startForeground(Int.MAX_VALUE, notification)
            if (DebugLog.isDebugMode()) { println("------startForeground") }
        }
    }

    companion object {

        private val threadFactory: ThreadFactory = object : ThreadFactory {
            private val threadNumber = AtomicInteger(1)
            override fun newThread(r: Runnable): Thread {
                // Numbered names distinguish worker threads if the pool creates another; priority
                // 3 is below Thread.NORM_PRIORITY of 5.
                val t = Thread(r, "NezhaUploadThread #" + threadNumber.getAndIncrement())
                // 低于默认优先级
                t.priority = 3
                return t
            }
        }

        /**
         * 单线程执行上传，线程忙时丢弃新提交的任务
         */
        private val executor = ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory,
            ThreadPoolExecutor.DiscardPolicy()
        )

        /**
         * 启动前台服务进行上传
         */
        fun start(context: Context) {

            // Android O 或以上版本，用 startForegroundService() 启动前台服务。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(context, UploadService::class.java)
                // Obliges the service to call startForeground shortly, which onStartCommand does
                // before anything else.
                context.startForegroundService(intent)
                if (DebugLog.isDebugMode()) { println("------startForegroundService") }
            } else {
                // 早期版本，用 startService() 启动服务。
                context.startService(Intent(context, UploadService::class.java))
            }
        }

        /**
         * Low importance lets the upload notification show without sound.
         */
        private const val importance = NotificationManager.IMPORTANCE_LOW
    }
}
