/*
 * Estimates where a given line of text would begin for one resolved style, direction, density and
 * font resolver. lineOffset measures a one-line and a two-line sample once, keeps both heights,
 * and turns a line index into constraints whose minimum height is that offset.
 * ParagraphCacheFactory hands out a cache by first reusing the caller's own instance, then one
 * shared instance, and otherwise building a new cache that becomes the shared one.
 */
package app.ui.text

import font.MetricsHolder
import typography.TextStyle
import typography.paragraphOf
import typography.resolveTextStyle
import unit.DensityScope
import unit.LayoutConstraints
import unit.LayoutDirection
import unit.constraintsOf
import unit.densityOf

internal class ParagraphCache(
    val layoutDirection: LayoutDirection,
    val text: TextStyle,
    val density: DensityScope,
    val fontFamilyResolver: MetricsHolder.FontFamilyResolver,
) {
    val resolvedText = resolveTextStyle(text, layoutDirection)
    /**
     * NaN means not measured yet; both values are filled together on the first lineOffset call.
     */
    private var cachedLineSpacing = Float.NaN
    private var cachedAscent = Float.NaN

    fun lineOffset(lineIndex: Int, textConstraints: Long): Long {
        var singleParagraphSpacing = cachedLineSpacing
        var ascent = cachedAscent
        // The one-line height is the base, and the height of the two-line sample minus that base
        // gives the height each further line adds.
        if (singleParagraphSpacing.isNaN() || ascent.isNaN()) {
            val paragraph =
                paragraphOf(
                    SampleText.singleLineSample,
                    resolvedText,
                    constraintsOf(),
                    density,
                    fontFamilyResolver,
                    maxLines = 1,
                )
            singleParagraphSpacing = paragraph.height
            ascent =
                paragraphOf(
                    SampleText.doubleLineSample,
                    resolvedText,
                    constraintsOf(),
                    density,
                    fontFamilyResolver,
                    maxLines = 2,
                ).height - singleParagraphSpacing
            cachedLineSpacing = singleParagraphSpacing
            cachedAscent = ascent
        }

        val offset =
            if (lineIndex != 1) {
                Math.round(ascent * (lineIndex - 1) + singleParagraphSpacing)
                    .coerceAtLeast(0)
                    .coerceAtMost(LayoutConstraints.maxHeight(textConstraints))
            } else {
                LayoutConstraints.minHeight(textConstraints)
            }

        return constraintsOf(
            LayoutConstraints.minWidth(textConstraints),
            LayoutConstraints.maxWidth(textConstraints),
            offset,
            LayoutConstraints.maxHeight(textConstraints),
        )
    }

    object ParagraphCacheFactory {
        /**
         * One instance shared by every caller of the factory, replaced whenever a new cache is
         * built.
         */
        private var cachedInstance: ParagraphCache? = null

        fun obtain(
            existingCache: ParagraphCache?,
            layoutDirection: LayoutDirection,
            text: TextStyle,
            density: DensityScope,
            fontFamilyResolver: MetricsHolder.FontFamilyResolver,
        ): ParagraphCache {
            // The match needs the same direction and resolver objects, an equal style and an equal
            // density value; font scale is not compared.
            if (existingCache != null && layoutDirection === existingCache.layoutDirection && text == existingCache.text && density.density == existingCache.density.density && fontFamilyResolver === existingCache.fontFamilyResolver) {
                return existingCache
            }

            val currentCachedInstance = cachedInstance
            val obtainedCache = if (currentCachedInstance != null && layoutDirection === currentCachedInstance.layoutDirection && text == currentCachedInstance.text && density.density == currentCachedInstance.density.density && fontFamilyResolver === currentCachedInstance.fontFamilyResolver) {
                currentCachedInstance
            } else {
                // The new cache gets a resolved style and a density scope built from the caller's
                // two values.
                ParagraphCache(
                    layoutDirection = layoutDirection,
                    text = resolveTextStyle(text, layoutDirection),
                    density = densityOf(density.density, density.fontScale),
                    fontFamilyResolver = fontFamilyResolver,
                ).also { cachedInstance = it }
            }

            return obtainedCache
        }
    }
}
