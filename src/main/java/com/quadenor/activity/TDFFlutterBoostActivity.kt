/*
 * Tracks whether slide-back is enabled for a FlutterBoost page, driven by events from the Flutter
 * side. onCreate registers a BoostCenter listener keyed by this page's uniqueId; an event named
 * with that id and carrying the slide-back event key sets enableSlideBack from the integer under
 * "enable". onDestroy removes the listener.
 */
package com.quadenor.activity

import android.os.Bundle
import android.util.Log

import com.idlefish.flutterboost.containers.FlutterBoostActivity

import boost.BoostCenter
import boost.ListenerRemover

class TDFFlutterBoostActivity : FlutterBoostActivity() {

    val SLIDE_BACK_OPERATE_KEY = "slideBackOperate"
    val SLIDE_BACK_ENABLE_KEY = "enable"

    var _removeListener: ListenerRemover? = null
    var enableSlideBack = false

    override fun onContentChanged() {
        super.onContentChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _removeListener =
            BoostCenter.instance().addEventListener(uniqueId) { name: String?, arguments: HashMap<String, Any?> ->
                if (name == uniqueId) {
                    if (arguments["event"] == SLIDE_BACK_OPERATE_KEY) {
                        val args = (arguments["args"] as Map<*, *>)
                        val enableSlideBackValue = args[SLIDE_BACK_ENABLE_KEY] as Int?
                        enableSlideBack = (enableSlideBackValue ?: 0) == 1
                        Log.e("TDFFlutterBoostActivity", "enableSlideBack:${enableSlideBack}")
                    }
                }

                return@addEventListener
            }
    }

    override fun onDestroy() {
        super.onDestroy()

        _removeListener?.remove()
    }

    override fun onStop() {
        super.onStop()
    }


}
