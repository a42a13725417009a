/*
 * Lazy list item content with two uses chosen by kind. For kind 0 it renders the voice at the
 * given index. It folds scope and index changes into the dirty bits and skips when they allow.
 * Otherwise it builds the row with a remembered select callback and a remembered details callback.
 * The row counts as selected when the shared int state holds its index and as active when its id
 * matches the selected voice. For any other kind it resolves a navigation entry and renders it
 * through EntryProvider only when a match exists.
 */
package app.generation.params

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.LambdaFactory
import app.coroutines.EntryContentLambda
import app.generation.state.NavEntry
import app.nav.EntryProvider
import app.nav.EntryStateHolder
import app.nav.NavStateHolder
import app.voice.IndexedVoiceAction
import com.nordator.app.network.data.ondemand.response.VoiceResponse

internal class VoiceListItemContent(
    private val items: Any?,
    private val selectedVoice: Any?,
    private val onVoiceClick: Any?,
    private val onVoiceDetails: Any?,
    private val playerState: State<*>,
    private val kind: Int
) : Function4<Any?, Any?, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: Any?, index: Any?, composer: Composer, value: Int) {
        when (kind) {
            0 -> {
                val scope = lazyItemScope as LazyItemScope
                val position = (index as Number).toInt()
                var dirty = value
                if ((value and 6) == 0) {
                    // When the caller leaves the scope bits unset, the composer is asked, and 4
                    // (changed) or 2 (same) is recorded.
                    dirty = (if (composer.changed(scope)) 4 else 2) or value
                }
                if ((value and 0x30) == 0) {
                    // Likewise for the index: 32 if it changed since the last composition, 16 if
                    // not.
                    dirty = dirty or if (composer.changed(position)) 32 else 16
                }
                // For example, unchanged scope (2) and index (16) plus bit 128 give dirty 146,
                // which matches the masked test and skips the row. A changed index gives 162, and
                // the row is composed.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The index is used directly on items, so it must be within the list's bounds
                    // and the element must be a VoiceResponse.
                    val voice = (items as List<*>)[position] as VoiceResponse
                    val selectedIndex = playerState as MutableIntState
                    val isSelectedRow = selectedIndex.intValue == position
                    val isActiveVoice = (selectedVoice as VoiceResponse?)?.id == voice.id
                    composer.startReplaceGroup(2015322048)
                    @Suppress("UNCHECKED_CAST")
                    val clickCallback = onVoiceClick as (VoiceResponse) -> Unit
                    val rowChanged = composer.changed(clickCallback) or composer.changed(voice)
                    var row = composer.rememberedValue()
                    if (rowChanged || row === Composer.Empty) {
                        row = VoiceSelectionCallback(clickCallback, voice, 0)
                        composer.updateRememberedValue(row)
                    }
                    val rowAction = row as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2015322149)
                    // True when the item index differs from the one last composed
                    val positionChanged =
                        (((dirty and 0x70) xor 0x30) > 32 && composer.changed(position)) || (dirty and 0x30) == 32
                    val detailsCallback = onVoiceDetails as Function1<*, *>
                    // IndexedVoiceAction captures the index and the shared selected-index state,
                    // so it is rebuilt when the index changes, even if callback and voice are
                    // unchanged.
                    val detailChanged = composer.changed(detailsCallback) or positionChanged or composer.changed(voice)
                    var detail = composer.rememberedValue()
                    if (detailChanged || detail === Composer.Empty) {
                        detail = IndexedVoiceAction(position, detailsCallback, voice, selectedIndex, 3)
                        composer.updateRememberedValue(detail)
                    }
                    val detailAction = detail as Function1<*, *>
                    composer.endReplaceGroup()
                    voiceRow(voice, isSelectedRow, isActiveVoice, rowAction, detailAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val entry = index as NavEntry?
                val active = items as NavStateHolder
                val isCurrent = active.entryState.value == (selectedVoice as NavEntry?)
                var matched: NavEntry? = entry
                // Outside a running transition, use the last equal entry still on the back stack
                if (!((onVoiceDetails as MutableState<*>).value as Boolean) && !isCurrent) {
                    val frames = playerState.value as List<*>
                    matched = null
                    // Scanning from the end keeps the last equal entry. With no match, matched
                    // stays null and nothing is rendered.
                    var i = frames.size - 1
                    while (i >= 0) {
                        if (entry == frames[i]) {
                            matched = frames[i] as NavEntry?
                            break
                        }
                        i--
                    }
                }
                if (matched != null) {
                    val content = LambdaFactory.create(-1263531443, composer, EntryContentLambda(22, matched, lazyItemScope))
                    EntryProvider.provide(matched, onVoiceClick as EntryStateHolder, content, composer, 384)
                }
            }
        }
    }
}
