/*
 * Compose content for the search bar that renders a RatingButton unless the composer can skip. The
 * button receives a RouteDispatchLambda built from the progress state, context and dispatcher with
 * kind 5, a label from string resources, and a modifier built from Modifier.Companion with 8f, 32f
 * and 16f values. Its fourth argument is tied to progress completion.
 */
package app.player

import android.content.Context
import androidx.compose.ui.Modifier
import app.dropdown.DispatchingFunction
import app.generation.state.GenerationProgressState
import app.lifecycle.RouteDispatchLambda
import app.ui.components.RatingButton
import resources.StringResources
import runtime.ComposeContext
import runtime.ComposeContextImpl

class SearchBarContentLambda(
    val progressState: GenerationProgressState,
    val context: Context,
    val dispatcher: DispatchingFunction,
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // Skips only when the masked change bits equal exactly 2 and the composer can skip.
        if ((changed and 0xb) == 2 && (composer as ComposeContextImpl).canSkip()) {
            composer.skipToEnd()
        } else {
            RatingButton.render(
                RouteDispatchLambda(progressState, context, dispatcher, 5),
                StringResources.stringOf(composer, 2132017577),
                androidx.compose.foundation.layout.K_2.i(
                    androidx.compose.foundation.layout.K_2.k(Modifier.Companion, 0.0f, 8f, 0.0f, 32f, 5),
                    16f,
                    0.0f,
                    2,
                ),
                progressState.progress >= 1.0f,
                null,
                0L,
                0L,
                composer,
                12583296,
                112,
            )
        }
    }
}
