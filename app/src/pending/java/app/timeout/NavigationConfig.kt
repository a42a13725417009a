package app.timeout

import app.common.ViewUtils
import app.formatting.DistanceFormatterOptions
import app.navigation.ScreenContext
import app.notifications.TripNotificationInterceptorOwner

/**
 * Holds the navigation options, the trip notification interceptor owner and the distance
 * formatter options.
 *
 * @param navigationOptions The navigation options.
 * @param tripNotificationInterceptorOwner The trip notification interceptor owner.
 * @param distanceFormatterOptions The distance formatter options.
 */
internal class NavigationConfig(
    val navigationOptions: ScreenContext,
    val tripNotificationInterceptorOwner: TripNotificationInterceptorOwner,
    val distanceFormatterOptions: DistanceFormatterOptions
) : ViewUtils()
