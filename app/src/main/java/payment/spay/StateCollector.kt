/*
 * Renders view state pushed through a flow into screen widgets, with one collector class covering
 * several unrelated state types. The three untyped properties are cast inside emit according to
 * mode. The caller must pair each mode with the matching target, owner and extra objects, or emit
 * throws ClassCastException on the first value. The secondary constructor fixes that pairing for
 * mode 1.
 */
package payment.spay

import android.content.Context
import androidx.core.view.isVisible
import androidx.compose.runtime.MutableFloatState as FloatHolderImpl
import androidx.compose.runtime.MutableState as MutableValue
import androidx.core.content.ContextCompat as ColorCompat
import event.PositionEvent
import kotlinx.coroutines.flow.FlowCollector
import payment.spay.PaymentHelpers.Companion.resolveText

/**
 * Collector shared by several screens; [mode] selects which state is handled:
 *  - 0: countdown button text, color and clickability
 *  - 1: installment banners (only one of the two banners is visible at a time)
 *  - 2: forwards the event to a [ScreenEventHandler]
 *  - otherwise: stores a position once more than one item is present
 */
class StateCollector(
    val target: Any?,
    val owner: Any?,
    val extra: Any?,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Reorders its arguments into the primary slots: binding becomes target, fragment becomes
     * owner and context becomes extra, matching the casts in the mode 1 branch.
     */
    constructor(binding: InstallmentsBinding, context: Context, fragment: InstallmentsFragment) :
        this(binding, fragment, context, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as ResendCodeStatusBtn
                val textView = (target as CountdownBinding).actionText
                // Focusability follows clickability, so a countdown button that cannot be clicked
                // cannot take focus either.
                textView.isClickable = state.isClickable
                textView.isFocusable = state.isClickable
                val fragment = owner as CountdownFragment
                val pluralsRes = state.pluralsRes
                val millis = state.timerTick
                // Both the plurals resource and the tick must be present to show counted text; if
                // either is null, textRes is formatted with no arguments.
                val text = if (pluralsRes != null && millis != null) {
                    // Milliseconds are truncated to whole seconds, so 2999 gives 2 and anything
                    // under 1000 gives 0; that number both selects the plural form and is inserted
                    // into it, and the phrase becomes the single argument of textRes.
                    val seconds = (millis.toLong() / 1000L).toInt()
                    val plurals = textView.resources.getQuantityString(pluralsRes!!, seconds, seconds)
                    fragment.getString(state.textRes, plurals)
                } else {
                    fragment.getString(state.textRes)
                }
                textView.text = text
                textView.setTextColor(ColorCompat.getColor(extra as Context, state.textColorRes))
            }
            1 -> {
                val state = value as BinderStateInfo
                val pluralsRes = state.paymentsPluralsRes
                val context = extra as Context
                val fragment = owner as InstallmentsFragment
                val binding = target as InstallmentsBinding
                val cards = state.cards
                // A non-null plurals resource shows the primary banner and hides the secondary
                // one, and a null one does the reverse, so exactly one banner is visible after
                // each emission.
                if (pluralsRes != null) {
                    binding.primaryBanner.root.isVisible = true
                    val banner = binding.primaryBanner
                    binding.secondaryBanner.root.isVisible = !banner.root.isVisible
                    banner.firstText.text = resolveText(state.label, context)
                    // A null paymentsCount falls back to 0, which is used both to pick the plural
                    // form and as the printed number.
                    val quantityString = state.paymentsPluralsRes?.let { paymentsPluralsRes ->
                        fragment.resources.getQuantityString(
                            paymentsPluralsRes,
                            state.paymentsCount ?: 0,
                            state.paymentsCount ?: 0
                        )
                    }
                    // Compact state formats descriptionRes with mainArg and the count phrase; the
                    // full form puts extraArg before them.
                    banner.secondText.text = if (state.isCompact) {
                        fragment.getString(state.descriptionRes, state.mainArg, quantityString)
                    } else {
                        fragment.getString(state.descriptionRes, state.extraArg, state.mainArg, quantityString)
                    }
                    banner.cardLogos.addCards(cards)
                } else {
                    binding.primaryBanner.root.isVisible = false
                    val banner = binding.secondaryBanner
                    banner.root.isVisible = !binding.primaryBanner.root.isVisible
                    // In the secondary banner the two text views swap roles: the label goes to
                    // secondText, and the description, with no payment count, goes to firstText.
                    banner.secondText.text = resolveText(state.label, context)
                    banner.firstText.text = if (state.isCompact) {
                        fragment.getString(state.descriptionRes, state.mainArg)
                    } else {
                        fragment.getString(state.descriptionRes, state.extraArg, state.mainArg)
                    }
                    banner.cardLogos.addCards(cards)
                }
            }
            2 -> (target as ScreenEventHandler).handle(
                value as ScreenEvent,
                owner as ScreenHost,
                extra as ScreenContext
            )
            else -> {
                val event = value as PositionEvent
                // The list must hold at least two items, so with zero or one item neither the flag
                // nor the position changes; a state holding something other than a List makes this
                // cast throw.
                if (((target as MutableValue<*>).value as List<*>).size > 1) {
                    (owner as MutableValue<Boolean>).value = true
                    (extra as FloatHolderImpl).floatValue = event.position
                }
            }
        }
    }
}
