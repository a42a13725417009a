/*
 * Draws the search drawable as a Material 3 Icon with a fixed English content description.
 */
package app.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.nordator.app.R

@Composable
fun SearchIconContent() {
    Icon(
        painter = painterResource(R.drawable.search),
        contentDescription = "search icon"
    )
}
