/*
 * Supplies the body of a sheet by casting four untyped arguments according to kind. It shows a
 * place-mode list for 0, a playback panel for 1, a list header for 2 and an inventory share sheet
 * for any other value. Every branch first tests the changed bits and skips its group when the
 * composer allows. Branches 0 and 2 keep their click lambdas in the composer's remembered slot
 * inside a replace group and rebuild them only when an input changes, so the child sees the same
 * instance across recompositions.
 */
package app.generation.params

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlayer
import app.actions.ModelActionLambda
import app.coroutines.SwitchLambda2
import app.player.EventComposables
import app.generation.player.PlaybackEffect
import app.generation.state.GenerationState
import app.generation.state.VoiceSelected
import app.inventory.ui3.InventoryActionLambda
import app.inventory.ui3.InventoryItemComposables
import app.items.ItemListModel
import app.lifecycle.RouteDispatchLambda
import app.list.ListHeader
import app.places.PlaceModeVariant
import app.scroll.ListPositionState
import app.tour.TourThemeState
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.CoroutineScope

internal class SheetContentLambda(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val kind: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(columnScope: Any, composer: Composer, value: Int) {
        when (kind) {
            0 -> {
                // Skips when the composer reports nothing changed
                if ((value and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(753984966)
                    val onPick = thirdArg as Function1<*, *>
                    val onClose = fourthArg as Function0<*>
                    val pickChanged = composer.changed(onPick) or composer.changed(onClose)
                    var pickAction = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered yet, as on first composition.
                    // Otherwise SwitchLambda2 is rebuilt only when onPick or onClose changes
                    // identity, and the stored instance is reused.
                    if (pickChanged || pickAction === Composer.Empty) {
                        pickAction = SwitchLambda2(27, onPick, onClose)
                        composer.updateRememberedValue(pickAction)
                    }
                    val onSelect = pickAction as Function1<*, *>
                    composer.endReplaceGroup()
                    // A wrong type in firstArg or secondArg throws ClassCastException here, before
                    // placeModeList is called.
                    val selected = secondArg as PlaceModeVariant
                    val marks = firstArg as List<*>
                    placeModeList(marks, selected, onSelect, composer, 8)
                }
            }

            1 -> {
                if ((value and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the last branch, this one takes the context from LocalContext at this
                    // point of composition rather than from its arguments.
                    val context = composer.consume(LocalContext)
                    composer.effect(Unit, PlaybackEffect(context, null))
                    @Suppress("UNCHECKED_CAST")
                    EventComposables.PlaybackPanel(
                        24648,
                        fourthArg as (VoiceSelected) -> Unit,
                        firstArg as GenerationState,
                        secondArg as ExoPlayer,
                        composer,
                        thirdArg as MutableState<*>
                    )
                }
            }

            2 -> {
                if ((value and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(2033413347)
                    val model = firstArg as ItemListModel
                    val modelChanged = composer.changed(model)
                    var itemAction = composer.rememberedValue()
                    // The item action depends only on the model, so a new ModelActionLambda is
                    // stored when the model changes or when nothing is remembered yet.
                    if (modelChanged || itemAction === Composer.Empty) {
                        itemAction = ModelActionLambda(model, 3)
                        composer.updateRememberedValue(itemAction)
                    }
                    val onItem = itemAction as Function1<*, *>
                    composer.endReplaceGroup()
                    val scope = thirdArg as CoroutineScope
                    val listState = fourthArg as ListPositionState
                    val scrollGuard = secondArg as TourThemeState
                    // onDismiss is not remembered, so every recomposition passes ListHeader a new
                    // instance.
                    val onDismiss = RouteDispatchLambda(scope, listState, scrollGuard, 9)
                    // The cast throws if showLoading holds anything but a Boolean.
                    val suggestionsExpanded = scrollGuard.showLoading.value as Boolean
                    ListHeader.content(onItem, onDismiss, suggestionsExpanded, composer, 3072)
                }
            }

            else -> {
                if ((value and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both actions are cast to the concrete InventoryActionLambda class, so a
                    // plain function value here fails the cast.
                    val onSend = thirdArg as InventoryActionLambda
                    val onCopy = fourthArg as InventoryActionLambda
                    InventoryItemComposables.ShareSheet(
                        firstArg as Context,
                        secondArg as InventoryItem,
                        onSend,
                        onCopy,
                        composer,
                        24648
                    )
                }
            }
        }
    }
}
