package app.aigeneration

// The home AI tab's actions that no file holds, as GenerationViewModel.onAction and the fragment send them.
object CreateTourClick : GenerationAction()
object SignUpClick : GenerationAction()
object AddToursClick : GenerationAction()
object ScreenResumed : GenerationAction()
object RefreshAction : GenerationAction()
object ResumeGenerationFlow : GenerationAction()
object CloseLoadingScreen : GenerationAction()

/** Loads the token balance; [value] opens the success screen once loaded. */
data class LoadTours(val value: Boolean) : GenerationAction()
