package app.onboarding

import app.feedback.PrefsHolder

/**
 * The onboarding's store: the app's preferences, where choosing a place marks the intro as seen
 * (OnboardingViewModel hands them to IntroStateSaver). The app's module definitions build it from
 * the PrefsHolder (as `OnboardingStore(prefsHolder)`).
 */
class OnboardingRepository(val prefs: PrefsHolder)
