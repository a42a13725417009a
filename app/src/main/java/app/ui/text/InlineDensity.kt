package app.ui.text

/** Density and font scale packed into the two halves of one [Long]. */
@JvmInline
internal value class InlineDensity(val packedValue: Long) {
    /**
     * Density fills the high 32 bits; fontScale is masked so its sign extension cannot overwrite
     * them.
     */
    constructor(density: Float, fontScale: Float) : this(
        (density.toRawBits().toLong() shl 32) or (fontScale.toRawBits().toLong() and 0xffffffffL),
    )

    override fun toString(): String =
        "InlineDensity(density=" + Float.fromBits((packedValue shr 32).toInt()) +
            ", fontScale=" + Float.fromBits((packedValue and 0xffffffffL).toInt()) + ")"

    companion object {
        val Unspecified = InlineDensity(Float.NaN, Float.NaN)
    }
}
