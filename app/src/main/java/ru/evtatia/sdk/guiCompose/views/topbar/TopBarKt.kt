/*
 * Builds Material top app bars in a default and an inverse colour scheme. Four public entry points
 * exist, two taking a title string and two taking a free content slot; each fixes isInverse and
 * forwards everything else unchanged. The title variants pass through TitleTopBar, which turns the
 * title into a Text placed in the content slot. Every path ends in the private TopBar, which lays
 * out the navigation icon, a width-filling content row and a trailing actions row inside
 * TopAppBar.
 */
package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import palette.titleTextColor
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Title form for the default scheme; the title is non-null here, so the Text is always shown, and
 * visible defaults to false, which gives a flat bar with no elevation.
 */
@Composable
fun TopBarDefault(
    title: String,
    modifier: Modifier = Modifier,
    navigationPainter: Painter? = painterResource(R.drawable.ic_back_m),
    navigationContentDescription: String? = null,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = YooTheme.colors.theme.tintBg,
    contentColor: Color = YooTheme.colors.theme.icon.symbolDefault,
    visible: Boolean = false
) {
    TitleTopBar(
        title,
        modifier,
        navigationPainter,
        navigationContentDescription,
        onNavigationClick,
        actions,
        containerColor,
        contentColor,
        visible,
        isInverse = false
    )
}

/**
 * Inverse title form; unlike the default one it accepts a null title, which leaves the content
 * slot empty while navigation and actions still render.
 */
@Composable
fun TopBarDefaultInverse(
    title: String?,
    modifier: Modifier = Modifier,
    navigationPainter: Painter? = painterResource(R.drawable.ic_back_m),
    navigationContentDescription: String? = null,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = YooTheme.colors.background.inverse,
    contentColor: Color = YooTheme.colors.theme.icon.symbolInverse,
    visible: Boolean = false
) {
    TitleTopBar(
        title,
        modifier,
        navigationPainter,
        navigationContentDescription,
        onNavigationClick,
        actions,
        containerColor,
        contentColor,
        visible,
        isInverse = true
    )
}

/**
 * Slot form for callers that need more than one line of text, such as a custom title composable,
 * passed through unchanged as content.
 */
@Composable
fun TopBarDefault(
    modifier: Modifier = Modifier,
    navigationPainter: Painter? = painterResource(R.drawable.ic_back_m),
    navigationContentDescription: String? = null,
    onNavigationClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = YooTheme.colors.theme.tintBg,
    contentColor: Color = YooTheme.colors.theme.icon.symbolDefault,
    visible: Boolean = false
) {
    TopBar(
        modifier,
        navigationPainter,
        navigationContentDescription,
        onNavigationClick,
        content,
        actions,
        containerColor,
        contentColor,
        visible,
        isInverse = false
    )
}

@Composable
fun TopBarDefaultInverse(
    modifier: Modifier = Modifier,
    navigationPainter: Painter? = painterResource(R.drawable.ic_back_m),
    navigationContentDescription: String? = null,
    onNavigationClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = YooTheme.colors.background.inverse,
    contentColor: Color = YooTheme.colors.theme.icon.symbolInverse,
    visible: Boolean = false
) {
    TopBar(
        modifier,
        navigationPainter,
        navigationContentDescription,
        onNavigationClick,
        content,
        actions,
        containerColor,
        contentColor,
        visible,
        isInverse = true
    )
}

/**
 * Wraps a nullable title into the content slot and otherwise forwards its arguments to TopBar by
 * name.
 */
@Composable
private fun TitleTopBar(
    title: String?,
    modifier: Modifier,
    navigationPainter: Painter?,
    navigationContentDescription: String?,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    containerColor: Color,
    contentColor: Color,
    visible: Boolean,
    isInverse: Boolean
) {
    TopBar(
        modifier = modifier,
        navigationPainter = navigationPainter,
        navigationContentDescription = navigationContentDescription,
        onNavigationClick = onNavigationClick,
        content = {
            if (title != null) {
                // The title text color is chosen by isInverse: inverse bars reuse contentColor,
                // while default bars take YooTheme.titleTextColor() and ignore contentColor for
                // the text. A single line with an ellipsis plus end padding of spaceM keeps a long
                // title from running into the actions.
                Text(
                    text = title,
                    modifier = Modifier.testTag("TopBar.title")
                        .padding(end = YooTheme.dimens.spaceM),
                    color = if (isInverse) contentColor else YooTheme.titleTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YooTheme.typography.title3
                )
            }
        },
        actions = actions,
        containerColor = containerColor,
        contentColor = contentColor,
        visible = visible,
        isInverse = isInverse
    )
}

/**
 * Shared layout for all four public forms; from start to end the order is navigation icon, gap,
 * content, actions.
 */
@Composable
private fun TopBar(
    modifier: Modifier,
    navigationPainter: Painter?,
    navigationContentDescription: String?,
    onNavigationClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit,
    containerColor: Color,
    contentColor: Color,
    visible: Boolean,
    isInverse: Boolean
) {
    // The test tag is appended to the caller's modifier, so caller modifiers apply first;
    // elevation is elevationS only when visible is true, otherwise 0.dp.
    TopAppBar(
        modifier = modifier.testTag("TopBar.root"),
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = if (visible) YooTheme.dimens.elevationS else 0.dp,
        contentPadding = PaddingValues(horizontal = YooTheme.dimens.spaceM)
    ) {
        // Inverse bars use RippleType.AlwaysBlack and default bars use RippleType.Colored for the
        // ripples of the clickable children inside.
        RippleTheme(if (isInverse) RippleType.AlwaysBlack else RippleType.Colored) {
            // Children use the bar's content colour at full opacity
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalContentAlpha provides 1f
            ) {
                // A null painter removes both the icon and the gap after it, so the content starts
                // directly at the bar's horizontal padding.
                if (navigationPainter != null) {
                    // The click handler sits on the icon itself, and ripple(bounded = false) lets
                    // the ripple draw outside the icon's bounds instead of being clipped to them.
                    Icon(
                        painter = navigationPainter,
                        contentDescription = navigationContentDescription,
                        modifier = Modifier
                            .testTag("TopBar.navigation")
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = onNavigationClick
                            )
                    )
                    // A Spacer with no size except end padding acts as a fixed horizontal gap of
                    // space2XL between the icon and the content.
                    Spacer(Modifier.padding(end = YooTheme.dimens.space2XL))
                }
                // weight(1f) resolves against the RowScope that TopAppBar provides, so this row
                // takes all remaining width and pushes the actions row to the end even when the
                // content is empty.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()
                }
                // The actions row is sized to its children, with spaceM between neighbouring
                // actions and no spacing when there is only one or none.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(YooTheme.dimens.spaceM),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    actions()
                }
            }
        }
    }
}
