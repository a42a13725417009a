/*
 * Title row carrying its heading text, shown with the TITLE view type.
 */
package com.nordator.app.presentation.newfeed.data

data class TitleItem(
    val text: String
) : StepItem {
    override val itemViewType: StepItemType
        get() = StepItemType.TITLE
}
