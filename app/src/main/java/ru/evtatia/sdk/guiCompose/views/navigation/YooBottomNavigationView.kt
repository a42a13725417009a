/*
 * Draws a Material bottom navigation bar with one tab per BottomNavItem in the given list. The bar
 * reads the controller's current back stack entry as Compose state, so any navigation recomposes
 * it and moves the highlight to the tab whose route matches the destination. Clicks only reach the
 * caller's callback and the bar never navigates itself, so the highlight changes only once the
 * caller navigates with navController.
 */
package ru.evtatia.sdk.guiCompose.views.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import palette.selectedItemColor

import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Wraps the icon in a box of exactly the icon's size, so the badge's TopEnd alignment sits on the
 * icon's own corner, not on the wider tab.
 */
@Composable
internal fun TabIcon(item: BottomNavItem) {
    Box(Modifier.size(YooTheme.dimens.iconBottomBarSize)) {
        Icon(
            painter = painterResource(item.imageId),
            contentDescription = item.text,
            modifier = Modifier.size(YooTheme.dimens.iconBottomBarSize),
        )
        // The offset moves the dot right and up by space2XS, so it overhangs the icon corner
        // instead of covering it.
        if (item.hasBadge) {
            // Round badge in the top-end corner of the icon
            Spacer(
                modifier = Modifier
                    .size(YooTheme.dimens.spaceXS)
                    .align(Alignment.TopEnd)
                    .offset(x = YooTheme.dimens.space2XS, y = -YooTheme.dimens.space2XS)
                    .background(color = YooTheme.colors.background.alert, shape = CircleShape)
            )
        }
    }
}

@Composable
fun YooBottomNavigationView(
    navController: NavHostController,
    items: List<BottomNavItem>,
    modifier: Modifier = Modifier,
    tintBg: Color = YooTheme.colors.theme.tintBg,
    alwaysShowLabel: Boolean = true,
    onItemClick: (BottomNavItem) -> Unit
) {
    // When the back stack changes, this delegated state recomposes the bar and recomputes each
    // isSelected; while no entry exists the value is null and no tab is selected.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    BottomNavigation(
        modifier = modifier,
        backgroundColor = tintBg,
        contentColor = YooTheme.colors.theme.tintGhost,
        elevation = 0.dp,
    ) {
        items.forEach { screen ->
            val isSelected = screen.route == navBackStackEntry?.destination?.route
            BottomNavigationItem(
                icon = {
                    TabIcon(screen)
                },
                modifier = Modifier.testTag("YooBottomNavigationView.item"),
                label = {
                    Text(
                        screen.text,
                        modifier = Modifier.testTag("YooBottomNavigationView.itemText"),
                        textAlign = TextAlign.Center,
                        style = YooTheme.typography.captionBar,
                    )
                },
                alwaysShowLabel = alwaysShowLabel,
                selected = isSelected,
                selectedContentColor = YooTheme.selectedItemColor,
                unselectedContentColor = YooTheme.colors.background.iconBar,
                enabled = true,
                onClick = {
                    onItemClick(screen)
                }
            )
        }
    }
}
