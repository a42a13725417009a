/*
 * Event asking to show a photo full screen; the URL may be null.
 */
package app.generation.state

data class OpenFullScreen(
    val photoUrl: String?,
) : UiEvent()
