/*
 * Event carrying a picked search result, which may be null.
 */
package app.generation.state

import app.integrations.PlaceResult

data class OnSearchItemClick(
    val place: PlaceResult?,
) : UiEvent()
