/*
 * Sealed row type for the step list; each row reports its view type.
 */
package com.nordator.app.presentation.newfeed.data

sealed interface StepItem {
    val itemViewType: StepItemType
}
