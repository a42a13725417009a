/*
 * Renders a modal bottom sheet with rounded top corners, an optional one-line title row with an
 * info icon, and the caller's content below it. The caller owns sheetState. Both a dismiss request
 * and a tap on the icon call onInfoClick, so that callback must handle either case. Dragging goes
 * through orientedDrag on the vertical axis, switched on or off by enabled.
 */
package ui.sheet

import H.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b1.G_2
import ui.sheet.state.Orientation2
import ui.sheet.state.defaultDragState
import ui.sheet.state.orientedDrag
import v0.A_2

/**
 * showInfo and enabled default to true; modifier, title, sheetState and both lambdas must be
 * supplied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoSheet(
    modifier: Modifier,
    title: String,
    showInfo: Boolean = true,
    enabled: Boolean = true,
    sheetState: SheetState,
    onInfoClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet and the inner column background both use this shape, so their corners match.
    val shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
    // No drag handle is drawn, and system bar insets are applied as padding after orientedDrag in
    // the modifier chain.
    ModalBottomSheet(
        onDismissRequest = { onInfoClick.invoke() },
        modifier = modifier
            .orientedDrag(defaultDragState(), Orientation2.Vertical, enabled)
            .windowInsetsPadding(WindowInsets.systemBars),
        sheetState = sheetState,
        shape = shape,
        containerColor = A_2.e,
        contentColor = A_2.j,
        dragHandle = null
    ) {
        // Paints the same value passed as containerColor inside the shared shape, and adds 16 dp
        // above the title row.
        Column(modifier = Modifier
            .background(A_2.e, shape)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()) {
            // When showInfo is false, the whole title row, icon included, is skipped and only
            // content remains.
            if (showInfo) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                    horizontalArrangement = b_2.f,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights of 0.8 and 0.2 with fill set to false cap the shares of the title
                    // and the icon without forcing them to fill. A long title ends in an ellipsis
                    // on a single line.
                    Text(
                        text = title,
                        fontSize = 20.sp,
                        modifier = Modifier.weight(0.8f, fill = false),
                        fontWeight = G_2.p,
                        fontFamily = FontFamily(Font(2131296265, G_2.p)),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    // clip comes before clickable, so the touch ripple stays inside the circle;
                    // the tap calls the same onInfoClick as dismissal.
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_info_24),
                        contentDescription = "Info",
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable { onInfoClick.invoke() }
                            .weight(0.2f, fill = false),
                        tint = A_2.j
                    )
                }
            }
            // Caller content goes last in the column, under the title row when that row is shown.
            content()
        }
    }
}
