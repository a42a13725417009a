/*
 * Holds the item type and search id, with fromOnboarding defaulting to true.
 */
package app.onboarding

data class OnboardingResult(
    val fromOnboarding: Boolean = true,
    val itemType: Int?,
    val searchId: Int?
)
