/*
 * Measures annotated text in stages: resolveIntrinsics caches intrinsics per direction,
 * createLayoutInfo turns them and incoming constraints into a ParagraphBlock, and
 * createParagraphLayout pairs that block with a LayoutInput. lineHeight reuses createLayoutInfo
 * with unbounded height. setDensity needs a non-null scope before any measuring, because the
 * builders use density with !!, and a changed density or font scale drops the cached results.
 */
package app.ui.text

import font.MetricsHolder
import kotlin.math.max
import kotlin.math.min
import style.sameOverflow
import typography.BubbleContent
import typography.LayoutInput
import typography.LogEvent
import typography.ParagraphBlock
import typography.SecurePrefsKt
import typography.TextStyle
import typography.resolveTextStyle
import unit.DensityScope
import unit.LayoutDirection
import unit.constrain
import unit.constraintsOf
import util.toPixels

internal class MultiParagraphLayoutCache(
    private var text: BubbleContent,
    private var style: TextStyle,
    private var fontFamilyResolver: MetricsHolder.FontFamilyResolver,
    private var overflow: Int,
    private var ellipsis: Boolean,
    private var maxLines: Int,
    private var minLines: Int,
    private var spans: List<BubbleContent.Range<*>>?,
) {
    /**
     * Compared as one packed Long, so two Unspecified values are equal even though they hold NaN.
     */
    private var lastDensity: InlineDensity = InlineDensity.Unspecified
    private var paragraphCache: ParagraphCache? = null
    private var density: DensityScope? = null
    private var layoutDirection: LayoutDirection? = null
    private var intrinsics: LogEvent? = null
    private var layoutResult: SecurePrefsKt? = null
    /**
     * One-entry memo for lineHeight, holding the last width measured and its height; -1 in
     * lastLineHeightFor means the memo is empty.
     */
    private var lastLineHeight = -1
    private var lastLineHeightFor = -1

    fun setDensity(value: DensityScope?) {
        val previousLastDensity = lastDensity
        val newLastDensity =
            value?.run {
                InlineDensity(
                    density,
                    fontScale,
                )
            } ?: InlineDensity.Unspecified
        val previousDensity = density

        if (previousDensity == null) {
            density = value
            lastDensity = newLastDensity
            return
        }

        // A null scope or a new density and font scale pair clears what was measured with the old
        // one; a scope with equal values keeps the stored instance.
        if (value == null || previousLastDensity != newLastDensity) {
            density = value

            lastDensity = newLastDensity
            intrinsics = null
            layoutResult = null
            lastLineHeight = -1
            lastLineHeightFor = -1
        }
    }

    fun lineHeight(maxWidth: Int, layoutDirection: LayoutDirection): Int {
        // Only the width is checked here, and -1 never hits the memo because it is the empty
        // marker.
        if (maxWidth == lastLineHeightFor && maxWidth != -1) return lastLineHeight
        return toPixels(createLayoutInfo(constraintsOf(0, maxWidth, 0, Int.MAX_VALUE), layoutDirection).height)
            .also {
                lastLineHeightFor = maxWidth
                lastLineHeight = it
            }
    }

    fun resolveIntrinsics(
        layoutDirection: LayoutDirection,
    ): LogEvent {
        val currentIntrinsics = intrinsics
        val finalIntrinsics =
            if (currentIntrinsics == null || layoutDirection !== this.layoutDirection || currentIntrinsics.isStale) {
                this.layoutDirection = layoutDirection
                LogEvent(
                    text,
                    resolveTextStyle(style, layoutDirection),
                    spans ?: emptyList(),
                    density!!,
                    fontFamilyResolver,
                )
            } else {
                currentIntrinsics
            }

        intrinsics = finalIntrinsics
        return finalIntrinsics
    }

    fun createLayoutInfo(
        constraints: Long,
        layoutDirection: LayoutDirection,
    ): ParagraphBlock {
        val currentIntrinsics = resolveIntrinsics(layoutDirection)

        val widthConstraints = computeConstraints(constraints, ellipsis, overflow, currentIntrinsics.maxIntrinsicWidth)

        // Overflow modes 2, 4 and 5 force one line unless ellipsis is set; the max below turns 0
        // into 1.
        val maxLines =
            if (ellipsis || !sameOverflow(overflow, 2) && !sameOverflow(overflow, 4) && !sameOverflow(overflow, 5)) this.maxLines else 1

        return ParagraphBlock(
            currentIntrinsics,
            widthConstraints,
            max(maxLines, 1),
            overflow,
        )
    }

    fun createParagraphLayout(
        layoutDirection: LayoutDirection,
        constraints: Long,
        layoutInfo: ParagraphBlock,
    ): SecurePrefsKt {
        // Content of width 120 in a block of width 300 gives 120.
        val minWidth = min(layoutInfo.intrinsics.maxIntrinsicWidth, layoutInfo.width)

        val paragraphIntrinsics =
            LayoutInput(
                text,
                style,
                spans ?: emptyList(),
                maxLines,
                ellipsis,
                overflow,
                density!!,
                layoutDirection,
                fontFamilyResolver,
                constraints,
            )

        val minWidth64 = toPixels(minWidth).toLong()
        val minHeight64 = toPixels(layoutInfo.height).toLong()
        // Width goes into the high 32 bits and height into the low 32; for example 120 by 40
        // becomes (120 shl 32) or 40, which constrain then fits into the incoming constraints.
        val newSize = (minWidth64 shl 32) or (minHeight64 and 0xffffffffL)
        val newContraints = constrain(constraints, newSize)

        return SecurePrefsKt(
            paragraphIntrinsics,
            layoutInfo,
            newContraints,
        )
    }
}
