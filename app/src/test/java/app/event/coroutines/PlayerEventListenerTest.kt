package app.event.coroutines

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// NordaTorApplication is not in the build yet; the listener needs no Application of its own.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PlayerEventListenerTest {

    /** The player's events reach PlayerViewModel's playback state, which the tour screens observe. */
    @Test
    fun playerEventsSetPlaybackState() {
        val viewModel = PlayerViewModel()
        val listener = PlayerEventListener(viewModel)
        listener.onPlaybackStateChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.BUFFERING, viewModel.playbackState.value)

        listener.onIsPlayingChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.PLAYING, viewModel.playbackState.value)

        listener.onIsPlayingChanged(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.PAUSE, viewModel.playbackState.value)

        // Ready with no player attached is neither playing nor paused.
        listener.onPlaybackStateChanged(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.STOP, viewModel.playbackState.value)
    }
}
