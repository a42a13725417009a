/*
 * Draws a retry button as a composable object. The class holds the action callback, and invoke
 * renders the button, so an instance can be called like a composable lambda.
 */
package app.inventory.ui3

import app.aigeneration.CreateTourClick
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R
import app.ui.components.RatingButton
import app.aigeneration.GenerationAction

/**
 * The callback is stored for the object's lifetime and is run only from the button's click
 * handler, not during composition.
 */
class RetryButtonLambda(private val callback: (GenerationAction) -> Unit) {
    /**
     * Must run inside composition, because stringResource reads the label through the current
     * composition.
     */
    @Composable
    operator fun invoke() {
        // A tap sends CreateTourClick to the callback, so retrying starts tour creation again.
        RatingButton.show(
            onClick = { callback(CreateTourClick) },
            label = stringResource(R.string.retry),
            modifier = Modifier.padding(16.dp),
            iconRes = R.drawable.rounded_end,
        )
    }
}
