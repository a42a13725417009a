/*
 * Step row holding a nullable event; its route data is mutable and starts null.
 */
package com.nordator.app.presentation.newfeed.data

import com.nordator.app.db.data.Event

data class StepListItem(
    val event: Event?,
    var routeData: RouteData? = null
): StepItem {
    override val itemViewType: StepItemType
        get() = StepItemType.STEP
}
