/*
 * Samples app and device metrics about once a second on one low-priority thread while
 * AppInfo.isForeground is true, and writes them into the shared AppInfo and SystemInfo fields.
 * startAppInfoLoop submits an AppInfoRefresher. Each pass refreshes memory and storage sizes, the
 * .nlog directory size, the thread count, CPU and PSS, and about once a day it prunes expired
 * logs. When the app leaves the foreground the loop ends, and it needs another startAppInfoLoop
 * call to run again.
 */
package com.elnolin.nezha.apm.task

import android.content.Context
import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.AppInfo
import com.elnolin.android.apm.base.bean.SystemInfo
import com.elnolin.android.apm.base.utils.StorageUtils
import app.perf.CpuCollector
import app.perf.MemoryInfoUtil
import app.perf.StorageInfo
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object NezhaAppInfoTask {

    private val THREAD_FACTORY = object : ThreadFactory {
        private val threadCounter = AtomicInteger(1)

        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable, "NezhaAppInfoTask #${threadCounter.getAndIncrement()}")
            // Priority 3 is below Thread.NORM_PRIORITY (5), so sampling yields to normal-priority
            // work.
            thread.priority = 3
            return thread
        }
    }
    /**
     * With one thread, no queue and DiscardPolicy, any further execute call is silently dropped
     * while a refresher is running, so at most one loop exists at a time.
     */
    private val EXECUTOR =
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, SynchronousQueue(), THREAD_FACTORY, ThreadPoolExecutor.DiscardPolicy())
    /**
     * Starts at 0, so the first loop pass always prunes expired logs. It is read and written only
     * inside the refresher's loop.
     */
    private var lastRefreshTime = 0L

    private class AppInfoRefresher(private val context: Context) : Runnable {
        override fun run() {
            while (AppInfo.isForeground) {
                try {
                    updateMemoryInfo()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                AppInfo.logDirSize = calculateLogDirSize()

                try {
                    AppInfo.threadCount = Thread.getAllStackTraces().size
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                val now = System.currentTimeMillis()
                // 24 hours is 86,400,000 ms. Pruning runs on the first pass and then once every 24
                // hours. The timestamp is kept on the object, so the interval carries across loop
                // restarts.
                if (now - lastRefreshTime >= 24 * 60 * 60 * 1000) {
                    lastRefreshTime = System.currentTimeMillis()
                    NezhaConfig.logDir?.let {
                        StorageUtils.deleteExpiredLogs(it)
                    }
                }

                AppInfo.appCpu = CpuCollector.getCpuRate()
                AppInfo.appMemory = MemoryInfoUtil.getProcessPssMb(context)
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    // no-op
                }
            }
            // Back in the foreground as the loop ended: this worker is still busy, so a new submit
            // would be discarded; the loop runs again here instead.
            if(AppInfo.isForeground){
                run()
            }
        }
    }


    /**
     * Sums only the top-level .nlog files and truncates to whole MB; for example, 3,500,000 bytes
     * gives 3. A null logDir gives 0.
     */
    private fun calculateLogDirSize(): Long {
        val logDir = NezhaConfig.logDir ?: return 0
        return logDir.walk()
            .maxDepth(1)
            .filter { it.isFile && it.extension == "nlog" }
            .map { it.length() }
            .sum() / (1024 * 1024)
    }

    private fun updateMemoryInfo() {
        val context = NezhaConfig.context ?: return
        val memInfo = MemoryInfoUtil.getMemoryInfo(context)

        // A non-positive reading leaves the previous value in place; positive readings are divided
        // down to whole MB.
        memInfo.availMem.takeIf { it > 0 }?.let {
            SystemInfo.availMemory = it / (1024 * 1024)
        }
        memInfo.totalMem.takeIf { it > 0 }?.let {
            SystemInfo.totalMemory = it / (1024 * 1024)
        }
        memInfo.threshold.takeIf { it > 0 }?.let {
            SystemInfo.memoryThreshold = it / (1024 * 1024)
        }
        SystemInfo.lowMemory = memInfo.lowMemory

        // Each storage call is destructured as (available, total), and each value is stored
        // divided by 1024*1024.
        StorageInfo.getInternalStorage().also { (romAvailable, romTotal) ->
            StorageInfo.getExternalStorage().also { (sdAvailable, sdTotal) ->
                SystemInfo.sdTotalSize = sdTotal / (1024 * 1024)
                SystemInfo.sdAvailableSize = sdAvailable / (1024 * 1024)
                SystemInfo.romAvailableSize = romAvailable / (1024 * 1024)
                SystemInfo.romTotalSize = romTotal / (1024 * 1024)
            }
        }
    }

    /**
     * Does nothing if NezhaConfig.context is null. A call made while a loop is already running has
     * no effect, because the executor discards the extra task.
     */
    fun startAppInfoLoop() {
        val context = NezhaConfig.context ?: return
        EXECUTOR.execute(AppInfoRefresher(context))
    }
}
