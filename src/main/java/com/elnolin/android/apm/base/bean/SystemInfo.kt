/*
 * Holds device facts shared by all records. Build fields and the process id are read once, when
 * the object is first used, while the storage, memory and network fields are mutable and filled
 * from outside. Records print it through toString, and romAvailablePercentage derives a ratio from
 * the stored ROM sizes.
 */
package com.elnolin.android.apm.base.bean

import android.os.Build
import com.elnolin.android.apm.base.NezhaConfig

object SystemInfo {
    const val KEY_SYSTEM_VERSION = "system_version"
    const val KEY_SDK_INT = "sdk_int"
    const val KEY_DEVICE_ID = "device_id"
    const val KEY_BRAND = "brand"
    const val KEY_DEVICE_MODEL = "device_model"
    const val KEY_PID = "pid"
    const val KEY_SD_AVAILABLE = "sd_avail_size"
    const val KEY_SD_TOTAL = "sd_total_size"
    const val KEY_ROM_AVAILABLE = "rom_avail_size"
    const val KEY_ROM_TOTAL = "rom_total_size"
    const val KEY_CPU_ARCH = "cpu_arch"
    const val KEY_TOTAL_MEMORY = "total_memory"
    const val KEY_AVAIL_MEMORY = "available_memory"
    const val KEY_LOW_MEMORY = "low_memory"
    const val KEY_MEMORY_THRESHOLD = "memory_threshold"
    const val KEY_NETWORK_TYPE = "network_type"

    val sdkInt = Build.VERSION.SDK_INT
    val systemVersion = Build.VERSION.RELEASE
    val brand = Build.BRAND
    val deviceModel = Build.MODEL
    val pid = android.os.Process.myPid()
    val cpuArch = Build.CPU_ABI
    private const val BYTES_PER_KB = 1024L
    /**
     * One mebibyte in bytes, 1024 × 1024, for converting sizes to the MB units used below.
     */
    const val M = 1048576L
    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    @Volatile var hasNetwork = false
    /**
     * Stays -1 until code in this module sets it.
     */
    var networkType = -1
        internal set

    var sdAvailableSize: Long = 0//MB
    var sdTotalSize: Long = 0//MB
    var romAvailableSize: Long = 0//MB
    var romTotalSize: Long = 0//MB
    /**
     * A value of -1 in the memory fields means the field has not been filled in yet.
     */
    var availMemory: Long = -1
    var totalMemory: Long = -1
    var memoryThreshold: Long = -1
    var lowMemory: Boolean = false

    fun getDeviceId(): String? {
        return NezhaConfig.environment
    }

    /**
     * Returns available over total, so 512 and 2048 MB give 0.25. Returns -1.0 while the total is
     * still zero, which also avoids dividing by zero.
     */
    fun romAvailablePercentage(): Double {
        return if (romTotalSize == 0L) -1.0 else 1.0 * romAvailableSize / romTotalSize
    }


    override fun toString(): String {
        return "SystemInfo:{" +
                "systemVersion=" + systemVersion +
                ", sdkInt=" + sdkInt +
                ", brand=" + brand +
                "\n" +
                "                             deviceModel=" + deviceModel +
                "," +
                "cpuArch=" + cpuArch +
                ", totalMemory=" + totalMemory +
                "," +
                "\n" +
                "                             sdSize=" + sdAvailableSize +
                " - " + sdTotalSize + " M" +
                "\n" +
                "                             romSize=" + romAvailableSize +
                " - " + romTotalSize + " M" +
                "\n" +
                "                             cpuArch=" + cpuArch +
                ", totalMemory=" + totalMemory +
                "\n" +
                "                             availMemory=" + availMemory +
                "," +
                "lowMemory=" + lowMemory +
                "}"
    }
}
