/*
 * Forwards Activity lifecycle timing marks to ActivityTracker. Each method gets the tracker for
 * the given activity from ActivityTracker.get and calls the method of the same name on it. The
 * Begin and End names pair up for each lifecycle step: create, start, restart, resume, pause, stop
 * and destroy. This object keeps no state and never checks the order of calls, so any ordering is
 * left to the caller and to the tracker.
 */
package com.elnolin.nezha.apm

import android.app.Activity
import tracker.ActivityTracker

object ActivityPlaceholder : IPlaceholder {
    @JvmStatic
    fun onCreateBegin(activity: Activity) {
        ActivityTracker.get(activity).onCreateBegin()
    }

    @JvmStatic
    fun onCreateEnd(activity: Activity) {
        ActivityTracker.get(activity).onCreateEnd()
    }

    @JvmStatic
    fun onDestroyBegin(activity: Activity) {
        ActivityTracker.get(activity).onDestroyBegin()
    }

    @JvmStatic
    fun onDestroyEnd(activity: Activity) {
        ActivityTracker.get(activity).onDestroyEnd()
    }

    @JvmStatic
    fun onPauseBegin(activity: Activity) {
        ActivityTracker.get(activity).onPauseBegin()
    }

    @JvmStatic
    fun onPauseEnd(activity: Activity) {
        ActivityTracker.get(activity).onPauseEnd()
    }

    @JvmStatic
    fun onRestartBegin(activity: Activity) {
        ActivityTracker.get(activity).onRestartBegin()
    }

    @JvmStatic
    fun onRestartEnd(activity: Activity) {
        ActivityTracker.get(activity).onRestartEnd()
    }

    @JvmStatic
    fun onResumeBegin(activity: Activity) {
        ActivityTracker.get(activity).onResumeBegin()
    }

    @JvmStatic
    fun onResumeEnd(activity: Activity) {
        ActivityTracker.get(activity).onResumeEnd()
    }

    @JvmStatic
    fun onStartBegin(activity: Activity) {
        ActivityTracker.get(activity).onStartBegin()
    }

    @JvmStatic
    fun onStartEnd(activity: Activity) {
        ActivityTracker.get(activity).onStartEnd()
    }

    @JvmStatic
    fun onStopBegin(activity: Activity) {
        ActivityTracker.get(activity).onStopBegin()
    }

    @JvmStatic
    fun onStopEnd(activity: Activity) {
        ActivityTracker.get(activity).onStopEnd()
    }
}
