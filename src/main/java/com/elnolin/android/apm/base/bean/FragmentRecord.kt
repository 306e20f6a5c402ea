/*
 * Times a fragment's lifecycle callbacks, including the view and activity-created phases, as
 * paired begin/end wall-clock timestamps, and reports visibility through the secondary listener in
 * InternalNezhaContext. Each onXxxBegin/onXxxEnd pair wraps its callback and the matching xxxCost
 * method returns end minus begin. Resume begin, pause end and destroy end update the inherited
 * enterTime, showTime, exitTime and pageStatus and pass this same object to the listener, which
 * therefore observes later mutations if it keeps the reference.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.internal.InternalNezhaContext
import log.ApmLog

/**
 * Only begin times are readable from outside; end times are private and reach callers only as
 * durations.
 */
class FragmentRecord(pageHashName: String) : PageRecord(pageHashName) {

    var activityCreatedBeginTime: Long = 0
        private set
    private var activityCreatedEndTime: Long = 0
    var createBeginTime: Long = 0
        private set
    private var createEndTime: Long = 0
    var createViewBeginTime: Long = 0
        private set
    private var createViewEndTime: Long = 0
    var destroyBeginTime: Long = 0
        private set
    private var destroyEndTime: Long = 0
    var destroyViewBeginTime: Long = 0
        private set
    private var destroyViewEndTime: Long = 0
    var pauseBeginTime: Long = 0
        private set
    private var pauseEndTime: Long = 0
    var resumeBeginTime: Long = 0
        private set
    private var resumeEndTime: Long = 0
    var viewCreatedBeginTime: Long = 0
        private set
    private var viewCreatedEndTime: Long = 0
    var startBeginTime: Long = 0
        private set
    private var startEndTime: Long = 0
    var stopBeginTime: Long = 0
        private set
    private var stopEndTime: Long = 0

    /**
     * Logs the key and notifies the listener; onDestroyEnd calls it with pageHashName.
     */
    override fun finishRecord(key: Any) {
        ApmLog.d(key.toString())
        InternalNezhaContext.secondaryListener?.onFragmentRecord(this)
    }

    /**
     * Each begin/end method only stamps the current time; nothing checks that a begin precedes its
     * end.
     */
    fun onActivityCreatedBegin() {
        activityCreatedBeginTime = System.currentTimeMillis()
    }

    fun onActivityCreatedEnd() {
        activityCreatedEndTime = System.currentTimeMillis()
    }

    fun onCreateBegin() {
        createBeginTime = System.currentTimeMillis()
    }

    fun onCreateEnd() {
        createEndTime = System.currentTimeMillis()
    }

    fun onCreateViewBegin() {
        createViewBeginTime = System.currentTimeMillis()
    }

    fun onCreateViewEnd() {
        createViewEndTime = System.currentTimeMillis()
    }

    fun onDestroyBegin() {
        destroyBeginTime = System.currentTimeMillis()
    }

    /**
     * Destroy does not recompute showTime, so the listener receives the value left by the last
     * onPauseEnd, or the 0 set by onResumeBegin if the page has not paused since.
     */
    fun onDestroyEnd() {
        destroyEndTime = System.currentTimeMillis()
        exitTime = destroyEndTime
        pageStatus = "destroy"
        finishRecord(pageHashName)
    }

    fun onDestroyViewBegin() {
        destroyViewBeginTime = System.currentTimeMillis()
    }

    fun onDestroyViewEnd() {
        destroyViewEndTime = System.currentTimeMillis()
    }

    fun onPauseBegin() {
        pauseBeginTime = System.currentTimeMillis()
    }

    fun onPauseEnd() {
        pauseEndTime = System.currentTimeMillis()
        // Example: resume began at 2000 ms and pause ended at 2600 ms, giving showTime 600;
        // without a recorded resume it stays 0.
        showTime = if (resumeBeginTime > 0) pauseEndTime - resumeBeginTime else 0
        exitTime = pauseEndTime
        pageStatus = "exit"
        InternalNezhaContext.secondaryListener?.onFragmentRecord(this)
    }

    /**
     * Clears showTime and marks the page entered; exitTime is not reset here, so it keeps the last
     * exit until the next pause or destroy.
     */
    fun onResumeBegin() {
        resumeBeginTime = System.currentTimeMillis()
        enterTime = resumeBeginTime
        showTime = 0
        pageStatus = "enter"
        InternalNezhaContext.secondaryListener?.onFragmentRecord(this)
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

    fun onViewCreatedBegin() {
        viewCreatedBeginTime = System.currentTimeMillis()
    }

    fun onViewCreatedEnd() {
        viewCreatedEndTime = System.currentTimeMillis()
    }

    /**
     * Returns the last computed visible span, which is 0 from onResumeBegin until the next
     * onPauseEnd.
     */
    fun pageShowTime(): Long {
        return showTime
    }

    fun activityCreatedCost(): Long {
        // Returns -1 until the end callback has run, otherwise the gap in ms, e.g. begin 300 and
        // end 420 give 120; every other cost method follows the same rule.
        return if (activityCreatedEndTime <= 0) -1 else activityCreatedEndTime - activityCreatedBeginTime
    }

    fun createCost(): Long {
        return if (createEndTime <= 0) -1 else createEndTime - createBeginTime
    }

    fun createViewCost(): Long {
        return if (createViewEndTime <= 0) -1 else createViewEndTime - createViewBeginTime
    }

    fun destroyCost(): Long {
        return if (destroyEndTime <= 0) -1 else destroyEndTime - destroyBeginTime
    }

    fun destroyViewCost(): Long {
        return if (destroyViewEndTime <= 0) -1 else destroyViewEndTime - destroyViewBeginTime
    }

    fun pauseCost(): Long {
        return if (pauseEndTime <= 0) -1 else pauseEndTime - pauseBeginTime
    }

    fun resumeCost(): Long {
        return if (resumeEndTime <= 0) -1 else resumeEndTime - resumeBeginTime
    }

    fun viewCreatedCost(): Long {
        return if (viewCreatedEndTime <= 0) -1 else viewCreatedEndTime - viewCreatedBeginTime
    }

    fun startCost(): Long {
        return if (startEndTime <= 0) -1 else startEndTime - startBeginTime
    }

    fun stopCost(): Long {
        return if (stopEndTime <= 0) -1 else stopEndTime - stopBeginTime
    }

    /**
     * The summary appends SystemInfo, AppInfo and UserInfo through their own toString.
     */
    override fun toString(): String {
        return "FragmentRecord:{pageHashName='$pageHashName pageId=$pageId, pageName=$pageName, \n" +
                "                                  showTime=$showTime, enterTime=$enterTime, exitTime=$exitTime, pageStatus=$pageStatus}, \n" +
                "                     $SystemInfo\n" +
                "                     $AppInfo\n" +
                "                     $UserInfo"
    }

    companion object {
        /**
         * Keys prefixed f_ for the ten phase durations and, below, the ten lifecycle callbacks.
         */
        const val KEY_ACTIVITY_CREATED_COST = "f_activity_created_cost"
        const val KEY_CREATE_COST = "f_create_cost"
        const val KEY_CREATE_VIEW_COST = "f_create_view_cost"
        const val KEY_DESTROY_COST = "f_destroy_cost"
        const val KEY_DESTROY_VIEW_COST = "f_destroy_view_cost"
        const val KEY_PAUSE_COST = "f_pause_cost"
        const val KEY_RESUME_COST = "f_resume_cost"
        const val KEY_START_COST = "f_start_cost"
        const val KEY_STOP_COST = "f_stop_cost"
        const val KEY_VIEW_CREATED_COST = "f_view_created_cost"

        const val KEY_ON_ACTIVITY_CREATED = "f_on_activity_created"
        const val KEY_ON_CREATE = "f_on_create"
        const val KEY_ON_CREATE_VIEW = "f_on_create_view"
        const val KEY_ON_DESTROY = "f_on_destroy"
        const val KEY_ON_DESTROY_VIEW = "f_on_destroy_view"
        const val KEY_ON_PAUSE = "f_on_pause"
        const val KEY_ON_RESUME = "f_on_resume"
        const val KEY_ON_VIEW_CREATED = "f_on_view_created"
        const val KEY_ON_START = "f_on_start"
        const val KEY_ON_STOP = "f_on_stop"
    }
}
