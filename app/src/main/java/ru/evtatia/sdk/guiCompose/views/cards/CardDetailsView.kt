package ru.evtatia.sdk.guiCompose.views.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.util.formatCardNumberWithDotMask

/**
 * UI component for displaying details of a bank card.
 *
 * This component displays a bank card with background image, card bank logo,
 * optional card number, expiration date, loading indicator and custom content color.
 *
 * @param backgroundPainter The background [Painter] for the card view.
 * @param modifier The [Modifier] for styling the card view.
 * @param contentColor The [Color] for content elements inside the card.
 * @param cardNumber The card number to display. Defaults to null.
 * @param cardExpiryDate The card's expiration date to display. Defaults to null.
 * @param bankPainter Optional bank logo [Painter] for the card. Defaults to null.
 * @param isProgress Whether to show a loading indicator. Defaults to false.
 */
@Composable
fun CardDetailsView(
    backgroundPainter: Painter,
    modifier: Modifier = Modifier,
    contentColor: Color = YooTheme.colors.onCardPrimary,
    cardNumber: String? = null,
    cardExpiryDate: String? = null,
    bankPainter: Painter? = null,
    isProgress: Boolean = false
) {
    // The theme dimensions are applied after the caller's modifier, so they override any size the
    // caller sets there; callers can add padding or clicks but every card keeps the same width and
    // height.
    Card(
        modifier = modifier.size(
            width = YooTheme.dimens.cardViewWidth,
            height = YooTheme.dimens.cardViewHeight
        ),
        shape = RoundedCornerShape(YooTheme.dimens.radiusCard),
        content = {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = backgroundPainter,
                contentDescription = null
            )
            CardDetailsContent(
                contentColor = contentColor,
                cardNumber = cardNumber,
                cardExpiryDate = cardExpiryDate,
                bankPainter = bankPainter,
                isProgress = isProgress
            )
        }
    )
}

/**
 * UI component for displaying details of a bank card.
 *
 * This component displays a bank card with background color, card bank logo,
 * optional card number, expiration date, loading indicator and custom content color.
 *
 * @param backgroundColor The background [Color] for the card view.
 * @param modifier The [Modifier] for styling the card view.
 * @param contentColor The [Color] for content elements inside the card.
 * @param cardNumber The card number to display. Defaults to null.
 * @param cardExpiryDate The card's expiration date to display. Defaults to null.
 * @param bankPainter Optional bank logo [Painter] for the card. Defaults to null.
 * @param isProgress Whether to show a loading indicator. Defaults to false.
 */
@Composable
fun CardDetailsView(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    contentColor: Color = YooTheme.colors.onCardPrimary,
    cardNumber: String? = null,
    cardExpiryDate: String? = null,
    bankPainter: Painter? = null,
    isProgress: Boolean = false
) {
    // Unlike the painter overload, this one draws no Image and passes the colour to the Card
    // itself, so nothing sits between the background and the content.
    Card(
        modifier = modifier.size(
            width = YooTheme.dimens.cardViewWidth,
            height = YooTheme.dimens.cardViewHeight
        ),
        shape = RoundedCornerShape(YooTheme.dimens.radiusCard),
        backgroundColor = backgroundColor,
        content = {
            CardDetailsContent(
                contentColor = contentColor,
                cardNumber = cardNumber,
                cardExpiryDate = cardExpiryDate,
                bankPainter = bankPainter,
                isProgress = isProgress
            )
        }
    )
}

/**
 * Internal content for the [CardDetailsView].
 *
 * Renders the bank logo, masked card number, expiration date, and
 * optional progress indicator in a styled layout.
 *
 * @param contentColor Color for content text and icons.
 * @param cardNumber Masked card number to display. Ignored if null.
 * @param cardExpiryDate Card expiration date to display. Ignored if null.
 * @param bankPainter Optional bank logo image. Ignored if null.
 * @param isProgress Whether to show a loading indicator.
 */
@Composable
private fun CardDetailsContent(
    contentColor: Color = YooTheme.colors.onCardPrimary,
    cardNumber: String? = null,
    cardExpiryDate: String? = null,
    bankPainter: Painter? = null,
    isProgress: Boolean = false
) {
    // The Box gets no size modifier, so it wraps its children, and the TopStart, CenterEnd and
    // BottomStart alignments only place them against the card's corners and edges because the Card
    // stacks its content inside the fixed card size.
    Box(
        modifier = Modifier
    ) {
        // The logo is drawn as an Icon, which tints the painter with contentColor; a full-colour
        // logo therefore comes out as a single-colour silhouette.
        bankPainter?.let { painter ->
            Icon(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = YooTheme.dimens.spaceS,
                        top = YooTheme.dimens.spaceS
                    )
                    .height(bankLogoHeight.dp),
                painter = painter,
                contentDescription = null,
                tint = contentColor
            )
        }

        // The raw number is passed through formatCardNumberWithDotMask before display, so callers
        // pass the number itself rather than a pre-masked string; an empty string is still drawn,
        // only null hides the text.
        cardNumber?.let { number ->
            Text(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = YooTheme.dimens.spaceS
                    ),
                text = number.formatCardNumberWithDotMask(),
                style = YooTheme.typography.bodyMedium.copy(
                    color = contentColor
                )
            )
        }

        // The expiry date is shown exactly as given, with no formatting or validation, so callers
        // supply the final text.
        cardExpiryDate?.let { date ->
            Text(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = YooTheme.dimens.spaceS,
                        bottom = YooTheme.dimens.spaceS
                    ),
                text = date,
                style = YooTheme.typography.caption1.copy(
                    color = contentColor
                )
            )
        }

        // The indicator is drawn last, so it sits on top of the logo, number and date instead of
        // replacing them; the card details stay visible while loading.
        if (isProgress) {
            // The spinner ignores contentColor and always uses the theme's onCardPrimary, so it
            // keeps the default card colour even when text and logo are recoloured for a custom
            // background.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = YooTheme.colors.onCardPrimary
            )
        }
    }
}

/** Height of the bank logo in the card view. */
private val bankLogoHeight = 24f
