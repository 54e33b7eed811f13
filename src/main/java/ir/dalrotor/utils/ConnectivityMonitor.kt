/*
 * The default network's state is published as LiveData only while someone observes it: onActive
 * takes a first reading synchronously and registers a default-network callback, and onInactive
 * unregisters it. The first reading is set directly on the main thread, while the callback's later
 * reports arrive on another thread and go through postValue. The network seen at the first reading
 * is remembered, so that when the callback reports a VPN on that same network it keeps
 * CONNECTEDWithVPN instead of turning into VPN.
 */
package ir.dalrotor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/**
 * The device's connection while observed: CONNECTED, or LOST when the default network goes away.
 * A connection through a VPN is CONNECTEDWithVPN when found on the first check and VPN when it
 * comes up later. Needs the ACCESS_NETWORK_STATE permission.
 */
class ConnectivityMonitor(context: Context) : LiveData<ConnectivityMonitor.ConnectionState>() {

    enum class ConnectionState { CONNECTED, CONNECTEDWithVPN, VPN, LOST }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Volatile because onActive writes it on the main thread and the callback reads it on another.
     */
    @Volatile
    private var firstCheckNetwork: Network? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(if (isVpn(network)) vpnState(network) else ConnectionState.CONNECTED)
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            postValue(
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) vpnState(network)
                else ConnectionState.CONNECTED
            )
        }

        override fun onLost(network: Network) {
            postValue(ConnectionState.LOST)
        }
    }

    override fun onActive() {
        super.onActive()
        val network = connectivityManager.activeNetwork
        firstCheckNetwork = network
        value = when {
            network == null -> ConnectionState.LOST
            isVpn(network) -> ConnectionState.CONNECTEDWithVPN
            else -> ConnectionState.CONNECTED
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private fun vpnState(network: Network): ConnectionState =
        if (network == firstCheckNetwork) ConnectionState.CONNECTEDWithVPN else ConnectionState.VPN

    /**
     * A network with no capabilities, such as one already gone, counts as not VPN.
     */
    private fun isVpn(network: Network): Boolean =
        connectivityManager.getNetworkCapabilities(network)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}
