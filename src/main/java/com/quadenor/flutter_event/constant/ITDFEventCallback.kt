/*
 * Receives a routed event as a path plus its remaining arguments.
 */
package com.quadenor.flutter_event.constant

interface ITDFEventCallback {
    fun exec(path:String, arguments: Map<String, Any>)
}
