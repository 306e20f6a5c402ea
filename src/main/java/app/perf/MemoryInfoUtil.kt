/*
 * Reads memory figures from Android APIs, one for the current process and one for the whole
 * device. getProcessPssMb returns the process's total PSS in megabytes. It returns -1 when the
 * service is missing, no info comes back or a call throws. getMemoryInfo returns device-wide
 * ActivityManager.MemoryInfo in bytes.
 */
package app.perf

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug

object MemoryInfoUtil {
    /*内存单位是MB*/
    fun getProcessPssMb(context:Context):Int{
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        var result = -1
        try {
            if(activityManager!=null){
                val myPid = android.os.Process.myPid()
                // From Q on, the process reads its own memory info directly instead of asking
                // ActivityManager by pid.
                val info: Debug.MemoryInfo? = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    Debug.MemoryInfo().apply{
                        Debug.getMemoryInfo(this)
                    }
                }else{
                    activityManager.getProcessMemoryInfo(intArrayOf(myPid)).firstOrNull()
                }
                if(info!=null&&info.totalPss>=0){
                    // totalPss is in kilobytes, so 153600 gives 150; integer division truncates.
                    result = info.totalPss / 1024
                }
            }
        }catch (t:Throwable){
            t.printStackTrace()
        }
        return result
    }

    /*内存单位是Byte*/
    fun getMemoryInfo(context: Context):ActivityManager.MemoryInfo{
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val info = ActivityManager.MemoryInfo()
        // Without the service, the object is returned as constructed, without being filled.
        activityManager?.apply {
            this.getMemoryInfo(info)
        }
        return info
    }
}
