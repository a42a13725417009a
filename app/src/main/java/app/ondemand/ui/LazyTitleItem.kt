/*
 * Shows the themes screen heading, a 23 sp bold text with 8 dp of space below, as the first item
 * of the lazy list.
 */
package app.ondemand.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R
import theme.inter

object LazyTitleItem {

    /**
     * Declared as an extension on LazyItemScope inside the object, so callers need both receivers,
     * which ScreenBody supplies with with(LazyTitleItem) inside item { }.
     */
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = stringResource(R.string.generation_themes_title),
            modifier = Modifier
                .padding(bottom = 8.dp),
            color = colorResource(id = R.color.themes_title_text),
            fontSize = 23.sp,
            fontFamily = inter,
            fontWeight = FontWeight.Bold
        )
    }
}
