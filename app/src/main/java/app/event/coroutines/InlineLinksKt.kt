/*
 * Builds AnnotatedStrings with clickable URL spans and shows them in Compose Text. LinkedText
 * walks the text once, copying plain runs and wrapping each found link phrase in one shared link
 * style, then lays a base style over the result. TermsFooterText splits a string resource around
 * the link text and rebuilds it with a single link in the middle.
 */
package app.event.coroutines

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R
import links.LinkClickListener

/**
 * Each linkTexts entry is paired with the linkTargets entry at the same index, so linkTargets
 * needs an element for every index whose phrase is found in text.
 */
@Composable
fun LinkedText(
    modifier: Modifier,
    text: String,
    linkTexts: List<String>,
    linkTargets: List<String>,
    baseColor: Color,
    baseFontStyle: FontWeight,
    baseFontFamily: TextDecoration = TextDecoration.Underline,
    linkColor: TextUnit,
    fontFamily: FontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold))
) {
    val context = LocalContext.current

    val annotatedString = AnnotatedString.Builder().apply {

        val suggestionLinkStyle = TextLinkStyles(
            SpanStyle(
                color = baseColor,
                fontSize = linkColor,
                fontWeight = baseFontStyle,
                fontFamily = fontFamily,
                textDecoration = baseFontFamily,
            )
        )

        // pos is the index in text up to which output has been appended, and it only moves
        // forward.
        var pos = 0

        linkTexts.forEachIndexed { index, linkText ->

            val lowercaseString = text
            // Searching from pos keeps repeated words matched to successive occurrences. If
            // linkText is missing, startPos is -1 and the link is skipped.
            val startPos: Int = lowercaseString.indexOf(linkText, pos)
            if (startPos < 0) return@forEachIndexed
            val endPos = startPos + linkText.length

            // Example: text "Read terms and privacy" with links ["terms", "privacy"] appends "Read
            // ", then link "terms" (pos 10), then " and ", then link "privacy" (pos 22).
            if (startPos > pos) {
                val preString = text.substring(pos, startPos)
                append(preString)
            }

            val link = linkTargets[index]

            val annotation = LinkAnnotation.Url(link, suggestionLinkStyle, LinkClickListener(context, 1))
            val linkIndex = pushLink(annotation)

            // The finally block keeps pushLink and pop balanced even if append throws.
            try {
                append(linkText)
            } finally {
                pop(linkIndex)
            }

            pos = endPos
        }


        // Appends the tail after the last match, or the whole text when nothing matched. Every
        // piece comes from text in order, so the output length equals text.length, which the
        // full-range addStyle below relies on.
        if (pos < text.length) {
            val postString = text.substring(pos)
            append(postString)
        }


        // Base colour, size and font over the whole text.
        addStyle(
            SpanStyle(
                color = Color.DarkGray,
                fontSize = linkColor,
                fontFamily = fontFamily
            ),
            0,
            text.length
        )
    }.toAnnotatedString()

    Text(
        text = annotatedString,
        modifier = modifier,
        textAlign = TextAlign.Center
    )

}




@Composable
fun TermsFooterText() {
    val termsLink = stringResource(R.string.terms_footer_link)
    val hyperlinkText = stringResource(R.string.terms_footer_link_text)

    // Example: "Accept the Terms." split on "Terms" gives ["Accept the ", "."], which the builder
    // rejoins around the link.
    val partList = stringResource(R.string.terms_footer_text).split(hyperlinkText)

    // Define the annotated string
    val annotatedString: AnnotatedString = AnnotatedString.Builder().apply {

        // No listener is passed, so clicks get Compose's default URL handling.
        val annotation = LinkAnnotation.Url(
            termsLink,
            TextLinkStyles(
                SpanStyle(
                    color = Color.Green,
                    textDecoration = TextDecoration.Underline
                )
            ),
            null
        )

        // split always yields at least one element, so firstOrNull is not null here.
        append(partList.firstOrNull())
        val linkIndex = pushLink(annotation)

        try {
            append(hyperlinkText)
        } finally {
            pop(linkIndex)
        }
        append(partList.lastOrNull() ?: "")

    }.toAnnotatedString()

    // Display the text with clickable spans
    Text(
        text = annotatedString,
        modifier = Modifier
            .padding(top = 8.dp),
        color = colorResource(R.color.phoxxedLabel),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
