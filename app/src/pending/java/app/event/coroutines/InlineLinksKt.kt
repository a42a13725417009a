package app.event.coroutines

import X0.I_2
import X0.P_2
import X0.c_2
import X0.j_2
import Y.t3_2
import S0.a_2
import S0.h_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import b1.G_2
import b1.p_2
import b1.q_2
import b1.w_2
import com.nordator.app.R
import i1.i_2
import links.LinkClickListener
import v0.A_2

@Composable
fun LinkedText(
    modifier: Modifier,
    text: String,
    linkTexts: List<String>,
    linkTargets: List<String>,
    baseColor: Long,
    baseFontStyle: G_2,
    baseFontFamily: i_2 = i_2.c,
    linkColor: Long,
    fontFamily: p_2 = q_2.a(w_2.a(2131296265, G_2.b))
) {
    val context = LocalContext.current

    val annotatedString = c_2.b_2().apply {

        val suggestionLinkStyle = P_2(
            I_2(
                color = baseColor,
                fontSize = linkColor,
                fontWeight = baseFontStyle,
                fontFamily = fontFamily,
                textDecoration = baseFontFamily,
            ),
            null,
            null,
            null
        )

        var pos = 0

        // Walks the text once, emitting plain text before each link and the link itself; links
        // must appear in text in the same order as linkTexts.
        linkTexts.forEachIndexed { index, linkText ->

            val lowercaseString = text
            // Searching from pos keeps repeated words matched to successive occurrences. If
            // linkText is missing, startPos is -1 and endPos becomes length - 1, so pos can move
            // backwards.
            val startPos: Int = lowercaseString.indexOf(linkText, pos)
            val endPos = startPos + linkText.length

            if (startPos > pos) {
                val preString = text.substring(pos, startPos)
                d(preString)
            }

            // linkTargets must be at least as long as linkTexts, or this index fails.
            val link = linkTargets[index]

            val annotation = j_2.b_2(link, suggestionLinkStyle, LinkClickListener(context, 1))
            val linkIndex = g(annotation)

            // finally pops the pushed link even if appending throws, keeping push and pop
            // balanced.
            try {
                d(linkText)
            } finally {
                f(linkIndex)
            }

            pos = endPos
        }


        // Appends whatever follows the last link.
        if (pos < text.length) {
            val postString = text.substring(pos)
            d(postString)
        }


        // Base colour, size and font over the whole text.
        b(
            I_2(
                color = A_2.b,
                fontSize = linkColor,
                fontFamily = fontFamily
            ),
            0,
            text.length
        )
    }.j()

    t3_2.c(
        text = annotatedString,
        modifier = modifier,
        textAlign = i1.h_2(3)
    )

}




@Composable
fun TermsFooterText() {
    val termsLink = h_2.c(2132019447)
    val hyperlinkText = h_2.c(2132019446)

    // Splitting on the link text yields the parts before and after it; if it is absent, the whole
    // text is both first and last part.
    val partList = h_2.c(2132019659).split(hyperlinkText)

    // Define the annotated string
    val annotatedString: c_2 = c_2.b_2().apply {

        val annotation = j_2.b_2(
            termsLink,
            P_2(
                I_2(
                    color = A_2.g,
                    textDecoration = i_2.c
                ),
                null,
                null,
                null
            ),
            null
        )

        append(partList.firstOrNull())
        val linkIndex = g(annotation)

        try {
            d(hyperlinkText)
        } finally {
            f(linkIndex)
        }
        // Empty if the split produced nothing.
        d(partList.lastOrNull() ?: "")

    }.j()

    // Display the text with clickable spans
    t3_2.c(
        text = annotatedString,
        modifier = Modifier
            .padding(top = 8.dp),
        color = a_2.a(R.color.phoxxedLabel),
        fontSize = k1.w_2.d(13),
        fontWeight = G_2.p,
    )
}
