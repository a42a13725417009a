/*
 * Routes ConnectivityManager network events to one of several owners chosen by kind, casting
 * target to the owner type that kind expects. Kind 0 notifies an ActivityLauncher on availability
 * and loss, and kind 1 passes target to l.b on the same two events. Kind 2 keeps a
 * NetworkStatusHolder's capabilities current, kind 3 reacts only to loss, and kind 4 or any other
 * value reports availability to a NetworkConnectivityMonitor. Each cast is unchecked, so a target
 * that does not match its kind throws ClassCastException when the callback fires.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.db.NetworkConnectivityMonitor
import capabilities.NetworkCapabilitiesState
import com.lormero.sdk.core.l
import connectivity.NetworkStatusHolder
import connectivity.NetworkStatusResolver
import launcher.ActivityLauncher
import logging.AppLogger
import payment.spay.R5_2
import payment.spay.mb_2
import payment.spay.y8_2

class NetworkStateCallback(
    val target: Any,
    val kind: Int,
) : ConnectivityManager.NetworkCallback() {
    /**
     * Fixes kind at 1, so only availability and loss reach l.b, while capability changes get the
     * default handling.
     */
    constructor(monitor: l) : this(target = monitor, kind = 1)

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> ActivityLauncher.onNetworkStateChanged(target as ActivityLauncher)
            1 -> l.b(target as l)
            // Kinds 2 and 3 keep the default handling here; kind 2 reacts to capability changes
            // instead.
            2 -> super.onAvailable(network)
            3 -> super.onAvailable(network)
            4 -> NetworkConnectivityMonitor.onNetworkChanged(
                target as NetworkConnectivityMonitor, network, true
            )
            else -> NetworkConnectivityMonitor.onNetworkChanged(
                target as NetworkConnectivityMonitor, network, true
            )
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        when (kind) {
            0 -> super.onCapabilitiesChanged(network, networkCapabilities)
            1 -> super.onCapabilitiesChanged(network, networkCapabilities)
            // On API 28 and later, kind 2 builds the state straight from four capability flags,
            // with the third inverted; older levels re-resolve it from holder.status.
            2 -> {
                AppLogger.logger().debug(
                    NetworkStatusResolver.TAG,
                    "Network capabilities changed: $networkCapabilities",
                )
                val holder = target as NetworkStatusHolder
                holder.setCapabilities(
                    if (Build.VERSION.SDK_INT >= 28) {
                        NetworkCapabilitiesState(
                            networkCapabilities.hasCapability(12),
                            networkCapabilities.hasCapability(16),
                            !networkCapabilities.hasCapability(11),
                            networkCapabilities.hasCapability(18),
                        )
                    } else {
                        NetworkStatusResolver.resolve(holder.status)
                    },
                )
            }
            3 -> super.onCapabilitiesChanged(network, networkCapabilities)
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override final fun onLost(network: Network) {
        when (kind) {
            0 -> ActivityLauncher.onNetworkStateChanged(target as ActivityLauncher)
            1 -> l.b(target as l)
            // A lost network has no capabilities to read, so kind 2 always re-resolves from
            // holder.status here, whatever the API level.
            2 -> {
                AppLogger.logger().debug(NetworkStatusResolver.TAG, "Network connection lost")
                val holder = target as NetworkStatusHolder
                holder.setCapabilities(NetworkStatusResolver.resolve(holder.status))
            }
            3 -> {
                super.onLost(network)
                ((target as y8_2).s() as mb_2).b(R5_2.a)
            }
            else -> NetworkConnectivityMonitor.onNetworkChanged(
                target as NetworkConnectivityMonitor, network, false
            )
        }
    }
}
