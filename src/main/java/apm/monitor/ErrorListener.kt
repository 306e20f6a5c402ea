/*
 * Receives error text and caught throwables; neither callback returns anything.
 */
package apm.monitor

interface ErrorListener {
    fun onErrorOccur(s: String)
    fun onCatchException(throwable: Throwable)
}
