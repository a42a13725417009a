/*
 * Renders an HTML string as Compose text with bold runs and tappable links. The public composable
 * forwards to a private one, which turns newlines into line breaks, parses the markup with
 * Android's Html in compact mode, then rebuilds the result as an AnnotatedString with bold weight,
 * link styling and a url annotation for each link. A tap is mapped through the latest text layout
 * to a character offset, and the link target found there goes to the callback or, without one, to
 * the platform URI handler.
 */
package ru.evtatia.sdk.guiCompose.views.text

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Both the annotation builder and the tap lookup use this one key, so a link is found only if it
 * was stored under it.
 */
public const val URL_TAG = "url"

@Composable
public fun ClickableHtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    onUrlClick: ((String) -> Unit)? = null
) {
    // Passing a null span style means no base style is laid over the whole text; link colouring
    // stays on by default.
    HtmlText(
        modifier = modifier,
        text = text,
        style = style,
        onUrlClick = onUrlClick,
        spanStyle = null,
        maxLines = maxLines,
        overflow = overflow
    )
}

@Composable
private fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    onUrlClick: ((String) -> Unit)? = null,
    spanStyle: SpanStyle? = null,
    useLinkColor: Boolean = true,
    maxLines: Int? = null,
    overflow: TextOverflow = TextOverflow.Clip
) {
    val uriHandler = LocalUriHandler.current
    // With Color.Unspecified the link span sets no colour, so links keep the colour given by the
    // text style.
    val linkColor = if (useLinkColor) YooTheme.colors.theme.button.textLink else Color.Unspecified
    // Parsing runs again only when the text changes.
    val annotatedString = remember(text) {
        text.parseHtmlText(pattern = "<br>").toAnnotateString(spanStyle, linkColor)
    }
    // Stays null until the first layout, so taps before then do nothing.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keyed on the annotated string and callback, so the tap handler is reinstalled when either
    // changes; it reads textLayoutResult through the state. Only a text
    // with a link has it: it takes every tap, which a text without one leaves to its row.
    val hasLink = annotatedString.hasStringAnnotations(URL_TAG, 0, annotatedString.length)
    val modifier = if (!hasLink) modifier else modifier.pointerInput(annotatedString, onUrlClick) {
        detectTapGestures(
            onTap = { offset ->
                textLayoutResult?.let { layoutResult ->
                    val position = layoutResult.getOffsetForPosition(offset)
                    // A zero-width range at the tapped offset returns the annotations covering it;
                    // for a link over 6..11, a tap mapped to offset 8 finds it, while a tap
                    // outside any link finds none and is ignored.
                    annotatedString.getStringAnnotations(URL_TAG, position, position)
                        .firstOrNull()
                        ?.let { annotation ->
                            val url = annotation.item
                            if (onUrlClick != null) onUrlClick(url) else uriHandler.openUri(url)
                        }
                }
            }
        )
    }
    BasicText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onTextLayout = { layoutResult -> textLayoutResult = layoutResult },
        overflow = overflow,
        maxLines = maxLines ?: Int.MAX_VALUE
    )
}

private fun String.parseHtmlText(pattern: String): Spanned {
    // HTML parsing treats a plain newline as whitespace, so "a\nb" becomes "a<br>b" to keep the
    // break.
    val html = this.replace("\n", pattern)
    return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}

private fun Spanned.toAnnotateString(baseSpanStyle: SpanStyle?, linkColor: Color): AnnotatedString {
    val builder = AnnotatedString.Builder().apply {
        append(this@toAnnotateString.toString())
        baseSpanStyle?.let {
            // The base style spans the whole text; bold and link styles added later are layered on
            // top.
            addStyle(it, 0, length)
        }
    }
    // Every span is fetched, but only bold StyleSpans and URLSpans are carried over; italics and
    // any other spans are dropped.
    getSpans(0, length, Any::class.java)
        .forEach {
            val spanStart = getSpanStart(it)
            val spanEnd = getSpanEnd(it)
            when (it) {
                is StyleSpan -> {
                    when (it.style) {
                        Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold).run {
                            builder.addStyle(this, spanStart, spanEnd)
                        }
                    }
                }
                is URLSpan -> {
                    val spanStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
                    builder.addStyle(spanStyle, spanStart, spanEnd)
                    builder.addStringAnnotation(URL_TAG, it.url, spanStart, spanEnd)
                }
            }
        }
    return builder.toAnnotatedString()
}
