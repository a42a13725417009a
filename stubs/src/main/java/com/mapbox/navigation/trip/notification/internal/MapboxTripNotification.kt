// Stand-in for the Mapbox Navigation SDK's trip notification (com.mapbox.navigation.trip.notification
// .internal, not served here): tells its listeners when the notification was dismissed or its end
// navigation button pressed.
package com.mapbox.navigation.trip.notification.internal

class MapboxTripNotification {
    private val dismissListeners = mutableListOf<() -> Unit>()
    private val endNavigationListeners = mutableListOf<() -> Unit>()

    fun addOnDismissedListener(listener: () -> Unit) = dismissListeners.add(listener)
    fun addOnEndNavigationListener(listener: () -> Unit) = endNavigationListeners.add(listener)

    fun onNotificationDismissed() = dismissListeners.toList().forEach { it() }

    fun onEndNavigationBtnClick() = endNavigationListeners.toList().forEach { it() }
}
