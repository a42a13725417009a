/*
 * Draws a centered row of small circular dots, one per page, and highlights the dot whose index
 * equals the pager's current page. PagerIndicator lays out the row and asks getColor for each
 * dot's color, which depends on the PageIndicatorType. Because state.currentPage is read during
 * composition, the dots recompose when the page changes.
 */
package ru.evtatia.sdk.guiCompose.views.pagers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
public fun PagerIndicator(
    state: PagerState,
    pageCount: Int,
    type: PageIndicatorType = PageIndicatorType.DEFAULT
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The dot count comes from pageCount, not from the state; a pageCount of zero gives an
        // empty row.
        repeat(pageCount) { index ->
            Spacer(
                Modifier
                    .padding(YooTheme.dimens.space2XS)
                    .clip(CircleShape)
                    .background(getColor(state, index, type))
                    .size(YooTheme.dimens.spaceXS)
            )
        }
    }
}

/**
 * Selected dots get a type color and unselected dots a ripple background color; for example, with
 * currentPage 2 and DEFAULT, dot 2 is type.primary and every other dot is actionRipple.
 */
@Composable
private fun getColor(
    state: PagerState,
    index: Int,
    type: PageIndicatorType
) = when (type) {
    PageIndicatorType.INVERSE -> if (state.currentPage == index) {
        YooTheme.colors.type.inverse
    } else {
        YooTheme.colors.background.actionRippleInverse
    }

    PageIndicatorType.DEFAULT -> if (state.currentPage == index) {
        YooTheme.colors.type.primary
    } else {
        YooTheme.colors.background.actionRipple
    }
}
