/*
 * Renders a fixed-size modal popup from a PopupContent. The popup has a header with a close icon
 * and an optional hide button, then a scrolling body with an optional image, title, description
 * and list, and an optional primary action button laid over the bottom of the body. PopupDialog
 * sizes the window from the screen's dp width and height. Two sizes measured in
 * onGloballyPositioned feed back into later compositions: the header height shrinks the image, and
 * the action area's height becomes a trailing spacer. ListContent and TitleListContent draw the
 * two list variants and turn taps on their text into character offsets that they pass to per-item
 * callbacks.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.FlatSecondaryButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

/**
 * Lower screen-width bound in dp, compared against LocalConfiguration's screenWidthDp when
 * choosing both the dialog width and height.
 */
private const val W360 = 360

/**
 * Upper screen-width bound in dp; widths above it fall back to the proportional dialog width.
 */
private const val W600 = 600

/**
 * Draws one row per item, each with a check icon and the item's value, preceded by one XL spacer
 * for the whole list.
 */
@Composable
private fun ListContent(list: List<PopupContent.ListItem>?) {
    // A null or empty list returns before the spacer, so it adds no blank gap under the
    // description.
    if (list.isNullOrEmpty()) return

    Spacer(Modifier.height(YooTheme.dimens.spaceXL))
    list.forEach { item ->
        var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = YooTheme.dimens.spaceXL,
                    vertical = YooTheme.dimens.spaceXS,
                ),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_apply_m),
                contentDescription = null,
                tint = YooTheme.colors.theme.tint,
            )
            // An AnnotatedString value keeps its spans; any other value is shown through its
            // toString().
            BasicText(
                text = item.value as? AnnotatedString ?: AnnotatedString(item.value.toString()),
                modifier = Modifier
                    .testTag("PopupDialog.listItemValue")
                    .pointerInput(
                        key1 = item,
                        block = {
                            // Translates the tap position into a character offset of the text
                            detectTapGestures { offset ->
                                textLayoutResult?.let { layoutResult ->
                                    val positionInText = layoutResult.getOffsetForPosition(offset)
                                    // The callback gets a character index rather than a pixel
                                    // position, so a caller can find which span was tapped. For
                                    // example, a tap over the third character yields 2. A null
                                    // onClick makes the tap do nothing.
                                    item.onClick?.invoke(positionInText)
                                }
                            }
                        },
                    ),
                style = YooTheme.typography.body.copy(color = YooTheme.colors.type.primary),
                onTextLayout = { layoutResult -> textLayoutResult = layoutResult },
            )
        }
    }
}

/**
 * Draws rows with the item's own painter as the icon, then a title and an optional subtitle
 * stacked beside it, each separately tappable.
 */
@Composable
private fun TitleListContent(list: List<PopupContent.TitleListItem>?) {
    // Null or empty input adds nothing, not even the leading spacer.
    if (list.isNullOrEmpty()) return

    Spacer(Modifier.height(YooTheme.dimens.spaceXL))
    list.forEach { item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = YooTheme.dimens.spaceXL,
                    vertical = YooTheme.dimens.spaceXS,
                ),
        ) {
            Icon(
                painter = item.image,
                contentDescription = null,
                tint = YooTheme.colors.type.secondary,
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = YooTheme.dimens.spaceM,
                    ),
            ) {
                // Layout of the title text, kept separately from the subtitle's so that each tap
                // is mapped against the text it landed on.
                var textLayoutTitleResult by remember { mutableStateOf<TextLayoutResult?>(null) }
                BasicText(
                    text = item.title as? AnnotatedString ?: AnnotatedString(item.title.toString()),
                    onTextLayout = { layoutResult -> textLayoutTitleResult = layoutResult },
                    modifier = Modifier
                        .testTag("PopupDialog.listItemTitle")
                        .pointerInput(
                            key1 = item,
                            block = {
                                detectTapGestures { offset ->
                                    textLayoutTitleResult?.let { layoutResult ->
                                        val positionInText = layoutResult.getOffsetForPosition(offset)
                                        // Title taps go only to onTitleClick; subtitle taps use
                                        // their own callback below.
                                        item.onTitleClick?.invoke(positionInText)
                                    }
                                }
                            },
                        ),
                )
                // Copied to a local val so the null check smart-casts it for the AnnotatedString
                // test below.
                val subtitle = item.subtitle
                if (subtitle != null) {
                    // Remembered only while a subtitle exists, so a row without one holds no
                    // subtitle layout state.
                    var textLayoutSubtitleResult by remember { mutableStateOf<TextLayoutResult?>(null) }
                    BasicText(
                        text = subtitle as? AnnotatedString ?: AnnotatedString(item.subtitle.toString()),
                        onTextLayout = { layoutResult -> textLayoutSubtitleResult = layoutResult },
                        style = YooTheme.typography.body.copy(color = YooTheme.colors.type.primary),
                        modifier = Modifier
                            .testTag("PopupDialog.listItemSubtitle")
                            .padding(
                                top = YooTheme.dimens.spaceXS,
                            )
                            .pointerInput(
                                key1 = item,
                                block = {
                                    detectTapGestures { offset ->
                                        textLayoutSubtitleResult?.let { layoutResult ->
                                            val positionInText = layoutResult.getOffsetForPosition(offset)
                                            // Receives the character offset inside the subtitle
                                            // alone, counted from the subtitle's first character,
                                            // not from the title.
                                            item.onSubtitleClick?.invoke(positionInText)
                                        }
                                    }
                                },
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Shows the popup in a platform Dialog. The close icon calls onCancelClick and the hide button
 * calls onHideClick, and each then calls onDismissRequest. The action button calls only
 * onActionClick, so the caller decides whether an action also closes the popup.
 */
@Composable
fun PopupDialog(
    content: PopupContent,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit = {},
    onHideClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    // Shared between the body's verticalScroll and the header shadow, which appears once the body
    // has scrolled past its top.
    val scrollState = rememberScrollState()
    // Header height in dp, written after layout; until then the large starting value stands in the
    // image height calculation.
    var topContainerHeight by remember { mutableStateOf(Float.MAX_VALUE) }
    // Starts at 0 until the action box is measured. When content.actionText is
    // null that box is never placed, so this value is never updated and the bottom Spacer keeps
    // this initial height; a maintainer changing the default must keep that case in mind.
    var bottomContainerHeight by remember { mutableStateOf(0f) }
    // Pixels per dp; the measured pixel sizes below are divided by it to get dp, and the gradient
    // end multiplies a dp value by it to get pixels.
    val density = LocalDensity.current.density
    // Reads both screen dimensions in dp from the current configuration, so the sizes below are
    // recalculated when that configuration changes.
    val (screenWidthDp, screenHeightDp) = LocalConfiguration.current.let {
        it.screenWidthDp to it.screenHeightDp
    }
    // Widths from 360 to 600 dp inclusive use the theme's fixed dialog width; narrower or wider
    // screens scale it. For example, a 320 dp screen gives ymAlertDialogWidthProportion * 320 dp.
    val dialogWidth = if (screenWidthDp in W360..W600) {
        YooTheme.dimens.ymAlertDialogWidth
    } else {
        (YooTheme.dimens.ymAlertDialogWidthProportion * screenWidthDp).dp
    }
    // The height choice depends on screen width, not height: any width of 360 dp or more gets the
    // fixed height, and only narrower screens scale screenHeightDp by the height proportion.
    val dialogHeight = if (screenWidthDp >= W360) {
        YooTheme.dimens.ymAlertDialogHeight
    } else {
        (YooTheme.dimens.ymAlertDialogHeightProportion * screenHeightDp).dp
    }
    // usePlatformDefaultWidth = false lets the explicit size on the root column apply instead of
    // the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            RippleTheme(
                rippleType = RippleType.Colored,
                content = {
                    Column(
                        modifier = modifier
                            .testTag("PopupDialog.root")
                            .size(width = dialogWidth, height = dialogHeight)
                            .clip(RoundedCornerShape(YooTheme.dimens.radiusDialog))
                            .background(YooTheme.colors.theme.tintCard),
                    ) {
                        // Header height in dp, used to size the image below it
                        Row(
                            modifier = Modifier
                                .onGloballyPositioned { topContainerHeight = it.size.height / density }
                                .fillMaxWidth()
                                .shadow(
                                    elevation = if (scrollState.value > 0) YooTheme.dimens.elevationXS else 0.dp,
                                )
                                .background(YooTheme.colors.theme.tintCard),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Unbounded ripple, so the press feedback spreads past the icon's
                            // padded bounds. The cancel callback runs before onDismissRequest.
                            Icon(
                                painter = painterResource(R.drawable.ic_close_m),
                                contentDescription = null,
                                modifier = Modifier
                                    .testTag("PopupDialog.actionClose")
                                    .padding(YooTheme.dimens.spaceM)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(bounded = false),
                                        onClick = {
                                            onCancelClick()
                                            onDismissRequest()
                                        },
                                    ),
                                tint = YooTheme.colors.theme.tint,
                            )
                            // With SpaceBetween the close icon sits at the start and this button
                            // at the end; without hideText the row holds only the icon.
                            content.hideText?.let {
                                // Like the close icon, it runs its own callback first and then
                                // asks the dialog to dismiss.
                                FlatSecondaryButtonView(
                                    text = it,
                                    modifier = Modifier.padding(YooTheme.dimens.spaceXS),
                                    onClick = {
                                        onHideClick()
                                        onDismissRequest()
                                    }
                                )
                            }
                        }
                        // weight(1f) gives this box all the column height left under the header,
                        // so the scrolling body and the overlaid action area share the same space.
                        Box(modifier = Modifier.weight(1f)) {
                            Column(
                                modifier = Modifier
                                    .verticalScroll(scrollState)
                                    .fillMaxSize(),
                            ) {
                                // The image height is half the dialog height minus the header. For
                                // example, with a 500 dp dialog and a 168 px header at density 3
                                // (56 dp), it is 250 - 56 = 194 dp.
                                content.image?.let {
                                    Image(
                                        painter = it,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(dialogHeight / 2 - topContainerHeight.dp),
                                        contentScale = ContentScale.Fit,
                                    )
                                }
                                // Title and description are each skipped when null; the
                                // description keeps its small top padding even without a title.
                                content.title?.let {
                                    Text(
                                        text = it,
                                        modifier = Modifier
                                            .testTag("PopupDialog.title")
                                            .fillMaxWidth()
                                            .padding(
                                                start = YooTheme.dimens.spaceXL,
                                                top = YooTheme.dimens.spaceXL,
                                                end = YooTheme.dimens.spaceXL,
                                            ),
                                        textAlign = TextAlign.Center,
                                        style = YooTheme.typography.title2,
                                    )
                                }
                                content.description?.let {
                                    Text(
                                        text = it,
                                        modifier = Modifier
                                            .testTag("PopupDialog.description")
                                            .fillMaxWidth()
                                            .padding(
                                                start = YooTheme.dimens.spaceXL,
                                                top = YooTheme.dimens.spaceXS,
                                                end = YooTheme.dimens.spaceXL,
                                            ),
                                        color = YooTheme.colors.type.secondary,
                                        textAlign = TextAlign.Center,
                                        style = YooTheme.typography.body,
                                    )
                                }
                                // Only these two PopupContent subclasses add a list; any other
                                // content shows just the image, title and description.
                                if (content is PopupContent.ListContent) {
                                    ListContent(content.content)
                                } else if (content is PopupContent.TitleListContent) {
                                    TitleListContent(content.content)
                                }
                                // Leaves room for the action button overlaid at the bottom
                                Spacer(Modifier.height(bottomContainerHeight.dp))
                            }
                            // Drawn after the scrolling column inside the same Box and aligned to
                            // its bottom, so the button covers the end of the body rather than
                            // taking its own row.
                            content.actionText?.let {
                                // The gradient runs from transparent to the card colour over
                                // space2XL in pixels, the same height as the top padding, so body
                                // text fades out just above the button. For example, 32 dp at
                                // density 2 ends at 64 px.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.BottomCenter)
                                        .onGloballyPositioned { coordinates ->
                                            bottomContainerHeight = coordinates.size.height / density
                                        }
                                        .background(
                                            brush = Brush.linearGradient(
                                                colors = listOf(Color.Transparent, YooTheme.colors.theme.tintCard),
                                                start = Offset(0f, 0f),
                                                end = Offset(0f, density * YooTheme.dimens.space2XL.value),
                                            ),
                                        )
                                        .padding(
                                            start = YooTheme.dimens.spaceXL,
                                            top = YooTheme.dimens.space2XL,
                                            end = YooTheme.dimens.spaceXL,
                                            bottom = YooTheme.dimens.spaceXL,
                                        ),
                                ) {
                                    // Fills the padded width of the overlay and calls only
                                    // onActionClick, with no dismissal.
                                    PrimaryButtonView(text = it, modifier = Modifier.fillMaxWidth(), onClick = onActionClick)
                                }
                            }
                        }
                    }
                }
            )
        }
    )
}
