/*
 * Describes a stroke draw style by width, miter, cap and join, with value-based equality, hashing
 * and a readable string form. When they are not given, miter is 4, cap is Butt and join is Miter.
 */
package app.drawing

import app.graphics.PathEffect
import app.graphics.StrokeCap
import app.graphics.StrokeJoin

class Stroke(
    val width: Float,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter
) : DrawStyle() {

    /**
     * Always null in this class, yet it still takes part in equals, hashCode and toString.
     */
    val pathEffect: PathEffect? = null

    /**
     * Any cap or join outside the three listed values prints as Unknown. For example, Stroke(2f)
     * prints Stroke(width=2.0, miter=4.0, cap=Butt, join=Miter, pathEffect=null).
     */
    override fun toString(): String {
        return "Stroke(width=$width, miter=$miter, " +
            "cap=${
                when (cap) {
                    StrokeCap.Butt -> "Butt"
                    StrokeCap.Round -> "Round"
                    StrokeCap.Square -> "Square"
                    else -> "Unknown"
                }
            }, " +
            "join=${
                when (join) {
                    StrokeJoin.Miter -> "Miter"
                    StrokeJoin.Round -> "Round"
                    StrokeJoin.Bevel -> "Bevel"
                    else -> "Unknown"
                }
            }, " +
            "pathEffect=$pathEffect)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }

    /**
     * Folds in the same five fields that equals compares, multiplying by 31 before each one. A
     * null pathEffect adds 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }
}
