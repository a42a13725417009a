/*
 * UI event asking to mark the given tour place selected or unselected.
 */
package app.generation.state

import com.nordator.domain.dto.base.TourPlace

data class SetPlaceSelection(
    val tourPlace: TourPlace,
    val isSelected: Boolean
) : UiEvent()
