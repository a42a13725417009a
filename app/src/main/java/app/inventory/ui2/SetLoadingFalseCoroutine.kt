/*
 * Suspends until the bottom sheet has hidden and then sets the shared boolean to false. The steps
 * and their order match ResetLoadingCoroutine exactly.
 */
package app.inventory.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
public class SetLoadingFalseCoroutine(
    val stage: SheetState,
    val source: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stage.hide()
        source.value = false
    }
}
