/*
 * Callbacks for the app moving to the background or the foreground.
 */
package apm.monitor

interface AppStateListener {
    fun onAppBackground()
    fun onAppForeground()
}
