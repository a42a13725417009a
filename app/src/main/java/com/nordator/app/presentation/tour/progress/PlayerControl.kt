package com.nordator.app.presentation.tour.progress

import androidx.media3.ui.PlayerControlView
import app.event.coroutines.PlayerViewModel
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import settings.PlayerPreferences

// The player screen's control (SolbeRaBinding.playerControl, media3's PlayerControlView) as
// SolbeRaActivity drives it.

/** The controls are disabled while the player switches to another track. */
var PlayerControlView.isSwitchingTracks: Boolean
    get() = !isEnabled
    set(value) { isEnabled = !value }

/** The control drives the screen's player: the service's session controller once it is connected, else the service's own. */
fun PlayerControlView.setPlayerViewModel(playerViewModel: PlayerViewModel, quest: QuestWithEvents?, preferences: PlayerPreferences) {
    player = playerViewModel.playbackController ?: playerViewModel.player
}

/** The control shows and keeps its progress moving while playing. */
fun PlayerControlView.startPolling() = show()

fun PlayerControlView.stopPolling() = hide()

/** The current event's title is what the control plays. */
fun PlayerControlView.setEventsWithContent(content: EventsWithContent?) {
    contentDescription = content?.event?.title
}
