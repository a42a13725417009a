package ru.evtatia.sdk.guiCompose.views.listItems.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItem

/**
 * Large tag row with an image on the left: [text] over its [description], as the sign-in SDK's
 * "account not found" screen shows the provider's badge.
 */
@Composable
fun ItemImageTagLargeView(
    text: String,
    description: String,
    modifier: Modifier = Modifier,
    image: Painter? = null,
    iconShapeType: IconShapeType = IconShapeType.RECTANGLE,
) {
    ListItem(
        contentElement = ContentElement.Large(title = text, subtitle = description),
        modifier = modifier,
        leftElement = image?.let { LeftElement.Image(painter = it, iconShapeType = iconShapeType) }
    )
}
