/*
 * Builds a progress header from three composables: LinearProgress stacks a header box over a row
 * holding a progress bar and a label. The header box (TourCount) overlays a back button, a centred
 * title and, for a positive count, a walking icon with the count. The bar row (TitleWithProgress)
 * takes its fill as a lambda, which LinearProgress builds once per pair of grade values and passes
 * down, so the bar reads the value lazily. The back button's click runs the caller's content
 * callback.
 */
package app.progress

import app.ui.theme.AppFonts
import com.nordator.app.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ProgressComposables {

    /**
     * Lays out the bar and a short label side by side, with 16dp padding on the left and right and
     * 4dp above and below.
     */
    @Composable
    fun TitleWithProgress(text: String, progress: () -> Float) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 4.dp)
            ,
            Arrangement.SpaceEvenly,
            Alignment.CenterVertically
        ) {
            // The progress lambda is read inside the indicator rather than here, so a change in
            // the value need not recompose this row.
            LinearProgressIndicator(
                { progress() },
                Modifier
                    .weight(0.9f, false)
                    .fillMaxWidth()
                ,
                Color.DarkGray,
                colorResource(R.color.colorAccentLight),
                gapSize = 0.dp,
                drawStopIndicator = LinearProgressIndicatorBlock.emptyStopIndicator
            )
            // Both children are weighted, so the row width splits 90 to 10: the bar fills its
            // whole share through fillMaxWidth, while the label, weighted without fill, may take
            // less than its tenth, for example for "3/10", and SpaceEvenly spreads any width left
            // over.
            Text(
                text,
                Modifier
                    .weight(0.1f, false)
                ,
                colorResource(R.color.colorAccent),
                12.sp
            )
        }
    }


    @Composable
    fun TourCount(text: String, content: () -> Unit, tourCount: Int) {
        // Children of the Box overlap: the button sits at the default top-start corner, the title
        // in the centre and the count row at the centre of the end edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The whole content callback is the button's onClick, and the button is pinned at
            // 24dp.
            IconButton(
                content,
                Modifier.size(24.dp),
                content = BackArrowIcon.icon
            )
            Text(
                text,
                Modifier.align(Alignment.Center),
                Color.DarkGray,
                20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The walking icon and count show only for a positive count; zero or negative hides
            // them.
            if (tourCount > 0) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        ,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Icon(
                        painterResource(R.drawable.ic_walking_24),
                        "tour count icon",
                        Modifier.size(24.dp)
                    )

                    // Only the count uses the app font family; the title and the bar label keep
                    // the default font.
                    Text(
                        tourCount.toString(),
                        color = Color.DarkGray,
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.fontFamily
                    )
                }

            }
        }

    }

    /**
     * Callers pass raw grade counts; the slash label and the fill lambda are both derived from
     * them here.
     */
    @Composable
    fun LinearProgress(
        name: String,
        gradesEarned: Int,
        gradesAvailable: Int,
        tourCount: Int,
        content: () -> Unit
    ) {

        Column(
            modifier = Modifier.background(Color.White)
        ) {
            // TourCount comes first, so the title row sits above the progress bar in the column.
            TourCount(name, content, tourCount)
            // remember keyed on both counts keeps one ProgressRatio across recompositions and
            // builds a new one only when either count changes; with 3 and 10 the label reads
            // "3/10".
            TitleWithProgress(
                "$gradesEarned/$gradesAvailable",
                remember(gradesEarned, gradesAvailable) { ProgressRatio(gradesEarned, gradesAvailable) }
            )
        }

    }


}
