/*
 * A switch row; the adapter only reads selected and sets the switch from it on each bind.
 */
package com.nordator.app.presentation.screens.city.data

data class RatingItem(var selected: Boolean = false): FilterItem{
    override val viewType: FilterItemType
        get() = FilterItemType.RATING
}
