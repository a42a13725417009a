package app.generation.state

/** The region step is shown (again, e.g. back from the settings or permission dialogs). */
object RegionScreenStart : UiEvent()

/** The parameters step is made: its languages and voices are loaded. */
object ParamsInitAction : UiEvent()

/** The parameters step is ready, after [ParamsInitAction]. */
object ParamsReadyAction : UiEvent()
