/*
 * Sets the shared boolean to true before awaiting the sheet's show, which is the reverse of the
 * hide coroutines' order. Observers therefore see true while the sheet is still opening.
 */
package app.inventory.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
public class ShowLoadingCoroutine(
    val stage: SheetState,
    val source: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.value = true
        stage.show()
    }
}
