/*
 * Builds a row-scoped content lambda that draws a tinted 26 dp icon from a drawable resource, for
 * a button's content slot.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Each call returns a new lambda that captures iconRes and tint; the painter is loaded only when
 * the lambda runs in composition.
 */
fun ButtonIconLambda(
    iconRes: Int,
    tint: Color
): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = "icon",
        modifier = Modifier.size(26.dp),
        tint = tint
    )
}
