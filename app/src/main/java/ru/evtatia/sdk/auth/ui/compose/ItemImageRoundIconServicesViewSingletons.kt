/*
 * Holds one reusable content lambda for Coil's subcomposed image scope, which draws every result
 * at the medium icon size, clipped to a circle with crop scaling. Because it is a field of an
 * object, the lambda is built once and shared by every caller rather than rebuilt on each
 * composition.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

internal object ItemImageRoundIconServicesViewSingletons {
    // Shows the loaded image, or a tinted contact placeholder while it is not loaded.
    val lambda1: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        if (painter.state is AsyncImagePainter.State.Success) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(YooTheme.dimens.iconViewMediumSize).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            // The ghost surface fills the Box behind the tinted placeholder, giving it a backdrop
            // that the loaded image does not get.
            Box(modifier = Modifier.background(YooTheme.colors.theme.icon.surfaceGhost)) {
                Image(
                    painter = painterResource(id = R.drawable.ic_contact_l),
                    contentDescription = null,
                    modifier = Modifier.size(YooTheme.dimens.iconViewMediumSize).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(YooTheme.colors.theme.icon.symbolTint)
                )
            }
        }
    }
}
