/*
 * Provides the composable body for the card-unbind screen as a function that takes a Composer and
 * a change mask. Each call reads the fragment's linked card, payment state and view-model factory.
 * It wraps the fragment's two exits as remembered callbacks and passes everything to
 * UnbindCardScreen.render. Both exits pop the fragment from its parent manager and navigate to
 * CloseScreen. The unbind exit first publishes the last4 string as a fragment result.
 */
package ru.evtatia.sdk.kassa.payments.unbind.ui

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.kassa.payments.navigation.CloseScreen
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.navigation.UnbindCardResult
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindCardScreen

class UnbindCardContentLambda(
    val fragment: UnbindCardFragment
) : Function2<Composer, Int, Unit> {

    fun content(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports skipping, rendering is
        // skipped by jumping to the group end.
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val linkedCard = fragment.linkedCard.value
        val paymentState = fragment.paymentState.value
        val viewModelFactory = fragment.viewModelFactory

        // Callbacks are remembered in the composer and recreated only when the fragment changes
        composer.startReplaceGroup(-317577484)
        val fragmentChanged = composer.changed(fragment)
        val unbindFragment = fragment
        var rememberedUnbind = composer.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty marks a slot with no stored value, so the first composition always builds
        // the lambda.
        if (fragmentChanged || rememberedUnbind === empty) {
            rememberedUnbind = { last4: String -> onCardUnbound(unbindFragment, last4) }
            composer.updateRememberedValue(rememberedUnbind)
        }
        @Suppress("UNCHECKED_CAST")
        val onUnbound = rememberedUnbind as (String) -> Unit
        composer.endReplaceGroup()

        // A separate replace group gives the close callback its own remembered slot, apart from
        // the unbind callback.
        composer.startReplaceGroup(-317572258)
        val fragmentChangedAgain = composer.changed(fragment)
        val closeFragment = fragment
        var rememberedClose = composer.rememberedValue()
        if (fragmentChangedAgain || rememberedClose === empty) {
            rememberedClose = { onClose(closeFragment) }
            composer.updateRememberedValue(rememberedClose)
        }
        @Suppress("UNCHECKED_CAST")
        val onCloseClick = rememberedClose as () -> Unit
        composer.endReplaceGroup()
        UnbindCardScreen.render(linkedCard, paymentState, viewModelFactory, onUnbound, onCloseClick, composer, 0)
    }

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    companion object {
        @JvmStatic
        fun onCardUnbound(fragment: UnbindCardFragment, last4: String) {
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_EXTRA", UnbindCardResult(last4))
            )
            // The result is stored under this key in the parent manager before the back-stack pop
            // below.
            fragment.parentFragmentManager.setFragmentResult(
                "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_KEY",
                androidx.core.os.bundleOf(*pairs)
            )
            // The cast that follows needs router to be a RouterImpl; any other type throws
            // ClassCastException.
            fragment.parentFragmentManager.popBackStack()
            (fragment.router as RouterImpl).navigate(CloseScreen())
        }

        @JvmStatic
        fun onClose(fragment: UnbindCardFragment) {
            // This is the same exit as onCardUnbound, but no fragment result is set.
            fragment.parentFragmentManager.popBackStack()
            (fragment.router as RouterImpl).navigate(CloseScreen())
        }
    }
}
