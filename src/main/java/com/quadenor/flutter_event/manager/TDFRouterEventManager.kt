/*
 * Routes Flutter events sent under one fixed key to an app callback. init registers a BoostCenter
 * listener that removes the path entry from each event's arguments and passes the path and the
 * remaining arguments to the callback.
 */
package com.quadenor.flutter_event.manager

import com.quadenor.flutter_event.constant.ITDFEventCallback

import boost.BoostCenter

class TDFRouterEventManager {

    companion object {
        private const val EVENT_KEY = "TDFFlutterEventKey"
        private const val EVENT_PATH_KEY = "path"

        @JvmStatic
        fun init(iEvent:ITDFEventCallback)
        {
            BoostCenter.instance().addEventListener(EVENT_KEY) { name: String?, arguments: HashMap<String, Any?> ->
                var eventPath = arguments["${EVENT_PATH_KEY}"].toString()
                arguments.remove("${EVENT_PATH_KEY}")
                iEvent.exec(eventPath,arguments as Map<String, Any>)
            }
        }
    }
}
