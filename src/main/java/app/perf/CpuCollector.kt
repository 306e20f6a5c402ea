/*
 * Estimates this app's CPU usage by running top once through ShellUtil and summing a percentage
 * column from every output line containing the package name. getCpuRate uses the fixed-column
 * parse on Android O and later and the header-located column parse below O, and turns a null from
 * either into "-1". The older path stores the CPU column position from top's header in
 * cpuColumnIndex, so the header lookup runs again only while it has not yet succeeded.
 */
package app.perf

import android.os.Build
import apm.monitor.DebugLog
import com.elnolin.android.apm.base.bean.AppInfo

object CpuCollector {
    fun getCpuRate():String?{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getCpuRateByPid()
        } else {
            getCpuRateByTop()
        } ?: "-1"
    }

    /**
     * -1 means the column is not known yet; every call to getCpuRateByTop retries the lookup while
     * it stays -1.
     */
    private var cpuColumnIndex = -1
    /**
     * sampling top to collect cpu rate, used on android versions below O
     *
     * @return cpu rate
     */
    fun getCpuRateByTop(): String? {
        if (cpuColumnIndex == -1) {
            findCpuColumnIndex()
            if (cpuColumnIndex == -1) {
                return null
            }
        }
        val packageName = AppInfo.packageName?:return null
        // grep matches substrings, so extra processes whose names contain the package name, such
        // as ones with a suffix, are summed as well.
        val commandResult = ShellUtil.exec("top -n 1 | grep $packageName", false)
        // Fails only when there is no output and some error output; no output and no errors gives
        // "0.0".
        if (commandResult.successMsg.isNullOrEmpty() && !commandResult.errorMsg.isNullOrEmpty()) {
            if(DebugLog.isDebugMode()){
                DebugLog.logDebug("CpuCollector command error -> ${commandResult.errorMsg}")
            }
            return null
        }
        var percent = 0f
        commandResult.successMsg?.forEach {
            val columns = it.trim().split("\\s+".toRegex())
            val column = getColumn(cpuColumnIndex, columns)
            if (column != null&&column.endsWith("%")) {
                // Strips the trailing percent sign, so "12%" adds 12.0; text that is not a number
                // adds nothing.
                percent += column.substring(0, column.length - 1).toFloatOrNull()?:0.0f
            }
        }

        return percent.toString()
    }

    fun getCpuRateByPid(): String? {
        val packageName = AppInfo.packageName?:return null
        // The -o list gives five columns per line, so %CPU is column index 1.
        val commandResult = ShellUtil.exec(("top -n 1 " +
                getTopOptions() + " -o PID,%CPU,%MEM,TIME+,ARGS | grep ") + packageName, false)
        if (commandResult.successMsg.isNullOrEmpty() && !commandResult.errorMsg.isNullOrEmpty()) {
            if (DebugLog.isDebugMode()) {
                DebugLog.logDebug("CpuCollector command error -> ${commandResult.errorMsg}")
            }
            return null
        }
        var percentTotal = 0f
        var columnIndex = 1
        val numCores = Runtime.getRuntime().availableProcessors()
        commandResult.successMsg?.forEach {
            val columns = it.trim().split("\\s+".toRegex())
            // Lines that do not split into exactly five tokens are skipped, including ones whose
            // ARGS contain spaces.
            if (columns.size != 5) {
                return@forEach
            }
            val column = getColumn(columnIndex, columns)
            column?.toFloatOrNull()?.let {
                // Scales to the whole device, so 80 on 4 cores adds 20; the zero check avoids
                // dividing by zero.
                percentTotal += it / (if (numCores == 0) 1 else numCores)
            }
        }

        return percentTotal.toString()
    }

    fun getColumn(columnIndex: Int, columns: List<String>) : String?{
        return if(columnIndex >= 0 && columnIndex < columns.size){
            columns[columnIndex]
        }else{
            null
        }
    }

    //在 android 8.0 和 8.1 上去除 -m 1000
    fun getTopOptions():String{
        return if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O_MR1
            || Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            ""
        }else{
            "-m 1000"
        }
    }

    /**
     * 查找 CPU 在 top 命令中对应列的序号（从 0 开始计数），结果存入 cpuColumnIndex
     */
    fun findCpuColumnIndex(): Unit {
        // Mode 2 keeps only the first matching line, which is expected to be the header row.
        val commandResult = ShellUtil.execWithMode("top -n 1 | grep CPU", false, 2)
        val lines = commandResult.successMsg
        if (lines != null) {
            val topResult = lines.firstOrNull()
            topResult?.apply {
                val columns = trim().split("\\s+".toRegex())
                for (i in columns.indices) {
                    val column = columns[i]
                    // Takes the first column containing "CPU", so a header "PID USER PR NI CPU%
                    // ..." gives index 4.
                    if (column.contains("CPU")) {
                        cpuColumnIndex = i
                        break
                    }
                }
            }
        }
    }
}
