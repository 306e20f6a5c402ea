/*
 * Registers one connectivity callback that records network presence in SystemInfo.hasNetwork. It
 * starts or stops every listener in InternalNezhaContext.networkListeners as the network appears
 * or disappears.
 */
package apm.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.elnolin.android.apm.base.bean.SystemInfo
import com.elnolin.android.apm.base.internal.InternalNezhaContext

/**
 * Tells the network listeners of InternalNezhaContext when the network comes and goes.
 */
object NetworkMonitor {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            SystemInfo.hasNetwork = true
            // Iterates a copy, so listeners added or removed during the loop don't affect this
            // pass.
            InternalNezhaContext.networkListeners.toList().forEach { it.start() }
        }

        override fun onLost(network: Network) {
            SystemInfo.hasNetwork = false
            InternalNezhaContext.networkListeners.toList().forEach { it.stop() }
        }
    }

    fun registerNetworkCallback(context: Context) {
        // If the connectivity service is missing or of another type, the method returns without
        // registering.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // From API 24 the callback follows the system default network; older versions match any
        // network with internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.registerDefaultNetworkCallback(callback)
        } else {
            manager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback
            )
        }
    }
}
