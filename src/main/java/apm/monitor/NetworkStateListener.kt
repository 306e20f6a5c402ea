package apm.monitor

/**
 * start when a network becomes available, stop when it is lost.
 */
interface NetworkStateListener {
    fun start()
    fun stop()
}
