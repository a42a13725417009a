/*
 * Lays out one theme row: a 24 dp icon, the title, then a checkbox, spaced 8 dp apart and centred
 * vertically. The icon comes from iconUrl through Coil with an SVG decoder, or from a tinted
 * default drawable when there is no URL. The checkbox receives the row's selected flag and onClick
 * exactly as given.
 */
package app.ondemand.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import app.ui.components.Checkbox
import theme.inter
import com.nordator.app.R

/**
 * context is held only to build the Coil image request for the icon.
 */
class ItemRow(
    private val iconUrl: String?,
    private val context: Context,
    private val title: String,
    private val selected: Boolean,
    private val onClick: (Boolean) -> Unit,
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only null takes the local drawable; any non-null URL, even one that fails to load,
            // goes to AsyncImage.
            if (iconUrl != null) {
                // The request is rebuilt whenever this branch recomposes; the SvgDecoder factory
                // lets Coil decode SVG icons.
                val request = ImageRequest.Builder(context)
                    .data(iconUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()
                AsyncImage(
                    model = request,
                    contentDescription = "item icon",
                    modifier = Modifier.size(24.dp),
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_theme_default),
                    contentDescription = "item icon",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.city_title_text),
                )
            }
            // weight(1f) gives the title all width left after the icon and checkbox, and a single
            // ellipsized line keeps long titles from pushing the checkbox off the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = inter,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Checkbox.Checkbox(selected, onClick)
        }
    }
}
