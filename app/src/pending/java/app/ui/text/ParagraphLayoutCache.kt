/*
 * Measures plain text as a single paragraph and caches the results until the density changes.
 * resolveParagraph builds PlatformParagraphMetrics for a direction and reuses them while they are
 * fresh. lineHeight turns those metrics, the width bounds from computeConstraints and an adjusted
 * line count into a TextParagraph and remembers its height for the last width. setDensity must
 * receive a non-null scope before measuring, and a change of density or font scale calls reset.
 */
package app.ui.text

import font.MetricsHolder
import kotlin.math.max
import layout.MeasureDensity
import platform.PlatformParagraphMetrics
import style.sameOverflow
import typography.ParagraphMetrics
import typography.TextParagraph
import typography.TextStyle
import typography.resolveTextStyle
import unit.LayoutConstraints
import unit.LayoutDirection
import unit.constraintsOf
import util.toPixels

internal class ParagraphLayoutCache(
    private val text: String,
    private val style: TextStyle,
    private val fontFamilyResolver: MetricsHolder.FontFamilyResolver,
    private val overflow: Int,
    private val ellipsis: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
) {
    private var paragraphCache: ParagraphCache? = null
    private var cachedLineHeight: Int = -1
    private var cachedLineHeightFor: Int = -1
    private var resolvedParagraph: ParagraphMetrics? = null
    private var paragraph: TextParagraph? = null
    private var density: MeasureDensity? = null
    private var layoutDirection: LayoutDirection? = null
    /**
     * Packed density and font scale; compared as one Long, so two Unspecified values are equal.
     */
    private var lastDensity: InlineDensity = InlineDensity.Unspecified
    private var minIntrinsicWidth: Long = LayoutConstraints.fixedSize(0, 0)
    private var layoutSize: Long = 0L
    private var isMeasured = false

    fun setDensity(value: MeasureDensity?) {
        val previousLastDensity = lastDensity
        val newLastDensity =
            value?.run {
                InlineDensity(
                    density,
                    fontScale,
                )
            } ?: InlineDensity.Unspecified
        val previousDensity = density

        // The first scope is only stored, because nothing has been measured yet.
        if (previousDensity == null) {
            density = value
            lastDensity = newLastDensity
            return
        }

        // A null scope or a changed density and font scale pair clears every cached result through
        // reset; a scope with equal values leaves the stored one in place.
        if (value == null || previousLastDensity != newLastDensity) {
            density = value

            lastDensity = newLastDensity
            reset()
        }
    }

    fun resolveParagraph(layoutDirection: LayoutDirection): ParagraphMetrics {
        val currentParagraph = resolvedParagraph
        val paragraphIntrinsics =
            when {
                // Rebuilt when the metrics are missing or stale, or when the direction is a
                // different object.
                currentParagraph == null || layoutDirection !== this.layoutDirection || currentParagraph.isStale -> {
                    this.layoutDirection = layoutDirection

                    PlatformParagraphMetrics(
                        text,
                        resolveTextStyle(style, layoutDirection),
                        emptyList(),
                        emptyList(),
                        fontFamilyResolver,
                        density!!,
                    )
                }

                else -> {
                    currentParagraph
                }
            }
        resolvedParagraph = paragraphIntrinsics
        return paragraphIntrinsics
    }

    fun lineHeight(
        maxWidth: Int,
        layoutDirection: LayoutDirection,
    ): Int {
        // Single-entry memo keyed only on width; -1 marks it empty and is never served from it.
        if (maxWidth == cachedLineHeightFor && maxWidth != -1) return cachedLineHeight

        val constraints = constraintsOf(0, maxWidth, 0, Int.MAX_VALUE)
        val paragraph = resolveParagraph(layoutDirection)
        val widthConstraints =
            computeConstraints(
                constraints = constraints,
                ellipsis = ellipsis,
                overflow = overflow,
                density = paragraph.maxIntrinsicWidth,
            )

        // Overflow modes 2, 4 and 5 force one line unless ellipsis is set, and 0 becomes 1; for
        // example maxLines 3 with overflow 2 and no ellipsis gives 1.
        val nonNullMaxLines =
            max(
                if (ellipsis || !sameOverflow(overflow, 2) && !sameOverflow(overflow, 4) && !sameOverflow(overflow, 5)) {
                    maxLines
                } else {
                    1
                },
                1,
            )

        return toPixels(
            TextParagraph(
                paragraph as PlatformParagraphMetrics,
                nonNullMaxLines,
                overflow,
                widthConstraints,
            ).height,
        )
            .also {
                cachedLineHeightFor = maxWidth
                cachedLineHeight = it
            }
    }

    /**
     * Density and lastDensity survive, so the next measurement uses the current scope; clearing
     * layoutDirection forces resolveParagraph to rebuild.
     */
    fun reset() {
        paragraph = null
        resolvedParagraph = null
        layoutDirection = null
        cachedLineHeightFor = -1
        cachedLineHeight = -1
        minIntrinsicWidth = LayoutConstraints.fixedSize(0, 0)
        layoutSize = 0L
        isMeasured = false
    }

    override fun toString(): String =
        buildString {
            append("ParagraphLayoutCache(")
            // Prints only a placeholder for a built paragraph, or null when none exists.
            append("paragraph=${paragraph?.let { "<paragraph>" }}, ")
            append("lastDensity=$lastDensity")
            append(')')
        }
}
