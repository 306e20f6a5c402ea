/*
 * Times an activity's lifecycle callbacks as paired begin/end wall-clock timestamps and reports
 * page visibility to the secondary listener held by InternalNezhaContext. Each onXxxBegin/onXxxEnd
 * pair is called around its callback, and the matching xxxCost method turns the pair into a
 * duration. Resume begin, pause end and destroy end also update the inherited enterTime, showTime,
 * exitTime and pageStatus, then pass this same mutable object to the listener, so a listener that
 * keeps the reference sees later changes.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.internal.InternalNezhaContext
import log.ApmLog

/**
 * Begin times are readable from outside; end times stay private and reach callers only through the
 * cost methods.
 */
class ActivityRecord(pageHashName: String) : PageRecord(pageHashName) {

    var createBeginTime: Long = 0
        private set
    private var createEndTime: Long = 0
    var resumeBeginTime: Long = 0
        private set
    private var resumeEndTime: Long = 0
    var pauseBeginTime: Long = 0
        private set
    private var pauseEndTime: Long = 0
    private var destroyEndTime: Long = 0
    var destroyBeginTime: Long = 0
        private set
    var startBeginTime: Long = 0
        private set
    private var startEndTime: Long = 0
    var stopBeginTime: Long = 0
        private set
    private var stopEndTime: Long = 0
    var restartBeginTime: Long = 0
        private set
    private var restartEndTime: Long = 0

    /**
     * Logs the key and hands this record to the listener; onDestroyEnd calls it with pageHashName,
     * and a null listener skips the notification.
     */
    override fun finishRecord(key: Any) {
        ApmLog.d(key.toString())
        InternalNezhaContext.secondaryListener?.onActivityRecord(this)
    }

    fun onCreateBegin() {
        createBeginTime = System.currentTimeMillis()
    }

    fun onCreateEnd() {
        createEndTime = System.currentTimeMillis()
    }

    fun onDestroyBegin() {
        destroyBeginTime = System.currentTimeMillis()
    }

    fun onDestroyEnd() {
        destroyEndTime = System.currentTimeMillis()
        // Visible time runs from the last resume start to the end of destroy; without a recorded
        // resume it stays 0 rather than a raw timestamp.
        showTime =
            if (resumeBeginTime > 0) (destroyEndTime - resumeBeginTime) else 0
        exitTime = destroyEndTime
        pageStatus = "destroy"
        finishRecord(pageHashName)
    }

    fun onPauseBegin() {
        pauseBeginTime = System.currentTimeMillis()
    }

    fun onPauseEnd() {
        pauseEndTime = System.currentTimeMillis()
        // Example: resume began at 5000 ms and pause ended at 8000 ms, so showTime becomes 3000
        // and the page is reported as exited.
        showTime =
            if (resumeBeginTime > 0) (pauseEndTime - resumeBeginTime) else 0
        exitTime = pauseEndTime
        pageStatus = "exit"
        InternalNezhaContext.secondaryListener?.onActivityRecord(this)
    }

    fun onRestartBegin() {
        restartBeginTime = System.currentTimeMillis()
    }

    fun onRestartEnd() {
        restartEndTime = System.currentTimeMillis()
    }

    /**
     * Starts a visible period: enterTime mirrors the resume start, and the previous period's
     * showTime and exitTime are cleared before the listener sees the page as entered.
     */
    fun onResumeBegin() {
        resumeBeginTime = System.currentTimeMillis()
        enterTime = resumeBeginTime
        showTime = 0
        exitTime = 0
        pageStatus = "enter"
        InternalNezhaContext.secondaryListener?.onActivityRecord(this)
    }

    fun onResumeEnd() {
        resumeEndTime = System.currentTimeMillis()
    }

    fun onStartBegin() {
        startBeginTime = System.currentTimeMillis()
    }

    fun onStartEnd() {
        startEndTime = System.currentTimeMillis()
    }

    fun onStopBegin() {
        stopBeginTime = System.currentTimeMillis()
    }

    fun onStopEnd() {
        stopEndTime = System.currentTimeMillis()
    }

    fun pageShowTime(): Long {
        return showTime
    }


    /**
     * Returns -1 while onCreateEnd has not run, otherwise end minus begin, e.g. 1000 and 1250 give
     * 250 ms; every other cost method follows the same rule.
     */
    fun createCost(): Long {
        return if (createEndTime <= 0) -1 else createEndTime - createBeginTime
    }

    fun destroyCost(): Long {
        return if (destroyEndTime <= 0) -1 else destroyEndTime - destroyBeginTime
    }

    fun pauseCost(): Long {
        return if (pauseEndTime <= 0) -1 else pauseEndTime - pauseBeginTime
    }

    fun resumeCost(): Long {
        return if (resumeEndTime <= 0) -1 else resumeEndTime - resumeBeginTime
    }

    fun startCost(): Long {
        return if (startEndTime <= 0) -1 else startEndTime - startBeginTime
    }

    fun stopCost(): Long {
        return if (stopEndTime <= 0) -1 else stopEndTime - stopBeginTime
    }

    fun restartCost(): Long {
        return if (restartEndTime <= 0) -1 else restartEndTime - restartBeginTime
    }

    override fun toString(): String {
        return "ActivityRecord:{pageHashName=$pageHashName pageId=$pageId, pageName=$pageName, \n" +
                "                                 showTime=$showTime, enterTime=$enterTime, exitTime=$exitTime, pageStatus=$pageStatus}\n" +
                "                     $SystemInfo\n" +
                "                     $AppInfo\n" +
                "                     $UserInfo"
    }

    companion object {
        /**
         * Keys prefixed a_ for the seven phase durations and, below, the seven lifecycle
         * callbacks.
         */
        const val KEY_CREATE_COST = "a_create_cost"
        const val KEY_DESTROY_COST = "a_destroy_cost"
        const val KEY_PAUSE_COST = "a_pause_cost"
        const val KEY_RESUME_COST = "a_resume_cost"
        const val KEY_START_COST = "a_start_cost"
        const val KEY_STOP_COST = "a_stop_cost"
        const val KEY_RESTART_COST = "a_restart_cost"

        const val KEY_ON_CREATE = "a_on_create"
        const val KEY_ON_DESTROY = "a_on_destroy"
        const val KEY_ON_PAUSE = "a_on_pause"
        const val KEY_ON_RESUME = "a_on_resume"
        const val KEY_ON_START = "a_on_start"
        const val KEY_ON_STOP = "a_on_stop"
        const val KEY_ON_RESTART = "a_on_restart"
    }
}
