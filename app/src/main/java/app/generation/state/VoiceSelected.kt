package app.generation.state

/**
 * The voice sheet's event once a voice is chosen and the sheet closed (LaunchVoiceJobAction reports it).
 */
object VoiceSelected : UiEvent()
