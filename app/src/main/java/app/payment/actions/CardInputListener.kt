package app.payment.actions

import com.stripe.android.view.CardMultilineWidget
import androidx.compose.foundation.text.KeyboardActionScope as ActionScope

/** No-op update callback for the card widget. */
object CardInputListener : (CardMultilineWidget) -> Unit {
    /**
     * An empty body means recomposition never changes the card widget once it is created.
     */
    override fun invoke(cardInputWidget: CardMultilineWidget) {
    }
}

/** No-op block with an [ActionScope] receiver. */
val emptyActionScopeBlock: ActionScope.() -> Unit = {}
