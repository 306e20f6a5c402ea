/*
 * Forwards Fragment lifecycle timing marks to FragmentTracker. Each method passes the fragment to
 * FragmentTracker.get and calls the method of the same name on the tracker it returns. The Begin
 * and End pairs cover activityCreated, create, createView, viewCreated, start, resume, pause,
 * stop, destroyView and destroy. Like ActivityPlaceholder, this object keeps no state and does not
 * check that Begin comes before End.
 */
package com.elnolin.nezha.apm

import tracker.FragmentTracker

object FragmentPlaceholder : IPlaceholder {
    @JvmStatic
    fun onActivityCreatedBegin(fragment: Any) {
        FragmentTracker.get(fragment).onActivityCreatedBegin()
    }

    @JvmStatic
    fun onActivityCreatedEnd(fragment: Any) {
        FragmentTracker.get(fragment).onActivityCreatedEnd()
    }

    @JvmStatic
    fun onCreateBegin(fragment: Any) {
        FragmentTracker.get(fragment).onCreateBegin()
    }

    @JvmStatic
    fun onCreateEnd(fragment: Any) {
        FragmentTracker.get(fragment).onCreateEnd()
    }

    @JvmStatic
    fun onCreateViewBegin(fragment: Any) {
        FragmentTracker.get(fragment).onCreateViewBegin()
    }

    @JvmStatic
    fun onCreateViewEnd(fragment: Any) {
        FragmentTracker.get(fragment).onCreateViewEnd()
    }

    @JvmStatic
    fun onDestroyBegin(fragment: Any) {
        FragmentTracker.get(fragment).onDestroyBegin()
    }

    @JvmStatic
    fun onDestroyEnd(fragment: Any) {
        FragmentTracker.get(fragment).onDestroyEnd()
    }

    @JvmStatic
    fun onDestroyViewBegin(fragment: Any) {
        FragmentTracker.get(fragment).onDestroyViewBegin()
    }

    @JvmStatic
    fun onDestroyViewEnd(fragment: Any) {
        FragmentTracker.get(fragment).onDestroyViewEnd()
    }

    @JvmStatic
    fun onPauseBegin(fragment: Any) {
        FragmentTracker.get(fragment).onPauseBegin()
    }

    @JvmStatic
    fun onPauseEnd(fragment: Any) {
        FragmentTracker.get(fragment).onPauseEnd()
    }

    @JvmStatic
    fun onResumeBegin(fragment: Any) {
        FragmentTracker.get(fragment).onResumeBegin()
    }

    @JvmStatic
    fun onResumeEnd(fragment: Any) {
        FragmentTracker.get(fragment).onResumeEnd()
    }

    @JvmStatic
    fun onStartBegin(fragment: Any) {
        FragmentTracker.get(fragment).onStartBegin()
    }

    @JvmStatic
    fun onStartEnd(fragment: Any) {
        FragmentTracker.get(fragment).onStartEnd()
    }

    @JvmStatic
    fun onStopBegin(fragment: Any) {
        FragmentTracker.get(fragment).onStopBegin()
    }

    @JvmStatic
    fun onStopEnd(fragment: Any) {
        FragmentTracker.get(fragment).onStopEnd()
    }

    @JvmStatic
    fun onViewCreatedBegin(fragment: Any) {
        FragmentTracker.get(fragment).onViewCreatedBegin()
    }

    @JvmStatic
    fun onViewCreatedEnd(fragment: Any) {
        FragmentTracker.get(fragment).onViewCreatedEnd()
    }
}
