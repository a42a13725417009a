/*
 * Factory that builds one of eight service types, chosen by kind, each from an OtpService taken
 * from otpProvider and a second dependency from inputProvider. Kinds 3, 5 and the default expect a
 * PayDataContract as the second argument; the others expect a BaseMarker.
 */
package payment.spay

import inject.Provider
import providers.DependencyProvider
import providers.Factory

class ProviderFactory(
    private val otpProvider: Provider,
    private val inputProvider: DependencyProvider,
    private val kind: Int
) : Factory {

    /**
     * Each get call fetches from both providers again, so whether instances are shared depends on
     * those providers.
     */
    override fun get(): Any = when (kind) {
        0 -> AudioPlayer(otpProvider.get() as OtpService, inputProvider.get() as BaseMarker)
        1 -> PayBindingOtpRepository(otpProvider.get() as OtpService, inputProvider.get() as BaseMarker)
        2 -> PaymentDispatchResult(otpProvider.get() as OtpService, inputProvider.get() as BaseMarker)
        3 -> ContractHandler(otpProvider.get() as OtpService, inputProvider.get() as PayDataContract)
        4 -> SupervisedReducerEffect(otpProvider.get() as OtpService, inputProvider.get() as BaseMarker)
        5 -> ServiceContext(otpProvider.get() as OtpService, inputProvider.get() as PayDataContract)
        6 -> ReducerHandler(otpProvider.get() as OtpService, inputProvider.get() as BaseMarker)
        else -> SPayContractHolder(otpProvider.get() as OtpService, inputProvider.get() as PayDataContract)
    }
}
