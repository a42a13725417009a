/*
 * Runs bonus payments: process casts its parameters to BonusesRequest, builds an action with
 * collect and runs it immediately. The companion clears card and wallet selection on the bonuses
 * feature flag.
 */
package payment.spay

import io.sentry.android.sqlite.a_2
import kotlinx.coroutines.CoroutineDispatcher

class PaymentProcessor(
    val billingHelper: BillingHelper,
    sPaySdkReducer: AmountParser,
    val featuresHandler: FeaturesHandler,
) : PaymentHelpers() {


    override fun getDriver(): a_2 {
        return a_2.S
    }

    override suspend fun process(
        convertParams: Any?,
        dispatcher: CoroutineDispatcher
    ) {
        // Any argument that is not a BonusesRequest, null included, makes this cast throw.
        collect(this, convertParams as BonusesRequest, dispatcher).invoke()
    }


    companion object {

        @JvmStatic
        fun resetBonusesFlags(
            ref: PaymentProcessor
        ): Unit {
            val communicator = ref.featuresHandler
            val flagV1 = communicator.featureFlags[featureNames.S_BONUSES_PAYMENT] as? PaySelectionTracker
            val flagV2 = communicator.featureFlags[featureNames.S_BONUSES_PAYMENT_V2] as? PaySelectionTracker
            // The first flag wins. The second is used only when the first is missing or not a
            // PaySelectionTracker, and when neither fits, nothing changes.
            val target = flagV1 ?: flagV2
            target?.apply {
                cardSelected = false
                walletSelected = false
            }
        }
    }
}
