package app.generation.state

/** The region step is shown (again, e.g. back from the settings or permission dialogs). */
object RegionScreenStart : UiEvent()

/** The parameters step is made: its languages and voices are loaded. */
object ParamsInitAction : UiEvent()

/** The parameters step is ready, after [ParamsInitAction]. */
object ParamsReadyAction : UiEvent()

/** The parameters step's create button: the route is built from the chosen places (generateRoute). */
object GenerateRouteAction : UiEvent()

/** The generation step's button: the built route's tour is generated (openMainScreen). */
object GenerateTourAction : UiEvent()
