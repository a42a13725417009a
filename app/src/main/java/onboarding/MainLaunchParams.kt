package onboarding

/** What onboarding opens the main screen with: the chosen item's type and id, if any. */
data class MainLaunchParams(val fromOnboarding: Boolean, val itemType: Int?, val searchId: Int?)
