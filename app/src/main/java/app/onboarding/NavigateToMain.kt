/*
 * Carries the chosen search item, possibly null, for navigating to main.
 */
package app.onboarding

import com.nordator.app.db.data.SearchItem

data class NavigateToMain(val searchItem: SearchItem?)
