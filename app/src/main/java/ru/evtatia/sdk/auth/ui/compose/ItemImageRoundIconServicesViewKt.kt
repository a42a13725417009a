/*
 * Draws a clickable list row with a round image on the left, a one-line title that is cut off with
 * an ellipsis, and a stack of overlapping circular service logos on the right. The inner Row
 * reports its laid-out pixel width through onGloballyPositioned. updateMeasuredWidth turns half of
 * that width into dp and stores it in a remembered MutableState, and that value caps the logo
 * Box's width on the next recomposition. Until the first layout callback the cap is
 * Float.MAX_VALUE, which in practice sets no limit. When enabled is false, clicks are turned off
 * and the title and logos are drawn at disabledAlpha.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import ru.evtatia.sdk.auth.account.model.Service
import ru.evtatia.sdk.auth.account.model.ServiceType
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Sample call with two services that share one logo URL, so two identical logos are stacked.
 */
@Composable
private fun ItemImageRoundIconServicesPreview() {
    ItemImageRoundIconServicesView(
        title = "ddd@dd.cc", subtitle = null, services = listOf(
            Service(
                ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200"
            ), Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200")
        ), onClick = {}
    )
}

/**
 * Alpha given to the title and the logo Box when enabled is false; they use 1f otherwise.
 */
const val disabledAlpha = 0.3f

/**
 * title is shown as text, subtitle is used only as the left image's model, and each service
 * supplies a logo; enabled controls both clicking and dimming.
 */
@Composable
fun ItemImageRoundIconServicesView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    services: List<Service>,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    RippleTheme(rippleType = RippleType.Colored) {
        // clickable comes before padding and height, so the ripple and the touch area cover the
        // start padding too; the remembered interaction source survives recomposition.
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(start = YooTheme.dimens.spaceM)
                .height(YooTheme.dimens.listItemDefaultSize),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LeftImage(subtitle)
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(YooTheme.dimens.listItemDefaultSize),
                contentAlignment = Alignment.TopStart
            ) {
                // Starts at Float.MAX_VALUE so the logos are effectively uncapped until the first
                // layout callback writes a measured value.
                val maxWidth = remember { mutableStateOf(Float.MAX_VALUE) }
                val density = LocalDensity.current.density
                // Keyed on density, so the callback is rebuilt with the new factor if density
                // changes; each write to maxWidth triggers recomposition of readers.
                val maxSize: (LayoutCoordinates) -> Unit = remember(density) { updateMeasuredWidth(density, maxWidth) }
                Row(
                    modifier = Modifier
                        .padding(end = YooTheme.dimens.spaceM)
                        .fillMaxWidth(1f)
                        .onGloballyPositioned(maxSize)
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) makes Row measure the logo Box first and give the title only the
                    // width that is left, so a long title is ellipsized instead of pushing the
                    // logos out.
                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(1f)
                            .alpha(
                                if (enabled) 1f else disabledAlpha
                            ),
                        color = YooTheme.colors.type.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = YooTheme.typography.bodyMedium
                    )
                    // Width is capped at maxWidth, half of the inner Row, and align(Top) pins the
                    // logos to the top of the inner Row.
                    Box(
                        modifier = Modifier
                            .height(YooTheme.dimens.iconViewMediumSize)
                            .alpha(
                                if (enabled) 1f else disabledAlpha
                            )
                            .widthIn(max = maxWidth.value.dp)
                            .padding(start = YooTheme.dimens.spaceXS)
                            .align(Alignment.Top),
                        contentAlignment = Alignment.Center
                    ) {
                        // With three services A, B and C (and a cap that allows it), C gets index
                        // 0 and A gets index 2. The Box is imageSizeS plus 2×space2XL wide, and
                        // centering the padded children places A's, B's and C's logos at left
                        // offsets 0, half and one space2XL. A is drawn last, so it sits on top.
                        services.asReversed().forEachIndexed { index, service ->
                            AsyncImage(
                                model = service.logoUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = YooTheme.dimens.space2XL * index)
                                    .size(YooTheme.dimens.imageSizeS)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Receives the subtitle. The fixed-size Box is clipped to a circle and aligned to the row's top,
 * with spaceXS above and below.
 */
@Composable
private fun RowScope.LeftImage(
    title: String?
) {
    val placeholderModifier = Modifier
        .padding(top = YooTheme.dimens.spaceXS, end = YooTheme.dimens.spaceM, bottom = YooTheme.dimens.spaceXS)
        .size(YooTheme.dimens.iconViewMediumSize)
        .clip(CircleShape)
    Box(modifier = placeholderModifier.align(Alignment.Top)) {
        // The subtitle string is passed as the image model, so this loads an image from it; until it
        // has loaded (a null subtitle never does) the row's lambda shows the contact placeholder.
        SubcomposeAsyncImage(model = title, contentDescription = null, content = ItemImageRoundIconServicesViewSingletons.lambda1)
    }
}

/**
 * Share of the inner Row's width given to the logos; for example, a 600 px row at density 2 gives
 * 600 × 0.5 / 2 = 150 dp.
 */
const val rightElementWidthPercent = 0.5f

// Limits the icons to a share of the measured row width, converted to dp.
private fun updateMeasuredWidth(density: Float, maxWidth: MutableState<Float>): (LayoutCoordinates) -> Unit = {
    val percentInDp =
        (it.size.width * rightElementWidthPercent) / density
    maxWidth.value = percentInDp
}
