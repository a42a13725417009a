/*
 * Draws an inventory item card: a bordered, rounded surface that always ends with an action
 * button. When the item has a child product, a clickable gift section with an image, title, price
 * and optional rating badge comes before the button. InventoryItemCard decides whether that
 * section appears and sends onChildClick to the details block and onAction to the button.
 * InventoryItemDetails takes the child product from item.getChildProduct and builds the price
 * text, and RatingBar turns the rating into a small badge. The image's scale is kept in remembered
 * state that is handed to the image load listener.
 */
package app.ui.inventory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem
import app.inventory.ui2.InventoryActionDispatcher
import image.ContentScaleListener
import java.util.Locale

@Composable
fun InventoryItemCard(
    item: InventoryItem,
    onAction: InventoryActionDispatcher,
    onChildClick: InventoryActionDispatcher,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = Color.i,
        border = BorderStroke(1.dp, colorResource(R.color.roman_silver_daynight)),
    ) {
        Column {
            // The details, spacer and divider appear together only when the child product value is
            // non-null. This check is what keeps the !! in InventoryItemDetails from throwing when
            // getChildProduct itself is null.
            if (item.getChildProduct?.value != null) {
                InventoryItemDetails(item, onChildClick)
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
            // The action button is drawn in both cases, so an item without a child product shows
            // only the button inside the border.
            ActionButton(onAction)
        }
    }
}

@Composable
fun RatingBar(
    rating: Float,
) {
    // Only exactly 5f gets the filled star. A rating of 4.96 gets the outline star even though the
    // text rounds it to "5,0".
    val iconRes = when {
        rating == 5f -> R.drawable.icon_star_fill_large
        else -> R.drawable.icon_star_outline_large
    }

    // The order of modifiers matters here. clip comes first, so the rectangular background drawn
    // after it is cut to the 4dp rounded corners. padding comes last, so it spaces the icon and
    // text inside the background.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .heightIn(min = 24.dp)
            .shadow(4.dp)
            .background(colorResource(2131099681), RectangleShape)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = "Rating",
            tint = Color.j,
        )
        Spacer(modifier = Modifier.width(4.dp))

        // Rounds to one decimal using the Russian locale, which already writes a comma; for
        // example, 4.64 becomes "4,6" and 3f becomes "3,0".
        Text(
            // Форматируем: 4.6 -> "4,6", 4 -> "4,0"
            text = String.format(Locale("ru"), "%.1f", rating).replace('.', ','),
            color = colorResource(R.color.standart_grey_daynight),
            fontSize = 16.sp,
            fontWeight = FontWeight.o,
            fontFamily = FontFamily(Font(2131296259, FontWeight.o)),
        )
    }
}

@Composable
fun InventoryItemDetails(item: InventoryItem, onChildClick: InventoryActionDispatcher) {
    // Callers must make sure getChildProduct is non-null, because !! throws otherwise. If the
    // value inside it is null, the function returns early and draws nothing.
    val c = item.getChildProduct!!.value ?: return
    // A price of exactly 0.0 shows the from_price string instead of an amount. Any other price
    // uses priceFormatted, and a null priceFormatted shows empty text.
    val priceText =
        if (c.price == 0.0) stringResource(R.string.from_price) else c.priceFormatted.orEmpty()

    // The whole details column is one click target, marked as a button for accessibility, and taps
    // go straight to onChildClick.
    Column(modifier = Modifier.clickable(role = Role.Button, onClick = onChildClick)) {
        Text(
            text = stringResource(R.string.gift),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = Color.b,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296265, FontWeight.p)),
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Состояние масштаба передаётся слушателю загрузки изображения
            val contentScale = remember { mutableStateOf(ContentScale.a) }
            // The remembered contentScale state is passed to ContentScaleListener. AsyncImage
            // reads contentScale.value during composition, so any change made to that state
            // recomposes the image with the new scale.
            Card(
                modifier = Modifier.size(87.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
            ) {
                val context = LocalContext.current
                // The same drawable serves as both placeholder and error image, so a missing or
                // failing bgImage looks like the loading state. crossfade(100) fades the loaded
                // image in over 100 ms.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(c.bgImage)
                        .crossfade(100)
                        .listener(ContentScaleListener(contentScale, contentScale, contentScale, 3))
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .background(colorResource(2131100116), RectangleShape)
                        .fillMaxSize(),
                    placeholder = painterResource(2131232983),
                    error = painterResource(2131232983),
                    contentScale = contentScale.value,
                )
            }

            Column {
                // Long titles are cut to two lines with an ellipsis, so the text never grows past
                // two lines beside the 87dp image.
                Text(
                    text = c.title.orEmpty(),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = Color.b,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.p,
                    fontFamily = FontFamily(Font(2131296265, FontWeight.p)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.f,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text(
                            text = priceText,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = colorResource(2131099681),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.p,
                            fontFamily = FontFamily(Font(2131296265, FontWeight.p)),
                        )

                        Text(
                            text = stringResource(R.string.added_to_the_room),
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = colorResource(R.color.gray_daynight),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.p,
                            fontFamily = FontFamily(Font(2131296265, FontWeight.p)),
                        )
                    }

                    // --- БЛОК РЕЙТИНГА ---
                    // Проверяем, отличен ли рейтинг от 0, и рисуем компонент
                    val rating = c.rating
                    // A rating of exactly 0f is treated as no rating, so the badge is left out and
                    // the price column stands alone in the row.
                    if (rating != 0f) {
                        RatingBar(rating = rating)
                    }
                }
            }
        }
    }
}

/**
 * Wraps ItemBinding in a clickable Surface, so a tap anywhere on its content calls onAction.
 */
@Composable
fun ActionButton(onAction: InventoryActionDispatcher) {
    Surface(
        onClick = onAction,
        color = Color.i,
    ) {
        ItemBinding()
    }
}
