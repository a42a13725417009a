package payment.spay

/**
 * An SDK screen with a close button and hints, whose taps [ActionHandler] hands to the screen's
 * model; no file shows which screen it is, so nothing in the tree implements it.
 */
interface StateOwner {
    fun viewModel(): Model

    /** The screen's model, which takes the screen's intents. */
    interface Model {
        fun dispatch(intent: Any)
    }
}

/** The screen's close intent. */
enum class CloseAction { DISMISS }

/** A tapped hint. */
data class ItemSelected(val item: HintHelperItem)
