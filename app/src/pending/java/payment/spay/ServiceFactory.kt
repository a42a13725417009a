/*
 * Factory that creates one of three services, chosen by kind, each built from an OtpService, a
 * BaseMarker and a FeaturesHandler fetched from the three providers on every get call.
 */
package payment.spay

import inject.Provider
import providers.DependencyProvider
import providers.Factory

class ServiceFactory(
    private val otpProvider: Provider,
    private val markerProvider: DependencyProvider,
    private val featuresProvider: DependencyProvider,
    private val kind: Int
) : Factory {

    override fun get(): Any = when (kind) {
        // Only kind 0 also gets an HtmlResponseConverter, created anew on each call.
        0 -> ReservationItemBindingBase(
            otpProvider.get() as OtpService,
            markerProvider.get() as BaseMarker,
            HtmlResponseConverter(),
            featuresProvider.get() as FeaturesHandler
        )
        1 -> PickerItem(
            otpProvider.get() as OtpService,
            markerProvider.get() as BaseMarker,
            featuresProvider.get() as FeaturesHandler
        )
        else -> PaymentProcessor(
            otpProvider.get() as OtpService,
            markerProvider.get() as BaseMarker,
            featuresProvider.get() as FeaturesHandler
        )
    }
}
