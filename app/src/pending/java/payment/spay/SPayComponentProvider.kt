/*
 * Factory whose get builds a new object on every call, chosen by providerId. The value 0 builds
 * PayStrategyViewModel, 1 builds PaymentViewModel, 2 builds BiometricEventHandler and any other
 * value builds PaymentStepViewModel. The dependencies are taken from the three providers and cast,
 * so a provider that supplies the wrong type fails with ClassCastException.
 */
package payment.spay

import app.di.ProviderFactory
import providers.DependencyProvider
import providers.Factory

class SPayComponentProvider(private val firstProvider: DependencyProvider, private val secondProvider: DependencyProvider, private val contextProvider: ProviderFactory, private val providerId:Int):
    Factory {

    override fun get(): Any = when(providerId) {
        0 -> PayStrategyViewModel(
            contextProvider.get() as EventDispatcher,
            firstProvider.get() as PayDataContract,
            secondProvider.get() as BaseMarker
        )
        1 -> PaymentViewModel(
            contextProvider.get() as EventDispatcher,
            firstProvider.get() as PayDataContract,
            secondProvider.get() as BaseMarker
        )
        // Unlike the other branches, this one reads PayStorage from firstProvider and
        // PayDataContract from secondProvider.
        2 -> BiometricEventHandler(
            firstProvider.get() as PayStorage,
            secondProvider.get() as PayDataContract,
            contextProvider.get() as EventDispatcher
        )
        else -> PaymentStepViewModel(
                contextProvider.get() as EventDispatcher,
                firstProvider.get() as PayDataContract,
                secondProvider.get() as BaseMarker
            )
    }
}
