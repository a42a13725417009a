/*
 * Renders one event inside Compose when invoked with a composer: kind 0 draws EventImage and any
 * other kind draws EventCard. Both pass the stored changed flags with bit 1 set through
 * ChangedFlags.update.
 */
package app.player

import com.nordator.app.network.data.store.response.Event
import runtime.ChangedFlags
import runtime.ComposeContext

class EventContentLambda(
    val composables: EventComposables,
    val event: Event,
    val onEvent: Function1<*, *>,
    val changed: Int,
    val kind: Int,
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, ignored: Int) {
        when (kind) {
            0 -> composables.EventImage(event, onEvent, composer, ChangedFlags.update(changed or 1))
            else -> composables.EventCard(event, onEvent, composer, ChangedFlags.update(changed or 1))
        }
    }
}
