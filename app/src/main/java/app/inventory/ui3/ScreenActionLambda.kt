package app.inventory.ui3

import app.aigeneration.CreateTourClick
import app.aigeneration.GenerationAction
import app.aigeneration.RefreshAction
import app.aigeneration.SignUpClick

/** The AI tab's clicks (in no file): kind 3 signs up, 4 refreshes (the offline pull), 5 the action button creates a tour. */
class ScreenActionLambda(
    private val onAction: (GenerationAction) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> onAction(SignUpClick)
            4 -> onAction(RefreshAction)
            else -> onAction(CreateTourClick)
        }
    }
}
