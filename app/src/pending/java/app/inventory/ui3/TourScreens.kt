/*
 * Composes the services screen from a Scaffold with a fixed title header, a bottom bar and body
 * content. Screen passes the same FullCostsHandler to both the bottom bar and the body. It also
 * hands the body the Scaffold's padding so that content is not drawn under the header or bottom
 * bar. BalanceSection, which Screen does not call, reuses AddToursButton for its balance card.
 */
package app.inventory.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inventory.costs.FullCostsHandler
import app.ui.theme.appFontFamily

object TourScreens {

    @Composable
    fun Screen(
        state: ServicesIconState,
        onFullCostsClick: FullCostsHandler
    ) {
        // systemBarsPadding already insets the whole Scaffold for the status and navigation bars,
        // so contentWindowInsets is set to zero to stop the Scaffold from adding those insets a
        // second time to paddingValues.
        Scaffold(
            modifier = Modifier
                .systemBarsPadding(),
            topBar = {
                Header()
            },
            bottomBar = {
                ServicesBottomBar(onFullCostsClick)
            },
            containerColor = Color.White,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddingValues ->
            ServicesContent(state, onFullCostsClick, paddingValues)
        }
    }

    @Composable
    fun Header() {
        // A fixed 56 dp bar with the title centred vertically at the start; maxLines 1 with
        // Ellipsis truncates a long title instead of letting the header grow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.services),
                fontSize = 35.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    fun BalanceSection(
        onFullCostsClick: () -> Unit,
        balance: Int
    ) {
        Column {
            // The balance card is only shown while tours remain
            if (balance > 0) {
                AddToursButton.Content(onFullCostsClick, balance)
            }

            // The heading comes after the card, not before it: with balance 0 only this heading
            // appears, while with balance 3 the card is drawn first.
            Text(
                text = stringResource(R.string.balance),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp)
            )
        }
    }

}
