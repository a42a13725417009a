package app.event.coroutines

/**
 * The audio player's state as PlayerViewModel publishes it to the tour and map screens.
 */
enum class PlaybackState {
    PLAYING,
    PAUSE,
    STOP,
    LOADING,
    BUFFERING,
    ERROR,
    FAILED_RESOLVE
}
