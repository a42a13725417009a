package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

object Separator {

    /**
     * The loading overlay: a surface with a centred spinner. [f] is the spinner's stroke width in
     * dp (5 by default); the default colour is the app's accent colour resource.
     */
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        f: Float = 5f,
        j: Color = colorResource(R.color.colorAccent),
    ) {
        Surface(color = MaterialTheme.colorScheme.surface) {
            ProgressIndicatorLambda(modifier, j, f.dp)()
        }
    }
}
