/*
 * Holds an access token, native router, thread controller and an optional observer together as one
 * ViewUtils value.
 */
package app.timeout

import app.common.ViewUtils
import app.payment3.StripeRequestFactory
import app.threading.IoDispatchers
import com.mapbox.navigator.RouterInterface

internal class RouterParams(
    val accessToken: String,
    val nativeRouter: RouterInterface,
    val threadController: IoDispatchers,
    val observer: StripeRequestFactory?
) : ViewUtils()
