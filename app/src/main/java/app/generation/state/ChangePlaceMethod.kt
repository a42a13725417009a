/*
 * Carries the newly chosen PlaceModeVariant as a UI event.
 */
package app.generation.state

import placemode.PlaceModeVariant

data class ChangePlaceMethod(val newMethod: PlaceModeVariant) : UiEvent()
