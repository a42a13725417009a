/*
 * Renders a row of text tabs above the selected tab's content, with two public entry points that
 * differ only in text style. BaseTabBar keeps the selected index in remembered local state.
 * Tapping a tab writes that index, and both the indicator and the pager read it on the next
 * recomposition. The index uses remember rather than rememberSaveable, so it starts again at 0
 * whenever the bar re-enters composition.
 */
package ru.evtatia.sdk.guiCompose.views.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * TabBar без анимации переключения контента
 *
 * @param tabs - названия табов в списке
 * @param content - контент вкладок в списке
 * @param textStyle - стиль текста в табах
 * @param hasDivider - нужно ли отображать нижнюю разделительную полоску
 */
@Composable
private fun BaseTabBar(
    tabs: List<String>,
    content: List<@Composable () -> Unit>,
    textStyle: TextStyle,
    hasDivider: Boolean = false
) {
    // state for current tab
    var tabIndex by remember { mutableStateOf(0) }

    // UI logic
    Column {
        // TabRow
        TabRow(
            selectedTabIndex = tabIndex,
            modifier = Modifier.fillMaxWidth(),
            containerColor = YooTheme.colors.theme.tintBg,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[tabIndex]),
                    height = 2.dp,
                    color = YooTheme.colors.theme.tint
                )
            },
            divider = {
                if (hasDivider) {
                    // The divider slot stays empty unless hasDivider is true, so by default no
                    // bottom line is drawn.
                    HorizontalDivider()
                }
            }
        ) {
            // Tabs are built from tabs alone, so content needs at least as many entries as tabs;
            // otherwise selecting a later tab fails at content[tabIndex].
            tabs.forEachIndexed { index, title ->
                val selected = tabIndex == index
                // The title color is set to Color.Unspecified so Text uses the content color that
                // Tab supplies, which switches between primary and ghost with selection.
                Tab(
                    selected = selected,
                    onClick = { tabIndex = index },
                    text = { Text(text = title, style = textStyle.copy(color = Color.Unspecified)) },
                    selectedContentColor = YooTheme.colors.type.primary,
                    unselectedContentColor = YooTheme.colors.type.ghost
                )
            }
        }

        // content: the pager always shows the selected tab's content
        val pagerState =
            rememberPagerState(pageCount = {
                tabIndex + 1
            })
        // The page count follows the selection, so tabIndex 2 gives 3 pages.
        HorizontalPager(state = pagerState) {
            // The page index is ignored: every page renders content[tabIndex], so swiping never
            // reveals another tab's content.
            content[tabIndex]()
        }
    }
}

/**
 * Compact variant whose tab titles use caption1 text.
 */
@Composable
fun SmallTabBar(
    tabs: List<String>,
    content: List<@Composable () -> Unit>,
    hasDivider: Boolean = false
) {
    BaseTabBar(
        tabs,
        content,
        YooTheme.typography.caption1,
        hasDivider
    )
}

/**
 * Regular variant whose tab titles use the larger title3 text.
 */
@Composable
fun TabBar(
    tabs: List<String>,
    content: List<@Composable () -> Unit>,
    hasDivider: Boolean = false
) {
    BaseTabBar(
        tabs,
        content,
        YooTheme.typography.title3,
        hasDivider
    )
}
