/*
 * Hides the bottom sheet, suspending until the hide finishes, and only then sets the shared
 * boolean to false. Its type lets it be passed directly as a launch block.
 */
package app.inventory.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
public class ResetLoadingCoroutine(
    val stage: SheetState,
    val source: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stage.hide()
        source.value = false
    }
}
